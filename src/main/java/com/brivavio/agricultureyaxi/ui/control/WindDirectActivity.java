/*
 * Shows sixteen direction labels and highlights the one that matches the wind direction text
 * passed in the "name" extra. init looks up all sixteen labels and drops the last character when
 * the text contains 风. It then compares the result with each label's displayed text in turn and
 * colours only the first match. If no label matches, nothing is highlighted. The back button
 * closes the screen.
 */
package com.brivavio.agricultureyaxi.ui.control;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.github.mikephil.charting.charts.PieChart;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.contract.WindDirectContract;
import com.brivavio.agricultureyaxi.imp.WindDirectPresenter;

import java.util.List;

public class WindDirectActivity extends BaseMvpActivity<WindDirectContract.WindDirectPresenter> implements WindDirectContract.WindDirectView, View.OnClickListener {
    private PieChart pieChart;
    private List pieValue;

    @Override
    protected WindDirectContract.WindDirectPresenter createPresenter() {
        return new WindDirectPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_wind_direct;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AppCompatTextView tv_title = findViewById(R.id.tv_title);
        AppCompatImageView iv_back = findViewById(R.id.iv_back);
        tv_title.setText("风向16位方位图");
        iv_back.setOnClickListener(this);


        // The labels' text from the layout is what the wind text is compared against, so changing
        // a label's text changes which input matches it.
        AppCompatTextView tv_bei = findViewById(R.id.tv_bei);
        AppCompatTextView tv_bdb = findViewById(R.id.tv_bdb);
        AppCompatTextView tv_db = findViewById(R.id.tv_db);
        AppCompatTextView tv_ddb = findViewById(R.id.tv_ddb);
        AppCompatTextView tv_dong = findViewById(R.id.tv_dong);
        AppCompatTextView tv_ddn = findViewById(R.id.tv_ddn);
        AppCompatTextView tv_dn = findViewById(R.id.tv_dn);
        AppCompatTextView tv_ndn = findViewById(R.id.tv_ndn);
        AppCompatTextView tv_nan = findViewById(R.id.tv_nan);
        AppCompatTextView tv_nxn = findViewById(R.id.tv_nxn);
        AppCompatTextView tv_xn = findViewById(R.id.tv_xn);
        AppCompatTextView tv_xxn = findViewById(R.id.tv_xxn);
        AppCompatTextView tv_xi = findViewById(R.id.tv_xi);
        AppCompatTextView tv_xxb = findViewById(R.id.tv_xxb);
        AppCompatTextView tv_xb = findViewById(R.id.tv_xb);
        AppCompatTextView tv_bxb = findViewById(R.id.tv_bxb);
        //当前风向
        String name = getIntent().getStringExtra("name");
        // When 风 appears anywhere, the final character is dropped, e.g. "东北风" becomes "东北" so that
        // it can equal a label; text without 风 is compared as it is.
        if (name.contains("风")) {
            name = name.substring(0, name.length() - 1);
        }
        // The chain stops at the first label whose text equals name, so at most one label is
        // coloured; the labels are checked clockwise from north, as the comments in each branch
        // show.
        if (name.equals(tv_bei.getText().toString())) {
            //北
            tv_bei.setTextColor(Color.parseColor("#11AF7E"));
        } else if (name.equals(tv_bdb.getText().toString())) {
            //北偏东
            tv_bdb.setTextColor(Color.parseColor("#11AF7E"));
        } else if (name.equals(tv_db.getText().toString())) {
            //东北
            tv_db.setTextColor(Color.parseColor("#11AF7E"));
        } else if (name.equals(tv_ddb.getText().toString())) {
            //东偏北
            tv_ddb.setTextColor(Color.parseColor("#11AF7E"));
        } else if (name.equals(tv_dong.getText().toString())) {
            //东
            tv_dong.setTextColor(Color.parseColor("#11AF7E"));
        } else if (name.equals(tv_ddn.getText().toString())) {
            //东偏南
            tv_ddn.setTextColor(Color.parseColor("#11AF7E"));
        } else if (name.equals(tv_dn.getText().toString())) {
            //东南
            tv_dn.setTextColor(Color.parseColor("#11AF7E"));
        } else if (name.equals(tv_ndn.getText().toString())) {
            //南偏东
            tv_ndn.setTextColor(Color.parseColor("#11AF7E"));
        } else if (name.equals(tv_nan.getText().toString())) {
            //南
            tv_nan.setTextColor(Color.parseColor("#11AF7E"));
        } else if (name.equals(tv_nxn.getText().toString())) {
            //南偏西
            tv_nxn.setTextColor(Color.parseColor("#11AF7E"));
        } else if (name.equals(tv_xn.getText().toString())) {
            //西南
            tv_xn.setTextColor(Color.parseColor("#11AF7E"));
        } else if (name.equals(tv_xxn.getText().toString())) {
            //西偏南
            tv_xxn.setTextColor(Color.parseColor("#11AF7E"));
        } else if (name.equals(tv_xi.getText().toString())) {
            //西
            tv_xi.setTextColor(Color.parseColor("#11AF7E"));
        } else if (name.equals(tv_xxb.getText().toString())) {
            //西偏北
            tv_xxb.setTextColor(Color.parseColor("#11AF7E"));
        } else if (name.equals(tv_xb.getText().toString())) {
            //西北
            tv_xb.setTextColor(Color.parseColor("#11AF7E"));
        } else if (name.equals(tv_bxb.getText().toString())) {
            //北偏西
            tv_bxb.setTextColor(Color.parseColor("#11AF7E"));
        }
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
