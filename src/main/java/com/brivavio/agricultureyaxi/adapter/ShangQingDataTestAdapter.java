/*
 * Fills the rows of a reading list: each row gets a fixed timestamp, the current registerName as
 * its label and a value string, then a colour scheme that alternates by row. The value is looked
 * up in fixed tables keyed on three things: the type given at construction ("0" picks one group of
 * names, any other value the other group), the name set through setRegisterName, and the row's
 * layout position, where positions 5 and above share the last entry. setRegisterName must run
 * before rows are bound, because convert calls equals on registerName; each later call rebinds the
 * rows, so the label and values switch together.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;

import java.util.List;

/**
 * Row items are plain strings, but convert fills every text from the row position and the two
 * fields below rather than from the item string.
 */
public class ShangQingDataTestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Set once in the constructor and compared with "0" on each bind. It must not be null, because
     * type.equals runs for every row.
     */
    private String type;
    /**
     * layoutResId is the row layout handed to BaseQuickAdapter. It must contain the ids tv_time,
     * tv_type, tv_company and ll_item that convert looks up.
     */
    public ShangQingDataTestAdapter(int layoutResId, @Nullable List<String> data,String type) {
        super(layoutResId, data);
        this.type = type;
    }


    /**
     * Name of the reading whose values the rows show. The names tested in convert match the labels
     * that ShangQingHistoryParamTestAdapter gives its rows. It starts as null and is only set
     * through setRegisterName, so that call has to come before the first bind.
     */
    private String registerName;
    /**
     * Runs once per row as it is bound, in three steps: timestamp by position, value by type, name
     * and position, then colours by position parity. Every branch sets a text or colour
     * explicitly, so a reused row view shows nothing left over from its previous row, except in
     * the one case noted at the type "0" branch.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The three views are fetched directly here because the colour step at the end calls
        // setTextColor on them; the texts themselves go through helper.setText.
        AppCompatTextView tv_time = helper.getView(R.id.tv_time);
        AppCompatTextView tv_type = helper.getView(R.id.tv_type);
        AppCompatTextView tv_company = helper.getView(R.id.tv_company);
        // The label column shows the same name on every row; it is not derived from the row's
        // item.
        helper.setText(R.id.tv_type,registerName);


        // Timestamps step back one hour per row from position 0 down to position 5. Any higher
        // position reuses the last one, so for example positions 5, 6 and 9 all show the same
        // time.
        if (helper.getLayoutPosition()==0){
            helper.setText(R.id.tv_time,"2023-9-19 18:00:00");
        }else if (helper.getLayoutPosition()==1){
            helper.setText(R.id.tv_time,"2023-9-19 17:00:00");
        }else if (helper.getLayoutPosition()==2){
            helper.setText(R.id.tv_time,"2023-9-19 16:00:00");
        }else if (helper.getLayoutPosition()==3){
            helper.setText(R.id.tv_time,"2023-9-19 15:00:00");
        }else if (helper.getLayoutPosition()==4){
            helper.setText(R.id.tv_time,"2023-9-19 14:00:00");
        }else {
            helper.setText(R.id.tv_time,"2023-9-19 13:00:00");
        }


        // Type "0" uses the names that start with "土壤" plus "电导率". If registerName matches none of
        // them, tv_company is not set at all and keeps whatever text the reused view had before.
        if (type.equals("0")){
            // Each name block below follows the same shape: one value for each of positions 0 to 4
            // and one shared value for position 5 and above. For example, position 3 here gets
            // "36℃" and position 8 gets "27℃".
            if (registerName.equals("土壤1温度")){
                if (helper.getLayoutPosition()==0){
                    helper.setText(R.id.tv_company,"26℃");
                }else  if (helper.getLayoutPosition()==1){
                    helper.setText(R.id.tv_company,"28℃");
                }else  if (helper.getLayoutPosition()==2){
                    helper.setText(R.id.tv_company,"24℃");
                }else  if (helper.getLayoutPosition()==3){
                    helper.setText(R.id.tv_company,"36℃");
                }else  if (helper.getLayoutPosition()==4){
                    helper.setText(R.id.tv_company,"28℃");
                }else {
                    helper.setText(R.id.tv_company,"27℃");
                }
            }else if (registerName.equals("土壤1湿度")){
                // Humidity values carry a % suffix. For example, position 2 shows "45%" and
                // position 6 shows "34%".
                if (helper.getLayoutPosition()==0){
                    helper.setText(R.id.tv_company,"38%");
                }else  if (helper.getLayoutPosition()==1){
                    helper.setText(R.id.tv_company,"35%");
                }else  if (helper.getLayoutPosition()==2){
                    helper.setText(R.id.tv_company,"45%");
                }else  if (helper.getLayoutPosition()==3){
                    helper.setText(R.id.tv_company,"40%");
                }else  if (helper.getLayoutPosition()==4){
                    helper.setText(R.id.tv_company,"39%");
                }else {
                    helper.setText(R.id.tv_company,"34%");
                }
            }else if (registerName.equals("土壤2温度")){
                if (helper.getLayoutPosition()==0){
                    helper.setText(R.id.tv_company,"24℃");
                }else  if (helper.getLayoutPosition()==1){
                    helper.setText(R.id.tv_company,"27℃");
                }else  if (helper.getLayoutPosition()==2){
                    helper.setText(R.id.tv_company,"22℃");
                }else  if (helper.getLayoutPosition()==3){
                    helper.setText(R.id.tv_company,"32℃");
                }else  if (helper.getLayoutPosition()==4){
                    helper.setText(R.id.tv_company,"22℃");
                }else {
                    helper.setText(R.id.tv_company,"22℃");
                }
            }else if (registerName.equals("土壤2湿度")){
                if (helper.getLayoutPosition()==0){
                    helper.setText(R.id.tv_company,"36%");
                }else  if (helper.getLayoutPosition()==1){
                    helper.setText(R.id.tv_company,"32%");
                }else  if (helper.getLayoutPosition()==2){
                    helper.setText(R.id.tv_company,"41%");
                }else  if (helper.getLayoutPosition()==3){
                    helper.setText(R.id.tv_company,"36%");
                }else  if (helper.getLayoutPosition()==4){
                    helper.setText(R.id.tv_company,"36%");
                }else {
                    helper.setText(R.id.tv_company,"32%");
                }
            }else if (registerName.equals("土壤3温度")){
                if (helper.getLayoutPosition()==0){
                    helper.setText(R.id.tv_company,"22℃");
                }else  if (helper.getLayoutPosition()==1){
                    helper.setText(R.id.tv_company,"23℃");
                }else  if (helper.getLayoutPosition()==2){
                    helper.setText(R.id.tv_company,"26℃");
                }else  if (helper.getLayoutPosition()==3){
                    helper.setText(R.id.tv_company,"32℃");
                }else  if (helper.getLayoutPosition()==4){
                    helper.setText(R.id.tv_company,"25℃");
                }else {
                    helper.setText(R.id.tv_company,"21℃");
                }
            }else if (registerName.equals("土壤3湿度")){
                if (helper.getLayoutPosition()==0){
                    helper.setText(R.id.tv_company,"32%");
                }else  if (helper.getLayoutPosition()==1){
                    helper.setText(R.id.tv_company,"30%");
                }else  if (helper.getLayoutPosition()==2){
                    helper.setText(R.id.tv_company,"42%");
                }else  if (helper.getLayoutPosition()==3){
                    helper.setText(R.id.tv_company,"39%");
                }else  if (helper.getLayoutPosition()==4){
                    helper.setText(R.id.tv_company,"34%");
                }else {
                    helper.setText(R.id.tv_company,"36%");
                }
            }else if (registerName.equals("土壤氮含量")){
                if (helper.getLayoutPosition()==0){
                    // The nutrient blocks format their values in mg/kg. For example, position 3
                    // shows "203mg/kg" here, and position 7 falls into the last branch and shows
                    // "158mg/kg".
                    helper.setText(R.id.tv_company,"150mg/kg");
                }else  if (helper.getLayoutPosition()==1){
                    helper.setText(R.id.tv_company,"146mg/kg");
                }else  if (helper.getLayoutPosition()==2){
                    helper.setText(R.id.tv_company,"158mg/kg");
                }else  if (helper.getLayoutPosition()==3){
                    helper.setText(R.id.tv_company,"203mg/kg");
                }else  if (helper.getLayoutPosition()==4){
                    helper.setText(R.id.tv_company,"198mg/kg");
                }else {
                    helper.setText(R.id.tv_company,"158mg/kg");
                }
            }else if (registerName.equals("土壤磷含量")){
                if (helper.getLayoutPosition()==0){
                    helper.setText(R.id.tv_company,"62mg/kg");
                }else  if (helper.getLayoutPosition()==1){
                    helper.setText(R.id.tv_company,"89mg/kg");
                }else  if (helper.getLayoutPosition()==2){
                    helper.setText(R.id.tv_company,"68mg/kg");
                }else  if (helper.getLayoutPosition()==3){
                    helper.setText(R.id.tv_company,"98mg/kg");
                }else  if (helper.getLayoutPosition()==4){
                    helper.setText(R.id.tv_company,"89mg/kg");
                }else {
                    helper.setText(R.id.tv_company,"69mg/kg");
                }
            }else if (registerName.equals("土壤钾含量")){
                if (helper.getLayoutPosition()==0){
                    helper.setText(R.id.tv_company,"120mg/kg");
                }else  if (helper.getLayoutPosition()==1){
                    helper.setText(R.id.tv_company,"126mg/kg");
                }else  if (helper.getLayoutPosition()==2){
                    helper.setText(R.id.tv_company,"116mg/kg");
                }else  if (helper.getLayoutPosition()==3){
                    helper.setText(R.id.tv_company,"125mg/kg");
                }else  if (helper.getLayoutPosition()==4){
                    helper.setText(R.id.tv_company,"115mg/kg");
                }else {
                    helper.setText(R.id.tv_company,"136mg/kg");
                }
            }else if (registerName.equals("电导率")){
                if (helper.getLayoutPosition()==0){
                    // This block is the last name checked under type "0"; its values end in μS/cm.
                    helper.setText(R.id.tv_company,"0.3μS/cm");
                }else  if (helper.getLayoutPosition()==1){
                    helper.setText(R.id.tv_company,"0.36μS/cm");
                }else  if (helper.getLayoutPosition()==2){
                    helper.setText(R.id.tv_company,"0.56μS/cm");
                }else  if (helper.getLayoutPosition()==3){
                    helper.setText(R.id.tv_company,"0.65μS/cm");
                }else  if (helper.getLayoutPosition()==4){
                    helper.setText(R.id.tv_company,"0.36μS/cm");
                }else {
                    helper.setText(R.id.tv_company,"0.45μS/cm");
                }
            }
        }else {
            // Any type other than "0" lands here, including values such as "1". The branches test
            // the names used by the non-"0" rows of the history adapter, and a final else catches
            // any name not listed.
            if (registerName.equals("空气温度")){
                if (helper.getLayoutPosition()==0){
                    helper.setText(R.id.tv_company,"18℃");
                }else  if (helper.getLayoutPosition()==1){
                    helper.setText(R.id.tv_company,"25℃");
                }else  if (helper.getLayoutPosition()==2){
                    helper.setText(R.id.tv_company,"18℃");
                }else  if (helper.getLayoutPosition()==3){
                    helper.setText(R.id.tv_company,"20℃");
                }else  if (helper.getLayoutPosition()==4){
                    helper.setText(R.id.tv_company,"22℃");
                }else {
                    helper.setText(R.id.tv_company,"16℃");
                }
            }else if (registerName.equals("空气湿度")){
                if (helper.getLayoutPosition()==0){
                    helper.setText(R.id.tv_company,"45%");
                }else  if (helper.getLayoutPosition()==1){
                    helper.setText(R.id.tv_company,"42%");
                }else  if (helper.getLayoutPosition()==2){
                    helper.setText(R.id.tv_company,"36%");
                }else  if (helper.getLayoutPosition()==3){
                    helper.setText(R.id.tv_company,"34%");
                }else  if (helper.getLayoutPosition()==4){
                    helper.setText(R.id.tv_company,"36%");
                }else {
                    helper.setText(R.id.tv_company,"42%");
                }
            }else if (registerName.equals("PM2.5")){
                if (helper.getLayoutPosition()==0){
                    // Values in this block use the unit string ug/m³. Position 0 shows "54ug/m³"
                    // and positions 5 and above show "45ug/m³".
                    helper.setText(R.id.tv_company,"54ug/m³");
                }else  if (helper.getLayoutPosition()==1){
                    helper.setText(R.id.tv_company,"45ug/m³");
                }else  if (helper.getLayoutPosition()==2){
                    helper.setText(R.id.tv_company,"36ug/m³");
                }else  if (helper.getLayoutPosition()==3){
                    helper.setText(R.id.tv_company,"45ug/m³");
                }else  if (helper.getLayoutPosition()==4){
                    helper.setText(R.id.tv_company,"46ug/m³");
                }else {
                    helper.setText(R.id.tv_company,"45ug/m³");
                }
            }else if (registerName.equals("风速")){
                if (helper.getLayoutPosition()==0){
                    helper.setText(R.id.tv_company,"4.2m/s");
                }else  if (helper.getLayoutPosition()==1){
                    helper.setText(R.id.tv_company,"5.3m/s");
                }else  if (helper.getLayoutPosition()==2){
                    helper.setText(R.id.tv_company,"3.25m/s");
                }else  if (helper.getLayoutPosition()==3){
                    helper.setText(R.id.tv_company,"4.55m/s");
                }else  if (helper.getLayoutPosition()==4){
                    helper.setText(R.id.tv_company,"3.12m/s");
                }else {
                    helper.setText(R.id.tv_company,"5.3m/s");
                }
            }else if (registerName.equals("风向")){
                if (helper.getLayoutPosition()==0){
                    // Each direction label here carries a number in parentheses, copied as is from
                    // the table; positions 3 and 4 share the same string.
                    helper.setText(R.id.tv_company,"东南风(133)");
                }else  if (helper.getLayoutPosition()==1){
                    helper.setText(R.id.tv_company,"东风(91)");
                }else  if (helper.getLayoutPosition()==2){
                    helper.setText(R.id.tv_company,"南风(182)");
                }else  if (helper.getLayoutPosition()==3){
                    helper.setText(R.id.tv_company,"北风(1)");
                }else  if (helper.getLayoutPosition()==4){
                    helper.setText(R.id.tv_company,"北风(1)");
                }else {
                    helper.setText(R.id.tv_company,"西北风(316)");
                }
            }else if (registerName.equals("大气压力")){
                if (helper.getLayoutPosition()==0){
                    helper.setText(R.id.tv_company,"996hPa");
                }else  if (helper.getLayoutPosition()==1){
                    helper.setText(R.id.tv_company,"975hPa");
                }else  if (helper.getLayoutPosition()==2){
                    helper.setText(R.id.tv_company,"965hPa");
                }else  if (helper.getLayoutPosition()==3){
                    helper.setText(R.id.tv_company,"1025hPa");
                }else  if (helper.getLayoutPosition()==4){
                    helper.setText(R.id.tv_company,"982hPa");
                }else {
                    helper.setText(R.id.tv_company,"975hPa");
                }
            }else if (registerName.equals("雨量")){
                if (helper.getLayoutPosition()==0){
                    // Every position shows "0mm" except position 4, which shows "0.2mm".
                    helper.setText(R.id.tv_company,"0mm");
                }else  if (helper.getLayoutPosition()==1){
                    helper.setText(R.id.tv_company,"0mm");
                }else  if (helper.getLayoutPosition()==2){
                    helper.setText(R.id.tv_company,"0mm");
                }else  if (helper.getLayoutPosition()==3){
                    helper.setText(R.id.tv_company,"0mm");
                }else  if (helper.getLayoutPosition()==4){
                    helper.setText(R.id.tv_company,"0.2mm");
                }else {
                    helper.setText(R.id.tv_company,"0mm");
                }
            }else if (registerName.equals("二氧化碳")){
                if (helper.getLayoutPosition()==0){
                    helper.setText(R.id.tv_company,"367ppm");
                }else  if (helper.getLayoutPosition()==1){
                    helper.setText(R.id.tv_company,"367ppm");
                }else  if (helper.getLayoutPosition()==2){
                    helper.setText(R.id.tv_company,"305ppm");
                }else  if (helper.getLayoutPosition()==3){
                    helper.setText(R.id.tv_company,"385ppm");
                }else  if (helper.getLayoutPosition()==4){
                    helper.setText(R.id.tv_company,"365ppm");
                }else {
                    helper.setText(R.id.tv_company,"367ppm");
                }
            }else if (registerName.equals("日照时数")){
                if (helper.getLayoutPosition()==0){
                    helper.setText(R.id.tv_company,"7.25时");
                }else  if (helper.getLayoutPosition()==1){
                    helper.setText(R.id.tv_company,"8.15时");
                }else  if (helper.getLayoutPosition()==2){
                    helper.setText(R.id.tv_company,"7.23时");
                }else  if (helper.getLayoutPosition()==3){
                    helper.setText(R.id.tv_company,"8.36时");
                }else  if (helper.getLayoutPosition()==4){
                    helper.setText(R.id.tv_company,"6.4时");
                }else {
                    helper.setText(R.id.tv_company,"8.15时");
                }
            }else {
                // Fallback for any non-"0" name not matched above, for example "PM10" or an empty
                // string: every position shows the same zero reading, so the per-position branches
                // give identical output.
                if (helper.getLayoutPosition()==0){
                    helper.setText(R.id.tv_company,"0ug/m³");
                }else  if (helper.getLayoutPosition()==1){
                    helper.setText(R.id.tv_company,"0ug/m³");
                }else  if (helper.getLayoutPosition()==2){
                    helper.setText(R.id.tv_company,"0ug/m³");
                }else  if (helper.getLayoutPosition()==3){
                    helper.setText(R.id.tv_company,"0ug/m³");
                }else  if (helper.getLayoutPosition()==4){
                    helper.setText(R.id.tv_company,"0ug/m³");
                }else {
                    helper.setText(R.id.tv_company,"0ug/m³");
                }
            }
        }






        // Parity of the layout position picks the scheme: even rows (0, 2, 4…) get the #54c3a1
        // background with white text, and odd rows get a white background with #333333 text. Both
        // branches set all four colours, so rows never mix schemes when views are reused.
        if (helper.getLayoutPosition()%2==0){
            // ll_item is the row container; its colour is set through the helper, while the three
            // text colours are set on the views fetched at the top of convert.
            helper.setBackgroundColor(R.id.ll_item, Color.parseColor("#54c3a1"));
            tv_time.setTextColor(Color.parseColor("#ffffff"));
            tv_type.setTextColor(Color.parseColor("#ffffff"));
            tv_company.setTextColor(Color.parseColor("#ffffff"));
        }else {
            helper.setBackgroundColor(R.id.ll_item, Color.parseColor("#ffffff"));
            tv_time.setTextColor(Color.parseColor("#333333"));
            tv_type.setTextColor(Color.parseColor("#333333"));
            tv_company.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Changing the name affects every row, since each row's label and value depend on it;
     * notifyDataSetChanged makes all bound rows run convert again with the new name.
     */
    public void setRegisterName(String registerName) {
        this.registerName = registerName;
        notifyDataSetChanged();
    }

    /**
     * Returns the name last passed to setRegisterName, or null if it has not been called yet.
     */
    public String getRegisterName() {
        return registerName;
    }
}
