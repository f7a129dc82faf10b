/*
 * Collects a new land block's name, area, type, irrigation method and a yes/no multiple-planting
 * choice, then submits them through the presenter. init asks the presenter for two option lists
 * (type codes "3" and "1"). The replies arrive in getLandTypeSuccessful and
 * getIrrigationSuccessful, which put a prompt at index 0 followed by the returned names. The
 * spinner listeners record the chosen index in landPosition and irrigationPosition. onClick
 * validates the inputs and turns the indices back into names for the JSON request; on success the
 * screen posts a refresh_zhui_su_list event on EventBus and closes.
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
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.bean.EventMessage;
import com.brivavio.agricultureyaxi.bean.SeedResourceBean;
import com.brivavio.agricultureyaxi.contract.CreateLandContact;
import com.brivavio.agricultureyaxi.imp.CreateLandPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述 创建地块
 **/
public class CreateLandActivity extends BaseMvpActivity<CreateLandContact.ICreateLandPresenter> implements CreateLandContact.ICreateLandView, View.OnClickListener {


    private AppCompatEditText etLandName;
    private AppCompatEditText etLandArea;
    /**
     * Backed directly by landTypeList, so names added to that list appear only after this adapter
     * is notified.
     */
    private ArrayAdapter<String> adapterLand;
    private List<String> landTypeList;
    private List<String> irrigationList;
    /**
     * Index into landTypeList kept by the spinner listener; 0 is the prompt, so onClick rejects
     * it.
     */
    private int landPosition;
    private int irrigationPosition;
    /**
     * Holds "1" or "0" as set by the radio buttons; it starts at "1", so the request reports
     * multiple planting if neither button is touched.
     */
    private String plantMore = "1";
    /**
     * Backed by irrigationList in the same way that adapterLand is backed by landTypeList.
     */
    private ArrayAdapter<String> adapter;

    @Override
    protected CreateLandContact.ICreateLandPresenter createPresenter() {
        return new CreateLandPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();
        etLandName = findViewById(R.id.et_land_name);
        etLandArea = findViewById(R.id.et_land_area);
        AppCompatSpinner spinnerLand = findViewById(R.id.spinner_land);
        AppCompatSpinner spinner = findViewById(R.id.spinner);
        RadioButton rbYes = findViewById(R.id.rb_y);
        RadioButton rbNo = findViewById(R.id.rb_n);
        AppCompatButton btnCreateLand = findViewById(R.id.btn_create_land);
        btnCreateLand.setOnClickListener(this);

        landTypeList = new ArrayList<>();
        irrigationList = new ArrayList<>();

        adapterLand = new ArrayAdapter<>(this, R.layout.spinner_item, landTypeList);
        adapterLand.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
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
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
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

        // Each type code is sent both in the JSON body and as the second argument; the replies
        // fill the two spinners through the two get...Successful callbacks.
        Map<String, String> map = new HashMap<>();
        map.put("type", "3");
        mPresenter.getSourse(JSON.toJSONString(map), "3");
        Map<String, String> map1 = new HashMap<>();
        map1.put("type", "1");
        mPresenter.getSourse(JSON.toJSONString(map1), "1");


        // Each listener acts only when its own button becomes checked, so unchecking the other
        // button never overwrites plantMore.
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


    }

    private void initTitle() {
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        tvTitle.setText("创建地块");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);

    }


    @Override
    protected int layoutRes() {
        return R.layout.activity_create_land;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back arrow and the create button use this listener, so any other id means
        // submit.
        if (id == R.id.iv_back) {
            finish();
        } else {
            // requireNonNull throws if getText() returns null instead of passing null on as a
            // name.
            String landName = Objects.requireNonNull(etLandName.getText()).toString();
            String landArea = Objects.requireNonNull(etLandArea.getText()).toString();
            // The checks run in form order and return at the first failure, so at most one toast
            // is shown per tap.
            if (TextUtils.isEmpty(landName)) {
                ToastUtils.showShort("请输入地块名称");
                return;
            }
            if (TextUtils.isEmpty(landArea)) {
                ToastUtils.showShort("请输入地块面积");
                return;
            }
            // Position 0 is the "please select" placeholder
            if (landPosition == 0) {
                ToastUtils.showShort("请选择地块类型");
                return;
            }
            if (irrigationPosition == 0) {
                ToastUtils.showShort("请选择灌溉方式");
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("landBlockName", landName);
            map.put("landBlockArea", landArea);
            // Indices are mapped back to the displayed names; e.g. with [prompt, A, B] and
            // landPosition 2, the request sends "B".
            map.put("landBlockType", landTypeList.get(landPosition));
            map.put("irrigationType", irrigationList.get(irrigationPosition));
            map.put("userId", SPUtils.getInstance().getString("userId"));
            // Sent as the string "true" or "false", not as the "1"/"0" that the radio buttons
            // store.
            map.put("multiplePlant", String.valueOf(plantMore.equals("1")));
            mPresenter.addLand(JSON.toJSONString(map));
        }
    }

    @Override
    public void createLandSuccessful() {
        ToastUtils.showShort("创建成功~");
        // The event is posted before finish so that subscribers to refresh_zhui_su_list can reload
        // and show the new block.
        EventBus.getDefault().post(new EventMessage("refresh_zhui_su_list", null));
        finish();
    }

    @Override
    public void getLandTypeSuccessful(List<SeedResourceBean.Data> data) {
        // The prompt goes first so that index 0 is never a real type, which the index-0 check in
        // onClick relies on.
        landTypeList.add("请选择地块类型");
        for (int i = 0; i < data.size(); i++) {
            landTypeList.add(data.get(i).getName());
        }
        // The spinner reads landTypeList through adapterLand, so this notification is what makes
        // the new names visible.
        adapterLand.notifyDataSetChanged();
    }

    @Override
    public void getIrrigationSuccessful(List<SeedResourceBean.Data> data) {
        // Same prompt-at-index-0 layout as the land type list, which the irrigationPosition check
        // in onClick relies on.
        irrigationList.add("请选择灌溉方式");
        for (int i = 0; i < data.size(); i++) {
            irrigationList.add(data.get(i).getName());
        }
        adapter.notifyDataSetChanged();
    }
}
