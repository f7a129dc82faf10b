/*
 * Lists the devices of one category and routes each row's buttons to other screens. init reads the
 * category from the intent extra "type", titles the page, and picks one of two modes from the
 * stored userId. For "198" it shows four placeholder rows from a local list and never calls the
 * presenter. Otherwise it binds an empty RealTimeDataAdapter and asks the presenter for the device
 * list, which arrives through getDeviceListSuccessful or getDeviceListFail; those callbacks stop
 * the refresh spinner and replace the adapter's rows, and pull-to-refresh repeats the same request
 * in that mode only.
 */
package com.brivavio.agricultureyaxi.ui.control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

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
import com.brivavio.agricultureyaxi.adapter.RealTimeDataAdapter;
import com.brivavio.agricultureyaxi.adapter.RealTimeDataTestAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.bean.DeviceListBean;
import com.brivavio.agricultureyaxi.bean.FindNewestBean;
import com.brivavio.agricultureyaxi.contract.RealTimeDataContract;
import com.brivavio.agricultureyaxi.imp.RealTimeDataPresenter;
import com.brivavio.agricultureyaxi.ui.report.HistoryDataActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：实时数据页面
 */
public class RealTimeActivity extends BaseMvpActivity<RealTimeDataContract.RealTimeDataPresenter> implements RealTimeDataContract.RealTimeDataView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private RecyclerView recyclerview;
    /**
     * Assigned only when the stored userId is not "198"; the presenter callbacks that use it only
     * follow requests made in that mode, so they always find it set.
     */
    private RealTimeDataAdapter realTimeDataAdapter;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Read from the intent in init, sent as equipmentType in every device list request, and handed
     * on to the adapters and to the screens opened from a row.
     */
    private String type = "";//0:气象设备 1：墒情设备 2：水质设备


    @Override
    protected RealTimeDataContract.RealTimeDataPresenter createPresenter() {
        return new RealTimeDataPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_real_time;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initTitle compares type, so it is read before the title is built.
        type = getIntent().getStringExtra("type");
        initTitle();
        swipeRefresh = findViewById(R.id.swipe_refresh);
        recyclerview = findViewById(R.id.recyclerview);


        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_green), getResources().getColor(R.color.color_blue));//点击刷新时的颜色变化  开始绿色，接着蓝色
        swipeRefresh.setOnRefreshListener(this);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        // The same userId check in onRefresh keeps a pull from sending a request in this mode.
        if (SPUtils.getInstance().getString("userId").equals("198")) {
            // Four empty strings set the number of placeholder rows to four.
            List<String> datas = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                datas.add("");
            }
            RealTimeDataTestAdapter testAdapter = new RealTimeDataTestAdapter(this, R.layout.item_real_data, datas, type);
            recyclerview.setAdapter(testAdapter);

            testAdapter.addChildClickViewIds(R.id.rl_history, R.id.rl_control_set, R.id.rl_data);
            testAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    switch (view.getId()) {
                        case R.id.rl_control_set:
                            // In this mode the opened screens get the row position as a string
                            // instead of device fields, e.g. the third row sends "2"; the control
                            // screen also gets type "other".
                            startActivity(new Intent(RealTimeActivity.this, ControlListActivity.class).putExtra("pos", position + "").putExtra("type", "other"));
                            break;
                        case R.id.rl_data:
                            // ShangQingTestDataListActivity reads "pos" and "type" in its own
                            // "198" branch to title the page and fill its placeholder rows.
                            startActivity(new Intent(RealTimeActivity.this, ShangQingTestDataListActivity.class).putExtra("pos", position + "").putExtra("type", type));
                            break;
                        case R.id.rl_history:
                            startActivity(new Intent(RealTimeActivity.this, ShangQingHistoryDataActivity.class).putExtra("type", type));
                            break;

                    }
                }
            });
        } else {
            realTimeDataAdapter = new RealTimeDataAdapter(this, R.layout.item_real_data, new ArrayList<>(), type);
            recyclerview.setAdapter(realTimeDataAdapter);
            realTimeDataAdapter.addChildClickViewIds(R.id.rl_history, R.id.rl_control_set, R.id.rl_data);
            realTimeDataAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    switch (view.getId()) {
                        case R.id.rl_control_set:
                            // Each case reads the clicked row from getData() by position, so the
                            // position indexes the list last set by getDeviceListSuccessful;
                            // equipmentId is turned into a String by appending an empty string.
                            startActivity(new Intent(RealTimeActivity.this, ControlListActivity.class).putExtra("equipmentId", realTimeDataAdapter.getData().get(position).getEquipmentId() + "").putExtra("model", realTimeDataAdapter.getData().get(position).getModel()).putExtra("equipmentName", realTimeDataAdapter.getData().get(position).getEquipmentName()));
                            break;
                        case R.id.rl_data:
                            startActivity(new Intent(RealTimeActivity.this, DataListActivity.class).putExtra("equipmentId", realTimeDataAdapter.getData().get(position).getEquipmentId() + "").putExtra("equipmentName", realTimeDataAdapter.getData().get(position).getEquipmentName()));
                            break;
                        case R.id.rl_history:
                            startActivity(new Intent(RealTimeActivity.this, HistoryDataActivity.class).putExtra("equipmentId", realTimeDataAdapter.getData().get(position).getEquipmentId() + "").putExtra("equipmentName", realTimeDataAdapter.getData().get(position).getEquipmentName()));
                            break;

                    }
                }
            });


            // The request body is a JSON object holding personId and equipmentType; the first load
            // passes false as the second argument, while onRefresh passes true.
            Map<String, String> map = new HashMap<>();
            map.put("personId", SPUtils.getInstance().getString("userId"));
            map.put("equipmentType", type);
            mPresenter.getDeviceList(JSON.toJSONString(map), false);
        }


    }

    private void initTitle() {
        AppCompatImageView iv_back = findViewById(R.id.iv_back);
        AppCompatTextView tv_title = findViewById(R.id.tv_title);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(this);
        // Any value other than "0", "1" or "2" falls through to the last title.
        if (type.equals("1")) {
            tv_title.setText("墒情设备");
        } else if (type.equals("0")) {
            tv_title.setText("气象设备");
        } else if (type.equals("2")) {
            tv_title.setText("水质设备");
        } else {
            tv_title.setText("温室大棚管理");
        }
    }

    @Override
    public void onRefresh() {
        // Only the server mode sends a request; in the "198" mode there is nothing to reload, so
        // the spinner is stopped at once.
        if (!SPUtils.getInstance().getString("userId").equals("198")) {
            Map<String, String> map = new HashMap<>();
            map.put("personId", SPUtils.getInstance().getString("userId"));
            map.put("equipmentType", type);
            mPresenter.getDeviceList(JSON.toJSONString(map), true);
        } else {
            if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
        }

    }

    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void getDeviceListSuccessful(List<DeviceListBean.Data> data) {
        // Stops the spinner only if a pull started it, then setNewInstance replaces every row with
        // the returned list.
        if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
        realTimeDataAdapter.setNewInstance(data);
    }

    @Override
    public void getDeviceListFail(String msg) {
        if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
        // On failure the rows are cleared rather than left stale, and the presenter's msg is shown
        // as a toast.
        realTimeDataAdapter.setNewInstance(null);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getNewDataSuccessFul(List<FindNewestBean.Data> data) {

    }

    @Override
    public void getNewDataFail() {

    }
}
