/*
 * Shows one device's recorded readings for a chosen parameter, either as a table or as a line
 * chart, over a day range picked with two date pickers. Setup reads equipmentId from the launching
 * Intent and defaults the range to yesterday through today. It then branches on the stored userId:
 * "198" gets fixed local lists and chart values with no presenter calls, and any other value asks
 * the presenter for the device's register list. Presenter callbacks fill the parameter grid, the
 * table adapter and the chart, and the first register returned becomes the selection and triggers
 * a table query. Parameter taps, tab switches and the search button all rebuild the same JSON
 * request from equipmentId, the selected registerId and the two date labels, so those labels and
 * registerId are shared state that every query reads at the moment it is sent.
 */
package com.brivavio.agricultureyaxi.ui.report;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.charts.LineChart;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.adapter.DataAdapter;
import com.brivavio.agricultureyaxi.adapter.DataTestAdapter;
import com.brivavio.agricultureyaxi.adapter.HistoryParamAdapter;
import com.brivavio.agricultureyaxi.adapter.HistoryParamTestAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.bean.CurveBean;
import com.brivavio.agricultureyaxi.bean.DataBean;
import com.brivavio.agricultureyaxi.bean.FindNewestBean;
import com.brivavio.agricultureyaxi.contract.HistoryDataContract;
import com.brivavio.agricultureyaxi.imp.HistoryDataPresenter;
import com.brivavio.agricultureyaxi.utils.LineChartImproveManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史数据页面
 */
public class HistoryDataActivity extends BaseMvpActivity<HistoryDataContract.HistoryDataPresenter> implements HistoryDataContract.HistoryDataView, View.OnClickListener, OnItemClickListener {

    /**
     * tvStartTime and tvEndTime hold "yyyy-MM-dd" text that every query reads back, so their
     * labels are the only record of the chosen date range; tvCheckMore's text doubles as the
     * expanded/collapsed state of the parameter grid.
     */
    private AppCompatTextView tvCheckMore, tvDataSelect, tvQuxianSelect,tvSearch, tvStartTime, tvEndTime;
    private LinearLayoutCompat llDataTitle;
    private RecyclerView rvEqipment, rvList;
    private LineChart lineChartImprove;
    /**
     * pvTime writes tvStartTime and pvTime2 writes tvEndTime; both are built once in
     * initPickerView and reused on every tap.
     */
    private TimePickerView pvTime, pvTime2;
    /**
     * Holds just the single equipmentId from the Intent and is sent as equipmentIdList when asking
     * for the register list.
     */
    private List<String> equipmentIdList;

    private String equipmentId = "", equipmentName = "";
    private LinearLayoutManager manager;
    private HistoryParamAdapter historyParamAdapter;
    private DataAdapter dataAdapter;
    /**
     * In the userId "198" branch a new DataTestAdapter replaces this one on every parameter tap.
     */
    private DataTestAdapter dataTestAdapter;

    /**
     * Both start as the same list from the presenter; dataParamShort is cut to its first eight
     * items the first time the grid is collapsed, while dataParamAll keeps every register.
     */
    private List<FindNewestBean.Data> dataParamAll, dataParamShort;

    /**
     * Wherever it is assigned it holds only the current registerId, and it stays null until the
     * register list arrives or a parameter is tapped.
     */
    private List<Integer> registerIdList;
    /**
     * registerId keeps the int default 0 until a register is selected; selPosition starts at 0 so
     * the first parameter is highlighted, and only the "198" branch updates it on taps.
     */
    private int registerId, selPosition = 0;
    /**
     * type is read from the Intent only in the "198" branch: "0" picks the six-parameter set, any
     * other value the ten-parameter set; otherwise it stays "".
     */
    private String registerName = "",type="";

