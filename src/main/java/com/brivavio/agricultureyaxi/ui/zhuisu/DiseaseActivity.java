/*
 * Collects a disease and medication record for one land block and submits it through the
 * presenter. On start it asks the presenter for the list of medication methods with a JSON body of
 * type "5". It fills the spinner from the reply, behind a prompt entry at index 0. A photo grid
 * begins with a single upload tile. That tile asks for permission, then opens the camera or the
 * gallery, and the chosen media is appended to the grid. On commit, if photos exist, they are
 * uploaded first, and the form is checked and sent from the upload success or error callback.
 * Otherwise the form is checked and sent at once. A successful add posts a refresh event and
 * closes the screen.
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
import com.brivavio.agricultureyaxi.bean.DiseaseBean;
import com.brivavio.agricultureyaxi.bean.EventMessage;
import com.brivavio.agricultureyaxi.contract.DiseaseContract;
import com.brivavio.agricultureyaxi.dialog.PhotoPopup;
import com.brivavio.agricultureyaxi.imp.DiseasePresenter;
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

/**
 * @description 病害
 */
public class DiseaseActivity extends BaseMvpActivity<DiseaseContract.IDiseasePresenter> implements DiseaseContract.IDiseaseView, View.OnClickListener, PermissionUtil.OnRequestPermissionCallBack2, PhotoPopup.OnPopupItemClickListener, AdapterView.OnItemClickListener {

    private AppCompatEditText tvFertilizerName;
    private AppCompatEditText tvFertilizerFactory;
    private AppCompatEditText tvFactory;
    private AppCompatSpinner spinner;
    private AppCompatEditText etFertilizerNumber;
    private ScrollGridView gvPhoto;
    private ArrayAdapter<String> adapter;
    /**
     * Backs the spinner's adapter directly, so entries added here appear once notifyDataSetChanged
     * is called; index 0 holds the prompt after loading.
     */
    private List<String> seedList;  // 存储从后台拿到的用药方式数据
    /**
     * Spinner index last selected; it stays 0 until the user picks a real method, and each
     * validation pass treats 0 as "nothing chosen".
     */
    private int seedPostion;
    private PhotoPopup photoPopup;
    private PhotoAdapter photoAdapter;
    private String imageAddress;
    private TimePickerView pvTime;
    private AppCompatTextView tvPlantTime;
    private AppCompatEditText tvPersonCharge;

    /**
     * Overwritten in initData by the intent extra, so it can become null if the launching intent
     * omitted "landBlockById"; it is sent as-is in every submit body.
     */
    private String landBlockId="";
    @Override
    protected DiseaseContract.IDiseasePresenter createPresenter() {
        return new DiseasePresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_disease;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();
        tvFertilizerName = findViewById(R.id.tv_fertilizer_name);
        tvFertilizerFactory = findViewById(R.id.tv_fertilizer_factory);
        tvFactory = findViewById(R.id.tv_factory);
        spinner = findViewById(R.id.spinner);
        tvPlantTime = findViewById(R.id.tv_plant_time);
        etFertilizerNumber = findViewById(R.id.et_fertilizer_number);
        tvPersonCharge = findViewById(R.id.tv_person_charge);
        gvPhoto = findViewById(R.id.gv_photo);
        final AppCompatButton btnCommit = findViewById(R.id.btn_commit);

        btnCommit.setOnClickListener(this);
        tvPlantTime.setOnClickListener(this);

        initData();
        initPickerView();
    }

    private void initTitle() {
        final AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        final AppCompatImageView ivBack = findViewById(R.id.iv_back);

        tvTitle.setText("病害");
        ivBack.setOnClickListener(this);
    }

