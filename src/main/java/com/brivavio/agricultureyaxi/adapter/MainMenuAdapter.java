/*
 * Turns each string item into a menu tile. The text goes into the label, and the same string picks
 * the tile's icon. Twelve monitoring or management labels have their own icons.
 */
package com.brivavio.agricultureyaxi.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;

import java.util.List;

public class MainMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MainMenuAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        AppCompatImageView iv_icon = helper.getView(R.id.iv_icon);
        helper.setText(R.id.tv_text, item);
        // The switch compares exact label strings. A label differing by even one character falls
        // to default, so matching depends on the caller passing these exact texts.
        switch (item){
            case "水质监测":
                iv_icon.setImageResource(R.mipmap.ic_shuizhi);
                break;
            case "综合监测":
                iv_icon.setImageResource(R.mipmap.ic_shishishuju);
                break;
            case "历史数据":
                iv_icon.setImageResource(R.mipmap.ic_lssj);
                break;
            case "气象监测":
                iv_icon.setImageResource(R.mipmap.ic_qixiangjiance);
                break;
            case "虫情监测":
                iv_icon.setImageResource(R.mipmap.ic_chongqingjiance);
                break;
            case "苗情监测":
                iv_icon.setImageResource(R.mipmap.ic_miaoqingjiance);
                break;
            case "墒情监测":
                iv_icon.setImageResource(R.mipmap.ic_shangqingjiance);
                break;
            case "温室监测":
                iv_icon.setImageResource(R.mipmap.ic_wenshijiance);
                break;
            case "水肥灌溉":
                iv_icon.setImageResource(R.mipmap.ic_shuifei);
                break;
            case "杀虫监测":
                iv_icon.setImageResource(R.mipmap.ic_shachongjiance);
                break;
            case "病情监测":
                iv_icon.setImageResource(R.mipmap.ic_bingqingjiance);
                break;
            case "质量追溯":
                iv_icon.setImageResource(R.mipmap.ic_zhiliangzhuisu);
                break;
            // An unmatched label gets no icon set here, so the view shows whatever image it
            // already had.
            default:
                break;
        }
    }
}
