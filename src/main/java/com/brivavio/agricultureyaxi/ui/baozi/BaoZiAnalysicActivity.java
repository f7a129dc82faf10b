/*
 * Shows a spore analysis screen for one sampled picture passed in through Intent extras, and lets
 * the user build a local list of spore names in a RecyclerView. init reads the pic, picId,
 * deviceName and position extras and binds the views and the PestAnalysicAdapter. When the stored
 * userId is "198", init fills the device label, picture and sampling time from fixed resources
 * instead. A single onClick handles both the screen's buttons and the add dialog's buttons, and it
 * shares the list and adapter with onItemChildClick, which removes rows. getAnalysicSuccessful
 * loads the analysed image and the report time; most other view callbacks are empty.
 */
package com.brivavio.agricultureyaxi.ui.baozi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.adapter.PestAnalysicAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.bean.AddPestBean;
import com.brivavio.agricultureyaxi.bean.AnalysicDataBean;
import com.brivavio.agricultureyaxi.bean.RecognitionNumBean;
import com.brivavio.agricultureyaxi.contract.PestAnalysicContract;
import com.brivavio.agricultureyaxi.dialog.CenterDialog;
import com.brivavio.agricultureyaxi.imp.PestAnalysicPresenter;
import com.brivavio.agricultureyaxi.ui.pest.BrowseImgActivity;

import java.util.ArrayList;
import java.util.List;

public class BaoZiAnalysicActivity extends BaseMvpActivity<PestAnalysicContract.PestAnalysicPresenter> implements PestAnalysicContract.PestAnalysicView, View.OnClickListener, OnItemChildClickListener {
    private AppCompatImageView ivFullScreen;
    private AppCompatImageView ivPic;
    private String pic = "";
    private String time = "";
    private String deviceName = "";
    private String picId = "";
    private String position = "";
    private AppCompatTextView tvCaiyangTime;
    private AppCompatTextView tvDeviceName;
    /**
     * Holds the names added through the dialog, and is handed to the adapter after each add.
     */
    private List<AddPestBean> list;
    private AppCompatEditText etNamePestAdd;
    private RecyclerView rvAnalysic;
    private PestAnalysicAdapter adapter;
    private AppCompatTextView tvCommit2;

    @Override
    protected PestAnalysicContract.PestAnalysicPresenter createPresenter() {
        return new PestAnalysicPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_pest_analysic;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);

        tvTitle.setText("病情分析");
        ivBack.setOnClickListener(this);
        pic = getIntent().getStringExtra("pic");
        picId = getIntent().getStringExtra("picId");
        deviceName = getIntent().getStringExtra("deviceName");
        position = getIntent().getStringExtra("position");
        ivFullScreen = findViewById(R.id.iv_full_screen);
        ivPic = findViewById(R.id.iv_pic);
        tvCaiyangTime = findViewById(R.id.tv_caiyang_time);
        tvDeviceName = findViewById(R.id.tv_device_name);

        AppCompatTextView tvAdd = findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(this);
        tvAdd.setText("添加孢子");
        ivFullScreen.setOnClickListener(this);

        list = new ArrayList<>();
        rvAnalysic = findViewById(R.id.rv_analysic);
        rvAnalysic.setLayoutManager(new LinearLayoutManager(BaoZiAnalysicActivity.this));
        // The adapter starts on its own empty list and is switched to the list field on the first
        // add.
        adapter = new PestAnalysicAdapter(R.layout.item_pest_anslysic, new ArrayList<>());
        rvAnalysic.setAdapter(adapter);
        // Only the tv_jian view inside each row reports child clicks, and onItemChildClick uses
        // those clicks to delete that row.
        adapter.addChildClickViewIds(R.id.tv_jian);
        adapter.setOnItemChildClickListener(this);

