/*
 * Collects one fertilizing record for a land block and submits it through the presenter. On start
 * it asks the presenter for the fertilizing methods and fills the spinner behind a prompt entry at
 * index 0. Media picked from the camera or gallery is appended to the photo grid. On commit, if
 * the photo adapter reports any file paths, those files are uploaded first and the record is built
 * in upLoadFileSuccessful or upLoadFileFail. With no files the record is built at once. Every path
 * runs the same ordered field checks before addFertilizer, and a successful add posts a refresh
 * event and closes the screen.
 */
package com.brivavio.agricultureyaxi.ui.zhuisu;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.adapter.PhotoAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.bean.EventMessage;
import com.brivavio.agricultureyaxi.bean.FertilizerTypeBean;
import com.brivavio.agricultureyaxi.contract.FertilizerContract;
import com.brivavio.agricultureyaxi.dialog.PhotoPopup;
import com.brivavio.agricultureyaxi.imp.FertilizerPresenter;
import com.brivavio.agricultureyaxi.utils.GlideCacheEngine;
import com.brivavio.agricultureyaxi.utils.GlideEngine;
import com.brivavio.agricultureyaxi.utils.PermissionUtil;
import com.brivavio.agricultureyaxi.view.ScrollGridView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FertilizerActivity extends BaseMvpActivity<FertilizerContract.FertilizerPresenter> implements FertilizerContract.FertilizerView, View.OnClickListener, AdapterView.OnItemClickListener, PermissionUtil.OnRequestPermissionCallBack2, PhotoPopup.OnPopupItemClickListener {
    private AppCompatEditText tvFertilizerName, tvFertilizerFactory, etFertilizerNumber, edPersonCharge;
    private AppCompatSpinner spinner;
    private AppCompatTextView tvPlantTime;
    private TimePickerView pvTime;
    private AppCompatImageView ivUploadImg;
    private ScrollGridView gvPhoto;
    private PhotoAdapter photoAdapter;
    private List<String> seedList;
    private ArrayAdapter<String> adapter;
    /**
     * Index of the selected spinner entry, 0 until the user picks one. Index 0 is the prompt added
     * first in getFertilizerTypeSuccessful, so every validator reads 0 as "no method chosen".
     */
    private int seedPostion;
    /**
     * landBlockId starts as "" but is overwritten in initData by the "landBlockById" intent extra,
     * which is null when the caller did not put that extra.
     */
    private String imageAddress, landBlockId = "";
    /**
     * Created only once photo permissions are granted, in onCallBack, and dismissed in click after
     * a choice is made.
     */
    private PhotoPopup photoPopup;

    @Override
    protected FertilizerContract.FertilizerPresenter createPresenter() {
        return new FertilizerPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_fertilizer;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvTitle.setText("施肥");

        tvFertilizerName = findViewById(R.id.tv_fertilizer_name);
        tvFertilizerFactory = findViewById(R.id.tv_fertilizer_factory);
        spinner = findViewById(R.id.spinner);
        tvPlantTime = findViewById(R.id.tv_plant_time);
        etFertilizerNumber = findViewById(R.id.et_fertilizer_number);
        edPersonCharge = findViewById(R.id.tv_person_charge);
        gvPhoto = findViewById(R.id.gv_photo);
        AppCompatButton btnCommit = findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(this);
        tvPlantTime.setOnClickListener(this);

        // The picker is built before initData, so pvTime exists by the time the date field can be
        // tapped.
        initPickerView();
        initData();
    }

    /**
     * Wires the spinner and photo grid, then requests the method list. seedList stays empty until
     * getFertilizerTypeSuccessful fills it.
     */
    private void initData() {
        landBlockId = getIntent().getStringExtra("landBlockById");
        seedList = new ArrayList<>();
        // The adapter is built over seedList itself, so later appends to seedList show in the
        // spinner once notifyDataSetChanged is called.
        adapter = new ArrayAdapter<>(this, R.layout.spinner_item, seedList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The raw position is kept. A real method is at index 1 or above, and
                // seedList.get(seedPostion) reads its name at submit time.
                seedPostion = position;
                LogUtils.e(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        photoAdapter = new PhotoAdapter(this);
        // The first grid item is an Integer drawable id that acts as the upload tile. onItemClick
        // tells it apart from picked media by that type.
        photoAdapter.addData(R.mipmap.ic_upload_img);
        gvPhoto.setOnItemClickListener(this);
        gvPhoto.setAdapter(photoAdapter);

        Map<String, Object> map = new HashMap<>();
        // The request body is the JSON text {"type":"8"}.
        map.put("type", "8");
        mPresenter.getFertilizerType(JSON.toJSONString(map));
    }

    /**
     * Only year, month and day are shown (the first three flags). A pick is written as yyyy-MM-dd
     * into tvPlantTime, and the submit paths later append " 00:00:00" to that text.
     */
    private void initPickerView() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//时间类型要与上面选择的类型型匹配
                tvPlantTime.setText(sdf.format(date)); //设置日期显示
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
    }

    @Override
    public void onClick(View v) {
        // Only the back icon, the date field and the commit button register this listener.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_plant_time:
                pvTime.show();
                break;
            case R.id.btn_commit:
                List<String> filePaths = photoAdapter.getFilePaths();
                List<File> files = new ArrayList<>();
                // With files, nothing is checked here. The upload result arrives in
                // upLoadFileSuccessful or upLoadFileFail, and the field checks and addFertilizer
                // run there instead.
                if (filePaths.size() > 0) {
                    for (int i = 0; i < filePaths.size(); i++) {
                        files.add(new File(filePaths.get(i)));
                    }
                    mPresenter.upLoadFile(files);
                } else {
                    // The checks run in a fixed order: name, factory, method, amount, date,
                    // person. The first empty one shows a toast and stops the commit.
                    if (TextUtils.isEmpty(tvFertilizerName.getText().toString())) {
                        ToastUtils.showShort("请输入肥料名称");
                        return;
                    }
                    if (TextUtils.isEmpty(tvFertilizerFactory.getText().toString())) {
                        ToastUtils.showShort("请输入肥料厂家");
                        return;
                    }
                    if (seedPostion == 0) {
                        ToastUtils.showShort("请选择施肥方式");
                        return;
                    }
                    if (TextUtils.isEmpty(etFertilizerNumber.getText().toString())) {
                        ToastUtils.showShort("请输入施肥数量");
                        return;
                    }
                    if (TextUtils.isEmpty(tvPlantTime.getText().toString())) {
                        ToastUtils.showShort("请选择施肥时间");
                        return;
                    }
                    if (TextUtils.isEmpty(edPersonCharge.getText().toString())) {
                        ToastUtils.showShort("请填写负责人");
                        return;
                    }
                    Map<String, Object> map = new HashMap<>();
                    // The method is sent as its display name from seedList, not as an id.
                    map.put("fertilizerType", seedList.get(seedPostion));
                    map.put("landBlockId", landBlockId);
                    // The picked date goes under the "irrigationTime" key with a fixed midnight
                    // time, so "yyyy-MM-dd" becomes "yyyy-MM-dd 00:00:00".
                    map.put("irrigationTime", tvPlantTime.getText().toString() + " 00:00:00");
                    map.put("manufacturer", tvFertilizerFactory.getText().toString());
                    map.put("name", tvFertilizerName.getText().toString());
                    map.put("number", etFertilizerNumber.getText().toString());
                    map.put("picture", imageAddress);
                    map.put("personInCharge", edPersonCharge.getText().toString());
                    mPresenter.addFertilizer(JSON.toJSONString(map));
                }
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only a tap on the upload tile (an Integer item) starts the permission request. A tap on
        // an already picked item does nothing here.
        if (photoAdapter.getData().get(position) instanceof Integer) {
            PermissionUtil.requestPermission(this, this, PermissionUtil.PHOTO_PERMISSIONS);
        }
    }

    @Override
    public void getFertilizerTypeSuccessful(List<FertilizerTypeBean.Data> data) {
        seedList.add("请选择施肥方式");
        for (int i = 0; i < data.size(); i++) {
            seedList.add(data.get(i).getName());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void upLoadFileSuccessful(String data) {
        if (TextUtils.isEmpty(tvFertilizerName.getText().toString())) {
            ToastUtils.showShort("请输入肥料名称");
            return;
        }
        if (TextUtils.isEmpty(tvFertilizerFactory.getText().toString())) {
            ToastUtils.showShort("请输入肥料厂家");
            return;
        }
        if (seedPostion == 0) {
            ToastUtils.showShort("请选择施肥方式");
            return;
        }
        if (TextUtils.isEmpty(etFertilizerNumber.getText().toString())) {
            ToastUtils.showShort("请输入施肥数量");
            return;
        }
        if (TextUtils.isEmpty(tvPlantTime.getText().toString())) {
            ToastUtils.showShort("请选择施肥时间");
            return;
        }
        if (TextUtils.isEmpty(edPersonCharge.getText().toString())) {
            ToastUtils.showShort("请填写负责人");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("fertilizerType", seedList.get(seedPostion));
        map.put("landBlockId", landBlockId);
        map.put("irrigationTime", tvPlantTime.getText().toString() + " 00:00:00");
        map.put("manufacturer", tvFertilizerFactory.getText().toString());
        map.put("name", tvFertilizerName.getText().toString());
        map.put("number", etFertilizerNumber.getText().toString());
        map.put("picture", data);
        map.put("personInCharge", edPersonCharge.getText().toString());
        mPresenter.addFertilizer(JSON.toJSONString(map));
    }

    @Override
    public void upLoadFileFail() {
        if (TextUtils.isEmpty(tvFertilizerName.getText().toString())) {
            ToastUtils.showShort("请输入肥料名称");
            return;
        }
        if (TextUtils.isEmpty(tvFertilizerFactory.getText().toString())) {
            ToastUtils.showShort("请输入肥料厂家");
            return;
        }
        if (seedPostion == 0) {
            ToastUtils.showShort("请选择施肥方式");
            return;
        }
        if (TextUtils.isEmpty(etFertilizerNumber.getText().toString())) {
            ToastUtils.showShort("请输入施肥数量");
            return;
        }
        if (TextUtils.isEmpty(tvPlantTime.getText().toString())) {
            ToastUtils.showShort("请选择施肥时间");
            return;
        }
        if (TextUtils.isEmpty(edPersonCharge.getText().toString())) {
            ToastUtils.showShort("请填写负责人");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("fertilizerType", seedList.get(seedPostion));
        map.put("landBlockId", landBlockId);
        map.put("irrigationTime", tvPlantTime.getText().toString() + " 00:00:00");
        map.put("manufacturer", tvFertilizerFactory.getText().toString());
        map.put("name", tvFertilizerName.getText().toString());
        map.put("number", etFertilizerNumber.getText().toString());
        map.put("personInCharge", edPersonCharge.getText().toString());
        mPresenter.addFertilizer(JSON.toJSONString(map));
    }

    @Override
    public void addFertilizerSuccessful() {
        ToastUtils.showShort("施肥成功");
        EventBus.getDefault().post(new EventMessage("refresh_land_detail", null));
        finish();
    }

    @Override
    public void onCallBack(boolean granted) {
        if (granted) {
            photoPopup = new PhotoPopup(this, this);
            photoPopup.showPopupWindow();
        } else {
            ToastUtils.showShort("权限被拒绝");
        }
    }

    @Override
    public void click(int index) {
        if (index == 0) {//拍照
            openCamera();
        } else {
            openGallery();
        }
        photoPopup.dismiss();
    }

    /**
     * Gallery picking allows images and videos together, up to 6 items with at most 1 video,
     * compressed, in a 4-column grid. The result comes back with request code 1.
     */
    private void openGallery() {
        PictureSelector.create(FertilizerActivity.this)
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWithVideoImage(true)
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .maxSelectNum(6)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isZoomAnim(true)
                .isCompress(true)
                .synOrAsy(false)
                .withAspectRatio(1, 1)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(1);
    }

    /**
     * Camera capture takes one image, cropped to a 1:1 square with grid and frame shown, and
     * compressed. It uses the same request code 1 as the gallery, so onActivityResult handles both
     * alike.
     */
    private void openCamera() {
        PictureSelector.create(FertilizerActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .isEnableCrop(true)
                .setPictureCropStyle(new PictureCropParameterStyle(getResources().getColor(R.color.app_color_grey), getResources().getColor(R.color.app_color_grey), getResources().getColor(R.color.color_white), false))
                .minimumCompressSize(100)
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .isCompress(true)
                .isPreviewImage(true)
                .showCropGrid(true)
                .showCropFrame(true)
                .withAspectRatio(1, 1)
                .scaleEnabled(true)
                .forResult(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers use request code 1, so this branch handles camera and gallery results the
        // same way.
        if (requestCode == 1) {
            List<LocalMedia> pathList = PictureSelector.obtainMultipleResult(data);
            // Results are appended after the existing items, so repeated picks add up in the grid.
            // Nothing is removed or deduplicated here.
            if (pathList != null && pathList.size() > 0) {
                for (int i = 0; i < pathList.size(); i++) {
                    LocalMedia localMedia = pathList.get(i);
                    photoAdapter.addData(localMedia);
                }
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

}
