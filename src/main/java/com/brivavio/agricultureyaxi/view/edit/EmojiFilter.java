/*
 * Strips emoji from the inserted range: surrogate halves, characters 0x2600 to 0x27BF, 0xFE0F and
 * 0x200D are dropped, and the other characters are kept in order.
 */
package com.brivavio.agricultureyaxi.view.edit;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * 过滤表情符号：drops emoji (surrogate pairs and the symbol blocks) from typed or pasted text.
 */
public class EmojiFilter implements InputFilter {

    public EmojiFilter(Context context) {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean dropped = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F || c == 0x200D) {
                dropped = true;
            } else {
                kept.append(c);
            }
        }
        // Returning null accepts the source unchanged, so its spans survive when nothing was
        // removed.
        return dropped ? kept.toString() : null;
    }
}
