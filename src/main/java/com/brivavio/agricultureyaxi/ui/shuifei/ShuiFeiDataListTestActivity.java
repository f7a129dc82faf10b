/*
 * Builds a placeholder detail list whose title and row count come from the "pos" and "type" intent
 * extras. The title is chosen in two passes: the first pass uses pos alone, and the second uses
 * pos and type and overwrites the first when it matches. The row count depends only on type. The
 * rows are empty strings handed to ShuiFeiRealTimeTestAdapter together with type, and no request
 * is sent in the code shown.
 */
package com.brivavio.agricultureyaxi.ui.shuifei;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.adapter.ShuiFeiRealTimeTestAdapter;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.contract.TestContract;
import com.brivavio.agricultureyaxi.imp.TestPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * ========================================================
 * 描          述： 测试
 * ========================================================
 */
public class ShuiFeiDataListTestActivity extends BaseMvpActivity<TestContract.TestPresenter> implements TestContract.TestView, View.OnClickListener {
    private String equipmentId = "";
    private String equipmentName = "";
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerview;

    @Override
    protected TestContract.TestPresenter createPresenter() {
        return new TestPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_real_time_data;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AppCompatImageView iv_back = findViewById(R.id.iv_back);
        AppCompatTextView tv_title = findViewById(R.id.tv_title);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(this);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        recyclerview = findViewById(R.id.recyclerview);
        // Both extras must be set by the caller, or the equals calls below fail. pos is the
        // clicked row index as a String, and type is a tab code such as "4", "5" or "6".
        String type = getIntent().getStringExtra("type");
        String pos = getIntent().getStringExtra("pos");
        // Fallback titles by pos only: "0" to "2" get their own title, and any other pos gets the
        // fourth one.
        if (pos.equals("0")) {
            tv_title.setText("水肥监测1");
        } else if (pos.equals("1")) {
            tv_title.setText("水肥监测2");
        } else if (pos.equals("2")) {
            tv_title.setText("水肥监测3");
        } else {
            tv_title.setText("水肥监测4");
        }
        // Overrides the fallback when pos and type match, e.g. pos "1" with type "5" ends as
        // 水肥设备2. Pos "4" with type "5" matches no inner case, so it keeps 水肥监测4 from the first
        // pass.
        if (pos.equals("0")) {
            if (type.equals("4")) {
                tv_title.setText("首部设备1");
            } else if (type.equals("5")) {
                tv_title.setText("水肥设备1");
            } else {
                tv_title.setText("灌溉区域1");
            }
        } else if (pos.equals("1")) {
            if (type.equals("4")) {
                tv_title.setText("首部设备2");
            } else if (type.equals("5")) {
                tv_title.setText("水肥设备2");
            } else {
                tv_title.setText("灌溉区域2");
            }
        } else if (pos.equals("2")) {
            if (type.equals("4")) {
                tv_title.setText("首部设备3");
            } else if (type.equals("5")) {
                tv_title.setText("水肥设备3");
            } else {
                tv_title.setText("灌溉区域3");
            }
        } else if (pos.equals("3")) {
            if (type.equals("4")) {
                tv_title.setText("首部设备4");
            } else if (type.equals("5")) {
                tv_title.setText("水肥设备4");
            } else {
                tv_title.setText("灌溉区域4");
            }
        } else if (pos.equals("4")) {
            if (type.equals("4")) {
                tv_title.setText("首部设备5");
            } else if (type.equals("6")) {
                tv_title.setText("灌溉区域5");
            }
        }
        // Row count by type: "4" gives 2 rows, "5" gives 6, and any other type, such as "6", gives
        // 1.
        List<String> lists = new ArrayList<>();
        if (type.equals("4")) {
            for (int i = 0; i < 2; i++) {
                lists.add("");
            }
        } else if (type.equals("5")) {
            for (int i = 0; i < 6; i++) {
                lists.add("");
            }
        } else {
            lists.add("");
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter also receives this activity and the type string, besides the placeholder
        // rows.
        ShuiFeiRealTimeTestAdapter shuiFeiRealTimeTestAdapter = new ShuiFeiRealTimeTestAdapter(ShuiFeiDataListTestActivity.this, R.layout.item_real_data_detail, lists, type);
        recyclerview.setAdapter(shuiFeiRealTimeTestAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only iv_back gets this listener, so any click here finishes the screen.
        finish();
    }


}
