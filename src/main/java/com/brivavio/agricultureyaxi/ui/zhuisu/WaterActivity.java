/*
 * Records a watering (irrigation) entry for one land block, identified by the "landBlockById"
 * intent extra. Irrigation types come from the presenter and fill a spinner whose first entry is a
 * prompt. The date comes from a year-month-day picker. Photos pass through a permission check, a
 * camera/gallery popup and PictureSelector before landing in the photo grid. On commit, any photos
 * are uploaded first and the form is validated and sent from the upload callbacks; with no photos
 * the form is validated and sent at once. A successful save posts a refresh event and closes the
 * screen.
 */
package com.brivavio.agricultureyaxi.ui.zhuisu;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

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
import com.brivavio.agricultureyaxi.bean.EventMessage;
import com.brivavio.agricultureyaxi.bean.WaterTypeBean;
import com.brivavio.agricultureyaxi.contract.WaterContract;
import com.brivavio.agricultureyaxi.dialog.PhotoPopup;
import com.brivavio.agricultureyaxi.imp.WaterPresenter;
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
 * 浇水
 */
public class WaterActivity extends BaseMvpActivity<WaterContract.WaterPresenter> implements WaterContract.WaterView, View.OnClickListener, AdapterView.OnItemClickListener, PermissionUtil.OnRequestPermissionCallBack2, PhotoPopup.OnPopupItemClickListener {


    /**
     * Grid of chosen media; its adapter starts with an Integer placeholder that serves as the
     * add-photo tile.
     */
    private ScrollGridView gvPhoto;
    private PhotoPopup photoPopup;
    private PhotoAdapter photoAdapter;
    private AppCompatSpinner spinner;
    /**
     * Irrigation type names shown in the spinner; index 0 is the prompt entry, so real types start
     * at index 1.
     */
    private List<String> seedList;
    /**
     * Ids kept parallel to seedList, with 0 standing beside the prompt entry.
     */
    private List<Integer> seedIdS;
    /**
     * Spinner index of the chosen type, or -1 until the spinner reports one; it indexes seedList
     * when the form is submitted.
     */
    private int seedPostion = -1;
    private AppCompatEditText edPersonCharge;
    private AppCompatTextView tvPlantTime;
    private TimePickerView pvTime;
    private ArrayAdapter<String> adapter;
    /**
     * Land block id taken from the launching intent and sent as landBlockId with every submission.
     */
    private String landBlockById = "";//地块id