        tvCommit2 = findViewById(R.id.tv_commit2);
        tvCommit2.setOnClickListener(this);
        // For userId "198", the header uses a fixed device label and the bundled pest_an1 image
        // instead of the extras.
        if (SPUtils.getInstance().getString("userId").equals("198")) {
            tvDeviceName.setText("设备名称：孢子设备");
            ivPic.setImageResource(R.mipmap.pest_an1);
            // The position extra picks one of five fixed sampling-time captions for "0" to "4".
            // Any other value, such as "7", gets the sixth caption.
            if (position.equals("0")) {
                tvCaiyangTime.setText("采样时间：2023-09-21 06:15:33");
            } else if (position.equals("1")) {
                tvCaiyangTime.setText("采样时间：2023-09-20 18:36:05");
            } else if (position.equals("2")) {
                tvCaiyangTime.setText("采样时间：2023-09-19 09:21:42");
            } else if (position.equals("3")) {
                tvCaiyangTime.setText("采样时间：2023-09-18 13:28:15");
            } else if (position.equals("4")) {
                tvCaiyangTime.setText("采样时间：2023-09-17 12:23:55");
            } else {
                tvCaiyangTime.setText("采样时间：2023-09-16 17:30:20");

            }
        }

    }

    /**
     * Rebuilt on every tap of the add button, so tv_cancle and tv_commit always act on the most
     * recent dialog.
     */
    private CenterDialog addDialog;
    private AddPestBean addPestBean;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // In full-screen view, BrowseImgActivity gets type "0" for userId "198" and the pic
            // path otherwise.
            case R.id.iv_full_screen:
                if (SPUtils.getInstance().getString("userId").equals("198")) {
                    startActivity(new Intent(BaoZiAnalysicActivity.this, BrowseImgActivity.class).putExtra("type", "0"));
                } else {
                    startActivity(new Intent(BaoZiAnalysicActivity.this, BrowseImgActivity.class).putExtra("path", pic));
                }
                break;
            case R.id.tv_add:
                // The dialog layout is inflated with no parent. initDialog then routes its buttons
                // back to this listener and rebinds etNamePestAdd.
                View addView = LayoutInflater.from(BaoZiAnalysicActivity.this).inflate(R.layout.dialog_add_pest, null);
                addDialog = new CenterDialog(BaoZiAnalysicActivity.this, addView);
                addDialog.show();
                initDialog(addView);
                break;
            // tv_cancle and tv_commit exist only inside the dialog view. These cases can therefore
            // run only after tv_add has created addDialog and set etNamePestAdd.
            case R.id.tv_cancle:
                addDialog.dismiss();
                break;
            case R.id.tv_commit:
                // The name is checked and stored exactly as typed, without trimming.
                if (TextUtils.isEmpty(etNamePestAdd.getText().toString())) {
                    Toast.makeText(BaoZiAnalysicActivity.this, "请输入病毒名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each commit adds a new AddPestBean that holds only the name. The same name can
                // be added more than once.
                addPestBean = new AddPestBean();
                addPestBean.setName(etNamePestAdd.getText().toString());
                list.add(addPestBean);
                // setNewInstance hands the whole list to the adapter again, and the log line that
                // follows prints the list as JSON.
                adapter.setNewInstance(list);
                adapter.notifyDataSetChanged();
                Log.i("---7----", JSON.toJSONString(list));
                addDialog.dismiss();

                break;
            case R.id.tv_commit2:
                Toast.makeText(BaoZiAnalysicActivity.this, "数据已提交", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Sets the dialog's title and hint for spore names and points its cancel and commit buttons at
     * onClick.
     */
    private void initDialog(View view) {
        view.findViewById(R.id.tv_cancle).setOnClickListener(this);
        view.findViewById(R.id.tv_commit).setOnClickListener(this);
        ((AppCompatTextView) view.findViewById(R.id.tv_add_title)).setText("孢子名称");

        etNamePestAdd = view.findViewById(R.id.et_name_pest_add);
        etNamePestAdd.setHint("请输入要添加的孢子名称");
    }

    /**
     * The recognition-number callbacks below have empty bodies, so those results change nothing on
     * this screen.
     */
    @Override
    public void deleteRecognitionNumSuccessful() {

    }

    @Override
    public void deleteRecognitionNumFail() {

    }

    @Override
    public void getRecognitionNumListSuccessful(List<RecognitionNumBean.Data> data) {

    }

    @Override
    public void getRecognitionNumListFail() {

    }

    @Override
    public void saveRecognitionNumSuccessful() {

    }

    @Override
    public void saveRecognitionNumFail() {

    }

    @Override
    public void updateRecognitionNumSuccessful() {

    }

    @Override
    public void updateRecognitionNumFail() {

    }

    @Override
    public void getAnalysictFail() {

    }

    @Override
    public void getAnalysicSuccessful(AnalysicDataBean.Data data) {
        // A null or empty analysis URL falls back to the pic extra; otherwise the analysed image
        // is shown instead.
        if (TextUtils.isEmpty(data.getAnalysisReport().getImageAnalysisUrl())) {
            Glide.with(BaoZiAnalysicActivity.this).load(pic).into(ivPic);
        } else {
            Glide.with(BaoZiAnalysicActivity.this).load(data.getAnalysisReport().getImageAnalysisUrl()).into(ivPic);
        }
        // Replaces the sampling-time caption with the report time and makes the list visible.
        tvCaiyangTime.setText("时间：" + data.getAnalysisReport().getReportTime());
        rvAnalysic.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Removes the row at the clicked position from the adapter's data and redraws the whole
        // list. For example, tapping tv_jian on the second row removes index 1.
        this.adapter.getData().remove(position);
        this.adapter.notifyDataSetChanged();

    }
}
