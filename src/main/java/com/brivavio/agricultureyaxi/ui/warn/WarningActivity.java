/*
 * Shows the current user's alarm reports in a pull-to-refresh list. initView sets up the status
 * bar, title, back button, refresh layout and an empty adapter. It then makes the first request
 * with the userId stored in SPUtils. findAlarmReportList posts that id as a JSON body; a reply
 * with code 200 replaces the whole adapter list, and any other code or a network error shows a
 * toast instead. The blocking loading dialog appears only on the first load, a pull relies on the
 * refresh spinner alone, and each reply path stops that spinner.
 */
package com.brivavio.agricultureyaxi.ui.warn;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.adapter.WarningAdapter;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.WarningBean;
import com.brivavio.agricultureyaxi.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The activity is its own refresh listener and its own click listener; the back button is the only
 * view given this click listener, so any click here closes the screen.
 */
public class WarningActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private AppCompatImageView ivBack;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warning);
        initView();

    }

    private AppCompatTextView tvTitle;
    /**
     * Read once in initView and reused by every pull, so a value stored later is not seen until
     * the activity is created again.
     */
    private String userId;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerview;
    private LoadingDialog loadingDialog;
    private WarningAdapter warningAdapter;

    private void initView() {
        StatusBarUtil.setTranslucentForImageViewInFragment(WarningActivity.this, 0, null);
        StatusBarUtil.setColor(WarningActivity.this, this.getResources().getColor(R.color.color_white), 0);
        //状态栏使用深色文字图标
        StatusBarUtil.setLightMode(WarningActivity.this);
        userId = SPUtils.getInstance().getString("userId");
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("预警信息");
        ivBack = findViewById(R.id.iv_back);
        //关闭按钮
        ivBack.setOnClickListener(this);
        //实例化下拉刷新布局
        swipeRefresh = findViewById(R.id.swipe_refresh);
        //设置下拉刷新动画颜色
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_green),
                getResources().getColor(R.color.color_blue));
        swipeRefresh.setOnRefreshListener(this);
        recyclerview = findViewById(R.id.rv_list);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list so the RecyclerView can lay out before the first
        // reply arrives.
        warningAdapter = new WarningAdapter(this, R.layout.item_warning,
                new ArrayList<WarningBean.Data>());
        recyclerview.setAdapter(warningAdapter);
        loadingDialog = new LoadingDialog(this);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // The first load passes false, so the loading dialog covers the screen until the reply or
        // the error arrives.
        findAlarmReportList(JSON.toJSONString(map), false);

    }

    /**
     * isRefresh tells a pull gesture from the first load: false shows the dialog, true leaves the
     * swipe spinner as the only progress sign. requestBean is already a JSON string and is sent
     * unchanged as the body.
     */
    private void findAlarmReportList(String requestBean, boolean isRefresh) {
        if (!isRefresh) {
            loadingDialog.show();
        }
        OkGo.<String>post("https://api.example:8084/alarm/findAlarmReportList")
                .upJson(requestBean).execute(new RequestStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                WarningBean bean = JSON.parseObject(response.body(), WarningBean.class);
                // Only code 200 touches the rows; any other code keeps whatever was shown before
                // and just stops the spinner and toasts.
                if (bean.getCode() == 200) {
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                    // The whole list is swapped for the server's data on each success, since this
                    // screen has no paging.
                    warningAdapter.setNewInstance(bean.getData());
                } else {
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                    ToastUtils.showShort("预警获取失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                ToastUtils.showShort("请检查网络设置");
            }
        });
    }

    @Override
    public void onRefresh() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // A pull passes true so the dialog does not stack on top of the spinner that is already
        // turning.
        findAlarmReportList(JSON.toJSONString(map), true);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen that closes while loading takes its dialog with it, so a late reply's dismiss
        // finds nothing showing.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
