/*
 * Collects a seed purchase record and submits it through the AddSeed presenter: source, seed name,
 * seller, purchase time, quantity, price and optional photos. On start it asks the presenter for
 * seed sources of type 2, which later fill a selection dialog; the seed name and its id come back
 * from SeedNameActivity. Photos go through a permission check, then a camera-or-gallery popup and
 * PictureSelector, and are then appended to the photo grid. On commit the fields are checked in
 * order. With photos the presenter uploads them first and upLoadFileSuccessful continues into
 * addPurchaseRecord; without photos the record is sent straight away, and success closes the
 * screen.
 */
package com.brivavio.agricultureyaxi.ui.zhuisu;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.adapter.PhotoAdapter;
import com.brivavio.agricultureyaxi.adapter.SeedResourceAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.bean.SeedResourceBean;
import com.brivavio.agricultureyaxi.contract.AddSeedContract;
import com.brivavio.agricultureyaxi.dialog.ModelSelectDialog;
import com.brivavio.agricultureyaxi.dialog.PhotoPopup;
import com.brivavio.agricultureyaxi.imp.AddSeedPresenter;
import com.brivavio.agricultureyaxi.utils.GlideCacheEngine;
import com.brivavio.agricultureyaxi.utils.GlideEngine;
import com.brivavio.agricultureyaxi.utils.PermissionUtil;
import com.brivavio.agricultureyaxi.view.ScrollGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加种源
 */
