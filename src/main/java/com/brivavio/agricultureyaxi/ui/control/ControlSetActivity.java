/*
 * Lets the user choose how one switch register of a device is driven (manual, single time window,
 * parameter threshold or multiple time slots) and sends that choice through the presenter. init
 * reads the device and register from the intent, shows the panel for the current registerModel and
 * may ask the presenter for data, which returns through getNewDataSuccessFul and
 * getRegisterInfoTimePartSuccessFul. onClick is the one dispatcher for the page, the mode dialog,
 * the threshold dialogs and the confirm dialog. Choosing a mode mostly swaps panels, while
 * btn_save checks the panel named by tvModel and opens a confirm dialog whose confirm button
 * builds the JSON request. updateControlSuccessful posts a refresh event and closes the page when
 * its argument is empty.
 */
package com.brivavio.agricultureyaxi.ui.control;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.adapter.MoreTimeAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.bean.EventMessage;
import com.brivavio.agricultureyaxi.bean.FindNewestBean;
import com.brivavio.agricultureyaxi.bean.MoreTimeBean;
import com.brivavio.agricultureyaxi.contract.ControlSetContract;
import com.brivavio.agricultureyaxi.dialog.CenterDialog;
import com.brivavio.agricultureyaxi.dialog.ModelSelectDialog;
import com.brivavio.agricultureyaxi.dialog.ParamSelectDialog;
import com.brivavio.agricultureyaxi.imp.ControlSetPresenter;
import com.brivavio.agricultureyaxi.utils.TimeUtils;
import com.brivavio.agricultureyaxi.view.ColorArcProgressBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view of ControlSetContract, and the presenter reports results through its three
 * callback methods. The activity is also the click listener for its own views and for views
 * inflated into its dialogs, so onClick receives ids from several layouts.
 */
public class ControlSetActivity extends BaseMvpActivity<ControlSetContract.ControlSetPresenter> implements ControlSetContract.ControlSetView, View.OnClickListener{

    private AppCompatTextView tvName;
    /**
     * Holds the active mode code: 0 manual, 1 time, 2 parameter, 4 multi-time, matching the labels
     * set in init. It is -1 only until init parses the intent extra, and onClick overwrites it
     * when another mode is picked.
     */
    private int registerModel = -1;
    //可修改部分
    private AppCompatImageView ivSdControl;
    private Switch ivSwitch;
    private LinearLayoutCompat llTime,llMoreTime,llParam,llSd,llStatus;
    private AppCompatTextView tvStartTime,tvEndTime,tvShoudongStatus;
    //数据类
    private int model;
    private String lessMorekey = "";//区分开参数和关参数
    private String lessMoreFlag = "1";//多于少于标识
    /**
     * Threshold counters for the open and close expressions. The plus/minus buttons, the text
     * watcher and the save step all read or change them, and the minus button keeps them from
     * going below zero.
     */
    private int numberKai = 0, numberGuan = 0;//默认温度
    /**
     * Holds "0" for off or "1" for on. It is sent as switchStatus only when manual mode is
     * confirmed.
     */
    private String switchStatus = "";
    private List<FindNewestBean.Data> findNewDataList;
    /**
     * data is the register's current value from the intent. Only the comparison with "0" is used,
     * to choose the off or on state.
     */
    private String registerName = "", registerId = "", equipmentId = "", data = "", userId = "";

    @Override
    protected ControlSetContract.ControlSetPresenter createPresenter() {
        return new ControlSetPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_control_set;
    }

