/*
 * Shows the signed-in user's land blocks as a horizontal list and their harvest records below it;
 * both lists are fetched through the presenter with a JSON body holding the userId read from
 * SPUtils. Tapping a block fills the detail panel and stores the block's id, area and position in
 * fields that the manage and delete actions read later. Each harvest row opens a dialog with a QR
 * image. For userId 198 the row list is two empty strings and the code is drawn locally; for any
 * other user the rows come from getRecoveryList and the image is loaded by URL. Deletion goes
 * through a confirm dialog whose buttons share this activity's onClick; success, and an EventBus
 * event keyed refresh_zhui_su_list, both reload the land list.
 */
package com.brivavio.agricultureyaxi.ui.zhuisu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.adapter.CaiShouAdapter;
import com.brivavio.agricultureyaxi.adapter.CaiShouTestAdapter;
import com.brivavio.agricultureyaxi.adapter.LandAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.bean.EventMessage;
import com.brivavio.agricultureyaxi.bean.LandBean;
import com.brivavio.agricultureyaxi.bean.RecoveryBean;
import com.brivavio.agricultureyaxi.dialog.CenterDialog;
import com.brivavio.agricultureyaxi.imp.QualityTraceabilityPresenter;
import com.brivavio.newagriculture.contract.QualityTraceabilityContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QualityTraceabilityActivity extends BaseMvpActivity<QualityTraceabilityContract.QualityTraceabilityPresenter> implements QualityTraceabilityContract.QualityTraceabilityView, View.OnClickListener {
    private RecyclerView rvLandList;
    private LandAdapter landAdapter;
    private AppCompatImageView ivYijiagong, ivWeijiagong;
    private RelativeLayout ivKc;
    private AppCompatTextView tvMore, tvNameFramer, tvManage, tvDelete;
    private LinearLayoutCompat llPlantInfo;
    private AppCompatTextView tvPlantName, tvPlantArea, tvZaizhongTime, tvCaishouTime;
    private AppCompatImageView ivDefualtLand;
    private AppCompatTextView ivAddLand;
    private RecyclerView rvCaishouList;
    private CaiShouAdapter caiShouAdapter;
    /**
     * Id and area of the last tapped block, turned into strings with + "". They stay empty until a
     * block is tapped and are passed as they are to LandManageActivity and deleteLandBlock.
     */
    private String landBlockById = "", landBlockArea = "";
    /**
     * Adapter index of the last tapped block, -1 until a block is tapped; the manage action uses
     * it to read the block's item.
     */
    private int selLandPosition = -1;
    /**
     * Replaced on every QR tap, so only the most recently opened QR dialog is referenced.
     */
    private CenterDialog centerDialog;
    /**
     * Set each time the delete dialog opens; cancel, deleteSuccessful and deleteFail all dismiss
     * whichever instance it holds, so those paths assume the dialog was opened first.
     */
    private CenterDialog deleteDialog;

    @Override
    protected QualityTraceabilityContract.QualityTraceabilityPresenter createPresenter() {
        return new QualityTraceabilityPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_quality_traceability;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Paired with the isRegistered check and unregister in onDestroy.
        EventBus.getDefault().register(this);
        initTitle();
        rvLandList = findViewById(R.id.rv_land_list);
        rvCaishouList = findViewById(R.id.rv_caishou_list);
        ivYijiagong = findViewById(R.id.iv_yijiagong);
        ivWeijiagong = findViewById(R.id.iv_weijiagong);
        ivKc = findViewById(R.id.iv_kc);
        tvMore = findViewById(R.id.tv_more);
        llPlantInfo = findViewById(R.id.ll_plant_info);
        tvNameFramer = findViewById(R.id.tv_name_framer);
        tvPlantName = findViewById(R.id.tv_plant_name);
        tvPlantArea = findViewById(R.id.tv_plant_area);
        tvZaizhongTime = findViewById(R.id.tv_zaizhong_time);
        tvCaishouTime = findViewById(R.id.tv_caishou_time);
        tvManage = findViewById(R.id.tv_manage);
        tvDelete = findViewById(R.id.tv_delete);
        ivDefualtLand = findViewById(R.id.iv_defualt_land);
        ivAddLand = findViewById(R.id.iv_add_land);
        ivDefualtLand.setOnClickListener(this);
        ivAddLand.setOnClickListener(this);
        tvManage.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        ivYijiagong.setOnClickListener(this);
        ivWeijiagong.setOnClickListener(this);
        ivKc.setOnClickListener(this);
        llPlantInfo.setOnClickListener(this);
        ivKc.setOnClickListener(this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // Land blocks scroll sideways, one item per block.
        llm.setOrientation(RecyclerView.HORIZONTAL);
        rvLandList.setLayoutManager(llm);
        landAdapter = new LandAdapter(R.layout.item_land, new ArrayList<>());
        rvLandList.setAdapter(landAdapter);
        landAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter is told the tapped position before the panel is filled. Each text
                // comes straight from the tapped item, and a placeholder string replaces an empty
                // seed name, harvest time or plant time.
                landAdapter.setPosition(position);
                llPlantInfo.setVisibility(View.VISIBLE);
                tvNameFramer.setText(landAdapter.getData().get(position).getLandBlockName());
                if (!TextUtils.isEmpty(landAdapter.getData().get(position).getSeedName())) {
                    tvPlantName.setText(landAdapter.getData().get(position).getSeedName());
                } else {
                    tvPlantName.setText("暂无");
                }
                if (!TextUtils.isEmpty(landAdapter.getData().get(position).getRecoveryTime())) {
                    tvCaishouTime.setText(landAdapter.getData().get(position).getRecoveryTime());
                } else {
                    tvCaishouTime.setText("暂无时间");
                }
                if (!TextUtils.isEmpty(landAdapter.getData().get(position).getPlantTime())) {
                    tvZaizhongTime.setText(landAdapter.getData().get(position).getPlantTime());
                } else {
                    tvZaizhongTime.setText("暂无时间");
                }
                // Concatenating with "" turns the area into text; for example, an area of 12.5 is
                // shown as "12.5".
                tvPlantArea.setText(landAdapter.getData().get(position).getLandBlockArea() + "");
                // The add-land button in the panel appears only once a block is chosen;
                // deleteSuccessful hides it again.
                ivAddLand.setVisibility(View.VISIBLE);
                // These three fields are what tv_manage and tv_queren_dialog later read, so they
                // must be set together on every tap.
                landBlockById = landAdapter.getData().get(position).getId() + "";
                landBlockArea = landAdapter.getData().get(position).getLandBlockArea() + "";
                selLandPosition = position;
            }
        });
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPUtils.getInstance().getString("userId"));
        // Initial land request; its result arrives in getLandListSuccessful or getLandListFail.
        mPresenter.getLandBlockList(JSON.toJSONString(params));
        rvCaishouList.setLayoutManager(new LinearLayoutManager(this));
        // Test account: show two placeholder harvest entries instead of loading them
        if (SPUtils.getInstance().getString("userId").equals("198")) {
            List<String> datas = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                datas.add("");
            }
            // This adapter is local, so caiShouAdapter stays unassigned on this path.
            CaiShouTestAdapter caiShouTestAdapter = new CaiShouTestAdapter(R.layout.item_caishou, datas);
            rvCaishouList.setAdapter(caiShouTestAdapter);
            // Only tv_qr_code is registered as a child click id, so it is the only child view
            // whose clicks reach the listener below.
            caiShouTestAdapter.addChildClickViewIds(R.id.tv_qr_code);
            caiShouTestAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.tv_qr_code) {
                        View dialogView = LayoutInflater.from(QualityTraceabilityActivity.this).inflate(R.layout.dialog_suyuan, null);
                        centerDialog = new CenterDialog(QualityTraceabilityActivity.this, dialogView);
                        centerDialog.show();
                        // The dialog is shown before its image is set. An empty qrCode is passed
                        // because initDialog ignores it for this same userId and encodes fixed
                        // text instead.
                        initDialog(dialogView, "");
                    }
                }
            });
        } else {
            caiShouAdapter = new CaiShouAdapter(R.layout.item_caishou, new ArrayList<>());
            rvCaishouList.setAdapter(caiShouAdapter);
            caiShouAdapter.addChildClickViewIds(R.id.tv_qr_code);
            caiShouAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.tv_qr_code) {
                        View dialogView = LayoutInflater.from(QualityTraceabilityActivity.this).inflate(R.layout.dialog_suyuan, null);
                        centerDialog = new CenterDialog(QualityTraceabilityActivity.this, dialogView);
                        centerDialog.show();
                        // The row's qrCode string is appended to a fixed host prefix inside
                        // initDialog.
                        String qrCode = caiShouAdapter.getData().get(position).getQrCode();
                        initDialog(dialogView, qrCode);
                    }
                }
            });
            Map<String, Object> params1 = new HashMap<>();
            params1.put("userId", SPUtils.getInstance().getString("userId"));
            // The harvest list is requested only on this path; the other path keeps its two
            // placeholder rows.
            mPresenter.getRecoveryList(JSON.toJSONString(params1));
        }
    }

    /**
     * Delivered on the main thread. Only the refresh_zhui_su_list key triggers a land reload; any
     * other key is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(EventMessage eventMessage) {
        if (eventMessage.getEventKey().equals("refresh_zhui_su_list")) {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", SPUtils.getInstance().getString("userId"));
            mPresenter.getLandBlockList(JSON.toJSONString(params));
        }
    }

    /**
     * Fills the dialog's iv_code image. For userId 198, ZXing encodes a fixed text as a 750×750 QR
     * bit matrix and BarcodeEncoder turns it into a bitmap. Otherwise Glide loads the image from
     * the host prefix plus qrCode. An encoding failure only prints the stack trace and leaves the
     * image empty.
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
                e.printStackTrace();
            }
        } else {
            Glide.with(QualityTraceabilityActivity.this).load("https://trace.example:8084" + qrCode).into(ivCode);
        }
    }

    private void initTitle() {
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        // The back button is handled by the iv_back case in onClick, which finishes the activity.
        ivBack.setOnClickListener(this);
        tvTitle.setText("质量追溯");
    }

    @Override
    public void onClick(View view) {
        // Handles both the page's buttons and the delete dialog's cancel and confirm buttons,
        // since initDeleteDialog binds those to this same listener. The empty-block image and the
        // add-land button fall through to the same case and open CreateLandActivity.
        switch (view.getId()) {
            case R.id.iv_defualt_land:
            case R.id.iv_add_land:
                startActivity(new Intent(this, CreateLandActivity.class));
                break;
            case R.id.tv_manage:
                // The button sits in the detail panel, which shows only after a block is tapped.
                startActivity(new Intent(this, LandManageActivity.class)
                        .putExtra("landBlockById", landBlockById)
                        .putExtra("landBlockArea", landBlockArea)
                        .putExtra("landData", landAdapter.getData().get(selLandPosition)));
                break;
            case R.id.tv_more:
                startActivity(new Intent(this, CaiShouActivity.class));
                break;
            case R.id.tv_delete:
                // A new dialog view is inflated on every delete tap, and initDeleteDialog wires
                // its buttons back to this method.
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_delete, null);
                deleteDialog = new CenterDialog(QualityTraceabilityActivity.this, dialogView);
                deleteDialog.show();
                initDeleteDialog(dialogView);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_kc:
                startActivity(new Intent(this, KuCunActivity.class));
                break;
            case R.id.iv_weijiagong:
                // iv_weijiagong sends type "0" and iv_yijiagong sends type "1"; both open the same
                // MachineActivity.
                startActivity(new Intent(this, MachineActivity.class).putExtra("type", "0"));
                break;
            case R.id.iv_yijiagong:
                startActivity(new Intent(this, MachineActivity.class).putExtra("type", "1"));
                break;
            case R.id.tv_cancle:
                deleteDialog.dismiss();
                break;
            case R.id.tv_queren_dialog:
                // Deletes the block whose id was stored on the last tap. The dialog stays open
                // until deleteSuccessful or deleteFail dismisses it.
                mPresenter.deleteLandBlock(landBlockById);
                break;
        }
    }

    private void initDeleteDialog(View view) {
        AppCompatTextView tvCancle = view.findViewById(R.id.tv_cancle);
        AppCompatTextView tvQuerenDialog = view.findViewById(R.id.tv_queren_dialog);
        tvCancle.setOnClickListener(this);
        tvQuerenDialog.setOnClickListener(this);
    }

    /*地块列表*/
    @Override
    public void getLandListSuccessful(List<LandBean.Data> data) {
        // setNewInstance replaces the whole list, so a reload after a delete or refresh event does
        // not append to the old data.
        landAdapter.setNewInstance(data);
    }

    @Override
    public void getLandListFail() {
        // A failed load empties the list instead of keeping the previous blocks.
        landAdapter.setNewInstance(null);
    }

    /*采收列表*/
    @Override
    public void takeRecoveryListSuccessful(List<RecoveryBean.Data> data) {
        // Only the first two records are shown. For example, five records give indices 0 and 1,
        // while a list of one or two is passed unchanged. subList returns a view backed by the
        // incoming list.
        List<RecoveryBean.Data> limitedData = data.size() > 2 ? data.subList(0, 2) : data;
        caiShouAdapter.setNewInstance(limitedData);
    }

    @Override
    public void getRecoveryListFail() {
        // A failed harvest load empties the list.
        caiShouAdapter.setNewInstance(null);
    }

    /*删除地块*/
    @Override
    public void deleteSuccessful() {
        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPUtils.getInstance().getString("userId"));
        // Reloads the blocks so the removed one drops out of the horizontal list.
        mPresenter.getLandBlockList(JSON.toJSONString(params));
        // The panel and its add button are hidden because the block they showed no longer exists.
        llPlantInfo.setVisibility(View.GONE);
        ivAddLand.setVisibility(View.GONE);
        deleteDialog.dismiss();
    }

    @Override
    public void deleteFail() {
        deleteDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps unregister from running when the activity is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
