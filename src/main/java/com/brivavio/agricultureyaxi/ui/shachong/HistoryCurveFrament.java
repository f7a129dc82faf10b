/*
 * Draws history data for one device either as a grouped bar chart with three series per x-axis
 * label, or, when the stored userId string is exactly "198", as a line chart of two hard-coded
 * points chosen by the intent's "type" extra. onCreateView inflates the layout and calls init,
 * which sets up whichever chart applies. The host then calls setDataParam with a device code and a
 * day range. Outside the "198" case this posts a JSON query, and a response with code 200 is drawn
 * by getHistoryCharSucess into the bar chart that init configured, so init has to run before a
 * successful response arrives.
 */
package com.brivavio.agricultureyaxi.ui.shachong;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.base.BaseFragment;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.ShaChongCharBean;
import com.brivavio.agricultureyaxi.utils.LineChartImproveManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryCurveFrament extends BaseFragment {

    private View view;
    private String deviceCode = "";
    private String startTime;
    private String endTime;
    /**
     * Sent with every chart query and never changed in this class, so the chart always asks for
     * page 1 with 10 items.
     */
    private int page=1;
    private int size=10;
    /**
     * Set only outside the "198" case and null otherwise; every path that uses it is behind that
     * same userId check.
     */
    private BarChart mChart;
    private LineChart mChart2;
    private XAxis xAxis;
    private YAxis leftAxis;
    /**
     * Read from the host activity's intent in init: "0" picks the y values 15 and 12, and any
     * other value picks 5 and 8.
     */
    private String type="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frg_histrory_curve, container, false);
        init();
        return view;
    }

    private void init() {
        type=getActivity().getIntent().getStringExtra("type");
        // Only the exact stored string "198" takes the line-chart branch; any other userId
        // configures the bar chart and enables queries.
        if(!SPUtils.getInstance().getString("userId").equals("198")){
            mChart = view.findViewById(R.id.lineChart_improve);
            mChart.setPinchZoom(false);
            mChart.setDrawBarShadow(false);
            mChart.setDrawGridBackground(false);
            Legend legend = mChart.getLegend();
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            legend.setOrientation(Legend.LegendOrientation.VERTICAL);
            legend.setDrawInside(true);
            legend.setYOffset(0f);
            legend.setXOffset(10f);
            legend.setYEntrySpace(0f);
            legend.setTextSize(8f);
            xAxis = mChart.getXAxis();
            xAxis.setGranularity(1f);
            xAxis.setDrawGridLines(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // Centered labels land in the middle of each bar group, because groupBars lays the
            // groups out one x unit apart.
            xAxis.setCenterAxisLabels(true);
            leftAxis = mChart.getAxisLeft();
            leftAxis.setValueFormatter(new LargeValueFormatter());
            leftAxis.setDrawGridLines(false);
            // The zero floor plus 35% headroom above the tallest bar leave space at the top, where
            // the legend is drawn inside the chart.
            leftAxis.setSpaceTop(35f);
            leftAxis.setAxisMinimum(0f);
            mChart.getAxisRight().setEnabled(false);
        }else{
            mChart2 = view.findViewById(R.id.lineChart_improve2);
            // Two points are drawn in one color, labelled "15:18" and "22:47" on the x axis, with
            // y values that depend only on type.
            List mYValues = new ArrayList();
            if(type.equals("0")){
                mYValues.add("15");
                mYValues.add("12");
            }else{
                mYValues.add("5");
                mYValues.add("8");
            }
            List mXValues = new ArrayList();
            mXValues.add("15:18");
            mXValues.add("22:47");
            //创建图表工具对象
            LineChartImproveManager mLineChartImproveManager = new LineChartImproveManager(mChart2, "杀虫");
            //显示走势图
            //设置图表数据
            mLineChartImproveManager.showLineTestChart(mYValues, mXValues, Color.parseColor("#20CE98"));
        }

    }

    /**
     * Stores the range and posts the chart query. In the "198" case it does nothing, so the
     * hard-coded line chart drawn in init stays as it is. Dates must be yyyy-MM-dd text because
     * the times of day are appended to them.
     */
    public void setDataParam(String deviceCode, String startTime, String endTime){
        if(!SPUtils.getInstance().getString("userId").equals("198")){
            this.deviceCode=deviceCode;
            this.startTime=startTime;
            this.endTime=endTime;
            Map<String, Object> param = new HashMap<>();
            param.put("deviceCode", deviceCode);
            // The range spans whole days: the start day from 00:00:00 to the end day's 23:59:59.
            param.put("startTime", startTime+" 00:00:00");
            param.put("endTime", endTime+" 23:59:59");
            param.put("page", page);
            param.put("size", size);
            getCQ8BugStatisticsChart(JSON.toJSONString(param));
        }
    }

    /**
     * Posts the JSON body. Code 200 sends the data to getHistoryCharSucess and any other code goes
     * to getHistoryDataChar. On error the callback's base handling runs and the chart keeps what
     * it showed before.
     */
    private void getCQ8BugStatisticsChart(String jsonString) {
        OkGo.<String>post("https://agri-service.example:8084/aReportSituation/getCQ8BugStatisticsChart")
                .upJson(jsonString)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ShaChongCharBean shaChongCharBean = JSON.parseObject(response.body(), ShaChongCharBean.class);
                        if (shaChongCharBean.getCode() == 200) {
                            getHistoryCharSucess(shaChongCharBean.getData());
                        } else {
                            getHistoryDataChar();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    private void getHistoryDataChar() {

    }

    /*
         *
         * 显示柱状图数据
         * */
    private void getHistoryCharSucess(ShaChongCharBean.Data data) {

        // The axis names label the x positions by index, so entry i of every series lines up with
        // the i-th name.
        mChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(data.getAxisName()));
        //设置显示个数
        mChart.getXAxis().setLabelCount(6);
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        ArrayList<BarEntry> yVals2 = new ArrayList<>();
        ArrayList<BarEntry> yVals3 = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        // The loop length comes from the axis names. Each of the first three sensor series must
        // therefore hold at least that many values, and each value must parse with
        // Float.parseFloat, which throws NumberFormatException on non-numeric text. Sensors 0, 1
        // and 2 feed the first, second and third bar set.
        for (int i = 0; i < data.getAxisName().size(); i++) {
            yVals1.add(new BarEntry(i, Float.parseFloat(data.getChartData().getSensor().get(0).getData().get(i))));
            yVals2.add(new BarEntry(i, Float.parseFloat(data.getChartData().getSensor().get(1).getData().get(i))));
            yVals3.add(new BarEntry(i, Float.parseFloat(data.getChartData().getSensor().get(2).getData().get(i))));
        }

        BarDataSet set1, set2, set3;
        // A repeat query keeps the three existing sets, with their labels and colors, and swaps
        // only their values. The casts to indexes 0 to 2 hold because this method is the only
        // place that sets chart data, and it always does so with three BarDataSets.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set2 = (BarDataSet) mChart.getData().getDataSetByIndex(1);
            set3 = (BarDataSet) mChart.getData().getDataSetByIndex(2);
            set1.setValues(yVals1);
            set2.setValues(yVals2);
            set3.setValues(yVals3);
            // Both notifications are needed: the data recomputes its min and max, then the chart
            // recomputes its axes from that data.
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // create 3 datasets
            set1 = new BarDataSet(yVals1, "温度");
            set1.setColor(Color.rgb(0,153,255));
            set2 = new BarDataSet(yVals2, "湿度");
            set2.setColor(Color.rgb(255,153,102));
            set3 = new BarDataSet(yVals3, "杀虫量");
            set3.setColor(Color.rgb(51,153,153));

            BarData data2 = new BarData(set1,set2,set3);
            data2.setValueFormatter(new LargeValueFormatter()); //大数值格式化
            mChart.setData(data2);
        }

        // 自定义设置x轴坐标最小坐标0，最大坐标
        mChart.getBarData().setBarWidth(0.2f); //设置每个柱的宽度，为组内比重
        mChart.getBarData().setValueTextSize(7); //设置柱状图上字体的大小
        // The x range runs from 0 to group width times label count. For example, 7 axis names give
        // a group width of 1.0 and an axis maximum of 7.0.
        mChart.getXAxis().setAxisMinimum(0);
        // With 3 sets, bar width 0.2, bar space 0.05 and group space 0.25, one group is 3 × (0.2 +
        // 0.05) + 0.25 = 1.0 wide. So the axis holds one group per axis name.
        mChart.getXAxis().setAxisMaximum(0 + mChart.getBarData().getGroupWidth(0.25f, 0.05f) * data.getAxisName().size());
        //设置分组：起始位置、组间距、柱间距
        mChart.groupBars(0f, 0.25f, 0.05f);
        // groupBars moves the bars to their final x positions, so the redraw comes after it.
        mChart.invalidate();

    }
}
