/*
 * Shows a pest-monitoring picture with its device name and sampling time, and lets the user edit
 * the list of recognized insect names and counts for that picture. init reads the picture and
 * camera identifiers from the intent and asks the presenter for the rows, and the View callbacks
 * later replace the adapter's data with the result. Rows added through the dialog stay local with
 * id 0 until tv_commit2 sends them. Deleting a saved row goes to the server, and the list is
 * reloaded after success. The same pictureId, cameraId and cameraName values key every list, save
 * and update request.
 */
package com.brivavio.agricultureyaxi.ui.pest;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.brivavio.agricultureyaxi.adapter.RecogeitionAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.bean.AnalysicDataBean;
import com.brivavio.agricultureyaxi.bean.RecognitionNumBean;
import com.brivavio.agricultureyaxi.contract.PestAnalysicContract;
import com.brivavio.agricultureyaxi.dialog.CenterDialog;
import com.brivavio.agricultureyaxi.imp.PestAnalysicPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 虫情分析
 */
public class PestAnalysicActivity extends BaseMvpActivity<PestAnalysicContract.PestAnalysicPresenter> implements PestAnalysicContract.PestAnalysicView, View.OnClickListener, OnItemChildClickListener {
    private RecyclerView rvAnalysic;
    private AppCompatImageView ivFullScreen, ivPic;
    private AppCompatTextView tvCaiyangTime, tvDeviceName, tvCommit2;
    /**
     * Image URL from the intent. It is loaded into ivPic, passed to BrowseImgActivity as "path",
     * and used as the fallback when an analysis report has no image URL.
     */
    private String pic = "";
    private String time = "";
    private String deviceName = "";
    private String deviceTime = "";
    private String insectName = "";
    private List<RecognitionNumBean.Data> addList;
    private RecogeitionAdapter pestAnalysicAdapter;
    /**
     * From the intent's "picId" and "id" extras, each 0 when absent. Together with insectName they
     * identify the picture in every request body.
     */
    private int picId;
    private int insectid;
    /**
     * Holds the last row created from the add dialog and is reassigned on each valid commit.
     */
    private RecognitionNumBean.Data addPestBean;
    /**
     * A new dialog is built on each tv_add click, and tv_cancle and tv_commit dismiss only the
     * most recent one.
     */
    private CenterDialog addPestDialog;
    /**
     * Assigned by initDialog, so it always refers to the text field of the most recently opened
     * add dialog.
     */
    private AppCompatEditText etNamePestAdd;

