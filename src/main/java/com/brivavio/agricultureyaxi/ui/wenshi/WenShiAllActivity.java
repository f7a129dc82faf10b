/*
 * init builds the pager, and the order of fragmentList fixes each page index. onClick handles the
 * back icon and the tab taps, and onPageSelected handles swipes. A tap that changes the page also
 * makes setCurrentItem fire onPageSelected, so the labels are set twice to the same state.
 */
package com.brivavio.agricultureyaxi.ui.wenshi;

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
 * Screen with three tabs, devices, video and control logs, held in a ViewPager. The selected
 * state of the tab labels follows the current page, whether the user taps a label or swipes.
 */
public class WenShiAllActivity extends BaseMvpActivity<WenShiAllContract.WenShiAllPresenter> implements WenShiAllContract.WenShiAllView, View.OnClickListener, ViewPager.OnPageChangeListener {
    @Override
    protected WenShiAllContract.WenShiAllPresenter createPresenter() {
        return new WenShiAllPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_wen_shi_all;
    }

    private AppCompatTextView tvDevice;
    private AppCompatTextView tvVideo;
    private ViewPager viewpager;
    private List<BaseFragment> fragmentList;
    private AppCompatTextView tvControlLogs;

    @Override
    protected void init(Bundle savedInstanceState) {
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        tvTitle.setText("温室监测");
        ivBack.setOnClickListener(this);
        tvDevice = findViewById(R.id.tv_device);
        tvVideo = findViewById(R.id.tv_video);
        tvControlLogs = findViewById(R.id.tv_control_logs);
        tvDevice.setOnClickListener(this);
        tvVideo.setOnClickListener(this);
        tvControlLogs.setOnClickListener(this);
        // The device label starts selected to match page 0, which the pager shows first without
        // calling onPageSelected for it.
        tvDevice.setSelected(true);
        viewpager = findViewById(R.id.viewpager);
        // The order of this list sets the page index: 0 is devices, 1 is video and 2 is control
        // logs, the order of the tabs. onClick and onPageSelected hard-code those indices.
        fragmentList = new ArrayList<BaseFragment>();
        fragmentList.add(new WenShiDeviceFragment());
        fragmentList.add(new VideoFragment());
        fragmentList.add(new ControlLogsFragment());
        // The listener is added before the adapter is set, so every later page change goes through
        // onPageSelected.
        viewpager.addOnPageChangeListener(this);
        // With a limit of 2 and three pages, all fragments are kept alive, so switching tabs does
        // not rebuild them.
        viewpager.setOffscreenPageLimit(2);
        // getItem returns the instances built above, and getCount follows the list size, so any
        // fragment added to fragmentList becomes another page.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_device:
                tvDevice.setSelected(true);
                tvVideo.setSelected(false);
                tvControlLogs.setSelected(false);
                // Each tab case sets all three labels explicitly, so the previously selected label
                // is cleared whichever page came before.
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_video:
                tvDevice.setSelected(false);
                tvVideo.setSelected(true);
                tvControlLogs.setSelected(false);
                viewpager.setCurrentItem(1);
                break;
            case R.id.tv_control_logs:
                tvDevice.setSelected(false);
                tvVideo.setSelected(false);
                tvControlLogs.setSelected(true);
                viewpager.setCurrentItem(2);
                break;
        }

    }

    /**
     * This and onPageScrollStateChanged are empty because only the final selected page matters for
     * the labels.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 to 2 occur, since fragmentList holds three fragments, and each case
        // mirrors the matching tab case in onClick.
        switch (position) {
            case 0:
                tvDevice.setSelected(true);
                tvVideo.setSelected(false);
                tvControlLogs.setSelected(false);
                break;

            case 1:
                tvDevice.setSelected(false);
                tvVideo.setSelected(true);
                tvControlLogs.setSelected(false);
                break;

            case 2:
                tvDevice.setSelected(false);
                tvVideo.setSelected(false);
                tvControlLogs.setSelected(true);
                break;

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
