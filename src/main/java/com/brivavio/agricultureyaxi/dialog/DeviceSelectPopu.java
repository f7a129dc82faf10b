/*
 * Popup that lists camera entries and hands the tapped entry's camera id and name to a listener.
 * The list is filled at construction. A posted task then caps the list at five row heights when
 * more than four entries are present. It uses the popup2 layout and the item_popu row layout, and
 * setOnSureListener must be called before any row is tapped.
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
import com.brivavio.agricultureyaxi.adapter.WenShiPopuAdapter;
import com.brivavio.agricultureyaxi.bean.CameraTypeBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class DeviceSelectPopu extends BasePopupWindow implements OnItemClickListener {
    private Context context;
    private WenShiPopuAdapter stringAdapter;
    private OnPopupItemClickListener onPopupItemClickListener;

    public DeviceSelectPopu(Context context, List<CameraTypeBean.Data> stringList) {
        super(context);
        this.context = context;
        init(stringList);
    }

    private void init(List<CameraTypeBean.Data> stringList) {
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        stringAdapter = new WenShiPopuAdapter(R.layout.item_popu, stringList);
        stringAdapter.setOnItemClickListener(this);
        recyclerview.setAdapter(stringAdapter);
        // Runs after layout so the first row's measured height is available. If no child is
        // attached yet, the height is left unchanged.
        recyclerview.post(new Runnable() {
            @Override
            public void run() {
                if (recyclerview.getAdapter() == null || recyclerview.getAdapter().getItemCount() <= 4) {
                    return;
                }
                View view = recyclerview.getChildAt(0);
                if (view == null) {
                    return;
                }
                // For example, 6 entries with 120-pixel rows give a height of 600, with five rows
                // visible.
                int height = view.getHeight() * 5;
                // The parent of R.id.recyclerview in popup2 must be a FrameLayout for this cast to
                // succeed.
                FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) recyclerview.getLayoutParams();
                linearParams.height = height;
                recyclerview.setLayoutParams(linearParams);
            }
        });
    }

    public void setOnSureListener(OnPopupItemClickListener onPopupItemClickListener) {
        this.onPopupItemClickListener = onPopupItemClickListener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup2);
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The camera id goes to the first callback argument, name, and the camera name goes to the
        // second, caller.
        String caller = stringAdapter.getData().get(position).getCameraName();
        String name = stringAdapter.getData().get(position).getCameraId();
        onPopupItemClickListener.onTypeSureClick(name, caller);
    }

    public interface OnPopupItemClickListener {
        public void onTypeSureClick(String name, String caller);
    }
}
