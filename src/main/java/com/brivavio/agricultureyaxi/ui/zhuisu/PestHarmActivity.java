/*
 * Collects a pest-treatment record for one land block and submits it to the presenter as a JSON
 * string. On start it reads the block id from the intent, asks the presenter for medication types,
 * and fills a spinner with a placeholder entry followed by the returned names. Tapping the upload
 * tile in the photo grid requests photo permissions, then shows a popup that opens the camera or
 * the gallery; picked media come back through onActivityResult and are appended to the photo
 * adapter. On commit, any picked files are uploaded first and the form is validated and sent from
 * the upload callbacks; with no files, the form is validated and sent at once. After a successful
 * add it posts a refresh event and closes.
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
import com.brivavio.agricultureyaxi.contract.PestHarmContract;
import com.brivavio.agricultureyaxi.dialog.PhotoPopup;
import com.brivavio.agricultureyaxi.imp.PestHarmPresenter;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view and as its own listener for clicks, the permission result, the
 * camera/gallery popup and grid item taps, so every interaction is handled in this one class.
 */
public class PestHarmActivity extends BaseMvpActivity<PestHarmContract.PestHarmPresenter> implements PestHarmContract.PestHarmView, View.OnClickListener, PermissionUtil.OnRequestPermissionCallBack2, PhotoPopup.OnPopupItemClickListener, AdapterView.OnItemClickListener {

    /**
     * Created in onCallBack only after permission is granted, and dismissed in click once the
     * camera or gallery has been launched.
     */
    private PhotoPopup photoPopup;

    private AppCompatEditText tvFertilizerName;
    private AppCompatEditText tvFertilizerFactory;
    private AppCompatEditText tvFactory;

    private AppCompatTextView tvPlantTime;
    private AppCompatEditText etFertilizerNumber;
    private AppCompatEditText tvPersonCharge;
    private ScrollGridView gvPhoto;
    private AppCompatImageView ivUploadImg;
    /**
     * Backed by seedList, so changes to that list appear in the spinner only after
     * notifyDataSetChanged.
     */
    private ArrayAdapter<String> adapter;
    /**
     * Index 0 holds the placeholder added in getMedicineTypeSuccessful, and real medication names
     * start at index 1, so spinner positions map one-to-one onto this list.
     */
    private List<String> seedList;
    private PhotoAdapter photoAdapter;
    private AppCompatSpinner spinner;
    /**
     * A value of 0 means the placeholder is still selected, which every submit path rejects;
     * otherwise it indexes seedList to get the medicationType value.
     */
    private int seedPostion;//选中的用药方式下标
    /**
     * Built once in initPickerView and shown each time the time field is tapped.
     */
    private TimePickerView pvTime;
    /**
     * Replaced in init by the "landBlockById" intent extra and sent as landBlockId with every
     * submission.
     */
    private String landBlockId = "";//地块id
    /**
     * Sent as the picture field when no files are picked and when the upload fails.
     */
    private String imageAddress;//图片地址

    @Override
    protected PestHarmContract.PestHarmPresenter createPresenter() {
        return new PestHarmPresenter(
        );
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_pest_harm;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();
        // Must be read before any submission, because all three submit paths copy it into the
        // request map.
        landBlockId = getIntent().getStringExtra("landBlockById");
        tvFertilizerName = findViewById(R.id.tv_fertilizer_name);
        tvFertilizerFactory = findViewById(R.id.tv_fertilizer_factory);
        tvFactory = findViewById(R.id.tv_factory);
        spinner = findViewById(R.id.spinner);
        tvPlantTime = findViewById(R.id.tv_plant_time);
        etFertilizerNumber = findViewById(R.id.et_fertilizer_number);
        tvPersonCharge = findViewById(R.id.tv_person_charge);
        AppCompatButton btnCommit = findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(this);
        tvPlantTime.setOnClickListener(this);
        gvPhoto = findViewById(R.id.gv_photo);
        // Asks for the medication types with the type value "5" serialised as JSON; the answer
        // arrives in getMedicineTypeSuccessful.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "5");
        mPresenter.getPestType(JSON.toJSONString(map));
        // Creates seedList and the spinner adapter, which getMedicineTypeSuccessful writes to when
        // the types request above returns.
        initData();
        initPickerView();
    }

    /**
     * Year, month and day columns only, because the first three setType flags are true and the
     * time-of-day flags are false.
     */
    private void initPickerView() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Produces a yyyy-MM-dd string; the submit paths append " 00:00:00" to it to form
                // a full timestamp.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                tvPlantTime.setText(simpleDateFormat.format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .build();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        seedList = new ArrayList<>();
        // The list is empty until the types response arrives, so the spinner shows nothing
        // selectable before then.
        adapter = new ArrayAdapter<>(this, R.layout.spinner_item, seedList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                seedPostion = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Seeds the grid with the upload icon's resource id as an Integer; onItemClick uses that
        // type to tell the upload tile apart from picked media.
        photoAdapter = new PhotoAdapter(this);
        photoAdapter.addData(R.mipmap.ic_upload_img);
        gvPhoto.setOnItemClickListener(this);
        gvPhoto.setAdapter(photoAdapter);
    }

