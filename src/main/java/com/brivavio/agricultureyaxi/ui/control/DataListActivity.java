/*
 * Shows the latest readings of one device as a list, with the collection time of the first reading
 * above it. Data is loaded through RealTimeDataPresenter.findNewest with identify "1" at start and
 * on pull-to-refresh. getNewDataSuccessFul fills the list and the time label, and getNewDataFail
 * blanks both. Tapping a row's tv_wind view opens WindDirectActivity with that row's data value.
 * When the stored userId is "198", a ten-row test list titled from the pos extra is shown and no
 * request is sent.
 */
package com.brivavio.agricultureyaxi.ui.control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.brivavio.agricultureyaxi.adapter.RealTimeDataDetailTestAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.bean.DeviceListBean;
import com.brivavio.agricultureyaxi.bean.FindNewestBean;
import com.brivavio.agricultureyaxi.contract.RealTimeDataContract;
import com.brivavio.agricultureyaxi.imp.RealTimeDataPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 实时数据详情
 */

public class DataListActivity extends BaseMvpActivity<RealTimeDataContract.RealTimeDataPresenter> implements RealTimeDataContract.RealTimeDataView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerview;
    private TextView tvTime;
    /**
     * Built only outside the "198" branch; the result callbacks and onItemChildClick read it.
     */
    private RealTimeDataDetailAdapter realTimeDataDetailAdapter;
    private String equipmentId = "";
    private String equipmentName = "";

    @Override
    protected RealTimeDataContract.RealTimeDataPresenter createPresenter() {
        return new RealTimeDataPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_real_time_data;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        equipmentId = getIntent().getStringExtra("equipmentId");
        equipmentName = getIntent().getStringExtra("equipmentName");
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        tvTime = findViewById(R.id.tv_time);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        // For user "198" the title is replaced below using pos, whatever equipmentName held.
        tvTitle.setText(equipmentName);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        recyclerview = findViewById(R.id.recyclerview);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeColors(this.getResources().getColor(R.color.color_green),
                this.getResources().getColor(R.color.color_blue));
        swipeRefresh.setOnRefreshListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        if (SPUtils.getInstance().getString("userId").equals("198")){
            String type= getIntent().getStringExtra("type");
            String pos= getIntent().getStringExtra("pos");
            // pos "0" to "2" give names 1 to 3, and any other value, such as "9", gives the
            // fourth.
            if(pos.equals("0")){
                tvTitle.setText("设备监测1");
            }else if(pos.equals("1")){
                tvTitle.setText("设备监测2");
            }else if(pos.equals("2")){
                tvTitle.setText("设备监测3");
            }else {
                tvTitle.setText("设备监测4");
            }
            // The ten empty strings only set the row count; the test adapter gets type to fill the
            // rows.
            List<String> testData=new ArrayList<>();
            for(int i=0;i<10;i++){
                testData.add("");
            }
            RealTimeDataDetailTestAdapter testAdapter = new RealTimeDataDetailTestAdapter(this, R.layout.item_real_data_detail,testData,type);
            recyclerview.setAdapter(testAdapter);
        }else{
            realTimeDataDetailAdapter = new RealTimeDataDetailAdapter(this, R.layout.item_real_data_detail, new ArrayList<>());
            recyclerview.setAdapter(realTimeDataDetailAdapter);
            realTimeDataDetailAdapter.addChildClickViewIds(R.id.tv_wind);
            realTimeDataDetailAdapter.setOnItemChildClickListener(this);
            HashMap<String, String> map = new HashMap<>();
            map.put("equipmentId", equipmentId);
            map.put("identify", "1");
            // false is passed at start, and onRefresh passes true.
            mPresenter.findNewest(JSON.toJSONString(map),false);
        }
    }

    /**
     * The two device-list callbacks of the view contract have no use on this screen, so they are
     * left empty.
     */
    @Override
    public void getDeviceListSuccessful(List<DeviceListBean.Data> list) {

    }

    @Override
    public void getDeviceListFail(String msg) {

    }

    @Override
    public void getNewDataSuccessFul(List<FindNewestBean.Data> findNewestBean) {
        if(swipeRefresh.isRefreshing()){
            swipeRefresh.setRefreshing(false);
        }
        // With an empty list the time label keeps its previous text, while the adapter below is
        // still emptied.
        if(findNewestBean.size()>0){
            tvTime.setText("采集时间:"+findNewestBean.get(0).getReceivingTime());
        }
        realTimeDataDetailAdapter.setNewInstance(findNewestBean);
    }

    @Override
    public void getNewDataFail() {
        if(swipeRefresh.isRefreshing()){
            swipeRefresh.setRefreshing(false);
        }
        tvTime.setText("采集时间:");
        // Passing null empties the list, and the label above is reset to its bare prefix.
        realTimeDataDetailAdapter.setNewInstance(null);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onRefresh() {
        // For user "198" no request is made, so the spinner is stopped right away.
        if (!SPUtils.getInstance().getString("userId").equals("198")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("equipmentId", equipmentId);
            map.put("identify", "1");
            mPresenter.findNewest(JSON.toJSONString(map), true);
        }else  if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only tv_wind is registered as a child click view, so any callback here comes from that
        // view, and the row's data value is passed as the "name" extra.
        startActivity(new Intent(this, WindDirectActivity.class)
                .putExtra("name",realTimeDataDetailAdapter.getData().get(position).getData()));
    }
}
