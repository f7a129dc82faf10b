/*
 * Fills each list row with a fixed time string, the currently selected data-item name, and a
 * canned reading. The reading is chosen from the row's layout position, the type flag given at
 * construction, and the name set through setRegisterName. setRegisterName stores the name and
 * redraws every row, and convert reads both type and name on each bind. Because convert calls
 * equals on the name, the name must be set before any row is bound. Rows alternate between two
 * color schemes by the parity of their position.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.graphics.Color;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;

import java.util.List;

 public class DataTestAdapter extends BaseQuickAdapter<String, BaseViewHolder>{


     /**
      * Only compared against "0": that value selects the first table of readings, and any other
      * value selects the second table. A null type throws at the equals call in convert.
      */
     private String type;//0--土壤，其他--空气

     /**
      * Starts as null and changes only through setRegisterName. convert shows it as every row's
      * label and also uses it to choose which block of readings fills tv_company.
      */
     private String registerName;//数据项名称

     /**
      * type is stored once here and has no setter, so switching between the two reading tables
      * needs a new adapter instance.
      */
     public DataTestAdapter(int layoutResId, List<String> data,String type) {
         super(layoutResId, data);
         this.type = type;
     }
     /**
      * Called by the library for each row it binds. The row's layout position decides both the
      * time and the reading, so a given position always shows the same strings for the same type
      * and name.
      */
     @Override
     protected void convert(BaseViewHolder helper, String item) {
         // The three views are fetched up front because their text colors are set again at the end
         // of the method, after all text has been set.
         AppCompatTextView tv_time = helper.getView(R.id.tv_time);
         AppCompatTextView tv_type = helper.getView(R.id.tv_type);
         AppCompatTextView tv_company = helper.getView(R.id.tv_company);

         // Every row gets the same label, the currently selected name, and it is set before the
         // branches so it appears even when no reading block matches.
         helper.setText(R.id.tv_type,registerName);

         ///////////时间设置开始///////////

             if(helper.getLayoutPosition() == 0) {
                 // Positions 0 to 4 each get their own time string, and every later position
                 // shares the final else value. With eight rows, positions 5, 6 and 7 therefore
                 // show identical times.
                 helper.setText(R.id.tv_time,"2023-9-19 18:00:00");
             }else if(helper.getLayoutPosition() == 1) {
                 helper.setText(R.id.tv_time,"2023-9-19 17:00:00");
             }else if(helper.getLayoutPosition() == 2) {
                 helper.setText(R.id.tv_time,"2023-9-19 16:00:00");
             }else if(helper.getLayoutPosition() == 3) {
                 helper.setText(R.id.tv_time,"2023-9-19 15:00:00");
             }else if(helper.getLayoutPosition() == 4) {
                 helper.setText(R.id.tv_time,"2023-9-19 14:00:00");
             }else{
                 helper.setText(R.id.tv_time,"2023-9-19 13:00:00");
             }


         // type is the receiver of equals here, so a null type throws before any reading is set;
         // the literal "0" takes this branch.
         if (type.equals("0")){

             //土壤1温度
             if (registerName.equals("土壤1温度")){
                 // Each name block follows the same pattern: positions 0 to 4 map to five fixed
                 // readings, and any higher position takes the else value. For example, position 6
                 // under "土壤1温度" falls through to the else and shows 27℃.
                 if(helper.getLayoutPosition() == 0) {
                         helper.setText(R.id.tv_company, "26℃");
                     }else if(helper.getLayoutPosition() == 1) {
                         helper.setText(R.id.tv_company, "28℃");
                     }else if(helper.getLayoutPosition() == 2) {
                         helper.setText(R.id.tv_company, "24℃");
                     }else if(helper.getLayoutPosition() == 3) {
                         helper.setText(R.id.tv_company,"36℃");
                     }else if(helper.getLayoutPosition() == 4) {
                         helper.setText(R.id.tv_company,"28℃");
                     }else{
                     helper.setText(R.id.tv_company, "27℃");
                 }
             }
             else if (registerName.equals("土壤1湿度")){
                 //土壤1湿度
                 if(helper.getLayoutPosition() == 0) {
                    helper.setText(R.id.tv_company,"38%");
                 }else if(helper.getLayoutPosition() == 1) {
                    helper.setText(R.id.tv_company,"35%");
                 }else if(helper.getLayoutPosition() == 2) {
                    helper.setText(R.id.tv_company,"45%");
                 }else if(helper.getLayoutPosition() == 3) {
                    helper.setText(R.id.tv_company,"40%");
                 }else if(helper.getLayoutPosition() == 4) {
                    helper.setText(R.id.tv_company,"39%");
                 }else{
                    helper.setText(R.id.tv_company,"34%");
                 }

             }
             else if (registerName.equals("土壤2温度")){
                 //土壤2温度
                 if(helper.getLayoutPosition() == 0) {
                         helper.setText(R.id.tv_company, "24℃");
                     }else if(helper.getLayoutPosition() == 1) {
                         helper.setText(R.id.tv_company, "27℃");
                     }else if(helper.getLayoutPosition() == 2) {
                         helper.setText(R.id.tv_company, "22℃");
                     }else if(helper.getLayoutPosition() == 3) {
                         helper.setText(R.id.tv_company,"32℃");
                     }else if(helper.getLayoutPosition() == 4) {
                         helper.setText(R.id.tv_company,"22℃");
                     }else{
                     helper.setText(R.id.tv_company, "22℃");
                 }
             }
             else if (registerName.equals("土壤2湿度")){
                 //土壤2湿度
                 if(helper.getLayoutPosition() == 0) {
                    helper.setText(R.id.tv_company,"36%");
                 }else if(helper.getLayoutPosition() == 1) {
                    helper.setText(R.id.tv_company,"32%");
                 }else if(helper.getLayoutPosition() == 2) {
                    helper.setText(R.id.tv_company,"41%");
                 }else if(helper.getLayoutPosition() == 3) {
                    helper.setText(R.id.tv_company,"36%");
                 }else if(helper.getLayoutPosition() == 4) {
                    helper.setText(R.id.tv_company,"36%");
                 }else{
                    helper.setText(R.id.tv_company,"32%");
                 }
             }

             else if (registerName.equals("土壤3温度")){
                 //土壤3温度
                 if(helper.getLayoutPosition() == 0) {
                         helper.setText(R.id.tv_company, "22℃");
                     }else if(helper.getLayoutPosition() == 1) {
                         helper.setText(R.id.tv_company, "23℃");
                     }else if(helper.getLayoutPosition() == 2) {
                         helper.setText(R.id.tv_company, "26℃");
                     }else if(helper.getLayoutPosition() == 3) {
                         helper.setText(R.id.tv_company,"32℃");
                     }else if(helper.getLayoutPosition() == 4) {
                         helper.setText(R.id.tv_company,"25℃");
                     }else{
                     helper.setText(R.id.tv_company, "21℃");
                 }
             }
             else if (registerName.equals("土壤3湿度")){
                 //土壤3湿度
                 if(helper.getLayoutPosition() == 0) {
                    helper.setText(R.id.tv_company,"32%");
                 }else if(helper.getLayoutPosition() == 1) {
                    helper.setText(R.id.tv_company,"30%");
                 }else if(helper.getLayoutPosition() == 2) {
                    helper.setText(R.id.tv_company,"42%");
                 }else if(helper.getLayoutPosition() == 3) {
                    helper.setText(R.id.tv_company,"39%");
                 }else if(helper.getLayoutPosition() == 4) {
                    helper.setText(R.id.tv_company,"34%");
                 }else{
                    helper.setText(R.id.tv_company,"36%");
                 }

             }
             else if (registerName.equals("土壤氮含量")){
                 //土壤氮含量
                 if(helper.getLayoutPosition() == 0) {
                    // These readings carry their mg/kg unit inside the string itself, and the text
                    // is set as-is with no number formatting.
                    helper.setText(R.id.tv_company,"150mg/kg");
                 }else if(helper.getLayoutPosition() == 1) {
                    helper.setText(R.id.tv_company,"146mg/kg");
                 }else if(helper.getLayoutPosition() == 2) {
                    helper.setText(R.id.tv_company,"158mg/kg");
                 }else if(helper.getLayoutPosition() == 3) {
                    helper.setText(R.id.tv_company,"203mg/kg");
                 }else if(helper.getLayoutPosition() == 4) {
                    helper.setText(R.id.tv_company,"198mg/kg");
                 }else{
                    helper.setText(R.id.tv_company,"158mg/kg");
                 }

             }
             else if (registerName.equals("土壤磷含量")){

                 //土壤磷含量
                 if(helper.getLayoutPosition() == 0) {
                    helper.setText(R.id.tv_company,"62mg/kg");
                 }else if(helper.getLayoutPosition() == 1) {
                    helper.setText(R.id.tv_company,"89mg/kg");
                 }else if(helper.getLayoutPosition() == 2) {
                    helper.setText(R.id.tv_company,"68mg/kg");
                 }else if(helper.getLayoutPosition() == 3) {
                    helper.setText(R.id.tv_company,"98mg/kg");
                 }else if(helper.getLayoutPosition() == 4) {
                    helper.setText(R.id.tv_company,"89mg/kg");
                 }else{
                    helper.setText(R.id.tv_company,"69mg/kg");
                 }

             }
             else if (registerName.equals("土壤钾含量")){

                 //土壤钾含量
                 if(helper.getLayoutPosition() == 0) {
                    helper.setText(R.id.tv_company,"120mg/kg");
                 }else if(helper.getLayoutPosition() == 1) {
                    helper.setText(R.id.tv_company,"126mg/kg");
                 }else if(helper.getLayoutPosition() == 2) {
                    helper.setText(R.id.tv_company,"116mg/kg");
                 }else if(helper.getLayoutPosition() == 3) {
                    helper.setText(R.id.tv_company,"125mg/kg");
                 }else if(helper.getLayoutPosition() == 4) {
                    helper.setText(R.id.tv_company,"115mg/kg");
                 }else{
                    helper.setText(R.id.tv_company,"136mg/kg");
                 }

             }
             else if (registerName.equals("电导率")){

                 //电导率
                 if(helper.getLayoutPosition() == 0) {
                    // This is the last name checked for type "0". A name matching none of these
                    // blocks sets no reading text in this branch, so tv_company keeps whatever the
                    // view last held. The same six strings appear again in the other branch's
                    // "电导率" block, as separate literals, so editing one leaves the other
                    // unchanged.
                    helper.setText(R.id.tv_company,"0.3μS/cm");
                 }else if(helper.getLayoutPosition() == 1) {
                    helper.setText(R.id.tv_company,"0.36μS/cm");
                 }else if(helper.getLayoutPosition() == 2) {
                    helper.setText(R.id.tv_company,"0.56μS/cm");
                 }else if(helper.getLayoutPosition() == 3) {
                    helper.setText(R.id.tv_company,"0.65μS/cm");
                 }else if(helper.getLayoutPosition() == 4) {
                    helper.setText(R.id.tv_company,"0.36μS/cm");
                 }else{
                    helper.setText(R.id.tv_company,"0.45μS/cm");
                 }

                }
         }else {

             //空气
             //土壤1温度
             if (registerName.equals("土壤1温度")){
                 // For any type other than "0", the soil names are matched again but mapped to a
                 // separate set of readings, and the air names below are added.
                 if(helper.getLayoutPosition() == 0) {
                         helper.setText(R.id.tv_company, "15℃");
                     }else if(helper.getLayoutPosition() == 1) {
                         helper.setText(R.id.tv_company, "14.5℃");
                     }else if(helper.getLayoutPosition() == 2) {
                         helper.setText(R.id.tv_company, "18℃");
                     }else if(helper.getLayoutPosition() == 3) {
                         helper.setText(R.id.tv_company,"21.2℃");
                     }else if(helper.getLayoutPosition() == 4) {
                         helper.setText(R.id.tv_company,"15℃");
                     }else{
                     helper.setText(R.id.tv_company, "19℃");
                 }
             }
             else if (registerName.equals("土壤1湿度")){
                 //土壤1湿度
                 if(helper.getLayoutPosition() == 0) {
                         helper.setText(R.id.tv_company,"34%");
                     }else if(helper.getLayoutPosition() == 1) {
                         helper.setText(R.id.tv_company,"25.3%");
                     }else if(helper.getLayoutPosition() == 2) {
                         helper.setText(R.id.tv_company,"31%");
                     }else if(helper.getLayoutPosition() == 3) {
                         helper.setText(R.id.tv_company,"25.6%");
                     }else if(helper.getLayoutPosition() == 4) {
                         helper.setText(R.id.tv_company,"32%");
                     }else{
                     helper.setText(R.id.tv_company,"21.5%");
                 }

             }
             else if (registerName.equals("土壤2温度")){
                 //土壤2温度
                 if(helper.getLayoutPosition() == 0) {
                         helper.setText(R.id.tv_company, "30℃");
                     }else if(helper.getLayoutPosition() == 1) {
                         helper.setText(R.id.tv_company, "36.5℃");
                     }else if(helper.getLayoutPosition() == 2) {
                         helper.setText(R.id.tv_company, "26℃");
                     }else if(helper.getLayoutPosition() == 3) {
                         helper.setText(R.id.tv_company,"20.3℃");
                     }else if(helper.getLayoutPosition() == 4) {
                         helper.setText(R.id.tv_company,"24℃");
                     }else{
                     helper.setText(R.id.tv_company, "26℃");
                 }
             }
             else if (registerName.equals("土壤2湿度")){
                 //土壤2湿度
                 if(helper.getLayoutPosition() == 0) {
                         helper.setText(R.id.tv_company,"26%");
                     }else if(helper.getLayoutPosition() == 1) {
                         helper.setText(R.id.tv_company,"19.3%");
                     }else if(helper.getLayoutPosition() == 2) {
                         helper.setText(R.id.tv_company,"30%");
                     }else if(helper.getLayoutPosition() == 3) {
                         helper.setText(R.id.tv_company,"26.6%");
                     }else if(helper.getLayoutPosition() == 4) {
                         helper.setText(R.id.tv_company,"29.6%");
                     }else{
                     helper.setText(R.id.tv_company,"24%");
                 }
             }

             else if (registerName.equals("土壤3温度")){
                 //土壤3温度
                 if(helper.getLayoutPosition() == 0) {
                         helper.setText(R.id.tv_company, "29℃");
                     }else if(helper.getLayoutPosition() == 1) {
                         helper.setText(R.id.tv_company, "25.8℃");
                     }else if(helper.getLayoutPosition() == 2) {
                         helper.setText(R.id.tv_company, "26℃");
                     }else if(helper.getLayoutPosition() == 3) {
                         helper.setText(R.id.tv_company,"19℃");
                     }else if(helper.getLayoutPosition() == 4) {
                         helper.setText(R.id.tv_company,"18.3℃");
                     }else{
                     helper.setText(R.id.tv_company, "20℃");
                 }
             }
             else if (registerName.equals("土壤3湿度")){
                 //土壤3湿度
                 if(helper.getLayoutPosition() == 0) {
                         helper.setText(R.id.tv_company,"32%");
                     }else if(helper.getLayoutPosition() == 1) {
                         helper.setText(R.id.tv_company,"22.4%");
                     }else if(helper.getLayoutPosition() == 2) {
                         helper.setText(R.id.tv_company,"29%");
                     }else if(helper.getLayoutPosition() == 3) {
                         helper.setText(R.id.tv_company,"22.6%");
                     }else if(helper.getLayoutPosition() == 4) {
                         helper.setText(R.id.tv_company,"36%");
                     }else{
                     helper.setText(R.id.tv_company,"26.5%");
                 }
             }
             else if (registerName.equals("空气温度")){
                 //空气温度
                 if(helper.getLayoutPosition() == 0) {
                         // The "空气温度" and "空气湿度" names are matched only in this branch, so under
                         // type "0" they get no reading.
                         helper.setText(R.id.tv_company,"26℃");
                     }else if(helper.getLayoutPosition() == 1) {
                         helper.setText(R.id.tv_company,"32.5℃");
                     }else if(helper.getLayoutPosition() == 2) {
                         helper.setText(R.id.tv_company,"22℃");
                     }else if(helper.getLayoutPosition() == 3) {
                         helper.setText(R.id.tv_company,"25.3℃");
                     }else if(helper.getLayoutPosition() == 4) {
                         helper.setText(R.id.tv_company,"26℃");
                     }else{
                     helper.setText(R.id.tv_company,"24℃");
                 }
             }
             else if (registerName.equals("空气湿度")){

                 //空气湿度
                 if(helper.getLayoutPosition() == 0) {
                         helper.setText(R.id.tv_company,"36%");
                     }else if(helper.getLayoutPosition() == 1) {
                         helper.setText(R.id.tv_company,"25.18%");
                     }else if(helper.getLayoutPosition() == 2) {
                         helper.setText(R.id.tv_company,"24.1%");
                     }else if(helper.getLayoutPosition() == 3) {
                         helper.setText(R.id.tv_company,"26%");
                     }else if(helper.getLayoutPosition() == 4) {
                         helper.setText(R.id.tv_company,"36%");
                     }else{
                     helper.setText(R.id.tv_company,"22%");
                 }
             }
             else if (registerName.equals("电导率")){

                 //电导率
                 if(helper.getLayoutPosition() == 0) {
                         helper.setText(R.id.tv_company,"0.3μS/cm");
                     }else if(helper.getLayoutPosition() == 1) {
                         helper.setText(R.id.tv_company,"0.36μS/cm");
                     }else if(helper.getLayoutPosition() == 2) {
                         helper.setText(R.id.tv_company,"0.56μS/cm");
                     }else if(helper.getLayoutPosition() == 3) {
                         helper.setText(R.id.tv_company,"0.65μS/cm");
                     }else if(helper.getLayoutPosition() == 4) {
                         helper.setText(R.id.tv_company,"0.36μS/cm");
                     }else{
                     helper.setText(R.id.tv_company,"0.45μS/cm");
                 }
             }else {
                 //其他数据项，单位为时
                 if(helper.getLayoutPosition() == 0) {
                         // Any non-null name not matched above lands here, so in this branch every
                         // row always receives a reading. A null name has already thrown at the
                         // first equals call.
                         helper.setText(R.id.tv_company,"25.66时");
                     }else if(helper.getLayoutPosition() == 1) {
                         helper.setText(R.id.tv_company,"25.36时");
                     }else if(helper.getLayoutPosition() == 2) {
                         helper.setText(R.id.tv_company,"26.15时");
                     }else if(helper.getLayoutPosition() == 3) {
                         helper.setText(R.id.tv_company,"24.26时");
                     }else if(helper.getLayoutPosition() == 4) {
                         helper.setText(R.id.tv_company,"25.66时");
                     }else{
                     helper.setText(R.id.tv_company,"35时");
                 }
             }
         }


        // The parity of the layout position picks the scheme: positions 0, 2 and 4 get the colored
        // background with white text, while 1, 3 and 5 get a white background with dark text.
        if(helper.getLayoutPosition() % 2 == 0) {
            // Each branch sets the background and all three text colors, so a recycled view never
            // keeps the colors from the position it showed before.
            helper.setBackgroundColor(R.id.ll_item, Color.parseColor("#54c3a1"));
            tv_time.setTextColor(Color.parseColor("#ffffff"));
            tv_type.setTextColor(Color.parseColor("#ffffff"));
            tv_company.setTextColor(Color.parseColor("#ffffff"));
        } else {
            helper.setBackgroundColor(R.id.ll_item, Color.parseColor("#ffffff"));
            tv_time.setTextColor(Color.parseColor("#333333"));
            tv_type.setTextColor(Color.parseColor("#333333"));
            tv_company.setTextColor(Color.parseColor("#333333"));
        }

    }

    //更改数据源
     public void setRegisterName(String registerName){
         // notifyDataSetChanged rebinds every visible row, so the label and readings switch to the
         // new name at once. Without it, only rows bound later would change.
         this.registerName = registerName;

         //更新
         this.notifyDataSetChanged();
     }

     /**
      * Returns the last name passed to setRegisterName, or null if it was never called.
      */
     public String getRegisterName(){
         return this.registerName;
     }


}
