/*
 * Shows one device's history readings as a table or as a line chart, over a day range chosen with
 * two date pickers. For most users, init asks the presenter for the device's registers, and
 * getNewDataSuccessFul fills the register grid. It then selects the first register and requests
 * its table rows. Register clicks, the two tab buttons and search reuse the shared equipmentId,
 * registerId and date-label texts to build the same JSON query for table or chart data. When the
 * stored userId equals "198", no request is sent: a ten-cell grid, table label and chart come from
 * fixed names and values chosen by type and selPosition.
 */
package com.brivavio.agricultureyaxi.ui.control;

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
import com.brivavio.agricultureyaxi.adapter.HistoryParamAdapter;
import com.brivavio.agricultureyaxi.adapter.ShangQingDataTestAdapter;
import com.brivavio.agricultureyaxi.adapter.ShangQingHistoryParamTestAdapter;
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

public class ShangQingHistoryDataActivity extends BaseMvpActivity<HistoryDataContract.HistoryDataPresenter> implements HistoryDataContract.HistoryDataView, View.OnClickListener, OnItemClickListener {
    /**
     * Read from the intent in init; sent as equipmentId in every data query and wrapped in
     * equipmentIdList for the register lookup.
     */
    private String equipmentId = "";
    private String equipmentName = "";
    private LinearLayoutCompat llDataTitle;
    private AppCompatTextView tvCheckMore, tvDataSelect, tvQuxianSelect, tvSearch;
    private RecyclerView rvEqipment, rvList;
    private HistoryParamAdapter historyParamAdapter;
    private ShangQingDataTestAdapter dataTestAdapter;
    /**
     * dataParamAll keeps the full register list from the last reply, and dataParamShort starts as
     * the same list object; the collapse branch of onClick cuts dataParamShort to its first eight
     * entries.
     */
    private List<FindNewestBean.Data> dataParamAll, dataParamShort;
    /**
     * Index of the selected register cell, starting at 0; in the "198" branch it picks both the
     * table's register name and the chart values.
     */
    private int selPosition = 0;
    private LineChart lineChartImprove;
    private AppCompatTextView tvStartTime, tvEndTime;
    /**
     * pvTime writes only the start-date label and pvTime2 only the end-date label; picking a date
     * sends no query by itself.
     */
    private TimePickerView pvTime, pvTime2;
    private List<String> equipmentIdList;
    /**
     * The selected register; every query wraps it in a fresh single-item registerIdList, and
     * registerName labels the table rows.
     */
    private int registerId;
    private String registerName = "";
    private List<Integer> registerIdList;
    private DataAdapter dataAdapter;
    private LinearLayoutManager manager;
    /**
     * Read only in the "198" branch: "0" selects the soil register names and values, and any other
     * value selects the air and weather set.
     */
    private String type = "";
    @Override
    protected HistoryDataContract.HistoryDataPresenter createPresenter() {
        return new HistoryDataPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_history_data;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        tvTitle.setText("历史数据");
        ivBack.setOnClickListener(this);
        equipmentId = getIntent().getStringExtra("equipmentId");
        equipmentName = getIntent().getStringExtra("equipmentName");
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
        // Hidden because the table tab is the active one at start.
        lineChartImprove.setVisibility(View.GONE);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        initPickerView();
        // Register cells are laid out four per row, so ten cells take three rows.
        rvEqipment.setLayoutManager(new GridLayoutManager(this, 4));
        equipmentIdList = new ArrayList<>();
        equipmentIdList.add(equipmentId);
        // The end label defaults to today and the start label to one day earlier, both in
        // yyyy-MM-dd. Queries append 00:00:00 and 23:59:59, so the default range covers two whole
        // calendar days.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        tvEndTime.setText(format.format(date));
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Calendar.add rolls across month and year ends, so on the 1st of a month the start
        // becomes the last day of the previous month.
        cal.add(Calendar.DAY_OF_MONTH, -1);
        tvStartTime.setText(df.format(cal.getTime()));
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        if(SPUtils.getInstance().getString("userId").equals("198")){
            type = getIntent().getStringExtra("type");
            tvCheckMore.setVisibility(View.GONE);
            // Ten entries give ten grid cells, matching the ten register names listed per type
            // below; the same list also backs the table adapter.
            List<String> list = new ArrayList<>();
            list.add("");
            list.add("");
            list.add("");
            list.add("");
            list.add("");
            list.add("");
            list.add("");
            list.add("");
            list.add("");
            list.add("");
            ShangQingHistoryParamTestAdapter historyParamTestAdapter = new ShangQingHistoryParamTestAdapter(this, R.layout.item_history_param,list,type);
            rvEqipment.setAdapter(historyParamTestAdapter);
            // Each click records selPosition and puts a new table adapter in place with the
            // register name for that index. It then redraws the chart, so table and chart always
            // follow the clicked cell.
            historyParamTestAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                    historyParamTestAdapter.setPosition(i);
                    selPosition = i;
                    dataTestAdapter = new ShangQingDataTestAdapter(R.layout.item_data,list, type);
                    rvList.setAdapter(dataTestAdapter);
                    // Type "0" maps indexes 0 to 9 to soil temperatures and humidities, nitrogen,
                    // phosphorus, potassium and conductivity; for example, index 6 labels the
                    // table "土壤氮含量".
                    if(type.equals("0")) {
                        if (i == 0) {
                            dataTestAdapter.setRegisterName("土壤1温度");
                        } else if (i == 1) {
                            dataTestAdapter.setRegisterName("土壤1湿度");
                        } else if (i == 2) {
                            dataTestAdapter.setRegisterName("土壤2温度");
                        } else if (i == 3) {
                            dataTestAdapter.setRegisterName("土壤2湿度");
                        } else if (i == 4) {
                            dataTestAdapter.setRegisterName("土壤3温度");
                        } else if (i == 5) {
                            dataTestAdapter.setRegisterName("土壤3湿度");
                        }  else if (i == 6) {
                            dataTestAdapter.setRegisterName("土壤氮含量");
                        } else if (i == 7) {
                            dataTestAdapter.setRegisterName("土壤磷含量");
                        }  else if (i == 8) {
                            dataTestAdapter.setRegisterName("土壤钾含量");
                        }else if (i == 9) {
                            dataTestAdapter.setRegisterName("电导率");
                        }
                    }else {
                        if (i == 0){
                            dataTestAdapter.setRegisterName("空气温度");
                        } else if (i == 1) {
                            dataTestAdapter.setRegisterName("空气湿度");
                        }else if (i == 2) {
                            dataTestAdapter.setRegisterName("风速");
                        }else if (i == 3) {
                            dataTestAdapter.setRegisterName("风向");
                        }else if (i == 4) {
                            dataTestAdapter.setRegisterName("大气压力");
                        }else if (i == 5) {
                            dataTestAdapter.setRegisterName("雨量");
                        }else if (i == 6) {
                            dataTestAdapter.setRegisterName("二氧化碳");
                        }else if (i == 7) {
                            dataTestAdapter.setRegisterName("日照时数");
                        }else if (i == 8) {
                            dataTestAdapter.setRegisterName("PM2.5");
                        }else if (i == 9) {
                            dataTestAdapter.setRegisterName("PM10");
                        }
                    }
                    dataTestAdapter.notifyDataSetChanged();
                    initTestquxian();
                }
            });
            // The starting state repeats what a click at selPosition 0 does: cell 0 is
            // highlighted, the table carries the first name, and the chart is drawn while still
            // hidden.
            historyParamTestAdapter.setPosition(selPosition);
            dataTestAdapter = new ShangQingDataTestAdapter(R.layout.item_data,list,type);
            rvList.setAdapter(dataTestAdapter);
            if(type.equals("0")) {
                if(selPosition == 0){
                    dataTestAdapter.setRegisterName("土壤1温度");
                }else if(selPosition == 1){
                    dataTestAdapter.setRegisterName("土壤1湿度");
                }else if(selPosition == 2){
                    dataTestAdapter.setRegisterName("土壤2温度");
                }else if(selPosition == 3){
                    dataTestAdapter.setRegisterName("土壤2湿度");
                }else if(selPosition == 4){
                    dataTestAdapter.setRegisterName("土壤3温度");
                }else if(selPosition == 5){
                    dataTestAdapter.setRegisterName("土壤3湿度");
                }else if(selPosition == 6){
                    dataTestAdapter.setRegisterName("土壤氮含量");
                }else if(selPosition == 7){
                    dataTestAdapter.setRegisterName("土壤磷含量");
                }else if(selPosition == 8){
                    dataTestAdapter.setRegisterName("土壤钾含量");
                }else if(selPosition == 9){
                    dataTestAdapter.setRegisterName("电导率");
                }
            }else {
                if (selPosition == 0){
                    dataTestAdapter.setRegisterName("空气温度");
                } else if (selPosition == 1) {
                    dataTestAdapter.setRegisterName("空气湿度");
                }else if (selPosition == 2) {
                    dataTestAdapter.setRegisterName("风速");
                }else if (selPosition == 3) {
                    dataTestAdapter.setRegisterName("风向");
                }else if (selPosition == 4) {
                    dataTestAdapter.setRegisterName("大气压力");
                }else if (selPosition == 5) {
                    dataTestAdapter.setRegisterName("雨量");
                }else if (selPosition == 6) {
                    dataTestAdapter.setRegisterName("二氧化碳");
                }else if (selPosition == 7) {
                    dataTestAdapter.setRegisterName("日照时数");
                }else if (selPosition == 8) {
                    dataTestAdapter.setRegisterName("PM2.5");
                }else if (selPosition == 9) {
                    dataTestAdapter.setRegisterName("PM10");
                }
            }
            initTestquxian();
        }else {
            // The grid starts empty and is filled only when the register list arrives.
            historyParamAdapter = new HistoryParamAdapter(this, R.layout.item_history_param, new ArrayList<>());
            rvEqipment.setAdapter(historyParamAdapter);
            historyParamAdapter.setOnItemClickListener(this);
            historyParamAdapter.setPosition(selPosition);
            // The lookup body carries realTimeType "0", identify "1" and a one-item
            // equipmentIdList holding this screen's equipmentId.
            Map<String, Object> params = new HashMap<>();
            params.put("realTimeType", "0");
            params.put("identify", "1");
            params.put("equipmentIdList", equipmentIdList);
            mPresenter.findRegisterInfoList(JSON.toJSONString(params));
            dataAdapter = new DataAdapter(R.layout.item_data, new ArrayList<>());
            rvList.setAdapter(dataAdapter);
        }
    }

    /**
     * Both pickers show only year, month and day; the last three flags of the boolean array switch
     * off hour, minute and second. Each picker only rewrites its own label.
     */
    private void initPickerView() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                tvStartTime.setText(format.format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvTime2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                tvEndTime.setText(format.format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .build();
    }

    @Override
    public void getNewDataSuccessFul(List<FindNewestBean.Data> data) {
        dataParamAll = data;
        dataParamShort = data;
        if (data.size() > 8) {
            tvCheckMore.setText("查看更多");
            tvCheckMore.setVisibility(View.VISIBLE);
            // subList returns a view of the same list, so the grid shows the first eight without a
            // copy.
            data = data.subList(0, 8);
        } else {
            tvCheckMore.setVisibility(View.GONE);
        }
        historyParamAdapter.setNewInstance(data);
        // The first entry matches the cell highlighted by setPosition(selPosition) in init, where
        // selPosition is still 0.
        registerId = data.get(0).getRegisterId();
        registerName = data.get(0).getRegisterName();
        registerIdList = new ArrayList<>();
        registerIdList.add(registerId);
        Map<String, Object> params = new HashMap<>();
        params.put("equipmentId", equipmentId);
        params.put("timeInterval", "60");
        params.put("registerIdList", registerIdList);
        // Widens the date labels to whole days; a start label D becomes "D 00:00:00" and an end
        // label D becomes "D 23:59:59".
        params.put("startReceivingTime", tvStartTime.getText() + " 00:00:00");
        params.put("endReceivingTime", tvEndTime.getText() + " 23:59:59");
        mPresenter.findAppDataInfoList(JSON.toJSONString(params), false);
    }

    @Override
    public void getRegisterFail() {
        // Clears the register grid when the lookup fails.
        historyParamAdapter.setNewInstance(null);
    }

    @Override
    public void getHistoryDataListSucess(List<DataBean.Data> data) {
        dataAdapter.setNewInstance(data);
        dataAdapter.setRegisterName(registerName);
    }

    @Override
    public void getHistoryDataListFail() {
        dataAdapter.setNewInstance(null);
    }

    @Override
    public void getLineChartSuccessful(CurveBean.Data data) {
        // The chart title is the first entry of the reply's name list, and the sensor series is
        // drawn in green.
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
                // The button text holds the toggle state. "查看更多" shows every register and switches
                // the text to "点击收起" (collapse). Any other text shows the first eight and switches
                // back.
                if (tvCheckMore.getText().toString().equals("查看更多")) {
                    historyParamAdapter.setNewInstance(dataParamAll);
                    tvCheckMore.setText("点击收起");
                } else {
                    if (dataParamShort != null && dataParamShort.size() > 8) {
                        dataParamShort = dataParamShort.subList(0, 8);
                    }
                    historyParamAdapter.setNewInstance(dataParamShort);
                    tvCheckMore.setText("查看更多");
                }
                break;
            case R.id.tv_data_select:
                // Table tab: shows the list and its header, hides the chart, and swaps the green
                // and white styles. For users other than "198" it reloads the table for the
                // current register and range.
                rvList.setVisibility(View.VISIBLE);
                llDataTitle.setVisibility(View.VISIBLE);
                lineChartImprove.setVisibility(View.GONE);
                tvDataSelect.setSelected(true);
                tvDataSelect.setBackgroundResource(R.drawable.shape_green_corner5);
                tvDataSelect.setTextColor(Color.parseColor("#ffffff"));
                tvQuxianSelect.setBackgroundResource(R.drawable.shape_white_corner5);
                tvQuxianSelect.setTextColor(Color.parseColor("#11AF7E"));
                if(!SPUtils.getInstance().getString("userId").equals("198")) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("equipmentId", equipmentId);
                    params.put("timeInterval", "60");
                    params.put("registerIdList", registerIdList);
                    params.put("startReceivingTime", tvStartTime.getText() + " 00:00:00");
                    params.put("endReceivingTime", tvEndTime.getText() + " 23:59:59");
                    mPresenter.findAppDataInfoList(JSON.toJSONString(params), false);
                }
                break;
            case R.id.tv_quxian_select:
                // Chart tab: clearing the data tab's selected flag makes search refresh the chart
                // afterwards.
                rvList.setVisibility(View.GONE);
                llDataTitle.setVisibility(View.GONE);
                lineChartImprove.setVisibility(View.VISIBLE);
                tvQuxianSelect.setBackgroundResource(R.drawable.shape_green_corner5);
                tvQuxianSelect.setTextColor(Color.parseColor("#ffffff"));
                tvDataSelect.setBackgroundResource(R.drawable.shape_white_corner5);
                tvDataSelect.setTextColor(Color.parseColor("#11AF7E"));
                tvDataSelect.setSelected(false);
                // Other users get a chart query for the current register; "198" redraws the fixed
                // chart.
                if(!SPUtils.getInstance().getString("userId").equals("198")) {
                    registerIdList = new ArrayList<>();
                    registerIdList.add(registerId);
                    Map<String, Object> params = new HashMap<>();
                    params.put("equipmentId", equipmentId);
                    params.put("timeInterval", "60");
                    params.put("registerIdList", registerIdList);
                    params.put("startReceivingTime", tvStartTime.getText() + " 00:00:00");
                    params.put("endReceivingTime", tvEndTime.getText() + " 23:59:59");
                    mPresenter.findChartDataInfoList(JSON.toJSONString(params));
                }else {
                    initTestquxian();
                }
                break;
            case R.id.tv_start_time:
                pvTime.show();
                break;
            case R.id.tv_end_time:
                pvTime2.show();
                break;
            case R.id.tv_search:
                // For "198", search only shows a "数据已更新" (data updated) toast. Otherwise the data
                // tab's selected flag picks which view is restyled and which query is sent again.
                if (SPUtils.getInstance().getString("userId").equals("198")) {
                    Toast.makeText(this, "数据已更新", Toast.LENGTH_SHORT).show();
                } else {
                    if (tvDataSelect.isSelected()) {
                        rvList.setVisibility(View.VISIBLE);
                        llDataTitle.setVisibility(View.VISIBLE);
                        lineChartImprove.setVisibility(View.GONE);
                        tvDataSelect.setBackgroundResource(R.drawable.shape_green_corner5);
                        tvDataSelect.setTextColor(Color.parseColor("#ffffff"));
                        tvQuxianSelect.setBackgroundResource(R.drawable.shape_white_corner5);
                        tvQuxianSelect.setTextColor(Color.parseColor("#11AF7E"));
                        Map<String, Object> params = new HashMap<>();
                        params.put("equipmentId", equipmentId);
                        params.put("timeInterval", "60");
                        params.put("registerIdList", registerIdList);
                        params.put("startReceivingTime", tvStartTime.getText() + " 00:00:00");
                        params.put("endReceivingTime", tvEndTime.getText() + " 23:59:59");
                        mPresenter.findAppDataInfoList(JSON.toJSONString(params), false);
                    } else {
                        rvList.setVisibility(View.GONE);
                        llDataTitle.setVisibility(View.GONE);
                        lineChartImprove.setVisibility(View.VISIBLE);
                        tvQuxianSelect.setBackgroundResource(R.drawable.shape_green_corner5);
                        tvQuxianSelect.setTextColor(Color.parseColor("#ffffff"));
                        tvDataSelect.setBackgroundResource(R.drawable.shape_white_corner5);
                        tvDataSelect.setTextColor(Color.parseColor("#11AF7E"));
                        registerIdList = new ArrayList<>();
                        registerIdList.add(registerId);
                        Map<String, Object> params = new HashMap<>();
                        params.put("equipmentId", equipmentId);
                        params.put("timeInterval", "60");
                        params.put("registerIdList", registerIdList);
                        params.put("startReceivingTime", tvStartTime.getText() + " 00:00:00");
                        params.put("endReceivingTime", tvEndTime.getText() + " 23:59:59");
                        mPresenter.findChartDataInfoList(JSON.toJSONString(params));
                    }
                }
                break;
        }
    }

    /**
     * Draws four fixed points at 10:00, 12:00, 14:00 and 16:00, chosen by type and selPosition.
     * Indexes 0 to 4 each have their own values, and any higher index uses the last set. For
     * example, selPosition 7 under type "0" plots 441, 453, 498 and 411. The values are passed as
     * strings to showLineTestChart.
     */
    private void initTestquxian(){
        List<String> dataName = new ArrayList<>();
        if(type.equals("0")) {
            if (selPosition == 0) {
                dataName.add("6.94");
                dataName.add("8.23");
                dataName.add("12.48");
                dataName.add("7.33");
            } else if (selPosition == 1) {
                dataName.add("15.66");
                dataName.add("21.34");
                dataName.add("18.72");
                dataName.add("14.96");
            } else if (selPosition == 2) {
                dataName.add("13.66");
                dataName.add("15.26");
                dataName.add("11.07");
                dataName.add("10.28");
            } else if (selPosition == 3) {
                dataName.add("42");
                dataName.add("39");
                dataName.add("37");
                dataName.add("48");
            } else if (selPosition == 4) {
                dataName.add("0.68");
                dataName.add("2.98");
                dataName.add("8.34");
                dataName.add("5.01");
            } else {
                dataName.add("441");
                dataName.add("453");
                dataName.add("498");
                dataName.add("411");
            }
        }else {
            if (selPosition == 0) {
                dataName.add("6.94");
                dataName.add("6.04");
                dataName.add("5.23");
                dataName.add("5.04");
            } else if (selPosition == 1) {
                dataName.add("60");
                dataName.add("65");
                dataName.add("58");
                dataName.add("67");
            } else if (selPosition == 2) {
                dataName.add("50");
                dataName.add("58");
                dataName.add("55");
                dataName.add("62");
            } else if (selPosition == 3) {
                dataName.add("42");
                dataName.add("39");
                dataName.add("37");
                dataName.add("48");
            } else if (selPosition == 4) {
                dataName.add("2.3");
                dataName.add("4.7");
                dataName.add("5.5");
                dataName.add("2.1");
            } else {
                dataName.add("998");
                dataName.add("323");
                dataName.add("876");
                dataName.add("549");
            }
        }
        List<String> xAxis = new ArrayList<>();
        xAxis.add("10:00");
        xAxis.add("12:00");
        xAxis.add("14:00");
        xAxis.add("16:00");
        LineChartImproveManager lineChartImproveManager = new LineChartImproveManager(lineChartImprove, "测试");
        lineChartImproveManager.showLineTestChart(dataName, xAxis, Color.parseColor("#20CE98"));
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
        historyParamAdapter.setPosition(i);
        registerId = historyParamAdapter.getData().get(i).getRegisterId();
        registerName = historyParamAdapter.getData().get(i).getRegisterName();
        // A new single-item list replaces the old one, so each query carries just the clicked
        // register.
        registerIdList = new ArrayList<>();
        registerIdList.add(registerId);
        Map<String, Object> params = new HashMap<>();
        params.put("equipmentId", equipmentId);
        params.put("timeInterval", "60");
        params.put("registerIdList", registerIdList);
        params.put("startReceivingTime", tvStartTime.getText() + " 00:00:00");
        params.put("endReceivingTime", tvEndTime.getText() + " 23:59:59");
        mPresenter.findAppDataInfoList(JSON.toJSONString(params), false);
    }
}
