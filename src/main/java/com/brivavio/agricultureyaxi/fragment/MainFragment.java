/*
 * Drives the home screen: it fills a picture banner and a five-column menu whose taps open
 * monitoring screens, requests one location fix and uses it to load current weather and
 * minute-level precipitation, and places device markers on an embedded map. init wires the views,
 * builds the location client before it may be started, and either draws a fixed marker for one
 * stored user id or asks the presenter for the device list, whose reply arrives in
 * getDeviceListSuccessful. The location and weather callbacks fill the same text views and the
 * weatherUrl field that the weather button later passes on. The host lifecycle steps are forwarded
 * to the MapView and the marquee.
 */
package com.brivavio.agricultureyaxi.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.qweather.sdk.bean.base.Code;
import com.qweather.sdk.bean.base.Lang;
import com.qweather.sdk.bean.base.Unit;
import com.qweather.sdk.bean.grid.GridMinutelyBean;
import com.qweather.sdk.bean.weather.WeatherNowBean;
import com.qweather.sdk.view.QWeather;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.WeatherHtmlActivity;
import com.brivavio.agricultureyaxi.adapter.MainMenuAdapter;
import com.brivavio.agricultureyaxi.application.MyApplication;
import com.brivavio.agricultureyaxi.base.BaseMvpWFragment;
import com.brivavio.agricultureyaxi.bean.EqunifyListBean;
import com.brivavio.agricultureyaxi.contract.MainContract;
import com.brivavio.agricultureyaxi.imp.MainPresenter;
import com.brivavio.agricultureyaxi.ui.PersonalCenterActivity;
import com.brivavio.agricultureyaxi.ui.baozi.BaoZiManageActivity;
import com.brivavio.agricultureyaxi.ui.control.RealTimeActivity;
import com.brivavio.agricultureyaxi.ui.gis.GisMapActivity;
import com.brivavio.agricultureyaxi.ui.miaoqing.MiaoQingManageActivity;
import com.brivavio.agricultureyaxi.ui.pest.PestManageActivity;
import com.brivavio.agricultureyaxi.ui.shachong.ShaChongJinceActivity;
import com.brivavio.agricultureyaxi.ui.shuifei.ShuiFeiManageActivity;
import com.brivavio.agricultureyaxi.ui.wenshi.WenShiAllActivity;
import com.brivavio.agricultureyaxi.ui.zhuisu.QualityTraceabilityActivity;
import com.brivavio.agricultureyaxi.ui.zonghe.ZongHeActivity;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import google.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home screen: banner, menu of areas, weather from a single location fix, and a map with device
 * markers. The presenter delivers the device list through getDeviceListSuccessful.
 */
public class MainFragment extends BaseMvpWFragment<MainContract.MainPresenter> implements MainContract.MainView, OnItemClickListener, View.OnClickListener, AMapLocationListener {
    private MarqueeView marquee_horizontal;
    private AppCompatTextView tvLocate;
    private AppCompatTextView tvDeviceCode;
    private RecyclerView recyclerView;
    private MainMenuAdapter menuAdapter;
    private AppCompatTextView tvTmp;
    private AppCompatTextView tvWeatherDetail;
    private AppCompatTextView tvAccountName;
    private AppCompatImageView ivWeatherIcon;
    /**
     * Request code passed to startActivityForResult when the scanner is opened.
     */
    private static final int RESULT_CODE_QR_SCAN = 0x00a1;
    /**
     * Built in initLocation and started either straight from init or, once the location permission
     * is granted, from onRequestPermissionsResult.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Taken from mapView in init; it must exist before the device list arrives, because
     * getDeviceListSuccessful adds markers to it.
     */
    private AMap aMap;
    /**
     * Last list delivered by the presenter; it stays null on the fixed-user branch of init, which
     * never requests a list.
     */
    private List<EqunifyListBean.Data> deviceList;
    private Banner banner;
    private MapView mapView;
    /**
     * Forecast page link from the latest successful weather reply; until one arrives the weather
     * button sends an empty string.
     */
    private String weatherUrl = "";
    private long mExitTime;
    private RecyclerView rvGis;

    public MainFragment() {
    }

    @Override
    public MainContract.MainPresenter createPresenter() {
        return new MainPresenter();
    }


    @Override
    protected Object layoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        banner = mRootView.findViewById(R.id.banner);

