/*
 * Fills the rows of a history table with fixed texts chosen by row position; the String item is
 * never read. The type field picks the layout. "0" shows four columns (time, temp, wet, num), and
 * any other value shows only time and temp, with the other two hidden. setType swaps the mode and
 * rebinds every row. The row's position parity sets its background and text colors, and
 * LoadMoreModule lets the adapter join the library's load-more paging.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;

import java.util.List;

public class HistoryDataListTestAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {

    private String registerName;
    /**
     * Starts as a value other than "0", so rows bind in the two-column mode until setType("0") is
     * called. convert calls type.equals on each bind, so the field must never be set to null.
     */
    private String type="";

    public HistoryDataListTestAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // These four views are fetched once here because the code below changes their visibility
        // and text color directly, besides setting text through the holder.
        AppCompatTextView tv_time = holder.getView(R.id.tv_time);
        AppCompatTextView tv_temp = holder.getView(R.id.tv_temp);
        AppCompatTextView tv_wet = holder.getView(R.id.tv_wet);
        AppCompatTextView tv_num = holder.getView(R.id.tv_num);

        if(type.equals("0")){
            // A holder bound earlier with another type had these two hidden.
            tv_wet.setVisibility(View.VISIBLE);
            tv_num.setVisibility(View.VISIBLE);
            // Text is picked by holder.getLayoutPosition() alone, so the same row index always
            // shows the same values whatever the data list holds. Positions above 8 match no
            // branch and get no text set in this mode.
            if (holder.getLayoutPosition() == 0) {
                holder.setText(R.id.tv_time,"2023-09-01 20:21:36");
                holder.setText(R.id.tv_temp,"26");
                holder.setText(R.id.tv_wet,"15");
                holder.setText(R.id.tv_num,"15");
            }else  if (holder.getLayoutPosition() == 1) {
                holder.setText(R.id.tv_time,"2023-09-01 21:21:36");
                holder.setText(R.id.tv_temp,"22");
                holder.setText(R.id.tv_wet,"18");
                holder.setText(R.id.tv_num,"5");
            }else  if (holder.getLayoutPosition() == 2) {
                holder.setText(R.id.tv_time,"2023-09-01 22:31:36");
                holder.setText(R.id.tv_temp,"20");
                holder.setText(R.id.tv_wet,"13");
                holder.setText(R.id.tv_num,"11");
            }else  if (holder.getLayoutPosition() == 3) {
                holder.setText(R.id.tv_time,"2023-09-01 23:12:11");
                holder.setText(R.id.tv_temp,"18");
                holder.setText(R.id.tv_wet,"20");
                holder.setText(R.id.tv_num,"6");
            }else  if (holder.getLayoutPosition() == 4) {
                holder.setText(R.id.tv_time,"2023-09-02 00:12:11");
                holder.setText(R.id.tv_temp,"26");
                holder.setText(R.id.tv_wet,"12");
                holder.setText(R.id.tv_num,"14");
            }else  if (holder.getLayoutPosition() == 5) {
                holder.setText(R.id.tv_time,"2023-09-02 01:12:11");
                holder.setText(R.id.tv_temp,"15");
                holder.setText(R.id.tv_wet,"14");
                holder.setText(R.id.tv_num,"10");
            }else  if (holder.getLayoutPosition() == 6) {
                holder.setText(R.id.tv_time,"2023-09-02 02:12:11");
                holder.setText(R.id.tv_temp,"14");
                holder.setText(R.id.tv_wet,"12");
                holder.setText(R.id.tv_num,"7");
            }else  if (holder.getLayoutPosition() == 7) {
                holder.setText(R.id.tv_time,"2023-09-02 03:12:11");
                holder.setText(R.id.tv_temp,"14");
                holder.setText(R.id.tv_wet,"13");
                holder.setText(R.id.tv_num,"15");
            }else  if (holder.getLayoutPosition() == 8) {
                holder.setText(R.id.tv_time,"2023-09-02 05:12:11");
                holder.setText(R.id.tv_temp,"12");
                holder.setText(R.id.tv_wet,"12");
                holder.setText(R.id.tv_num,"3");
            }
        }else {
            // Hidden in every non-"0" bind so these rows show only time and temp. The "0" branch
            // makes both visible again.
            tv_wet.setVisibility(View.GONE);
            tv_num.setVisibility(View.GONE);
            // Same position-keyed lookup as the four-column branch, but it sets only time and
            // temp. Positions above 8 again get no text.
            if (holder.getLayoutPosition() == 0) {
                holder.setText(R.id.tv_time,"2023-08-30 15:18:30");
                holder.setText(R.id.tv_temp,"11");
            }else  if (holder.getLayoutPosition() == 1) {
                holder.setText(R.id.tv_time,"2023-09-01 14:20:11");
                holder.setText(R.id.tv_temp,"6");
            }else  if (holder.getLayoutPosition() == 2) {
                holder.setText(R.id.tv_time,"2023-09-02 19:40:15");
                holder.setText(R.id.tv_temp,"10");
            }else  if (holder.getLayoutPosition() == 3) {
                holder.setText(R.id.tv_time,"2023-09-03 09:35:20");
                holder.setText(R.id.tv_temp,"16");
            }else  if (holder.getLayoutPosition() == 4) {
                holder.setText(R.id.tv_time,"2023-09-04 16:12:31");
                holder.setText(R.id.tv_temp,"6");
            }else  if (holder.getLayoutPosition() == 5) {
                holder.setText(R.id.tv_time,"2023-09-04 20:20:18");
                holder.setText(R.id.tv_temp,"8");
            }else  if (holder.getLayoutPosition() == 6) {
                holder.setText(R.id.tv_time,"2023-09-05 22:18:20");
                holder.setText(R.id.tv_temp,"6");
            }else  if (holder.getLayoutPosition() == 7) {
                holder.setText(R.id.tv_time,"2023-09-06 18:33:38");
                holder.setText(R.id.tv_temp,"7");
            }else  if (holder.getLayoutPosition() == 8) {
                holder.setText(R.id.tv_time,"2023-09-07 16:04:41");
                holder.setText(R.id.tv_temp,"6");
            }
        }


        // Odd positions get a white background with dark text, and even positions get a green
        // background with white text. For example, position 0 is green and position 1 is white.
        // Both branches set all four text colors, so a recycled holder never keeps the other
        // parity's colors.
        if (holder.getLayoutPosition() % 2 != 0) {
            holder.setBackgroundColor(R.id.ll_item, Color.parseColor("#ffffff"));
            tv_time.setTextColor(Color.parseColor("#333333"));
            tv_temp.setTextColor(Color.parseColor("#333333"));
            tv_wet.setTextColor(Color.parseColor("#333333"));
            tv_num.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.setBackgroundColor(R.id.ll_item, Color.parseColor("#11AF7E"));
            tv_time.setTextColor(Color.parseColor("#ffffff"));
            tv_temp.setTextColor(Color.parseColor("#ffffff"));
            tv_wet.setTextColor(Color.parseColor("#ffffff"));
            tv_num.setTextColor(Color.parseColor("#ffffff"));
        }

    }
    /**
     * Every row's visible columns and texts depend on type, so notifyDataSetChanged rebinds all
     * rows, not just one.
     */
    public  void setType(String type){
        this.type=type;
        notifyDataSetChanged();
    }
}
