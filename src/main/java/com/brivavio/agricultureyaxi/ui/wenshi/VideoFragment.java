/*
 * Shows camera tiles in a two-column grid and, on a tap, opens VideoDetailNewActivity with a
 * preview URL obtained from the presenter. The stored userId decides the mode. For "198", a fixed
 * four-row MiaoQingMangeTestAdapter maps each row to a hard-coded camera code and asks for a test
 * preview. Otherwise rows come from the presenter's paged video list, filtered by the camera code
 * chosen in DeviceSelectPopu. The request builders and the list callbacks share pageNo. It is
 * reset to 1 on refresh or on a new device, raised by load-more and lowered again when a later
 * page fails.
 */
package com.brivavio.agricultureyaxi.ui.wenshi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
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
import com.brivavio.agricultureyaxi.base.BaseMvpFragment;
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
import java.util.Map;

/**
 * Acts as its own presenter view and as its own refresh, click, popup and item-click listener. The
 * item-click role is registered only on the paged adapter.
 */
public class VideoFragment extends BaseMvpFragment<MiaoQingManageContract.MiaoQingManagePresenter> implements MiaoQingManageContract.MiaoQingManageView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, DeviceSelectPopu.OnPopupItemClickListener, DeviceSelectTestPopu.onPopupItemClickListener, OnItemClickListener {

    @Override
    public MiaoQingManageContract.MiaoQingManagePresenter createPresenter() {
        return new MiaoQingManagePresenter();
    }

    @Override
    protected Object layoutRes() {
        return R.layout.activity_miao_qing_manage;
    }

