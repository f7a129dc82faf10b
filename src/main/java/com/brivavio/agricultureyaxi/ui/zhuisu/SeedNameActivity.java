/*
 * Lets the user pick a seed name from a five-column grid and return it to the calling screen. The
 * presenter loads the list when the screen opens with getSeedList(false) and again with
 * getSeedList(true) on pull-to-refresh. Each success stops the refresh spinner and replaces the
 * grid data. Tapping an item sets result code 222 with the seed's name and id as extras, then
 * finishes.
 */
package com.brivavio.agricultureyaxi.ui.zhuisu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.adapter.SeedNameAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.contract.SeedNameContract;
import com.brivavio.newagriculture.bean.SeedNameBean;
import com.brivavio.newagriculture.imp.SeedNamePresenter;

import java.util.ArrayList;
import java.util.List;

public class SeedNameActivity extends BaseMvpActivity<SeedNameContract.SeedNamePresenter> implements SeedNameContract.SeedNameView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {

    private RecyclerView recyclerview;
    private SeedNameAdapter seedNameAdapter;
    private SwipeRefreshLayout swipeRefresh;

    @Override
    protected SeedNameContract.SeedNamePresenter createPresenter() {
        return new SeedNamePresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_seed_name;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvTitle.setText("种子名称");
        swipeRefresh = findViewById(R.id.swipe_refresh);
        // Sets the two colours the refresh spinner cycles through.
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_green), getResources().getColor(R.color.color_blue));
        swipeRefresh.setOnRefreshListener(this);
        recyclerview = findViewById(R.id.rv_name);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 5));
        seedNameAdapter = new SeedNameAdapter(this, R.layout.item_seed_name, new ArrayList<>());
        recyclerview.setAdapter(seedNameAdapter);
        seedNameAdapter.setOnItemClickListener(this);
        // The first load passes false and a pull-to-refresh passes true; the presenter decides
        // what the flag changes.
        mPresenter.getSeedList(false);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is bound to this listener, so any click it receives closes the
        // screen.
        finish();
    }

    @Override
    public void onRefresh() {
        mPresenter.getSeedList(true);
    }

    @Override
    public void getSeedNameSuccessful(List<SeedNameBean.Data> data) {
        // Stops the spinner before the new data is shown, whether the load came from a pull or
        // from the first request.
        swipeRefresh.setRefreshing(false);
        seedNameAdapter.setNewInstance(data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The Intent only carries data for setResult; its AddSeedActivity component is not
        // started. The id is turned into a string with + "", so an id of 7 is sent as "7".
        setResult(222, new Intent(SeedNameActivity.this, AddSeedActivity.class)
                .putExtra("seedName", seedNameAdapter.getData().get(position).getSeedName())
                .putExtra("seedId", seedNameAdapter.getData().get(position).getId() + ""));
        finish();
    }
}
