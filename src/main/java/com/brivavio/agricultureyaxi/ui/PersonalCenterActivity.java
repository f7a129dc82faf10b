/*
 * Shows the remembered account and stored password value, lets the user change the password in a
 * dialog, and returns to the login screen on exit. The screen views and the dialog views share the
 * same onClick. The dialog's fields are assigned only in initConfirmDialog, so the confirm and
 * close cases depend on that dialog having been opened. A valid form goes to
 * mPresenter.updatePersonPassword as JSON of MD5 hashes, and the presenter answers through
 * changeSuccessful or changeFail.
 */
package com.brivavio.agricultureyaxi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.application.MyApplication;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.contract.PersonalCenterContract;
import com.brivavio.agricultureyaxi.dialog.ConfirmDialog;
import com.brivavio.agricultureyaxi.imp.PersonalCenterPresenter;

import java.util.HashMap;

public class PersonalCenterActivity extends BaseMvpActivity<PersonalCenterContract.PersonalCenterPresenter> implements PersonalCenterContract.PersonalCenterView, View.OnClickListener {
    /**
     * tvUserPwd shows the stored "pwd" value, which LoginActivity keeps as a lowercase MD5 hex
     * string rather than the typed password.
     */
    private AppCompatTextView tvUserPhone,tvUserPwd;
    private ConfirmDialog confirmDialog;
    private View confirmView;
    private AppCompatEditText etPwdOld;
    private AppCompatEditText etPwdNew;
    private AppCompatEditText etPwdAgain;
    private AppCompatTextView tvConfirm;
    private AppCompatImageView ivClose;

    @Override
    protected PersonalCenterContract.PersonalCenterPresenter createPresenter() {
        return new PersonalCenterPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //这里将activity添加到activity控制类进行统一管理
        MyApplication.getInstance().addActivity(this);
        AppCompatImageView ivBack=findViewById(R.id.iv_back);
        AppCompatTextView tvTitle =findViewById(R.id.tv_title);
        ivBack.setOnClickListener(this);//设置返回点击事件
        tvTitle.setText("个人中心");
        tvUserPhone=findViewById(R.id.tv_user_phone);
        tvUserPwd=findViewById(R.id.tv_user_pwd);
        // Both values are empty when the last login had the remember box unchecked, because
        // LoginActivity then stores empty strings.
        tvUserPhone.setText(SPUtils.getInstance().getString("user_name"));
        tvUserPwd.setText(SPUtils.getInstance().getString("pwd"));
        AppCompatTextView btnChange = findViewById(R.id.btn_change);
        btnChange.setOnClickListener(this);
        AppCompatTextView tvExit =findViewById(R.id.tv_exit);
        tvExit.setOnClickListener(this);
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_personal_center;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.btn_change: //修改密码
                initConfirmDialog();
                break;
            case R.id.iv_close: //取消
                confirmDialog.dismiss();
                break;
            case R.id.tv_confirm:  //确认
                // The emptiness and match checks use trimmed text. Only the first failing check
                // shows a toast, and the request is sent only when every check passes.
                if (TextUtils.isEmpty(etPwdOld.getText().toString().trim())) {
                    Toast.makeText(this, "请输入旧密码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(etPwdNew.getText().toString().trim())) {
                    Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(etPwdAgain.getText().toString().trim())) {
                    Toast.makeText(this, "请再次输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!(etPwdNew.getText().toString().trim()).equals(etPwdAgain.getText().toString().trim())) {
                    Toast.makeText(this, "两次新密码输入不一致", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // personId is the "userId" string saved by LoginActivity.loginSuccessful. Both
                    // passwords are sent as lowercase MD5 hex, the same form the login request
                    // uses.
                    HashMap<String, String> param = new HashMap<>();
                    param.put("personId", SPUtils.getInstance().getString("userId"));
                    param.put("oldPersonPassword", EncryptUtils.encryptMD5ToString(etPwdOld.getText().toString()).toLowerCase());
                    param.put("personPassword", EncryptUtils.encryptMD5ToString(etPwdNew.getText().toString()).toLowerCase());

                    mPresenter.updatePersonPassword(JSON.toJSONString(param));
                }
                break;
            case R.id.tv_exit:  //退出
                // Starts LoginActivity without finishing this screen.
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }

    }

    /**
     * Each call inflates a new view and dialog and replaces the fields, so later clicks and
     * changeSuccessful act on the most recently opened dialog.
     */
    private void initConfirmDialog() {
        confirmView = LayoutInflater.from(this).inflate(R.layout.dialog_change_pwd, null);
        confirmDialog = new ConfirmDialog(this, confirmView);
        confirmDialog.show();
        etPwdOld = confirmView.findViewById(R.id.et_pwd_old);
        etPwdNew = confirmView.findViewById(R.id.et_pwd_new);
        etPwdAgain = confirmView.findViewById(R.id.et_pwd_again);

        tvConfirm = confirmView.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        ivClose = confirmView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
    }

    /**
     * Saves the hash of the new password under "pwd" so the displayed value and a later
     * LoginActivity refill match the new password. It writes this value even when the remember box
     * was off.
     */
    @Override
    public void changeSuccessful() {
        confirmDialog.dismiss();
        SPUtils.getInstance().put("pwd", EncryptUtils.encryptMD5ToString(etPwdNew.getText().toString()).toLowerCase());
        tvUserPwd.setText(SPUtils.getInstance().getString("pwd"));
        Toast.makeText(this, "密码修改成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * The dialog stays open after a failure, so the user can correct the fields and confirm again.
     */
    @Override
    public void changeFail() {
        Toast.makeText(this, "密码修改失败", Toast.LENGTH_SHORT).show();
    }
}
