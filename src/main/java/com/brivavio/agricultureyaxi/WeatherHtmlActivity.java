/*
 * Shows a web page under a title bar. init sets the title, registers the back icon with onClick,
 * and loads the URL from the "url" intent extra into the WebView. onClick ends the activity, so
 * pressing back closes the page.
 */
package com.brivavio.agricultureyaxi;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.contract.WeatherHtmlContract;
import com.brivavio.agricultureyaxi.imp.WeatherHtmlPresenter;

/**
 * 天气详情：shows the weather page given as the "url" extra in a WebView.
 */
public class WeatherHtmlActivity extends BaseMvpActivity<WeatherHtmlContract.WeatherHtmlPresenter> implements WeatherHtmlContract.WeatherHtmlView, View.OnClickListener {

    @Override
    protected WeatherHtmlContract.WeatherHtmlPresenter createPresenter() {
        // Gives the base activity its presenter, which is typed to the weather page's contract.
        return new WeatherHtmlPresenter();
    }

    @Override
    protected int layoutRes() {
        // Reuses the privacy layout, so init finds tv_title, iv_back and a WebView with id privacy
        // in it.
        return R.layout.activity_privacy;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        tvTitle.setText("天气详情");
        ivBack.setOnClickListener(this);
        WebView webView = findViewById(R.id.privacy);
        // A plain WebViewClient keeps link clicks inside this WebView rather than handing them to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // The caller must put the address in the "url" extra; nothing else supplies it.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        // This listener is set only on the back icon, so it closes the screen without checking
        // which view was clicked.
        finish();
    }
}