    private LinearLayoutCompat llKai,llGuan;
    private AppCompatImageView ivAdd, ivJian;
    private ColorArcProgressBar tempBar;
    /**
     * Parallel lists in which one index means the same register, so the spinner position picks its
     * id, name and unit together. realUnitList stays null until initSpinnerData is reached through
     * init or getNewDataSuccessFul.
     */
    private List<String> realUnitList, realNameList = new ArrayList<>(), realIDList = new ArrayList<>();
    /**
     * The dialog widgets among these are reassigned each time a dialog is inflated. onClick
     * therefore always acts on the most recently opened mode or threshold dialog.
     */
    private AppCompatTextView tvParamModel,tvTimeModel,tvModel,tvKaiqi, tvGuanbi, tvShuxing, tvUnit,tvKaiParam,tvGuanParam,tvLess,tvMore,tvTimeSd,tvMoreTimeModel;
    private AppCompatEditText tvData;
    private AppCompatButton btnConfirm;
    private AppCompatSpinner realDataSpinner;
    private ModelSelectDialog modelSelectDialog;
    private ParamSelectDialog paramKaiDialog,paramGuanDialog;//开参数，关参数dialog
    private AppCompatButton btnSave;
    private AppCompatImageView ivDown;
    private CenterDialog centerConfirmDialog;
    private List<String> realDataList;
    /**
     * The association fields are filled by the spinner selection and read by the save check and by
     * the threshold dialog labels. An empty associationRegisterId blocks saving in parameter mode.
     */
    private String associationRegisterId = "",equipmentName = "",associationRegisterName = "",associationRegisterUnit = "",associationRegisterData = "";
    /**
     * pvTime writes to the start-time label and pvTime2 to the end-time label. Both are built once
     * in initPickerView and reused on every tap.
     */
    private TimePickerView pvTime,pvTime2;
    private RecyclerView recyclerview;
    private MoreTimeAdapter moreTimeAdapter;

