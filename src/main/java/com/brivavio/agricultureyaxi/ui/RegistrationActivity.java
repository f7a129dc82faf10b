/*
 * Checks a registration form made of a username, a password and a repeated password, and marks the
 * register button as pending review once every check passes. The layoutRes, init and
 * createPresenter overrides give the BaseMvpActivity base its layout, its view wiring and a
 * RegistrationPresenter. init binds the views and this click listener. onClick then runs the
 * checks in a fixed order and stops at the first failure with a toast.
 */
package com.brivavio.agricultureyaxi.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.application.MyApplication;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.contract.RegistrationContract;
import com.brivavio.agricultureyaxi.imp.RegistrationPresenter;

public class RegistrationActivity extends BaseMvpActivity<RegistrationContract.RegistrationPresenter> implements RegistrationContract.RegistrationView, View.OnClickListener {

    private AppCompatEditText etUsername;
    private AppCompatEditText etPwd;
    private AppCompatEditText etPwdAgain;
    private AppCompatTextView tvRegistration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_registration;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        MyApplication.getInstance().addActivity(RegistrationActivity.this);
        AppCompatImageView ivBack = findViewById(R.id.iv_back);
        AppCompatTextView tvTitle = findViewById(R.id.tv_title);
        ivBack.setOnClickListener(this);
        tvTitle.setText("账号注册");

        // The three inputs and the button are held in fields because onClick reads them again on
        // every tap.
        etUsername = findViewById(R.id.et_user_name);
        etPwd = findViewById(R.id.et_pwd);
        etPwdAgain = findViewById(R.id.et_pwd_again);
        tvRegistration = findViewById(R.id.tv_registration);
        tvRegistration.setOnClickListener(this);
    }

    @Override
    protected RegistrationContract.RegistrationPresenter createPresenter() {
        return new RegistrationPresenter();
    }

    @Override
    public void onClick(View view) {
        // One listener serves both the back arrow and the register button, and the view id tells
        // them apart.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_registration:
                // Each check trims the text first, so a username made only of spaces counts as
                // empty. The first failing check shows its toast and returns, so at most one
                // message appears per tap.
                if (TextUtils.isEmpty(etUsername.getText().toString().trim())) {
                    Toast.makeText(RegistrationActivity.this, "请输入用户名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
                    Toast.makeText(RegistrationActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etPwdAgain.getText().toString().trim())) {
                    Toast.makeText(RegistrationActivity.this, "请再次输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The two passwords are compared after trimming, so "abc " and "abc" count as a
                // match.
                if (!etPwd.getText().toString().trim().equals(etPwdAgain.getText().toString().trim())) {
                    Toast.makeText(RegistrationActivity.this, "两次新密码输入不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Once all four checks pass, the button shows the review-pending label on a grey
                // background. Its listener stays attached, so another tap runs the checks again.
                tvRegistration.setText("正在审核中");
                tvRegistration.setBackgroundResource(R.color.gray);
                break;
        }
    }
}
