/*
 * Hosts a two-page ViewPager, with the record list first and the chart second, below start and end
 * date fields and a search button. init reads the device code and type from the intent, sets the
 * range to yesterday through today, and queries both fragments at once. The search button queries
 * both again with the dates the fields show. The tab labels and the pager stay in step both ways:
 * a tap selects the label and moves the pager, and a swipe reports back through onPageSelected.
 */
package com.brivavio.agricultureyaxi.ui.shachong;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.base.BaseFragment;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.contract.WenShiAllContract;
import com.brivavio.agricultureyaxi.imp.WenShiAllPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ShaChongHistoryActivity extends BaseMvpActivity<WenShiAllContract.WenShiAllPresenter> implements WenShiAllContract.WenShiAllView, View.OnClickListener, ViewPager.OnPageChangeListener {

    private AppCompatTextView tvDataSelect;
    private AppCompatTextView tvQuxianSelect;
    private String deviceCode="";
    /**
     * List order fixes the page positions: index 0 is the list and 1 is the chart, matching the
     * tab handling in onClick and onPageSelected.
     */
    private List<BaseFragment> fragmentList;
    private ViewPager viewpager;
    private HistoryDataListFragment historyDataListFragment;
    private HistoryCurveFrament historyCurveFrament;
    private AppCompatTextView tvStartTime;
    private AppCompatTextView tvEndTime;
    private AppCompatTextView tvSearch;
    /**
     * Passed from the intent to the list fragment; the chart fragment reads the same extra from
     * the intent itself.
     */
    private String type="";

    @Override
    protected WenShiAllContract.WenShiAllPresenter createPresenter() {
        return new WenShiAllPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        tvTitle.setText("历史数据");
        ivBack.setOnClickListener(this);
        type=getIntent().getStringExtra("type");
        deviceCode=getIntent().getStringExtra("deviceCode");

        tvSearch = findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(this);
        tvDataSelect = findViewById(R.id.tv_data_select);
        tvQuxianSelect = findViewById(R.id.tv_quxian_select);
        tvDataSelect.setOnClickListener(this);
        tvQuxianSelect.setOnClickListener(this);
        // The pager opens on page 0, so the list tab starts selected.
        tvDataSelect.setSelected(true);

        viewpager = findViewById(R.id.viewpager);
        fragmentList = new ArrayList<>();
        historyDataListFragment = new HistoryDataListFragment();
        historyCurveFrament = new HistoryCurveFrament();
        // After a recreation the pager shows the fragments the manager restored, so the queries go
        // to those.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HistoryDataListFragment) {
                historyDataListFragment = (HistoryDataListFragment) fragment;
            } else if (fragment instanceof HistoryCurveFrament) {
                historyCurveFrament = (HistoryCurveFrament) fragment;
            }
        }
        fragmentList.add(historyDataListFragment);
        fragmentList.add(historyCurveFrament);

        viewpager.addOnPageChangeListener(this);
        // With only two pages, a limit of 1 keeps both fragments alive whichever page is shown, so
        // both receive each query.
        viewpager.setOffscreenPageLimit(1);
        // getItem hands out the fragments prepared above; FragmentPagerAdapter calls it only for a
        // position that has no fragment attached yet.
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

        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        // The end date is today and the start date is one day earlier, both in yyyy-MM-dd.
        // Calendar handles month and year rollover, so on the 1st of a month the start date is the
        // last day of the month before.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        tvEndTime.setText(format.format(curDate));
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_MONTH, -1);
        tvStartTime.setText(format2.format(cal.getTime()));

        initPickerView();
        // Both fragments are queried right away with the default range. The list fragment also
        // gets this activity as the context for its loading dialog.
        historyDataListFragment.setDataParam(this,deviceCode, tvStartTime.getText().toString(), tvEndTime.getText().toString(),type);
        historyCurveFrament.setDataParam(deviceCode, tvStartTime.getText().toString(), tvEndTime.getText().toString());

    }

    private TimePickerView pvTime;
    private TimePickerView pvTime2;

    /**
     * The pickers choose only year, month and day. The fragments append the times of day
     * themselves, so the shown text must stay in yyyy-MM-dd.
     */
    private void initPickerView() {

        // 控件回显日期格式化
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picking a date only updates the field; nothing is queried until search is
                // tapped.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                tvStartTime.setText(sdf.format(date));

            }
        })//只显示年月日
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();

        // Same as pvTime, but it writes to the end field.
        pvTime2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                tvEndTime.setText(sdf.format(date));

            }
        })//只显示年月日
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_data_select:
                tvDataSelect.setSelected(true);
                tvQuxianSelect.setSelected(false);
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_quxian_select:
                tvDataSelect.setSelected(false);
                tvQuxianSelect.setSelected(true);
                viewpager.setCurrentItem(1);
                break;
            case R.id.tv_start_time:
                pvTime.show();
                break;
            case R.id.tv_end_time:
                pvTime2.show();
                break;
            case R.id.tv_search:
                // An empty field stops the search with a toast before either fragment is queried.
                if(TextUtils.isEmpty(tvStartTime.getText().toString())){
                    Toast.makeText(this,"请选择开始时间",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(tvEndTime.getText().toString())){
                    Toast.makeText(this,"请选择结束时间",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each search restarts the list at page 1 and redraws the chart for the range
                // shown.
                historyDataListFragment.setDataParam(this,deviceCode, tvStartTime.getText().toString(), tvEndTime.getText().toString(),type);
                historyCurveFrament.setDataParam(deviceCode, tvStartTime.getText().toString(), tvEndTime.getText().toString());
                break;
        }
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_sha_chong_history;
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Mirrors the tab taps in onClick, so a swipe moves the selection too; positions follow
        // the fragmentList order.
        switch (position) {
            case 0:
                tvDataSelect.setSelected(true);
                tvQuxianSelect.setSelected(false);
                break;
            case 1:
                tvDataSelect.setSelected(false);
                tvQuxianSelect.setSelected(true);
                break;
        }
    }
}
