/*
 * Collects a harvest record for one land block and submits it as a JSON string through the
 * presenter, optionally uploading picked photos first. init wires the views, reads the land block
 * id from the intent extra "landBlockById" and seeds the photo grid with an upload placeholder.
 * Tapping the placeholder requests photo permissions, then opens a popup to choose camera or
 * gallery, and picked media come back through onActivityResult into the adapter. On commit, if the
 * adapter has file paths they are uploaded first, and upLoadFileSuccessful or uploadFileError then
 * runs the same field checks and calls addPick; otherwise the checks and addPick run at once.
 * addPickSuccessful posts a refresh event and closes the screen.
 */
package com.brivavio.agricultureyaxi.ui.zhuisu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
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
import com.brivavio.agricultureyaxi.contract.PickContract;
import com.brivavio.agricultureyaxi.dialog.PhotoPopup;
import com.brivavio.agricultureyaxi.imp.PickPresenter;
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

public class PickActivity extends BaseMvpActivity<PickContract.IPickPresenter> implements
        PickContract.IPickView, View.OnClickListener, PermissionUtil.OnRequestPermissionCallBack2, PhotoPopup.OnPopupItemClickListener, AdapterView.OnItemClickListener {

    /**
     * Shows the date picked in pvTime as yyyy-MM-dd; it is submitted as recoveryTime with "
     * 00:00:00" appended.
     */
    private AppCompatTextView tvPlantTime;
    /**
     * Submitted as "estimateYield".
     */
    private AppCompatEditText etFertilizerNumber;
    /**
     * Submitted as "cost".
     */
    private AppCompatEditText etYield;
    /**
     * An editable field despite its prefix; submitted as "personInCharge" and the first field
     * checked on every submit path.
     */
    private AppCompatEditText tvPersonCharge;
    /**
     * Submitted as "actualYield".
     */
    private AppCompatEditText etTotal;
    private AppCompatButton btnCommit;
    private TimePickerView pvTime;
    private AppCompatImageView ivUploadImg;
    private PhotoPopup photoPopup;
    private PhotoAdapter photoAdapter;
    private int seedPostion;
    private ScrollGridView gvPhoto;
    /**
     * Replaced in initData by the intent extra, so it holds null if the launching intent has no
     * "landBlockById" extra.
     */
    private String landBlockId = "";
    /**
     * Set only by upLoadFileSuccessful, so it stays null on the no-photo path and after a failed
     * first upload, and "picture" is then put as null.
     */
    private String imageAddress;
    @Override
    protected PickContract.IPickPresenter createPresenter() {
        return new PickPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_pick;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // gvPhoto and the other views are looked up before initData, which sets the grid's
        // listener and adapter.
        tvPlantTime = findViewById(R.id.tv_plant_time);
        etFertilizerNumber = findViewById(R.id.et_fertilizer_number);
        etYield = findViewById(R.id.et_yield);
        tvPersonCharge = findViewById(R.id.tv_person_charge);
        etTotal = findViewById(R.id.et_total);
        btnCommit = findViewById(R.id.btn_commit);
        btnCommit.setOnClickListener(this);
        tvPlantTime.setOnClickListener(this);
        gvPhoto = findViewById(R.id.gv_photo);
        initTitle();
        initData();
        initPickerView();
    }

    private void initTitle() {
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        tvTitle.setText("采收");
        ivBack.setOnClickListener(this);
    }

    private void initPickerView() {

        // The picker writes its result straight into tvPlantTime, which is the only way that field
        // gets a value.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The pattern gives a four-digit year, then two-digit month and day, joined by
                // hyphens.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                tvPlantTime.setText(sdf.format(date));
            }
        }
        )
                .setType(new boolean[]{true, true, true, false, false, false}).
                        build();
    }

    /**
     * The placeholder icon id goes in first, as an Integer at position 0; onItemClick uses that
     * Integer type to tell the upload tile from picked media, which are appended after it.
     */
    private void initData() {
        landBlockId = getIntent().getStringExtra("landBlockById");
        photoAdapter = new PhotoAdapter(this);
        photoAdapter.addData(R.mipmap.ic_upload_img);
        gvPhoto.setOnItemClickListener(this);
        gvPhoto.setAdapter(photoAdapter);

    }

    /**
     * Posts "refresh_land_detail" with no payload so any EventBus subscriber can reload the land
     * detail, then closes this screen.
     */
    @Override
    public void addPickSuccessful() {
        ToastUtils.showShort("采收成功");
        EventBus.getDefault().post(new EventMessage("refresh_land_detail", null));
        finish();
    }

    /**
     * Runs after a failed upload and still submits the record, with imageAddress left as it was.
     * The checks run in order: person, time, estimate, cost, actual total. The first empty field
     * shows a toast and aborts; tapping commit again uploads the photos again because they are
     * still in the adapter.
     */
    @Override
    public void uploadFileError() {
        if (TextUtils.isEmpty(tvPersonCharge.getText().toString())) {
            ToastUtils.showShort("请填写负责人");
            return;
        }
        if (TextUtils.isEmpty(tvPlantTime.getText().toString())) {
            ToastUtils.showShort("请选择采收时间", false);
            return;
        }
        if (TextUtils.isEmpty(etFertilizerNumber.getText().toString())) {
            ToastUtils.showShort("请输入预估产量", false);
            return;
        }
        if (TextUtils.isEmpty(etYield.getText().toString())) {
            ToastUtils.showShort("请输入成本", false);
            return;
        }
        if (TextUtils.isEmpty(etTotal.getText().toString())) {
            ToastUtils.showShort("请输入实际总产", false);
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Turns the date-only picker text into a date-time string by fixing the time at midnight.
        map.put("recoveryTime", tvPlantTime.getText().toString() + " 00:00:00");
        map.put("estimateYield", etFertilizerNumber.getText().toString());
        map.put("cost", etYield.getText().toString());
        map.put("actualYield", etTotal.getText().toString());
        map.put("personInCharge", tvPersonCharge.getText().toString());
        map.put("landBlockId", landBlockId);
        map.put("picture", imageAddress);
        mPresenter.addPick(JSON.toJSONString(map));
    }

    /**
     * Stores the returned address before validating, so an address is kept even when a field check
     * then aborts the submit.
     */
    @Override
    public void upLoadFileSuccessful(String imageAddress) {
        this.imageAddress = imageAddress;
        if (TextUtils.isEmpty(tvPersonCharge.getText().toString())) {
            ToastUtils.showShort("请填写负责人");
            return;
        }
        if (TextUtils.isEmpty(tvPlantTime.getText().toString())) {
            ToastUtils.showShort("请选择采收时间");
            return;
        }
        if (TextUtils.isEmpty(etFertilizerNumber.getText().toString())) {
            ToastUtils.showShort("请输入预估产量");
            return;
        }
        if (TextUtils.isEmpty(etYield.getText().toString())) {
            ToastUtils.showShort("请输入成本");
            return;
        }
        if (TextUtils.isEmpty(etTotal.getText().toString())) {
            ToastUtils.showShort("请输入实际总产");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("recoveryTime", tvPlantTime.getText().toString() + " 00:00:00");
        map.put("estimateYield", etFertilizerNumber.getText().toString());
        map.put("cost", etYield.getText().toString());
        map.put("actualYield", etTotal.getText().toString());
        map.put("personInCharge", tvPersonCharge.getText().toString());
        map.put("landBlockId", landBlockId);
        map.put("picture", imageAddress);
        mPresenter.addPick(JSON.toJSONString(map));
    }

    @Override
    public void onClick(View v) {
        // Each of the three cases matches a view registered with this listener in init or
        // initTitle.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_plant_time:
                pvTime.show();
                break;
            case  R.id.btn_commit:
                // Paths come from the media the adapter holds; the placeholder Integer is not
                // counted when deciding whether to upload.
                List<String> filePaths = photoAdapter.getFilePaths();
                List<File> fileList = new ArrayList<>();
                // With at least one photo, submission continues asynchronously in
                // upLoadFileSuccessful or uploadFileError, so no fields are checked here.
                if (filePaths.size() > 0) {
                    for (int i = 0; i < filePaths.size(); i++) {
                        fileList.add(new File(filePaths.get(i)));
                    }
                    mPresenter.upLoadFile(fileList);
                }else {
                    if (TextUtils.isEmpty(tvPersonCharge.getText().toString())) {
                        ToastUtils.showShort("请填写负责人");
                        return;
                    }
                    if (TextUtils.isEmpty(tvPlantTime.getText().toString())) {
                        ToastUtils.showShort("请选择采收时间");
                        return;
                    }
                    if (TextUtils.isEmpty(etFertilizerNumber.getText().toString())) {
                        ToastUtils.showShort("请输入预估产量");
                        return;
                    }
                    if (TextUtils.isEmpty(etYield.getText().toString())) {
                        ToastUtils.showShort("请输入成本");
                        return;
                    }
                    if (TextUtils.isEmpty(etTotal.getText().toString())) {
                        ToastUtils.showShort("请输入实际总产");
                        return;
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("recoveryTime", tvPlantTime.getText().toString() + " 00:00:00");
                    map.put("estimateYield", etFertilizerNumber.getText().toString());
                    map.put("cost", etYield.getText().toString());
                    map.put("actualYield", etTotal.getText().toString());
                    map.put("personInCharge", tvPersonCharge.getText().toString());
                    map.put("landBlockId", landBlockId);
                    map.put("picture", imageAddress);
                    mPresenter.addPick(JSON.toJSONString(map));
                }
                break;
        }
    }

    @Override
    public void onCallBack(boolean isGranted) {
        if (isGranted) {
            photoPopup = new PhotoPopup(this,this);
            photoPopup.showPopupWindow();
        } else {
            ToastUtils.showShort("权限被拒绝");
        }
    }

    @Override
    public void click(int pos) {
        if (pos == 0) {
            openCamera();
        } else {
            openGallery();
        }
        photoPopup.dismiss();
    }

    /**
     * Allows up to 6 images plus 1 video in one pick; files under 100 KB are left uncompressed,
     * and the result returns with request code 1.
     */
    private void openGallery() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWithVideoImage(true)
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
                .withAspectRatio (1,1)
                .cutOutQuality( 90)
                .minimumCompressSize(100)// 小于100kb
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .forResult(1);
    }

    /**
     * Takes one photo and crops it to a 1:1 square with a visible grid and frame, and returns it
     * under the same request code 1 as the gallery.
     */
    private void openCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .isEnableCrop(true)
                .setPictureCropStyle(new PictureCropParameterStyle(
                        getResources().getColor(R.color.app_color_grey),
                        getResources().getColor(R.color.app_color_grey),
                        getResources().getColor(R.color.color_white),false)
                )
                .minimumCompressSize(100)
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .isCompress(true).isPreviewImage(true).showCropGrid(true).showCropFrame(true).withAspectRatio (1,1).scaleEnabled(true)
                .forResult(1);
    }


    /**
     * Both pickers use request code 1, so a single case handles camera and gallery results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case 1:
                // 图片、视频、音频选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Each picked item is appended after what the adapter already holds, so repeated
                // picks add up rather than replace; an empty or null list leaves the grid
                // unchanged.
                if (selectList != null && selectList.size() > 0) {
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia localMedia = selectList.get(i);
                        photoAdapter.addData(localMedia);
                    }
                    // Refreshes the grid once after the whole batch rather than once per item.
                    photoAdapter.notifyDataSetChanged();
                }
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the placeholder tile, the single Integer entry, starts the permission request; taps
        // on picked media do nothing here.
        if (photoAdapter.getData().get(position) instanceof Integer) {
            PermissionUtil.requestPermission(this, this, PermissionUtil.PHOTO_PERMISSIONS);
        }
    }
}
