/*
 * Hosts a one-tab stock screen. It colors the status bar, sets the title, and places a single
 * KucunFragment in a ViewPager joined to a TabLayout through PageAdapter. The back icon is the
 * only view given a click listener, and it closes the screen.
 */
package com.brivavio.agricultureyaxi.ui.zhuisu;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.adapter.PageAdapter;
import com.brivavio.agricultureyaxi.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class KuCunActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ku_cun);

        initView();
    }

    private void initView() {
        // The status bar is made translucent first, then colored, then switched to light mode.
        // Each call builds on the one before it.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setColor(this, Color.parseColor("#11AF7E"), 0);
        StatusBarUtil.setLightMode(this);
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        final AppCompatImageView ivBack = findViewById(R.id.iv_back);
        tvTitle.setText("库存统计");
        ivBack.setOnClickListener(this);
        final List<String> tabTitles = new ArrayList<>();
        tabTitles.add("库存列表");
        TabLayout tablayout = findViewById(R.id.tablayout);
        ViewPager viewpager = findViewById(R.id.viewpager);
        tablayout.addTab(tablayout.newTab().setText(tabTitles.get(0)));
        final List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new KucunFragment());
        // PageAdapter receives the fragment list and the title list, each with one entry.
        PageAdapter adapter = new PageAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewpager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewpager);
    }

    @Override
    public void onClick(View v) {
        // Only ivBack registers this listener, so any click here is a back press.
        finish();
    }
}
