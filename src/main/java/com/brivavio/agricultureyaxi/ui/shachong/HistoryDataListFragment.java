/*
 * Lists history records for a device and a day range in a RecyclerView that loads more pages as
 * the user scrolls. When the stored userId string is "198", it instead shows ten blank rows
 * through HistoryDataListTestAdapter under one of two header rows, chosen by "type". The host
 * calls setDataParam, which resets to page 1, builds the loading dialog and posts the query. On
 * code 200, getHistoryDataListSucess replaces or appends rows depending on page. The load-more
 * listener reuses the stored range and the current page.
 */
package com.brivavio.agricultureyaxi.ui.shachong;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.adapter.HistoryDataListAdapter;
import com.brivavio.agricultureyaxi.adapter.HistoryDataListTestAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.brivavio.agricultureyaxi.base.BaseFragment;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.HistoryDataListBean;
import com.brivavio.agricultureyaxi.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryDataListFragment extends BaseFragment {

    private View view;
    /**
     * Supplied by setDataParam and used only to build the loading dialog.
     */
    private Context context;
    private RecyclerView rvList;

    private String deviceCode = "";
    private String startTime;
    private String endTime;
    /**
     * Page 1 means the next success replaces the list; each full page received moves it on by one.
     */
    private int page = 1;
    private int size = 10;
    /**
     * init creates only one of these two adapters, depending on the "198" check, and the other
     * stays null.
     */
    private HistoryDataListAdapter dataAdapter;
    private HistoryDataListTestAdapter historyDataListTestAdapter;
    private String type;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frg_histroru_data_list, container, false);
        init();
        return view;
    }

    private void init() {
        LinearLayoutCompat llDataTitle = view.findViewById(R.id.ll_data_title);
        LinearLayoutCompat llDataTitle2 = view.findViewById(R.id.ll_data_title2);

        type=getActivity().getIntent().getStringExtra("type");
        rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        if(!SPUtils.getInstance().getString("userId").equals("198")){
            // Starts empty; its rows arrive only through getHistoryDataListSucess.
            dataAdapter = new HistoryDataListAdapter(R.layout.item_history_data, new ArrayList<>());

            rvList.setAdapter(dataAdapter);
            // 加载更多：page is already the next page after a full one
            dataAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    Map<String, Object> param = new HashMap<>();
                    param.put("deviceCode", deviceCode);
                    param.put("startTime", startTime + " 00:00:00");
                    param.put("endTime", endTime + " 23:59:59");
                    param.put("page", page);
                    param.put("size", size);
                    getCQ8BugList(JSON.toJSONString(param), false);
                }
            });

        }else{
            // "0" shows the first header row and hides the second; any other type does the
            // reverse.
            if (type.equals("0")) {
                llDataTitle.setVisibility(View.VISIBLE);
                llDataTitle2.setVisibility(View.GONE);
            } else {
                llDataTitle.setVisibility(View.GONE);
                llDataTitle2.setVisibility(View.VISIBLE);
            }
            // The ten empty strings only set the row count; the test adapter is given the type
            // after it is attached.
            List list = new ArrayList();
            for (int i = 0; i < 10; i++) {
                list.add("");
            }
            historyDataListTestAdapter = new HistoryDataListTestAdapter(R.layout.item_history_data, list);
            rvList.setAdapter(historyDataListTestAdapter);
            historyDataListTestAdapter.setType(type);
        }
    }

    /**
     * Each call is a fresh search. page goes back to 1, so the success handler replaces the rows
     * instead of appending them. A new LoadingDialog is built from the given context on every call
     * in the non-"198" case.
     */
    public void setDataParam(Context context, String deviceCode, String startTime, String endTime,String type) {
        this.context = context;
        this.deviceCode = deviceCode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type=type;
        if(!SPUtils.getInstance().getString("userId").equals("198")){
            loadingDialog=new LoadingDialog(context);
            page = 1;
            Map<String, Object> param = new HashMap<>();
            param.put("deviceCode", deviceCode);
            param.put("startTime", startTime + " 00:00:00");
            param.put("endTime", endTime + " 23:59:59");
            param.put("page", page);
            param.put("size", size);
            getCQ8BugList(JSON.toJSONString(param), false);
        }

    }


    /**
     * Shows the dialog that setDataParam built, so that method has to run before any request,
     * including load-more. The dialog is dismissed on both success and error.
     */
    private void getCQ8BugList(String param, boolean isRefresh) {
        loadingDialog.show();
        OkGo.<String>post("https://agri-service.example:8084/aReportSituation/getCQ8AppBugList")
                .upJson(param)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        HistoryDataListBean historyDataListBean = JSON.parseObject(response.body(), HistoryDataListBean.class);
                        if (historyDataListBean.getCode() == 200) {
                            getHistoryDataListSucess(historyDataListBean.getData().getBugList());
                        } else {
                            getHistoryDataListFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Re-enables load-more, then replaces the rows on page 1 and appends them on later pages.
     * Fewer than 10 rows, which equals size, end paging; a full page advances page. For example,
     * 10 rows and then 4 rows: page goes from 1 to 2, the load-more request asks for page 2, its 4
     * rows are appended, and loading ends with page still 2.
     */
    private void getHistoryDataListSucess(List<HistoryDataListBean.Data.BugList> data) {
        dataAdapter.getLoadMoreModule().setEnableLoadMore(true);
        if (page == 1) {
            dataAdapter.setList(data);
        } else {
            dataAdapter.addData(data);
        }
        if (data.size() < 10) {
            //不足一页，没有更多数据
            dataAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            page++;
            dataAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * A non-200 code clears the rows by giving the adapter a null list.
     */
    private void getHistoryDataListFail() {
        dataAdapter.setNewInstance(null);
    }

    /**
     * Null until setDataParam runs in the non-"198" case, which is why onDestroy checks for null.
     */
    private LoadingDialog loadingDialog;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing when the fragment is destroyed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
