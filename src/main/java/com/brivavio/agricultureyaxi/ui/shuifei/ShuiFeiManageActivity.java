/*
 * Lists devices under three tabs with pull-to-refresh; the current tab is held in the type field
 * as "4", "5" or "6". init starts on "4" and uses the stored userId to build one of two adapters.
 * For "198" it builds a five-row ShuiFeiMangeTestAdapter that is only retyped locally; otherwise
 * it builds a ShuiFeiMangeAdapter loaded through the presenter. init, the tab clicks and onRefresh
 * either send userId and the current type as a JSON string to getDeviceList or, for "198", call
 * setType on the test adapter. getDeviceListSuccessful and getDeviceListFail stop the spinner and
 * replace the rows, and clicks on row children open the control, data or history screens.
 */
package com.brivavio.agricultureyaxi.ui.shuifei;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.brivavio.agricultureyaxi.adapter.ShuiFeiMangeAdapter;
import com.brivavio.agricultureyaxi.adapter.ShuiFeiMangeTestAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.bean.DeviceListBean;
import com.brivavio.agricultureyaxi.contract.ShuiFeiManageContract;
import com.brivavio.agricultureyaxi.imp.ShuiFeiManagePresenter;
import com.brivavio.agricultureyaxi.ui.control.ControlListActivity;
import com.brivavio.agricultureyaxi.ui.control.DataListActivity;
import com.brivavio.agricultureyaxi.ui.report.HistoryDataActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ========================================================
 * 描          述： 设备管理
 * ========================================================
 */
