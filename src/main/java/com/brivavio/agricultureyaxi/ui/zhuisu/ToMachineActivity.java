/*
 * Collects a processing record for the item passed in by intent and submits it through the
 * presenter. On start it reads the "id" and "batchCode" extras and builds two date-only pickers.
 * It also asks the presenter for two type lists, whose callbacks fill the grade spinner and the
 * checkable machining-type list. A photo goes through a permission request, a popup choice, the
 * picture selector and an upload, and the returned path is kept for submission. The commit button
 * checks the required fields in order and, when all pass, sends one JSON object; a successful save
 * posts an event and closes the screen.
 */
package com.brivavio.agricultureyaxi.ui.zhuisu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.adapter.MachineTypeAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.bean.EventMessage;
import com.brivavio.agricultureyaxi.bean.MachineTypeBean;
import com.brivavio.agricultureyaxi.bean.SeedResourceBean;
import com.brivavio.agricultureyaxi.contract.ToMachineContract;
import com.brivavio.agricultureyaxi.dialog.PhotoPopup;
import com.brivavio.agricultureyaxi.imp.ToMachinePresenter;
import com.brivavio.agricultureyaxi.utils.GlideCacheEngine;
import com.brivavio.agricultureyaxi.utils.GlideEngine;
import com.brivavio.agricultureyaxi.utils.PermissionUtil;
import com.brivavio.agricultureyaxi.view.MyLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 去加工
 *
 */

public class ToMachineActivity extends BaseMvpActivity<ToMachineContract.ToMachinePresenter> implements ToMachineContract.ToMachineView, View.OnClickListener, PermissionUtil.OnRequestPermissionCallBack2, PhotoPopup.OnPopupItemClickListener, OnItemChildClickListener {
    private AppCompatEditText etSumMachine;
    private AppCompatEditText etChanchu;
    private AppCompatSpinner spinnerPj;
    private AppCompatTextView tvStartTime;
    private AppCompatTextView tvEndTime;
    private AppCompatEditText etPerson;
    private AppCompatTextView tvCommit;
    /**
     * Index of the chosen entry in pjList. It stays -1 until the spinner reports a selection, and
     * the commit check treats both -1 and the placeholder at index 0 as no grade chosen.
     */
    private int pjPostion = -1;
    private List<String> pjList;
    private ArrayAdapter<String> adapter;
    private RecyclerView rvMachine;
    private MachineTypeAdapter machineTypeAdapter;
    private RelativeLayout rlCarmera;
    private PhotoPopup photoPopup;
    private AppCompatImageView ivPic;

    private AppCompatImageView ivCarmera;
    private AppCompatTextView textview;

    /**
     * Path returned by the last successful upload, sent as "picture" on commit. It remains the
     * empty string when no photo was uploaded.
     */
    private String imageAddress = "";
    private String batchCode = "";

    private TimePickerView pvStartTime;
    private TimePickerView pvEndTime;
    /**
     * Names of the machining types currently ticked, in the order they were ticked. On commit they
     * are serialized as a JSON array into "machiningType".
     */
    private List<String> machineTypeList = new ArrayList<>();
    /**
     * Set from the "id" extra and sent as "recoveryId" on commit.
     */
    private String id = "";

