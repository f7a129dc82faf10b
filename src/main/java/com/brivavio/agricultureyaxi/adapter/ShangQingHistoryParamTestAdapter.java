/*
 * Binds a list of parameter tiles: each tile gets a name and an icon chosen by layout position and
 * by the type given at construction, a background image chosen by divisibility of the position,
 * and a status marker. setPosition records which position is marked and rebinds every tile, so
 * exactly the matching tile shows the green marker. Position starts at 0, so the first tile is
 * marked until setPosition is called.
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

/**
 * As in the data adapter, the item strings are not read in convert; the tile content comes from
 * the layout position alone.
 */
public class ShangQingHistoryParamTestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    /**
     * Compared with "0" on every bind to choose between the two name and icon tables, so it must
     * not be null.
     */
    private String type;

    public ShangQingHistoryParamTestAdapter(Context context,int layoutResId, @Nullable List<String> data,String type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }

    /**
     * Expects the row layout to contain iv_icon, iv_status, tv_param_name and iv_bg.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        AppCompatImageView imageView = helper.getView(R.id.iv_icon);
        AppCompatImageView iv_status = helper.getView(R.id.iv_status);
        AppCompatTextView textView = helper.getView(R.id.tv_param_name);

        // Sets a first label by position. The type tables below overwrite it for the positions
        // they cover.
        if (helper.getLayoutPosition()==0){
            textView.setText("温度");
        }else if (helper.getLayoutPosition()==1){
            textView.setText("湿度");
        }else if (helper.getLayoutPosition()==2){
            textView.setText("含氧量");
        }else {
            textView.setText("气压");
        }





        // Type "0" maps positions 0 to 5 to three pairs of temperature and humidity names,
        // alternating the two icons. Position 6 maps to "土壤钾含量", 7 to "土壤氮含量", 8 to "土壤磷含量", and 9
        // or higher to "电导率".
        if (type.equals("0")){
            if (helper.getLayoutPosition()==0){
                textView.setText("土壤1温度");
                imageView.setImageResource(R.mipmap.tuwen);
            }else if (helper.getLayoutPosition()==1){
                textView.setText("土壤1湿度");
                imageView.setImageResource(R.mipmap.tushi);
            }else if (helper.getLayoutPosition()==2){
                textView.setText("土壤2温度");
                imageView.setImageResource(R.mipmap.tuwen);
            }else if (helper.getLayoutPosition()==3){
                textView.setText("土壤2湿度");
                imageView.setImageResource(R.mipmap.tushi);
            }else if (helper.getLayoutPosition()==4){
                textView.setText("土壤3温度");
                imageView.setImageResource(R.mipmap.tuwen);
            }else if (helper.getLayoutPosition()==5){
                textView.setText("土壤3湿度");
                imageView.setImageResource(R.mipmap.tushi);
            }else if (helper.getLayoutPosition()==7){
                textView.setText("土壤氮含量");
                imageView.setImageResource(R.mipmap.fengsu);
            }else if (helper.getLayoutPosition()==6){
                textView.setText("土壤钾含量");
                imageView.setImageResource(R.mipmap.jia);
            }else if (helper.getLayoutPosition()==8){
                textView.setText("土壤磷含量");
                imageView.setImageResource(R.mipmap.lin);
            }else {
                textView.setText("电导率");
                imageView.setImageResource(R.mipmap.co2);
            }
        }else {
            // Other types map positions 0 to 9 to one name each. A position above 9 matches no
            // branch, so it keeps the label from the first chain and its icon is left unset.
            if (helper.getLayoutPosition()==0){
                textView.setText("空气温度");
                imageView.setImageResource(R.mipmap.tuwen);
            }else if (helper.getLayoutPosition()==1){
                textView.setText("空气湿度");
                imageView.setImageResource(R.mipmap.tushi);
            }else if (helper.getLayoutPosition()==2){
                textView.setText("风速");
                imageView.setImageResource(R.mipmap.tuwen);
            }else if (helper.getLayoutPosition()==3){
                textView.setText("风向");
                imageView.setImageResource(R.mipmap.tushi);
            }else if (helper.getLayoutPosition()==4){
                textView.setText("大气压力");
                imageView.setImageResource(R.mipmap.tuwen);
            }else if (helper.getLayoutPosition()==5){
                textView.setText("雨量");
                imageView.setImageResource(R.mipmap.tushi);
            }else if (helper.getLayoutPosition()==6){
                textView.setText("二氧化碳");
                imageView.setImageResource(R.mipmap.tuwen);
            }else if (helper.getLayoutPosition()==7){
                textView.setText("日照时数");
                imageView.setImageResource(R.mipmap.tushi);
            }else if (helper.getLayoutPosition()==8){
                textView.setText("PM2.5");
                imageView.setImageResource(R.mipmap.fengsu);
            }else if (helper.getLayoutPosition()==9){
                textView.setText("PM10");
                imageView.setImageResource(R.mipmap.qiya);
            }

        }





        // The first test that matches wins, so even positions always take param2. For example, 3
        // and 9 give param3, 5 gives param4, 7 gives param1, and 1 gives param8.
        AppCompatImageView iv_bg = helper.getView(R.id.iv_bg);
        if (helper.getLayoutPosition()%2==0){
            iv_bg.setBackgroundResource(R.mipmap.param2);
        }else if (helper.getLayoutPosition()%3==0){
            iv_bg.setBackgroundResource(R.mipmap.param3);
        }else if (helper.getLayoutPosition()%5==0){
            iv_bg.setBackgroundResource(R.mipmap.param4);
        }else if (helper.getLayoutPosition()%7==0){
            iv_bg.setBackgroundResource(R.mipmap.param1);
        }else if (helper.getLayoutPosition()%8==0){
            iv_bg.setBackgroundResource(R.mipmap.param5);
        }else {
            iv_bg.setBackgroundResource(R.mipmap.param8);
        }

        // Green marker for the tile whose position equals the stored position; every other tile
        // gets the grey outlined marker.
        if (position == helper.getLayoutPosition()){
            iv_status.setBackgroundResource(R.drawable.shape_green_corner5);
        }else {
            iv_status.setBackgroundResource(R.drawable.shape_grey_corner5_strok);
        }
    }
    /**
     * The marked tile's position. It is an int field with a default of 0 until setPosition changes
     * it.
     */
    private int position;

    //刷新
    public void setPosition(int position) {
        // A full rebind is needed because both the newly marked tile and the previously marked one
        // must redraw their markers.
        this.position = position;
        notifyDataSetChanged();
    }


}
