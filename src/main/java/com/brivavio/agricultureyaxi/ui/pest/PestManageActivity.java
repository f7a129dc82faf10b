/*
 * Shows insect-monitoring pictures for a chosen insect entry and a date range, in a horizontal
 * device strip over a two-column picture grid. `init` sets the date range to the last month and
 * wires the views. If the stored userId is not "198", it asks the presenter for the entry list.
 * `getDeviceListSuccessful` then picks the first entry and calls `judgeTime`, which queries
 * pictures, and the results come back through `getPestListSuccessful` or `getPestListFail`. The
 * selected entry lives in `insectid`, `insectCode` and `insectName`; the popup, the search button
 * and swipe-to-refresh all reuse it to query again. A delete stores its row index in `delPosition`
 * first, so that `delPestPicSuccess` can remove that row later.
 */
package com.brivavio.agricultureyaxi.ui.pest;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.adapter.PestMangeAdapter;
import com.brivavio.agricultureyaxi.adapter.PestMangeListAdapter;
import com.brivavio.agricultureyaxi.adapter.PestMangeListTestAdapter;
import com.brivavio.agricultureyaxi.adapter.PestMangeTestAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.bean.InfestationBean;
import com.brivavio.agricultureyaxi.bean.OwnInsectPicBean;
import com.brivavio.agricultureyaxi.contract.PestManageContract;
import com.brivavio.agricultureyaxi.dialog.DeviceSelectInfestationPopu;
import com.brivavio.agricultureyaxi.imp.PestManagePresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for its presenter and as the listener for clicks, grid child clicks, popup
 * confirmation and pull-to-refresh, so most callbacks below change the shared fields declared
 * here.
 */