    @Override
    protected void init(Bundle savedInstanceState) {
        AppCompatTextView tvTopTitle = findViewById(R.id.tv_title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        tvTopTitle.setText("历史数据");
        ivBack.setOnClickListener(this);

        // Read before the lists are built because equipmentId seeds equipmentIdList and every
        // later query.
        equipmentId = this.getIntent().getStringExtra("equipmentId");
        equipmentName = this.getIntent().getStringExtra("equipmentName");

        tvCheckMore = findViewById(R.id.tv_check_more);
        llDataTitle = findViewById(R.id.ll_data_title);
        tvDataSelect = findViewById(R.id.tv_data_select);
        tvQuxianSelect = findViewById(R.id.tv_quxian_select);
        tvSearch = findViewById(R.id.tv_search);
        // The table is shown first, so the data tab starts selected.
        tvDataSelect.setSelected(true);
        tvDataSelect.setOnClickListener(this);
        tvQuxianSelect.setOnClickListener(this);
        tvCheckMore.setOnClickListener(this);
        tvSearch.setOnClickListener(this);

        rvEqipment = findViewById(R.id.rv_eqipment);

        lineChartImprove = findViewById(R.id.lineChart_improve);
        lineChartImprove.setVisibility(View.GONE);

        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);

        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);


        //初始化时间选择器
        initPickerView();

        // Four columns, so the default eight parameters fill exactly two rows.
        rvEqipment.setLayoutManager(new GridLayoutManager(this, 4));
        equipmentIdList = new ArrayList<>();
        equipmentIdList.add(equipmentId);

