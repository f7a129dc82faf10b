/*
 * Shows the user's cameras in a paged list with pull-to-refresh and load-more, and opens a live
 * preview or takes a snapshot from each row. Requests are built as maps, serialised to JSON and
 * handed to the presenter, and results come back through the view callbacks. pageNo is the shared
 * cursor: onRefresh resets it, load-more advances it before asking, getVideoListSuccessFul uses it
 * to choose replace or append, and getVideoListFail rolls it back. A detail tap first asks for a
 * preview address, and geturlSuccessful then starts VideoDetailNewActivity for the same row.
 */
package com.brivavio.agricultureyaxi.ui.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.adapter.VideoListAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.bean.VideoListBean;
import com.brivavio.agricultureyaxi.contract.VideoListContract;
import com.brivavio.agricultureyaxi.imp.VideoListPresenter;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoListActivity extends BaseMvpActivity<VideoListContract.VideoListPresenter> implements VideoListContract.VideoListView
  , SwipeRefreshLayout.OnRefreshListener
  , OnItemChildClickListener {
  private RecyclerView recyclerview;
  private VideoListAdapter videoListAdapter;
  private SwipeRefreshLayout swipeRefresh;

  @Override
  public VideoListContract.VideoListPresenter createPresenter() {
    return new VideoListPresenter();
  }

  /**
   * A page shorter than this size is taken as the last one.
   */
  private int pageSize = 100;
  private int pageNo = 1;
  private String userId;

  @Override
  protected void init(Bundle savedInstanceState) {
    // userId comes from stored preferences and goes with every list request.
    userId = SPUtils.getInstance().getString("userId");
    swipeRefresh = findViewById(R.id.swipe_refresh);
    swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_green), getResources().getColor(R.color.color_blue));
    swipeRefresh.setOnRefreshListener(this);
    recyclerview = findViewById(R.id.rv_list);
    recyclerview.setLayoutManager(new LinearLayoutManager(this));
    videoListAdapter = new VideoListAdapter(this, R.layout.item_video_list, new ArrayList<>());
    recyclerview.setAdapter(videoListAdapter);
    // Only the detail and snapshot views in each row report clicks to onItemChildClick.
    videoListAdapter.addChildClickViewIds(R.id.tv_detail,R.id.tv_take_photo);
    videoListAdapter.setOnItemChildClickListener(this);
    //获取设备列表
    HashMap<String, Object> pramas = new HashMap<>();
    pramas.put("userId", userId);
    pramas.put("page", pageNo);
    pramas.put("size", pageSize);
    pramas.put("protocol", "rtsp");
    // The first page on entry passes false; refresh and load-more pass true.
    mPresenter.getVideoList(JSON.toJSONString(pramas), false);

    videoListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        // pageNo moves before the request; getVideoListFail steps it back if that page fails.
        pageNo++;
        HashMap<String, Object> pramas = new HashMap<>();
        pramas.put("userId", userId);
        pramas.put("page", pageNo);
        pramas.put("size", pageSize);
        pramas.put("protocol", "rtsp");
        mPresenter.getVideoList(JSON.toJSONString(pramas), true);
      }
    });
  }

  @Override
  protected int layoutRes() {
    return R.layout.activity_video_list;
  }

  /**
   * 刷新
   */
  @Override
  public void onRefresh() {
    // Back to page 1, so the reply replaces the list instead of appending to it.
    pageNo = 1;
    HashMap<String, Object> pramas = new HashMap<>();
    pramas.put("userId", userId);
    pramas.put("page", pageNo);
    pramas.put("size", pageSize);
    pramas.put("protocol", "rtsp");
    mPresenter.getVideoList(JSON.toJSONString(pramas), true);
  }

  /**
   * 子item点击监听
   */
  @Override
  public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
    switch (view.getId()) {
      case R.id.tv_take_photo:
        HashMap<String, Object> photo = new HashMap<>();
        photo.put("cameraIndexCode", videoListAdapter.getData().get(position).getCameraIndexCode());
        mPresenter.takePhoto(JSON.toJSONString(photo));
        break;
      case R.id.tv_detail:
        HashMap<String, Object> pramas = new HashMap<>();
        pramas.put("cameraIndexCode", videoListAdapter.getData().get(position).getCameraIndexCode());
        pramas.put("streamType", 0);
        pramas.put("protocol", "rtsp");
        pramas.put("transmode", 1);
        pramas.put("streamform", "ps");
        // position travels with the request and comes back in geturlSuccessful, which reads the
        // same row for the extras.
        mPresenter.getPreView(JSON.toJSONString(pramas), position);
        break;
    }
  }

  @Override
  public void getVideoListSuccessFul(VideoListBean.Data data) {
    if (swipeRefresh.isRefreshing()) {
      swipeRefresh.setRefreshing(false);
    }
    videoListAdapter.getLoadMoreModule().setEnableLoadMore(true);
    // Example: page 1 with 37 cameras replaces the list and, being under 100, ends loading; a full
    // page of 100 leaves load-more on, and if page 2 then returns 0 items, loading ends there.
    if (pageNo == 1) {
      videoListAdapter.setList(data.getContent());
    } else {
      videoListAdapter.addData(data.getContent());
    }
    if (data.getContent().size() < pageSize) {
      videoListAdapter.getLoadMoreModule().loadMoreEnd();
    } else {
      videoListAdapter.getLoadMoreModule().loadMoreComplete();
    }
  }

  @Override
  public void getVideoListFail() {
    if (swipeRefresh.isRefreshing()) {
      swipeRefresh.setRefreshing(false);
    }
    // A failed later page is asked for again by the next load-more.
    if (pageNo > 1) {
      pageNo--;
      videoListAdapter.getLoadMoreModule().loadMoreFail();
    }
  }

  @Override
  public void takePhotoSuccessful() {
    ToastUtils.showShort("抓拍成功");
  }

  /**
   * 播放直播
   */
  @Override
  public void geturlSuccessful(String url, int position) {
    Intent intent = new Intent(this, VideoDetailNewActivity.class);
    intent.putExtra("videoUrl", url);
    intent.putExtra("cameraIndexCode", videoListAdapter.getData().get(position).getCameraIndexCode());
    // Concatenating with "" turns the camera type into a string, so the detail screen always gets
    // a non-null cameraType for its equals checks.
    intent.putExtra("cameraType", "" + videoListAdapter.getData().get(position).getCameraType());
    intent.putExtra("title", videoListAdapter.getData().get(position).getCameraName());
    startActivity(intent);
  }

  @Override
  public void geturlFail() {

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops the spinner in case a refresh is still running when the screen closes.
    if (swipeRefresh!=null){
      swipeRefresh.setRefreshing(false);
    }
  }
}