        // Three local image resources; the adapter loads each one through Glide with a 20-pixel
        // corner radius, and the banner turns every 2000 ms.
        List<Integer> urls = new ArrayList<>();
        urls.add(R.mipmap.bg_sy);
        urls.add(R.mipmap.banner2);
        urls.add(R.mipmap.banner3);
        banner.setDatas(urls);
        banner.setAdapter(new BannerImageAdapter<Integer>(urls) {
            @Override
            public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
                //图片加载自己实现
                Glide.with(holder.itemView)
                        .load(data)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                        .into(holder.imageView);
            }
        }).setIndicator(new CircleIndicator(getActivity()))
                //轮播时间
                .setLoopTime(2000);

        // Menu titles; onItemClick dispatches on these exact strings, so a title changed here must
        // also be changed in its switch, or its tap does nothing. Eleven entries on five columns
        // give three rows, and the last row holds one entry.
        List<String> list = new ArrayList();
        list.add("气象监测");
        list.add("墒情监测");
        list.add("虫情监测");
        list.add("水质监测");
        list.add("温室监测");
        list.add("质量追溯");
        list.add("综合监测");
        list.add("病情监测");
        list.add("水肥灌溉");
        list.add("苗情监测");
        list.add("杀虫监测");

        tvTmp = mRootView.findViewById(R.id.tv_tmp);
        tvWeatherDetail = mRootView.findViewById(R.id.tv_weather_detail);
        ivWeatherIcon = mRootView.findViewById(R.id.iv_weather_icon);

        recyclerView = mRootView.findViewById(R.id.recycler_view);
        // Five columns: the entries wrap onto rows of five.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        menuAdapter = new MainMenuAdapter(R.layout.item_menu, list);
        recyclerView.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(MainFragment.this);

        marquee_horizontal = mRootView.findViewById(R.id.marquee_horizontal);

        tvLocate = mRootView.findViewById(R.id.tv_locate);

        tvAccountName = mRootView.findViewById(R.id.tv_account_name);
        // Shows the account name stored under the "name" preference key; tapping it opens the
        // personal center.
        tvAccountName.setText(SPUtils.getInstance().getString("name"));
        tvAccountName.setOnClickListener(this);

        AppCompatImageView ivMore = mRootView.findViewById(R.id.iv_weather_more);
        ivMore.setOnClickListener(this);

        //初始化定位
        initLocation();
        //启动定位
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS) == PackageManager.PERMISSION_GRANTED
        ) {
            // Reached only when all three location permissions are already held; the client was
            // built just above, so it can start at once.
            mlocationClient.startLocation();
        } else {
            // Request code 2 routes the answer to the location case of onRequestPermissionsResult,
            // which looks only at the first result, fine location.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS}, 2);
        }

        mapView = mRootView.findViewById(R.id.map);
        // The MapView needs onCreate with the saved state before getMap is used; its other
        // lifecycle calls are forwarded at the end of the class.
        mapView.onCreate(savedInstanceState);// 此方法必须重写

        aMap = mapView.getMap();
        //隐藏地图上的放大缩小控件；
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //隐藏高德金标
        aMap.getUiSettings().setLogoBottomMargin(-50);

        AppCompatImageView ivUp = mRootView.findViewById(R.id.iv_up_gis);
        ivUp.setOnClickListener(this);

        tvDeviceCode = mRootView.findViewById(R.id.tv_device_code);
        tvDeviceCode.setOnClickListener(this);
        //展示地图
        if (SPUtils.getInstance().getString("userId").equals("198")) {
            // For the stored user id 198, one fixed marker is placed and the camera is centred on
            // it at zoom 10, and no device request goes to the presenter.
            if (!TextUtils.isEmpty("38.05106") && !TextUtils.isEmpty("114.463347")) {
                LatLng latLng = new LatLng(Double.parseDouble("38.05106".trim()), Double.parseDouble("114.463347".trim()));
                MarkerOptions markerOptions = new MarkerOptions().
                        position(latLng).
                        title("设备1").
                        draggable(false).
                        icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                                getResources(), R.mipmap.ic_address_icon)));
                aMap.addMarker(markerOptions).startAnimation();
            }
            LatLng latLng1 = new LatLng(Double.parseDouble("38.05106"), Double.parseDouble("114.463347"));
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng1, 10f));
        } else {
            //获取设备列表
            Map<String, String> map = new HashMap<>();
            // The request body is a JSON object with the single key personId, e.g.
            // {"personId":"42"}; the reply comes back through getDeviceListSuccessful or
            // getDeviceListFail.
            map.put("personId", SPUtils.getInstance().getString("userId"));
            mPresenter.getDeviceList(JSON.toJSONString(map));
        }
    }


    /**
     * 初始化定位
     *
     */
    private void initLocation() {
        //初始化client
        mlocationClient = new AMapLocationClient(getActivity());
        // 设置定位回调监听
        mlocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // 设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        // 设置是否单次定位连续地址信息（能获取最新网络req信息的单次定位接口）
        mLocationOption.setOnceLocationLatest(true);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The title is looked up by position in the adapter's own data, so the click maps to
        // whatever list the adapter holds at that moment.
        String title = menuAdapter.getData().get(position);
        switch (title) {
            case "气象监测"://气象监测
                // The three sensor menus share RealTimeActivity and differ only in the type extra:
                // "0", "1" or "2".
                startActivity(new Intent(getActivity(), RealTimeActivity.class).putExtra("type", "0"));
                break;
            case "墒情监测"://墒情监测
                startActivity(new Intent(getActivity(), RealTimeActivity.class).putExtra("type", "1"));
                break;
            case "虫情监测"://虫情监测
                startActivity(new Intent(getActivity(), PestManageActivity.class));
                break;
            case "水质监测"://水质监测
                startActivity(new Intent(getActivity(), RealTimeActivity.class).putExtra("type", "2"));
                break;
            case "温室监测"://温室监测
                startActivity(new Intent(getActivity(), WenShiAllActivity.class));
                break;
            case "质量追溯"://质量追溯
                startActivity(new Intent(getActivity(), QualityTraceabilityActivity.class));
                break;
            case "综合监测"://综合监测
                startActivity(new Intent(getActivity(), ZongHeActivity.class));
                break;
            case "病情监测"://病情监测
                startActivity(new Intent(getActivity(), BaoZiManageActivity.class));
                break;
            case "水肥灌溉"://水肥灌溉
                startActivity(new Intent(getActivity(), ShuiFeiManageActivity.class));
                break;
            case "苗情监测"://苗情监测
                startActivity(new Intent(getActivity(), MiaoQingManageActivity.class));
                break;
            case "杀虫监测"://杀虫监测
                startActivity(new Intent(getActivity(), ShaChongJinceActivity.class));
                break;
        }
    }

    @Override
    public void getDeviceListSuccessful(List<EqunifyListBean.Data> deviceList) {
        // Markers are added on top of any already on the map, because nothing is cleared first.
        this.deviceList = deviceList;
        for (int i = 0; i < deviceList.size(); i++) {
            String lng = deviceList.get(i).getLongitude();
            String lat = deviceList.get(i).getLatitude();
            // A device missing either coordinate gets no marker; a value that is not numeric makes
            // parseDouble throw NumberFormatException.
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                MarkerOptions markerOptions = new MarkerOptions().
                        position(latLng).
                        title(deviceList.get(i).getEquipmentName()).
                        draggable(false).
                        icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                                getResources(), R.mipmap.ic_address_icon)));
                aMap.addMarker(markerOptions).startAnimation();
            }
            // The camera is centred on the first device in the list at zoom 10, when it has both
            // coordinates.
            if (!TextUtils.isEmpty(deviceList.get(0).getLatitude()) && !TextUtils.isEmpty(deviceList.get(0).getLongitude())) {
                // This runs on every pass of the loop but always targets the first device, so the
                // result is the same as one move; an empty list never enters the loop and never
                // reads index 0.
                LatLng latLng1 = new LatLng(Double.parseDouble(deviceList.get(0).getLatitude()), Double.parseDouble(deviceList.get(0).getLongitude()));
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng1, 10f));
            }
        }
    }

    /**
     * A failed request leaves the map with no device markers and no camera move.
     */
    @Override
    public void getDeviceListFail() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_device_code:
                //判断是否拥有相机的权限
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // The permission request goes through the host activity with code 1, and this
                    // tap does not open the scanner; once access is granted, a later tap passes
                    // the check and opens it.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1);
                    return;
                }
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                startActivityForResult(intent, RESULT_CODE_QR_SCAN);
                break;
            case R.id.iv_up_gis:
                startActivity(new Intent(getActivity(), GisMapActivity.class));
                break;
            case R.id.tv_account_name:
                startActivity(new Intent(getActivity(), PersonalCenterActivity.class));
                break;
            case R.id.iv_weather_more:
                // Passes the forecast link saved by the weather callback; it is empty if no
                // weather reply has succeeded yet.
                startActivity(new Intent(getActivity(), WeatherHtmlActivity.class).putExtra("url", weatherUrl));
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 means a usable fix; any other code is only logged, and a null location is
        // ignored. Because of the once-only option set in initLocation, each startLocation yields
        // one such callback.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //解析定位结果
                String city = amapLocation.getCity();
                String lng = amapLocation.getLongitude() + "";
                String lat = amapLocation.getLatitude() + "";
                // Saves the city under the "city" preference key and shows the district followed
                // by the area-of-interest name.
                SPUtils.getInstance().put("city", city);
                tvLocate.setText(amapLocation.getDistrict() + amapLocation.getAoiName());
                if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
                    //"120.86","31.61"
                    String[] lngsp = lng.split("\\.");
                    String[] latsp = lat.split("\\.");
                    // Each coordinate is cut to at most two decimals without rounding, e.g.
                    // 120.86791 becomes "120.86" and 31.6 stays "31.6"; the weather query then
                    // receives "lng,lat" in that order.
                    lng = lngsp[0] + "." + lngsp[1].substring(0, Math.min(2, lngsp[1].length()));
                    lat = latsp[0] + "." + latsp[1].substring(0, Math.min(2, latsp[1].length()));
                    getWeartherData(lng + "," + lat);
                    // The minutely precipitation request gets the full-precision coordinates
                    // rather than the shortened strings.
                    getMinutely(Double.parseDouble(amapLocation.getLongitude() + ""), Double.parseDouble(amapLocation.getLatitude() + ""));
                }
            } else {
                LogUtils.e("location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1://相机扫码
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    ToastUtils.showShort("你拒绝了权限申请，无法打开相机扫码哟！");
                }
                break;
            case 2://定位
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The client built in init starts only when the first result, fine location,
                    // was granted.
                    mlocationClient.startLocation();
                } else {
                    ToastUtils.showShort("你拒绝了权限申请");
                }
                break;
        }
    }

    /**
     * 获取实时天气
     */
    private void getWeartherData(String localCity) {
        // Asks for current weather at the "lng,lat" string, in simplified Chinese and metric
        // units; view updates are posted to the UI thread through ViewUtils.runOnUiThread.
        QWeather.getWeatherNow(getActivity(), localCity, Lang.ZH_HANS, Unit.METRIC, new QWeather.OnResultWeatherNowListener() {
            @Override
            public void onError(Throwable throwable) {
                Log.i("TAG111---", "getWeather onError: " + throwable);
            }

            @Override
            public void onSuccess(WeatherNowBean weatherNowBean) {
                Log.i("TAG111---", "getWeather onSuccess: " + new Gson().toJson(weatherNowBean));
                //先判断返回的status是否正确，当status正确时获取数据，若status不正确，可查看status对应的Code值找到原因
                if (Code.OK == weatherNowBean.getCode()) {
                    // Only a reply carrying Code.OK is used; any other reply logs its code and
                    // leaves the views as they were.
                    WeatherNowBean.NowBaseBean now = weatherNowBean.getNow();
                    // Saved before the UI runnable, so the weather button gets the link even if
                    // the fragment is detached by the time the runnable runs.
                    weatherUrl = weatherNowBean.getBasic().getFxLink();
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment may have been detached while the reply was on its way.
                            if (!isAdded()) {
                                return;
                            }
                            // Temperature shows as the number with a degree mark, e.g. 23°; the
                            // detail line joins the condition, wind direction, wind scale and
                            // humidity.
                            tvTmp.setText(now.getTemp() + "°");
                            tvWeatherDetail.setText(now.getText() + " 丨  " + now.getWindDir() + now.getWindScale() + "级 丨 湿度" + now.getHumidity() + "%");
                            // The icon checks run in order and each later match loads over an
                            // earlier one: the day/night check first, then the cloud-type words,
                            // then rain, then snow. A condition that names both cloud and rain
                            // ends on the drizzle image, and if nothing matches, the previous icon
                            // stays.
                            if (isDayOrNight()) {
                                if (now.getText().contains("晴")) {
                                    Glide.with(getActivity()).load(R.mipmap.sunny).into(ivWeatherIcon);
                                }//白天
                            } else {
                                // At night the moon image is chosen only for icon code "150".
                                if (now.getIcon().equals("150")) {
                                    Glide.with(getActivity()).load(R.mipmap.moon).into(ivWeatherIcon);
                                }//晚上
                            }
                            if (now.getText().contains("多云") || now.getText().contains("阴") || now.getText().contains("雾") || now.getText().contains("霾")) {
                                Glide.with(getActivity()).load(R.mipmap.cloudy).into(ivWeatherIcon);
                            }
                            if (now.getText().contains("雨")) {
                                Glide.with(getActivity()).load(R.mipmap.drizzle).into(ivWeatherIcon);
                            }
                            if (now.getText().contains("雪")) {
                                Glide.with(getActivity()).load(R.mipmap.xue).into(ivWeatherIcon);
                            }
                        }
                    });
                } else {
                    //在此查看返回数据失败的原因
                    Log.i("TAG", "failed code: " + weatherNowBean.getCode());
                }
            }
        });
    }

    /**
     * 分钟级降水
     */
    private void getMinutely(double lon, double lat) {
        // Coordinates are passed as longitude first, then latitude.
        QWeather.getMinutely(getActivity(), lon, lat, new QWeather.OnResultMinutelyListener() {
            @Override
            public void onError(Throwable throwable) {
                Log.i("TAG111---", "getWeather onError: " + new Gson().toJson(throwable));
            }

            @Override
            public void onSuccess(GridMinutelyBean gridMinutelyBean) {
                ViewUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The single-text call and the two-item list both show the same summary;
                        // the list call runs last, so the marquee ends up flipping between two
                        // identical entries.
                        marquee_horizontal.startWithText("\uD83C\uDF27" + gridMinutelyBean.getSummary());
                        List list = new ArrayList();
                        list.add("\uD83C\uDF27" + gridMinutelyBean.getSummary());
                        list.add("\uD83C\uDF27" + gridMinutelyBean.getSummary());
                        marquee_horizontal.startWithList(list);
                    }
                });
            }
        });
    }

    /**
     * 返回当前时间是否为白天
     */
    public static boolean isDayOrNight() {
        // With the 24-hour setting, day is hours 6 to 17: 17:59 counts as day and 18:00 as night.
        // The literals 06 and 00 are octal and equal 6 and 0.
        if (get24HourMode()) {
            int nHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

            if (nHour >= 06 && nHour < 18) {
                return true;
            } else {
                return false;
            }
        } else {
            Calendar c = Calendar.getInstance();

            // HOUR runs from 0 to 11, so the AM test covers 6:00 to 11:59 and the PM test covers
            // 12:00 to 17:59, the same span as the 24-hour branch. At 3 PM, AM_PM is 1 and HOUR is
            // 3, so the method returns day.
            int mHour = c.get(Calendar.HOUR);

            int ampm = c.get(Calendar.AM_PM);

            if (ampm == 0) {
                if (mHour >= 06 && mHour <= 12) {
                    return true;
                } else {
                    return false;
                }
            } else {
                if (mHour >= 00 && mHour < 06) {
                    return true;
                } else {
                    return false;
                }
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The marquee flips only while the fragment is started; onStop halts it again.
        marquee_horizontal.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        marquee_horizontal.stopFlipping();
    }

    /**
     * 判断某个时间格式是24小时还是12小时
     */
    public static boolean get24HourMode() {
        // Reads the device's 12/24-hour preference through the application context, so it works
        // without a fragment instance, as the static isDayOrNight needs.
        boolean is24Hour = DateFormat.is24HourFormat(MyApplication.getInstance().getBaseContext());
        return is24Hour;

    }

    // 地图的生命周期交给MapView
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the map state into the same bundle lets mapView.onCreate in init restore it.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with mapView.onCreate in init; after this call, neither the map nor aMap should be
        // used.
        mapView.onDestroy();
    }
}
