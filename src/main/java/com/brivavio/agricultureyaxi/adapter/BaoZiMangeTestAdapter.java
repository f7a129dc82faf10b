/*
 * Shows a fixed set of spore-device chips built from placeholder String items, using the same
 * highlight logic as BaoZiMangeAdapter. The String values are never read, and the row text is
 * chosen by layout position. The index stored by setPosition decides which row gets the green
 * style, and every other row stays white.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;

import java.util.List;

//孢子管理
public class BaoZiMangeTestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private  int position;

    public BaoZiMangeTestAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String bean) {

        AppCompatTextView tv_device = holder.getView(R.id.tv_device);
        // All four branches set the same label, so every row shows identical text whatever its
        // position.
        if (holder.getLayoutPosition() ==0) {
            tv_device.setText("孢子设备");

        } else if (holder.getLayoutPosition() ==1) {
            tv_device.setText("孢子设备");
        }
        else if (holder.getLayoutPosition() ==2) {
            tv_device.setText("孢子设备");
        }
        else {
            tv_device.setText("孢子设备");
        }
        // Selection is matched by layout position. For example, after setPosition(2) only the
        // third row gets the green background and light text, and the rest get the white one.
        if (position ==holder.getLayoutPosition()) {
            tv_device.setBackgroundResource(R.drawable.shape_green_corner5);
            tv_device.setTextColor(Color.parseColor("#F2F2F2"));

        } else {
            tv_device.setBackgroundResource(R.drawable.shape_white_corner5);
            tv_device.setTextColor(Color.parseColor("#333333"));

        }
    }
    public void setPosition(int position)
    {
        this.position =position;
        // Rebinds every row so the previously selected chip loses its highlight and the new one
        // gains it.
        this.notifyDataSetChanged();
    }


}
