/*
 * Shows a pull-to-refresh list of devices of equipment type 3 for the logged-in user, with the MVP
 * presenter fetching them and an adapter drawing them. init picks one of two adapters by the
 * stored userId: for "198" a test adapter over four empty rows with fixed extras, and for anyone
 * else a live adapter that starts empty. For other users, onLazyData and onRefresh send the same
 * JSON request. The presenter answers through getDeviceListSuccessful or getDeviceListFail, and
 * both stop the spinner and replace the adapter's data. Row buttons open the history, control or
 * data screens for the tapped device.
 */
package com.brivavio.agricultureyaxi.ui.wenshi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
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
import com.brivavio.agricultureyaxi.base.BaseMvpFragment;
import com.brivavio.agricultureyaxi.bean.DeviceListBean;
import com.brivavio.agricultureyaxi.bean.FindNewestBean;
import com.brivavio.agricultureyaxi.contract.RealTimeDataContract;
import com.brivavio.agricultureyaxi.dialog.OffLinePopup;
import com.brivavio.agricultureyaxi.imp.RealTimeDataPresenter;
import com.brivavio.agricultureyaxi.ui.control.ControlListActivity;
import com.brivavio.agricultureyaxi.ui.control.DataListActivity;
import com.brivavio.agricultureyaxi.ui.report.HistoryDataActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WenShiDeviceFragment extends BaseMvpFragment<RealTimeDataContract.RealTimeDataPresenter> implements RealTimeDataContract.RealTimeDataView,
        SwipeRefreshLayout.OnRefreshListener {


    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerview;
    /**
     * Assigned only when the userId is not "198". The presenter callbacks that write into it come
     * only from requests guarded by the same check.
     */
    private RealTimeDataAdapter realTimeDataAdapter;

    @Override
    public RealTimeDataContract.RealTimeDataPresenter createPresenter() {
        return new RealTimeDataPresenter();
    }

    @Override
    protected Object layoutRes() {
        return R.layout.activity_real_time;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        LinearLayoutCompat llTitle = mRootView.findViewById(R.id.ll_title);
        llTitle.setVisibility(View.GONE);
        swipeRefresh = mRootView.findViewById(R.id.swipe_refresh);
        recyclerview = mRootView.findViewById(R.id.recyclerview);
        swipeRefresh = mRootView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_green),
                getResources().getColor(R.color.color_blue));
        // The fragment itself handles the pull gesture through onRefresh.
        swipeRefresh.setOnRefreshListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        // SPUtils returns an empty string for a missing key, so this comparison does not throw
        // when no user is stored.
        if (SPUtils.getInstance().getString("userId").equals("198")) {
            List<String> list = new ArrayList<>();
            // The four empty strings only set the row count. Positions 0 to 3 are what the click
            // handler below passes on.
            for (int i = 0; i < 4; i++) {
                list.add("");
            }
            RealTimeDataTestAdapter realTimeDataTestAdapter = new RealTimeDataTestAdapter(getActivity(), R.layout.item_real_data, list, "2");
            recyclerview.setAdapter(realTimeDataTestAdapter);
            realTimeDataTestAdapter.addChildClickViewIds(R.id.rl_history, R.id.rl_control_set, R.id.rl_data);
            realTimeDataTestAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    switch (view.getId()) {
                        case R.id.rl_history:
                            startActivity(new Intent(getActivity(), HistoryDataActivity.class).putExtra("type", "1"));
                            break;
                        case R.id.rl_control_set:
                            // The row position is sent as a string, so row 2 becomes "2".
                            startActivity(new Intent(getActivity(), ControlListActivity.class).putExtra("pos", position + "").putExtra("type", "other"));
                            break;
                        case R.id.rl_data:
                            startActivity(new Intent(getActivity(), DataListActivity.class).putExtra("pos", position + "").putExtra("type", "1"));
                            break;
                        default:
                            break;
                    }

                }
            });
        } else {
            // Starts with an empty list and is filled when getDeviceListSuccessful arrives.
            realTimeDataAdapter = new RealTimeDataAdapter(getActivity(), R.layout.item_real_data, new ArrayList<>(), "3");
            recyclerview.setAdapter(realTimeDataAdapter);
            realTimeDataAdapter.addChildClickViewIds(R.id.rl_history, R.id.rl_control_set, R.id.rl_data);
            realTimeDataAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    switch (view.getId()) {
                        case R.id.rl_history:
                            // The device is read from the adapter data at the clicked position.
                            // Appending "" turns equipmentId into a string whatever its declared
                            // type.
                            startActivity(new Intent(getActivity(), HistoryDataActivity.class)
                                    .putExtra("equipmentId", realTimeDataAdapter.getData().get(position).getEquipmentId() + "")
                                    .putExtra("equipmentName", realTimeDataAdapter.getData().get(position).getEquipmentName()));
                            break;
                        case R.id.rl_control_set:
                            // isDtuState decides the path. When it is true, the control list opens
                            // with the id, model and name. When it is false, only the OffLinePopup
                            // is shown and no screen opens.
                            if (realTimeDataAdapter.getData().get(position).isDtuState()) {
                                startActivity(new Intent(getActivity(), ControlListActivity.class)
                                        .putExtra("equipmentId", realTimeDataAdapter.getData().get(position).getEquipmentId() + "")
                                        .putExtra("model", realTimeDataAdapter.getData().get(position).getModel())
                                        .putExtra("equipmentName", realTimeDataAdapter.getData().get(position).getEquipmentName()));
                            } else {
                                new OffLinePopup(getActivity()).showPopupWindow();
                            }
                            break;
                        case R.id.rl_data:
                            startActivity(new Intent(getActivity(), DataListActivity.class)
                                    .putExtra("equipmentId", realTimeDataAdapter.getData().get(position).getEquipmentId() + "")
                                    .putExtra("equipmentName", realTimeDataAdapter.getData().get(position).getEquipmentName()));
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    protected void onLazyData() {
        super.onLazyData();
        // The "198" user has no request; its rows come from the test adapter built in init.
        if (!SPUtils.getInstance().getString("userId").equals("198")) {
            Map<String, Object> map = new HashMap<>();
            map.put("personId", SPUtils.getInstance().getString("userId"));
            // The body becomes a JSON object holding personId as a string and equipmentType as the
            // number 3.
            map.put("equipmentType", 3);
            // The second argument is false here and true in onRefresh; those are the only two
            // callers.
            mPresenter.getDeviceList(JSON.toJSONString(map), false);
        }
    }


    @Override
    public void getDeviceListSuccessful(List<DeviceListBean.Data> data) {
        // The spinner is stopped before the list is replaced, so a pull-triggered load ends
        // visibly whether or not it brought new rows.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        realTimeDataAdapter.setNewInstance(data);
    }

    @Override
    public void getDeviceListFail(String msg) {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        // Drops the previously shown devices, so a failed load does not leave stale rows beside
        // the error toast.
        realTimeDataAdapter.setNewInstance(null);
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh() {
        // For the "198" user there is nothing to fetch, so the spinner is stopped at once; without
        // this it would keep turning.
        if (!SPUtils.getInstance().getString("userId").equals("198")) {
            Map<String, Object> map = new HashMap<>();
            map.put("personId", SPUtils.getInstance().getString("userId"));
            map.put("equipmentType", 3);
            mPresenter.getDeviceList(JSON.toJSONString(map), true);
        } else {
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
        }
    }

    /**
     * Left empty: this fragment takes no action on newest-data results.
     */
    @Override
    public void getNewDataFail() {

    }

    @Override
    public void getNewDataSuccessFul(List<FindNewestBean.Data> data) {

    }
}