public class AddSeedActivity extends BaseMvpActivity<AddSeedContract.AddSeedPresenter> implements AddSeedContract.AddSeedView,
        View.OnClickListener, AdapterView.OnItemClickListener, PermissionUtil.OnRequestPermissionCallBack2, PhotoPopup.OnPopupItemClickListener, OnItemClickListener {
    private AppCompatTextView tvSeedSource;
    private AppCompatTextView tvSeedName;
    private ScrollGridView gvPhoto;
    private AppCompatEditText etQiye;
    private AppCompatTextView tvTime;
    private AppCompatEditText etNum;
    private AppCompatEditText etPrice;
    private AppCompatButton btnCommit;
    /**
     * Built once in initPickerView and reused for every tap on the time field.
     */
    private TimePickerView pvTime;
    /**
     * Created only in onCallBack after the permission is granted. click dismisses it, so click
     * relies on onCallBack having run first.
     */
    private PhotoPopup photoPopup;
    /**
     * Holds the Integer upload tile added in init, followed by each picked LocalMedia.
     */
    private PhotoAdapter photoAdapter;
    /**
     * Recreated each time the source field is tapped. The seed-source onItemClick dismisses the
     * most recent one.
     */
    private ModelSelectDialog modelSelectDialog;
    private RecyclerView rvResource;
    private SeedResourceAdapter seedResourceAdapter;
    /**
     * Null until getSeedResourceSuccessful stores the presenter's answer.
     */
    private List<SeedResourceBean.Data> seedResourceList;
    /**
     * Starts empty and is replaced only by a SeedNameActivity result. An empty id is sent as-is
     * otherwise.
     */
    private String seedId = "";

    @Override
    protected AddSeedContract.AddSeedPresenter createPresenter() {
        return new AddSeedPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_add_seed;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvTitle.setText("种源");
        tvSeedSource = findViewById(R.id.tv_seed_source);
        tvSeedName = findViewById(R.id.tv_seed_name);
        etQiye = findViewById(R.id.et_qiye);
        tvTime = findViewById(R.id.tv_time);
        etNum = findViewById(R.id.et_num);
        etPrice = findViewById(R.id.et_price);
        btnCommit = findViewById(R.id.btn_commit);
        gvPhoto = findViewById(R.id.gv_photo);
        photoAdapter = new PhotoAdapter(this);
        // An Integer entry marks the upload tile; onItemClick tells it apart from picked media by
        // its type.
        photoAdapter.addData(R.mipmap.ic_upload_img);
        gvPhoto.setOnItemClickListener(this);
        gvPhoto.setAdapter(photoAdapter);

        tvSeedSource.setOnClickListener(this);
        tvSeedName.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        btnCommit.setOnClickListener(this);

        initPickerView();
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        // The request body is {"type":"2"}, and its answer arrives in getSeedResourceSuccessful.
        mPresenter.getSeedSourse(JSON.toJSONString(map));
    }

    private void initPickerView() {
        // With all six flags true, the picker shows year, month, day, hour, minute and second.
        // TimeUtils.date2String writes the choice with its default "yyyy-MM-dd HH:mm:ss" pattern.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvTime.setText(TimeUtils.date2String(date));
            }
        }).setType(new boolean[]{true, true, true, true, true, true}).build();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_seed_name:
                // Request code 111 is matched in onActivityResult, which accepts the answer only
                // with result code 222.
                startActivityForResult(new Intent(AddSeedActivity.this, SeedNameActivity.class), 111);
                break;
            case R.id.tv_seed_source:
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_seed_source, null);
                modelSelectDialog = new ModelSelectDialog(this, dialogView);
                modelSelectDialog.show();
                // The list is attached after the dialog is shown, using the same inflated view the
                // dialog holds.
                initDialog(dialogView);
                break;
            case R.id.tv_time:
                pvTime.show();
                break;
            case R.id.btn_commit:
                // Paths are read before validation but used only if every field passes.
                List<String> filePaths = photoAdapter.getFilePaths();
                List<File> fileList = new ArrayList<>();
                // Fields are checked top to bottom. The first empty one shows its toast and ends
                // the commit, so nothing is uploaded or sent.
                if (TextUtils.isEmpty(tvSeedSource.getText().toString())) {
                    ToastUtils.showShort("请选择种子来源", false);
                    return;
                }
                if (TextUtils.isEmpty(tvSeedName.getText().toString())) {
                    ToastUtils.showShort("请输入种子名称", false);
                    return;
                }
                if (TextUtils.isEmpty(etQiye.getText().toString())) {
                    ToastUtils.showShort("请输入销售企业名称", false);
                    return;
                }
                if (TextUtils.isEmpty(tvTime.getText().toString())) {
                    ToastUtils.showShort("请选择购买时间", false);
                    return;
                }
                if (TextUtils.isEmpty(etNum.getText().toString())) {
                    ToastUtils.showShort("请输入数量");
                    return;
                }
                if (TextUtils.isEmpty(etPrice.getText().toString())) {
                    ToastUtils.showShort("请输入价格", false);
                    return;
                }
                // With photos, the purchase is saved once the upload has returned their path.
                if (filePaths.size() > 0) {
                    // Each path is wrapped as a File, so two chosen photos become two Files in a
                    // single upload call.
                    for (int i = 0; i < filePaths.size(); i++) {
                        fileList.add(new File(filePaths.get(i)));
                    }
                    mPresenter.upLoadFile(fileList);
                } else {
                    addPurchaseRecord("");
                }
                break;
        }
    }

    private void initDialog(View view) {
        rvResource = view.findViewById(R.id.rv_resource);
        rvResource.setLayoutManager(new LinearLayoutManager(this));
        // The adapter takes the list as it is when the dialog opens. If the source request has not
        // yet answered, the list is still null.
        seedResourceAdapter = new SeedResourceAdapter(R.layout.item_seed_resource, seedResourceList);
        rvResource.setAdapter(seedResourceAdapter);
        seedResourceAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes photoAdapter's data. Only the Integer upload tile triggers the
        // permission request; tapping a picked photo does nothing here.
        Object object = photoAdapter.getData().get(position);
        if (object instanceof Integer) {
            PermissionUtil.requestPermission(this, this, PermissionUtil.PHOTO_PERMISSIONS);
        }
    }

    @Override
    public void onCallBack(boolean isSucceed) {
        if (isSucceed) {
            // This activity is the popup's item listener, so the user's choice comes back through
            // click.
            photoPopup = new PhotoPopup(this, this);
            photoPopup.showPopupWindow();
        } else {
            ToastUtils.showShort("权限被拒绝");
        }
    }

    @Override
    public void click(int index) {
        // Index 0 opens the camera and any other index opens the gallery. The popup is dismissed
        // after either.
        if (index == 0) {
            openCamera();
        } else {
            openGallery();
        }
        photoPopup.dismiss();
    }

    private void openGallery() {
        // Multi-select gallery of images and video, allowing up to 6 items with at most 1 video.
        // Results are compressed and returned under request code 1.
        PictureSelector.create(this)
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

    private void openCamera() {
        // Camera capture with a square crop and compression, returned under the same request code
        // 1 as the gallery.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofAll())
                .isEnableCrop(true)
                .setPictureCropStyle(new PictureCropParameterStyle(
                        getResources().getColor(R.color.app_color_grey),
                        getResources().getColor(R.color.app_color_grey),
                        getResources().getColor(R.color.color_white),
                        false))
                .minimumCompressSize(100)
                .isWithVideoImage(true)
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
        // Camera and gallery results both arrive here. Each returned item is appended after the
        // existing entries, then the grid is refreshed once.
        if (requestCode == 1) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            // A null or empty selection adds nothing and leaves the grid unchanged.
            if (images != null && images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    LocalMedia localMedia = images.get(i);
                    photoAdapter.addData(localMedia);
                }
                photoAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 111 && resultCode == 222) {
            // The seed name is shown in the field and its id is kept for addPurchaseRecord.
            String seedName = data.getStringExtra("seedName");
            tvSeedName.setText(seedName);
            seedId = data.getStringExtra("seedId");
        }
    }

    @Override
    public void getSeedResourceSuccessful(List<SeedResourceBean.Data> data) {
        // Only stored here; the list is shown when the source dialog is next opened.
        this.seedResourceList = data;
    }

    @Override
    public void upLoadFileSuccessful(String path) {
        // The upload's returned path becomes the record's picture value.
        addPurchaseRecord(path);
    }

    /**
     * Every value is sent as a string read from the fields at call time. The picture is the empty
     * string when no photos were chosen.
     */
    private void addPurchaseRecord(String path) {
        Map<String, String> map = new HashMap<>();
        map.put("seedSource", tvSeedSource.getText().toString());
        map.put("seedId", seedId);
        map.put("seedName", tvSeedName.getText().toString());
        map.put("company", etQiye.getText().toString());
        map.put("purchaseTime", tvTime.getText().toString());
        map.put("number", etNum.getText().toString());
        map.put("price", etPrice.getText().toString());
        map.put("picture", path);
        // The user id is read from the same SPUtils key used elsewhere for the logged-in user.
        map.put("userId", SPUtils.getInstance().getString("userId"));
        mPresenter.addPurchaseRecord(JSON.toJSONString(map));
    }

    @Override
    public void addPurchaseRecordSuccessful() {
        ToastUtils.showShort("添加成功");
        // The screen closes only after the presenter reports success.
        finish();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        tvSeedSource.setText(seedResourceAdapter.getData().get(position).getName());
        modelSelectDialog.dismiss();
    }
}