    private void initData() {
        // The extra key here differs from the JSON key "landBlockId" used when submitting.
        landBlockId = getIntent().getStringExtra("landBlockById");

        seedList = new ArrayList<>();
        // Built over the still-empty seedList; getDiseaseTypeSuccessful fills the same list object
        // later.
        adapter = new ArrayAdapter<String>(DiseaseActivity.this, R.layout.spinner_item, seedList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the position is stored; the label text is read back from seedList at submit
                // time.
                seedPostion=position;
                LogUtils.e(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        photoAdapter = new PhotoAdapter(this);

        // An Integer resource id acts as the "add photo" tile; onItemClick tells it apart from
        // picked media by its Integer type.
        photoAdapter.addData(R.mipmap.ic_upload_img);

        gvPhoto.setOnItemClickListener(this);
        gvPhoto.setAdapter(photoAdapter);

        Map<String,Object> map=new HashMap<>();
        map.put("type","5");
        // The medication-method list arrives asynchronously in getDiseaseTypeSuccessful; until
        // then the spinner is empty.
        mPresenter.getDiseaseType(JSON.toJSONString(map));
    }

    private void initPickerView() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only the date part is kept; the submit code appends " 00:00:00" to turn it into
                // a full timestamp string.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                tvPlantTime.setText(sdf.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_plant_time:
                pvTime.show();
                break;
            // With photos, validation is deferred: the upload runs first, and upLoadFileSuccessful
            // or uploadFileError then checks the fields and submits.
            case R.id.btn_commit:  // 提交
                List<String> filePaths = photoAdapter.getFilePaths();
                List<File> files = new ArrayList<>();
                // No files means the form is checked and submitted immediately, with no "picture"
                // key in the body.
                if (filePaths.size() > 0) {
                    for (int i = 0; i < filePaths.size(); i++) {
                        files.add(new File(filePaths.get(i)));
                    }
                    mPresenter.upLoadFile(files);
                }else {
                    if (TextUtils.isEmpty(tvFertilizerName.getText().toString())) {
                        ToastUtils.showShort("请输入病害名称", false);
                        return;
                    } else if (TextUtils.isEmpty(tvFertilizerFactory.getText().toString())) {
                        ToastUtils.showShort("请输入用药品种", false);
                        return;
                    } else if (TextUtils.isEmpty(tvFactory.getText().toString())) {
                        ToastUtils.showShort("请输入用生产厂家", false);
                        return;
                    } else if (seedPostion==0) {
                        ToastUtils.showShort("请选择用药方式", false);
                        return;
                    } else if (TextUtils.isEmpty(etFertilizerNumber.getText().toString())) {
                        ToastUtils.showShort("请输入使用量", false);
                        return;
                    } else if (TextUtils.isEmpty(tvPlantTime.getText().toString())) {
                        ToastUtils.showShort("请选择用药时间", false);
                        return;
                    } else if (TextUtils.isEmpty(tvPersonCharge.getText().toString())) {
                        ToastUtils.showShort("请填写负责人", false);
                        return;
                    } else {
                        // Every value is the raw field text; the one derived value is the time, so
                        // a picked date "yyyy-MM-dd" is sent as "yyyy-MM-dd 00:00:00".
                        Map<String,Object> map=new HashMap<>();
                        map.put("name", tvFertilizerName.getText().toString());
                        map.put("drugVariety", tvFertilizerFactory.getText().toString());
                        map.put("landBlockId",landBlockId);
                        map.put("manufacturer", tvFactory.getText().toString());
                        map.put("medicationAmount", etFertilizerNumber.getText().toString());
                        map.put("medicationTime",tvPlantTime.getText().toString()+" 00:00:00");
                        // The selected label text is sent, not its index; with prompt at 0,
                        // spinner position 2 sends the second name from the server list.
                        map.put("medicationType", seedList.get(seedPostion));
                        map.put("personInCharge", tvPersonCharge.getText().toString());
                        mPresenter.addDisease(JSON.toJSONString(map));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCallBack(boolean granted) {
        if (granted) {
            photoPopup = new PhotoPopup(this, this);
            photoPopup.showPopupWindow();
        } else {
            ToastUtils.showShort("权限被拒绝", false);
        }
    }

    @Override
    public void click(int position) {
        // Popup item 0 opens the camera and any other item opens the gallery.
        if (position == 0) {
            openCamera();
        } else {
            openGallery();
        }

        // Dismissed after the picker is launched; the result comes back later through
        // onActivityResult.
        photoPopup.dismiss();
    }

    @Override
    public void getDiseaseTypeSuccessful(List<DiseaseBean.Data> data) {
        // The prompt is inserted ahead of the server names, so spinner position i corresponds to
        // data index i - 1.
        seedList.add("请选用药方式");
        for (int i = 0; i < data.size(); i++) {
            seedList.add(data.get(i).getName());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addDiseaseSuccessful() {
        ToastUtils.showShort("添加成功", true);
        // Tells a listening screen to reload its land detail; no payload is attached.
        EventBus.getDefault().post(new EventMessage("refresh_land_detail", null));
        finish();
    }

    @Override
    public void uploadFileError() {
        if (TextUtils.isEmpty(tvFertilizerName.getText().toString())) {
            ToastUtils.showShort("请输入病害名称", false);
            return;
        } else if (TextUtils.isEmpty(tvFertilizerFactory.getText().toString())) {
            ToastUtils.showShort("请输入用药品种", false);
            return;
        } else if (TextUtils.isEmpty(tvFactory.getText().toString())) {
            ToastUtils.showShort("请输入用生产厂家", false);
            return;
        } else if (seedPostion==0) {
            ToastUtils.showShort("请选择用药方式", false);
            return;
        } else if (TextUtils.isEmpty(etFertilizerNumber.getText().toString())) {
            ToastUtils.showShort("请输入使用量", false);
            return;
        } else if (TextUtils.isEmpty(tvPlantTime.getText().toString())) {
            ToastUtils.showShort("请选择用药时间", false);
            return;
        } else if (TextUtils.isEmpty(tvPersonCharge.getText().toString())) {
            ToastUtils.showShort("请填写负责人", false);
            return;
        } else {
            Map<String,Object> map=new HashMap<>();
            map.put("name", tvFertilizerName.getText().toString());
            map.put("drugVariety", tvFertilizerFactory.getText().toString());
            map.put("landBlockId",landBlockId);
            map.put("manufacturer", tvFactory.getText().toString());
            map.put("medicationAmount", etFertilizerNumber.getText().toString());
            map.put("medicationTime",tvPlantTime.getText().toString()+" 00:00:00");
            map.put("medicationType", seedList.get(seedPostion));
            map.put("personInCharge", tvPersonCharge.getText().toString());
            mPresenter.addDisease(JSON.toJSONString(map));
        }
    }

    @Override
    public void upLoadFileSuccessful(String path) {
        if (TextUtils.isEmpty(tvFertilizerName.getText().toString())) {
            ToastUtils.showShort("请输入病害名称", false);
            return;
        } else if (TextUtils.isEmpty(tvFertilizerFactory.getText().toString())) {
            ToastUtils.showShort("请输入用药品种", false);
            return;
        } else if (TextUtils.isEmpty(tvFactory.getText().toString())) {
            ToastUtils.showShort("请输入用生产厂家", false);
            return;
        } else if (seedPostion==0) {
            ToastUtils.showShort("请选择用药方式", false);
            return;
        } else if (TextUtils.isEmpty(etFertilizerNumber.getText().toString())) {
            ToastUtils.showShort("请输入使用量", false);
            return;
        } else if (TextUtils.isEmpty(tvPlantTime.getText().toString())) {
            ToastUtils.showShort("请选择用药时间", false);
            return;
        } else if (TextUtils.isEmpty(tvPersonCharge.getText().toString())) {
            ToastUtils.showShort("请填写负责人", false);
            return;
        } else {
            Map<String,Object> map=new HashMap<>();
            map.put("name", tvFertilizerName.getText().toString());
            map.put("drugVariety", tvFertilizerFactory.getText().toString());
            map.put("landBlockId",landBlockId);
            map.put("manufacturer", tvFactory.getText().toString());
            map.put("medicationAmount", etFertilizerNumber.getText().toString());
            map.put("medicationTime",tvPlantTime.getText().toString()+" 00:00:00");
            map.put("medicationType", seedList.get(seedPostion));
            // The only key that differs from the other two submit paths.
            map.put("picture", path);
            map.put("personInCharge", tvPersonCharge.getText().toString());
            mPresenter.addDisease(JSON.toJSONString(map));
        }
    }

    private void openGallery() {
        // Allows up to 6 items in multiple mode, at most 1 of them a video, mixing images and
        // video, with compression on.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .maxSelectNum(6)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)//如果裁剪出来的图片会出现黑边，可以开启此配置
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isZoomAnim(true)
                .isCompress(true)
                .synOrAsy(false)
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(1);
    }

    private void openCamera() {
        // Captures a single image and crops it to a 1:1 square before returning it under the same
        // request code as the gallery.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .isEnableCrop(true)
                .setPictureCropStyle(new PictureCropParameterStyle(getResources().getColor(R.color.app_color_grey), getResources().getColor(R.color.app_color_grey), getResources().getColor(R.color.color_white), false))// 是否改变状态栏字色
                .minimumCompressSize(100)
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .isCompress(true)
                .isPreviewImage(true)
                .showCropGrid(true)
                .showCropFrame(true)
                .withAspectRatio(1, 1)// 裁剪比例
                .scaleEnabled(true)
                .forResult(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not examined; the null and empty check below skips any return that brings
        // no media.
        if (requestCode == 1) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (null != selectList && selectList.size() > 0) {
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia media = selectList.get(i);
                    // Each picked item is appended after the existing entries, so the upload tile
                    // stays in the grid alongside the LocalMedia entries.
                    photoAdapter.addData(media);
                }

                // One refresh after the loop, rather than one per added item.
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the Integer upload tile reacts to taps; tapping a picked photo does nothing here.
        if (photoAdapter.getData().get(position) instanceof Integer) {
            PermissionUtil.requestPermission(DiseaseActivity.this, this, PermissionUtil.PHOTO_PERMISSIONS);
        }
    }
}