        // End defaults to today and start to the day before; for example, on the 15th of a month
        // the labels show the 15th and the 14th, and on the 1st Calendar.add rolls back to the
        // last day of the previous month.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date nowDate = new Date(System.currentTimeMillis());
        tvEndTime.setText(format.format(nowDate));

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.DATE, -1);//前一天
        tvStartTime.setText(df.format(c.getTime()));

        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));

        // Stored userId "198" selects fixed local content that never calls the presenter; any
        // other userId goes through the server queries in the else branch.
        if (SPUtils.getInstance().getString("userId").equals("198")){
            type = this.getIntent().getStringExtra("type");
            tvCheckMore.setVisibility(View.GONE);

            // Only the size of this list matters here: six entries when type is "0", ten
            // otherwise, matching the two name chains below.
            List<String> history = new ArrayList<>();
            if (type.equals("0")){
                for (int i = 0; i<6;i++){
                    history.add("");
                }
            }else {
                for (int i = 0; i<10;i++){
                    history.add("");
                }
            }
            HistoryParamTestAdapter historyParamTestAdapter = new HistoryParamTestAdapter(this, R.layout.item_history_param, history,type);
            rvEqipment.setAdapter(historyParamTestAdapter);
            // A tap records selPosition, builds a fresh table adapter named for that position and
            // redraws the chart; initTestquxian reads selPosition, so it must be assigned before
            // that call.
            historyParamTestAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                    historyParamTestAdapter.setPosition(position);
                    selPosition = position;
                    dataTestAdapter = new DataTestAdapter(R.layout.item_data, history, type);
                    rvList.setAdapter(dataTestAdapter);
                    // For type "0", positions 0 to 4 get their own names and any higher position
                    // falls to the last name; the other type maps positions 0 to 9 one to one.
                    if (type.equals("0")){
                        if (position == 0){
                            dataTestAdapter.setRegisterName("土壤温度");
                        }else if (position == 1){
                            dataTestAdapter.setRegisterName("土壤湿度");
                        }else if (position == 2){
                            dataTestAdapter.setRegisterName("土壤钾含量");
                        }else if (position == 3){
                            dataTestAdapter.setRegisterName("土壤磷含量");
                        }else if (position == 4){
                            dataTestAdapter.setRegisterName("雨量");
                        }else {
                            dataTestAdapter.setRegisterName("二氧化碳");
                        }
                    }else {
                        if (position == 0){
                            dataTestAdapter.setRegisterName("土壤1温度");
                        }else if (position == 1){
                            dataTestAdapter.setRegisterName("土壤1湿度");
                        }else if (position == 2){
                            dataTestAdapter.setRegisterName("土壤2温度");
                        }else if (position == 3){
                            dataTestAdapter.setRegisterName("土壤2湿度");
                        }else if (position == 4){
                            dataTestAdapter.setRegisterName("土壤3温度");
                        }else if (position == 5){
                            dataTestAdapter.setRegisterName("土壤3湿度");
                        }else if (position == 6){
                            dataTestAdapter.setRegisterName("空气温度");
                        }else if (position == 7){
                            dataTestAdapter.setRegisterName("空气湿度");
                        }else if (position == 8){
                            dataTestAdapter.setRegisterName("电导率");
                        }else if (position == 9){
                            dataTestAdapter.setRegisterName("日照时数");
                        }
                    }
                    dataTestAdapter.notifyDataSetChanged();

                    //曲线
                    initTestquxian();
                }
            });
            // Highlights selPosition 0 before any tap, so the page opens with the first parameter
            // selected.
            historyParamTestAdapter.setPosition(selPosition);

            // Builds the first table exactly as a tap on selPosition would, so the opening state
            // matches a tap on the first item.
            dataTestAdapter = new DataTestAdapter(R.layout.item_data, history, type);
            rvList.setAdapter(dataTestAdapter);

            if (type.equals("0")){
                if (selPosition == 0){
                    dataTestAdapter.setRegisterName("土壤温度");
                }else if (selPosition == 1){
                    dataTestAdapter.setRegisterName("土壤湿度");
                }else if (selPosition == 2){
                    dataTestAdapter.setRegisterName("土壤钾含量");
                }else if (selPosition == 3){
                    dataTestAdapter.setRegisterName("土壤磷含量");
                }else if (selPosition == 4){
                    dataTestAdapter.setRegisterName("雨量");
                }else {
                    dataTestAdapter.setRegisterName("二氧化碳");
                }
            }else {
                if (selPosition == 0){
                    dataTestAdapter.setRegisterName("土壤1温度");
                }else if (selPosition == 1){
                    dataTestAdapter.setRegisterName("土壤1湿度");
                }else if (selPosition == 2){
                    dataTestAdapter.setRegisterName("土壤2温度");
                }else if (selPosition == 3){
                    dataTestAdapter.setRegisterName("土壤2湿度");
                }else if (selPosition == 4){
                    dataTestAdapter.setRegisterName("土壤3温度");
                }else if (selPosition == 5){
                    dataTestAdapter.setRegisterName("土壤3湿度");
                }else if (selPosition == 6){
                    dataTestAdapter.setRegisterName("空气温度");
                }else if (selPosition == 7){
                    dataTestAdapter.setRegisterName("空气湿度");
                }else if (selPosition == 8){
                    dataTestAdapter.setRegisterName("电导率");
                }else if (selPosition == 9){
                    dataTestAdapter.setRegisterName("日照时数");
                }
            }

            //曲线
            initTestquxian();
        }else {
            // Register list request: realTimeType "0", identify "1" and the one-element
            // equipmentIdList, serialized to JSON for the presenter.
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("realTimeType", "0");
            paramsMap.put("identify", "1");
            paramsMap.put("equipmentIdList", equipmentIdList);
            // Starts empty; getNewDataSuccessFul or getRegisterFail fills it once
            // findRegisterInfoList answers, and taps go to this activity's onItemClick.
            historyParamAdapter = new HistoryParamAdapter(this, R.layout.item_history_param, new ArrayList<>());
            rvEqipment.setAdapter(historyParamAdapter);
            historyParamAdapter.setOnItemClickListener(this);
            historyParamAdapter.setPosition(selPosition);
            mPresenter.findRegisterInfoList(JSON.toJSONString(paramsMap));

            //初始化表格
            dataAdapter = new DataAdapter(R.layout.item_data, new ArrayList<>());
            // Stays empty until getHistoryDataListSucess delivers rows for the first register.
            rvList.setAdapter(dataAdapter);
        }


    }

    /**
     * 初始化时间选择器
     */
    private void initPickerView() {
        //起始时间
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            // The boolean array enables year, month and day and hides hour, minute and second, so
            // each label holds a whole date; the queries append the times of day.
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // Picking a date only changes the label; nothing is fetched until tv_search, a tab
                // switch or a parameter tap builds a new request.
                tvStartTime.setText(sdf.format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();

        //截止时间
        pvTime2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // The end label is read the same way, with 23:59:59 appended when a query is
                // built.
                tvEndTime.setText(sdf.format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
    }

    @Override
    protected HistoryDataContract.HistoryDataPresenter createPresenter() {
        return new HistoryDataPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_history_data;
    }

    @Override
    public void getNewDataSuccessFul(List<FindNewestBean.Data> data) {//获取属性列表成功
        // Both fields point at the same full list; only the local variable data is narrowed below.
        dataParamAll = data;
        dataParamShort = data;
        // With more than eight registers the grid shows the first eight and offers expansion; for
        // example, 11 registers show 8, and "查看更多" reveals all 11.
        if (data.size() > 8) {
            tvCheckMore.setText("查看更多");
            tvCheckMore.setVisibility(View.VISIBLE);
            data = data.subList(0, 8);
        } else {
            tvCheckMore.setVisibility(View.GONE);
        }

        //设置参数第一个默认选中
        historyParamAdapter.setNewInstance(data);
        // A device without registers has no parameter to show data for.
        if (data.isEmpty()) {
            return;
        }
        // The first register becomes the selection, matching the highlight at position 0 set in
        // init.
        registerId = data.get(0).getRegisterId();
        registerName = data.get(0).getRegisterName();

        registerIdList = new ArrayList<>();
        registerIdList.add(registerId);

        //表格
        Map<String, Object> paramsMap = new HashMap<>();
        // Table query: timeInterval "60", start at 00:00:00 of the start label and end at 23:59:59
        // of the end label, so both whole days are covered; equal labels cover one full day.
        paramsMap.put("equipmentId", equipmentId);
        paramsMap.put("timeInterval", "60");
        paramsMap.put("registerIdList", registerIdList);
        paramsMap.put("startReceivingTime", tvStartTime.getText().toString() + " 00:00:00");
        paramsMap.put("endReceivingTime", tvEndTime.getText().toString() + " 23:59:59");
        mPresenter.findAppDataInfoList(JSON.toJSONString(paramsMap), false);
    }


    @Override
    public void getRegisterFail() {//获取属性列表失败
        // Clears the parameter grid and leaves registerId and registerIdList as they were.
        historyParamAdapter.setNewInstance(null);
    }

    @Override
    public void getHistoryDataListSucess(List<DataBean.Data> data) {//获取表格数据列表成功
        // registerName is read when the reply arrives, so the table is named after whatever
        // register is selected at that moment.
        dataAdapter.setNewInstance(data);
        dataAdapter.setRegisterName(registerName);
    }

    @Override
    public void getHistoryDataListFail() {//获取表格数据列表失败
        dataAdapter.setNewInstance(null);
    }

    @Override
    public void getLineChartSuccessful(CurveBean.Data data) {//获取曲线成功
        // A new manager is built for each reply and configures the same LineChart, labelled with
        // the first name in the chart data.
        LineChartImproveManager lineChartImproveManager = new LineChartImproveManager(lineChartImprove, data.getChartData().getName().get(0));
        lineChartImproveManager.showLineChart(data.getChartData().getSensor(), data, Color.parseColor("#20CE98"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_check_more:
                // The button text itself tells whether the grid is expanded.
                if (tvCheckMore.getText().toString().equals("查看更多")) {
                    historyParamAdapter.setNewInstance(dataParamAll);
                    tvCheckMore.setText("点击收起");
                } else {
                    // The first collapse trims the shared full list to eight items; later
                    // collapses find it already at eight or fewer, so, for example, 11 registers
                    // go back to 8.
                    if (dataParamShort != null && dataParamShort.size() > 8) {
                        dataParamShort = dataParamShort.subList(0, 8);
                    }
                    historyParamAdapter.setNewInstance(dataParamShort);
                    tvCheckMore.setText("查看更多");
                }
                break;
            case R.id.tv_data_select://数据
                rvList.setVisibility(View.VISIBLE);
                llDataTitle.setVisibility(View.VISIBLE);
                lineChartImprove.setVisibility(View.GONE);
                // The selected flag on tvDataSelect is the only record of the data/curve mode.
                // tv_search and onItemClick read it. It starts true, as the table loads first.
                tvDataSelect.setSelected(true);
                tvDataSelect.setBackgroundResource(R.drawable.shape_green_corner5);
                tvDataSelect.setTextColor(Color.parseColor("#ffffff"));
                tvQuxianSelect.setBackgroundResource(R.drawable.shape_white_corner5);
                tvQuxianSelect.setTextColor(Color.parseColor("#11AF7E"));

                // In the "198" branch the table already holds its fixed content, so switching tabs
                // only changes visibility.
                if (!SPUtils.getInstance().getString("userId").equals("198")){
                    //表格
                    Map<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("equipmentId", equipmentId);
                    paramsMap.put("timeInterval", "60");
                    paramsMap.put("registerIdList", registerIdList);
                    paramsMap.put("startReceivingTime", tvStartTime.getText().toString() + " 00:00:00");
                    paramsMap.put("endReceivingTime", tvEndTime.getText().toString() + " 23:59:59");
                    mPresenter.findAppDataInfoList(JSON.toJSONString(paramsMap), false);
                }
                break;
            case R.id.tv_quxian_select://曲线
                rvList.setVisibility(View.GONE);
                llDataTitle.setVisibility(View.GONE);
                lineChartImprove.setVisibility(View.VISIBLE);
                tvQuxianSelect.setBackgroundResource(R.drawable.shape_green_corner5);
                tvQuxianSelect.setTextColor(Color.parseColor("#ffffff"));
                tvDataSelect.setBackgroundResource(R.drawable.shape_white_corner5);
                tvDataSelect.setTextColor(Color.parseColor("#11AF7E"));
                tvDataSelect.setSelected(false);

                if (!SPUtils.getInstance().getString("userId").equals("198")){
                    //曲线
                    registerIdList = new ArrayList<>();
                    registerIdList.add(registerId);
                    Map<String, Object> paramsMapLineChart = new HashMap<>();
                    paramsMapLineChart.put("equipmentId", equipmentId);
                    paramsMapLineChart.put("timeInterval", "60");
                    paramsMapLineChart.put("registerIdList", registerIdList);
                    paramsMapLineChart.put("startReceivingTime", tvStartTime.getText().toString() + " 00:00:00");
                    paramsMapLineChart.put("endReceivingTime", tvEndTime.getText().toString() + " 23:59:59");
                    mPresenter.findChartDataInfoList(JSON.toJSONString(paramsMapLineChart));
                }else {
                   // The fixed branch redraws the local chart for the current selPosition.
                   initTestquxian();
                }
                break;
            case R.id.tv_start_time:
                // Each picker only updates its label; the new range is sent with the next query.
                pvTime.show();
                break;
            case R.id.tv_end_time:
                pvTime2.show();
                break;
            case R.id.tv_search://查询
                if (!SPUtils.getInstance().getString("userId").equals("198")){
                    // Re-runs whichever mode tvDataSelect records, using the current date labels
                    // and registerId; the restyling repeats the tab switch so the buttons match
                    // the mode.
                    if (tvDataSelect.isSelected()) {//已选中数据
                        rvList.setVisibility(View.VISIBLE);
                        llDataTitle.setVisibility(View.VISIBLE);
                        lineChartImprove.setVisibility(View.GONE);
                        tvDataSelect.setSelected(true);
                        tvDataSelect.setBackgroundResource(R.drawable.shape_green_corner5);
                        tvDataSelect.setTextColor(Color.parseColor("#ffffff"));
                        tvQuxianSelect.setBackgroundResource(R.drawable.shape_white_corner5);
                        tvQuxianSelect.setTextColor(Color.parseColor("#11AF7E"));

                        //表格
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("equipmentId", equipmentId);
                        paramsMap.put("timeInterval", "60");
                        paramsMap.put("registerIdList", registerIdList);
                        paramsMap.put("startReceivingTime", tvStartTime.getText().toString() + " 00:00:00");
                        paramsMap.put("endReceivingTime", tvEndTime.getText().toString() + " 23:59:59");
                        mPresenter.findAppDataInfoList(JSON.toJSONString(paramsMap), false);
                    } else {//已选中曲线
                        tvDataSelect.setSelected(false);
                        rvList.setVisibility(View.GONE);
                        llDataTitle.setVisibility(View.GONE);
                        lineChartImprove.setVisibility(View.VISIBLE);
                        tvQuxianSelect.setBackgroundResource(R.drawable.shape_green_corner5);
                        tvQuxianSelect.setTextColor(Color.parseColor("#ffffff"));
                        tvDataSelect.setBackgroundResource(R.drawable.shape_white_corner5);
                        tvDataSelect.setTextColor(Color.parseColor("#11AF7E"));

                        //曲线
                        registerIdList = new ArrayList<>();
                        registerIdList.add(registerId);
                        Map<String, Object> paramsMapLineChart = new HashMap<>();
                        paramsMapLineChart.put("equipmentId", equipmentId);
                        paramsMapLineChart.put("timeInterval", "60");
                        paramsMapLineChart.put("registerIdList", registerIdList);
                        paramsMapLineChart.put("startReceivingTime", tvStartTime.getText().toString() + " 00:00:00");
                        paramsMapLineChart.put("endReceivingTime", tvEndTime.getText().toString() + " 23:59:59");
                        mPresenter.findChartDataInfoList(JSON.toJSONString(paramsMapLineChart));
                    }
                }else {
                    // The fixed branch sends no request; it only shows the toast.
                    Toast.makeText(this,"数据已更新",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //测试
    private void initTestquxian() {
        // Four values per parameter, paired by index with the four time labels below. For type "0"
        // positions 0 to 4 have their own sets and higher positions share the last; for the other
        // type positions 0 to 4 have their own sets and 5 to 9 all share the last set.
        List<String> entries = new ArrayList<>();
        if (type.equals("0")){
            if (selPosition == 0) {
                entries.add("6.94");
                entries.add("8.23");
                entries.add("12.48");
                entries.add("7.33");
            }else if (selPosition == 1){
                entries.add("15.66");
                entries.add("21.34");
                entries.add("18.72");
                entries.add("14.96");
            }else if (selPosition == 2){
                entries.add("13.66");
                entries.add("15.26");
                entries.add("11.07");
                entries.add("10.28");
            }else if (selPosition == 3){
                entries.add("42");
                entries.add("39");
                entries.add("37");
                entries.add("48");
            }else if (selPosition == 4){
                entries.add("0.68");
                entries.add("2.98");
                entries.add("8.34");
                entries.add("5.01");
            }else {
                entries.add("441");
                entries.add("453");
                entries.add("498");
                entries.add("411");
            }
        }else {
            if (selPosition == 0) {
                entries.add("6.94");
                entries.add("6.04");
                entries.add("5.23");
                entries.add("5.04");
            }else if (selPosition == 1){
                entries.add("60");
                entries.add("65");
                entries.add("58");
                entries.add("67");
            }else if (selPosition == 2){
                entries.add("50");
                entries.add("58");
                entries.add("55");
                entries.add("62");
            }else if (selPosition == 3){
                entries.add("42");
                entries.add("39");
                entries.add("37");
                entries.add("48");
            }else if (selPosition == 4){
                entries.add("2.3");
                entries.add("4.7");
                entries.add("5.5");
                entries.add("2.1");
            }else {
                entries.add("998");
                entries.add("323");
                entries.add("876");
                entries.add("549");
            }
        }
        // Must have as many labels as entries: both lists hold four, so each value sits at 10:00,
        // 12:00, 14:00 or 16:00.
        List<String> dateList = new ArrayList<>();
        dateList.add("10:00");
        dateList.add("12:00");
        dateList.add("14:00");
        dateList.add("16:00");

        // Each call builds a new manager on the same chart, labelled "测试".
        LineChartImproveManager lineChartImproveManager = new LineChartImproveManager(lineChartImprove, "测试");
        lineChartImproveManager.showLineTestChart(entries, dateList, Color.parseColor("#20CE98"));
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {//参数选择
        // The position indexes the adapter's current data, which is either the first eight
        // registers or the full list depending on the expand state, so registerId comes from the
        // visible grid.
        historyParamAdapter.setPosition(i);
        registerId = historyParamAdapter.getData().get(i).getRegisterId();
        registerName = historyParamAdapter.getData().get(i).getRegisterName();

        registerIdList = new ArrayList<>();
        registerIdList.add(registerId);

        // Follows the mode recorded by tvDataSelect and sends a table or chart query for the newly
        // selected register with the current date labels.
        if (tvDataSelect.isSelected()) {//已选中数据
            rvList.setVisibility(View.VISIBLE);
            llDataTitle.setVisibility(View.VISIBLE);
            lineChartImprove.setVisibility(View.GONE);
            tvDataSelect.setSelected(true);
            tvDataSelect.setBackgroundResource(R.drawable.shape_green_corner5);
            tvDataSelect.setTextColor(Color.parseColor("#ffffff"));
            tvQuxianSelect.setBackgroundResource(R.drawable.shape_white_corner5);
            tvQuxianSelect.setTextColor(Color.parseColor("#11AF7E"));

            //表格
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("equipmentId", equipmentId);
            paramsMap.put("timeInterval", "60");
            paramsMap.put("registerIdList", registerIdList);
            paramsMap.put("startReceivingTime", tvStartTime.getText().toString() + " 00:00:00");
            paramsMap.put("endReceivingTime", tvEndTime.getText().toString() + " 23:59:59");
            mPresenter.findAppDataInfoList(JSON.toJSONString(paramsMap), false);
        } else {//已选中曲线
            tvDataSelect.setSelected(false);
            rvList.setVisibility(View.GONE);
            llDataTitle.setVisibility(View.GONE);
            lineChartImprove.setVisibility(View.VISIBLE);
            tvQuxianSelect.setBackgroundResource(R.drawable.shape_green_corner5);
            tvQuxianSelect.setTextColor(Color.parseColor("#ffffff"));
            tvDataSelect.setBackgroundResource(R.drawable.shape_white_corner5);
            tvDataSelect.setTextColor(Color.parseColor("#11AF7E"));

            //曲线
            registerIdList = new ArrayList<>();
            registerIdList.add(registerId);
            Map<String, Object> paramsMapLineChart = new HashMap<>();
            paramsMapLineChart.put("equipmentId", equipmentId);
            paramsMapLineChart.put("timeInterval", "60");
            paramsMapLineChart.put("registerIdList", registerIdList);
            paramsMapLineChart.put("startReceivingTime", tvStartTime.getText().toString() + " 00:00:00");
            paramsMapLineChart.put("endReceivingTime", tvEndTime.getText().toString() + " 23:59:59");
            mPresenter.findChartDataInfoList(JSON.toJSONString(paramsMapLineChart));
        }
    }
}