public class ShuiFeiManageActivity extends BaseMvpActivity<ShuiFeiManageContract.ShuiFeiManagePresenter> implements ShuiFeiManageContract.ShuiFeiManageView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private AppCompatTextView tvShoubu;
    private AppCompatTextView tvShuifei;
    private AppCompatTextView tvTianjian;
    /**
     * Current tab code, shared by init, the tab clicks, onRefresh and the "198" data-click
     * handler. It goes into every request body, so it must be set before each request.
     */
    private String type = "";
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView rvList;
    /**
     * Only one of these two adapters is created per screen, chosen by the userId check in init;
     * the other stays null.
     */
    private ShuiFeiMangeAdapter shuiFeiMangeAdapter;
    private ShuiFeiMangeTestAdapter shuiFeiMangeTestAdapter;

    @Override
    protected ShuiFeiManageContract.ShuiFeiManagePresenter createPresenter() {
        return new ShuiFeiManagePresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_shui_fei_manage;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AppCompatTextView tv_title = findViewById(R.id.tv_title);
        AppCompatImageView iv_back = findViewById(R.id.iv_back);
        tv_title.setText("水肥灌溉");
        iv_back.setOnClickListener(this);
        tvShoubu = findViewById(R.id.tv_shoubu);
        tvShuifei = findViewById(R.id.tv_shuifei);
        tvTianjian = findViewById(R.id.tv_tianjian);
        tvShoubu.setOnClickListener(this);
        tvShuifei.setOnClickListener(this);
        tvTianjian.setOnClickListener(this);
        // The default tab is "4", set before the adapter setup and the first request read it.
        type = "4";
        tvShoubu.setSelected(true);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_green), getResources().getColor(R.color.color_blue));
        swipeRefresh.setOnRefreshListener(this);
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        if (SPUtils.getInstance().getString("userId").equals("198")) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                list.add("");
            }
            shuiFeiMangeTestAdapter = new ShuiFeiMangeTestAdapter(R.layout.item_real_data, list);
            rvList.setAdapter(shuiFeiMangeTestAdapter);
            // Hands the starting type and a number to the test adapter. Each tab click later calls
            // setType again with its own pair, e.g. "4" with 5.
            shuiFeiMangeTestAdapter.setType(type, 4);
            shuiFeiMangeTestAdapter.addChildClickViewIds(R.id.rl_history, R.id.rl_control_set, R.id.rl_data);
            shuiFeiMangeTestAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.rl_control_set:
                            // The control screen gets the row position as a String in "pos", plus
                            // the fixed type "shuifei" instead of the tab code.
                            startActivity(new Intent(ShuiFeiManageActivity.this, ControlListActivity.class)
                                    .putExtra("pos", "" + position).putExtra("type", "shuifei"));
                            break;
                        case R.id.rl_data:
                            // Reads the type field at click time, so after tapping the second tab
                            // a data click sends "5". The receiving screen uses pos and type to
                            // pick its title and row count.
                            startActivity(new Intent(ShuiFeiManageActivity.this, ShuiFeiDataListTestActivity.class)
                                    .putExtra("pos", "" + position).putExtra("type", type));
                            break;
                        case R.id.rl_history:

                            // History ignores the clicked row and always sends type "1".
                            startActivity(new Intent(ShuiFeiManageActivity.this, HistoryDataActivity.class).putExtra("type", "1"));
                            break;
                    }

                }
            });
        } else {
            shuiFeiMangeAdapter = new ShuiFeiMangeAdapter(R.layout.item_real_data, new ArrayList<>());
            rvList.setAdapter(shuiFeiMangeAdapter);
            shuiFeiMangeAdapter.addChildClickViewIds(R.id.rl_history, R.id.rl_control_set, R.id.rl_data);
            shuiFeiMangeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.rl_control_set:
                            // Passes the equipmentId (made a String by the "" prefix), model and
                            // name of the row at position, so getData() must still hold the rows
                            // on screen.
                            startActivity(new Intent(ShuiFeiManageActivity.this, ControlListActivity.class)
                                    .putExtra("equipmentId", "" + shuiFeiMangeAdapter.getData().get(position).getEquipmentId())
                                    .putExtra("model", shuiFeiMangeAdapter.getData().get(position).getModel())
                                    .putExtra("equipmentName", shuiFeiMangeAdapter.getData().get(position).getEquipmentName()));
                            break;
                        case R.id.rl_data:
                            startActivity(new Intent(ShuiFeiManageActivity.this, DataListActivity.class)
                                    .putExtra("equipmentId", "" + shuiFeiMangeAdapter.getData().get(position).getEquipmentId())
                                    .putExtra("equipmentName", shuiFeiMangeAdapter.getData().get(position).getEquipmentName()));
                            break;
                    }

                }
            });

            // The body is the JSON of userId and type, e.g. userId "42" on the first tab gives
            // userId "42" and type "4". Passing false here versus true in onRefresh is the only
            // difference between the two calls.
            Map<String, String> params = new HashMap<>();
            params.put("userId", SPUtils.getInstance().getString("userId"));
            params.put("type", type);
            mPresenter.getDeviceList(JSON.toJSONString(params), false);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Each tab sets type first, so the request below, later refreshes and the "198" data
            // click all see the new tab.
            case R.id.tv_shoubu:
                type = "4";
                tvShoubu.setSelected(true);
                tvShuifei.setSelected(false);
                tvTianjian.setSelected(false);
                if (!SPUtils.getInstance().getString("userId").equals("198")) {
                    Map<String, String> params = new HashMap<>();
                    params.put("userId", SPUtils.getInstance().getString("userId"));
                    params.put("type", type);
                    mPresenter.getDeviceList(JSON.toJSONString(params), false);
                } else {
                    // In "198" mode nothing is fetched. The test adapter gets the tab code and a
                    // fixed number: 5 here, 4 for "5" and 6 for "6".
                    shuiFeiMangeTestAdapter.setType("4", 5);
                }
                break;
            case R.id.tv_shuifei:
                type = "5";
                tvShoubu.setSelected(false);
                tvShuifei.setSelected(true);
                tvTianjian.setSelected(false);
                if (!SPUtils.getInstance().getString("userId").equals("198")) {
                    Map<String, String> params = new HashMap<>();
                    params.put("userId", SPUtils.getInstance().getString("userId"));
                    params.put("type", type);
                    mPresenter.getDeviceList(JSON.toJSONString(params), false);
                } else {
                    shuiFeiMangeTestAdapter.setType("5", 4);
                }
                break;
            case R.id.tv_tianjian:
                type = "6";
                tvShoubu.setSelected(false);
                tvShuifei.setSelected(false);
                tvTianjian.setSelected(true);
                if (!SPUtils.getInstance().getString("userId").equals("198")) {
                    Map<String, String> params = new HashMap<>();
                    params.put("userId", SPUtils.getInstance().getString("userId"));
                    params.put("type", type);
                    mPresenter.getDeviceList(JSON.toJSONString(params), false);
                } else {
                    shuiFeiMangeTestAdapter.setType("6", 6);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh reuses the current tab's type. In "198" mode there is nothing to reload, so the
        // spinner is simply stopped.
        if (!SPUtils.getInstance().getString("userId").equals("198")) {
            Map<String, String> params = new HashMap<>();
            params.put("userId", SPUtils.getInstance().getString("userId"));
            params.put("type", type);
            mPresenter.getDeviceList(JSON.toJSONString(params), true);
        } else {
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
        }
    }

    @Override
    public void getDeviceListSuccessful(List<DeviceListBean.Data> dataList) {
        // The isRefreshing check lets this callback serve refresh loads as well as loads started
        // by init or a tab click.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        // Requests are sent only in the mode where shuiFeiMangeAdapter was created, and this
        // replaces the whole row list with the response.
        shuiFeiMangeAdapter.setNewInstance(dataList);
    }

    @Override
    public void getDeviceListFail() {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        // A failed load clears the rows instead of keeping the previous tab's devices.
        shuiFeiMangeAdapter.setNewInstance(null);
    }
}