public class PestManageActivity extends BaseMvpActivity<PestManageContract.PestManagePresenter> implements PestManageContract.PestManageView, View.OnClickListener, OnItemChildClickListener, DeviceSelectInfestationPopu.OnPopupItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private AppCompatTextView tvStartTime,tvEndTime,tvSearch,tvDevice;
    private RecyclerView rvPicList,rvEqipment;
    private PestMangeAdapter eqipmentListAdapter;
    private PestMangeTestAdapter eqipmentListTestAdapter;
    private PestMangeListAdapter pestPicAdapter;
    private PestMangeListTestAdapter pestMangeListTestAdapter;
    private SwipeRefreshLayout swipeRefresh;
    private TimePickerView pvTime;
    private TimePickerView pvTime2;
    /**
     * Stays null until the presenter delivers the entry list, so the device popup can only open
     * after `getDeviceListSuccessful` has run with a non-empty list.
     */
    private List<InfestationBean.Data> infestation;
    private LinearLayoutManager manager;
    private DeviceSelectInfestationPopu deviceSelectInfestationPopu;

    /**
     * Set only by taps in the device strip; `eqipmentName` is what the "198" branch sends to the
     * analysis screen as deviceName.
     */
    private String eqipmentId="";
    private String eqipmentName="";
    /**
     * Holds -1 until a delete is tapped; it must be set before the presenter call, because the
     * success callback removes whatever row this index points to.
     */
    private int delPosition=-1;

    /**
     * The current insect selection: `insectCode` filters each picture query, `insectName` is shown
     * on `tvDevice` and sent as deviceName, and `insectid` is sent as id.
     */
    private int insectid;
    private String insectCode="";
    private String insectName="";
    @Override
    protected int layoutRes() {
        return R.layout.activity_pest_pic;
    }

    @Override
    protected PestManageContract.PestManagePresenter createPresenter() {
        return new PestManagePresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        tvTitle.setText("虫情监测管理");
        ivBack.setOnClickListener(this);
        LinearLayoutCompat llTime = findViewById(R.id.ll_time);
        llTime.setVisibility(View.VISIBLE);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvSearch = findViewById(R.id.tv_search);
        tvDevice=findViewById(R.id.tv_device);
        tvDevice.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_green),getResources().getColor(R.color.color_blue));
        swipeRefresh.setOnRefreshListener(this);
        // End date defaults to today and start date to one month earlier, both as yyyy-MM-dd
        // strings that `judgeTime` later extends with times of day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        tvEndTime.setText(dateFormat.format(curDate));
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        //设置为前1个月
        c.add(Calendar.MONTH, -1);
        tvStartTime.setText(dateFormat2.format(c.getTime()));
        rvEqipment=findViewById(R.id.rv_device);
        manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvEqipment.setLayoutManager(manager);

        eqipmentListAdapter=new PestMangeAdapter(R.layout.item_pest_device,new ArrayList<>());
        rvEqipment.setAdapter(eqipmentListAdapter);
        // A tap highlights the chosen chip through `setPosition`, records its code and name, and
        // then reruns the picture query.
        eqipmentListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            eqipmentListAdapter.setPosition(position);
            eqipmentId=eqipmentListAdapter.getData().get(position).getCameraIndexCode();
            eqipmentName=eqipmentListAdapter.getData().get(position).getEquipmentName();
                judgeTime();
            }
        });
        rvPicList=findViewById(R.id.rv_pic_list);
        rvPicList.setLayoutManager(new GridLayoutManager(this,2));
        // Splits on the stored userId: for "198" both lists are filled locally and no request is
        // made, and otherwise the entry list is requested from the presenter.
        if(SPUtils.getInstance().getString("userId").equals("198")){
            List<String> mData=new ArrayList<>();
            // Six empty strings produce six device chips, and the same list also backs six picture
            // cards.
            for (int i = 0; i < 6; i++) {
                mData.add("");
            }
            eqipmentListTestAdapter=new PestMangeTestAdapter(R.layout.item_pest_device,mData);
            rvEqipment.setAdapter(eqipmentListTestAdapter);
            // Preselects the first chip and sets the matching name, so the analysis screen
            // receives a name even before any tap.
            eqipmentListTestAdapter.setPosition(0);
            eqipmentName="虫情设备1";
            eqipmentListTestAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                eqipmentListTestAdapter.setPosition(position);
                // Maps the chip index to a name; any position from 5 upward falls through to the
                // last name.
                if(position==0){
                    eqipmentName="虫情设备1";
                }else if(position==1){
                    eqipmentName="虫情设备2";
                }else if(position==2){
                    eqipmentName="虫情设备3";
                }else if(position==3){
                    eqipmentName="虫情设备4";
                }else if(position==4){
                    eqipmentName="虫情设备5";
                }else {
                    eqipmentName="虫情设备6";
                }
                }
            });
            pestMangeListTestAdapter=new PestMangeListTestAdapter(PestManageActivity.this,R.layout.item_pest_pic,mData);
            rvPicList.setAdapter(pestMangeListTestAdapter);
            pestMangeListTestAdapter.addChildClickViewIds(R.id.tv_analysis, R.id.tv_delete, R.id.iv_pic);
            pestMangeListTestAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_analysis:
                            startActivity(new Intent(PestManageActivity.this, PestAnalysicActivity.class).putExtra("deviceName",eqipmentName));
                            break;
                        case R.id.tv_delete:
                            delPosition=position;
                            // Passes the row's string to the presenter and records the index
                            // first, like the other delete path.
                            mPresenter.deleteInsectPicture(pestMangeListTestAdapter.getData().get(position));
                            break;
                        case R.id.iv_pic:
                            startActivity(new Intent(PestManageActivity.this, BrowseImgActivity.class).putExtra("type","0"));
                            break;
                    }
                }
            });
        }else {
            // Starts with an empty grid and makes this activity the child-click handler, then
            // sends the userId as personId in a JSON object such as {"personId":"42"}.
            pestPicAdapter=new PestMangeListAdapter(this,R.layout.item_pest_pic,new ArrayList<>());
            rvPicList.setAdapter(pestPicAdapter);
            pestPicAdapter.addChildClickViewIds(R.id.tv_analysis, R.id.tv_delete, R.id.iv_pic);
            pestPicAdapter.setOnItemChildClickListener(this);
            Map<String,String> mData=new HashMap<>();
            mData.put("personId",SPUtils.getInstance().getString("userId"));
            mPresenter.getListByParam(JSON.toJSONString(mData));
        }
        // The pickers are built here, at the end of `init`, so both exist before any date view can
        // be tapped.
        initPickerView();
    }

    private void initPickerView()
    {
        //时间选择器---开始时间
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener()
        {
            @Override
            public void onTimeSelect(Date date, View v)
            {
                SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
                tvStartTime.setText(format.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();

        //时间选择器---结束时间
        pvTime2= new TimePickerBuilder(this, new OnTimeSelectListener()
        {
            @Override
            public void onTimeSelect(Date date, View v)
            {
                SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
                tvEndTime.setText(format.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start_time:// 选择开始日期
                pvTime.show();
                break;
            case R.id.tv_end_time:// 选择结束日期
                pvTime2.show();
                break;
            case R.id.tv_device:// 选择设备
                // A new popup is created on each tap with the current list; the listener is
                // attached so that confirming calls `onTypeSureClick`.
                if(infestation!=null&&infestation.size()>0) {
                    deviceSelectInfestationPopu = new DeviceSelectInfestationPopu(this, infestation);
                    deviceSelectInfestationPopu.showPopupWindow(v);
                    deviceSelectInfestationPopu.setOnSureListener(this);
                }else {
                    Toast.makeText(this,"暂无设备",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_search:
                // For the "198" user the search button does nothing; otherwise it reruns the query
                // with the current dates and selection.
                if(SPUtils.getInstance().getString("userId").equals("198")){

                }else{
                    judgeTime();
                }
                break;

        }
    }

    @Override
    public void getDeviceListSuccessful(List<InfestationBean.Data> infestation) {
        this.infestation=infestation;
        if(infestation!=null&&infestation.size()>0) {
            insectid=this.infestation.get(0).getId();
            insectCode=this.infestation.get(0).getInsectCode();
            insectName=this.infestation.get(0).getInsectName();
            tvDevice.setText(insectName);
            judgeTime();
        }
    }

    /**
     * Refuses to query while either date is blank, then widens the dates to whole days, e.g. a
     * start of yyyy-MM-dd becomes "yyyy-MM-dd 00:00:00" and an end becomes "yyyy-MM-dd 23:59:59".
     */
    private void judgeTime() {
        if (TextUtils.isEmpty(tvStartTime.getText().toString().trim())) {
            Toast.makeText(this, "请选择开始时间", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(tvEndTime.getText().toString().trim())) {
            Toast.makeText(this, "请选择结束时间", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> mData = new HashMap<>();
        mData.put("insectCode", insectCode);
        mData.put("createStartTime", tvStartTime.getText().toString().trim()+" 00:00:00");
        mData.put("createEndTime",  tvEndTime.getText().toString().trim()+" 23:59:59");
        // `onRefresh` sends the same payload with true; here false is passed.
        mPresenter.getOneCameraPictureList(JSON.toJSONString(mData),false);
    }

    @Override
    public void getDeviceListFail() {
        // Hides the device strip so an empty row is not left on screen after the list fails to
        // load.
        rvEqipment.setVisibility(View.GONE);
        Toast.makeText(this,"设备获取失败",Toast.LENGTH_SHORT).show();
    }
    @Override
    public void getPestListSuccessful(List<OwnInsectPicBean.Data> pestList) {
        // Stops the refresh spinner, since this result may answer a pull-to-refresh, then replaces
        // the grid contents with the new list.
        if(swipeRefresh.isRefreshing()){
            swipeRefresh.setRefreshing(false);
        }
        pestPicAdapter.setNewInstance(pestList);
    }

    @Override
    public void getPestListFail() {
        if(swipeRefresh.isRefreshing()){
            swipeRefresh.setRefreshing(false);
        }
        // Passing null clears the grid, so no stale pictures stay visible after a failed query.
        pestPicAdapter.setNewInstance(null);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        switch (view.getId()) {
            case R.id.tv_analysis:
                // Sends the full picture address (the fixed server prefix plus the relative path),
                // the picture id, the selected entry's id and name, and the picture's insect name
                // and update time to the analysis screen.
                startActivity(new Intent(PestManageActivity.this, PestAnalysicActivity.class).putExtra("pic", "https://pest-server.example:8084"+pestPicAdapter.getData().get(position).getInsectPictureUrl()).putExtra("picId",pestPicAdapter.getData().get(position).getId()).putExtra("id",insectid).putExtra("insectName",pestPicAdapter.getData().get(position).getInsectName()).putExtra("deviceName",insectName).putExtra("deviceTime",pestPicAdapter.getData().get(position).getUpdateTime()));
                break;
            case R.id.tv_delete:
                // Records the row before the async delete, because `delPestPicSuccess` receives no
                // position of its own.
                delPosition=position;
                mPresenter.deleteInsectPicture(pestPicAdapter.getData().get(position).getId()+"");
                break;
            case R.id.iv_pic:
                startActivity(new Intent(PestManageActivity.this, BrowseImgActivity.class).putExtra("path","https://pest-server.example:8084"+pestPicAdapter.getData().get(position).getInsectPictureUrl()));
                break;
        }
    }

    @Override
    public void delPestPicSuccess() {
        Toast.makeText(this,"删除成功",Toast.LENGTH_SHORT).show();
        // Removes the row from the backing list and then notifies only that index, so the grid
        // animates the removal; this relies on the list not changing between the delete request
        // and the callback.
        pestPicAdapter.getData().remove(delPosition);
        pestPicAdapter.notifyItemRemoved(delPosition);
    }

    @Override
    public void onRefresh() {
        // For "198" the refresh just stops the spinner; otherwise it repeats the query from
        // `judgeTime` without the blank-date checks and passes true.
        if(SPUtils.getInstance().getString("userId").equals("198")){
            if(swipeRefresh.isRefreshing()){
                swipeRefresh.setRefreshing(false);
            }
        }else{
            Map<String, String> mData = new HashMap<>();
            mData.put("insectCode", insectCode);
            mData.put("createStartTime", tvStartTime.getText().toString().trim()+" 00:00:00");
            mData.put("createEndTime",  tvEndTime.getText().toString().trim()+" 23:59:59");
            mPresenter.getOneCameraPictureList(JSON.toJSONString(mData),true);
        }
    }

    @Override
    public void onTypeSureClick(String insectName, String insectCode,int insectId) {
        this.insectCode=insectCode;
        this.insectName=insectName;
        this.insectid=insectId;
        tvDevice.setText(insectName);
        deviceSelectInfestationPopu.dismiss();
        judgeTime();
    }
}
