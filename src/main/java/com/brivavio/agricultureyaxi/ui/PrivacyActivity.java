/*
 * Shows the bundled privacy_policy.html asset in a WebView under a titled bar, with the status bar
 * tinted to the main background color and set to light mode.
 */
package com.brivavio.agricultureyaxi.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.jaeger.library.StatusBarUtil;
import com.brivavio.agricultureyaxi.R;

public class PrivacyActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_main_bg), 0);
        StatusBarUtil.setLightMode(this);
        AppCompatTextView tvTitle= findViewById(R.id.tv_title);
        AppCompatImageView ivBack= findViewById(R.id.iv_back);
        tvTitle.setText("隐私政策");
        ivBack.setOnClickListener(this);
        WebView privacy = this.findViewById(R.id.privacy);
        privacy.loadUrl("file:///android_asset/privacy_policy.html");
    }



    /**
     * iv_back is the only view registered for clicks here, so any click simply finishes the
     * screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
