/*
 * Popup that lists pest entries in a RecyclerView and reports the tapped entry's insect name,
 * insect code and id to a listener. The constructor builds the list at once, then posts a height
 * adjustment that runs after the rows are laid out and limits long lists to five visible rows. The
 * listener must be set through setOnSureListener before any row is tapped, since onItemClick calls
 * it directly.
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
import com.brivavio.agricultureyaxi.adapter.InfestationAdapter;
import com.brivavio.agricultureyaxi.bean.InfestationBean;
import com.brivavio.agricultureyaxi.ui.pest.PestManageActivity;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class DeviceSelectInfestationPopu extends BasePopupWindow implements OnItemClickListener {
    private Context context;
    private InfestationAdapter stringAdapter;
    private OnPopupItemClickListener onPopupItemClickListener;

    public DeviceSelectInfestationPopu(Context context, List<InfestationBean.Data> stringList) {
        super(context);
        this.context = context;
        init(stringList);
    }

    private void init(List<InfestationBean.Data> stringList) {
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        stringAdapter = new InfestationAdapter(R.layout.item_popu, stringList);
        stringAdapter.setOnItemClickListener(this);
        recyclerview.setAdapter(stringAdapter);
        // This is posted so that it runs after layout, because only then does the first child
        // exist and report a real height.
        recyclerview.post(new Runnable() {
            @Override
            public void run() {
                // Lists of four or fewer items keep their layout-defined height. From five items
                // on, the height is fixed.
                if (recyclerview.getAdapter() == null || recyclerview.getAdapter().getItemCount() <= 4) {
                    return;
                }
                View view = recyclerview.getChildAt(0);
                if (view == null) {
                    return;
                }
                // This assumes every row is as tall as the first. With 96-pixel rows and 8 items
                // the list becomes 480 pixels tall, showing five rows and scrolling the rest.
                int height = view.getHeight() * 5;
                // The cast requires the RecyclerView's parent in popup2 to be a FrameLayout.
                FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) recyclerview.getLayoutParams();
                linearParams.height = height;
                recyclerview.setLayoutParams(linearParams);
            }
        });
    }

    /**
     * Takes PestManageActivity, which implements OnPopupItemClickListener, so only that activity
     * can be registered here.
     */
    public void setOnSureListener(PestManageActivity onPopupItemClickListener) {
        this.onPopupItemClickListener = onPopupItemClickListener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup2);
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        String caller = stringAdapter.getData().get(position).getInsectCode();
        String name = stringAdapter.getData().get(position).getInsectName();
        int id =stringAdapter.getData().get(position).getId();
        onPopupItemClickListener.onTypeSureClick(name, caller,id);
    }

    public interface OnPopupItemClickListener {
        public void onTypeSureClick(String name, String caller,int id);
    }
}
