/*
 * Shows equipment locations as animated, non-draggable markers on an AMap MapView. onCreate reads
 * the stored userId from SPUtils. For "198" it places one fixed marker and centres on it at zoom
 * 10. For any other id it posts {"personId": userId} as JSON with OkGo, and a response code of 200
 * hands the returned list to showDataInMap, which adds one marker per item that has both
 * coordinates. The MapView gets the saved state in onCreate and every later lifecycle event
 * through the overrides at the end, so map is only read after that first call.
 */
package com.brivavio.agricultureyaxi.ui.gis;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.EqunifyListBean;

import java.util.HashMap;
import java.util.List;

public class GisMapActivity extends AppCompatActivity implements View.OnClickListener {

    private MapView mapView;
    private AMap map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gis_map);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        mapView = findViewById(R.id.map);
        // The MapView must receive the saved state before getMap, and it needs the same Bundle
        // back through onSaveInstanceState below to restore its own state.
        mapView.onCreate(savedInstanceState);
        map = mapView.getMap();
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setLogoBottomMargin(-50);//隐藏logo
        if (SPUtils.getInstance().getString("userId").equals("198")) {
            String latitude = "38.051060";
            String longitude = "114.463347";
            String name = "设备1";
            // Both strings are literals and never empty, so this branch always runs. It mirrors
            // the per-item check in showDataInMap.
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                // LatLng takes latitude first; the marker sits at latitude 38.051060, longitude
                // 114.463347.
                LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.title(name);
                markerOptions.draggable(false);//设置Marker不可拖动
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_address_icon)));
                Marker marker = map.addMarker(markerOptions);
                marker.startAnimation();
            }
            // The camera is centred on the same fixed point at zoom 10, so this user's only marker
            // is in view.
            LatLng latLng = new LatLng(Double.parseDouble("38.051060"), Double.parseDouble("114.463347"));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));
        } else {
            // The body carries the user id as a string, e.g. {"personId":"42"} for a stored userId
            // of "42".
            HashMap<String,Object> hashMap=new HashMap<>();
            hashMap.put("personId",SPUtils.getInstance().getString("userId"));
            getEqipmentList(JSON.toJSONString(hashMap));
        }


    }

    /**
     * Runs asynchronously; markers appear only after onSuccess parses the body into
     * EqunifyListBean and finds code 200. Any other code shows a short toast, and a transport
     * error is left to RequestStringCallback's own onError.
     */
    private void getEqipmentList(String jsonString) {
        OkGo.<String>post("https://api.example:8084/equipmentInfo/findEquipmentInfoList")
                .upJson(jsonString).execute(new RequestStringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                EqunifyListBean equunifyListBean = JSON.parseObject(response.body(), EqunifyListBean.class);
                if (equunifyListBean.getCode() == 200) {
                    showDataInMap(equunifyListBean.getData());
                } else {
                    ToastUtils.showShort("设备获取失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });

    }

    /**
     * Items with an empty latitude or longitude get no marker and are skipped silently; a
     * non-numeric coordinate string makes Double.parseDouble throw NumberFormatException. An empty
     * list adds nothing and leaves the camera where it is, since the first-item check sits inside
     * the loop.
     */
    private void showDataInMap(List<EqunifyListBean.Data> data) {
        for (int i = 0; i < data.size(); i++) {
            String longitude = data.get(i).getLongitude();
            String latitude = data.get(i).getLatitude();
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.title(data.get(i).getEquipmentName());
                markerOptions.draggable(false);//设置Marker不可拖动
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_address_icon)));
                Marker marker = map.addMarker(markerOptions);
                marker.startAnimation();
                // Returning false leaves the click to the map's default handling instead of
                // consuming it.
                map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        return false;
                    }
                });
            }
            // Centres on the first item at zoom 10, whichever item the loop is on, when it has
            // both coordinates.
            if (!TextUtils.isEmpty(data.get(0).getLatitude()) && !TextUtils.isEmpty(data.get(0).getLongitude())) {
                LatLng latLng = new LatLng(Double.parseDouble(data.get(0).getLatitude()), Double.parseDouble(data.get(0).getLongitude()));
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));
            }
        }
    }

    /**
     * Only the back arrow is registered with this listener, so any click here closes the screen.
     */
    @Override
    public void onClick(View view) {
        finish();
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
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
