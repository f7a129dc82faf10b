/*
 * Shows parameter tiles for two device kinds, chosen by the type given to the constructor. The
 * name and icon of each tile come from fixed tables indexed by row position, and the String item
 * is not read. Background choice and the selection marker follow the same position rules as
 * HistoryParamAdapter. setPosition moves the green marker and rebinds every row.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;

import java.util.List;

public class HistoryParamTestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int position;
    private Context context;
    /**
     * Set only in the constructor and compared with "0" on every bind, so it must be non-null for
     * the adapter's lifetime.
     */
    private String type;

    public HistoryParamTestAdapter(Context context,int layoutResId, @Nullable List<String> data,String type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        AppCompatImageView ivIcon = holder.getView(R.id.iv_icon);
        AppCompatImageView iv_status = holder.getView(R.id.iv_status);
        AppCompatTextView tv_param_name = holder.getView(R.id.tv_param_name);
        // This first label is a fallback that the type branch below usually overwrites. In mode
        // "0" every position is overwritten. In the other mode only positions 0–9 are. For
        // example, position 12 outside mode "0" keeps the fallback label of the last branch here,
        // and its icon is not set by this method.
        if(holder.getLayoutPosition()==0){
            tv_param_name.setText("温度");
        }else     if(holder.getLayoutPosition()==1){
            tv_param_name.setText("湿度");
        }else     if(holder.getLayoutPosition()==2){
            tv_param_name.setText("含氧量");
        }else     {
            tv_param_name.setText("气压");
        }

        if(type.equals("0")){
              // Mode "0" names six tiles. Every position from 5 upward takes the last label and
              // the co2 icon.
              if(holder.getLayoutPosition()==0){
                  tv_param_name.setText("土壤温度");
                  ivIcon.setImageResource(R.mipmap.tuwen);
              }else     if(holder.getLayoutPosition()==1){
                  tv_param_name.setText("土壤湿度");
                  ivIcon.setImageResource(R.mipmap.tushi);
              }else     if(holder.getLayoutPosition()==2){
                  tv_param_name.setText("土壤钾含量");
                  ivIcon.setImageResource(R.mipmap.jia);
              }else     if(holder.getLayoutPosition()==3){
                  tv_param_name.setText("土壤磷含量");
                  ivIcon.setImageResource(R.mipmap.lin);
              }else     if(holder.getLayoutPosition()==4){
                  tv_param_name.setText("雨量");
                  ivIcon.setImageResource(R.mipmap.jiangyu);
              }else     {
                  tv_param_name.setText("二氧化碳");
                  ivIcon.setImageResource(R.mipmap.co2);
              }
        }else {
            // The other mode names ten tiles: temperature and humidity pairs for three soil
            // probes, then air temperature and humidity, then two more readings. The temperature
            // and humidity icons are reused for each pair.
            if(holder.getLayoutPosition()==0){
                tv_param_name.setText("土壤1温度");
                ivIcon.setImageResource(R.mipmap.tuwen);
            }else     if(holder.getLayoutPosition()==1){
                tv_param_name.setText("土壤1湿度");
                ivIcon.setImageResource(R.mipmap.tushi);
            }else     if(holder.getLayoutPosition()==2){
                tv_param_name.setText("土壤2温度");
                ivIcon.setImageResource(R.mipmap.tuwen);
            }else     if(holder.getLayoutPosition()==3){
                tv_param_name.setText("土壤2湿度");
                ivIcon.setImageResource(R.mipmap.tushi);
            }else     if(holder.getLayoutPosition()==4){
                tv_param_name.setText("土壤3温度");
                ivIcon.setImageResource(R.mipmap.tuwen);
            }else     if(holder.getLayoutPosition()==5){
                tv_param_name.setText("土壤3湿度");
                ivIcon.setImageResource(R.mipmap.tushi);
            }else     if(holder.getLayoutPosition()==6){
                tv_param_name.setText("空气温度");
                ivIcon.setImageResource(R.mipmap.tuwen);
            }else     if(holder.getLayoutPosition()==7){
                tv_param_name.setText("空气湿度");
                ivIcon.setImageResource(R.mipmap.tushi);
            }else     if(holder.getLayoutPosition()==8){
                tv_param_name.setText("电导率");
                ivIcon.setImageResource(R.mipmap.fengsu);
            }else     if(holder.getLayoutPosition()==9) {
                tv_param_name.setText("日照时数");
                ivIcon.setImageResource(R.mipmap.qiya);
            }

        }

        // Same first-matching-divisor rule as in convert of HistoryParamAdapter. For example, 6
        // gives param2, 3 gives param3, 5 gives param4 and 1 gives param8.
        AppCompatImageView iv_bg = holder.getView(R.id.iv_bg);
        if (holder.getLayoutPosition() % 2 == 0) {
            iv_bg.setBackgroundResource(R.mipmap.param2);
        } else if ((holder.getLayoutPosition()) % 3 == 0) {
            iv_bg.setBackgroundResource(R.mipmap.param3);

        }else if ((holder.getLayoutPosition()) % 5 == 0) {
            iv_bg.setBackgroundResource(R.mipmap.param4);
        }else if ((holder.getLayoutPosition()) % 7== 0) {
            iv_bg.setBackgroundResource(R.mipmap.param1);
        }else if ((holder.getLayoutPosition()) % 8 == 0) {
            iv_bg.setBackgroundResource(R.mipmap.param5);
        }  else {
            iv_bg.setBackgroundResource(R.mipmap.param8);
        }


        // position is never initialized, so it starts at 0 and the first tile is marked selected
        // until setPosition is called.
        if(position==holder.getLayoutPosition()){
            iv_status.setBackgroundResource(R.drawable.shape_green_corner5);
        }else {
            iv_status.setBackgroundResource(R.drawable.shape_grey_corner5_strok);
        }
    }

    /**
     * notifyDataSetChanged rebinds every tile so the old selection loses its green marker.
     */
    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }
}