    @Override
    protected ToMachineContract.ToMachinePresenter createPresenter() {
        return new ToMachinePresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_to_machine;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        tvTitle.setText("去加工");
        ivBack.setOnClickListener(this);
        // If the intent lacks either extra, getStringExtra returns null, and that null is what
        // later goes into the submitted map.
        id = getIntent().getStringExtra("id");
        batchCode = getIntent().getStringExtra("batchCode");

        rvMachine = findViewById(R.id.rv_machine);
        etSumMachine = findViewById(R.id.et_sum_machine);
        etChanchu = findViewById(R.id.et_chanchu);
        spinnerPj = findViewById(R.id.spinner_pj);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        etPerson = findViewById(R.id.et_person);
        tvCommit = findViewById(R.id.tv_commit);
        rlCarmera = findViewById(R.id.rl_carmera);
        rlCarmera.setOnClickListener(this);
        ivPic = findViewById(R.id.iv_pic);
        ivCarmera = findViewById(R.id.iv_carmera);
        textview = findViewById(R.id.textview);

        rlCarmera.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvCommit.setOnClickListener(this);

        // The pickers must exist before the time views can be clicked, because onClick calls
        // show() on them directly.
        initPickerView();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "14");
        mPresenter.getType(JSON.toJSONString(map), "14");
        // The spinner starts empty. getTypeSuccessful appends a placeholder and the names into
        // this same list object and then notifies the adapter, so the list must not be replaced.
        pjList = new ArrayList<>();
        adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, pjList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPj.setAdapter(adapter);
        spinnerPj.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                pjPostion = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        MyLayoutManager layoutManager = new MyLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        rvMachine.setLayoutManager(layoutManager);
        // Starts with an empty list that getMachineTypeSuccessful later swaps for the server list.
        // Only the check icon is registered as a clickable child, and its clicks are routed to
        // onItemChildClick.
        machineTypeAdapter = new MachineTypeAdapter(R.layout.item_machine_type, new ArrayList<>());
        rvMachine.setAdapter(machineTypeAdapter);
        machineTypeAdapter.addChildClickViewIds(R.id.iv_check);
        machineTypeAdapter.setOnItemChildClickListener(this);
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("type", "7");
        mPresenter.getType(JSON.toJSONString(map1), "7");
    }

    /**
     * 时间选择器
     */
    private void initPickerView() {
        // Both pickers show year, month and day only, because the boolean array switches off hour,
        // minute and second. Each writes the date as yyyy-MM-dd into its text view, which is the
        // text commit reads.
        pvStartTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

                tvStartTime.setText(format.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvEndTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

                tvEndTime.setText(format.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start_time:
                pvStartTime.show();
                break;
            case R.id.tv_end_time:
                pvEndTime.show();
                break;
            case R.id.tv_commit:
                // Checks run in a fixed order, and only the first failing one is shown as a toast.
                // Nothing is sent until every field passes.
                if (TextUtils.isEmpty(etSumMachine.getText().toString().trim())) {
                    ToastUtils.showShort("请输入投入产量");
                } else if (TextUtils.isEmpty(etChanchu.getText().toString().trim())) {
                    ToastUtils.showShort("请输入产出产量");
                } else if (pjPostion <= 0) {
                    // position 0 is the "please select" placeholder
                    ToastUtils.showShort("请选择品级");
                } else if (TextUtils.isEmpty(tvStartTime.getText().toString().trim())) {
                    ToastUtils.showShort("请选择开始时间");
                } else if (TextUtils.isEmpty(tvEndTime.getText().toString().trim())) {
                    ToastUtils.showShort("请选择结束时间");
                } else if (TextUtils.isEmpty(etPerson.getText().toString().trim())) {
                    ToastUtils.showShort("请输入负责人");
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("recoveryId", id);
                    // The list becomes a JSON string nested inside the outer JSON. For example,
                    // ticking two types named A and B yields a string value holding ["A","B"].
                    map.put("machiningType", JSON.toJSONString(machineTypeList));
                    map.put("investmentNum", etSumMachine.getText().toString().trim());
                    map.put("produceNum", etChanchu.getText().toString().trim());
                    map.put("produceGrade", pjList.get(pjPostion));
                    // The pickers only yield dates, so midnight is appended to form a full
                    // date-time of the form yyyy-MM-dd 00:00:00.
                    map.put("startTime", tvStartTime.getText().toString().trim() + " 00:00:00");
                    map.put("endTime", tvEndTime.getText().toString().trim() + " 00:00:00");
                    map.put("personInCharge", etPerson.getText().toString().trim());
                    map.put("picture", imageAddress);
                    map.put("batchCode", batchCode);
                    mPresenter.saveMachining(JSON.toJSONString(map));
                }
                break;
            case R.id.rl_carmera:
                // The photo flow continues in onCallBack once the permission result is known.
                PermissionUtil.requestPermission(this, this, PermissionUtil.PHOTO_PERMISSIONS);
                break;
            default:
                break;
        }
    }

    @Override
    public void getTypeSuccessful(List<SeedResourceBean.Data> list) {
        // The placeholder at index 0 shifts every spinner position one ahead of the server list,
        // so position 1 is the first returned grade. This is why commit rejects position 0 and
        // reads pjList with the raw position.
        pjList.add("请选择品级");
        for (int i = 0; i < list.size(); i++) {
            pjList.add(list.get(i).getName());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getMachineTypeSuccessful(List<MachineTypeBean.Data> list) {
        // Each item's flag is reset to "0" so every row starts unticked. This also gives the
        // equals check in onItemChildClick a value to compare for each row.
        machineTypeAdapter.setNewInstance(list);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIsSelect("0");
        }
        machineTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void upLoadFileSuccessful(String fileAddress) {
        // The camera icon and hint are hidden so the uploaded picture shows alone in ivPic.
        ivCarmera.setVisibility(View.GONE);
        textview.setVisibility(View.GONE);
        imageAddress = fileAddress;
        // The stored path is relative: the host prefix is added only for display, while commit
        // sends the bare path.
        GlideEngine.createGlideEngine().loadImage(ToMachineActivity.this, "https://files.example:8084" + imageAddress, ivPic);
    }

    @Override
    public void upLoadFileFail() {
        // Restores the placeholder icon and hint. imageAddress keeps whatever an earlier
        // successful upload stored.
        ivCarmera.setVisibility(View.VISIBLE);
        textview.setVisibility(View.VISIBLE);

    }

    @Override
    public void getSaveSuccessful() {
        ToastUtils.showShort("加工成功");
        // The tag "toMachine" with an empty payload lets subscribers on the default bus react to
        // the save before this screen closes.
        EventBus.getDefault().post(new EventMessage("toMachine",""));
        finish();
    }

    @Override
    public void onCallBack(boolean isGrant) {
        if (isGrant) {
            // A new popup is built on each grant, and the user's choice comes back through click.
            photoPopup = new PhotoPopup(this, this);
            photoPopup.showPopupWindow();
        } else {
            ToastUtils.showShort("权限被拒绝", false);
        }
    }

    @Override
    public void click(int i) {
        // Index 0 opens the camera and any other index opens the gallery. The popup is dismissed
        // after the selector has been launched.
        if (i == 0) {
            openCamera();
        } else {
            openGallery();
        }
        photoPopup.dismiss();
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // Picks a single image with the in-gallery camera turned off. It is cropped to a square
        // and compressed only when over 100 KB, and the result comes back under request code 1 to
        // onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_WeChat_style)
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(true)// 是否裁剪
                .setPictureCropStyle(new PictureCropParameterStyle(getResources().getColor(R.color.app_color_grey), getResources().getColor(R.color.app_color_grey), getResources().getColor(R.color.color_white), false))
                .minSelectNum(1)
                .maxSelectNum(1)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(false)
                .isCompress(true) //是否压缩
                .isPreviewImage(true)
                .showCropGrid(true)
                .showCropFrame(true)
                .withAspectRatio(1, 1)
                .scaleEnabled(true)
                .forResult(1);
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Uses the same square crop and compression settings as the gallery, also under request
        // code 1, so both sources share one result handler.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .isEnableCrop(true)// 是否裁剪
                .setPictureCropStyle(new PictureCropParameterStyle(getResources().getColor(R.color.app_color_grey), getResources().getColor(R.color.app_color_grey), getResources().getColor(R.color.color_white), false))
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .isCompress(true) //是否压缩
                .isPreviewImage(true)
                .showCropGrid(true)
                .showCropFrame(true)
                .withAspectRatio(1, 1)
                .scaleEnabled(true)
                .forResult(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both photo sources return here with code 1. A null or empty selection leaves the current
        // picture and imageAddress unchanged.
        if (requestCode == 1) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() <= 0) {
                //选择没有返回任何结果
            } else {
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia media = selectList.get(i);
                    // Each item uploads at most one file: the compressed path first, otherwise the
                    // cropped path. An item that is neither compressed nor cropped, or whose
                    // chosen path is empty, is not uploaded at all.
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
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The row's icon view is looked up once and changed in place below, instead of rebinding
        // the row through the adapter.
        AppCompatImageView ivSelect = (AppCompatImageView) adapter.getViewByPosition(position, R.id.iv_check);

        switch (view.getId()) {
            case R.id.iv_check:
                // Flag "0" means unticked. Ticking sets "1", shows the check icon and appends the
                // name to machineTypeList. Unticking sets "0", shows the empty icon and then walks
                // machineTypeList, comparing each entry with the item's name.
                if (machineTypeAdapter.getData().get(position).getIsSelect().equals("0")) {
                    machineTypeAdapter.getData().get(position).setIsSelect("1");
                    ivSelect.setImageResource(R.mipmap.ic_check);
                    machineTypeList.add(machineTypeAdapter.getData().get(position).getName());
                } else {
                    machineTypeAdapter.getData().get(position).setIsSelect("0");
                    ivSelect.setImageResource(R.mipmap.ic_uncheck);
                    for (int i = 0; i < machineTypeList.size(); i++) {
                        if (machineTypeAdapter.getData().get(position).getName() == machineTypeList.get(i)) {
                            machineTypeList.remove(i);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
