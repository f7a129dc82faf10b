/*
 * Shows one land block's planting summary and its record list, and links to the per-block record
 * screens. init reads the block id and area from the launching Intent, wires the views and asks
 * the presenter for the block's detail. The presenter answers through getLandDetailListSuccessful
 * or getLandDetailFail, which fill or reset the header and the list. The same request is sent
 * again on pull-to-refresh and whenever a "refresh_land_detail" EventBus message arrives, so the
 * activity stays subscribed from init until onDestroy. Clicks on the action rows open other
 * activities and pass along the block id, plus the area for planting.
 */
package com.brivavio.agricultureyaxi.ui.zhuisu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.adapter.LandManageAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.bean.EventMessage;
import com.brivavio.agricultureyaxi.bean.LandDetailBean;
import com.brivavio.agricultureyaxi.contract.LandManageContract;
import com.brivavio.agricultureyaxi.imp.LandManagerPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地块管理
 */
public class LandManageActivity extends BaseMvpActivity<LandManageContract.LandManagePresenter> implements LandManageContract.LandManageView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private AppCompatImageView ivBack;
    private LinearLayoutCompat llSeed;
    private LinearLayoutCompat llPlant;
    private LinearLayoutCompat llWater;
    private LinearLayoutCompat llShifei;
    private LinearLayoutCompat llBing;
    private LinearLayoutCompat llCao;
    private LinearLayoutCompat llShou;
    /**
     * Both start as empty strings but are overwritten in init by the Intent extras, which are null
     * when the launcher did not supply them.
     */
    private String landBlockById = "";
    private String landBlockArea = "";
    private SwipeRefreshLayout swipeRefresh;
    private AppCompatTextView tvPlantName;
    private AppCompatTextView tvDays;
    private AppCompatTextView tvTime;
    private AppCompatTextView tvTimeCaishou;
    private AppCompatImageView ivIcon;
    private AppCompatImageView ivSet;
    private RecyclerView rvList;
    /**
     * Starts with an empty list; each detail response replaces its rows.
     */
    private LandManageAdapter landManageAdapter;

    @Override
    protected int layoutRes() {
        return R.layout.activity_land_manage;
    }

    @Override
    protected LandManageContract.LandManagePresenter createPresenter() {
        return new LandManagerPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registered first, so a refresh message posted while this screen is alive reloads it; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        landBlockById = getIntent().getStringExtra("landBlockById");
        landBlockArea = getIntent().getStringExtra("landBlockArea");
        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeColors(this.getResources().getColor(R.color.color_green),
                this.getResources().getColor(R.color.color_blue));
        swipeRefresh.setOnRefreshListener(this);
        ivIcon = findViewById(R.id.iv_icon);
        tvPlantName = findViewById(R.id.tv_plant_name);
        tvDays = findViewById(R.id.tv_days);
        tvTime = findViewById(R.id.tv_time);
        tvTimeCaishou = findViewById(R.id.tv_time_caishou);
        llSeed = findViewById(R.id.ll_seed);
        llPlant = findViewById(R.id.ll_plant);
        llWater = findViewById(R.id.ll_water);
        llShifei = findViewById(R.id.ll_shifei);
        llBing = findViewById(R.id.ll_bing);
        llCao = findViewById(R.id.ll_cao);
        llShou = findViewById(R.id.ll_shou);
        ivSet = findViewById(R.id.iv_set);
        llSeed.setOnClickListener(this);
        llPlant.setOnClickListener(this);
        llWater.setOnClickListener(this);
        llShifei.setOnClickListener(this);
        llBing.setOnClickListener(this);
        llCao.setOnClickListener(this);
        llShou.setOnClickListener(this);
        ivSet.setOnClickListener(this);
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        landManageAdapter = new LandManageAdapter(this, R.layout.item_land_manage, new ArrayList<>());
        rvList.setAdapter(landManageAdapter);
        // The first load passes false and only onRefresh passes true, so the flag tells a
        // pull-to-refresh apart from other loads.
        mPresenter.getLandBlockById(landBlockById, false);
    }

    /**
     * ThreadMode.MAIN runs this handler on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(EventMessage eventMessage) {
        // Only this key triggers a reload; any other event key is ignored.
        if (eventMessage.getEventKey().equals("refresh_land_detail")) {
            mPresenter.getLandBlockById(landBlockById, false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_set:
                // Forwards the "landData" extra this screen was started with, unchanged;
                // LandModifyActivity casts it to LandBean.Data and reads it at once, so the
                // launcher must have supplied it.
                startActivity(new Intent(this, LandModifyActivity.class).putExtra("landData", getIntent().getSerializableExtra("landData")));
                break;
            case R.id.ll_seed:
                // The seed screen is the only target that gets no extras.
                startActivity(new Intent(this, AddSeedActivity.class));
                break;
            case R.id.ll_plant:
                // Planting is the only target that also receives the block area.
                startActivity(new Intent(this, PlantActivity.class).putExtra("landBlockById", landBlockById).putExtra("landBlockArea", landBlockArea));
                break;
            case R.id.ll_water:
                startActivity(new Intent(this, WaterActivity.class).putExtra("landBlockById", landBlockById));
                break;
            case R.id.ll_shifei:
                startActivity(new Intent(this, FertilizerActivity.class).putExtra("landBlockById", landBlockById));
                break;
            case R.id.ll_bing:
                startActivity(new Intent(this, DiseaseActivity.class).putExtra("landBlockById", landBlockById));
                break;
            case R.id.ll_cao:
                startActivity(new Intent(this, PestHarmActivity.class).putExtra("landBlockById", landBlockById));
                break;
            case R.id.ll_shou:
                startActivity(new Intent(this, PickActivity.class).putExtra("landBlockById", landBlockById));
                break;
        }
    }

    @Override
    public void getLandDetailListSuccessful(LandDetailBean.Data data) {
        // The refresh indicator is stopped whether or not the load came from a pull, and the
        // failure path does the same, so it never keeps spinning after a response.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        landManageAdapter.setNewInstance(data.getObjects());
        if (!TextUtils.isEmpty(data.getPicture())) {
            String picture = "";
            // When the picture value contains a comma, only its last character is cut off, so
            // "/img/a.jpg," becomes "/img/a.jpg"; without a comma the value is used as is. The
            // path is then appended to a fixed server prefix and drawn with a circle crop.
            if (data.getPicture().indexOf(",") != -1) {
                picture = data.getPicture().substring(0, (data.getPicture().length() - 1));
            } else {
                picture = data.getPicture();
            }
            Glide.with(this).load("https://agri.example:8084" + picture).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivIcon);
        }
        tvPlantName.setText(data.getSeedName());
        // Concatenating an empty string makes the argument text, so setText shows the day count
        // itself rather than treating a number as a resource id.
        tvDays.setText(data.getPlantDay() + "");
        // Each date is written only when present; an empty value leaves the text the view already
        // shows.
        if (!TextUtils.isEmpty(data.getPlantTime())) {
            tvTime.setText(getTime(data.getPlantTime()));
        }
        if (!TextUtils.isEmpty(data.getRecoveryTime())) {
            tvTimeCaishou.setText(getTime(data.getRecoveryTime()));
        }
    }

    @Override
    public void getLandDetailFail() {
        // On failure the header falls back to placeholder texts and a day count of "0", and the
        // list is cleared before the toast.
        tvPlantName.setText("暂无");
        tvTimeCaishou.setText("暂无时间");
        tvTime.setText("暂无时间");
        tvDays.setText("0");
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        landManageAdapter.setNewInstance(null);
        Toast.makeText(this, "数据列表获取失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps only the part before the first whitespace run, so a "date time" value such as "D T"
     * shows as "D"; a value with no whitespace comes back whole, and one starting with whitespace
     * yields an empty string.
     */
    private String getTime(String string) {
        String[] strings = string.split("\\s+");
        return strings[0];
    }

    @Override
    public void onRefresh() {
        // Passing true marks a pull refresh; the response reaches the same callbacks, which stop
        // the indicator.
        mPresenter.getLandBlockById(landBlockById, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard makes unregister run only when the registration in init actually took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
