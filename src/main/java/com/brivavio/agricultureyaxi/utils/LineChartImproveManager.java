/*
 * Wraps one MPAndroidChart LineChart. The constructor caches its axes and applies a fixed style:
 * white background, dashed grid, x axis at the bottom, right axis hidden, legend at bottom right,
 * a value marker and 500 ms animations. Callers then feed series through one of the show methods
 * and adjust axes, limit lines, description or fill afterwards. Each show method turns list
 * positions into x values 0, 1, 2…, builds LineDataSets styled by initLineDataSet and replaces the
 * chart's data through setData, leaving the redraw to the caller. The axis setters change the
 * cached axis objects, so their settings stay on the chart across later show calls until
 * overwritten.
 */
package com.brivavio.agricultureyaxi.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.brivavio.agricultureyaxi.application.MyApplication;
import com.brivavio.agricultureyaxi.bean.CurveBean;
import com.brivavio.agricultureyaxi.view.ChemicalsTrendMarker;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LineChartImproveManager {
    /**
     * Chart that every method configures; set once in the constructor.
     */
    private LineChart lineChart;
    /**
     * Axis objects taken from lineChart and kept, so setters change the chart's own axes directly;
     * rightYAxis is hidden by initChart but still receives the same range in setYAxisData.
     */
    private YAxis leftYAxis;
    private YAxis rightYAxis;
    private XAxis xAxis;
    private Legend legend;
    private LimitLine limitLine;

    //传递一个LineChart初始化
    public LineChartImproveManager(LineChart lineChart, String unit) {
        // The axis fields are assigned here and again inside initChart from the same chart, so
        // they point at the chart's own axes before any setter runs.
        this.lineChart = lineChart;
        leftYAxis = lineChart.getAxisLeft();
        rightYAxis = lineChart.getAxisRight();
        xAxis = lineChart.getXAxis();
        initChart(lineChart, unit);
    }

    /**
     * 初始化LineChart
     *
     * @param lineChart
     */
    private void initChart(LineChart lineChart, String unit) {

        lineChart.setDrawGridBackground(false);
        lineChart.setBackgroundColor(Color.WHITE);
        //不显示边界
        lineChart.setDrawBorders(false);

        //设置交互与动画效果
        lineChart.setDragEnabled(true);
        // Drag and pinch-scale stay on while double-tap zoom is off, so a double tap does not
        // change the zoom level.
        lineChart.setScaleEnabled(true);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setTouchEnabled(true);
        // The popup shown on a touched point is built with the application context and the unit
        // string given to the constructor, and is linked to this chart before being installed.
        ChemicalsTrendMarker mv = new ChemicalsTrendMarker(MyApplication.getApplication(), unit);
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);
        // Both 500 ms animations start here at construction, before any data has been set.
        lineChart.animateY(500);
        lineChart.animateX(500);

        //折线图例 标签 设置
        Description description = new Description();
        // A disabled Description keeps the default description text from being drawn;
        // setDescription later replaces this object.
        description.setEnabled(false);
        lineChart.setDescription(description);


        //获取x轴
        xAxis = lineChart.getXAxis();
        leftYAxis = lineChart.getAxisLeft();
        rightYAxis = lineChart.getAxisRight();

        xAxis.setDrawGridLines(true);
        rightYAxis.setDrawGridLines(false);
        leftYAxis.setDrawGridLines(true);
        // Both grids use the same dash pattern: 10 on, 10 off, phase 0.
        leftYAxis.enableGridDashedLine(10, 10, 0);
        xAxis.enableGridDashedLine(10, 10, 0);

        rightYAxis.setEnabled(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The x axis starts at 0 to match the entry indices the show methods produce; granularity
        // 1 keeps labels on whole indices, which the label formatters cast to int list positions.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        // The y axes start at 0, so negative values sit below the visible range unless
        // setYAxisData lowers the minimum.
        leftYAxis.setAxisMinimum(0f);
        rightYAxis.setAxisMinimum(0f);

        legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);//设置图例的形状
        legend.setTextSize(11f);//设置字号
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//设置底部显示
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);//设置靠右显示
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);//设置水平显示
        legend.setDrawInside(false);
        legend.setEnabled(true);//显示图例
    }

    /**
     * 初始化LineDataSet
     *
     * @param dataSet   LineDataSet
     * @param color     颜色
     * @param lineModel 线条模式
     */
    private void initLineDataSet(LineDataSet dataSet, int color, LineDataSet.Mode lineModel) {
        //线条颜色
        dataSet.setColor(color);
        //圆圈颜色
        dataSet.setCircleColor(color);
        //宽度
        dataSet.setLineWidth(2f);
        //圆圈的大小
        dataSet.setCircleRadius(3f);
        //是否绘制坐标点
        dataSet.setDrawCircles(true);
        //是否绘制数值
        dataSet.setDrawValues(false);

        //设置空心圆
        dataSet.setDrawCircleHole(true);

        //设置折线上显示数据的文字大小
        dataSet.setValueTextSize(10f);

        //设置折线图填充(即折线图颜色下部的颜色)
        dataSet.setDrawFilled(true);
        // The fill uses the line color; setChartFillDrawable or setChartFillColor can later change
        // it for the first data set.
        dataSet.setFillColor(color);
        //图例线条宽度
        dataSet.setFormLineWidth(1f);

        //图例大小
        dataSet.setFormSize(15.f);
        //图例线条的虚线效果
        dataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        // The highlight line drawn at a touched point uses a dash of 10 on, 5 off.
        dataSet.enableDashedHighlightLine(10f, 5f, 0f);
        // A null mode gives a cubic Bézier curve with intensity 0.9; any other mode is used as
        // given.
        if (lineModel == null) {
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER); //a cubic curve using a Bezier curve
            dataSet.setCubicIntensity(0.9f); // strongness of the curve
        } else {
            dataSet.setMode(lineModel);
        }
    }

    /**
     * 展示一条线的折线图
     *
     * @param dataList Y轴的数据集
     * @param label    折线标签
     * @param color    折线颜色
     */
    public void showOneLineChart(List<Float> dataList, String label, int color) {
        //需要的是X轴和Y轴的数据集
        List<Entry> entryList = new ArrayList<>();
        // Position i becomes x value i, e.g. [3.2, 4.0, 5.1] gives points (0, 3.2), (1, 4.0), (2,
        // 5.1).
        for (int i = 0; i < dataList.size(); i++) {
            entryList.add(new Entry(i, dataList.get(i)));
        }
        //LineDataSet是依附于LineData的,所以，要将LineDataSet依附在lineData上，然后一起设置给lineChart
        LineDataSet dataSet = new LineDataSet(entryList, label);
        initLineDataSet(dataSet, color, LineDataSet.Mode.CUBIC_BEZIER);

        // setData replaces whatever data the chart held, so earlier series disappear.
        LineData lineData = new LineData();
        lineData.addDataSet(dataSet);
        lineChart.setData(lineData);
    }

    /**
     * 显示多条折线的chart
     *
     * @param dataListS 多条折线的数据集合
     * @param labels    各个折线的标签
     * @param colors    各个折线的颜色
     */
    public void showMultiNormalLineChart(List<List<Float>> dataListS, List<String> labels, List<Integer> colors) {
        // Each inner list becomes one data set. labels and colors are read at the same index i, so
        // both need at least as many items as dataListS, else get throws
        // IndexOutOfBoundsException.
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        //多条折线图
        for (int i = 0; i < dataListS.size(); i++) {
            //创建折线上的点的list
            List<Entry> entryList = new ArrayList<>();
            // Every series restarts at x = 0, so points at the same position line up vertically
            // across series.
            for (int j = 0; j < dataListS.get(i).size(); j++) {
                entryList.add(new Entry(j, dataListS.get(i).get(j)));
            }
            //创建折线的LineDataSet
            //添加折线的标签
            LineDataSet lineDataSet = new LineDataSet(entryList, labels.get(i));
            initLineDataSet(lineDataSet, colors.get(i), LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSets.add(lineDataSet);
        }
        LineData lineData = new LineData(lineDataSets);
        lineChart.setData(lineData);
    }

    /**
     * 对X轴的设置,如果是数字，比如1,2,3,4,5这样的，数列递增的
     * 否则的话，还要重写适配器
     */
    public void setXAxisData(float start, float end, int labelCount) {
        // An explicit minimum and maximum override the 0 minimum from initChart. With force set to
        // false the library may place a count of labels near labelCount instead of exactly that
        // many.
        xAxis.setAxisMinimum(start);
        xAxis.setAxisMaximum(end);
        xAxis.setLabelCount(labelCount, false);//设置标签
        lineChart.invalidate();
    }

    /**
     * 输入一个String类型的List
     */
    public void setXAxisData(List<String> xAxisLabels, int labelCount) {

        xAxis.setLabelCount(labelCount, false);//设置标签
        /**
         * 适配器
         */
        IAxisValueFormatter iAxisValuexFormatter = new IAxisValueFormatter() {
            //value代表点的index
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is truncated to int and wrapped by the list size, e.g. value 7.0
                // with 5 labels shows the label at index 2. An empty list makes the modulo throw
                // ArithmeticException. The list is captured as passed, so later changes to it show
                // on the next redraw.
                return xAxisLabels.get((int) value % xAxisLabels.size());
            }
        };
        xAxis.setValueFormatter(iAxisValuexFormatter);//设置适配器
        lineChart.invalidate();
    }

    /**
     * 设置Y轴的数据
     */
    public void setYAxisData(float maxValue, float minValue, int numberOfLabels) {
        // Both axes receive the same range and label count, so the hidden right axis matches the
        // left.
        leftYAxis.setAxisMaximum(maxValue);
        leftYAxis.setAxisMinimum(minValue);
        leftYAxis.setLabelCount(numberOfLabels, false);//设置标签

        rightYAxis.setAxisMaximum(maxValue);
        rightYAxis.setAxisMinimum(minValue);
        rightYAxis.setLabelCount(numberOfLabels, false);//设置标签
        lineChart.invalidate();
    }

    /**
     * 字符串类型的Y轴
     */
    public void setYAxisData(List<String> yAxisLabels, int labelCount) {
        leftYAxis.setLabelCount(labelCount, false);//设置标签

        /**
         * 适配器
         */
        IAxisValueFormatter iAxisValueYFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Same wrap rule as the x labels: value 12.0 with 5 labels shows index 2, so
                // positions at or beyond the list size repeat earlier labels.
                return yAxisLabels.get((int) value % yAxisLabels.size());
            }
        };
        leftYAxis.setValueFormatter(iAxisValueYFormatter);//设置适配器
        lineChart.invalidate();
    }

    /**
     * 设置最大的限制线
     *
     * @param highLimit 高度的限制
     * @param name      限制线的名称,如果为null,显示默认名称
     * @param color     限制线的颜色
     */
    public void setHighLimitLine(float highLimit, String name, int color) {
        if (name == null) {
            name = "高限制线";
        }
        // Nothing here removes earlier limit lines, so repeated calls add more lines to leftYAxis.
        LimitLine high_limit = new LimitLine(highLimit, name);
        high_limit.setLineWidth(2f);
        high_limit.setTextSize(10f);
        high_limit.setLineColor(color);
        high_limit.setTextColor(color);
        leftYAxis.addLimitLine(high_limit);
        lineChart.invalidate();
    }


    /**
     * 设置最小的限制线
     *
     * @param lowLimit 高度的限制
     * @param name     限制线的名称,如果为null,显示默认名称
     * @param color    限制线的颜色
     */
    public void setLowLimitLine(float lowLimit, String name, int color) {
        if (name == null) {
            name = "高限制线";
        }
        // Built with the same width, text size and color handling as the high line, and also added
        // to leftYAxis alongside any lines already there.
        LimitLine low_limit = new LimitLine(lowLimit, name);
        low_limit.setLineWidth(2f);
        low_limit.setTextSize(10f);
        low_limit.setLineColor(color);
        low_limit.setTextColor(color);
        leftYAxis.addLimitLine(low_limit);
        lineChart.invalidate();
    }

    public void setMarkerView(Context context) {

    }

    /**
     * 给lineChart设置描述
     *
     * @param description String类型的描述
     */
    public void setDescription(String description) {
        // A new Description replaces the disabled one set in initChart, so the text becomes
        // visible.
        Description des = new Description();
        des.setText(description);
        lineChart.setDescription(des);
        lineChart.invalidate();
    }


    /**
     * 设置折线图填充
     *
     * @param drawable drawable
     */
    public void setChartFillDrawable(Drawable drawable) {
        // Acts only on the first data set, and only after a show method has set data; with no data
        // the call does nothing. The cast holds for data sets built by this class.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet lineChartDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            lineChartDataSet.setDrawFilled(true);
            lineChartDataSet.setFillDrawable(drawable);
            lineChart.invalidate();
        }
    }

    /**
     * 设置折线图填充
     *
     * @param color color
     */
    public void setChartFillColor(int color) {
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet lineChartDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            lineChartDataSet.setDrawFilled(true);
            lineChartDataSet.setFillColor(color);
            lineChart.invalidate();
        }
    }

    //展示第一个传感器数据的折线图
    public void showLineChart(List<CurveBean.Data.ChartData.Sensor> dataList, CurveBean.Data data, int color) {

        // Only the first sensor's readings are plotted. Each string goes through Float.parseFloat,
        // so a non-numeric reading throws NumberFormatException, and an empty sensor list makes
        // get(0) throw.
        List<Entry> entryList = new ArrayList<>();
        for (int i = 0; i < dataList.get(0).getData().size(); i++) {

            entryList.add(new Entry(i, Float.parseFloat(dataList.get(0).getData().get(i))));
        }
        xAxis.setDrawScale(false);

        // The axis line is hidden and labels are rotated -80 degrees so long time strings stand
        // almost upright.
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisMinimum(0f);
        xAxis.setLabelRotationAngle(-80f);
        List<String> xAxisValues = new ArrayList<>();

        // The time strings are copied into a new list that the formatter keeps. Label i is the
        // time for point i, wrapping by modulo when an index exceeds the list.
        for (int i = 0; i < data.getTime().size(); i++) {
            xAxisValues.add(data.getTime().get(i));
        }
        /**
         * 适配器
         */
        IAxisValueFormatter iAxisValuexFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return xAxisValues.get((int) value % xAxisValues.size());
            }
        };
        xAxis.setValueFormatter(iAxisValuexFormatter);//设置适配器


        // A gray zero line and a gray left axis line mark the baseline.
        leftYAxis.setDrawZeroLine(true);
        leftYAxis.setZeroLineColor(Color.GRAY);
        leftYAxis.setZeroLineWidth(1f);
        leftYAxis.setAxisLineWidth(1f);
        leftYAxis.setAxisLineColor(Color.GRAY);

        IAxisValueFormatter iAxisValueYFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Y labels drop the fraction by casting: 12.9 shows as 12 and -0.5 as 0.
                return (int) value + "";
            }
        };
        leftYAxis.setValueFormatter(iAxisValueYFormatter);
        // The legend text is the first entry of the chart's name list.
        LineDataSet dataSet = new LineDataSet(entryList, data.getChartData().getName().get(0));
        initLineDataSet(dataSet, color, LineDataSet.Mode.LINEAR);
        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Point values are shown as percentages: 0.1234 becomes 12.34%, and 0.005 becomes
                // .50% because the pattern has no digit before the point.
                DecimalFormat df = new DecimalFormat(".00");
                return df.format(value * 100f) + "%";
            }
        });
        LineData lineData = new LineData(dataSet);

        lineChart.setData(lineData);
    }

    //按数据和时间列表展示折线图
    public void showLineTestChart(List<String> dataList, List<String> timeList, int color) {

        // Same steps as showLineChart, but from plain lists: dataList gives y values by index, and
        // timeList is captured without copying as the x labels.
        List<Entry> entryList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {

            entryList.add(new Entry(i, Float.parseFloat(dataList.get(i))));
        }
        xAxis.setDrawScale(false);

        xAxis.setDrawAxisLine(false);
        xAxis.setAxisMinimum(0f);
        xAxis.setLabelRotationAngle(-80f);


        /**
         * 适配器
         */
        IAxisValueFormatter iAxisValuexFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return timeList.get((int) value % timeList.size());
            }
        };
        xAxis.setValueFormatter(iAxisValuexFormatter);//设置适配器


        leftYAxis.setDrawZeroLine(true);
        leftYAxis.setZeroLineColor(Color.GRAY);
        leftYAxis.setZeroLineWidth(1f);
        leftYAxis.setAxisLineWidth(1f);
        leftYAxis.setAxisLineColor(Color.GRAY);

        IAxisValueFormatter iAxisValueYFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return (int) value + "";
            }
        };
        leftYAxis.setValueFormatter(iAxisValueYFormatter);
        // The legend text is the fixed string "label".
        LineDataSet dataSet = new LineDataSet(entryList, "label");
        initLineDataSet(dataSet, color, LineDataSet.Mode.LINEAR);
        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                DecimalFormat df = new DecimalFormat(".00");
                return df.format(value * 100f) + "%";
            }
        });
        LineData lineData = new LineData(dataSet);

        lineChart.setData(lineData);
    }

    /**
     * Converts an eight-digit year-month-day string into month and day joined by a hyphen.
     */
    private static String formatDateToMD(String dateStr) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("MM-dd");
        String formattedDate = "";

        // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
        // failing. A parse failure prints the stack trace and returns formattedDate unchanged from
        // its initial value.
        try {
            Date date = inputFormat.parse(dateStr);
            formattedDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedDate;
    }
}
