/*
 * Edits an existing land block passed in as the "landData" Intent extra. init prefills the name,
 * area and multi-plant choice, then asks the presenter for two option lists with type codes "3"
 * and "1". The land-type and irrigation callbacks fill the two spinners, put a prompt at index 0
 * and select the entry that matches the stored value. The confirm button checks the form, builds a
 * JSON map with the block id and sends it through updateLandBlock; getNodifySuccessful then posts
 * "refresh_zhui_su_list" on EventBus and closes the screen.
 */
package com.brivavio.agricultureyaxi.ui.zhuisu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.bean.EventMessage;
import com.brivavio.agricultureyaxi.bean.LandBean;
import com.brivavio.agricultureyaxi.bean.SeedResourceBean;
import com.brivavio.agricultureyaxi.contract.LandModifyContract;
import com.brivavio.agricultureyaxi.imp.LandModifyPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LandModifyActivity extends BaseMvpActivity<LandModifyContract.LandModifyPresenter> implements LandModifyContract.LandModifyView, View.OnClickListener {
    private AppCompatEditText etLandName;
    private AppCompatEditText etLandArea;
    private AppCompatSpinner spinnerLand;
    /**
     * "1" or "0", mapped to the boolean multiplePlant on submit. It follows the radio buttons,
     * which start from landData.
     */
    private String plantMore = "1";
    private AppCompatSpinner spinner;
    /**
     * Each adapter wraps its list directly, so options appear by appending to the list and calling
     * notifyDataSetChanged.
     */
    private ArrayAdapter<String> adapterLand;
    private List<String> landTypeList;
    private ArrayAdapter<String> adapter;
    private List<String> irrigationList;
    /**
     * Index into landTypeList, where 0 is the prompt that submit rejects; set both by the user's
     * pick and by the preselect loop.
     */
    private int landPosition;
    /**
     * Index into irrigationList with the same rule: 0 is the prompt and is rejected on submit.
     */
    private int irrigationPosition;
    /**
     * Read throughout without a null check, so the launcher must pass this extra.
     */
    private LandBean.Data landData;

    @Override
    protected int layoutRes() {
        return R.layout.activity_create_land;
    }

    @Override
    protected LandModifyContract.LandModifyPresenter createPresenter() {
        return new LandModifyPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();
        landTypeList = new ArrayList<>();
        irrigationList = new ArrayList<>();
        landData = (LandBean.Data) getIntent().getSerializableExtra("landData");
        etLandName = findViewById(R.id.et_land_name);
        etLandArea = findViewById(R.id.et_land_area);
        RadioButton rbYes = findViewById(R.id.rb_y);
        RadioButton rbNo = findViewById(R.id.rb_n);
        spinnerLand = findViewById(R.id.spinner_land);
        spinner = findViewById(R.id.spinner);
        AppCompatButton btnCreateLand = findViewById(R.id.btn_create_land);
        // The layout is shared with block creation; only the button label changes here.
        btnCreateLand.setText("确认修改");
        btnCreateLand.setOnClickListener(this);

        //初始化赋值
        etLandName.setText(landData.getLandBlockName());
        etLandArea.setText(landData.getLandBlockArea() + "");

        // Both listeners are attached before the stored flag is applied below, so checking rbNo
        // there fires its listener and sets plantMore to "0".
        rbYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    plantMore = "1";
                }
            }
        });
        rbNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    plantMore = "0";
                }
            }
        });
        // 回显是否多茬种植
        if (!landData.isMultiplePlant()) {
            rbNo.setChecked(true);
        }
        // The list is still empty here; it is filled when the matching presenter callback arrives.
        adapterLand = new ArrayAdapter<>(this, R.layout.spinner_item, landTypeList);
        //设置样式
        adapterLand.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //加载适配器
        spinnerLand.setAdapter(adapterLand);
        spinnerLand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                landPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        adapter = new ArrayAdapter<>(this, R.layout.spinner_item, irrigationList);
        //设置样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //加载适配器
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                irrigationPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The two requests are independent; each callback touches only its own list and spinner,
        // so the order in which the responses arrive does not matter.
        Map<String, String> map = new HashMap<>();
        map.put("type", "3");
        mPresenter.getSourse(JSON.toJSONString(map), "3");
        Map<String, String> map1 = new HashMap<>();
        map1.put("type", "1");
        mPresenter.getSourse(JSON.toJSONString(map1), "1");
    }

    private void initTitle() {
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("修改地块");
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_create_land:
                // Checks run in order and the first failure shows a toast and returns without
                // sending anything; the area is only checked for being non-empty and is sent as
                // the trimmed string.
                if (TextUtils.isEmpty(etLandName.getText().toString().trim())) {
                    ToastUtils.showShort("请输入地块名称");
                    return;
                }
                if (TextUtils.isEmpty(etLandArea.getText().toString().trim())) {
                    ToastUtils.showShort("请输入地块面积");
                    return;
                }
                if (landPosition == 0) {
                    ToastUtils.showShort("请选择地块类型");
                    return;
                }
                if (irrigationPosition == 0) {
                    ToastUtils.showShort("请选择灌溉方式");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("id", landData.getId());
                params.put("landBlockName", etLandName.getText().toString().trim());
                params.put("landBlockArea", etLandArea.getText().toString().trim());
                // Because the prompt sits at index 0, position p is item p-1 of the loaded data;
                // for a list of prompt, "A", "B", position 2 sends "B".
                params.put("landBlockType", landTypeList.get(landPosition));
                params.put("irrigationType", irrigationList.get(irrigationPosition));
                // The radio state "1" becomes true and anything else false.
                if (plantMore.equals("1")) {
                    params.put("multiplePlant", true);
                } else {
                    params.put("multiplePlant", false);
                }
                mPresenter.updateLandBlock(JSON.toJSONString(params));
                break;
        }
    }

    @Override
    public void getLandTypeSuccessful(List<SeedResourceBean.Data> datas) {
        // Adding the prompt first means the spinner starts on it and every loaded name shifts up
        // by one index.
        landTypeList.add("请选择地块类型");
        for (int i = 0; i < datas.size(); i++) {
            landTypeList.add(datas.get(i).getName());
        }
        adapterLand.notifyDataSetChanged();
        // The loop does not stop at the first match, so with repeated names the last one is
        // selected; with no match landPosition keeps its current value, 0 until the user picks,
        // and submit asks for a choice.
        for (int i = 0; i < landTypeList.size(); i++) {
            if (landData.getLandBlockType().equals(landTypeList.get(i))) {
                landPosition = i;
                spinnerLand.setSelection(i);
            }
        }
    }

    @Override
    public void getIrrigationSuccessful(List<SeedResourceBean.Data> datas) {
        irrigationList.add("请选择灌溉方式");
        for (int i = 0; i < datas.size(); i++) {
            irrigationList.add(datas.get(i).getName());
        }
        adapter.notifyDataSetChanged();
        for (int i = 0; i < irrigationList.size(); i++) {
            // Same preselect rule as for land type: the last matching name wins, and no match
            // leaves the prompt selected.
            if (landData.getIrrigationType().equals(irrigationList.get(i))) {
                irrigationPosition = i;
                spinner.setSelection(i);
            }
        }
    }

    @Override
    public void getNodifySuccessful() {
        ToastUtils.showShort("修改成功");
        // The event is posted before finish so screens listening for this key can reload the
        // changed block.
        EventBus.getDefault().post(new EventMessage("refresh_zhui_su_list", ""));
        finish();
    }
}