    @Override
    protected PestAnalysicContract.PestAnalysicPresenter createPresenter() {
        return new PestAnalysicPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        tvTitle.setText("虫情分析");
        ivBack.setOnClickListener(this);
        pic = getIntent().getStringExtra("pic");
        picId = getIntent().getIntExtra("picId", 0);
        insectid = getIntent().getIntExtra("id", 0);
        insectName = getIntent().getStringExtra("insectName");
        deviceName = getIntent().getStringExtra("deviceName");
        deviceTime = getIntent().getStringExtra("deviceTime");
        ivFullScreen = findViewById(R.id.iv_full_screen);
        ivPic = findViewById(R.id.iv_pic);
        tvCaiyangTime = findViewById(R.id.tv_caiyang_time);
        tvDeviceName = findViewById(R.id.tv_device_name);
        AppCompatTextView tvAdd = findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(this);
        ivFullScreen.setOnClickListener(this);
        addList = new ArrayList<>();
        rvAnalysic = findViewById(R.id.rv_analysic);
        rvAnalysic.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty, and rows arrive later through getRecognitionNumListSuccessful.
        pestAnalysicAdapter = new RecogeitionAdapter(R.layout.item_pest_anslysic, new ArrayList<>());
        rvAnalysic.setAdapter(pestAnalysicAdapter);
        // Only the tv_jian view in each row reports child clicks, which onItemChildClick handles
        // as a delete.
        pestAnalysicAdapter.addChildClickViewIds(R.id.tv_jian);
        pestAnalysicAdapter.setOnItemChildClickListener(this);
        tvCommit2 = findViewById(R.id.tv_commit2);
        tvCommit2.setOnClickListener(this);
        // Shows the raw deviceTime first. For userId "198" the branch below overwrites it, and
        // getAnalysicSuccessful may overwrite it again with the report time.
        tvCaiyangTime.setText(deviceTime);
        tvDeviceName.setText("设备名称：" + deviceName);

        // For userId "198" a bundled image and a fixed sampling time per device name replace the
        // intent's picture and time. Any device name not listed gets the final else text.
        if (SPUtils.getInstance().getString("userId").equals("198")) {
            ivPic.setImageResource(R.mipmap.pest_an1);
            if (deviceName.equals("虫情设备1")) {
                tvCaiyangTime.setText("采样时间：2023-09-01 19:32");
            } else if (deviceName.equals("虫情设备2")) {
                tvCaiyangTime.setText("采样时间：2023-09-01 19:57");
            } else if (deviceName.equals("虫情设备3")) {
                tvCaiyangTime.setText("采样时间：2023-09-02 22:28");
            } else if (deviceName.equals("虫情设备4")) {
                tvCaiyangTime.setText("采样时间：2023-09-04 23:00");
            } else if (deviceName.equals("虫情设备5")) {
                tvCaiyangTime.setText("采样时间：2023-09-06 21:47");
            } else {
                tvCaiyangTime.setText("采样时间：2023-09-08 20:36");
            }
        } else {
            Glide.with(this).load(pic).into(ivPic);
        }
        // The body is a JSON object with keys pictureId, cameraId and cameraName, e.g. picId 5 and
        // id 2 give "pictureId":5 and "cameraId":2.
        Map<String, Object> map = new HashMap<>();
        map.put("pictureId", picId);
        map.put("cameraId", insectid);
        map.put("cameraName", insectName);
        mPresenter.getRecognitionNumList(JSON.toJSONString(map));
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_pest_analysic;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_full_screen:
                // For userId "198" only "type" "0" is sent, so BrowseImgActivity shows its
                // pest_an1 image and pic is not passed.
                if (SPUtils.getInstance().getString("userId").equals("198")) {
                    startActivity(new Intent(this, BrowseImgActivity.class).putExtra("type","0"));
                }else {
                    startActivity(new Intent(this, BrowseImgActivity.class).putExtra("path",pic));
                }
                break;
            case R.id.tv_add:
                View dialogAdd = LayoutInflater.from(this).inflate(R.layout.dialog_add_pest, null);
                addPestDialog = new CenterDialog(this, dialogAdd);
                addPestDialog.show();
                // Routes the dialog's cancel and commit views into this onClick, so the tv_cancle
                // and tv_commit cases below handle the dialog's buttons.
                initDialog(dialogAdd);
                break;
            case R.id.tv_cancle:
                addPestDialog.dismiss();
                break;
            case R.id.tv_commit:
                // An empty name shows a toast and keeps the dialog open, and no row is added.
                if (TextUtils.isEmpty(etNamePestAdd.getText().toString())) {
                    Toast.makeText(this, "请输入昆虫名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The new row has id 0 and count "0", which marks it as unsaved for both
                // tv_commit2 and onItemChildClick. Nothing reaches the server until tv_commit2 is
                // pressed.
                addPestBean = new RecognitionNumBean.Data();
                addPestBean.setRecognitionName(etNamePestAdd.getText().toString());
                addPestBean.setRecognitionCount("0");
                pestAnalysicAdapter.getData().add(addPestBean);
                // The adapter's own list, now with the appended row, is handed back and then
                // redrawn.
                pestAnalysicAdapter.setNewInstance(pestAnalysicAdapter.getData());
                pestAnalysicAdapter.notifyDataSetChanged();
                addPestDialog.dismiss();
                break;
            case R.id.tv_commit2:
                // Sends one request per row. Rows with id 0 are created through save, and all
                // others are updated by id. A save reloads the list, so the new row gets its id.
                for (int i = 0; i < pestAnalysicAdapter.getData().size(); i++) {
                    if (pestAnalysicAdapter.getData().get(i).getId() == 0) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("pictureId", picId);
                        map.put("cameraId", insectid);
                        map.put("cameraName", insectName);
                        map.put("recognitionName", pestAnalysicAdapter.getData().get(i).getRecognitionName());
                        // A blank count is sent as "0": a row with count "" goes out with
                        // recognitionCount "0".
                        map.put("recognitionCount", "".equals(pestAnalysicAdapter.getData().get(i).getRecognitionCount()) ? "0" : pestAnalysicAdapter.getData().get(i).getRecognitionCount());
                        mPresenter.saveRecognitionNum(JSON.toJSONString(map));
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        // Unlike the save branch, an update also carries the row's server id.
                        map.put("id", pestAnalysicAdapter.getData().get(i).getId());
                        map.put("pictureId", picId);
                        map.put("cameraId", insectid);
                        map.put("cameraName", insectName);
                        map.put("recognitionName", pestAnalysicAdapter.getData().get(i).getRecognitionName());
                        map.put("recognitionCount", "".equals(pestAnalysicAdapter.getData().get(i).getRecognitionCount()) ? "0" : pestAnalysicAdapter.getData().get(i).getRecognitionCount());
                        mPresenter.updateRecognitionNum(JSON.toJSONString(map));
                    }
                }
                break;
        }
    }

