/*
 * Shows a horizontal list of devices and a two-column grid of pictures filtered by a date range.
 * On start, the date fields are set to yesterday and today. If the stored userId equals "198",
 * both lists are filled with four placeholder rows through test adapters. Otherwise, the device
 * list is requested from the presenter, the first device that arrives is selected, and judgeTime
 * sends a paged picture request for its address. Choosing a device, searching, refreshing and
 * loading more all re-send that request using the shared pages counter. Page 1 replaces the grid,
 * later pages are appended, and a page shorter than 10 rows stops further loading.
 */
package com.brivavio.agricultureyaxi.ui.baozi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.adapter.BaoZiMangeAdapter;
import com.brivavio.agricultureyaxi.adapter.BaoZiMangeTestAdapter;
import com.brivavio.agricultureyaxi.adapter.BaoZiPicListAdapter;
import com.brivavio.agricultureyaxi.adapter.BaoZiPicListTestAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.bean.SporeDeviceBean;
import com.brivavio.agricultureyaxi.bean.SporePicListBean;
import com.brivavio.agricultureyaxi.contract.BaoZiManageContract;
import com.brivavio.agricultureyaxi.imp.BaoZiManagePresenter;
import com.brivavio.agricultureyaxi.ui.pest.BrowseImgActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity serves as the presenter's view callback target, the click handler for the back
 * button, date fields and search, the child-click handler for the real picture grid, and the
 * pull-to-refresh listener.
 */
