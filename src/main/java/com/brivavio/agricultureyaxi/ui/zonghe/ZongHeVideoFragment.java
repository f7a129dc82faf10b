/*
 * Shows cameras in a two-column grid and opens VideoDetailNewActivity once the presenter returns a
 * preview URL for a tapped cell. The stored userId picks one of two modes. When it equals "198",
 * the grid holds four fixed cells with hard-coded camera codes, and there is no paging. For any
 * other user, rows come page by page from getVideoList, filtered by the cameraIndexCode picked in
 * DeviceSelectPopu. The presenter callbacks below update the adapter built in init, and they share
 * the pageNo and cameraIndexCode fields with the request methods.
 */
package com.brivavio.agricultureyaxi.ui.zonghe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

public class ZongHeVideoFragment extends BaseMvpFragment<MiaoQingManageContract.MiaoQingManagePresenter>
        implements MiaoQingManageContract.MiaoQingManageView, SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, DeviceSelectPopu.OnPopupItemClickListener, DeviceSelectTestPopu.onPopupItemClickListener,
        OnItemClickListener {
    private SwipeRefreshLayout swipeRefresh;
    private AppCompatTextView tvDevice;
    private RecyclerView rvList;
    private MiaoQingMangeAdapter miaoQingMangeAdapter;
    /**
     * Camera choices from getTypeListSuccessFul. It stays null until that callback runs, and until
     * then tapping the device label opens no popup.
     */
    private List<CameraTypeBean.Data> videoDevice;
    private int pageSize = 10;
    /**
     * Next page to request. Refresh and device selection reset it to 1, and it only advances after
     * a full page arrives.
     */
    private int pageNo = 1;
    /**
     * Filter sent with every list request. It stays empty until a device is chosen in the popup.
     */
    private String cameraIndexCode = "";
    private DeviceSelectPopu deviceSelectPopu;

    @NonNull
    @Override
    public MiaoQingManageContract.MiaoQingManagePresenter createPresenter() {
        return new MiaoQingManagePresenter();
    }

    @Override
    protected Object layoutRes() {
        return R.layout.activity_miao_qing_manage;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The layout's title row is hidden inside this fragment.
        LinearLayoutCompat llTitle = mRootView.findViewById(R.id.ll_title);
        llTitle.setVisibility(View.GONE);
        swipeRefresh = mRootView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_green),
                getResources().getColor(R.color.color_blue));
        swipeRefresh.setOnRefreshListener(this);
        tvDevice = mRootView.findViewById(R.id.tv_device);
        tvDevice.setOnClickListener(this);
        rvList = mRootView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The mode is fixed here, and onLazyData, onRefresh and onClick repeat the same check to
        // pick their branch.
        if (SPUtils.getInstance().getString("userId").equals("198")) {
            deviceList = new ArrayList<>();
            deviceList.add("设备1");
            deviceList.add("设备2");
            deviceList.add("设备3");
            deviceList.add("设备4");
            tvDevice.setText(deviceList.get(0));
            List<String> list = new ArrayList<>();
            // Four blank strings give the test adapter four cells, one for each fixed device; the
            // items carry no data of their own.
            for (int i = 0; i < 4; i++) {
                list.add("");
            }
            MiaoQingMangeTestAdapter miaoQingMangeTestAdapter = new MiaoQingMangeTestAdapter(R.layout.item_miaoqing, list);
            rvList.setAdapter(miaoQingMangeTestAdapter);
            miaoQingMangeTestAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    Map<String, Object> params = new HashMap<>();

                    // Position picks the camera code, and the final else covers position 3 and any
                    // higher index. geturlTestSuccessful repeats this mapping, so the two must
                    // change together.
                    if (position == 0) {
                        params.put("cameraIndexCode", "b34f9faad6404b1cb5625e25b9670836");
                    } else if (position == 1) {
                        params.put("cameraIndexCode", "387fb03d4f3144df99d8dad6b870182e");
                    } else if (position == 2) {
                        params.put("cameraIndexCode", "030e941bba1644d0bb1a588f1bd5eed4");
                    } else {
                        params.put("cameraIndexCode", "434ef36f1b444a07848a5e55ed7aebca");
                    }
                    params.put("streamType", 0);
                    params.put("protocol", "rtsp");
                    params.put("transmode", 1);
                    params.put("streamform", "ps");
                    // The position is passed through so that geturlTestSuccessful can attach the
                    // matching code and title.
                    mPresenter.getPreViewTest(JSON.toJSONString(params), position);
                }
            });
        } else {
            // Normal mode starts with an empty list and is filled by getVideoListSuccessFul.
            miaoQingMangeAdapter = new MiaoQingMangeAdapter(R.layout.item_miaoqing, new ArrayList<>());
            rvList.setAdapter(miaoQingMangeAdapter);
            miaoQingMangeAdapter.setOnItemClickListener(this);
            miaoQingMangeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // pageNo was already advanced when the previous page loaded
                    Map<String, Object> params = new HashMap<>();
                    params.put("userId", SPUtils.getInstance().getString("userId"));
                    params.put("page", pageNo);
                    params.put("size", pageSize);
                    params.put("protocol", "rtsp");
                    params.put("cameraTypeId", 2);
                    params.put("cameraIndexCode", cameraIndexCode);
                    mPresenter.getVideoList(JSON.toJSONString(params), false);
                }
            });
        }
    }

    @Override
    protected void onLazyData() {
        super.onLazyData();
        // Test mode has no server list, so nothing is requested for it.
        if (!SPUtils.getInstance().getString("userId").equals("198")) {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", SPUtils.getInstance().getString("userId"));
            params.put("page", pageNo);
            params.put("size", pageSize);
            params.put("protocol", "rtsp");
            params.put("cameraTypeId", 2);
            params.put("cameraIndexCode", cameraIndexCode);
            // Passing false marks a plain load, not a pull-to-refresh. The request that follows
            // fills videoDevice for the device popup.
            mPresenter.getVideoList(JSON.toJSONString(params), false);
            Map<String, Object> paramsTwo = new HashMap<>();
            paramsTwo.put("userId", SPUtils.getInstance().getString("userId"));
            paramsTwo.put("cameraTypeId", 2);
            mPresenter.getCameraTypeList(JSON.toJSONString(paramsTwo));
        }
    }

    @Override
    public void onRefresh() {
        if (!SPUtils.getInstance().getString("userId").equals("198")) {
            // Resetting to 1 makes the success handler replace the list instead of appending to
            // it.
            pageNo = 1;
            Map<String, Object> params = new HashMap<>();
            params.put("userId", SPUtils.getInstance().getString("userId"));
            params.put("page", pageNo);
            params.put("size", pageSize);
            params.put("protocol", "rtsp");
            params.put("cameraTypeId", 2);
            params.put("cameraIndexCode", cameraIndexCode);
            // Passing true marks this request as coming from the refresh gesture.
            mPresenter.getVideoList(JSON.toJSONString(params), true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_device) {
            if (SPUtils.getInstance().getString("userId").equals("198")) {
                deviceSelectTestPopu = new DeviceSelectTestPopu(getActivity(), deviceList);
                // 显示PopupWindow
                deviceSelectTestPopu.showPopupWindow(v);
                deviceSelectTestPopu.setOnSureListener(this);
            } else {
                // Without a loaded, non-empty camera list, the tap does nothing.
                if (videoDevice != null && videoDevice.size() > 0) {
                    deviceSelectPopu = new DeviceSelectPopu(getActivity(), videoDevice);
                    // 显示PopupWindow
                    deviceSelectPopu.showPopupWindow(v);
                    deviceSelectPopu.setOnSureListener(this);
                }
            }
        }
    }

    @Override
    public void getVideoListSuccessFul(@NonNull VideoListBean.Data data) {
        // The spinner is stopped whatever triggered the request, since each list path ends here.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        // Load-more is turned back on each time, because loadMoreEnd on an earlier short page
        // would otherwise keep it stopped after a refresh.
        miaoQingMangeAdapter.getLoadMoreModule().setEnableLoadMore(true);
        if (pageNo == 1) {
            miaoQingMangeAdapter.setList(data.getContent());
        } else {
            miaoQingMangeAdapter.addData(data.getContent());
        }
        // A page shorter than 10 rows ends paging. For example, a first page of 10 sets pageNo to
        // 2 for the next load-more, while a page of 7 calls loadMoreEnd and leaves pageNo
        // unchanged.
        if (data.getContent().size() < 10) {
            miaoQingMangeAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            pageNo++;
            miaoQingMangeAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void getVideoListFail() {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        // A failed first page empties the grid. A failed later page keeps the rows, and the next
        // load-more asks for the same page again.
        if (pageNo == 1) {
            miaoQingMangeAdapter.setNewInstance(null);
        } else {
            miaoQingMangeAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void getTypeListSuccessFul(@NonNull List<CameraTypeBean.Data> data) {
        // The list is stored for later use; no popup opens until the device label is tapped.
        videoDevice = data;
    }

    @Override
    public void getTypeListFail() {
        Toast.makeText(getActivity(), "设备获取失败", Toast.LENGTH_SHORT).show();
    }

    private List<String> deviceList;
    private DeviceSelectTestPopu deviceSelectTestPopu;

    @Override
    public void onTypeSureClick(String cameraIndexCode, String cameraIndexName) {
        this.cameraIndexCode = cameraIndexCode;
        tvDevice.setText(cameraIndexName);
        // Dismissing deviceSelectPopu here relies on onClick having created it before this
        // callback could fire.
        deviceSelectPopu.dismiss();
        // A new device means a new result set, so paging restarts from page 1 and the success
        // handler replaces the rows.
        pageNo = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPUtils.getInstance().getString("userId"));
        params.put("page", pageNo);
        params.put("size", pageSize);
        params.put("protocol", "rtsp");
        params.put("cameraTypeId", 2);
        params.put("cameraIndexCode", this.cameraIndexCode);
        mPresenter.getVideoList(JSON.toJSONString(params), false);
    }

    @Override
    public void onTypeSureTestClick(String cameraIndexCode, String cameraIndexName) {
        // In test mode, a choice only changes the label; the grid cells and their hard-coded codes
        // stay the same.
        tvDevice.setText(cameraIndexName);
        deviceSelectTestPopu.dismiss();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        Map<String, Object> params = new HashMap<>();
        // The tapped row supplies the camera code, and the position goes with the request so
        // geturlSuccessful can read the same row again.
        params.put("cameraIndexCode", miaoQingMangeAdapter.getData().get(position).getCameraIndexCode());
        params.put("streamType", 0);
        params.put("protocol", "rtsp");
        params.put("transmode", 1);
        params.put("streamform", "ps");
        mPresenter.getPreView(JSON.toJSONString(params), position);
    }

    @Override
    public void geturlSuccessful(String url, int position) {
        // Title, code and type are read from the adapter row at the position that was passed
        // through from onItemClick.
        Intent intent = new Intent(getActivity(), VideoDetailNewActivity.class);
        intent.putExtra("videoUrl", url);
        intent.putExtra("cameraIndexCode",
                miaoQingMangeAdapter.getData().get(position).getCameraIndexCode());
        intent.putExtra("cameraType", miaoQingMangeAdapter.getData().get(position).getCameraType() + "");
        intent.putExtra("title", miaoQingMangeAdapter.getData().get(position).getCameraName());
        startActivity(intent);
    }

    @Override
    public void geturlTestSuccessful(String url, int position) {
        Intent intent = new Intent(getActivity(), VideoDetailNewActivity.class);
        intent.putExtra("videoUrl", url);
        // This mirrors the position-to-code mapping in init's test click listener, and adds the
        // matching title.
        if (position == 0) {
            intent.putExtra("cameraIndexCode",
                    "b34f9faad6404b1cb5625e25b9670836");
            intent.putExtra("title", "设备1");
        } else if (position == 1) {
            intent.putExtra("cameraIndexCode",
                    "387fb03d4f3144df99d8dad6b870182e");
            intent.putExtra("title", "设备2");
        } else if (position == 2) {
            intent.putExtra("cameraIndexCode",
                    "030e941bba1644d0bb1a588f1bd5eed4");
            intent.putExtra("title", "设备3");
        } else {
            intent.putExtra("cameraIndexCode",
                    "434ef36f1b444a07848a5e55ed7aebca");
            intent.putExtra("title", "设备4");
        }
        // Test cells carry no camera type, so a fixed "0" is sent.
        intent.putExtra("cameraType", "0");
        startActivity(intent);
    }

    /**
     * A failed preview request leaves the screen as it is and shows no message.
     */
    @Override
    public void geturlFail() {
    }
}
