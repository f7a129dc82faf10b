/*
 * Shows a paged list of operation logs of type 3 for the stored user, filtered by the start and
 * end times shown in two text views. init wires the views, fills the range with one month ago to
 * now, and builds the load-more listener and two time pickers. onLazyData, a pull, a search tap
 * and scrolling to the end each send the presenter's getOperateLogList the same fields. The shared
 * pageNo steers the presenter's callbacks: page 1 replaces the rows, later pages append, and a
 * failed later page rolls pageNo back. Both times are sent as the text on screen.
 */
package com.brivavio.agricultureyaxi.ui.wenshi;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.adapter.ControlLogsAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpFragment;
import com.brivavio.agricultureyaxi.bean.OperateLogBean;
import com.brivavio.agricultureyaxi.contract.OperateLogContract;
import com.brivavio.agricultureyaxi.imp.OperateLogPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ControlLogsFragment extends BaseMvpFragment<OperateLogContract.OperateLogPresenter> implements OperateLogContract.OperateLogView,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Sent as "size" in every request body.
     */
    private int pageSize = 20;
    /**
     * One-based page counter. A pull, the lazy load and search reset it to 1, load-more raises it
     * before sending, and a failed later page lowers it again.
     */
    private int pageNo = 1;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView rvList;
    private ControlLogsAdapter controlLogsAdapter;
    private AppCompatTextView tvSearch, tvStartTime, tvEndTime;
    private TimePickerView pvTime, pvTime2;

    @Override
    public void onRefresh() {
        // When the stored userId equals "198" no request is made; the spinner is only stopped, so
        // the pull ends with the rows unchanged.
        if (!SPUtils.getInstance().getString("userId").equals("198")) {
            pageNo = 1;
            Map map = new HashMap();
            map.put("operationType", 3);
            map.put("size", pageSize);
            map.put("page", pageNo);
            map.put("startOperationTime", tvStartTime.getText().toString());
            map.put("endOperationTime", tvEndTime.getText().toString());
            map.put("personId", SPUtils.getInstance().getString("userId"));
            mPresenter.getOperateLogList(JSON.toJSONString(map));
        } else {
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
        }

    }

    @Override
    public OperateLogContract.OperateLogPresenter createPresenter() {
        return new OperateLogPresenter();
    }

    @Override
    protected Object layoutRes() {
        return R.layout.fragment_log_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        swipeRefresh = mRootView.findViewById(R.id.swipe_refresh);
        //设置下拉刷新动画颜色
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_green),
                getResources().getColor(R.color.color_blue));
        swipeRefresh.setOnRefreshListener(this);
        tvStartTime = mRootView.findViewById(R.id.tv_start_time);
        tvEndTime = mRootView.findViewById(R.id.tv_end_time);
        tvSearch = mRootView.findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        // The default range ends now and starts at the same moment one calendar month earlier;
        // Calendar.add clamps a day-of-month that the earlier month lacks to that month's last
        // day.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
        Date currentTime = new Date(System.currentTimeMillis());
        tvEndTime.setText(formatter.format(currentTime));
        SimpleDateFormat formatter2 = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());                 //设置当前日期
        calendar.add(Calendar.MONTH, -1);    //月份减1
        Date date = calendar.getTime();                //结果
        tvStartTime.setText(formatter2.format(date));
        rvList = mRootView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

        controlLogsAdapter = new ControlLogsAdapter(R.layout.item_operate_log_layout,
                new ArrayList<OperateLogBean.Data.Content>());
        rvList.setAdapter(controlLogsAdapter);
        // pageNo is raised before the request goes out, so the failure callback can tell a later
        // page from page 1 and undo the step.
        controlLogsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNo++;
                Map map = new HashMap();
                map.put("operationType", 3);
                map.put("personId", SPUtils.getInstance().getString("userId"));
                map.put("page", pageNo);
                map.put("size", pageSize);
                map.put("startOperationTime", tvStartTime.getText().toString());
                map.put("endOperationTime", tvEndTime.getText().toString());
                mPresenter.getOperateLogList(JSON.toJSONString(map));
            }
        });
        initPickerView();

    }

    @Override
    protected void onLazyData() {
        super.onLazyData();
        // The same userId check as onRefresh. Here there is no spinner to stop, so for that id the
        // list simply stays empty.
        if (!SPUtils.getInstance().getString("userId").equals("198")) {
            pageNo = 1;
            Map map = new HashMap();
            map.put("operationType", 3);
            map.put("size", pageSize);
            map.put("page", pageNo);
            map.put("startOperationTime", tvStartTime.getText().toString());
            map.put("endOperationTime", tvEndTime.getText().toString());
            map.put("personId", SPUtils.getInstance().getString("userId"));
            mPresenter.getOperateLogList(JSON.toJSONString(map));
        }

    }

    @Override
    public void getOperateLogListSuccessful(List<OperateLogBean.Data.Content> dataList) {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        // Load-more is turned back on after every reply, success or failure, so scrolling to the
        // end can ask again.
        controlLogsAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // pageNo still holds the page that was requested, so page 1 replaces the rows and any
        // later page appends to them.
        if (pageNo == 1) {
            controlLogsAdapter.setList(dataList);
        } else {
            controlLogsAdapter.addData(dataList);
        }
        // A page with fewer than 20 rows marks the end and stops further load-more calls. For
        // example, replies of 20 then 7 rows end after the second. An exact 20 leaves load-more
        // on, and a following empty page (0 < 20) ends it then.
        if (dataList.size() < 20) {
            controlLogsAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            controlLogsAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void getOperateLogListFail(String msg) {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        controlLogsAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // A failed first page clears the list. A failed later page keeps the rows shown, and the
        // next load-more asks for it again.
        if (pageNo == 1) {
            controlLogsAdapter.setNewInstance(null);
        } else {
            pageNo--;
            controlLogsAdapter.getLoadMoreModule().loadMoreFail();
        }
        // Every failure also toasts the message handed over by the presenter.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Search resets to page 1 so its reply replaces the rows. Unlike onRefresh and onLazyData,
        // it sends the request for any stored userId. The two time fields only open their pickers.
        switch (v.getId()) {
            case R.id.tv_search:
                pageNo = 1;
                Map map = new HashMap();
                map.put("operationType", 3);
                map.put("size", pageSize);
                map.put("page", pageNo);
                map.put("startOperationTime", tvStartTime.getText().toString());
                map.put("endOperationTime", tvEndTime.getText().toString());
                map.put("personId", SPUtils.getInstance().getString("userId"));
                mPresenter.getOperateLogList(JSON.toJSONString(map));
                break;
            case R.id.tv_end_time:
                pvTime2.show();
                break;
            case R.id.tv_start_time:
                pvTime.show();
                break;
            default:
                break;
        }
    }

    //开始与结束时间选择器
    private void initPickerView() {
        // Both pickers show year through second, the same fields the formatter prints, so the text
        // sent holds the picked time to the second. Picking only changes the text; the new range
        // is used by the next search, pull or load-more.
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
                tvStartTime.setText(formatter.format(date));
            }
        }).setType(new boolean[]{true, true, true, true, true, true}).build();
        pvTime2 = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
                tvEndTime.setText(formatter.format(date));
            }
        }).setType(new boolean[]{true, true, true, true, true, true}).build();
    }

}
