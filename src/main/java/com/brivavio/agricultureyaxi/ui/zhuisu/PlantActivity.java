/*
 * Collects a planting record for one land block (seed, seed source, planting date, planted area,
 * person in charge and a photo) and submits it through the presenter as a JSON string. On creation
 * it reads the block's id and area from the launching Intent and asks the presenter for
 * seed-source options, which are stored and listed in a dialog when the source field is tapped.
 * The seed comes back from SeedNameActivity through onActivityResult. The photo goes through a
 * permission check, a camera-or-gallery popup, PictureSelector and an upload, and the upload's
 * returned path is kept for submission. After a successful add it posts two EventBus refresh
 * messages and closes.
 */
package com.brivavio.agricultureyaxi.ui.zhuisu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.adapter.SeedResourceAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.bean.EventMessage;
import com.brivavio.agricultureyaxi.bean.SeedResourceBean;
import com.brivavio.agricultureyaxi.contract.PlantContract;
import com.brivavio.agricultureyaxi.dialog.ModelSelectDialog;
import com.brivavio.agricultureyaxi.dialog.PhotoPopup;
import com.brivavio.agricultureyaxi.imp.PlantPresenter;
import com.brivavio.agricultureyaxi.utils.GlideCacheEngine;
import com.brivavio.agricultureyaxi.utils.GlideEngine;
import com.brivavio.agricultureyaxi.utils.PermissionUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：种植数据添加
 */
