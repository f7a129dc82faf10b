/*
 * Runs a two-column grid of monitoring cameras that opens a video preview on tap. For stored
 * userId "198" it shows four blank tiles whose taps request a preview with a fixed camera code per
 * position, and the device picker lists four local names. For other users it pages the camera list
 * through the presenter ten rows at a time, with pageNo shared by refresh, load-more, device
 * selection and the failure handler, and it also fetches the device list the picker needs. Preview
 * URLs come back through geturlSuccessful or geturlTestSuccessful, each of which starts
 * VideoDetailNewActivity with the url, code, type and title.
 */
package com.brivavio.agricultureyaxi.ui.miaoqing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.adapter.MiaoQingMangeAdapter;
import com.brivavio.agricultureyaxi.adapter.MiaoQingMangeTestAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.bean.CameraTypeBean;
import com.brivavio.agricultureyaxi.bean.VideoListBean;
import com.brivavio.agricultureyaxi.contract.MiaoQingManageContract;
import com.brivavio.agricultureyaxi.dialog.DeviceSelectPopu;
import com.brivavio.agricultureyaxi.dialog.DeviceSelectTestPopu;
import com.brivavio.agricultureyaxi.imp.MiaoQingManagePresenter;
import com.brivavio.agricultureyaxi.ui.video.VideoDetailNewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MiaoQingManageActivity extends BaseMvpActivity<MiaoQingManageContract.MiaoQingManagePresenter> implements MiaoQingManageContract.MiaoQingManageView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, DeviceSelectPopu.OnPopupItemClickListener, DeviceSelectTestPopu.onPopupItemClickListener, OnItemClickListener {

    /**
     * Sent as "size" in every list request; getVideoListSuccessFul compares the page length
     * against the literal 10, not this field.
     */
    private int pageSize = 10;
    /**
     * 1-based number of the page last requested. When it is 1 the next result replaces the grid;
     * otherwise the result is appended.
     */
    private int pageNo = 1;
    private SwipeRefreshLayout swipeRefresh;
    private MiaoQingMangeAdapter miaoQingMangeAdapter;
    private RecyclerView rvList;
    private AppCompatTextView tvDevice;
    /**
     * Empty until a device is picked in onTypeSureClick; every later list request, including
     * refresh and load-more, sends it as a filter.
     */
    private String cameraIndexCode = "";
    /**
     * Null until getTypeListSuccessFul runs; the picker only opens once this holds at least one
     * entry.
     */
    private List<CameraTypeBean.Data> videoDevice;
    private DeviceSelectPopu deviceSelectPopu;
    private DeviceSelectTestPopu deviceSelectTestPopu;
    /**
     * Only filled for user "198", where it backs both the label and the test picker.
     */
    private List<String> deviceList;

    @Override
    protected MiaoQingManageContract.MiaoQingManagePresenter createPresenter() {
        return new MiaoQingManagePresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        tvTitle.setText("苗情监测");
        ivBack.setOnClickListener(this);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_green), getResources().getColor(R.color.color_blue));//色块变换颜色
        swipeRefresh.setOnRefreshListener(this);
        tvDevice = findViewById(R.id.tv_device);
        tvDevice.setOnClickListener(this);
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        // Every branch keyed on "198" re-reads SPUtils instead of caching the result, so the test
        // and normal paths stay in step as long as the stored id does not change.
        if (SPUtils.getInstance().getString("userId").equals("198")) {
            deviceList = new ArrayList<>();
            deviceList.add("苗情设备1");
            deviceList.add("苗情设备2");
            deviceList.add("苗情设备3");
            deviceList.add("苗情设备4");
            tvDevice.setText(deviceList.get(0));
            // Four empty strings give the test adapter four tiles. The tiles carry no data, so the
            // click position alone decides which camera code is sent.
            List<String> tempList = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                tempList.add("");
            }
            MiaoQingMangeTestAdapter miaoQingMangeTestAdapter = new MiaoQingMangeTestAdapter(R.layout.item_miaoqing, tempList);
            rvList.setAdapter(miaoQingMangeTestAdapter);
            miaoQingMangeTestAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    // Positions 0 to 2 each get their own code; position 3, or any higher one,
                    // takes the last branch.
                    if (position == 0) {
                        hashMap.put("cameraIndexCode", "a11f496133bb4d37bba50c82f46c60a1");
                    } else if (position == 1) {
                        hashMap.put("cameraIndexCode", "1add318bb94244e28478072e4a84b725");
                    } else if (position == 2) {
                        hashMap.put("cameraIndexCode", "7b9b45359c194cc38b41ea30cf7c4866");
                    } else {
                        hashMap.put("cameraIndexCode", "8a58b6e73d8e4ff5aa340ce4c1e5bab3");
                    }

                    // Same stream parameters as the normal path's onItemClick, so both kinds of
                    // tile ask the presenter for a preview the same way.
                    hashMap.put("streamType", 0);
                    hashMap.put("protocol", "rtsp");
                    hashMap.put("transmode", 1);
                    hashMap.put("streamform", "ps");
                    // The position travels through the presenter and returns in
                    // geturlTestSuccessful, which uses it to choose the matching code and title.
                    mPresenter.getPreViewTest(JSON.toJSONString(hashMap), position);
                }
            });
        } else {
            // Starts empty; rows arrive through getVideoListSuccessFul after the request sent a
            // few lines below.
            miaoQingMangeAdapter = new MiaoQingMangeAdapter(R.layout.item_miaoqing, new ArrayList<>());
            rvList.setAdapter(miaoQingMangeAdapter);
            miaoQingMangeAdapter.setOnItemClickListener(this);
            miaoQingMangeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Incremented before the request, so after page 1 load-more asks for page 2;
                    // if that fails, getVideoListFail steps it back to 1 and the next load-more
                    // asks for page 2 again.
                    pageNo++;
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("userId", SPUtils.getInstance().getString("userId"));
                    hashMap.put("page", pageNo);
                    hashMap.put("size", pageSize);
                    hashMap.put("protocol", "rtsp");
                    hashMap.put("cameraTypeId", 0);
                    hashMap.put("cameraIndexCode", cameraIndexCode);
                    mPresenter.getVideoList(JSON.toJSONString(hashMap), false);
                }
            });
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("userId", SPUtils.getInstance().getString("userId"));
            hashMap.put("page", pageNo);
            hashMap.put("size", pageSize);
            hashMap.put("protocol", "rtsp");
            hashMap.put("cameraTypeId", 0);
            hashMap.put("cameraIndexCode", cameraIndexCode);
            // First load uses page 1 and an empty cameraIndexCode, so no device filter applies
            // yet.
            mPresenter.getVideoList(JSON.toJSONString(hashMap), false);
            HashMap<String, Object> typeMap = new HashMap<>();
            typeMap.put("userId", SPUtils.getInstance().getString("userId"));
            typeMap.put("cameraTypeId", 0);
            // Runs independently of the list request; its result is stored by
            // getTypeListSuccessFul for the picker.
            mPresenter.getCameraTypeList(JSON.toJSONString(typeMap));
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_device:
                // The test picker is built fresh from the four local names on each tap. The normal
                // picker does nothing until the device list has arrived with at least one entry.
                if (SPUtils.getInstance().getString("userId").equals("198")) {
                    deviceSelectTestPopu = new DeviceSelectTestPopu(MiaoQingManageActivity.this, deviceList);
                    deviceSelectTestPopu.showPopupWindow(view);
                    // The chosen entry comes back through onTypeSureTestClick here and
                    // onTypeSureClick in the branch below.
                    deviceSelectTestPopu.setOnSureListener(this);
                } else {
                    if (videoDevice != null && videoDevice.size() > 0) {
                        deviceSelectPopu = new DeviceSelectPopu(MiaoQingManageActivity.this, videoDevice);
                        deviceSelectPopu.showPopupWindow(view);
                        deviceSelectPopu.setOnSureListener(this);
                    }
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The test grid has nothing to reload, so refresh only stops the spinner.
        if (SPUtils.getInstance().getString("userId").equals("198")) {
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
        } else {
            // Resetting to page 1 makes the response replace the grid rather than append to it,
            // and keeps the current device filter.
            pageNo = 1;
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("userId", SPUtils.getInstance().getString("userId"));
            hashMap.put("page", pageNo);
            hashMap.put("size", pageSize);
            hashMap.put("protocol", "rtsp");
            hashMap.put("cameraTypeId", 0);
            hashMap.put("cameraIndexCode", cameraIndexCode);
            mPresenter.getVideoList(JSON.toJSONString(hashMap), true);
        }

    }

    @Override
    public void getVideoListSuccessFul(VideoListBean.Data data) {
        // Stops the spinner whichever request produced this result, refresh or not.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        miaoQingMangeAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // For example, a refresh gives pageNo 1 and setList swaps the rows, while a load-more with
        // pageNo 2 appends through addData.
        if (pageNo == 1) {
            miaoQingMangeAdapter.setList(data.getContent());
        } else {
            miaoQingMangeAdapter.addData(data.getContent());
        }
        // A page shorter than 10 rows is taken as the last one: 7 rows end load-more at once,
        // while exactly 10 leave it open and an empty next page (0 < 10) ends it then.
        if (data.getContent().size() < 10) {
            miaoQingMangeAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            // the next page number is advanced in onLoadMore
            miaoQingMangeAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void getVideoListFail() {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        // A failed first page empties the grid. A failed later page keeps the rows, and the next
        // load-more asks for it again.
        if (pageNo == 1) {
            miaoQingMangeAdapter.setNewInstance(null);
        } else {
            pageNo--;
            miaoQingMangeAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void getTypeListSuccessFul(List<CameraTypeBean.Data> data) {
        // Keeps the list as given; the picker reads it on the next tap of the device label.
        this.videoDevice = data;
    }

    @Override
    public void getTypeListFail() {
        Toast.makeText(MiaoQingManageActivity.this, "设备获取失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTypeSureClick(String cameraIndexCode, String deviceName) {
        // The new code becomes the filter for every later list request, and paging restarts at
        // page 1 so the filtered result replaces the grid. dismiss relies on the popup built by
        // the onClick that showed it.
        this.cameraIndexCode = cameraIndexCode;
        tvDevice.setText(deviceName);
        deviceSelectPopu.dismiss();
        pageNo = 1;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", SPUtils.getInstance().getString("userId"));
        hashMap.put("page", pageNo);
        hashMap.put("size", pageSize);
        hashMap.put("protocol", "rtsp");
        hashMap.put("cameraTypeId", 0);
        hashMap.put("cameraIndexCode", this.cameraIndexCode);
        mPresenter.getVideoList(JSON.toJSONString(hashMap), false);
    }

    @Override
    public void onTypeSureTestClick(String cameraIndexCode, String deviceName) {
        // Only the label changes; the code passed in is not stored, and the four test tiles stay
        // as they are.
        tvDevice.setText(deviceName);
        deviceSelectTestPopu.dismiss();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // Reads the tapped row's code; the position goes to the presenter and comes back in
        // geturlSuccessful, which reads that row again.
        hashMap.put("cameraIndexCode", miaoQingMangeAdapter.getData().get(position).getCameraIndexCode());
        hashMap.put("streamType", 0);
        hashMap.put("protocol", "rtsp");
        hashMap.put("transmode", 1);
        hashMap.put("streamform", "ps");
        mPresenter.getPreView(JSON.toJSONString(hashMap), position);
    }

    @Override
    public void geturlSuccessful(String url, int position) {
        Intent intent = new Intent(MiaoQingManageActivity.this, VideoDetailNewActivity.class);
        intent.putExtra("videoUrl", url);
        // Looks up the row at the time the URL arrives, so it uses whatever row holds that
        // position in the adapter then. The cameraType number is turned into a string by
        // concatenating it with "".
        intent.putExtra("cameraIndexCode", miaoQingMangeAdapter.getData().get(position).getCameraIndexCode());
        intent.putExtra("cameraType", miaoQingMangeAdapter.getData().get(position).getCameraType() + "");
        intent.putExtra("title", miaoQingMangeAdapter.getData().get(position).getCameraName());
        startActivity(intent);
    }

    @Override
    public void geturlTestSuccessful(String url, int position) {
        Intent intent = new Intent(MiaoQingManageActivity.this, VideoDetailNewActivity.class);
        intent.putExtra("videoUrl", url);
        // The position picks the title and the code whose preview was requested, and cameraType
        // is always "0".
        if (position == 0) {
            intent.putExtra("cameraIndexCode", "a11f496133bb4d37bba50c82f46c60a1");
            intent.putExtra("title", "设备1");
        } else if (position == 1) {
            intent.putExtra("cameraIndexCode", "1add318bb94244e28478072e4a84b725");
            intent.putExtra("title", "设备2");
        } else if (position == 2) {
            intent.putExtra("cameraIndexCode", "7b9b45359c194cc38b41ea30cf7c4866");
            intent.putExtra("title", "设备3");
        } else {
            intent.putExtra("cameraIndexCode", "8a58b6e73d8e4ff5aa340ce4c1e5bab3");
            intent.putExtra("title", "设备4");
        }
        intent.putExtra("cameraType", "0");
        startActivity(intent);
    }

    @Override
    public void geturlFail() {

    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_miao_qing_manage;
    }
}