    /**
     * pageNo holds the page last requested, not the next one. The list callbacks compare it with 1
     * to choose between replacing the rows and appending them.
     */
    private int pageSize =10;
    private int pageNo =1;
    private MiaoQingMangeAdapter miaoQingMangeAdapter;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView rvList;
    private AppCompatTextView tvDevice;
    private DeviceSelectPopu deviceSelectPopu;
    /**
     * Stays null until getTypeListSuccessFul runs, and onClick opens the device popup only when
     * this list is non-empty.
     */
    private List<CameraTypeBean.Data> videoDevice;
    /**
     * Starts empty and is sent with every list request, so a device chosen once keeps filtering
     * later refreshes and load-mores.
     */
    private String cameraIndexCode="";
    private DeviceSelectTestPopu deviceSelectTestPopu;
    /**
     * Built only in the "198" branch of init and stays null in the other mode.
     */
    private List<String> deviceList;
    @Override
    protected void init(Bundle savedInstanceState) {
        // The layout's own title row is hidden, since WenShiAllActivity supplies the title for its
        // pages.
        mRootView.findViewById(R.id.ll_title).setVisibility(View.GONE);
        swipeRefresh = mRootView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_green),
                getResources().getColor(R.color.color_blue));
        swipeRefresh.setOnRefreshListener(this);
        tvDevice = mRootView.findViewById(R.id.tv_device);
        tvDevice.setOnClickListener(this);
        rvList = mRootView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(getActivity(),2));
        // The same userId check is repeated in onLazyData, onRefresh and onClick. The paged
        // callbacks use miaoQingMangeAdapter, which is only created in the else branch below.
        if (SPUtils.getInstance().getString("userId").equals("198")){
           deviceList = new ArrayList<>();
           deviceList.add("温室设备1");
            deviceList.add("温室设备2");
            deviceList.add("温室设备3");
            deviceList.add("温室设备4");
            tvDevice.setText(deviceList.get(0));
            // The four empty strings only set the row count, which must stay at four to match the
            // positions handled in the click listener and in geturlTestSuccessful.
            List<String> list = new ArrayList<>();
            for (int i=0;i<4;i++){
                list.add("");
            }
            MiaoQingMangeTestAdapter miaoQingMangeTestAdapter = new MiaoQingMangeTestAdapter(R.layout.item_miaoqing, list);
            rvList.setAdapter(miaoQingMangeTestAdapter);
            miaoQingMangeTestAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    Map<String,Object> map = new HashMap<>();
                    // Positions 0, 1 and 2 each get their own code, and any other position falls
                    // to the last code. With four rows, that is position 3.
                    if (position==0) {
                        map.put("cameraIndexCode", "dceaaa0a3e0944dd921482db1f45a3b7");
                    }else if (position==1){
                        map.put("cameraIndexCode", "fe239c564a2e47a8b64a614b36831d2e");
                    }else if (position==2){
                        map.put("cameraIndexCode", "ec0944dfd41d49f38084acde072572f7");
                    }else{
                        map.put("cameraIndexCode", "4a9b8d8bb4684ce3a732f67d4f6a9ef6");
                    }
                    map.put("streamType",0);
                    map.put("protocol","rtsp");
                    map.put("transmode",1);
                    map.put("streamform","ps");
                    // The position is carried through the presenter to geturlTestSuccessful, which
                    // uses it to pick the extras for the player screen.
                    mPresenter.getPreViewTest(JSON.toJSONString(map),position);
                }
            });
        }else {
            miaoQingMangeAdapter = new MiaoQingMangeAdapter(R.layout.item_miaoqing, new ArrayList<>());
            rvList.setAdapter(miaoQingMangeAdapter);
            miaoQingMangeAdapter.setOnItemClickListener(this);
            miaoQingMangeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The page is raised before the request is built: after page 1 has loaded,
                    // reaching the end asks for page 2. getVideoListFail lowers it back if that
                    // request fails.
                    pageNo++;
                    Map<String, Object> params = new HashMap<>();
                    params.put("userId", SPUtils.getInstance().getString("userId"));
                    params.put("page", pageNo);
                    params.put("size", pageSize);
                    params.put("protocol", "rtsp");
                    params.put("cameraTypeId", 1);
                    params.put("cameraIndexCode", cameraIndexCode);
                    mPresenter.getVideoList(JSON.toJSONString(params), false);
                }
            });
        }
    }

    @Override
    protected void onLazyData() {
        super.onLazyData();
        if (!SPUtils.getInstance().getString("userId").equals("198")){
            Map<String, Object> params = new HashMap<>();
            params.put("userId", SPUtils.getInstance().getString("userId"));
            params.put("page", pageNo);
            params.put("size", pageSize);
            params.put("protocol", "rtsp");
            params.put("cameraTypeId", 1);
            params.put("cameraIndexCode", cameraIndexCode);
            mPresenter.getVideoList(JSON.toJSONString(params), false);
            Map<String, Object> params2 = new HashMap<>();
            params2.put("userId", SPUtils.getInstance().getString("userId"));
            params2.put("cameraTypeId", 1);
            mPresenter.getCameraTypeList(JSON.toJSONString(params2));
        }
    }

    @Override
    public void onRefresh() {
        if (!SPUtils.getInstance().getString("userId").equals("198")){
            // Resetting to 1 makes getVideoListSuccessFul replace the rows instead of appending to
            // them.
            pageNo = 1;
            Map<String, Object> params = new HashMap<>();
            params.put("userId", SPUtils.getInstance().getString("userId"));
            params.put("page", pageNo);
            params.put("size", pageSize);
            params.put("protocol", "rtsp");
            params.put("cameraTypeId", 1);
            params.put("cameraIndexCode", cameraIndexCode);
            mPresenter.getVideoList(JSON.toJSONString(params), true);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_device:
                if (SPUtils.getInstance().getString("userId").equals("198")){
                    deviceSelectTestPopu = new DeviceSelectTestPopu(getActivity(),deviceList);
                    deviceSelectTestPopu.showPopupWindow(view);
                    deviceSelectTestPopu.setOnSureListener(this);
                }else {
                    // Until the type list has arrived non-empty, tapping the device label does
                    // nothing.
                    if (videoDevice != null && videoDevice.size() > 0) {
                        // A new popup is built on each tap, and its listener is set right after it
                        // is shown.
                        deviceSelectPopu = new DeviceSelectPopu(getActivity(), videoDevice);
                        deviceSelectPopu.showPopupWindow(view);
                        deviceSelectPopu.setOnSureListener(this);
                    }
                }
                break;
        }
    }

    @Override
    public void getVideoListSuccessFul(VideoListBean.Data data) {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        // Load-more is re-enabled on every success, including a refresh that follows an earlier
        // loadMoreEnd.
        miaoQingMangeAdapter.getLoadMoreModule().setEnableLoadMore(true);
        if (pageNo == 1) {
            miaoQingMangeAdapter.setList(data.getContent());
        } else {
            miaoQingMangeAdapter.addData(data.getContent());
        }
        // A page with fewer than 10 rows counts as the last one. For example, 7 rows on page 3
        // call loadMoreEnd, so no further page is asked for. Exactly 10 rows let another load-more
        // fire.
        if (data.getContent().size() < 10) {
            miaoQingMangeAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            // the page number is advanced in onLoadMore
            miaoQingMangeAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void getVideoListFail() {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        // A failed first page clears the list. A failed later page keeps the rows, and the next
        // load-more asks for it again.
        if (pageNo == 1) {
            miaoQingMangeAdapter.setNewInstance(null);
        } else {
            // Lowering pageNo makes the next load-more ask for the same page: a failed page 3
            // leaves pageNo at 2, and the retry raises it back to 3.
            pageNo--;
            miaoQingMangeAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void getTypeListSuccessFul(List<CameraTypeBean.Data> list) {
        // Replaced on each success, and read only when the device popup is next opened.
        this.videoDevice = list;
    }

    @Override
    public void getTypeListFail() {
        Toast.makeText(getActivity(),"设备获取失败",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTypeSureClick(String cameraIndexCode,String deviceName) {
        // Stored so that later refresh and load-more requests keep the same filter.
        this.cameraIndexCode = cameraIndexCode;
        tvDevice.setText(deviceName);
        deviceSelectPopu.dismiss();
        // Back to page 1 so the new device's rows replace the old ones rather than being appended.
        pageNo = 1;
        Map<String,Object> params = new HashMap<>();
        params.put("userId", SPUtils.getInstance().getString("userId"));
        params.put("page",pageNo);
        params.put("size",pageSize);
        params.put("protocol","rtsp");
        params.put("cameraTypeId",1);
        params.put("cameraIndexCode",this.cameraIndexCode);
        mPresenter.getVideoList(JSON.toJSONString(params),false);
    }

    @Override
    public void onTypeSureTestClick(String cameraIndexCode,String deviceName) {
        // In the "198" mode, the choice only changes the label. No request is sent, and the grid
        // rows keep their fixed codes.
        tvDevice.setText(deviceName);
        deviceSelectTestPopu.dismiss();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Map<String,Object> params = new HashMap<>();
        // The position indexes the adapter's current data, and that row's camera code is sent as
        // the preview target.
        params.put("cameraIndexCode",miaoQingMangeAdapter.getData().get(position).getCameraIndexCode());
        params.put("streamType",0);
        params.put("protocol","rtsp");
        params.put("transmode",1);
        params.put("streamform","ps");
        mPresenter.getPreView(JSON.toJSONString(params),position);
    }

    @Override
    public void geturlSuccessful(String url,int position) {
        Intent intent = new Intent(getActivity(), VideoDetailNewActivity.class);
        intent.putExtra("videoUrl",url);
        // The same row is read again by position to fill the extras. cameraType is joined with ""
        // so that it is passed as a String extra.
        intent.putExtra("cameraIndexCode",miaoQingMangeAdapter.getData().get(position).getCameraIndexCode());
        intent.putExtra("cameraType",miaoQingMangeAdapter.getData().get(position).getCameraType()+"");
        intent.putExtra("title",miaoQingMangeAdapter.getData().get(position).getCameraName());
        startActivity(intent);
    }

    @Override
    public void geturlFail(){

    }

    @Override
    public void geturlTestSuccessful(String url, int position) {
        Intent intent = new Intent(getActivity(), VideoDetailNewActivity.class);
        intent.putExtra("videoUrl",url);
        // The same 0, 1, 2, else split as the test tap handler picks a fixed cameraIndexCode and
        // title for each row, while cameraType is always "0".
        if (position==0) {
            intent.putExtra("cameraIndexCode", "b34f9faad6404b1cb5625e25b9670836");
            intent.putExtra("title","设备1");
        }else if (position==1){
            intent.putExtra("cameraIndexCode", "387fb03d4f3144df99d8dad6b870182e");
            intent.putExtra("title","设备2");
        }else if (position==2){
            intent.putExtra("cameraIndexCode", "030e941bba1644d0bb1a588f1bd5eed4");
            intent.putExtra("title","设备3");
        }else{
            intent.putExtra("cameraIndexCode", "434ef36f1b444a07848a5e55ed7aebca");
            intent.putExtra("title","设备4");
        }
        intent.putExtra("cameraType","0");
        startActivity(intent);
    }
}