    @Override
    protected WaterContract.WaterPresenter createPresenter() {
        return new WaterPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_water;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        tvTitle.setText("浇水");
        ivBack.setOnClickListener(this);

        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        landBlockById = getIntent().getStringExtra("landBlockById");
        spinner = findViewById(R.id.spinner);
        tvPlantTime = findViewById(R.id.tv_plant_time);
        edPersonCharge = findViewById(R.id.tv_person_charge);

        gvPhoto = findViewById(R.id.gv_photo);
        AppCompatButton btnCommit = findViewById(R.id.btn_commit);

        btnCommit.setOnClickListener(this);
        tvPlantTime.setOnClickListener(this);

        seedList = new ArrayList<>();
        seedIdS = new ArrayList<>();
        photoAdapter = new PhotoAdapter(this);
        // The drawable id is stored as an Integer item, and onItemClick uses that type to tell the
        // add tile apart from picked media.
        photoAdapter.addData(R.mipmap.ic_upload_img);
        gvPhoto.setOnItemClickListener(this);
        gvPhoto.setAdapter(photoAdapter);


        // The adapter wraps seedList itself, so entries appended later appear after
        // notifyDataSetChanged.
        adapter = new ArrayAdapter(this, R.layout.spinner_item, seedList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Every selection is recorded, including the prompt at index 0; the submit checks reject
        // that index afterwards.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                seedPostion = pos;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Requests irrigation types with type "1"; the spinner stays empty until
        // getWaterTypeSuccessful adds the prompt and the names.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        mPresenter.getSeedSourse(JSON.toJSONString(map));


        // Built once here, so tapping the date field only has to show it.
        initPickerView();

    }


    /**
     * 初始化时间组件
     */
    private void initPickerView() {
        // setType enables only the year, month and day columns, so no time of day is picked.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // The chosen day is written as yyyy-MM-dd text into the date field; submissions
                // later append " 00:00:00" to it.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String zdrq = sdf.format(date);    //格式化所选日期
                tvPlantTime.setText(zdrq);

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_commit:

                // A non-empty path list takes the upload route; otherwise the record is sent
                // without a picture.
                List<String> filePaths = photoAdapter.getFilePaths();

                List<File> fileList = new ArrayList<>();
                if (filePaths.size() > 0) {
                    for (int i = 0; i < filePaths.size(); i++) {
                        fileList.add(new File(filePaths.get(i)));
                    }
                    // The form is checked only after the upload reports back, in
                    // upLoadFileSuccessful or upLoadFileFail, so a missing field shows its message
                    // at that point.
                    mPresenter.upLoadFile(fileList);
                } else {

                    // Position 0 is the placeholder and -1 means no selection was reported, so
                    // neither is a real irrigation type.
                    if (seedPostion <= 0) {
                        ToastUtils.showShort("请选择灌溉方式");
                        return;
                    }
                    if (TextUtils.isEmpty(tvPlantTime.getText().toString())) {
                        ToastUtils.showShort("请选择浇水时间");
                        return;
                    }

                    if (TextUtils.isEmpty(edPersonCharge.getText().toString())) {
                        ToastUtils.showShort("请填写负责人");
                        return;
                    }

                    HashMap<String, String> map = new HashMap<>();
                    // The field holds yyyy-MM-dd from the picker, so the time sent is that day at
                    // 00:00:00.
                    map.put("irrigationTime", tvPlantTime.getText().toString() + " 00:00:00");
                    map.put("personInCharge", edPersonCharge.getText().toString());
                    map.put("landBlockId", landBlockById);
                    // The type is sent as its display name rather than the id in seedIdS;
                    // seedPostion is at least 1 here, so the prompt text is never sent.
                    map.put("irrigationType", seedList.get(seedPostion));
                    mPresenter.addWater(JSON.toJSONString(map));
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_plant_time:

                // pvTime was built in init, so it exists whenever this field can be tapped.
                pvTime.show();
                break;

        }
    }

    @Override
    public void getWaterTypeSuccessful(List<WaterTypeBean.Data> datas) {

        // The prompt goes first so that data item k lands at index k+1; with three types, each
        // list holds four entries and spinner index i maps to seedList.get(i).
        seedList.add("请选择灌溉类型");
        seedIdS.add(0);
        for (int i = 0; i < datas.size(); i++) {

            seedList.add(datas.get(i).getName());
            seedIdS.add(datas.get(i).getId());
        }

        adapter.notifyDataSetChanged();


    }

    /**
     * Upload succeeded: the form is validated, then the same fields as the no-photo path are sent,
     * plus the returned url under "picture".
     */
    @Override
    public void upLoadFileSuccessful(String url) {

        if (!checkForm()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("irrigationTime", tvPlantTime.getText().toString() + " 00:00:00");
        map.put("picture", url);
        map.put("personInCharge", edPersonCharge.getText().toString());
        map.put("irrigationType", seedList.get(seedPostion));
        map.put("landBlockId", landBlockById);
        mPresenter.addWater(JSON.toJSONString(map));


    }

    /**
     * When the upload fails, the record is still sent, without a "picture" field, as long as
     * checkForm passes.
     */
    @Override
    public void upLoadFileFail() {

        if (!checkForm()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("irrigationTime", tvPlantTime.getText().toString() + " 00:00:00");
        map.put("personInCharge", edPersonCharge.getText().toString());
        map.put("irrigationType", seedList.get(seedPostion));
        map.put("landBlockId", landBlockById);
        mPresenter.addWater(JSON.toJSONString(map));
    }

    @Override
    public void addWaterSuccessful() {
        Toast.makeText(this, "浇水成功", Toast.LENGTH_SHORT).show();
        // Subscribers that filter on the "refresh_land_detail" tag can reload the land details
        // before this screen closes.
        EventBus.getDefault().post(new EventMessage("refresh_land_detail", null));


        finish();
    }

    /**
     * 校验表单，通过返回true
     */
    private boolean checkForm() {

        if (seedPostion <= 0) {
            ToastUtils.showShort("请选择灌溉方式");
            return false;
        }
        if (TextUtils.isEmpty(tvPlantTime.getText().toString())) {
            ToastUtils.showShort("请选择浇水时间");
            return false;
        }

        if (TextUtils.isEmpty(edPersonCharge.getText().toString())) {
            ToastUtils.showShort("请填写负责人");
            return false;
        }

        return true;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Only the Integer placeholder tile opens the picker; taps on picked media do nothing
        // here.
        if (photoAdapter.getData().get(i) instanceof Integer) {
            PermissionUtil.requestPermission(this, this, PermissionUtil.PHOTO_PERMISSIONS);
        }
    }


    @Override
    public void onCallBack(boolean pass) {
        if (pass) {
            photoPopup = new PhotoPopup(this, this);
            photoPopup.showPopupWindow();
        } else {
            ToastUtils.showShort("权限被拒绝", false);
        }
    }

    @Override
    public void click(int index) {

        if (index == 0) {//拍照
            openCamera();
        } else {//相册
            openGallery();
        }

        photoPopup.dismiss();

    }

    /**
     * Opens a multi-select gallery of images and videos, allowing up to 6 images and 1 video, with
     * compression; results return under request code 1.
     */
    private void openGallery() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())// 获取图片资源缓存，主要是解决部分网络图片在Android
                .maxSelectNum(6)// 最大图片选择数量 int
                .maxVideoSelectNum(1)
                .imageSpanCount(4)// 每行显示个数 int
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回 会true直接返回 false可以点击
                .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高,默认为true
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高,默认为false
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向，不设置默认使用系统
                .selectionMode(PictureConfig.MULTIPLE)// 多选 PictureConfig.MULTIPLE or 单选 PictureConfig.SINGLE
                .isPreviewImage(true)// 是否可预览图片 true or false
                .isPreviewVideo(true)// 是否可预览视频 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .isCompress(true)// 是否压缩 true or false
                .synOrAsy(false)//同步false或异步true 压缩 默认同步
                .withAspectRatio(1, 1)// 图片裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .cutOutQuality(90)// 裁剪输出质量 默认100
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(1);//结果回调onActivityResult code

    }

    /**
     * Opens camera capture with square cropping and compression; it shares request code 1 with the
     * gallery, so both results go through the same branch.
     */
    private void openCamera() {

        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofAll())
                .isEnableCrop(true)// 是否裁剪 true or false
                .setPictureCropStyle(new PictureCropParameterStyle(
                        getResources().getColor(R.color.app_color_grey),//状态栏背景色
                        getResources().getColor(R.color.app_color_grey),//标题栏背景色
                        getResources().getColor(R.color.color_white),//标题文字颜色
                        false))//返回箭头是否需要隐藏

                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())// 获取图片资源缓存，主要是解决部分网络图片在Android返回的Url未签名无法加载
                .isCompress(true)// 是否压缩 true or false
                .isPreviewImage(true)// 是否可预览图片 true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设
                .showCropFrame(true)// 是否显示裁剪矩形 圆形裁剪设置为true对showCropGrid}会失效
                .withAspectRatio(1, 1)// 图片裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .forResult(1);//结果回调onActivityResult code

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 covers both camera and gallery; each returned item is appended after the
        // grid's existing entries, including the placeholder.
        switch (requestCode) {
            case 1:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // A null or empty result leaves the grid unchanged.
                if (selectList != null && selectList.size() > 0) {
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia localMedia = selectList.get(i);
                        photoAdapter.addData(localMedia);
                    }
                    photoAdapter.notifyDataSetChanged();
                }
                break;

        }
    }
}
