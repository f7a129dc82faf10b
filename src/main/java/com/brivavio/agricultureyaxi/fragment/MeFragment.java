/*
 * Runs the profile screen. It shows the stored user name and "pwd" value, opens the agreement and
 * privacy screens, and offers two confirmation dialogs plus a password-change dialog. Tapping
 * change inflates a dialog whose confirm and close views report back to this fragment's onClick.
 * Confirm validates the three fields and sends a JSON body with MD5 hashes to the presenter. The
 * presenter answers through changeSuccessful or changeFail. The dialog's edit fields are shared
 * state: initConfirmDialog sets them, and both the confirm branch and changeSuccessful read them
 * later.
 */
package com.brivavio.agricultureyaxi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.brivavio.agricultureyaxi.AgreementActivity;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.base.BaseMvpWFragment;
import com.brivavio.agricultureyaxi.contract.PersonalCenterContract;
import com.brivavio.agricultureyaxi.dialog.ConfirmDialog;
import com.brivavio.agricultureyaxi.dialog.LogoutDialog;
import com.brivavio.agricultureyaxi.imp.PersonalCenterPresenter;
import com.brivavio.agricultureyaxi.ui.LoginActivity;
import com.brivavio.agricultureyaxi.ui.PrivacyActivity;

import java.util.HashMap;

/**
 * The fragment is the click listener for its own layout and for the inflated password dialog, so
 * one onClick dispatches every tap by view id.
 */
