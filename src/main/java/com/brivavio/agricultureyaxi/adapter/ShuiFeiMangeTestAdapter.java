/*
 * Shows placeholder device rows whose name, install text and online status come from the row's
 * layout position and a type string, while the String items only decide how many rows there are.
 * type starts as the empty string, so until setType runs, positions 0 to 3 use the default naming
 * branch. setType stores the new type and calls notifyDataSetChanged, which makes every visible
 * row bind again with the new naming. Only positions 0 to 5 are written; later rows keep their
 * existing view contents.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;

import java.util.List;

public class ShuiFeiMangeTestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * This is the same list reference handed to the superclass, so its size matches the row count
     * the adapter reports.
     */
    private List<String> list;
    private String type = "";
    private int testLength = 0;

    public ShuiFeiMangeTestAdapter(int res, List<String> list) {
        super(res, list);
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        LinearLayoutCompat rl_history = helper.getView(R.id.rl_history);
        rl_history.setVisibility(View.GONE);

        AppCompatTextView tv_status = helper.getView(R.id.tv_status);
        View mView = helper.getView(R.id.view);
        int length = list.size();

        // Each position from 0 to 5 sets the same online label, colour and drawable, and only the
        // name and install text differ between positions.
        if (helper.getLayoutPosition()  == 0) {
            // "4" and "5" choose their own name sets; any other value, including the initial empty
            // string, falls to the default names.
            if (type.equals("4")){
                helper.setText(R.id.tv_name, "首部设备1");
            }else if (type.equals("5")){
                helper.setText(R.id.tv_name, "水肥设备1");
            }else {
                helper.setText(R.id.tv_name, "灌溉区域1");
            }

            helper.setText(R.id.tv_time, "安装时间：2023-09-07");
            tv_status.setText("在线");
            tv_status.setTextColor(Color.parseColor("#32B692"));
            mView.setBackgroundResource(R.drawable.shape_green_corner5);
        } else if (helper.getLayoutPosition() == 1) {
            if (type.equals("4")){
                helper.setText(R.id.tv_name, "首部设备2");
            }else if (type.equals("5")){
                helper.setText(R.id.tv_name, "水肥设备2");
            }else {
                helper.setText(R.id.tv_name, "灌溉区域2");
            }

            helper.setText(R.id.tv_time, "安装时间：2023-09-08");
            tv_status.setText("在线");
            tv_status.setTextColor(Color.parseColor("#32B692"));
            mView.setBackgroundResource(R.drawable.shape_green_corner5);
        } else if (helper.getLayoutPosition() == 2) {
            if (type.equals("4")){
                helper.setText(R.id.tv_name, "首部设备3");
            }else if (type.equals("5")){
                helper.setText(R.id.tv_name, "水肥设备3");
            }else {
                helper.setText(R.id.tv_name, "灌溉区域3");
            }

            helper.setText(R.id.tv_time, "安装时间：2023-09-08");
            tv_status.setText("在线");
            tv_status.setTextColor(Color.parseColor("#32B692"));
            mView.setBackgroundResource(R.drawable.shape_green_corner5);
        } else if (helper.getLayoutPosition() == 3) {
            if (type.equals("4")){
                helper.setText(R.id.tv_name, "首部设备4");
            }else if (type.equals("5")){
                helper.setText(R.id.tv_name, "水肥设备4");
            }else {
                helper.setText(R.id.tv_name, "灌溉区域4");
            }

            helper.setText(R.id.tv_time, "安装时间：2023-09-08");
            tv_status.setText("在线");
            tv_status.setTextColor(Color.parseColor("#32B692"));
            mView.setBackgroundResource(R.drawable.shape_green_corner5);
        } else if (helper.getLayoutPosition() == 4) {
            // At position 4, only "4" and "6" write a name. With "5" or any other type, tv_name
            // keeps what the view already showed, either the layout text or a recycled row's name.
            if (type.equals("4")){
                helper.setText(R.id.tv_name, "首部设备5");
            }else if (type.equals("6")){
                helper.setText(R.id.tv_name, "灌溉区域5");
            }


            helper.setText(R.id.tv_time, "安装时间：2023-09-08");
            tv_status.setText("在线");
            tv_status.setTextColor(Color.parseColor("#32B692"));
            mView.setBackgroundResource(R.drawable.shape_green_corner5);
        }else if (helper.getLayoutPosition() == 5) {
            // At position 5, only type "6" writes a name; the install text and status are written
            // for every type.
            if (type.equals("6")){
                helper.setText(R.id.tv_name, "灌溉区域6");
            }
            helper.setText(R.id.tv_time, "安装时间：2023-09-08");
            tv_status.setText("在线");
            tv_status.setTextColor(Color.parseColor("#32B692"));
            mView.setBackgroundResource(R.drawable.shape_green_corner5);
        }

    }

    /**
     * Stores the new type and length, then asks for a full rebind so rows already on screen pick
     * up the new names. Call it from the UI thread, as with any RecyclerView adapter notification.
     */
    public void setType(String type ,int length){
        this.type = type;
        this.testLength = length;
        notifyDataSetChanged();
    }

}
