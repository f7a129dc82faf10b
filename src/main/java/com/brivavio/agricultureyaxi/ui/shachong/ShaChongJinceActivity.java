/*
 * Shows a device list with two tabs and pull-to-refresh, and picks one of two modes from the
 * stored userId. When the userId is "198", a fixed four-row ShaChongJianCeTestAdapter is used and
 * is never fed from the network. Otherwise ShaChongJianCeAdapter is filled through the presenter:
 * init, a click on the first tab and pull-to-refresh each send the userId as a JSON string. The
 * presenter answers through getDeviceListSuccessful or getDeviceListFail, which stop the spinner
 * and replace the rows. Clicks on row children open the history or data-list screens, using values
 * read from the row at the clicked position.
 */
package com.brivavio.agricultureyaxi.ui.shachong;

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
import com.brivavio.agricultureyaxi.adapter.ShaChongJianCeAdapter;
import com.brivavio.agricultureyaxi.adapter.ShaChongJianCeTestAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.bean.XingYouBean;
import com.brivavio.agricultureyaxi.contract.ShaChongJianCeContract;
import com.brivavio.agricultureyaxi.imp.ShaChongJianCePresenter;
import com.brivavio.agricultureyaxi.ui.control.DataListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ========================================================
 * 描          述：杀虫监测
 * ========================================================
 */
public class ShaChongJinceActivity extends BaseMvpActivity<ShaChongJianCeContract.ShaChongJianCePresenter> implements ShaChongJianCeContract.ShaChongJianCeView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private AppCompatTextView tvXingyou;
    private AppCompatTextView tvWilianwang;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView rvList;
    /**
     * Assigned only in the non-"198" branch of init, which is also the only branch that sends
     * requests, so the callbacks that use it follow its creation.
     */
    private ShaChongJianCeAdapter shaChongJianCeAdapter;

    @Override
    protected ShaChongJianCeContract.ShaChongJianCePresenter createPresenter() {
        return new ShaChongJianCePresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_sha_chong_jince;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AppCompatTextView tv_title = findViewById(R.id.tv_title);
        AppCompatImageView iv_back = findViewById(R.id.iv_back);
        tv_title.setText("杀虫监测");
        iv_back.setOnClickListener(this);
        tvXingyou = findViewById(R.id.tv_xingyou);
        tvWilianwang = findViewById(R.id.tv_wilianwang);
        tvXingyou.setOnClickListener(this);
        tvWilianwang.setOnClickListener(this);
        // The first tab starts selected, and the history click handler reads this selection state
        // to choose its type extra.
        tvXingyou.setSelected(true);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_green), getResources().getColor(R.color.color_blue));
        swipeRefresh.setOnRefreshListener(this);
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The stored userId decides the whole screen mode, and onClick and onRefresh repeat the
        // same "198" check so that neither sends requests in that mode.
        if (SPUtils.getInstance().getString("userId").equals("198")) {
            List<String> list = new ArrayList<>();
            // Four empty strings only give the list four rows; the values themselves carry
            // nothing.
            for (int i = 0; i < 4; i++) {
                list.add("");
            }
            ShaChongJianCeTestAdapter shaChongJianCeTestAdapter = new ShaChongJianCeTestAdapter(R.layout.item_real_data, list);
            rvList.setAdapter(shaChongJianCeTestAdapter);
            shaChongJianCeTestAdapter.addChildClickViewIds(R.id.rl_history, R.id.rl_control_set, R.id.rl_data);
            shaChongJianCeTestAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.rl_history:
                            // Maps the tab state to the extra: with the first tab selected it
                            // sends "0", otherwise "1". So after tapping the second tab, a history
                            // click sends type "1".
                            String type = "";
                            if (tvXingyou.isSelected()) {
                                type = "0";//星诱
                            } else {
                                type = "1";//物联网
                            }
                            startActivity(new Intent(ShaChongJinceActivity.this, ShaChongHistoryActivity.class).putExtra("type", type));
                            break;
                    }


                }
            });
        } else {
            shaChongJianCeAdapter = new ShaChongJianCeAdapter(R.layout.item_real_data, new ArrayList<>());
            rvList.setAdapter(shaChongJianCeAdapter);
            shaChongJianCeAdapter.addChildClickViewIds(R.id.rl_history, R.id.rl_data);
            shaChongJianCeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.rl_data:
                            // The "" prefix turns the id into a String extra. Both extras are read
                            // from the row at the clicked position, so getData() must still match
                            // what is displayed.
                            startActivity(new Intent(ShaChongJinceActivity.this, DataListActivity.class)
                                    .putExtra("equipmentId", "" + shaChongJianCeAdapter.getData().get(position).getId())
                                    .putExtra("equipmentName", shaChongJianCeAdapter.getData().get(position).getDeviceCodeName()));
                            break;
                        case R.id.rl_history:

                            // Unlike in the "198" mode, history here is keyed by the row's
                            // deviceCode rather than by a tab type.
                            startActivity(new Intent(ShaChongJinceActivity.this, ShaChongHistoryActivity.class).putExtra("deviceCode", shaChongJianCeAdapter.getData().get(position).getDeviceCode()));
                            break;
                    }


                }
            });

            // The request body is the JSON of a one-entry map, e.g. userId "42" gives
            // {"userId":"42"}. It passes false, whereas onRefresh sends the same body with true.
            Map<String, String> params = new HashMap<>();
            params.put("userId", SPUtils.getInstance().getString("userId"));
            mPresenter.getCqBugEquipmentList(JSON.toJSONString(params), false);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Selecting the first tab reloads the list outside "198" mode; selecting the second
            // tab only changes the selection and sends nothing.
            case R.id.tv_xingyou:
                tvXingyou.setSelected(true);
                tvWilianwang.setSelected(false);
                if (!SPUtils.getInstance().getString("userId").equals("198")) {
                    Map<String, String> params = new HashMap<>();
                    params.put("userId", SPUtils.getInstance().getString("userId"));
                    mPresenter.getCqBugEquipmentList(JSON.toJSONString(params), false);
                }

                break;
            case R.id.tv_wilianwang:
                tvXingyou.setSelected(false);
                tvWilianwang.setSelected(true);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The test account has no live adapter to fill, so only the spinner is stopped.
        if (!SPUtils.getInstance().getString("userId").equals("198")) {
            Map<String, String> params = new HashMap<>();
            params.put("userId", SPUtils.getInstance().getString("userId"));
            // Same request as in init but with true as the second argument; the spinner is stopped
            // later in whichever callback the presenter invokes.
            mPresenter.getCqBugEquipmentList(JSON.toJSONString(params), true);
        } else if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void getDeviceListSuccessful(List<XingYouBean.Data> dataList) {
        // Stops the spinner only if it is running, so loads started by init or a tab click leave
        // it alone.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        shaChongJianCeAdapter.setNewInstance(dataList);
    }

    @Override
    public void getDeviceListFail() {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        // On failure the rows are replaced with null, which BaseQuickAdapter turns into an empty
        // list, so stale devices do not stay on screen.
        shaChongJianCeAdapter.setNewInstance(null);
    }
}
