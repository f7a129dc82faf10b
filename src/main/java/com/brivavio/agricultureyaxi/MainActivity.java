/*
 * Home screen with a rotating banner, a five-column menu that opens the monitoring screens, the
 * user's district from a one-shot location fix, and a map of device markers. init wires the views,
 * starts location (asking for permission first if needed) and either places one fixed marker or
 * asks the presenter for the user's devices, whose reply arrives in getDeviceListSuccessful.
 * Permission replies come back to onRequestPermissionsResult keyed by request code 1 (camera) or 2
 * (location). The activity forwards its lifecycle callbacks to the MapView.
 */
package com.brivavio.agricultureyaxi;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaeger.library.StatusBarUtil;
import com.brivavio.agricultureyaxi.adapter.MainMenuAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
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
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import google.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseMvpActivity<MainContract.MainPresenter> implements MainContract.MainView, OnItemClickListener, View.OnClickListener, AMapLocationListener {
    private Banner banner;
    private RecyclerView recyclerView;
    private MainMenuAdapter menuAdapter;
    private AMap aMap;//地图控制器
    private MapView mapView;
    private AppCompatTextView tvDeviceCode, tvAccountName, tvLocate;
    /**
     * Created in initLocation, which init calls before either startLocation call, so the client
     * exists by the time location starts.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Request code for the scanner; onActivityResult only looks at results carrying this code.
     */
    private static final int RESULT_CODE_QR_SCAN = 0xa1;
    /**
     * Holds the devices from the last successful presenter reply; it stays null when init takes
     * the fixed-location branch.
     */
    private List<EqunifyListBean.Data> deviceList;
    private RecyclerView rvGis;

    /**
     * Supplies the presenter that init uses through mPresenter to request the device list.
     */
    @Override
    protected MainContract.MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        banner = findViewById(R.id.banner);
//设置Banner的显示数据
        List<Integer> datas = new ArrayList<>();
        // Drawable resource ids, not URLs: onBindView hands each id straight to Glide.
        datas.add(R.mipmap.bg_sy);
        datas.add(R.mipmap.banner2);
        datas.add(R.mipmap.banner3);
        banner.setDatas(datas);
//设置Banner的适配器
        banner.setAdapter(new BannerImageAdapter<Integer>(datas) {
            @Override
            public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
                // Each slide is drawn with corners rounded by 20 pixels; the banner moves on every
                // 2000 ms and shows a circle indicator.
                Glide.with(holder.itemView).load(data).apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                        .into(holder.imageView);
            }
        }).setIndicator(new CircleIndicator(this)).setLoopTime(2000);
        // The labels are also routing keys: onItemClick switches on the exact text, so renaming
        // one here needs the matching case renamed too.
        List<String> menu = new ArrayList<>();
        menu.add("气象监测");
        menu.add("墒情监测");
        menu.add("虫情监测");
        menu.add("水质监测");
        menu.add("温室监测");
        menu.add("质量追溯");
        menu.add("综合监测");
        menu.add("病情监测");
        menu.add("水肥灌溉");
        menu.add("苗情监测");
        menu.add("杀虫监测");
        recyclerView = findViewById(R.id.recycler_view);
        // Five columns: the entries wrap onto rows of five.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        // Eleven labels over five columns give rows of five, five and one.
        menuAdapter = new MainMenuAdapter(R.layout.item_menu, menu);
        recyclerView.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(this);
        tvLocate = findViewById(R.id.tv_locate);
        tvAccountName = findViewById(R.id.tv_account_name);
        // Shows the account name kept in shared preferences under "name".
        tvAccountName.setText(SPUtils.getInstance().getString("name"));
        tvAccountName.setOnClickListener(this);
        //初始化定位
        initLocation();
        //判断是否有权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS) != PackageManager.PERMISSION_GRANTED) {
            //没有权限，去申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS}, 2);
        } else {
            //已有权限，启动定位
            mlocationClient.startLocation();
        }
        // mapView.onCreate runs before getMap so the map is set up first, and it gets
        // savedInstanceState so it can restore what onSaveInstanceState stored.
        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // Hides the on-map zoom buttons.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setLogoBottomMargin(-50);//设置logo位置
        AppCompatImageView ivUpGis = findViewById(R.id.iv_up_gis);
        ivUpGis.setOnClickListener(this);
        tvDeviceCode = findViewById(R.id.tv_device_code);
        tvDeviceCode.setOnClickListener(this);
        // A user whose stored id equals this value gets one marker at fixed coordinates, with the
        // camera centered there at zoom 10, and no device request; every other user gets markers
        // from the presenter reply.
        if (SPUtils.getInstance().getString("userId").equals("198")) {
            String lat = "38.051060";
            String lon = "114.463347";
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                LatLng curLatLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
                MarkerOptions markOptions = new MarkerOptions();
                markOptions.position(curLatLng);
                markOptions.title("设备1");
                markOptions.draggable(false);
                markOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_address_icon)));
                Marker marker = aMap.addMarker(markOptions);
                marker.startAnimation();
            }
            LatLng curLatLng1 = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
            CameraUpdate cameraUpdates = CameraUpdateFactory.newLatLngZoom(curLatLng1, 10);
            aMap.moveCamera(cameraUpdates);
        } else {
            // The request body is a JSON object with one field; for a stored userId of 42 it is
            // {"personId":"42"}.
            HashMap<String, Object> map = new HashMap<>();
            map.put("personId", SPUtils.getInstance().getString("userId"));
            mPresenter.getDeviceList(JSON.toJSONString(map));
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        mlocationClient = new AMapLocationClient(this);
        // 设置定位监听
        mlocationClient.setLocationListener(this);
        // 设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置只定位一次
        mLocationOption.setOnceLocation(true);
        //获取一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
    }

    /**
     * Routes by label text, not position, so reordering the menu list keeps each tile going to the
     * same screen. Three entries share RealTimeActivity and differ only by the "type" extra: "0"
     * for 气象监测, "1" for 墒情监测, "2" for 水质监测. Every other label opens its own activity, and a label
     * with no case does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        String s = menuAdapter.getData().get(position);
        switch (s) {
            case "墒情监测":
                startActivity(new Intent(this, RealTimeActivity.class).putExtra("type", "1"));
                break;
            case "水质监测":
                startActivity(new Intent(this, RealTimeActivity.class).putExtra("type", "2"));
                break;
            case "温室监测":
                startActivity(new Intent(this, WenShiAllActivity.class));
                break;
            case "气象监测":
                startActivity(new Intent(this, RealTimeActivity.class).putExtra("type", "0"));
                break;
            case "综合监测":
                startActivity(new Intent(this, ZongHeActivity.class));
                break;
            case "水肥灌溉":
                startActivity(new Intent(this, ShuiFeiManageActivity.class));
                break;
            case "苗情监测":
                startActivity(new Intent(this, MiaoQingManageActivity.class));
                break;
            case "质量追溯":
                startActivity(new Intent(this, QualityTraceabilityActivity.class));
                break;
            case "病情监测":
                startActivity(new Intent(this, BaoZiManageActivity.class));
                break;
            case "杀虫监测":
                startActivity(new Intent(this, ShaChongJinceActivity.class));
                break;
            case "虫情监测":
                startActivity(new Intent(this, PestManageActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Adds one non-draggable, animated marker per device that has both coordinates and skips
     * devices missing either. Coordinates arrive as strings and go through Double.parseDouble. An
     * empty list adds nothing and leaves the camera where it was, because the recentering is
     * inside the loop.
     */
    @Override
    public void getDeviceListSuccessful(List<EqunifyListBean.Data> list) {
        deviceList = list;
        for (int i = 0; i < list.size(); i++) {
            String lon = list.get(i).getLongitude();
            String lat = list.get(i).getLatitude();
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                LatLng curLatLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
                MarkerOptions markOptions = new MarkerOptions();
                markOptions.position(curLatLng);
                markOptions.title(list.get(i).getEquipmentName());
                markOptions.draggable(false);
                markOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_address_icon)));
                Marker marker = aMap.addMarker(markOptions);
                marker.startAnimation();
            }
            // Centers on the first device at zoom 10, whatever index the loop has reached, when
            // that device has both coordinates.
            if (!TextUtils.isEmpty(list.get(0).getLatitude()) && !TextUtils.isEmpty(list.get(0).getLongitude())) {
                LatLng curLatLng1 = new LatLng(Double.parseDouble(list.get(0).getLatitude()), Double.parseDouble(list.get(0).getLongitude()));
                CameraUpdate cameraUpdates = CameraUpdateFactory.newLatLngZoom(curLatLng1, 10);
                aMap.moveCamera(cameraUpdates);
            }
        }
    }

    @Override
    public void getDeviceListFail() {

    }

    /**
     * Handles the three views registered in init: the device-code view opens the QR scanner, the
     * account name opens the personal center, and the up arrow opens the full GIS map.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_device_code:
                // Without camera permission this only asks for it with request code 1. The code-1
                // reply only reacts to a refusal, so once permission is granted the scanner opens
                // on the next tap.
                int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                if (permission != PackageManager.PERMISSION_GRANTED) {//没有权限，去申请权限，会弹出权限申请对话框
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    startActivityForResult(new Intent(this, CaptureActivity.class), RESULT_CODE_QR_SCAN);
                }
                break;
            case R.id.tv_account_name:
                startActivity(new Intent(this, PersonalCenterActivity.class));
                break;
            case R.id.iv_up_gis:
                startActivity(new Intent(this, GisMapActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {//定位成功回调信息，设置相关消息
        // A null result is ignored. Error code 0 means success; any other code is logged together
        // with its message.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                String city = aMapLocation.getCity();
                // The city is kept in shared preferences under "city", so it outlives this screen.
                SPUtils.getInstance().put("city", city);
                String district = aMapLocation.getDistrict(); //获取区
                String addr = aMapLocation.getAoiName();
                // District and area-of-interest name are joined with no separator; a district "A"
                // and AOI "B" display as "AB".
                tvLocate.setText(district + addr);//地址
            } else {
                //定位失败
                LogUtils.e("location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For code 2 only the first result, the fine-location grant, decides. Location starts if
        // that grant is positive; otherwise a toast appears, even if the other two were granted.
        switch (requestCode) {
            case 1://对应上面onClick里面的权限申请的code
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {//0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1
                    //这里进行授权被拒绝的处理
                    ToastUtils.showShort("你拒绝了权限申请，无法打开相机扫码哟！");
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //启动定位
                    mlocationClient.startLocation();
                } else {
                    ToastUtils.showShort("你拒绝了权限申请");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_CODE_QR_SCAN) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The scanner returns the scanned text in the "qr_scan_result" extra.
                    String content = data.getStringExtra("qr_scan_result");
                    LogUtils.e(content);
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime = 0;

    /**
     * A second back press within 2000 ms of the hint ends the process with System.exit(0); a later
     * press shows the hint again and restarts the window. For example, with the hint at t=10000, a
     * press at 11500 exits and a press at 12500 shows the hint again. Returning true consumes the
     * back key, so the normal back handling never runs.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtils.showShort("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 地图的生命周期交给MapView
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map saves its state into the same bundle that init later passes to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
