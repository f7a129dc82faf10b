/*
 * Lists monitoring devices for the comprehensive monitoring screen in a pull-to-refresh
 * RecyclerView. The account whose stored userId is "198" gets four blank rows from a test adapter
 * and makes no device requests. Every other account requests its devices through the presenter
 * with userId and type 3, and each result replaces the adapter's list. In both modes, tapping a
 * row's history, control or data area starts the matching activity. Test rows pass their position,
 * and real rows pass the row's equipment id and name.
 */
package com.brivavio.agricultureyaxi.ui.zonghe;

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
import com.brivavio.agricultureyaxi.imp.RealTimeDataPresenter;
import com.brivavio.agricultureyaxi.ui.control.ControlListActivity;
import com.brivavio.agricultureyaxi.ui.control.DataListActivity;
import com.brivavio.agricultureyaxi.ui.report.HistoryDataActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//综合监测---设备列表

public class ZongHeDeviceFragment extends BaseMvpFragment<RealTimeDataContract.RealTimeDataPresenter> implements RealTimeDataContract.RealTimeDataView, SwipeRefreshLayout.OnRefreshListener {


    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerview;
    /**
     * Created only for non-test accounts; the test branch builds its own local adapter instead.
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

        // The title row of the shared activity_real_time layout is hidden, and the hosting
        // activity shows the title.
        llTitle.setVisibility(View.GONE);

        swipeRefresh = mRootView.findViewById(R.id.swipe_refresh);
        recyclerview = mRootView.findViewById(R.id.recyclerview);
        swipeRefresh = mRootView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_green), getResources().getColor(R.color.color_blue));

        swipeRefresh.setOnRefreshListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (SPUtils.getInstance().getString("userId").equals("198")){//测试账号

            // Four empty strings give the test adapter four rows to draw.
            List<String> strings = new ArrayList<>();
            for (int i = 0; i<4;i++){
                strings.add("");
            }
            RealTimeDataTestAdapter  realTimeDataTestAdapter = new RealTimeDataTestAdapter(getActivity(), R.layout.item_real_data, strings,
                    "2");
            recyclerview.setAdapter(realTimeDataTestAdapter);

            realTimeDataTestAdapter.addChildClickViewIds(R.id.rl_history, R.id.rl_control_set, R.id.rl_data);
            realTimeDataTestAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    switch (view.getId()){

                        case R.id.rl_history:
                            startActivity(new Intent(getActivity(), HistoryDataActivity.class).putExtra("type","1"));

                            break;
                        case R.id.rl_control_set:
                            // The position is sent as text, so tapping the third row passes "2" as
                            // "pos".
                            startActivity(new Intent(getActivity(), ControlListActivity.class).putExtra("pos",position +"").putExtra("type","other"));
                            break;
                        case R.id.rl_data:
                            startActivity(new Intent(getActivity(), DataListActivity.class).putExtra("pos",position +"").putExtra("type","1"));
                            break;
                    }
                }
            });
        }else {
            realTimeDataAdapter = new RealTimeDataAdapter(getActivity(), R.layout.item_real_data, new ArrayList<DeviceListBean.Data>(),
                    "3");
            recyclerview.setAdapter(realTimeDataAdapter);

            realTimeDataAdapter.addChildClickViewIds(R.id.rl_history, R.id.rl_control_set, R.id.rl_data);
            realTimeDataAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    switch (view.getId()) {
                        case R.id.rl_history:
                            // The equipment id becomes a string through + "", so an id of 15 is
                            // sent as "15".
                            startActivity(new Intent(getActivity(), HistoryDataActivity.class).putExtra("equipmentId", realTimeDataAdapter.getData().get(position).getEquipmentId() + "").putExtra("equipmentName", realTimeDataAdapter.getData().get(position).getEquipmentName()));

                            break;
                        case R.id.rl_control_set:
                            // The control screen also receives the device model alongside the id
                            // and name.
                            startActivity(new Intent(getActivity(), ControlListActivity.class).putExtra("equipmentId", realTimeDataAdapter.getData().get(position).getEquipmentId() + "").putExtra("model", realTimeDataAdapter.getData().get(position).getModel()).putExtra("equipmentName", realTimeDataAdapter.getData().get(position).getEquipmentName()));
                            break;
                        case R.id.rl_data:
                            startActivity(new Intent(getActivity(), DataListActivity.class).putExtra("equipmentId", realTimeDataAdapter.getData().get(position).getEquipmentId() + "").putExtra("equipmentName", realTimeDataAdapter.getData().get(position).getEquipmentName()));
                            break;
                    }
                }
            });
        }
    }


    @Override
    protected void onLazyData() {
        super.onLazyData();

        // Test accounts skip the request because their rows are fixed.
        if (!SPUtils.getInstance().getString("userId").equals("198")){//测试账号
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", SPUtils.getInstance().getString("userId"));
            map.put("type", 3);
            // The second argument is false here and true in onRefresh, the only other request in
            // this fragment.
            mPresenter.getDeviceList(JSON.toJSONString(map), false);
        }

    }

    /**
     * Reached only after getDeviceList, which this fragment never calls for userId "198", so
     * realTimeDataAdapter has been created by then.
     */
    @Override
    public void getDeviceListSuccessful(List<DeviceListBean.Data> datas) {
        // Stops the pull-to-refresh spinner when this load came from a swipe.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }

        realTimeDataAdapter.setNewInstance(datas);
    }

    @Override
    public void getDeviceListFail(String msg) {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        // On failure the list is cleared, and the message is shown as the toast text.
        realTimeDataAdapter.setNewInstance(null);
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onRefresh() {
        // The test account has no real adapter to fill, so only the spinner is stopped.
        if (!SPUtils.getInstance().getString("userId").equals("198")) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", SPUtils.getInstance().getString("userId"));
            map.put("type", 3);
            mPresenter.getDeviceList(JSON.toJSONString(map), true);
        } else if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Required by RealTimeDataView; this screen does not handle newest-data results, so both
     * callbacks do nothing.
     */
    @Override
    public void getNewDataSuccessFul(List<FindNewestBean.Data> datas) {

    }

    @Override
    public void getNewDataFail() {

    }
}