    private void initTitle() {
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        tvTitle.setText("虫害");
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Handles back, date selection and commit, the three views that register this activity as
        // their click listener.
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_plant_time://选择施药时间
                pvTime.show();
                break;
            case R.id.btn_commit://提交
                // If any paths exist, each one is wrapped as a File and uploaded, and validation
                // waits until the upload callback; the form is not checked before uploading.
                List<String> imageList = photoAdapter.getFilePaths();
                List<File> images = new ArrayList<>();
                if (imageList.size() > 0) {
                    for (int i = 0; i < imageList.size(); i++) {
                        images.add(new File(imageList.get(i)));
                    }
                    mPresenter.upLoadFile(images);
                } else {
                    // The fields are checked in form order, and the first empty one shows a toast
                    // and stops the submission, so at most one message appears per tap.
                    if (TextUtils.isEmpty(tvFertilizerName.getText().toString())) {
                        ToastUtils.showShort("请输入虫害名称");
                        return;
                    }
                    if (TextUtils.isEmpty(tvFertilizerFactory.getText().toString())) {
                        ToastUtils.showShort("请输入用药品种");
                        return;
                    }
                    if (TextUtils.isEmpty(tvFactory.getText().toString())) {
                        ToastUtils.showShort("请输入用生产厂家");
                        return;
                    }
                    // Position 0 is the placeholder entry, so this rejects the case where no real
                    // medication type has been picked.
                    if (seedPostion==0){
                        ToastUtils.showShort("请选择用药方式");
                        return;
                    }
                    if (TextUtils.isEmpty(etFertilizerNumber.getText().toString())) {
                        ToastUtils.showShort("请输入使用量");
                        return;
                    }
                    if (TextUtils.isEmpty(tvPlantTime.getText().toString())) {
                        ToastUtils.showShort("请选择用药时间");
                        return;
                    }
                    if (TextUtils.isEmpty(tvPersonCharge.getText().toString())) {
                        ToastUtils.showShort("请填写负责人");
                        return;
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("drugVariety", tvFertilizerFactory.getText().toString());
                    map.put("landBlockId", String.valueOf(landBlockId));
                    map.put("insectPestName", tvFertilizerName.getText().toString());
                    map.put("manufacturer", tvFactory.getText().toString());
                    map.put("medicationAmount", etFertilizerNumber.getText().toString());
                    // The picker supplies only a date, so midnight is appended to match the
                    // date-time format sent to the server.
                    map.put("medicationTime", tvPlantTime.getText().toString() + " 00:00:00");
                    // Looks up the selected name by spinner position, relying on seedList matching
                    // the spinner's order.
                    map.put("medicationType", seedList.get(seedPostion));
                    map.put("personInCharge", tvPersonCharge.getText().toString());
                    map.put("picture", imageAddress);
                    mPresenter.addPests(JSON.toJSONString(map));
                }
                break;
        }
    }

    /**
     * 权限回调
     *
     * @param isGrant
     */
    @Override
    public void onCallBack(boolean isGrant) {
        // Popup opens only when permission is granted; a denial shows a toast and leaves the
        // screen unchanged.
        if (isGrant) {
            photoPopup = new PhotoPopup(this, this);
            photoPopup.showPopupWindow();
        } else {
            ToastUtils.showShort("权限被拒绝");
        }
    }

    /**
     * 弹窗点击事件
     *
     * @param position
     */
    @Override
    public void click(int position) {
        // Position 0 of the popup opens the camera, and any other position opens the gallery.
        if (position == 0) {
            openCamera();
        } else {
            openGallery();
        }
        // Dismissed after the picker has been launched, so the popup does not remain over the
        // screen when the picker returns.
        photoPopup.dismiss();
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // Gallery picker allowing at most one image or video per visit, compressed and cropped
        // square; it returns with request code 1, which onActivityResult handles.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWithVideoImage(true)
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .maxSelectNum(1)
                .maxVideoSelectNum(1) // 视频最大选择数量
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isPreviewVideo(true)// 是否可预览视频
                .isZoomAnim(true) // 图片列表点击缩放效果
                .isCompress(true)
                .synOrAsy(false)
                .withAspectRatio(1, 1)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .forResult(1);
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Takes a photo, crops it square with a grid and frame, then compresses it; it returns
        // under the same request code 1 as the gallery.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .isEnableCrop(true)
                .setPictureCropStyle(new PictureCropParameterStyle(getResources().getColor(R.color.app_color_grey), getResources().getColor(R.color.app_color_grey), getResources().getColor(R.color.color_white), false))
                .minimumCompressSize(100)
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .isCompress(true)
                .isPreviewImage(true)
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .withAspectRatio(1, 1)
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(1);
    }

