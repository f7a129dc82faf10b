/*
 * Turns a record passed in through the launching Intent into a sale listing. The Intent extras
 * fill the read-only fields, and a dictionary request fills the grade spinner. The user can attach
 * one photo: tapping the photo area asks for permission, then the popup, then the camera or
 * gallery picker, then onActivityResult, and finally upLoadFile stores the returned path in
 * imageAddress. Submitting checks the form, then posts it as JSON together with imageAddress and
 * the grade name chosen through pjPostion. On success it broadcasts "toSale" over EventBus and
 * closes.
 */
package com.brivavio.agricultureyaxi.ui.zhuisu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.DataBooleanBean;
import com.brivavio.agricultureyaxi.bean.DataStringBean;
import com.brivavio.agricultureyaxi.bean.EventMessage;
import com.brivavio.agricultureyaxi.bean.PinJiBean;
import com.brivavio.agricultureyaxi.dialog.PhotoPopup;
import com.brivavio.agricultureyaxi.utils.GlideCacheEngine;
import com.brivavio.agricultureyaxi.utils.GlideEngine;
import com.brivavio.agricultureyaxi.utils.PermissionUtil;
import com.brivavio.agricultureyaxi.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ToSalseActivity extends AppCompatActivity implements View.OnClickListener, PermissionUtil.OnRequestPermissionCallBack2, PhotoPopup.OnPopupItemClickListener {

    private AppCompatImageView ivPic;
    private AppCompatImageView ivCarmera;
    private PhotoPopup photoPopup;
    private LoadingDialog loadingDialog;
    /**
     * Holds the relative path returned by the last successful upload. It stays empty when no photo
     * was uploaded, and that empty value is sent as picture, since the photo is not required.
     */
    private String imageAddress = "";
    private AppCompatTextView tvPinzhong;
    private AppCompatEditText etDetail;
    private AppCompatEditText etPhone;
    private AppCompatEditText etPerson;
    private AppCompatEditText etChandi;
    private AppCompatEditText etBaozhuang;
    private AppCompatEditText etGuige;
    private AppCompatEditText etPrice;
    private AppCompatEditText etPrivode;
    private AppCompatTextView tvAuthor;
    private AppCompatTextView tvCommit;
    /**
     * Backs the spinner directly, so its index equals the spinner position. After a successful
     * grade load, entry 0 is the placeholder and the grade names follow in server order.
     */
    private List<String> pjList;
    private ArrayAdapter<String> adapter;
    private AppCompatSpinner spinnerPj;
    /**
     * Stays -1 until the spinner reports a selection. Submission is refused while it is negative
     * or while it points at the placeholder.
     */
    private int pjPostion = -1;
    private AppCompatEditText etZlInfo;
    private AppCompatTextView textview;

    //传过来的参数
    private String seedName = "";
    /**
     * initView overwrites these defaults with getStringExtra, which returns null when an extra is
     * absent, so a missing extra becomes null rather than an empty string.
     */
    private String person = "";
    private String storage = "";
    private String batchCode = "";
    /**
     * Sent unchanged as recoveryId in the sale request.
     */
    private String id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_salse);
        initView();
    }

    private void initView() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_white), 0);
        StatusBarUtil.setLightMode(this);
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        tvTitle.setText("去销售");
        ivBack.setOnClickListener(this);
        id=getIntent().getStringExtra("id");
        // The request body is {"type":"14"}. It is sent here, before pjList and adapter are
        // created further down, so its success handler relies on running only after initView has
        // assigned both.
        HashMap<String, String> type = new HashMap<>();
        type.put("type", "14");
        getDictionariesList(JSON.toJSONString(type));
        seedName = getIntent().getStringExtra("seedName");//品种
        person = getIntent().getStringExtra("person");//提供者
        storage = getIntent().getStringExtra("storage");
        batchCode = getIntent().getStringExtra("batchCode");//批次号

        tvPinzhong = findViewById(R.id.tv_pinzhong);
        etDetail = findViewById(R.id.et_detail);
        etPhone = findViewById(R.id.et_phone);
        etPerson = findViewById(R.id.et_person);
        etChandi = findViewById(R.id.et_chandi);
        etBaozhuang = findViewById(R.id.et_baozhuang);
        etGuige = findViewById(R.id.et_guige);
        etPrice = findViewById(R.id.et_price);
        etPrivode = findViewById(R.id.et_privode);
        tvAuthor = findViewById(R.id.tv_author);
        spinnerPj = findViewById(R.id.spinner_pj);
        etZlInfo = findViewById(R.id.et_zl_info);

        // etPrivode is prefilled from the storage extra but stays editable, and its trimmed text
        // is what gets sent as supply.
        tvPinzhong.setText(seedName);
        tvAuthor.setText(person);
        etPrivode.setText(storage);

        tvCommit = findViewById(R.id.tv_commit);
        tvCommit.setOnClickListener(this);


        RelativeLayout rlCarmera = findViewById(R.id.rl_carmera);
        rlCarmera.setOnClickListener(this);
        ivPic = findViewById(R.id.iv_pic);
        ivCarmera = findViewById(R.id.iv_carmera);
        textview = findViewById(R.id.textview);
        loadingDialog = new LoadingDialog(this);


        pjList = new ArrayList<>();
        // Because the adapter wraps pjList itself, the grade callback only has to append to the
        // list and call notifyDataSetChanged.
        adapter = new ArrayAdapter<>(ToSalseActivity.this, R.layout.spinner_item, pjList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //加载适配器
        spinnerPj.setAdapter(adapter);
        spinnerPj.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // When items first appear the spinner reports position 0, which is the
                // placeholder, so this value alone does not pass validation.
                pjPostion = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    //获取品级
    private void getDictionariesList(String type) {
        OkGo.<String>post("https://agri.example:8084/dictionaries/getDictionariesList")
                .upJson(type)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Example: data with names A and B gives ["请选择品级", A, B], so spinner
                        // position 2 submits the grade text B.
                        PinJiBean pinJiBean = JSON.parseObject(response.body(), PinJiBean.class);
                        if (pinJiBean.getCode() == 200) {
                            pjList.add("请选择品级");
                            for (int i = 0; i < pinJiBean.getData().size(); i++) {
                                pjList.add(pinJiBean.getData().get(i).getName());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // On a non-200 code the list stays empty, so pjPostion stays -1 and
                            // every submit stops at the grade check.
                            ToastUtils.showShort("品级获取失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Nothing is added on a network error, so the same blocked-grade state
                        // applies.
                        super.onError(response);

                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                // Checks run in a fixed order: price, specification, grade, quality, packing,
                // origin, contact, phone, detail. The first empty field shows its toast and stops.
                // The checks use untrimmed text, so input made only of spaces passes here and is
                // then sent trimmed to an empty string.
                if (TextUtils.isEmpty(etPrice.getText().toString())) {
                    Toast.makeText(this, "请输入单价", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etGuige.getText().toString())) {
                    Toast.makeText(this, "请输入规格信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The negative check comes first, so pjList.get is never called with -1.
                if (pjPostion < 0 || pjList.get(pjPostion).equals("请选择品级")) {
                    Toast.makeText(this, "请选择品级", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etZlInfo.getText().toString())) {
                    Toast.makeText(this, "请输入质量信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etBaozhuang.getText().toString())) {
                    Toast.makeText(this, "请输入包装要求", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etChandi.getText().toString())) {
                    Toast.makeText(this, "请输入产地信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etPerson.getText().toString())) {
                    Toast.makeText(this, "请输入联系人", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    Toast.makeText(this, "请输入联系电话", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etDetail.getText().toString())) {
                    Toast.makeText(this, "请输入详细信息", Toast.LENGTH_SHORT).show();
                    return;
                }

                // publisher, varieties and batchCode come from the Intent extras rather than from
                // editable fields. packing is the only typed value sent untrimmed. grade carries
                // the grade name, not its spinner index.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("recoveryId", id);
                hashMap.put("publisher", tvAuthor.getText().toString());
                hashMap.put("varieties", seedName);
                hashMap.put("supply", etPrivode.getText().toString().trim());
                hashMap.put("price", etPrice.getText().toString().trim());
                hashMap.put("details", etDetail.getText().toString().trim());
                hashMap.put("contacts", etPerson.getText().toString().trim());
                hashMap.put("phone", etPhone.getText().toString().trim());
                hashMap.put("batchCode", batchCode);
                hashMap.put("specifications", etGuige.getText().toString().trim());
                hashMap.put("placeOfOrigin", etChandi.getText().toString().trim());
                hashMap.put("packing", etBaozhuang.getText().toString());
                hashMap.put("picture", imageAddress);
                hashMap.put("grade", pjList.get(pjPostion));
                hashMap.put("quality", etZlInfo.getText().toString().trim());
                saveSale(JSON.toJSONString(hashMap));
                break;
            case R.id.rl_carmera:
                // The permission result comes back through onCallBack, which opens the photo popup
                // only if permission was granted.
                PermissionUtil.requestPermission(this, this, PermissionUtil.PHOTO_PERMISSIONS);//拍照权限
                break;
        }
    }

    //提交销售信息
    private void saveSale(String json) {
        // The loading dialog is dismissed in both onSuccess and onError, so a failed request never
        // leaves it on screen.
        loadingDialog.show();
        OkGo.<String>post("https://agri.example:8084/sale/saveSale")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        final DataBooleanBean dataBooleanBean = JSON.parseObject(response.body(), DataBooleanBean.class);
                        // On success, every EventBus subscriber receives an EventMessage tagged
                        // "toSale" with an empty payload, and the screen closes. On any other code
                        // the screen stays open with the input intact, so the user can retry.
                        if (dataBooleanBean.getCode() == 200) {
                            ToastUtils.showShort("数据提交成功");
                            EventBus.getDefault().post(new EventMessage("toSale",""));
                            ToSalseActivity.this.finish();
                        } else {
                            ToastUtils.showShort("数据提交失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });
    }


    /**
     * 拍照结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the forResult(1) call in both openGallery and openCamera, so
        // results from either picker arrive here.
        switch (requestCode) {
            case 1:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // The compressed path is preferred over the crop path, and an item that is neither
                // compressed nor cropped is not uploaded. Example: a cropped 80 KB image is below
                // the 100 KB compression threshold, so it is not compressed and its crop path is
                // uploaded.
                if (selectList != null && selectList.size() > 0) {
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia file = selectList.get(i);
                        if (file.isCompressed()) {
                            if (!TextUtils.isEmpty(file.getCompressPath()))
                                upLoadFile(file.getCompressPath());
                        } else if (file.isCut()) {
                            if (!TextUtils.isEmpty(file.getCutPath()))
                                upLoadFile(file.getCutPath());

                        }
                    }
                }
                break;
        }
    }

    //上传图片
    public void upLoadFile(String path) {
        // The image is sent as the multipart field "file". Each successful response overwrites
        // imageAddress, so the most recently completed upload is the one the sale will reference.
        OkGo.<String>post("https://agri.example:8084/file/uploadFile")
                .params("file", new File(path))
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        final DataStringBean dataBean = JSON.parseObject(response.body(), DataStringBean.class);
                        if (dataBean.getCode() == 200) {
                            // Hiding the camera icon and hint lets the uploaded preview take their
                            // place. The failure branch makes them visible again.
                            ivCarmera.setVisibility(View.GONE);
                            textview.setVisibility(View.GONE);
                            imageAddress = dataBean.getData();
                            // The returned data is a path, so the preview loads it appended to the
                            // server's base address.
                            GlideEngine.createGlideEngine().loadImage(ToSalseActivity.this, "https://agri.example:8084" + imageAddress, ivPic);
                        } else {
                            ivCarmera.setVisibility(View.VISIBLE);
                            textview.setVisibility(View.VISIBLE);
                            // The error object is cast to String before it is shown.
                            ToastUtils.showShort((String) dataBean.getError());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }


    //回调运行时权限
    @Override
    public void onCallBack(boolean isGranted) {
        // Each granted request builds a new popup, and photoPopup keeps that popup so click can
        // dismiss it later.
        if (isGranted) {//权限同意
            photoPopup = new PhotoPopup(this, this);
            photoPopup.showPopupWindow();
        } else {//权限拒绝
            ToastUtils.showShort("权限被拒绝", false);
        }
    }

    //popup点击
    @Override
    public void click(int pos) {
        // Position 0 opens the camera, and any other position opens the gallery. click is only
        // called by the popup built in onCallBack, so photoPopup is set by the time it is
        // dismissed here.
        if (pos == 0) {//启动相机
            openCamera();
        } else {//启动相册
            openGallery();
        }
        photoPopup.dismiss();
    }

    //启动相册
    private void openGallery() {
        // Allows exactly one image, with no in-gallery camera button. The image is cropped to a
        // square and compressed when it is 100 KB or larger, and the result is returned under code
        // 1 for onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_WeChat_style)
                .selectionMode(PictureConfig.SINGLE)// 单选
                .isEnableCrop(true)// 是否裁剪 true or false
                .setPictureCropStyle(new PictureCropParameterStyle(
                        getResources().getColor(R.color.app_color_grey),//toobar颜色
                        getResources().getColor(R.color.app_color_grey), //状态栏颜色
                        getResources().getColor(R.color.color_white),//文字颜色
                        false))  //是否改变状态栏字体颜色(黑白切换)
                .minSelectNum(1)// 最小选择数量
                .maxSelectNum(1)// 最大图片选择数量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())//glide解决裁剪白屏
                .imageEngine(GlideEngine.createGlideEngine())//图片加载引擎
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isCompress(true)// 是否压缩 true or false
                .isPreviewImage(true)//是否预览图片true or false
                .showCropGrid(true)//设置是否显示裁剪矩形网格 true or false
                .showCropFrame(true)//设置是否显示裁剪矩形边框 true or false
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .forResult(1);//结果回调code值
    }

    //启动相机
    private void openCamera() {
        // Uses the same crop, compression and result-code settings as openGallery. It has no
        // selection-count options because the camera returns a single shot.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .isEnableCrop(true)//是否裁剪
                .setPictureCropStyle(new PictureCropParameterStyle(
                        getResources().getColor(R.color.app_color_grey),//toobar颜色
                        getResources().getColor(R.color.app_color_grey), //状态栏颜色
                        getResources().getColor(R.color.color_white),//文字颜色
                        false))  //是否改变状态栏字体颜色(黑白切换)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())//glide解决裁剪白屏
                .isCompress(true)// 是否压缩
                .isPreviewImage(true)//是否预览图片true or false
                .showCropGrid(true)//设置是否显示裁剪矩形网格 true or false
                .showCropFrame(true)//设置是否显示裁剪矩形边框 true or false
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .forResult(1);//结果回调code值
    }
}