    /**
     * Must run before tv_commit is clicked, because the commit case reads etNamePestAdd.
     */
    private void initDialog(View dialogAdd) {
        AppCompatTextView tvCancel = dialogAdd.findViewById(R.id.tv_cancle);
        AppCompatTextView tvCommit = dialogAdd.findViewById(R.id.tv_commit);
        tvCancel.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        etNamePestAdd = dialogAdd.findViewById(R.id.et_name_pest_add);
    }

    @Override
    public void getAnalysictFail() {

    }

    @Override
    public void getAnalysicSuccessful(AnalysicDataBean.Data data) {
        // Uses the report's analysis image when its URL is non-empty, otherwise the intent's pic.
        if (TextUtils.isEmpty(data.getAnalysisReport().getImageAnalysisUrl())) {
            Glide.with(this).load(pic).into(ivPic);
        } else {
            Glide.with(this).load(data.getAnalysisReport().getImageAnalysisUrl()).into(ivPic);
        }
        // Replaces any earlier sampling-time text with the report time under a different label.
        tvCaiyangTime.setText("时间：" + data.getAnalysisReport().getReportTime());
        rvAnalysic.setVisibility(View.VISIBLE);
    }

    @Override
    public void getRecognitionNumListSuccessful(List<RecognitionNumBean.Data> data) {
        // Replaces the whole list, so local id-0 rows that were not yet saved are dropped.
        pestAnalysicAdapter.setNewInstance(data);
    }

    @Override
    public void getRecognitionNumListFail() {

    }

    @Override
    public void saveRecognitionNumSuccessful() {
        // The saved row has its id only on the server, so the list is reloaded with init's
        // parameters.
        Map<String, Object> map = new HashMap<>();
        map.put("pictureId", picId);
        map.put("cameraId", insectid);
        map.put("cameraName", insectName);
        mPresenter.getRecognitionNumList(JSON.toJSONString(map));
    }

    @Override
    public void saveRecognitionNumFail() {
        toToast("添加失败");
    }

    @Override
    public void updateRecognitionNumSuccessful() {

    }

    @Override
    public void updateRecognitionNumFail() {
        toToast("修改失败");
    }

    @Override
    public void deleteRecognitionNumSuccessful() {
        toToast("删除成功");
        // Reloads with init's parameters, so the deleted row disappears from the server's list.
        // Like any reload, this also drops unsaved local rows.
        Map<String, Object> map = new HashMap<>();
        map.put("pictureId", picId);
        map.put("cameraId", insectid);
        map.put("cameraName", insectName);
        mPresenter.getRecognitionNumList(JSON.toJSONString(map));
    }

    @Override
    public void deleteRecognitionNumFail() {
        toToast("删除失败");
    }

    private void toToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // An id of 0 means the row exists only locally, so it is removed without a request. A
        // saved row is deleted on the server and leaves the list only when
        // deleteRecognitionNumSuccessful reloads it.
        if (pestAnalysicAdapter.getData().get(position).getId() == 0) {
            pestAnalysicAdapter.getData().remove(position);
            pestAnalysicAdapter.notifyDataSetChanged();
        } else {
            mPresenter.deleteRecognitionNum(pestAnalysicAdapter.getData().get(position).getId());
        }
    }
}
