/*
 * Static user-agreement screen: onCreate tints the status bar with the main background color,
 * inflates the layout, sets the title to 用户协议, and makes the activity the back arrow's click
 * listener.
 */
package com.brivavio.agricultureyaxi;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.jaeger.library.StatusBarUtil;

public class AgreementActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_main_bg), 0);
        setContentView(R.layout.activity_agreement);
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvTitle.setText("用户协议");
    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view given this listener, so any click here closes the
        // screen.
        finish();
    }
}
