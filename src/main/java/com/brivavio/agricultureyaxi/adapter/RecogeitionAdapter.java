/*
 * Shows insect recognition entries as rows with a name label and an editable count field. Edits to
 * the count are written straight back into the matching entry of the adapter's data. The row's
 * current TextWatcher is kept in the field's tag, so that it can be detached when the view is
 * bound again.
 */
package com.brivavio.agricultureyaxi.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.bean.RecognitionNumBean;

import java.util.List;

public class RecogeitionAdapter extends BaseQuickAdapter<RecognitionNumBean.Data, BaseViewHolder> {
    public RecogeitionAdapter(int layoutResId, @Nullable List<RecognitionNumBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RecognitionNumBean.Data data) {
        baseViewHolder.setText(R.id.tv_name, "昆虫名称：" + data.getRecognitionName());
        EditText tvNum = baseViewHolder.getView(R.id.tv_num);
        // A recycled row drops the watcher of its earlier binding before its text is set.
        if (tvNum.getTag() instanceof TextWatcher) {
            tvNum.removeTextChangedListener((TextWatcher) tvNum.getTag());
        }
        // The count is set before the new watcher is attached, so filling the field during binding
        // does not write back into the data.
        baseViewHolder.setText(R.id.tv_num, data.getRecognitionCount());

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The position is read when the edit happens rather than when the row was bound,
                // so the text goes to the entry the row shows at that moment. The raw text is
                // stored as is, which gives an empty string when the field is cleared.
                getData().get(baseViewHolder.getPosition()).setRecognitionCount(editable.toString());
            }
        };
        tvNum.addTextChangedListener(watcher);
        // Storing the watcher in the tag is what allows the removal step above to find it on the
        // next binding of this view.
        tvNum.setTag(watcher);
    }
}
