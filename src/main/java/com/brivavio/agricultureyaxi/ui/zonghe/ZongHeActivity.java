/*
 * Hosts the comprehensive monitoring screen as a two-page ViewPager, with the device list at page
 * 0 and video at page 1 and two tab labels above it. Tab clicks move the pager and page swipes
 * update the tabs, so both paths set the same selected state on tvDevice and tvVideo. The order in
 * which fragments are added to fragmentList fixes those page indexes.
 */
package com.brivavio.agricultureyaxi.ui.zonghe;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.base.BaseFragment;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.contract.WenShiAllContract;
import com.brivavio.agricultureyaxi.imp.WenShiAllPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合监测
 */
public class ZongHeActivity extends BaseMvpActivity<WenShiAllContract.WenShiAllPresenter> implements WenShiAllContract.WenShiAllView, View.OnClickListener, ViewPager.OnPageChangeListener {


    private ViewPager viewpager;
    /**
     * Page fragments in pager order; indexes 0 and 1 must match the cases in onClick and
     * onPageSelected.
     */
    private List<BaseFragment> fragmentList;
    private AppCompatTextView tvVideo, tvDevice;

    @Override
    protected WenShiAllContract.WenShiAllPresenter createPresenter() {
        return new WenShiAllPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_wen_shi_all;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        tvTitle.setText("综合监测");
        ivBack.setOnClickListener(this);

        tvDevice = findViewById(R.id.tv_device);
        tvDevice.setText("设备列表");
        tvVideo = findViewById(R.id.tv_video);
        tvDevice.setOnClickListener(this);
        tvVideo.setOnClickListener(this);
        // The device tab starts selected to match the pager's initial page 0.
        tvDevice.setSelected(true);

        viewpager = findViewById(R.id.viewpager);

        fragmentList = new ArrayList<>();
        fragmentList.add(new ZongHeDeviceFragment());
        fragmentList.add(new ZongHeVideoFragment());

        viewpager.addOnPageChangeListener(this);
        // With a limit of 2, both pages stay created once they have been built.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // A tab click sets the selection directly; setCurrentItem then triggers onPageSelected
        // when the page actually changes, which sets the same state again.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_device://设备列表
                tvDevice.setSelected(true);
                tvVideo.setSelected(false);
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_video://视频
                tvDevice.setSelected(false);
                tvVideo.setSelected(true);
                viewpager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

        // Swipes arrive here, keeping the tab labels in step with the visible page.
        switch (i) {
            case 0://设备列表
                tvDevice.setSelected(true);
                tvVideo.setSelected(false);
                break;
            case 1://视频
                tvDevice.setSelected(false);
                tvVideo.setSelected(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