    /**
     * Needs the extras "registerModel" (a decimal integer string, since Integer.parseInt throws
     * otherwise) and "data" (non-null, because equals is called on it). Views are bound before the
     * mode branch because that branch changes their visibility and text.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        equipmentName = getIntent().getStringExtra("equipmentName");
        AppCompatTextView tvTitle  = findViewById(R.id.tv_title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        tvTitle.setText("开关设置——"+equipmentName);
        ivBack.setOnClickListener(this);
        model = getIntent().getIntExtra("model",0);
        registerName = getIntent().getStringExtra("registerName");
        registerId = getIntent().getStringExtra("registerId");
        equipmentId = getIntent().getStringExtra("equipmentId");
        userId = SPUtils.getInstance().getString("userId");
        registerModel = Integer.parseInt(getIntent().getStringExtra("registerModel"));
        data = getIntent().getStringExtra("data");
        tvName = findViewById(R.id.tv_name);
        // For this one stored userId the header shows the equipment name, and for every other user
        // it shows the register name. The same userId check appears again in parameter mode and in
        // the confirm dialog.
        if (SPUtils.getInstance().getString("userId").equals("198")){
            tvName.setText(equipmentName);
        }else {
            tvName.setText(registerName);
        }

        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list. The time slots arrive later in
        // getRegisterInfoTimePartSuccessFul, and the confirm dialog sends this same adapter list
        // back.
        moreTimeAdapter = new MoreTimeAdapter(new ArrayList<>());
        recyclerview.setAdapter(moreTimeAdapter);

        // Only the start-time view of a row is made clickable, so a row's openTime is the only
        // field that can be edited here.
        moreTimeAdapter.addChildClickViewIds(R.id.tv_start_time);
        moreTimeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // A fresh picker is built on every tap and shows only hour and minute. The chosen
                // time is written both to the bean, which is what gets sent, and to the visible
                // row. For example, picking 7:30 stores "07:30:00".
                TimePickerView pvTime = new TimePickerBuilder(ControlSetActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        moreTimeAdapter.getData().get(position).setOpenTime(getNoSecondTime(date));
                        ((TextView)moreTimeAdapter.getViewByPosition(position, R.id.tv_start_time)).setText(getNoSecondTime(date));
                    }
                }).setType(new boolean[]{false, false, false, true, true, false}).build();
                pvTime.show();
            }
        });
        tvModel = findViewById(R.id.tv_model);
        llKai = findViewById(R.id.ll_kai);
        llGuan = findViewById(R.id.ll_guan);
        tvShoudongStatus = findViewById(R.id.tv_shoudong_status);
        llStatus = findViewById(R.id.ll_status);
        llSd = findViewById(R.id.ll_sd);
        ivSdControl = findViewById(R.id.iv_sd_control);
        ivSwitch = findViewById(R.id.image_switch);
        llTime = findViewById(R.id.ll_time);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        llMoreTime = findViewById(R.id.ll_more_time);
        llParam = findViewById(R.id.ll_param);
        realDataSpinner = findViewById(R.id.real_data_spinner);
        ivDown = findViewById(R.id.iv_down);
        ivDown.setOnClickListener(this);
        tvKaiParam = findViewById(R.id.tv_kai_param);
        tvGuanParam = findViewById(R.id.tv_guan_param);
        btnSave = findViewById(R.id.btn_save);
        ivSdControl.setOnClickListener(this);
        tvModel.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvKaiParam.setOnClickListener(this);
        tvGuanParam.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        // Each branch labels tvModel and shows one panel. btn_save later dispatches on this label,
        // so the label text and registerModel must stay consistent. A registerModel of 3 or any
        // other value matches no branch and leaves the layout defaults.
        if (registerModel == 0) {
            tvModel.setText("手动模式");
            llStatus.setVisibility(View.GONE);
            llParam.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);
            llMoreTime.setVisibility(View.GONE);
            llSd.setVisibility(View.VISIBLE);
        } else if (registerModel == 1) {
            tvModel.setText("时间模式");
            llStatus.setVisibility(View.VISIBLE);
            llSd.setVisibility(View.GONE);
            llParam.setVisibility(View.GONE);
            llMoreTime.setVisibility(View.GONE);
            llTime.setVisibility(View.VISIBLE);
        } else if (registerModel == 2) {
            tvModel.setText("参数模式");
            llSd.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);
            llMoreTime.setVisibility(View.GONE);
            llParam.setVisibility(View.VISIBLE);
            llStatus.setVisibility(View.VISIBLE);

            // Other users get the spinner choices from the server. findNewest is asked with
            // identify "1", and the reply fills the spinner through getNewDataSuccessFul.
            if (!SPUtils.getInstance().getString("userId").equals("198")){
                //获取上一次的修改参数
                HashMap map = new HashMap();
                map.put("equipmentId",equipmentId);
                map.put("identify","1");
                mPresenter.findNewest(JSON.toJSONString(map));
            }else {
                //该账号使用固定的实时数据选项
                realNameList = new ArrayList<>();
                realNameList.add("风速");
                realNameList.add("空气温度");
                realNameList.add("空气湿度");
                realNameList.add("大气压力");
                realNameList.add("雨量");
                realNameList.add("二氧化碳");

                realIDList = new ArrayList<>();
                realIDList.add("12");
                realIDList.add("23");
                realIDList.add("45");
                realIDList.add("56");
                realIDList.add("78");
                realIDList.add("90");

                realUnitList = new ArrayList<>();
                realUnitList.add("m/s");
                realUnitList.add("℃");
                realUnitList.add("%");
                realUnitList.add("hPa");
                realUnitList.add("mm");
                realUnitList.add("ppm");

                initSpinnerData(realNameList,realIDList,realUnitList,new ArrayList<>());
            }

        }else if (registerModel == 4){
            // Requests the saved time slots at once, so the multi-time list is filled when its
            // panel appears.
            mPresenter.findRegisterInfoTimePart(registerId);
            tvModel.setText("多时间模式");
            llStatus.setVisibility(View.VISIBLE);
            llSd.setVisibility(View.GONE);
            llParam.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);
            llMoreTime.setVisibility(View.VISIBLE);
        }


        // A data value of "0" shows the llGuan block, and any other value, including an empty
        // string, shows llKai.
        if (data.equals("0")) {
            llGuan.setVisibility(View.VISIBLE);
            llKai.setVisibility(View.GONE);
        } else {
            llGuan.setVisibility(View.GONE);
            llKai.setVisibility(View.VISIBLE);
        }

        // switchStatus is set from data in every mode, so manual mode chosen later starts from
        // the switch's current state.
        if (data.equals("0")) {
            switchStatus = "0";
            ivSwitch.setChecked(false);
            ivSdControl.setImageResource(R.mipmap.ic_close);
            tvShoudongStatus.setText("关");
        } else {
            switchStatus = "1";
            ivSwitch.setChecked(true);
            ivSdControl.setImageResource(R.mipmap.ic_open);
            tvShoudongStatus.setText("开");
        }

        // Registered after setChecked above, so the initial state set from data does not trigger
        // this listener. From then on, toggling the switch rewrites switchStatus and the status
        // text.
        ivSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switchStatus = "1";
                    tvShoudongStatus.setText("开");
                } else {
                    switchStatus = "0";
                    tvShoudongStatus.setText("关");
                }
            }
        });
        // Built last because the pickers are only needed once the start and end labels can be
        // clicked.
        initPickerView();
    }
    //初始化实时数值选项
    private void initSpinnerData(List<String> realNameList,List<String> realIDList,List<String> realUnitList,List<String> realDataList) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (ControlSetActivity.this, R.layout.spinner_item, realNameList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        realDataSpinner.setAdapter(adapter);
        realDataSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedView, int position, long id) {
                // The fields change only when the user or the spinner's own first layout selects
                // an item. onNothingSelected leaves the previous association unchanged.
                associationRegisterId = realIDList.get(position);
                associationRegisterName = realNameList.get(position);
                associationRegisterUnit = realUnitList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
    }

    /**
     * Both pickers show hour, minute and second, unlike the list-row picker, which shows only hour
     * and minute.
     */
    private void initPickerView() {
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvStartTime.setText(getTime(date));
            }
        }).setType(new boolean[]{false, false, false, true, true, true})
                .build();

        pvTime2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvEndTime.setText(getTime(date));
            }
        }).setType(new boolean[]{false, false, false, true, true, true})
                .build();

    }

    /**
     * Formats with the default locale. For example, 14:05:09 becomes "14:05:09", and that text is
     * later sent as openTime.
     */
    private String getTime(Date date) {
        //可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        return format.format(date);
    }

    /**
     * Drops the seconds and always appends ":00", so 14:05:42 becomes "14:05:00". This keeps
     * list-row times in the same HH:mm:ss shape as the single-window labels.
     */
    private String getNoSecondTime(Date date) {
        //可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date)+":00";
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Choosing multi-time reloads the saved slots and hides the status row. Nothing is
            // saved until btn_save is pressed and then confirmed.
            case R.id.tv_more_time_model:
                mPresenter.findRegisterInfoTimePart(registerId);
                tvModel.setText("多时间模式");
                registerModel = 4;
                llParam.setVisibility(View.GONE);
                llTime.setVisibility(View.GONE);
                llMoreTime.setVisibility(View.VISIBLE);
                llSd.setVisibility(View.GONE);
                llStatus.setVisibility(View.GONE);
                modelSelectDialog.dismiss();
                break;
            // Only changes the panels and registerModel. The request is sent from the confirm
            // dialog after btn_save.
            case R.id.tv_time_model:
                tvModel.setText("时间模式");
                registerModel = 1;
                llParam.setVisibility(View.GONE);
                llTime.setVisibility(View.VISIBLE);
                llSd.setVisibility(View.GONE);
                llMoreTime.setVisibility(View.GONE);
                llStatus.setVisibility(View.GONE);
                modelSelectDialog.dismiss();
                break;
            // Unlike the other mode choices, manual mode is sent to the server right away, with
            // registerModel as the string "0" and "noExit" as the second argument. The on/off
            // state itself is sent later through switchOnOrOff.
            case R.id.tv_time_sd:
                HashMap map = new HashMap();
                map.put("registerModel","0");
                map.put("registerId",registerId);
                map.put("equipmentId",equipmentId);
                map.put("personId", SPUtils.getInstance().getString("userId"));
                mPresenter.updateRegisterSwitchModel(JSON.toJSONString(map),"noExit");

                tvModel.setText("手动模式");
                registerModel = 0;
                llMoreTime.setVisibility(View.GONE);
                llSd.setVisibility(View.VISIBLE);
                llParam.setVisibility(View.GONE);
                llTime.setVisibility(View.GONE);
                modelSelectDialog.dismiss();
                break;
            // Fetches the latest association data again, so the spinner reflects the server even
            // for the userId that init handles with fixed lists. llStatus keeps whatever
            // visibility it had before.
            case R.id.tv_param_model:
                tvModel.setText("参数模式");
                registerModel = 2;
                llParam.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.GONE);
                llSd.setVisibility(View.GONE);
                llMoreTime.setVisibility(View.GONE);
                modelSelectDialog.dismiss();
                HashMap mapNew = new HashMap();
                mapNew.put("equipmentId",equipmentId);
                mapNew.put("identify","1");
                mPresenter.findNewest(JSON.toJSONString(mapNew));
                break;
            // lessMorekey, set by initSelectParam, decides which counter the minus button changes.
            // Both counters stop at zero, so 0 stays 0 and only a toast is shown.
            case R.id.iv_jian:
                //根据参数减变动数值
                if (lessMorekey.equals("kai")) {
                    if (numberKai > 0) {
                        numberKai--;
                        tvData.setText(numberKai + "");
                        tempBar.setCurrentValues(numberKai);
                    } else {
                        ToastUtils.showShort("已是最小值");

                    }

                } else {
                    if (numberGuan > 0) {
                        numberGuan--;
                        tvData.setText(numberGuan + "");
                        tempBar.setCurrentValues(numberGuan);
                    } else {
                        ToastUtils.showShort("已是最小值");
                    }

                }

                break;
            // There is no upper bound here. For example, a counter at 30 becomes 31, and tvData
            // and the arc bar both show 31.
            case R.id.iv_add:
                //根据参数加变动数值
                if (lessMorekey.equals("kai")) {
                    numberKai++;
                    tvData.setText(numberKai + "");
                    tempBar.setCurrentValues(numberKai);
                } else {
                    numberGuan++;
                    tvData.setText(numberGuan + "");
                    tempBar.setCurrentValues(numberGuan);
                }
                break;
            // lessMoreFlag is a single field shared by the open and close dialogs, so a choice
            // made in one dialog is the starting state of the other.
            case R.id.tv_less:
                //创建多于少于flag
                lessMoreFlag = "0";
                tvLess.setBackgroundResource(R.drawable.shape_white_corner10);
                tvLess.setTextColor(Color.parseColor("#333333"));
                tvMore.setBackground(null);
                tvMore.setTextColor(Color.parseColor("#999999"));
                break;
            case R.id.tv_more:
                //创建多于少于flag
                lessMoreFlag = "1";
                tvMore.setBackgroundResource(R.drawable.shape_white_corner10);
                tvMore.setTextColor(Color.parseColor("#333333"));
                tvLess.setBackground(null);
                tvLess.setTextColor(Color.parseColor("#999999"));
                break;
            // Writes a "低于N" or "高于N" label into the field for the open dialog. The label keeps
            // the direction that btn_save later turns into "<=" or ">=", and N is the current
            // counter value.
            case R.id.btn_confirm:
                if (lessMorekey.equals("kai")) {
                    if (lessMoreFlag.equals("0")) {
                        tvKaiParam.setText("低于" + numberKai);
                    } else {
                        tvKaiParam.setText("高于" + numberKai);
                    }
                    paramKaiDialog.dismiss();
                } else {
                    if (lessMoreFlag.equals("0")) {
                        tvGuanParam.setText("低于" + numberGuan);
                    } else {
                        tvGuanParam.setText("高于" + numberGuan);
                    }
                    paramGuanDialog.dismiss();

                }
                break;
            case R.id.tv_start_time:
                pvTime.show(); //弹出时间选择器
                break;
            case R.id.tv_end_time:
                pvTime2.show(); //弹出时间选择器
                break;
            case R.id.iv_down:
                initSelectModel();
                break;
            case R.id.iv_sd_control:
                //手动模式的开关
                if (switchStatus.equals("0")) {
                    switchStatus = "1";
                    ivSdControl.setImageResource(R.mipmap.ic_open);
                    tvShoudongStatus.setText("开");
                } else {
                    switchStatus = "0";
                    ivSdControl.setImageResource(R.mipmap.ic_close);
                    tvShoudongStatus.setText("关");
                }
                break;
            case R.id.tv_model:
                initSelectModel();
                break;
            case R.id.tv_guan_param:
                //初始化关参数设置dialog
                View guanDialogView = LayoutInflater.from(ControlSetActivity.this).inflate(R.layout.dialog_param_select, null);
                paramGuanDialog = new ParamSelectDialog(ControlSetActivity.this, guanDialogView);
                paramGuanDialog.show();
                initSelectParam(guanDialogView, "guan");
                break;
            case R.id.tv_kai_param:
                //初始化开参数设置dialog
                View kaiDialogView = LayoutInflater.from(ControlSetActivity.this).inflate(R.layout.dialog_param_select, null);
                paramKaiDialog = new ParamSelectDialog(ControlSetActivity.this, kaiDialogView);
                paramKaiDialog.show();
                initSelectParam(kaiDialogView, "kai");
                break;
            // Dispatches on the tvModel label text, not on registerModel. Any label other than the
            // three named ones is treated as manual mode.
            case R.id.btn_save:
                if (tvModel.getText().toString().equals("时间模式")) {
                    // Both labels start empty in the layout, so each must have been set by pvTime
                    // or pvTime2 before saving in time mode.
                    if (TextUtils.isEmpty(tvStartTime.getText().toString()) || TextUtils.isEmpty(tvEndTime.getText().toString())) {
                        ToastUtils.showShort("请选择时间");
                        return;
                    }
                    initConfirmDialog("时间模式");
                } else if (tvModel.getText().toString().equals("参数模式")) {
                    // The checks run in order: association, then open expression, then close
                    // expression. The first missing one shows a toast and stops the save.
                    if (TextUtils.isEmpty(associationRegisterId)) {
                        ToastUtils.showShort("请选择关联实时数据");
                        return;
                    }
                    if (TextUtils.isEmpty(tvKaiParam.getText().toString())) {
                        ToastUtils.showShort("请选择开数据表达式");
                        return;
                    }
                    if (TextUtils.isEmpty(tvGuanParam.getText().toString())) {
                        ToastUtils.showShort("请选择关数据表达式");
                        return;
                    }
                    // Converts the 低于/高于 label written by btn_confirm into the expression that is
                    // sent as openExpression, for example "低于25" becomes "<=25". The number comes
                    // from numberKai, not from the label text. A label already converted by an
                    // earlier save keeps its direction.
                    if (tvKaiParam.getText().toString().contains("低于") || tvKaiParam.getText().toString().startsWith("<")){
                        tvKaiParam.setText("<="+numberKai);
                    }else {
                        tvKaiParam.setText(">="+numberKai);
                    }
                    if (tvGuanParam.getText().toString().contains("低于") || tvGuanParam.getText().toString().startsWith("<")){
                        tvGuanParam.setText("<="+numberGuan);
                    }else {
                        tvGuanParam.setText(">="+numberGuan);
                    }
                    initConfirmDialog("参数模式");
                } else if (tvModel.getText().toString().equals("多时间模式")){
                    initConfirmDialog("多时间模式");
                }else {
                    initConfirmDialog("手动模式");
                }
                break;
        }
    }

    /**
     * A new dialog and view are inflated on every call. modelSelectDialog always refers to the
     * latest one, which the mode cases in onClick dismiss.
     */
    private void initSelectModel() {
        View modelView = LayoutInflater.from(ControlSetActivity.this).inflate(R.layout.dialog_model_select, null);
        modelSelectDialog = new ModelSelectDialog(ControlSetActivity.this, modelView);
        modelSelectDialog.show();
        initDialog(modelView);
    }

    //弹窗二次确认
    private void initConfirmDialog(String type) {
        View confirmView = LayoutInflater.from(ControlSetActivity.this).inflate(R.layout.dialog_confirm, null);
        centerConfirmDialog = new CenterDialog(ControlSetActivity.this, confirmView);
        centerConfirmDialog.show();
        AppCompatTextView tvCancle = confirmView.findViewById(R.id.tv_cancle);
        AppCompatTextView tvConfirm = confirmView.findViewById(R.id.tv_confirm);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭确认dialog
                centerConfirmDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For the stored userId checked here, confirming only closes the dialog and the
                // page, and no request is sent.
                if (!SPUtils.getInstance().getString("userId").equals("198")){
                    if (type.equals("时间模式")) {
                        // Sends the start label as openTime and, as operationTime, the minute gap
                        // that TimeUtils.getGapMinutes returns for the start and end labels.
                        // registerModel goes out as a number here, not as a string.
                        int minuteGap = TimeUtils.getGapMinutes(tvStartTime.getText().toString(), tvEndTime.getText().toString());
                        HashMap map = new HashMap();
                        map.put("registerId", registerId);
                        map.put("registerModel", registerModel);
                        map.put("openTime", tvStartTime.getText().toString());
                        map.put("operationTime", minuteGap);
                        map.put("equipmentId", equipmentId);
                        map.put("personId", SPUtils.getInstance().getString("userId"));
                        mPresenter.updateRegisterSwitchModel(JSON.toJSONString(map),"");
                    } else if (type.equals("参数模式")) {
                        // openExpression and closeExpression are the "<=N" or ">=N" strings
                        // written just before, during btn_save.
                        HashMap mapParam = new HashMap();
                        mapParam.put("registerModel", registerModel);
                        mapParam.put("registerId", registerId);
                        mapParam.put("equipmentId", equipmentId);
                        mapParam.put("associationRegisterId", associationRegisterId);
                        mapParam.put("closeExpression", tvGuanParam.getText().toString());
                        mapParam.put("openExpression", tvKaiParam.getText().toString());
                        mapParam.put("personId", SPUtils.getInstance().getString("userId"));
                        mPresenter.updateRegisterSwitchModel(JSON.toJSONString(mapParam),"");
                    }else if (type.equals("多时间模式")) {
                        HashMap mapParam = new HashMap();
                        mapParam.put("registerModel", registerModel);
                        mapParam.put("registerId", registerId);
                        mapParam.put("equipmentId", equipmentId);
                        // Serializes the adapter's current beans, including any openTime values
                        // changed with the row picker.
                        mapParam.put("moreTimeModelPartRegisterList", moreTimeAdapter.getData());
                        mapParam.put("personId", SPUtils.getInstance().getString("userId"));
                        mPresenter.updateRegisterSwitchModel(JSON.toJSONString(mapParam),"");
                    }else {
                        // Manual mode only sends the on/off state. The switch to mode 0 was
                        // already requested when the manual option was picked.
                        HashMap map = new HashMap();
                        map.put("registerId", registerId);
                        map.put("equipmentId", equipmentId);
                        map.put("switchStatus", switchStatus);
                        map.put("personId", SPUtils.getInstance().getString("userId"));
                        mPresenter.switchOnOrOff(JSON.toJSONString(map));
                    }
                }else {
                    centerConfirmDialog.dismiss();
                    finish();
                }

            }
        });
    }


    /**
     * 初始化参数选择dialog
     *
     * @param view dialog
     * @param key  区分开和关
     */
    private void initSelectParam(View view, String key) {

        lessMorekey = key;
        tvShuxing = view.findViewById(R.id.tv_shuxing);
        tvUnit = view.findViewById(R.id.tv_unit);
        //多于少于
        tvShuxing.setText(associationRegisterName);
        tvUnit.setText(associationRegisterUnit);
        tvLess = view.findViewById(R.id.tv_less);
        tvMore = view.findViewById(R.id.tv_more);
        //开关
        tvKaiqi = view.findViewById(R.id.tv_kaiqi);
        tvGuanbi = view.findViewById(R.id.tv_guanbi);
        //温度模块
        tempBar = view.findViewById(R.id.temp_bar);
        ivAdd = view.findViewById(R.id.iv_add);
        ivJian = view.findViewById(R.id.iv_jian);
        tvData = view.findViewById(R.id.tv_data);
        btnConfirm = view.findViewById(R.id.btn_confirm);



        //初始化选中状态
        if (lessMoreFlag.equals("1")) {
            tvMore.setBackgroundResource(R.drawable.shape_white_corner10);
            tvMore.setTextColor(Color.parseColor("#333333"));
            tvLess.setBackground(null);
            tvLess.setTextColor(Color.parseColor("#999999"));
        } else {
            tvLess.setBackgroundResource(R.drawable.shape_white_corner10);
            tvLess.setTextColor(Color.parseColor("#333333"));
            tvMore.setBackground(null);
            tvMore.setTextColor(Color.parseColor("#999999"));
        }

        // Highlights the open or close tab and loads that counter into the input and the arc bar.
        if (key.equals("kai")) {
            tvKaiqi.setBackgroundResource(R.drawable.shape_green_corner15);
            tvKaiqi.setTextColor(Color.parseColor("#ffffff"));
            tvGuanbi.setBackground(null);
            tvGuanbi.setTextColor(Color.parseColor("#999999"));
            tvData.setText(numberKai + "");
            tempBar.setCurrentValues(numberKai);
        } else {
            tvKaiqi.setBackground(null);
            tvKaiqi.setTextColor(Color.parseColor("#999999"));
            tvGuanbi.setBackgroundResource(R.drawable.shape_green_corner15);
            tvGuanbi.setTextColor(Color.parseColor("#ffffff"));
            tvData.setText(numberGuan + "");
            tempBar.setCurrentValues(numberGuan);
        }

        // Every non-empty edit is parsed with Integer.parseInt into the counter for this dialog's
        // key. This includes text set by the plus and minus buttons, which parses back to the same
        // number. An emptied field leaves the counter unchanged.
        tvData.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    if (key.equals("kai")) {
                        numberKai = Integer.parseInt(charSequence.toString());
                        tempBar.setCurrentValues(numberKai);
                    } else {
                        numberGuan = Integer.parseInt(charSequence.toString());
                        tempBar.setCurrentValues(numberGuan);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        btnConfirm.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        ivJian.setOnClickListener(this);
        tvLess.setOnClickListener(this);
        tvMore.setOnClickListener(this);
    }

    //弹底部选择模式dialog
    private void initDialog(View view) {
        tvTimeModel = view.findViewById(R.id.tv_time_model);
        tvParamModel = view.findViewById(R.id.tv_param_model);
        tvTimeSd = view.findViewById(R.id.tv_time_sd);
        tvMoreTimeModel = view.findViewById(R.id.tv_more_time_model);
        //按设备支持的模式显示可选项
        switch (model) {
            case 0:
                tvTimeModel.setVisibility(View.GONE);
                tvParamModel.setVisibility(View.GONE);
                tvMoreTimeModel.setVisibility(View.GONE);
                tvTimeSd.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvTimeModel.setVisibility(View.GONE);
                tvMoreTimeModel.setVisibility(View.GONE);
                tvParamModel.setVisibility(View.VISIBLE);
                tvTimeSd.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvParamModel.setVisibility(View.GONE);
                tvMoreTimeModel.setVisibility(View.GONE);
                tvTimeSd.setVisibility(View.VISIBLE);
                tvTimeModel.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvTimeModel.setVisibility(View.VISIBLE);
                tvParamModel.setVisibility(View.VISIBLE);
                tvMoreTimeModel.setVisibility(View.VISIBLE);
                tvTimeSd.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvTimeModel.setVisibility(View.GONE);
                tvParamModel.setVisibility(View.GONE);
                tvMoreTimeModel.setVisibility(View.VISIBLE);
                tvTimeSd.setVisibility(View.VISIBLE);
                break;
            case 5:
                tvTimeModel.setVisibility(View.GONE);
                tvParamModel.setVisibility(View.VISIBLE);
                tvMoreTimeModel.setVisibility(View.VISIBLE);
                tvTimeSd.setVisibility(View.VISIBLE);
                break;
        }
        tvParamModel.setOnClickListener(this);
        tvTimeModel.setOnClickListener(this);
        tvTimeSd.setOnClickListener(this);
        tvMoreTimeModel.setOnClickListener(this);
    }

    /**
     * 修改模式成功
     *
     * @param realData 为空时提示修改成功并关闭页面
     */

    @Override
    public void updateControlSuccessful(String realData) {
        // centerConfirmDialog is null until btn_save has opened a confirm dialog at least once,
        // which is why it is checked first.
        if (centerConfirmDialog != null){
            centerConfirmDialog.dismiss();
        }

        // Posted on every success, before the empty check, so the device list refreshes even when
        // the page stays open.
        EventBus.getDefault().post(new EventMessage("refresh_device_list",""));
        // Only an empty argument shows the success toast and closes the page. A non-empty argument
        // keeps the user on the screen.
        if (TextUtils.isEmpty(realData)){
            ToastUtils.showShort("开关修改成功");
            finish();
        }
    }

    @Override
    public void getNewDataSuccessFul(List<FindNewestBean.Data> dataList) {
        // All four lists are replaced, so the spinner index lines them up on every load.
        realNameList = new ArrayList<>();
        realIDList = new ArrayList<>();
        realUnitList = new ArrayList<>();
        //设备最新的修改的关联数值
        realDataList = new ArrayList<>();
        // Copies each item's name, id (as a string), unit and data at the same index, so the
        // spinner position maps to the right register.
        for (int i = 0; i < dataList.size(); i++) {
            realNameList.add(dataList.get(i).getRegisterName());
            realIDList.add(dataList.get(i).getRegisterId() + "");
            realUnitList.add(dataList.get(i).getRegisterTypeUnit());
            realDataList.add(dataList.get(i).getData());
        }
        // Rebinding the adapter replaces the earlier spinner choices. The association fields are
        // then refreshed through the selection listener.
        initSpinnerData(realNameList,realIDList,realUnitList,realDataList);
    }

    @Override
    public void getRegisterInfoTimePartSuccessFul(MoreTimeBean.DataBean data) {
        // Replaces the adapter's whole list with the slots returned by the server, so edits made
        // earlier in this list are discarded.
        moreTimeAdapter.setNewInstance(data.getMoreTimePartResponseList());
    }
}