public class PlantActivity extends BaseMvpActivity<PlantContract.IPlantPresenter>
        implements PlantContract.IPlantView, View.OnClickListener, CompoundButton.OnCheckedChangeListener, PermissionUtil.OnRequestPermissionCallBack2, PhotoPopup.OnPopupItemClickListener, OnItemClickListener {

    private AppCompatCheckBox checkbox;
    private AppCompatTextView tvChooseSeed, tvSeedLaiyuan, tvPlantTime;
    private TimePickerView pvTime;
    private AppCompatEditText etPlantArea, edPersonCharge;
    private AppCompatImageView ivUploadImg;
    /**
     * seedId and seedSource start as empty strings and are each set together with the text of
     * their matching field, which is what the submit checks read. imageAddress stays null until an
     * upload succeeds.
     */
    private String landBlockId, imageAddress, seedId = "",   seedSource = "";
    /**
     * Created when photo permission is granted in onCallBack and dismissed in click once a capture
     * mode is chosen.
     */
    private PhotoPopup photoPopup;
    /**
     * Replaced by a new dialog on each tap of the source field; onItemClick dismisses whichever
     * one is current.
     */
    private ModelSelectDialog modelSelectDialog;
    private String landBlockArea = "";
    private SeedResourceAdapter seedResourceAdapter;
    /**
     * Null until getSeedResourceSuccessful delivers the fetched list; each new dialog binds
     * whatever list is held at that moment.
     */
    private List<SeedResourceBean.Data> seedResourceList;

    /**
     * The base class exposes this presenter as mPresenter, which is used here for seed sources,
     * image uploads and the final add.
     */
    @Override
    protected PlantContract.IPlantPresenter createPresenter() {
        return new PlantPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_plant;
    }

    /**
     * initView already calls mPresenter, so the presenter must exist before init runs. pvTime is
     * built last but before any tap can reach pvTime.show.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();
        initView();
        initData();
        initPickerView();
    }

    private void initTitle() {
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        tvTitle.setText("栽种");
        ivBack.setOnClickListener(this);
    }

    /**
     * Every clickable view, the back icon included, is routed to this activity's onClick and
     * dispatched there by view id.
     */
    private void initView() {
        checkbox = findViewById(R.id.checkbox);
        tvChooseSeed = findViewById(R.id.tv_choose_seed);
        tvSeedLaiyuan = findViewById(R.id.tv_seed_laiyuan);
        tvPlantTime = findViewById(R.id.tv_plant_time);
        etPlantArea = findViewById(R.id.et_plant_area);
        edPersonCharge = findViewById(R.id.tv_person_charge);
        ivUploadImg = findViewById(R.id.iv_upload_img);
        AppCompatButton btnCommit = findViewById(R.id.btn_commit);
        checkbox.setOnCheckedChangeListener(this);
        tvChooseSeed.setOnClickListener(this);
        tvSeedLaiyuan.setOnClickListener(this);
        tvPlantTime.setOnClickListener(this);
        ivUploadImg.setOnClickListener(this);
        btnCommit.setOnClickListener(this);

        // The seed-source request is sent once, when the screen opens. Its result is only stored
        // until the user opens the source dialog.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "2");
        mPresenter.getSeedSourse(JSON.toJSONString(map));
    }

    private void initData() {
        // This value is parsed as a number on submit, so it is expected to hold a numeric string.
        // Without it, the planted area is not compared with the block's.
        landBlockArea = getIntent().getStringExtra("landBlockArea");
        // Stored without a check and sent as landBlockId on submit.
        landBlockId = getIntent().getStringExtra("landBlockById");
    }

    /**
     * Only year, month and day are enabled in the picker, and the result is shown as yyyy-MM-dd.
     * On submit, " 00:00:00" is appended, so the server receives midnight of the chosen day.
     */
    private void initPickerView() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                tvPlantTime.setText(dateFormat.format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .build();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_upload_img://上传图片
                // The photo flow starts with a permission request, and its answer arrives in
                // onCallBack.
                PermissionUtil.requestPermission(this, this, PermissionUtil.PHOTO_PERMISSIONS);
                break;
            case R.id.tv_seed_laiyuan://种子来源
                // The dialog view is inflated fresh each time. initDialog runs after show to fill
                // its list from the currently held sources.
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_seed_source, null);
                modelSelectDialog = new ModelSelectDialog(this, view);
                modelSelectDialog.show();
                initDialog(view);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_plant_time://选择种植时间
                pvTime.show();
                break;
            case R.id.tv_choose_seed://选择种子
                // Request code 111 is matched in onActivityResult, together with result code 222
                // from the seed screen.
                startActivityForResult(new Intent(this, SeedNameActivity.class), 111);
                break;
            case R.id.btn_commit://提交
                // The checks run in field order, and the first empty field shows its toast and
                // stops the submit. The photo is not among them.
                if (TextUtils.isEmpty(tvChooseSeed.getText().toString())) {
                    ToastUtils.showShort("请选择种苗");
                    return;
                }
                if (TextUtils.isEmpty(tvSeedLaiyuan.getText().toString())) {
                    ToastUtils.showShort("请选择种子来源");
                    return;
                }
                if (TextUtils.isEmpty(tvPlantTime.getText().toString())) {
                    ToastUtils.showShort("请选择种植时间");
                    return;
                }
                if (TextUtils.isEmpty(etPlantArea.getText().toString())) {
                    ToastUtils.showShort("请输入种植面积");
                    return;
                }
                if (TextUtils.isEmpty(edPersonCharge.getText().toString())) {
                    ToastUtils.showShort("请填写负责人");
                    return;
                }
                // Runs only after the emptiness checks, so the entered area is non-empty here. The
                // values are compared as numbers, e.g. "12.5" against a block area of "10" is
                // rejected, and text that is no number, such as a lone ".", is asked for again.
                double plantArea;
                try {
                    plantArea = Double.parseDouble(etPlantArea.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("请输入种植面积");
                    return;
                }
                if (landBlockArea != null && plantArea > Double.parseDouble(landBlockArea)) {
                    ToastUtils.showShort("种植面积不能大于总面积");
                    return;
                }
                // plantArea is sent as the text the user typed, not as the parsed double, and
                // plantTime gains a time-of-day suffix.
                HashMap<String, String> map = new HashMap<>();
                map.put("landBlockId", landBlockId);
                map.put("plantArea", etPlantArea.getText().toString());
                map.put("plantTime", tvPlantTime.getText().toString() + " 00:00:00");
                map.put("picture", imageAddress);
                map.put("personInCharge", edPersonCharge.getText().toString());
                map.put("seedId", seedId);
                map.put("seedSource", seedSource);
                // A successful add calls back into addPlantSuccessful.
                mPresenter.addPlant(JSON.toJSONString(map));
                break;

            default:
                break;
        }
    }

    /**
     * A new adapter is built over seedResourceList on every opening. Item clicks go to this
     * activity's onItemClick.
     */
    private void initDialog(View view) {
        RecyclerView rvResource = view.findViewById(R.id.rv_resource);
        rvResource.setLayoutManager(new LinearLayoutManager(this));
        seedResourceAdapter = new SeedResourceAdapter(R.layout.item_seed_resource, seedResourceList);
        rvResource.setAdapter(seedResourceAdapter);
        seedResourceAdapter.setOnItemClickListener(this);
    }

    /**
     * A true flag means the photo permissions were granted, so the capture-mode popup is shown;
     * otherwise only a toast appears.
     */
    @Override
    public void onCallBack(boolean flag) {
        if (flag) {
            photoPopup = new PhotoPopup(this, this);
            photoPopup.showPopupWindow();
        } else {
            ToastUtils.showShort("权限被拒绝", false);
        }
    }

    /**
     * Any index other than 0 opens the gallery. The popup is dismissed after either picker is
     * launched.
     */
    @Override
    public void click(int index) {
        //0 拍摄 1相册
        if (index == 0) {
            openCamera();
        } else {
            openGallery();
        }
        photoPopup.dismiss();
    }

    /**
     * Single selection of one image, cropped to a square and compressed. The result returns under
     * request code 1.
     */
    private void openGallery() {
        PictureSelector.create(PlantActivity.this).openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_WeChat_style)
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(true)
                .setPictureCropStyle(new PictureCropParameterStyle(getResources().getColor(R.color.app_color_grey), getResources().getColor(R.color.app_color_grey),
                        getResources().getColor(R.color.color_white), false))
                .minSelectNum(1)
                .maxSelectNum(1)//可选择图片的数量
                .minimumCompressSize(100)//小于100kb的图片不压缩
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(false)
                .isCompress(true)
                .isPreviewImage(true)
                .showCropGrid(true)
                .showCropFrame(true)
                .withAspectRatio(1, 1)
                .scaleEnabled(true)
                .forResult(1);
    }

    /**
     * Uses the same crop and compression settings and the same request code 1 as the gallery, so
     * one branch of onActivityResult handles both.
     */
    private void openCamera() {
        PictureSelector.create(PlantActivity.this).openCamera(PictureMimeType.ofImage())
                .isEnableCrop(true)
                .setPictureCropStyle(new PictureCropParameterStyle(getResources().getColor(R.color.app_color_grey), getResources().getColor(R.color.app_color_grey),
                        getResources().getColor(R.color.color_white), false))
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
        // This branch checks only the request code, not the result code.
        if (requestCode == 1) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            if (localMediaList != null && localMediaList.size() > 0) {
                for (int index = 0; index < localMediaList.size(); index++) {
                    LocalMedia media = localMediaList.get(index);
                    // The compressed path is preferred over the crop path. An item that is neither
                    // compressed nor cut is not uploaded.
                    if (media.isCompressed()) {
                        if (!TextUtils.isEmpty(media.getCompressPath())) {
                            mPresenter.upLoadFile(media.getCompressPath());
                        }
                    } else if (media.isCut()) {
                        if (!TextUtils.isEmpty(media.getCutPath())) {
                            mPresenter.upLoadFile(media.getCutPath());
                        }
                    }
                }
            }
        } else if (requestCode == 111 && resultCode == 222) {
            String name = data.getStringExtra("seedName");
            tvChooseSeed.setText(name);
            // The name and the id come from the same returned Intent, so the shown seed and the
            // submitted seedId stay paired.
            seedId = data.getStringExtra("seedId");
        }
    }

    /**
     * The server's path is stored as returned and submitted as picture. A host prefix is added
     * only to load the preview.
     */
    @Override
    public void upLoadFileSuccessful(String url) {
        imageAddress = url;
        GlideEngine.createGlideEngine().loadImage(PlantActivity.this, "https://img.example:8084" + imageAddress, ivUploadImg);
    }

    /**
     * The two event keys tell other screens to refresh their land detail and list data before this
     * screen closes.
     */
    @Override
    public void addPlantSuccessful() {
        ToastUtils.showShort("栽种成功~");
        EventBus.getDefault().post(new EventMessage("refresh_land_detail", null));
        EventBus.getDefault().post(new EventMessage("refresh_zhui_su_list", null));
        finish();
    }

    /**
     * The list is only stored. A source dialog that is already open keeps the adapter it was built
     * with.
     */
    @Override
    public void getSeedResourceSuccessful(List<SeedResourceBean.Data> datas) {
        seedResourceList = datas;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reads from the adapter of the most recently opened dialog. The source's name itself, not an
     * id, becomes the submitted seedSource.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        seedSource = seedResourceAdapter.getData().get(position).getName();
        tvSeedLaiyuan.setText(seedResourceAdapter.getData().get(position).getName());
        modelSelectDialog.dismiss();
    }
}