public class MeFragment extends BaseMvpWFragment<PersonalCenterContract.PersonalCenterPresenter>
        implements PersonalCenterContract.PersonalCenterView, View.OnClickListener {

    private AppCompatTextView tvUserPhone, tvUserPwd;
    private LinearLayoutCompat llPrivacy, llProtocol, llLogout;
    LogoutDialog logoutDialog, logoffDialog;
    private ConfirmDialog confirmDialog;
    /**
     * Holds the inflated password dialog layout; a new one is inflated on every tap of the change
     * button.
     */
    private View confirmView, mFakeStatusBar;
    private AppCompatImageView ivClose;
    private AppCompatTextView tvConfirm;
    /**
     * Stay null until initConfirmDialog runs; they are read only from the dialog's confirm branch
     * and from changeSuccessful, which both follow that call.
     */
    private AppCompatEditText etPwdOld, etPwdNew, etPwdAgain;

    @Override
    public PersonalCenterContract.PersonalCenterPresenter createPresenter() {
        return new PersonalCenterPresenter();
    }

    @Override
    protected Object layoutRes() {
        return R.layout.fragment_me_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        tvUserPhone = mRootView.findViewById(R.id.tv_user_phone);
        tvUserPwd = mRootView.findViewById(R.id.tv_user_pwd);
        // SPUtils.getString returns an empty string for a missing key, so the label is blank
        // before any value is stored.
        tvUserPhone.setText(SPUtils.getInstance().getString("user_name"));
        // After a successful change, this key holds the lowercase MD5 hex of the new password, so
        // that is what this label shows.
        tvUserPwd.setText(SPUtils.getInstance().getString("pwd"));
        llProtocol = mRootView.findViewById(R.id.ll_protocol);
        llLogout = mRootView.findViewById(R.id.ll_logout);
        llPrivacy = mRootView.findViewById(R.id.ll_privacy);
        AppCompatTextView btnChange = mRootView.findViewById(R.id.btn_change);
        btnChange.setOnClickListener(this);
        AppCompatTextView tvExit = mRootView.findViewById(R.id.tv_exit);
        tvExit.setOnClickListener(this);
        llProtocol.setOnClickListener(this);
        llLogout.setOnClickListener(this);
        llPrivacy.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The ids come from two layouts: the fragment's own views and tv_confirm / iv_close from
        // the dialog inflated in initConfirmDialog.
        switch (view.getId()) {
            case R.id.btn_change:
                initConfirmDialog();
                break;
            case R.id.ll_protocol:
                startActivity(new Intent(getActivity(), AgreementActivity.class));
                break;
            case R.id.ll_privacy:
                startActivity(new Intent(getActivity(), PrivacyActivity.class));
                break;
            case R.id.ll_logout:
                showLogoffDialog();
                break;
            case R.id.tv_exit:
                showCancelDialog();
                break;

            // Each check returns early with a toast, so only the first problem is reported; the
            // checks use trimmed text, so a field of only spaces counts as empty.
            case R.id.tv_confirm:
                if (TextUtils.isEmpty(etPwdOld.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "请输入旧密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etPwdNew.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "请输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etPwdAgain.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "请再次输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The comparison uses trimmed text, so "abc " and "abc" are treated as a match.
                if (!etPwdNew.getText().toString().trim().equals(etPwdAgain.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "两次新密码输入不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The request carries personId from storage and both passwords as lowercase MD5
                // hex; the presenter's result comes back through changeSuccessful or changeFail.
                HashMap<String, Object> map = new HashMap<>();
                map.put("personId", SPUtils.getInstance().getString("userId"));
                map.put("oldPersonPassword", EncryptUtils.encryptMD5ToString(etPwdOld.getText().toString()).toLowerCase());
                map.put("personPassword", EncryptUtils.encryptMD5ToString(etPwdNew.getText().toString()).toLowerCase());
                mPresenter.updatePersonPassword(JSON.toJSONString(map));

                break;
            case R.id.iv_close:

                confirmDialog.dismiss();
                break;
        }
    }

    /**
     * Builds a fresh dialog on every call and overwrites the previous view and field references;
     * setting this fragment as listener routes confirm and close into onClick.
     */
    private void initConfirmDialog() {
        confirmView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_change_pwd, null);
        confirmDialog = new ConfirmDialog(getActivity(), confirmView);
        confirmDialog.show();
        etPwdOld = confirmView.findViewById(R.id.et_pwd_old);
        etPwdNew = confirmView.findViewById(R.id.et_pwd_new);
        etPwdAgain = confirmView.findViewById(R.id.et_pwd_again);
        tvConfirm = confirmView.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        ivClose = confirmView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);


    }

    @Override
    public void changeSuccessful() {
        confirmDialog.dismiss();
        SPUtils.getInstance().put("pwd", EncryptUtils.encryptMD5ToString(etPwdNew.getText().toString()).toLowerCase());
        tvUserPwd.setText(SPUtils.getInstance().getString("pwd"));
        Toast.makeText(getActivity(), "密码修改成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void changeFail() {
        Toast.makeText(getActivity(), "密码修改失败", Toast.LENGTH_SHORT).show();
    }


    /**
     * The dialog is created once and reused on later taps; the isShowing check keeps a second tap
     * from showing it again while it is open.
     */
    public void showCancelDialog() {
        if (logoutDialog == null) {
            logoutDialog = new LogoutDialog(getActivity());
            logoutDialog.setOnViewClickLiatener(new LogoutDialog.OnViewClickLiatener() {
                @Override
                public void sureClick() {
                    // Opens the login screen; this listener does not dismiss the dialog or finish
                    // the fragment.
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                @Override
                public void cancelClick() {
                    logoutDialog.dismiss();
                }
            });


        }

        if (!logoutDialog.isShowing()) {
            logoutDialog.show();
        }
    }

    /**
     * Same lazy create-and-reuse pattern as showCancelDialog, on its own instance so its title and
     * message text stay separate.
     */
    public void showLogoffDialog() {
        if (logoffDialog == null) {
            logoffDialog = new LogoutDialog(getActivity(), "注销提示", "确认注销账号？");
            logoffDialog.setOnViewClickLiatener(new LogoutDialog.OnViewClickLiatener() {
                @Override
                public void sureClick() {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                @Override
                public void cancelClick() {
                    logoffDialog.dismiss();
                }



            });


        }

        if (!logoffDialog.isShowing()) {
            logoffDialog.show();
        }
    }
}
