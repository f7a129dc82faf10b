/*
 * Shows a splash layout with a coloured, light-mode status bar. After a two-second CountDownTimer
 * it opens LoginActivity and closes itself. onCreate reads the "is" preferences and keeps an
 * editor before init starts the timer, and onDestroy cancels the timer.
 */
package com.brivavio.agricultureyaxi.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.jaeger.library.StatusBarUtil;
import com.brivavio.agricultureyaxi.R;

public class SplashActivity extends AppCompatActivity {
    private SharedPreferences.Editor edit;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_main_bg), 0);
        StatusBarUtil.setLightMode(this);
        SharedPreferences sp = getSharedPreferences("is", Context.MODE_PRIVATE);
        Boolean isfer = sp.getBoolean("isfer", true);
        edit = sp.edit();
        init();
    }

    private void init() {
        // The timer runs 2000 ms in total and ticks every 1000 ms. onTick does nothing, so only
        // onFinish has any effect.
        timer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                // Finishing here takes the splash off the back stack, so pressing back on the
                // login screen does not return to it.
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash early stops the wait, so the login screen does not open after it.
        timer.cancel();
    }
}
