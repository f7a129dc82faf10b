/*
 * Shows device labels chosen by row position rather than by the string items, and highlights one
 * selected row. setPosition records the selected index and rebinds all rows. convert gives that
 * row a green background with light text, and every other row white with dark text.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.graphics.Color;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;

import java.util.List;

public class PestMangeTestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PestMangeTestAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Selected index; it defaults to 0, so the first row starts highlighted.
     */
    private int position;

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        AppCompatTextView tv_device = helper.getView(R.id.tv_device);
        // Labels depend only on layout position: rows 0 to 4 read device 1 to 5, and every later
        // row reads device 6, e.g. position 7.
        if (helper.getLayoutPosition()==0){
            tv_device.setText("虫情设备1");
        }else if (helper.getLayoutPosition()==1){
            tv_device.setText("虫情设备2");
        }else if (helper.getLayoutPosition()==2){
            tv_device.setText("虫情设备3");
        }else if (helper.getLayoutPosition()==3){
            tv_device.setText("虫情设备4");
        }else if (helper.getLayoutPosition()==4){
            tv_device.setText("虫情设备5");
        }else {
            tv_device.setText("虫情设备6");
        }

        if (position == helper.getLayoutPosition()){
            tv_device.setBackgroundResource(R.drawable.shape_green_corner5);
            tv_device.setTextColor(Color.parseColor("#F2F2F2"));
        }else {
            tv_device.setBackgroundResource(R.drawable.shape_white_corner5);
            tv_device.setTextColor(Color.parseColor("#333333"));
        }
    }

    public void setPosition(int position){
        this.position = position;
        notifyDataSetChanged();
    }
}
