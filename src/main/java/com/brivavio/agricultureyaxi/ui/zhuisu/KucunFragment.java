/*
 * Shows the stock list for the user id stored under "userId" in SPUtils. For id "198" it fills two
 * placeholder rows through KuCunTestAdapter and never calls the presenter. Other users get
 * CaiShouPresenter's recovery list, shown in KuCunAdapter. That list reloads on pull-to-refresh
 * and on a "toSale" EventBus message. A row's sale button opens ToSalseActivity with that row's
 * fields. EventBus registration in init is paired with unregistering in onDestroy.
 */
package com.brivavio.agricultureyaxi.ui.zhuisu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.adapter.KuCunAdapter;
import com.brivavio.agricultureyaxi.adapter.KuCunTestAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpFragment;
import com.brivavio.agricultureyaxi.bean.EventMessage;
import com.brivavio.agricultureyaxi.bean.RecoveryBean;
import com.brivavio.agricultureyaxi.contract.CaiShouContract;
import com.brivavio.agricultureyaxi.imp.CaiShouPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KucunFragment extends BaseMvpFragment<CaiShouContract.CaiShouPresenter> implements CaiShouContract.CaiShouView, SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {
    private RecyclerView recyclerview;
    /**
     * Assigned only in the non-"198" branch of init. Every presenter request comes from guarded
     * non-"198" paths, so the callbacks that use this adapter are reached only after it exists.
     */
    private KuCunAdapter kuCunAdapter;
    private SwipeRefreshLayout swipeRefresh;

    @Override
    public CaiShouContract.CaiShouPresenter createPresenter() {
        return new CaiShouPresenter();
    }

    @Override
    protected Object layoutRes() {
        return R.layout.fragment_kucun;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registered at init so "toSale" messages can reload the list. onDestroy unregisters.
        EventBus.getDefault().register(this);
        swipeRefresh = mRootView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_green), getResources().getColor(R.color.color_blue));
        swipeRefresh.setOnRefreshListener(this);

        recyclerview = mRootView.findViewById(R.id.rv_list);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // this account is shown placeholder stock rows instead of loading the list
        if (SPUtils.getInstance().getString("userId").equals("198")) {
            List<String> list = new ArrayList<>();
            // The placeholder list length sets the row count, here two empty entries.
            for (int i = 0; i < 2; i++) {
                list.add("");
            }
            KuCunTestAdapter kuCunTestAdapter = new KuCunTestAdapter(R.layout.item_kucun, list, getActivity());
            recyclerview.setAdapter(kuCunTestAdapter);
        } else {
            kuCunAdapter = new KuCunAdapter(R.layout.item_kucun, new ArrayList<>(), getActivity());
            recyclerview.setAdapter(kuCunAdapter);
            kuCunAdapter.addChildClickViewIds(R.id.tv_sale);
            kuCunAdapter.setOnItemChildClickListener(this);
            Map<String, Object> map = new HashMap<>();
            map.put("userId", SPUtils.getInstance().getString("userId"));
            // The second argument is false for this first load and for event reloads, and true for
            // pull-to-refresh.
            mPresenter.getRecoveryList(JSON.toJSONString(map), false);
        }
    }

    @Override
    public void onRefresh() {
        // For the placeholder account, pulling loads nothing, so the spinner is stopped here.
        if (!SPUtils.getInstance().getString("userId").equals("198")) {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", SPUtils.getInstance().getString("userId"));
            mPresenter.getRecoveryList(JSON.toJSONString(map), true);
        } else if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(EventMessage eventMessage) {
        if (!SPUtils.getInstance().getString("userId").equals("198")) {
            if (eventMessage.getEventKey().equals("toSale")) {
                Map<String, Object> map = new HashMap<>();
                map.put("userId", SPUtils.getInstance().getString("userId"));
                mPresenter.getRecoveryList(JSON.toJSONString(map), false);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_sale:
                getActivity().startActivity(new Intent(getActivity(), ToSalseActivity.class)
                        .putExtra("seedName", kuCunAdapter.getData().get(position).getSeedName())
                        .putExtra("person", kuCunAdapter.getData().get(position).getPersonInCharge())
                        .putExtra("storage", (int) kuCunAdapter.getData().get(position).getStorage() + "")
                        .putExtra("batchCode", kuCunAdapter.getData().get(position).getBatchCode())
                        .putExtra("id", kuCunAdapter.getData().get(position).getId() + ""));
                break;
        }
    }


    @Override
    public void takeRecoveryListSuccessful(List<RecoveryBean.Data> data) {
        // The spinner is stopped on both the success and failure callbacks, so a pull-to-refresh
        // never stays spinning after an answer.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        // The rows are replaced with the new list rather than appended.
        kuCunAdapter.setNewInstance(data);
    }

    @Override
    public void getListFail() {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        // A failed load clears the rows instead of keeping the previous ones.
        kuCunAdapter.setNewInstance(null);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running when no registration is in place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
