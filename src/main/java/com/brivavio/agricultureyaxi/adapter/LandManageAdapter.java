/*
 * Binds one land-management record per row into a card whose three field blocks, extra line and
 * picture grid are shown or hidden according to the record's type code. Each bind resets the card
 * to a base layout, lets one type branch fill and reveal the fields that kind of record uses, then
 * sets the responsible person. Comma-separated picture paths from the record go to a nested
 * three-column grid. Tapping a picture in that grid opens a full-image viewer.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.LandDetailBean;
import com.brivavio.agricultureyaxi.ui.pest.BrowseImgActivity;

import java.util.ArrayList;
import java.util.List;

public class LandManageAdapter extends BaseQuickAdapter<LandDetailBean.Data.Objects, BaseViewHolder> {
    /**
     * Used to build the nested grid's layout manager and adapter, and to start the image viewer
     * when a picture is tapped.
     */
    private Context context;

    public LandManageAdapter(Context context, int layoutResId, @Nullable List<LandDetailBean.Data.Objects> data) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, LandDetailBean.Data.Objects item) {
        LinearLayoutCompat llOne = helper.getView(R.id.ll_one);
        LinearLayoutCompat llTwo = helper.getView(R.id.ll_two);
        LinearLayoutCompat llThree = helper.getView(R.id.ll_three);
        AppCompatTextView tv_name5 = helper.getView(R.id.tv_name5);
        AppCompatTextView tv_name1 = helper.getView(R.id.tv_name1);
        AppCompatTextView tv_name2 = helper.getView(R.id.tv_name2);
        AppCompatTextView tv_name3 = helper.getView(R.id.tv_name3);
        AppCompatTextView tv_name4 = helper.getView(R.id.tv_name4);
        // Rows are recycled, so every bind first returns the card to a base state: first block
        // shown, second and third blocks and the extra line hidden. A type branch then reveals
        // only what it fills. Without this reset, a row could keep fields left over from the
        // record it showed before.
        llOne.setVisibility(View.VISIBLE);
        llTwo.setVisibility(View.GONE);
        llThree.setVisibility(View.GONE);
        tv_name5.setVisibility(View.GONE);
        // Type codes 1 to 7 pick the record kind. Each branch sets the kind label and the time
        // line, then writes only to the blocks it makes visible. Planting (1) and watering (2) use
        // just the extra line.
        if (item.getType() == 1) {
            //栽种
            helper.setText(R.id.tv_type_plant, "栽种");
            helper.setText(R.id.tv_time, "栽种时间：" + item.getPlantTime());
            tv_name5.setVisibility(View.VISIBLE);
            // The int cast drops any fraction, so an area of 12.8 shows as 12. The amount and
            // yield lines below use the same cast.
            tv_name5.setText("种植面积（亩）：" + (int) item.getPlantArea());
        } else if (item.getType() == 2) {
            //浇水
            helper.setText(R.id.tv_type_plant, "浇水");
            helper.setText(R.id.tv_time, "浇水时间：" + item.getIrrigationTime());
            tv_name5.setVisibility(View.VISIBLE);
            tv_name5.setText("浇水方式：" + item.getIrrigationType());
        } else if (item.getType() == 3) {
            //施肥
            helper.setText(R.id.tv_type_plant, "施肥");
            helper.setText(R.id.tv_time, "施肥时间：" + item.getIrrigationTime());
            llTwo.setVisibility(View.VISIBLE);
            llThree.setVisibility(View.VISIBLE);
            tv_name1.setText("肥料名称：" + item.getName());
            tv_name2.setText("肥料厂家：" + item.getManufacturer());
            tv_name3.setText("肥料方式：" + item.getFertilizerType());
            tv_name4.setText("肥料数量（公斤/亩）：" + (int) item.getNumber());
        } else if (item.getType() == 4) {
            // A disease record (type 4) opens both blocks and the extra line, filling all five
            // fields, like a pest record (type 5).
            helper.setText(R.id.tv_type_plant, "病害");
            llTwo.setVisibility(View.VISIBLE);
            llThree.setVisibility(View.VISIBLE);
            tv_name5.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_time, "用药时间：" + item.getMedicationTime());
            tv_name1.setText("病害名称：" + item.getName());
            tv_name2.setText("用药品种：" + item.getDrugVariety());
            tv_name3.setText("生产厂家：" + item.getManufacturer());
            tv_name4.setText("用药方式：" + item.getMedicationType());
            tv_name5.setText("使用量（克/亩）：" + item.getMedicationAmount());
        } else if (item.getType() == 5) {
            //虫害
            helper.setText(R.id.tv_type_plant, "虫害");
            helper.setText(R.id.tv_time, "用药时间：" + item.getMedicationTime());
            llTwo.setVisibility(View.VISIBLE);
            llThree.setVisibility(View.VISIBLE);
            tv_name5.setVisibility(View.VISIBLE);
            tv_name1.setText("虫害名称：" + item.getInsectPestName());
            tv_name2.setText("用药品种：" + item.getDrugVariety());
            tv_name3.setText("生产厂家：" + item.getManufacturer());
            tv_name4.setText("用药方式：" + item.getMedicationType());
            tv_name5.setText("使用量（克/亩）：" + item.getMedicationAmount());
        } else if (item.getType() == 6) {
            //草害
            helper.setText(R.id.tv_type_plant, "草害");
            helper.setText(R.id.tv_time, "除草时间：" + item.getWeedTime());
            llTwo.setVisibility(View.VISIBLE);
            llThree.setVisibility(View.VISIBLE);
            tv_name1.setText("除草类型：" + item.getWeedType());
            tv_name2.setText("除草剂：" + item.getWeedName());
            tv_name3.setText("生产厂家：" + item.getManufacturer());
            tv_name4.setText("使用量（克/亩）：" + item.getWeedAmount());
        } else if (item.getType() == 7) {
            //采收
            helper.setText(R.id.tv_type_plant, "采收");
            // A harvest record shows the second block and the extra line but leaves the third
            // block hidden, so only the first two fields and the extra line carry text.
            helper.setText(R.id.tv_time, "采收时间：" + item.getRecoveryTime());
            llTwo.setVisibility(View.VISIBLE);
            tv_name5.setVisibility(View.VISIBLE);
            tv_name1.setText("鲜活预估亩产：" + (int) item.getEstimateYield());
            tv_name2.setText("成本（元/亩）：" + item.getCost());
            tv_name5.setText("实际总产（公斤）：" + (int) item.getActualYield());
        } else {
            helper.setText(R.id.tv_type_plant, "");
        }
        helper.setText(R.id.tv_fuzeren, "负责人：" + item.getPersonInCharge());

        // The picture field holds one path or several joined by commas. "a.jpg,b.jpg" becomes two
        // entries, while a value without a comma is added whole.
        List<String> pathList = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getPicture())) {
            if (item.getPicture().contains(",")) {
                // String.split drops trailing empty strings, so "a.jpg," yields a single entry.
                String[] split = item.getPicture().split(",");
                for (int i = 0; i < split.length; i++) {
                    pathList.add(split[i]);
                }
            } else {
                pathList.add(item.getPicture());
            }

            // Every bind gives the grid a fresh three-column layout and a new PicAdapter built
            // over this record's own path list.
            RecyclerView rv_pic = helper.getView(R.id.rv_pic);
            rv_pic.setLayoutManager(new GridLayoutManager(context, 3));
            PicAdapter picAdapter = new PicAdapter(context, R.layout.item_picture, pathList);
            rv_pic.setAdapter(picAdapter);
            picAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The listener captures this bind's pathList. A tap at position 1 of
                    // "a.jpg,b.jpg" opens BrowseImgActivity with the extra "path" set to the fixed
                    // image host followed by "b.jpg".
                    context.startActivity(new Intent(context, BrowseImgActivity.class).putExtra("path", "https://images.example:8084" + pathList.get(position)));
                }
            });
        } else {
            // A record without pictures empties the grid a recycled row may still show.
            ((RecyclerView) helper.getView(R.id.rv_pic)).setAdapter(null);
        }
    }
}
