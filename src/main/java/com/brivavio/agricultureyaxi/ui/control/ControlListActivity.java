/*
 * Shows one device's switch registers and its writable parameter registers in two lists, both
 * loaded through the presenter's findNewest. Each request carries a tag: "1" with identify "2" for
 * the switch list, and "2" with identify "8" for the parameter list. The result callbacks use that
 * tag to pick the adapter. Reloads come from pull-to-refresh, a "refresh_device_list" event and a
 * 30-second timer. Tapping a switch row opens ControlSetActivity, and confirming a parameter row
 * sends its text through manualSendOutData. When the stored userId is "198", a fixed three-row
 * test list is shown instead and no request is sent.
 */
package com.brivavio.agricultureyaxi.ui.control;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.adapter.ParamSetAdapter;
import com.brivavio.agricultureyaxi.adapter.SwitchListAdapter;
import com.brivavio.agricultureyaxi.adapter.SwitchListTestAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.bean.EventMessage;
import com.brivavio.agricultureyaxi.bean.FindNewestBean;
import com.brivavio.agricultureyaxi.contract.SwitchListContract;
import com.brivavio.agricultureyaxi.imp.SwitchListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own listener for the back arrow, for pull-to-refresh and for taps on switch
 * rows; parameter rows use a separate anonymous listener.
 */