public class BaoZiManageActivity extends BaseMvpActivity<BaoZiManageContract.BaoZiManagePresenter> implements BaoZiManageContract.BaoZiManageView, View.OnClickListener, OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView rvEqipment, rvPicList;
    private AppCompatTextView tvStartTime, tvEndTime, tvSearch; //时间
    private SwipeRefreshLayout swipeRefresh;

    private BaoZiMangeAdapter eqipmentListAdapter;
    private BaoZiPicListAdapter pestPicAdapter;

    private String eqipmentId = "", eqipmentName = "";
    private int delPosition = -1;//删除虫情图片的position
    /**
     * Address of the selected device. It stays empty until a device is chosen and is sent as
     * deviceAddr in every picture request.
     */
    private String deviceAddr = "";
    /**
     * pages is the 1-based page index: it is reset to 1 for each new query and incremented only by
     * load-more. limit is the page size sent with each request.
     */
    private int pages = 1, limit = 10;
    private LinearLayoutManager manager;

    @Override
    protected BaoZiManageContract.BaoZiManagePresenter createPresenter() {
        return new BaoZiManagePresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_pest_pic;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        tvTitle.setText("病情监测");
        ivBack.setOnClickListener(this);

        LinearLayoutCompat lltime = findViewById(R.id.ll_time);
        lltime.setVisibility(View.VISIBLE);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvSearch = findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_green), getResources().getColor(R.color.color_blue));
        swipeRefresh.setOnRefreshListener(this);

        // The default range covers yesterday through today. Calendar.add rolls back across month
        // and year boundaries, so on the first day of a month the start field shows the last day
        // of the previous month.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        tvEndTime.setText(format.format(curDate));
        //获取前一天的日期
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, -1);
        tvStartTime.setText(format1.format(calendar.getTime()));

        rvEqipment = findViewById(R.id.rv_device);
        manager = new LinearLayoutManager(BaoZiManageActivity.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvEqipment.setLayoutManager(manager);
        rvPicList = findViewById(R.id.rv_pic_list);
        rvPicList.setLayoutManager(new GridLayoutManager(this, 2));

        // Branches on the stored userId. The "198" branch never calls the presenter, and in that
        // branch eqipmentListAdapter and pestPicAdapter stay unset.
        if (SPUtils.getInstance().getString("userId").equals("198")) {
            List<String> datasDevices = new ArrayList<>();
            // Four empty strings give each test adapter four rows; only the count of entries is
            // used here.
            for (int i = 0; i < 4; i++) {
                datasDevices.add("");
            }
            BaoZiMangeTestAdapter baoZiMangeTestAdapter = new BaoZiMangeTestAdapter(R.layout.item_pest_device, datasDevices);
            rvEqipment.setAdapter(baoZiMangeTestAdapter);
            baoZiMangeTestAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // In this branch, selecting a device only moves the highlight and shows a
                    // toast; no request is made.
                    baoZiMangeTestAdapter.setPosition(position);
                    Toast.makeText(BaoZiManageActivity.this, "数据更新成功", Toast.LENGTH_SHORT).show();
                }
            });

            //病情图片列表
            BaoZiPicListTestAdapter picListTestAdapter = new BaoZiPicListTestAdapter(BaoZiManageActivity.this, R.layout.item_pest_pic, datasDevices);
            rvPicList.setAdapter(picListTestAdapter);
            picListTestAdapter.addChildClickViewIds(R.id.tv_analysis, R.id.tv_delete, R.id.iv_pic);
            picListTestAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int i) {
                    int id = view.getId();
                    switch (id) {
                        case R.id.iv_pic://图片详情
                            startActivity(new Intent(BaoZiManageActivity.this, BrowseImgActivity.class).putExtra("type", "1"));
                            break;
                        case R.id.tv_analysis://病情分析
                            // The clicked row index is passed as a String extra under "position".
                            startActivity(new Intent(BaoZiManageActivity.this, BaoZiAnalysicActivity.class).putExtra("position", i + ""));
                            break;
                    }
                }
            });
        } else {
            // Starts empty and is filled by getDeviceListSuccessful once the presenter answers.
            eqipmentListAdapter = new BaoZiMangeAdapter(R.layout.item_pest_device, new ArrayList<>());
            rvEqipment.setAdapter(eqipmentListAdapter);
            eqipmentListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    eqipmentListAdapter.setPosition(position);
                    deviceAddr = eqipmentListAdapter.getData().get(position).getDeviceAddr();
                    // Resetting pages makes the next result replace the grid instead of being
                    // appended to the previous device's pictures.
                    pages = 1;
                    judgeTime();
                }
            });

            //病情图片列表
            pestPicAdapter = new BaoZiPicListAdapter(BaoZiManageActivity.this, R.layout.item_pest_pic, new ArrayList<>());
            rvPicList.setAdapter(pestPicAdapter);
            pestPicAdapter.addChildClickViewIds(R.id.tv_analysis, R.id.tv_delete, R.id.iv_pic);
            pestPicAdapter.setOnItemChildClickListener(this);
            pestPicAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The page is advanced before the request, so getPestListSuccessful sees pages
                    // > 1 and appends.
                    pages++;
                    judgeTime();
                }
            });

            //获取智能孢子仪列表
            Map<String, Object> map = new HashMap<>();
            map.put("userId", SPUtils.getInstance().getString("userId"));
            mPresenter.getListByParam(JSON.toJSONString(map));
        }

        // Both pickers are built in both branches because the date fields are clickable in either
        // case.
        initPickerView();
    }

    private TimePickerView pvTime;
    private TimePickerView pvTime2;

    /**
     * 时间筛选器初始化
     */
    private void initPickerView() {
        // 时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                tvStartTime.setText(format.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();

        // Same setup as pvTime, but the result goes to the end field.
        pvTime2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                tvEndTime.setText(format.format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .build();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search://筛选
                // In the "198" branch, search only shows a toast.
                if (SPUtils.getInstance().getString("userId").equals("198")) {
                    Toast.makeText(BaoZiManageActivity.this, "数据更新成功", Toast.LENGTH_SHORT).show();
                } else {
                    pages = 1;
                    judgeTime();
                }
                break;
            case R.id.tv_start_time:
                pvTime.show();
                break;
            case R.id.tv_end_time:
                pvTime2.show();
                break;
        }
    }

    /**
     * Builds and sends the picture request for the current deviceAddr, date range and page. It
     * returns with a toast if either date field is blank after trimming. The dates come from the
     * field text as is: a start text of D becomes "D 00:00:00".
     */
    private void judgeTime() {
        if (TextUtils.isEmpty(tvStartTime.getText().toString().trim())) {
            Toast.makeText(BaoZiManageActivity.this, "请选择开始时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(tvEndTime.getText().toString().trim())) {
            Toast.makeText(BaoZiManageActivity.this, "请选择结束时间", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("deviceAddr", deviceAddr);
        // The request covers whole days, from the start date's 00:00:00 to the end date's
        // 23:59:59.
        map.put("beginTime", tvStartTime.getText().toString().trim() + " 00:00:00");
        map.put("endTime", tvEndTime.getText().toString().trim() + " 23:59:59");
        map.put("limit", limit);
        map.put("pages", pages);
        // Passes false as the second argument, where onRefresh passes true.
        mPresenter.getOneCameraPictureList(JSON.toJSONString(map), false);
    }

    @Override
    public void getDeviceListSuccessful(List<SporeDeviceBean.Data> list) {
        // The first entry is highlighted and its address becomes the target of the picture
        // request.
        rvEqipment.setVisibility(View.VISIBLE);
        // setNewInstance replaces the adapter's data with the received list.
        eqipmentListAdapter.setNewInstance(list);
        // A user without spore traps has no device to ask pictures for.
        if (list.isEmpty()) {
            return;
        }
        // Highlights the first device and loads page 1 of its pictures immediately.
        eqipmentListAdapter.setPosition(0);
        deviceAddr = list.get(0).getDeviceAddr();
        pages = 1;
        judgeTime();
    }

    @Override
    public void getDeviceListFail() {
        // On failure, the device row is hidden so no stale selection stays visible.
        rvEqipment.setVisibility(View.GONE);
        Toast.makeText(BaoZiManageActivity.this, "设备获取失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getPestListSuccessful(List<SporePicListBean.Data.Rows> list) {
        // Load more is switched on again before each result is applied, so a new query can page
        // after an earlier one reached its end.
        pestPicAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Page 1 replaces the grid, while later pages extend it.
        if (pages == 1) {
            pestPicAdapter.setList(list);
        } else {
            pestPicAdapter.addData(list);
        }
        // Fewer than 10 rows marks the last page: 7 rows calls loadMoreEnd, while exactly 10 calls
        // loadMoreComplete and the next scroll to the bottom requests the following page.
        if (list.size() < 10) {
            pestPicAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            // the next page number is advanced by the load-more callback
            pestPicAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void getPestListFail() {
        //加载失败
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        pestPicAdapter.setNewInstance(null);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_analysis://病情分析
                Toast.makeText(BaoZiManageActivity.this, "暂无法分析...", Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_pic://图片详情
                startActivity(new Intent(BaoZiManageActivity.this, BrowseImgActivity.class)
                        .putExtra("path", pestPicAdapter.getData().get(i).getImagesUrl()));
                break;
        }
    }

    @Override
    public void delPestPicSuccess() {
        Toast.makeText(BaoZiManageActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
        pestPicAdapter.getData().remove(delPosition);
        pestPicAdapter.notifyItemChanged(delPosition);
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped right away in both branches instead of waiting for the result.
        if (SPUtils.getInstance().getString("userId").equals("198")) {
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
        } else {
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            // Repeats judgeTime's request with pages reset to 1, but without trimming or checking
            // the date fields, and passes true as the second argument.
            pages = 1;
            Map<String, Object> map = new HashMap<>();
            map.put("deviceAddr", deviceAddr);
            map.put("beginTime", tvStartTime.getText().toString() + " 00:00:00");
            map.put("endTime", tvEndTime.getText().toString() + " 23:59:59");
            map.put("limit", limit);
            map.put("pages", pages);
            mPresenter.getOneCameraPictureList(JSON.toJSONString(map), true);
        }
    }

}
