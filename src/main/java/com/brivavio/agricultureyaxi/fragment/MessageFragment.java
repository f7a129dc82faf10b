/*
 * Shows a paged message list of two categories for the stored user, with pull-to-refresh,
 * load-more and a multi-select delete mode. The categories are the type codes in announcement
 * ([1]) and alarmlist ([2, 3]), chosen by messageType. The header text in tvRightTitle also holds
 * the mode: "编辑" means browsing, and any other text means selection. checknum counts the checked
 * rows and switches that text between "全选" and "取消全选". pageNo is shared by toSearch, load-more,
 * deleteSuccessful and the result callbacks; the callbacks use it to decide whether to replace or
 * append. A delete sends either a comma-joined id string or a JSON id/type list, then reloads from
 * page 1.
 */
package com.brivavio.agricultureyaxi.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.adapter.MessageAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpWFragment;
import com.brivavio.agricultureyaxi.bean.MessageBean;
import com.brivavio.agricultureyaxi.contract.MessageContract;
import com.brivavio.agricultureyaxi.dialog.LogoutDialog;
import com.brivavio.agricultureyaxi.imp.MessagePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息
 */
public class MessageFragment extends BaseMvpWFragment<MessageContract.MessagePresenter>
        implements MessageContract.MessageView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private AppCompatTextView tvTitle, tvRightTitle, tvDelete;
    private LinearLayout llNumber;
    private AppCompatTextView tvNumber;
    private AppCompatImageView ivClose;
    private AppCompatTextView tvAnnouncement, tvAlamer;
    private RecyclerView rvList;
    private MessageAdapter messageAdapter;
    /**
     * Rows requested per page; getMessageListSuccessful compares the page size against a literal
     * 20 that matches this value.
     */
    private int pageSize = 20;
    /**
     * Page index starting at 1. toSearch and deleteSuccessful reset it, load-more increments it,
     * and a failed load-more decrements it again.
     */
    private int pageNo = 1;
    /**
     * A value of 1 selects the announcement codes; any other value selects the alarm codes.
     */
    private int messageType = 1;
    private List<Integer> announcement = new ArrayList<>();
    private List<Integer> alarmlist = new ArrayList<>();
    private SwipeRefreshLayout swipeRefresh;
    LogoutDialog logdeleatDialog;

    @Override
    public MessageContract.MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected Object layoutRes() {
        return R.layout.fragment_message_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Fills the code lists once; they are sent as messageTypeList in every list request.
        announcement.add(1);
        alarmlist.add(2);
        alarmlist.add(3);
        tvTitle = mRootView.findViewById(R.id.tv_title);
        tvRightTitle = mRootView.findViewById(R.id.tv_right_title);
        tvDelete = mRootView.findViewById(R.id.tv_delete);
        ivClose = mRootView.findViewById(R.id.iv_close);
        llNumber = mRootView.findViewById(R.id.ll_number);
        tvNumber = mRootView.findViewById(R.id.tv_number);
        tvTitle.setText("消息");
        ivClose.setVisibility(View.INVISIBLE);
        ivClose.setOnClickListener(this);
        tvRightTitle.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        swipeRefresh = mRootView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_green), getResources().getColor(R.color.color_blue));
        swipeRefresh.setOnRefreshListener(this);
        tvAnnouncement = mRootView.findViewById(R.id.tv_announcement);
        tvAlamer = mRootView.findViewById(R.id.tv_alamer);
        tvAnnouncement.setOnClickListener(this);
        tvAlamer.setOnClickListener(this);
        // Starts on the alarm tab, so the first load asks for types 2 and 3.
        tvAlamer.setSelected(true);
        messageType = 2;
        rvList = mRootView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageAdapter = new MessageAdapter(R.layout.item_message_layout, new ArrayList<>());
        rvList.setAdapter(messageAdapter);
        //点击事件
        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // 编辑模式下切换选中状态
                if (!tvRightTitle.getText().equals("编辑")) {
                    // Toggles the flag between 0 and 1; any value other than 0 becomes 0.
                    if (messageAdapter.getData().get(position).getChecked() == 0) {
                        messageAdapter.getData().get(position).setChecked(1);
                    } else {
                        messageAdapter.getData().get(position).setChecked(0);
                    }
                    //刷新列表
                    messageAdapter.setList(messageAdapter.getData());
                    // checknum also rewrites the header to "全选" or "取消全选" depending on whether
                    // every row is now checked.
                    tvNumber.setText(checknum() + "");
                }
            }
        });
        //加载更多
        messageAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; if the request fails,
                // getMessageListFail steps it back, so the next attempt asks for the same page.
                pageNo++;
                HashMap<String, Object> map = new HashMap<>();
                // Same request body as toSearch, but with the advanced page instead of 1.
                if (messageType == 1) {
                    map.put("messageTypeList", announcement);
                } else {
                    map.put("messageTypeList", alarmlist);
                }
                map.put("size", pageSize);
                map.put("page", pageNo);
                map.put("personId", SPUtils.getInstance().getString("userId"));
                mPresenter.getMessageList(JSON.toJSONString(map));

            }
        });

    }

    @Override
    protected void onLazyData() {
        super.onLazyData();
        // Loads only when the stored userId is not "198"; onRefresh applies the same check.
        if (!SPUtils.getInstance().getString("userId").equals("198")) {
            toSearch();
        }
    }

    @Override
    public void getMessageListSuccessful(List<MessageBean.Data.Content> data) {
        // Stops the pull-to-refresh spinner when this load came from a swipe.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        messageAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Page 1 (refresh, tab switch, after delete) replaces the rows; later pages append. For
        // example, page 3 with 20 rows brings the list to 60.
        if (pageNo == 1) {
            messageAdapter.setList(data);
        } else {
            messageAdapter.addData(data);
        }
        // A short page marks the end, so onLoadMore stops firing. With 45 messages the pages hold
        // 20, 20 and 5, and loading ends after the third. A full page of exactly 20 leads to one
        // more request; if that page comes back empty, loading ends there.
        if (data.size() < 20) {
            //加载结束
            messageAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            messageAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // Recounts the checked rows against the new data and refreshes the header label.
        tvNumber.setText(checknum() + "");
    }

    @Override
    public void getMessageListFail(String msg) {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        messageAdapter.getLoadMoreModule().setEnableLoadMore(true);
        if (pageNo == 1) {
            // A first-page failure empties the list instead of leaving rows from the previous
            // category.
            messageAdapter.setNewInstance(null);
        } else {
            // 加载更多失败：保留已显示的消息，页码退回
            pageNo--;
            // Marks the load-more footer as failed; the rows already shown stay in place.
            messageAdapter.getLoadMoreModule().loadMoreFail();
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteSuccessful(String msg) {
        //刷新列表
        pageNo = 1;
        // Rebuilds the page-1 request for the current category, the same as toSearch, so the list
        // reloads without the deleted rows.
        HashMap<String, Object> map = new HashMap<>();
        if (messageType == 1) {
            map.put("messageTypeList", announcement);
        } else {
            map.put("messageTypeList", alarmlist);
        }
        map.put("size", pageSize);
        map.put("page", pageNo);
        map.put("personId", SPUtils.getInstance().getString("userId"));
        mPresenter.getMessageList(JSON.toJSONString(map));
    }

    @Override
    public void deleteFail(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_right_title:
                // Enters selection mode: shows the close icon and delete button, switches the
                // adapter to check mode 1, shows the counter in place of the title, and sets the
                // label to "全选".
                if (tvRightTitle.getText().equals("编辑")) {
                    ivClose.setVisibility(View.VISIBLE);
                    messageAdapter.setCheckMode(1);
                    tvRightTitle.setText("全选");
                    tvDelete.setVisibility(View.VISIBLE);
                    llNumber.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.GONE);
                    tvNumber.setText(checknum() + "");
                } else if (tvRightTitle.getText().equals("全选")) {
                    for (int i = 0; i < messageAdapter.getData().size(); i++) {
                        messageAdapter.getData().get(i).setChecked(1);
                    }
                    messageAdapter.setList(messageAdapter.getData());
                    tvNumber.setText(checknum() + "");
                } else {
                    for (int i = 0; i < messageAdapter.getData().size(); i++) {
                        messageAdapter.getData().get(i).setChecked(0);
                    }
                    messageAdapter.setList(messageAdapter.getData());
                    tvNumber.setText(checknum() + "");

                }
                break;
            // Leaves selection mode; this code does not clear the rows' checked flags.
            case R.id.iv_close:
                tvRightTitle.setText("编辑");
                messageAdapter.setCheckMode(0);
                ivClose.setVisibility(View.INVISIBLE);
                tvDelete.setVisibility(View.GONE);
                llNumber.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                break;
            // Leaves selection mode the same way iv_close does, marks this tab selected, switches
            // to type 1 and reloads from page 1.
            case R.id.tv_announcement:
                tvRightTitle.setText("编辑");
                messageAdapter.setCheckMode(0);
                ivClose.setVisibility(View.INVISIBLE);
                tvDelete.setVisibility(View.GONE);
                llNumber.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                tvAnnouncement.setSelected(true);
                tvAlamer.setSelected(false);
                messageType = 1;
                toSearch();
                break;
            case R.id.tv_alamer:
                tvRightTitle.setText("编辑");
                messageAdapter.setCheckMode(0);
                ivClose.setVisibility(View.INVISIBLE);
                tvDelete.setVisibility(View.GONE);
                llNumber.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                tvAnnouncement.setSelected(false);
                tvAlamer.setSelected(true);
                messageType = 2;
                toSearch();
                break;

            case R.id.tv_delete:
                showDeleatDialog();
                break;
        }
    }

    /**
     * 筛选消息
     */
    private void toSearch() {
        // Resetting to page 1 makes getMessageListSuccessful replace the rows, not append to them.
        pageNo = 1;
        HashMap<String, Object> map = new HashMap<>();
        if (messageType == 1) {
            map.put("messageTypeList", announcement);
        } else {
            map.put("messageTypeList", alarmlist);
        }
        map.put("size", pageSize);
        map.put("page", pageNo);
        map.put("personId", SPUtils.getInstance().getString("userId"));
        mPresenter.getMessageList(JSON.toJSONString(map));
    }


    @Override
    public void onRefresh() {
        // When the load is skipped, the spinner is turned off here, because no callback will stop
        // it.
        if (!SPUtils.getInstance().getString("userId").equals("198")) {
            toSearch();
        } else {
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
        }


    }

    /**
     * Counts rows whose flag is 1. Outside browsing mode it also sets the label: "取消全选" when the
     * count equals the row count, otherwise "全选". For example, 3 rows with 3 checked give "取消全选".
     * An empty list also gives "取消全选", because 0 equals 0.
     */
    private int checknum() {
        int check = 0;
        for (int i = 0; i < messageAdapter.getData().size(); i++) {
            if (messageAdapter.getData().get(i).getChecked() == 1) {
                check++;
            }
        }
        if (!tvRightTitle.getText().equals("编辑")) {
            if (check == messageAdapter.getData().size()) {
                tvRightTitle.setText("取消全选");
            } else {
                tvRightTitle.setText("全选");
            }
        }
        return check;
    }

    public void showDeleatDialog() {
        // A new dialog is built on each call; its message embeds the counter text from the last
        // checknum.
        logdeleatDialog = new LogoutDialog(getActivity(), "删除提示", "确认删除" + tvNumber.getText().toString() + "条消息?");

        logdeleatDialog.setOnViewClickLiatener(new LogoutDialog.OnViewClickLiatener() {
            @Override
            public void sureClick() {

                //确认删除
                if (messageType == 1) {
                    // Announcement branch: the checked ids are joined with commas and no trailing
                    // comma, so ids 4, 7 and 9 become "4,7,9". They are sent with the userId as
                    // separate arguments.
                    List<Integer> list = new ArrayList<>();
                    for (int i = 0; i < messageAdapter.getData().size(); i++) {
                        if (messageAdapter.getData().get(i).getChecked() == 1) {
                            list.add(messageAdapter.getData().get(i).getId());
                        }
                    }
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        sb.append(list.get(i));
                        if (i < list.size() - 1) {
                            sb.append(",");
                        }
                    }
                    mPresenter.deleteNoticeList(sb.toString(), SPUtils.getInstance().getString("userId"));
                } else {
                    //报警列表
                    List<HashMap<String, Object>> list = new ArrayList<>();
                    // Alarm branch: each checked row becomes an {id, idType} entry that carries
                    // its own message type, so rows of type 2 and type 3 can be deleted in one
                    // request.
                    HashMap<String, Object> map = new HashMap<>();

                    for (int i = 0; i < messageAdapter.getData().size(); i++) {
                        if (messageAdapter.getData().get(i).getChecked() == 1) {
                            HashMap<String, Object> item = new HashMap<>();
                            item.put("id", messageAdapter.getData().get(i).getId());
                            item.put("idType", messageAdapter.getData().get(i).getMessageType());
                            list.add(item);
                        }
                    }
                    map.put("deleteAlarmIdRequestList", list);
                    map.put("personId", SPUtils.getInstance().getString("userId"));
                    mPresenter.deleteAlarmList(JSON.toJSONString(map));
                }
            }

            @Override
            public void cancelClick() {
                logdeleatDialog.dismiss();

            }

        });


        if (!logdeleatDialog.isShowing()) {
            logdeleatDialog.show();
        }
    }


}
