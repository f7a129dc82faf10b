/*
 * Shows one of two harvest lists chosen by the "type" extra. With "0" it lists harvest records
 * still to be processed, loaded through the presenter's getRecoveryList with machining set; any
 * other value lists processed batches loaded through getMachiningList. Both requests send the
 * stored userId as a JSON string, and the presenter answers through the view callbacks below,
 * which stop the refresh spinner and replace the adapter's rows. Tapping an item's action view
 * opens the processing screen or the sale screen with that row's fields as extras.
 * Swipe-to-refresh and EventBus messages trigger reloads, while the account whose stored userId is
 * "198" gets fixed placeholder rows and never calls the presenter.
 */
package com.brivavio.agricultureyaxi.ui.zhuisu;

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
import com.brivavio.agricultureyaxi.adapter.MachineAdapter;
import com.brivavio.agricultureyaxi.adapter.MachineTestAdapter;
import com.brivavio.agricultureyaxi.adapter.UnMachineAdapter;
import com.brivavio.agricultureyaxi.adapter.UnMachineTestAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.bean.EventMessage;
import com.brivavio.agricultureyaxi.bean.MachineBean;
import com.brivavio.agricultureyaxi.bean.RecoveryBean;
import com.brivavio.agricultureyaxi.contract.MachineContract;
import com.brivavio.agricultureyaxi.imp.MachinePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MachineActivity extends BaseMvpActivity<MachineContract.MachinePresenter> implements MachineContract.MachineView,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {


    private AppCompatTextView tvTitle;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerview;
    /**
     * Holds the "type" extra read in init; "0" selects the unprocessed list and any other value
     * the processed list, and onRefresh checks it again to pick which request to repeat.
     */
    private String type = "";
    /**
     * Set only in init when type is not "0" and the user is not the placeholder account; the
     * machining-list callbacks write into it.
     */
    private MachineAdapter machineAdapter;
    /**
     * Set only in init when type is "0" for a non-placeholder user; the recovery-list callbacks
     * and the processing-screen click read from it.
     */
    private UnMachineAdapter unMachineAdapter;

    @Override
    protected MachineContract.MachinePresenter createPresenter() {
        return new MachinePresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_cai_shou;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registered first so messageEvent can receive reload events while this screen is alive;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        tvTitle = findViewById(R.id.tv_title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        // The same value picks the title here and the adapter and request further down.
        type = getIntent().getStringExtra("type");
        if (type.equals("0")) {
            tvTitle.setText("未加工");
        } else {
            tvTitle.setText("已加工");
        }
        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_green), getResources().getColor(R.color.color_blue));
        swipeRefresh.setOnRefreshListener(this);
        recyclerview = findViewById(R.id.rv_list);
        recyclerview.setLayoutManager(new LinearLayoutManager(MachineActivity.this));
        if (type.equals("0")) {
            // the test account gets placeholder rows instead of server data
            if (SPUtils.getInstance().getString("userId").equals("198")) {
                // Three empty strings give UnMachineTestAdapter three rows; no request is made, so
                // these rows never change.
                List<String> lists = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    lists.add("");
                }
                UnMachineTestAdapter unMachineTestAdapter = new UnMachineTestAdapter(R.layout.item_machine, lists);
                recyclerview.setAdapter(unMachineTestAdapter);
                unMachineTestAdapter.addChildClickViewIds(R.id.tv_go_type);
                unMachineTestAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Any tap on a registered child view opens the processing screen with no
                        // extras, since the placeholder rows carry no data.
                        startActivity(new Intent(MachineActivity.this, ToMachineActivity.class));
                    }
                });
            } else {
                unMachineAdapter = new UnMachineAdapter(R.layout.item_machine, new ArrayList<>());
                recyclerview.setAdapter(unMachineAdapter);
                unMachineAdapter.addChildClickViewIds(R.id.tv_go_type);
                unMachineAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.tv_go_type) {
                            // The row's batchCode and id are passed to ToMachineActivity; the id
                            // is appended to "" so it travels as a String extra.
                            startActivity(new Intent(MachineActivity.this, ToMachineActivity.class).putExtra("batchCode", unMachineAdapter.getData().get(position).getBatchCode()).putExtra("id", unMachineAdapter.getData().get(position).getId() + ""));
                        }
                    }
                });
                // Only this list adds machining=true next to userId. The false flag is used for
                // loads that do not come from a swipe; onRefresh passes true instead.
                Map<String, Object> map = new HashMap<>();
                map.put("userId", SPUtils.getInstance().getString("userId"));
                map.put("machining", true);
                mPresenter.getRecoveryList(JSON.toJSONString(map), false);
            }

        } else {
            if (SPUtils.getInstance().getString("userId").equals("198")) {
                // Two placeholder rows, and no click listener is set on them.
                List<String> lists = new ArrayList<>();
                for (int i = 0; i < 2; i++) {
                    lists.add("");
                }
                MachineTestAdapter machineTestAdapter = new MachineTestAdapter(R.layout.item_machine, lists);
                recyclerview.setAdapter(machineTestAdapter);
            } else {
                machineAdapter = new MachineAdapter(R.layout.item_machine, new ArrayList<>());
                recyclerview.setAdapter(machineAdapter);
                machineAdapter.addChildClickViewIds(R.id.tv_go_type);
                machineAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.tv_go_type) {
                            // The cast to int drops any fractional part before the stock is sent
                            // as text, e.g. 12.7 is passed as "12". The harvest's id is appended to
                            // "" so the next screen reads it as a String extra.
                            startActivity(new Intent(MachineActivity.this, ToSalseActivity.class).putExtra("seedName", machineAdapter.getData().get(position).getSeedName()).putExtra("person", machineAdapter.getData().get(position).getPersonInCharge()).putExtra("storage", (int) (machineAdapter.getData().get(position).getProduceNum()) + "").putExtra("batchCode", machineAdapter.getData().get(position).getBatchCode()).putExtra("id", machineAdapter.getData().get(position).getRecoveryId() + ""));
                        }
                    }
                });
                // Unlike the unprocessed list, only userId is sent.
                Map<String, Object> map = new HashMap<>();
                map.put("userId", SPUtils.getInstance().getString("userId"));
                mPresenter.getMachiningList(JSON.toJSONString(map), false);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view given this listener, so any click closes the screen.
        finish();
    }

    @Override
    public void onRefresh() {
        // Other users repeat the request that matches type with the flag set to true; the spinner
        // is then stopped in whichever success or failure callback the presenter calls.
        if (!SPUtils.getInstance().getString("userId").equals("198")) {
            if (type.equals("0")) {
                Map<String, Object> map = new HashMap<>();
                map.put("userId", SPUtils.getInstance().getString("userId"));
                map.put("machining", true);
                mPresenter.getRecoveryList(JSON.toJSONString(map), true);
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("userId", SPUtils.getInstance().getString("userId"));
                mPresenter.getMachiningList(JSON.toJSONString(map), true);
            }
        } else if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Runs on the main thread so presenter calls and adapter updates happen on the UI thread.
     * "toSale" reloads the processed list and "toMachine" reloads the unprocessed list with the
     * same requests init makes; other keys are ignored, as is every event for the placeholder
     * account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(EventMessage event) {
        if (!SPUtils.getInstance().getString("userId").equals("198")) {
            if (event.getEventKey().equals("toSale")) {
                Map<String, Object> map = new HashMap<>();
                map.put("userId", SPUtils.getInstance().getString("userId"));
                mPresenter.getMachiningList(JSON.toJSONString(map), false);
            } else if (event.getEventKey().equals("toMachine")) {
                Map<String, Object> map = new HashMap<>();
                map.put("userId", SPUtils.getInstance().getString("userId"));
                map.put("machining", true);
                mPresenter.getRecoveryList(JSON.toJSONString(map), false);
            }
        }
    }

    @Override
    public void takeRecoveryListSuccessful(List<RecoveryBean.Data> dataList) {
        // The check lets this callback serve both the initial load, where no spinner is showing,
        // and a swipe refresh.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        // setNewInstance replaces the adapter's whole list rather than appending to it.
        unMachineAdapter.setNewInstance(dataList);
    }

    @Override
    public void getListFail() {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        // A failed load replaces the rows with null, so rows from an earlier successful load are
        // dropped.
        unMachineAdapter.setNewInstance(null);
    }

    @Override
    public void getMachineListSuccessful(List<MachineBean.Data> dataList) {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        // Same handling as the recovery list, applied to the processed-batch adapter.
        machineAdapter.setNewInstance(dataList);
    }

    @Override
    public void getMachineListFail() {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        // Failure drops the previously loaded processed batches in the same way.
        machineAdapter.setNewInstance(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from being called on a subscriber that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