    /**
     * 添加虫害成功
     */
    @Override
    public void addPestsSuccessful() {
        ToastUtils.showShort("添加虫害成功");
        // Asks any EventBus subscriber listening for "refresh_land_detail" to reload before this
        // screen closes.
        EventBus.getDefault().post(new EventMessage("refresh_land_detail", null));
        finish();
    }

    @Override
    public void getMedicineTypeSuccessful(List<DiseaseBean.Data> data) {
        // The placeholder goes first so that index 0 stays the "no choice" value; for example,
        // types A and B give [placeholder, A, B], and choosing B sets seedPostion to 2, which maps
        // back to "B".
        seedList.add("请选择用药方式");
        for (int i = 0; i < data.size(); i++) {
            seedList.add(data.get(i).getName());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 上传文件成功
     */
    @Override
    public void upLoadFileSuccessful(String pictureUrl) {
        // Runs the same checks in the same order as the no-file commit path, because validation
        // for uploads is deferred until the upload finishes.
        if (TextUtils.isEmpty(tvFertilizerName.getText().toString())) {
            ToastUtils.showShort("请输入虫害名称");
            return;
        }
        if (TextUtils.isEmpty(tvFertilizerFactory.getText().toString())) {
            ToastUtils.showShort("请输入用药品种");
            return;
        }
        if (TextUtils.isEmpty(tvFactory.getText().toString())) {
            ToastUtils.showShort("请输入用生产厂家");
            return;
        }
        if (seedPostion==0){
            ToastUtils.showShort("请选择用药方式");
            return;
        }
        if (TextUtils.isEmpty(etFertilizerNumber.getText().toString())) {
            ToastUtils.showShort("请输入使用量");
            return;
        }
        if (TextUtils.isEmpty(tvPlantTime.getText().toString())) {
            ToastUtils.showShort("请选择用药时间");
            return;
        }
        if (TextUtils.isEmpty(tvPersonCharge.getText().toString())) {
            ToastUtils.showShort("请填写负责人");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("drugVariety", tvFertilizerFactory.getText().toString());
        map.put("landBlockId", String.valueOf(landBlockId));
        map.put("insectPestName", tvFertilizerName.getText().toString());
        map.put("manufacturer", tvFactory.getText().toString());
        map.put("medicationAmount", etFertilizerNumber.getText().toString());
        map.put("medicationTime", tvPlantTime.getText().toString() + " 00:00:00");
        map.put("medicationType", seedList.get(seedPostion));
        map.put("personInCharge", tvPersonCharge.getText().toString());
        // Uses the URL returned by the upload, unlike the other two paths, which send
        // imageAddress.
        map.put("picture", pictureUrl);
        mPresenter.addPests(JSON.toJSONString(map));
    }

    /**
     * 上传文件失败
     */
    @Override
    public void uploadFileError() {
        // A failed upload still submits the record, using imageAddress for the picture field in
        // place of an uploaded URL.
        if (TextUtils.isEmpty(tvFertilizerName.getText().toString())) {
            ToastUtils.showShort("请输入虫害名称");
            return;
        }
        if (TextUtils.isEmpty(tvFertilizerFactory.getText().toString())) {
            ToastUtils.showShort("请输入用药品种");
            return;
        }
        if (TextUtils.isEmpty(tvFactory.getText().toString())) {
            ToastUtils.showShort("请输入用生产厂家");
            return;
        }
        if (seedPostion==0){
            ToastUtils.showShort("请选择用药方式");
            return;
        }
        if (TextUtils.isEmpty(etFertilizerNumber.getText().toString())) {
            ToastUtils.showShort("请输入使用量");
            return;
        }
        if (TextUtils.isEmpty(tvPlantTime.getText().toString())) {
            ToastUtils.showShort("请选择用药时间");
            return;
        }
        if (TextUtils.isEmpty(tvPersonCharge.getText().toString())) {
            ToastUtils.showShort("请填写负责人");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("drugVariety", tvFertilizerFactory.getText().toString());
        map.put("insectPestName", tvFertilizerName.getText().toString());
        map.put("landBlockId", String.valueOf(landBlockId));
        map.put("manufacturer",tvFactory.getText().toString());
        map.put("medicationAmount", etFertilizerNumber.getText().toString());
        map.put("medicationTime", tvPlantTime.getText().toString() + " 00:00:00");
        map.put("medicationType", seedList.get(seedPostion));
        map.put("personInCharge", tvPersonCharge.getText().toString());
        map.put("picture", imageAddress);
        mPresenter.addPests(JSON.toJSONString(map));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls super first so the base activity also receives the result before this screen
        // handles it.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 is the code both openGallery and openCamera pass to forResult.
            case 1:
                // 结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia media = selectList.get(i);
                        // Each item is appended after the existing entries, including the upload
                        // tile, so picks made on separate visits build up in the grid.
                        photoAdapter.addData(media);
                    }
                    photoAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the Integer upload tile starts the permission request; taps on media already in the
        // grid do nothing here.
        if (photoAdapter.getData().get(position) instanceof Integer) {
            PermissionUtil.requestPermission(this, this, PermissionUtil.PHOTO_PERMISSIONS);
        }
    }
}
