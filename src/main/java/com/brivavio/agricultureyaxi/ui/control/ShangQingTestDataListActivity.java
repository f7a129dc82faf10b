/*
 * Shows the latest readings of one device and opens the wind direction screen from a wind row.
 * init titles the page with the extra equipmentName and then branches on the stored userId. For
 * "198" it retitles from the extra "pos", fills ten placeholder rows and makes no request;
 * otherwise it asks the presenter's findNewest for the device's newest data. getNewDataSuccessFul
 * and getNewDataFail stop the spinner and replace or clear the rows, and onRefresh repeats the
 * request only in the second mode.
 */
package com.brivavio.agricultureyaxi.ui.control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.adapter.RealTimeDataDetailAdapter;
import com.brivavio.agricultureyaxi.adapter.ShangQingRealTimeDataDetailTestAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.bean.DeviceListBean;
import com.brivavio.agricultureyaxi.bean.FindNewestBean;
import com.brivavio.agricultureyaxi.contract.RealTimeDataContract;
import com.brivavio.agricultureyaxi.imp.RealTimeDataPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 墒情测试数据列表详情
 */
public class ShangQingTestDataListActivity extends BaseMvpActivity<RealTimeDataContract.RealTimeDataPresenter> implements RealTimeDataContract.RealTimeDataView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {
    private RecyclerView recyclerview;
    private RealTimeDataDetailAdapter realTimeDataDetailAdapter;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Taken from the intent in init and reused by onRefresh, so a refresh asks for the same device
     * as the first load.
     */
    private String equipmentId = "";
    private String equipmentName = "";


    @Override
    protected RealTimeDataContract.RealTimeDataPresenter createPresenter() {
        return new RealTimeDataPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        equipmentId = getIntent().getStringExtra("equipmentId");
        equipmentName = getIntent().getStringExtra("equipmentName");

        AppCompatImageView iv_back = findViewById(R.id.iv_back);
        AppCompatTextView tv_title = findViewById(R.id.tv_title);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(this);
        // In the "198" mode this title is replaced below by one chosen from pos.
        tv_title.setText(equipmentName);

        swipeRefresh = findViewById(R.id.swipe_refresh);
        recyclerview = findViewById(R.id.recyclerview);


        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_green), getResources().getColor(R.color.color_blue));//点击刷新时的颜色变化  开始绿色，接着蓝色
        swipeRefresh.setOnRefreshListener(this);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        if (SPUtils.getInstance().getString("userId").equals("198")) {
            String type = getIntent().getStringExtra("type");
            String pos = getIntent().getStringExtra("pos");
            // pos is the row index the device list sent as a string: "0" to "2" each get their own
            // title, and any other value, e.g. "3", gets the fourth.
            if (pos.equals("0")) {
                tv_title.setText("设备监测1");
            } else if (pos.equals("1")) {
                tv_title.setText("设备监测2");
            } else if (pos.equals("2")) {
                tv_title.setText("设备监测3");
            } else {
                tv_title.setText("设备监测4");
            }

            // Ten empty strings set the number of placeholder rows to ten; the extra type is
            // passed to the adapter as well.
            List<String> datas = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                datas.add("");
            }
            ShangQingRealTimeDataDetailTestAdapter testAdapter = new ShangQingRealTimeDataDetailTestAdapter(this, R.layout.item_real_data_detail, datas, type);
            recyclerview.setAdapter(testAdapter);

        } else {
            // Only this branch assigns realTimeDataDetailAdapter and calls the presenter, so the
            // data callbacks below find it set.
            realTimeDataDetailAdapter = new RealTimeDataDetailAdapter(this, R.layout.item_real_data_detail, new ArrayList<>());
            recyclerview.setAdapter(realTimeDataDetailAdapter);

            // Only the tv_wind view of a row reports child clicks, so onItemChildClick always
            // comes from that view.
            realTimeDataDetailAdapter.addChildClickViewIds(R.id.tv_wind);
            realTimeDataDetailAdapter.setOnItemChildClickListener(this);

            // Request body: the device's equipmentId with identify fixed to "1", serialized to
            // JSON.
            Map<String, String> map = new HashMap<>();
            map.put("equipmentId", equipmentId);
            map.put("identify", "1");
            mPresenter.findNewest(JSON.toJSONString(map), false);
        }
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_real_time_data;
    }

    @Override
    public void getNewDataSuccessFul(List<FindNewestBean.Data> data) {
        if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
        realTimeDataDetailAdapter.setNewInstance(data);

    }

    @Override
    public void getNewDataFail() {
        if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
        // A failed load clears the list so old readings do not stay on screen.
        realTimeDataDetailAdapter.setNewInstance(null);

    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onRefresh() {
        if (!SPUtils.getInstance().getString("userId").equals("198")) {
            Map<String, String> map = new HashMap<>();
            map.put("equipmentId", equipmentId);
            map.put("identify", "1");
            mPresenter.findNewest(JSON.toJSONString(map), true);
        } else {
            if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void getDeviceListSuccessful(List<DeviceListBean.Data> data) {

    }

    @Override
    public void getDeviceListFail(String msg) {

    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Passes the clicked row's getData() text as "name"; WindDirectActivity matches it against
        // its sixteen direction labels.
        startActivity(new Intent(this, WindDirectActivity.class).putExtra("name", realTimeDataDetailAdapter.getData().get(position).getData()));
    }
}
