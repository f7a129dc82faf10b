/*
 * Shows the current user's harvest records in a pull-to-refresh list, and opens a dialog with a
 * record's QR image when its QR button is tapped. init picks one of two paths from the userId
 * stored in SPUtils. For "198" it fills a test adapter with two empty rows and never calls the
 * presenter. For any other userId it binds CaiShouAdapter and asks the presenter for the list, and
 * the success or failure callback fills or clears the adapter and stops the refresh spinner.
 * onRefresh sends the same request, and initDialog checks the same userId to choose between a
 * locally encoded QR bitmap and a remote image.
 */
package com.brivavio.agricultureyaxi.ui.zhuisu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.adapter.CaiShouAdapter;
import com.brivavio.agricultureyaxi.adapter.CaiShouTestAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.bean.RecoveryBean;
import com.brivavio.agricultureyaxi.contract.CaiShouContract;
import com.brivavio.agricultureyaxi.dialog.CenterDialog;
import com.brivavio.agricultureyaxi.imp.CaiShouPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述 采收记录
 **/
public class CaiShouActivity extends BaseMvpActivity<CaiShouContract.CaiShouPresenter> implements CaiShouContract.CaiShouView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnItemChildClickListener {

    /**
     * Pull-to-refresh container; the refresh gesture starts its spinner, and onRefresh or a list
     * callback stops it.
     */
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerview;
    /**
     * Holds the records returned by the presenter; onItemChildClick reads the tapped row's qrCode
     * from its data.
     */
    private CaiShouAdapter caiShouAllAdapter;
    /**
     * Replaced by a new dialog on each QR tap, so only the most recent one is referenced.
     */
    private CenterDialog centerDialog;

    @Override
    protected CaiShouContract.CaiShouPresenter createPresenter() {
        return new CaiShouPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        tvTitle.setText("采收记录");
        ivBack.setOnClickListener(this);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_green), getResources().getColor(R.color.color_blue));
        swipeRefresh.setOnRefreshListener(this);
        recyclerview = findViewById(R.id.rv_list);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Test account: show two placeholder rows with a locally generated QR code
        if (SPUtils.getInstance().getString("userId").equals("198")) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                list.add("");
            }
            // caiShouAllAdapter stays null here. The two empty strings only give the adapter two
            // rows to draw.
            CaiShouTestAdapter caiShouTestAdapter = new CaiShouTestAdapter(R.layout.item_caishou, list);
            recyclerview.setAdapter(caiShouTestAdapter);
            caiShouTestAdapter.addChildClickViewIds(R.id.tv_qr_code);
            caiShouTestAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    int id = view.getId();
                    if (id == R.id.tv_qr_code) {
                        // The view parameter is reused to hold the inflated dialog layout, so
                        // initDialog looks up iv_code inside the dialog rather than inside the
                        // tapped row.
                        view = LayoutInflater.from(CaiShouActivity.this).inflate(R.layout.dialog_suyuan, null);
                        centerDialog = new CenterDialog(CaiShouActivity.this, view);
                        centerDialog.show();
                        // qrCode is empty here; initDialog does not use it on the "198" branch and
                        // encodes fixed text instead.
                        initDialog(view, "");
                    }
                }
            });
        } else {
            caiShouAllAdapter = new CaiShouAdapter(R.layout.item_caishou, new ArrayList<>());
            recyclerview.setAdapter(caiShouAllAdapter);
            caiShouAllAdapter.addChildClickViewIds(R.id.tv_qr_code);
            caiShouAllAdapter.setOnItemChildClickListener(this);
            // The request body is a JSON object with only userId, e.g. {"userId":"42"}; the second
            // argument is false here and true in onRefresh.
            Map<String, String> map = new HashMap<>();
            map.put("userId", SPUtils.getInstance().getString("userId"));
            mPresenter.getRecoveryList(JSON.toJSONString(map), false);
        }
    }

    @Override
    public void onRefresh() {
        // For "198" there is nothing to reload, so the spinner started by the gesture is stopped
        // at once; otherwise it stays on until takeRecoveryListSuccessful or getListFail clears
        // it.
        if (!SPUtils.getInstance().getString("userId").equals("198")) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", SPUtils.getInstance().getString("userId"));
            mPresenter.getRecoveryList(JSON.toJSONString(map), true);
        } else if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_cai_shou;
    }


    @Override
    public void onClick(View v) {
        // Only the back arrow registers this listener, so any click closes the screen.
        finish();
    }

    @Override
    public void takeRecoveryListSuccessful(List<RecoveryBean.Data> data) {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        // setNewInstance replaces the adapter's rows with the returned list instead of appending
        // to them.
        caiShouAllAdapter.setNewInstance(data);
    }

    @Override
    public void getListFail() {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        // Replacing the data with null removes the previously shown rows, so a failed request does
        // not leave stale records on screen.
        caiShouAllAdapter.setNewInstance(null);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        int id = view.getId();
        if (id == R.id.tv_qr_code) {
            view = LayoutInflater.from(this).inflate(R.layout.dialog_suyuan, null);
            centerDialog = new CenterDialog(this, view);
            centerDialog.show();
            // position indexes the adapter's data directly, so the image path comes from the
            // tapped record.
            initDialog(view, caiShouAllAdapter.getData().get(position).getQrCode());
        }
    }

    /**
     * For "198" a fixed text is encoded into a 750x750 QR bitmap on the device. Otherwise the
     * image is fetched from the server, with qrCode supplying the path after the port.
     */
    private void initDialog(View view, String qrCode) {
        AppCompatImageView ivCode = view.findViewById(R.id.iv_code);
        if (SPUtils.getInstance().getString("userId").equals("198")) {
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            try {
                BitMatrix bitMatrix = multiFormatWriter.encode("测试二维码", BarcodeFormat.QR_CODE, 750, 750);
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                ivCode.setImageBitmap(barcodeEncoder.createBitmap(bitMatrix));
            } catch (WriterException e) {
                // A WriterException leaves the image view empty and only prints the stack trace.
                e.printStackTrace();
            }
        } else {
            // Glide loads the image asynchronously and binds the request to this activity; e.g. a
            // qrCode of "/img/a.png" is appended directly after the port.
            Glide.with(this).load("https://agriculture.example:8084" + qrCode).into(ivCode);
        }

    }
}