public class ControlListActivity extends BaseMvpActivity<SwitchListContract.SwitchListPresenter> implements SwitchListContract.SwitchListView, SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener,View.OnClickListener {


    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerview, recyclerview2;
    /**
     * Replaced by the intent extra in init, then sent in every findNewest request and passed on to
     * ControlSetActivity.
     */
    private String equipmentId = "";
    private String equipmentName;
    /**
     * Read from the intent with a default of 0 and handed unchanged to ControlSetActivity from
     * both the test and the real switch lists.
     */
    private int model;
    private List<FindNewestBean.Data> findNewData;
    private SwitchListAdapter switchListAdapter;
    private ParamSetAdapter paramSetAdapter;
    /**
     * Both views are taken from the parameter row whose confirm button was tapped last, so the
     * timer handler clears the input of that row only.
     */
    private AppCompatEditText etWriteIn;
    private AppCompatTextView tvCurrent;
    /**
     * Created only outside the "198" branch, so onDestroy cancels it only when it is non-null.
     */
    private Timer timer;
    /**
     * A non-empty value marks a successful write whose input has not yet been cleared;
     * getParamSuccessFul sets it and the timer handler resets it.
     */
    private String tag = "";
    @Override
    protected SwitchListContract.SwitchListPresenter createPresenter() {
        return new SwitchListPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_control_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        equipmentId = getIntent().getStringExtra("equipmentId");
        equipmentName = getIntent().getStringExtra("equipmentName");
        model = getIntent().getIntExtra("model", 0);
        // Registered here and unregistered in onDestroy, so events reach messageEvent only while
        // the activity exists.
        EventBus.getDefault().register(this);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        ivBack.setOnClickListener(this);
        // The title set here is overwritten in the "198" branch, which rebuilds equipmentName from
        // the pos and type extras.
        tvTitle.setText("开关列表——" + equipmentName);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeColors(this.getResources().getColor(R.color.color_green),
                this.getResources().getColor(R.color.color_blue));
        swipeRefresh.setOnRefreshListener(this);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        if (SPUtils.getInstance().getString("userId").equals("198")) {
            String pos = getIntent().getStringExtra("pos");
            String type= getIntent().getStringExtra("type");
            // A type of "other" picks the first name series and any other value picks the second;
            // pos "0" to "2" select names 1 to 3, and any other pos (for example "7") falls to the
            // fourth name.
            if(type.equals("other")){
                if(pos.equals("0")){
                    equipmentName = "设备监测1";
                }else if(pos.equals("1")){
                    equipmentName = "设备监测2";
                }else if(pos.equals("2")){
                    equipmentName = "设备监测3";
                }else {
                    equipmentName = "设备监测4";
                }
            }else{
                if(pos.equals("0")){
                    equipmentName = "水肥设备1";
                }else if(pos.equals("1")){
                    equipmentName = "水肥设备2";
                }else if(pos.equals("2")){
                    equipmentName = "水肥设备3";
                }else {
                    equipmentName = "水肥设备4";
                }
            }
            tvTitle.setText("开关列表——" + equipmentName);
            // The three empty strings only set the row count; the test adapter gets pos to fill
            // the rows.
            List<String> testData = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                testData.add("");
            }
            SwitchListTestAdapter switchListTestAdapter = new SwitchListTestAdapter(R.layout.item_switch_list, testData,pos);
            recyclerview.setAdapter(switchListTestAdapter);
            switchListTestAdapter.addChildClickViewIds(R.id.tv_model);
            switchListTestAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Row position fixes the extras: row 0 sends registerModel "0" with data "1",
                    // row 1 sends "1" with "1", and row 2 sends "2" with "0"; registerId,
                    // equipmentId and registerName go as empty strings.
                    String registerModel = "1";
                    String data = "0";
                    if (position == 0) {
                        registerModel = "0";
                        data = "1";
                    } else if (position == 1) {
                        registerModel = "1";
                        data = "1";
                    } else {
                        registerModel = "2";
                        data = "0";
                    }
                    startActivity(new Intent(ControlListActivity.this, ControlSetActivity.class)
                            .putExtra("registerId", "")
                            .putExtra("equipmentId", "")
                            .putExtra("registerModel", registerModel)
                            .putExtra("data", data)
                            .putExtra("model", model)
                            .putExtra("registerName", "")
                            .putExtra("equipmentName", equipmentName));

                }
            });
        }else {
            //开关
            switchListAdapter = new SwitchListAdapter(R.layout.item_switch_list, new ArrayList<>());
            recyclerview.setAdapter(switchListAdapter);
            switchListAdapter.addChildClickViewIds(R.id.tv_model);
            switchListAdapter.setOnItemChildClickListener(this);
            HashMap<String, String> map = new HashMap<>();
            map.put("equipmentId", equipmentId);
            map.put("identify", "2");
            // The tag "1" routes the result to switchListAdapter; the second argument is false
            // here and true in onRefresh.
            mPresenter.findNewest(JSON.toJSONString(map), false,"1");

            //参数设置
            recyclerview2 = findViewById(R.id.recyclerview2);
            recyclerview2.setLayoutManager(new LinearLayoutManager(this));
            paramSetAdapter = new ParamSetAdapter(this, R.layout.item_param_set, new ArrayList<>());
            recyclerview2.setAdapter(paramSetAdapter);
            paramSetAdapter.addChildClickViewIds(R.id.tv_confirm);
            paramSetAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // getViewByPosition returns the views of the tapped row, and they are kept in
                    // fields so the timer handler can later clear this row's input.
                    etWriteIn = (AppCompatEditText) adapter.getViewByPosition(position, R.id.et_write_in);
                    tvCurrent = (AppCompatTextView) adapter.getViewByPosition(position, R.id.tv_current);
                    // The empty check uses the trimmed text, so a value of spaces only is refused.
                    if (TextUtils.isEmpty(etWriteIn.getText().toString().trim())) {
                        ToastUtils.showShort("写入参数不能为空");
                    } else {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("data", etWriteIn.getText().toString().trim());
                        // registerId comes from the adapter item at the same position, and
                        // personId is the stored userId.
                        map.put("registerId", paramSetAdapter.getData().get(position).getRegisterId());
                        map.put("personId", SPUtils.getInstance().getString("userId"));
                        mPresenter.manualSendOutData(JSON.toJSONString(map));
                    }
                }
            });
            HashMap<String, String> map2 = new HashMap<>();
            map2.put("equipmentId", equipmentId);
            map2.put("identify", "8");
            // The tag "2" routes the result to paramSetAdapter.
            mPresenter.findNewest(JSON.toJSONString(map2), false,"2");
            timer = new Timer();
            // The delay is 0 and the period is 30 s, so the first tick repeats both init requests
            // at once. Each tick posts to mHandler, so the presenter calls and the view updates
            // happen on the handler's thread rather than the timer thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //设置消息的标记
                    Message msg = new Message();
                    msg.what = 0;
                    mHandler.sendMessage(msg);

                }
            }, 0, 30 * 1000);
        }


    }

    /**
     * Each message with what 0 reloads both lists, using the same maps as init.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //接受消息做更新或UI操作
            if (msg.what == 0) {
                HashMap<String, String> map = new HashMap<>();
                map.put("equipmentId", equipmentId);
                map.put("identify", "2");
                mPresenter.findNewest(JSON.toJSONString(map), false,"1");
                HashMap<String, String> map2 = new HashMap<>();
                map2.put("equipmentId", equipmentId);
                map2.put("identify", "8");
                mPresenter.findNewest(JSON.toJSONString(map2), false,"2");
                // tag is set by getParamSuccessFul and reset here, so the first tick after a
                // successful write clears the input of the row written to, once. Before that,
                // etWriteIn is not touched.
                if(!TextUtils.isEmpty(tag)){
                    etWriteIn.setText("");
                    tag = "";
                }
            }
        }
    };

    /**
     * Delivered on the main thread. For user "198" every event is ignored; otherwise only
     * "refresh_device_list" reloads the switch list, and the parameter list is left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(EventMessage msg) {
        if(SPUtils.getInstance().getString("userId").equals("198")){

        }else{
            if (msg.getEventKey().equals("refresh_device_list")) {
                HashMap<String, String> map = new HashMap<>();
                map.put("equipmentId", equipmentId);
                map.put("identify", "2");
                mPresenter.findNewest(JSON.toJSONString(map), false,"1");
            }
        }

    }

    @Override
    public void getControlListSuccessFul(List<FindNewestBean.Data> findNewestBean,String tag) {
        // The spinner is stopped for either tag, so whichever list answers first ends a
        // pull-to-refresh.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        if(tag.equals("1")){
            switchListAdapter.setNewInstance(findNewestBean);
        }else{
            paramSetAdapter.setNewInstance(findNewestBean);
        }

    }

    @Override
    public void getControlListFail(String tag) {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        if(tag.equals("1")){
            // Passing null empties the list for the failed tag only, and the other list keeps its
            // rows.
            switchListAdapter.setNewInstance(null);
        }else{
            paramSetAdapter.setNewInstance(null);
        }

    }

    @Override
    public void getParamSuccessFul() {
        ToastUtils.showShort("数据写入成功");
        // Only sets the flag; the input is cleared on the next timer tick, not here.
        tag = "refreshed";

    }

    @Override
    public void getParamFail() {
        ToastUtils.showShort("数据写入失败");
    }

    @Override
    public void onRefresh() {
        // A pull reloads only the switch list, with true as the second argument. For user "198"
        // nothing is requested, so the spinner is stopped at once.
        if (!SPUtils.getInstance().getString("userId").equals("198")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("equipmentId", equipmentId);
            map.put("identify", "2");
            mPresenter.findNewest(JSON.toJSONString(map), true,"1");
        }else if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back arrow registers this listener, so every click that reaches here closes the
        // screen.
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only tv_model is added as a child click view, but the id is still checked before the
        // row's fields are read.
        if (view.getId() == R.id.tv_model) {
            startActivity(new Intent(this, ControlSetActivity.class)
                    .putExtra("registerId", "" + switchListAdapter.getData().get(position).getRegisterId())
                    .putExtra("equipmentId", "" + equipmentId)
                    .putExtra("registerModel", "" + switchListAdapter.getData().get(position).getRegisterModel())
                    .putExtra("data", switchListAdapter.getData().get(position).getData())
                    .putExtra("registerName", switchListAdapter.getData().get(position).getRegisterName())
                    .putExtra("model", model)
                    .putExtra("equipmentName", equipmentName));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and cancelling the timer stop further refresh requests after the activity
        // is gone.
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
    }
}
