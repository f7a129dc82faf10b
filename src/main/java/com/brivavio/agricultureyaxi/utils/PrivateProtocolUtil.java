/*
 * Builds one line of clickable agreement links in a TextView: the lead-in text is followed by each
 * item's text, with a one-character separator between items. showDialog first joins the plain
 * string, then walks the items again with a running offset to attach spans, so both passes must
 * agree on text lengths and separator width. Each item carries its own colour, enum flag and
 * listener. The span built for an item sends that flag back through the listener when tapped.
 */
package com.brivavio.agricultureyaxi.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedList;

public class PrivateProtocolUtil {



    /**
     * 声明服务协议*/
    public enum ProtocolEnum{
        USER_PROTOCOL,
        PRIVATE_PROTOCOL
    }

    /**
     * Clickable span that paints its text in a fixed colour and passes its enum flag to the item's
     * listener; with a null listener a tap does nothing.
     */
    private static class CliclSpan extends ClickableSpan {
        private Context context;
        private int color;
        private ProtocolEnum protocolEnum;
        private OnTipItemClickListener onTipItemClickListener;

        public CliclSpan(Context context, int color,ProtocolEnum protocolEnum,OnTipItemClickListener onTipItemClickListener) {
            this.context = context;
            this.color = color;
            this.protocolEnum = protocolEnum;
            this.onTipItemClickListener = onTipItemClickListener;
        }

        @Override
        public void onClick(View widget) {
            if(onTipItemClickListener == null) return;
            onTipItemClickListener.itemClick(protocolEnum);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The base call applies the default link styling first, so setting the colour
            // afterwards lets the item's colour replace the link colour.
            super.updateDrawState(ds);
            ds.setColor(color);
        }


    }

    public static void showDialog(Context context, TextView textView,String beforeText, LinkedList<PrivateProtocolInfo> values) {

        // A null or empty list is rejected with an exception instead of producing a line with no
        // links.
        if (values == null || values.size() <= 0) {
            throw new IndexOutOfBoundsException("协议关键字列表不能为空");
        }

        StringBuilder valueText = new StringBuilder(beforeText);
        for (int i=0 ; i<values.size();i++){
            valueText.append(values.get(i).getValueText());
            if(i < values.size()-1){
                valueText.append("和");
            }
        }

        String text = valueText.toString();

        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        int lastIndex = beforeText.length();
        // The second pass recomputes offsets: with a 4-character lead-in and two 6-character items
        // the text is 17 characters long; item 0 spans 4–10, and item 1 skips the separator at 10
        // to span 11–17, leaving lastIndex at 17.
        for (int i=0 ; i<values.size();i++){
           int length = values.get(i).getValueText().length();
           int endIndex = lastIndex + length;
            // Only the first item gets an explicit underline span; every later item is shifted by
            // one to step over the separator before it.
            if (i == 0){
                UnderlineSpan span = new UnderlineSpan();//下换线
                spannableString.setSpan(span, lastIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Color.parseColor throws IllegalArgumentException when the item's colour string
                // is not in a recognised form such as "#RRGGBB".
                CliclSpan clickableSpan = new CliclSpan(context, Color.parseColor(values.get(i).getColor()),values.get(i).getFlag(),values.get(i).getOnTipItemClickListener());
                spannableString.setSpan(clickableSpan, lastIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                // 跳过前面的分隔字符
                CliclSpan clickableSpan = new CliclSpan(context, Color.parseColor(values.get(i).getColor()),values.get(i).getFlag(),values.get(i).getOnTipItemClickListener());
                spannableString.setSpan(clickableSpan, lastIndex+1, endIndex+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Moves the end past the separator so the next item starts at the right offset;
                // without this, each later span would drift one character to the left.
                endIndex+=1;
            }
           lastIndex = endIndex;
        }

        //白色字体
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.WHITE);
        // After the loop, lastIndex equals the full text length, so the whole line is white. Its
        // priority draws it first, so each item's own colour goes over it.
        spannableString.setSpan(colorSpan, 0, lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE | Spanned.SPAN_PRIORITY);

        textView.setText(spannableString);
        // Hides the background highlight that would otherwise flash on a tapped link.
        textView.setHighlightColor(Color.TRANSPARENT);
        // Without a link movement method the TextView does not route touches to ClickableSpan, so
        // onClick would never run.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }



    /**
     * Receives the flag of the tapped item, so a single listener can tell the two agreements
     * apart.
     */
    public interface OnTipItemClickListener {
        void itemClick(ProtocolEnum enumValue);
    }

    /**
     * Describes one link: the shown text, whose length drives the span offsets; the flag passed
     * back on tap; a colour string for Color.parseColor; and the listener.
     */
    public static class PrivateProtocolInfo {

        /**
         * 显示的内容*/
        private String valueText;
        /**
         * 标识*/
        private  ProtocolEnum flag;
        /**
         * 字体颜色*/
        private String color;

        private OnTipItemClickListener onTipItemClickListener;

        public PrivateProtocolInfo(String valueText, ProtocolEnum flag, String color,OnTipItemClickListener onTipItemClickListener) {
            this.valueText = valueText;
            this.flag = flag;
            this.color = color;
            this.onTipItemClickListener = onTipItemClickListener;
        }

        public String getValueText() {
            return valueText;
        }

        public void setValueText(String valueText) {
            this.valueText = valueText;
        }

        public ProtocolEnum getFlag() {
            return flag;
        }

        public void setFlag(ProtocolEnum flag) {
            this.flag = flag;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public OnTipItemClickListener getOnTipItemClickListener() {
            return onTipItemClickListener;
        }

        public void setOnTipItemClickListener(OnTipItemClickListener onTipItemClickListener) {
            this.onTipItemClickListener = onTipItemClickListener;
        }
    }



}
