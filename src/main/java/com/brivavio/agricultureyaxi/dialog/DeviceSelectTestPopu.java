/*
 * Popup that shows a plain list of strings and passes the tapped string to a listener.
 * Construction fills the RecyclerView and posts a height fix. When there are more than four
 * strings, the fix sets the list height to five times the first row's height. The callback always
 * receives an empty string as its first argument and the tapped text as its second.
 */
package com.brivavio.agricultureyaxi.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.adapter.StringTestAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class DeviceSelectTestPopu extends BasePopupWindow implements OnItemClickListener {
    private Context context;
    private StringTestAdapter stringAdapter;
    private onPopupItemClickListener onPopupItemClickListener;

    public DeviceSelectTestPopu(Context context, List<String> stringList) {
        super(context);
        this.context = context;
        init(stringList);
    }


    private void init(List<String> stringList) {
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        stringAdapter = new StringTestAdapter(R.layout.item_popu, stringList);
        stringAdapter.setOnItemClickListener(this);
        recyclerview.setAdapter(stringAdapter);
        // Deferred with post because row views have no height until the RecyclerView has laid them
        // out.
        recyclerview.post(new Runnable() {
            @Override
            public void run() {
                // Four items or fewer leave the height to the layout. Five items also get a fixed
                // height, equal to five rows.
                if (recyclerview.getAdapter() == null || recyclerview.getAdapter().getItemCount() <= 4) {
                    return;
                }
                View view = recyclerview.getChildAt(0);
                if (view == null) {
                    return;
                }
                int height = view.getHeight() * 5;
                FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) recyclerview.getLayoutParams();
                linearParams.height = height;
                recyclerview.setLayoutParams(linearParams);
            }
        });
    }

    /**
     * Must be called before the first tap, because onItemClick calls the stored listener directly.
     */
    public void setOnSureListener(onPopupItemClickListener onPopupItemClickListener) {
        this.onPopupItemClickListener = onPopupItemClickListener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup2);
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // position indexes the adapter's current data list, so the string matches the tapped row.
        String caller = stringAdapter.getData().get(position);
        onPopupItemClickListener.onTypeSureTestClick("", caller);
    }

    public interface onPopupItemClickListener {
        public void onTypeSureTestClick(String name, String caller);
    }
}
