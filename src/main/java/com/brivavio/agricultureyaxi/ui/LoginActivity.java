/*
 * Runs the login screen: it pre-fills remembered credentials, asks for consent to the user
 * agreement and privacy policy on the first login, and sends the account and hashed password to
 * the presenter. A login click is validated in onClick and passed to isFirstStart. That method
 * either shows the consent dialog or goes straight to toMainActivity. toMainActivity sets userName
 * and pwd before calling mPresenter.login, and loginSuccessful saves those same fields, so it must
 * run first. The NB_FIRST_START flag is shared by init, which uses it to preset the agreement
 * checkbox, and isFirstStart, which both reads and writes it.
 */
package com.brivavio.agricultureyaxi.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jaeger.library.StatusBarUtil;
import com.brivavio.agricultureyaxi.AgreementActivity;
import com.brivavio.agricultureyaxi.NewMainActivity;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.base.BaseMvpActivity;
import com.brivavio.agricultureyaxi.bean.LoginBean;
import com.brivavio.agricultureyaxi.contract.LoginContract;
import com.brivavio.agricultureyaxi.imp.LoginPresenter;
import com.brivavio.agricultureyaxi.utils.PrivateProtocolUtil;
import com.brivavio.agricultureyaxi.utils.ToasCustUtils;
import com.brivavio.agricultureyaxi.view.edit.EmojiFilter;
import com.brivavio.agricultureyaxi.view.edit.EnabledTextWatcher;

import java.util.HashMap;
import java.util.LinkedList;

public class LoginActivity extends BaseMvpActivity<LoginContract.ILoginPresenter> implements LoginContract.ILoginView, EnabledTextWatcher.EnabledListener, View.OnClickListener {
    private AppCompatTextView tvprotocol;
    private AppCompatEditText etUserPhone, etUserPwd;
    private AppCompatButton btnLogin, btnregistration;
    private AppCompatCheckBox cbrember, cbprotocol;
    /**
     * Filled by toMainActivity with the values actually submitted, which loginSuccessful later
     * saves; pwd therefore holds the lowercase MD5 hex string, never the typed text.
     */
    private String userName;
    private String pwd;


    private AppCompatTextView tvprivacy,tvagreement;
    /**
     * Assigned in checkPrivate from the "is" preferences file.
     */
    private SharedPreferences.Editor
            editor;
    private ToggleButton tbpassword;

    @Override
    protected LoginContract.ILoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_login;
    }

    /**
     * Binds views, wires the password toggle and link clicks, restores remembered credentials,
     * presets the agreement checkbox and builds the protocol text under the form.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        // 设置状态栏为全透明
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        etUserPhone = findViewById(R.id.et_user_phone);
        etUserPwd = findViewById(R.id.et_user_pwd);
        cbrember = findViewById(R.id.cb_remberpass);
        cbprotocol = findViewById(R.id.cb_protocol);
        tvprotocol = findViewById(R.id.tv_protocol);
        tvprivacy = findViewById(R.id.tv_privacy);
        tvagreement = findViewById(R.id.tv_agreement);

        tbpassword = findViewById(R.id.tb_password_visibility);

        // 下划线
        tvprivacy.setPaintFlags(tvprivacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvprivacy.setOnClickListener(this);
        tvagreement.setPaintFlags(tvprivacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvagreement.setOnClickListener(this);

        // 密码可见性切换
        tbpassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means visible: HideReturnsTransformationMethod shows the plain
                // characters, while PasswordTransformationMethod masks them again.
                if (isChecked) {
                    etUserPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etUserPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // 切换后将EditText光标置于末尾
                etUserPwd.setSelection(etUserPwd.length());
            }
        });




        // The account field is capped at 11 characters and passes through EmojiFilter. The
        // password field gets only the emoji filter, so its length is not capped here.
        etUserPhone.setFilters(new InputFilter[]{new EmojiFilter(this), new InputFilter.LengthFilter(11)});
        etUserPwd.setFilters(new InputFilter[]{new EmojiFilter(this)});


        btnLogin = findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        btnregistration = findViewById(R.id.btn_registration);
        btnregistration.setOnClickListener(this);

        // loginSuccessful writes empty strings when the remember box was unchecked, so the isEmpty
        // guards leave the fields blank in that case instead of filling them with "".
        String user_name = SPUtils.getInstance().getString("user_name");
        String pwd = SPUtils.getInstance().getString("pwd");

        if (!TextUtils.isEmpty(user_name)) {
            etUserPhone.setText(user_name);
        }

        if (!TextUtils.isEmpty(pwd)) {
            etUserPwd.setText(pwd);
        }
        // FIRST_START defaults to true, so on a fresh install the agreement box starts unchecked.
        // Once the dialog's agree button stores false, later launches start with it checked.
        SharedPreferences settings = getSharedPreferences("NB_FIRST_START", MODE_PRIVATE);
        if (settings.getBoolean("FIRST_START", true)) {
            cbprotocol.setChecked(false);
        } else {
            cbprotocol.setChecked(true);
        }
        checkPrivate();

        // Each entry pairs display text with an enum tag and a listener that opens its screen only
        // when the reported enum matches its own tag. A mismatched callback does nothing.
        PrivateProtocolUtil.PrivateProtocolInfo privateProtocolInfo = new PrivateProtocolUtil.PrivateProtocolInfo("《隐私政策》", PrivateProtocolUtil.ProtocolEnum.PRIVATE_PROTOCOL, "#FFFFFFFF", new PrivateProtocolUtil.OnTipItemClickListener() {
            @Override
            public void itemClick(PrivateProtocolUtil.ProtocolEnum protocolEnum) {
                if (PrivateProtocolUtil.ProtocolEnum.PRIVATE_PROTOCOL.equals(protocolEnum)){
                    Intent it= new Intent(LoginActivity.this, PrivacyActivity.class);
                    startActivity(it);
                }
            }
        });

        PrivateProtocolUtil.PrivateProtocolInfo userProtocolInfo = new PrivateProtocolUtil.PrivateProtocolInfo("《用户协议》", PrivateProtocolUtil.ProtocolEnum.USER_PROTOCOL, "#FFFFFFFF", new PrivateProtocolUtil.OnTipItemClickListener() {
            @Override
            public void itemClick(PrivateProtocolUtil.ProtocolEnum protocolEnum) {
                if (PrivateProtocolUtil.ProtocolEnum.USER_PROTOCOL.equals(protocolEnum)) {
                    Intent it= new Intent(LoginActivity.this, AgreementActivity.class);
                    startActivity(it);
                }
            }
        });

        // The list order is privacy policy first, then user agreement, and it is handed to
        // showDialog together with tvprotocol and the lead-in sentence.
        LinkedList<PrivateProtocolUtil.PrivateProtocolInfo> list = new LinkedList<>();
        list.add(privateProtocolInfo);
        list.add(userProtocolInfo);

        PrivateProtocolUtil.showDialog(this, tvprotocol, "登录即代表您已阅读并同意", list);
    }

    /**
     * Opens the "is" preferences file and keeps its editor in the editor field.
     */
    private void checkPrivate() {
        //获取数据
        SharedPreferences sharedPreferences = getSharedPreferences("is",MODE_PRIVATE);
        sharedPreferences.getBoolean("isfer", true);
        editor= sharedPreferences.edit();
    }

    /**
     * Callback required by EnabledTextWatcher.EnabledListener; it is empty here, so the login
     * button's enabled state never follows the field contents.
     */
    @Override
    public void checkEnable() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Checks run in order, so an empty account shows only the account message even if
                // the password is also empty. The text is not trimmed, so input made only of
                // spaces passes.
                if (TextUtils.isEmpty(etUserPhone.getText().toString())) {
                    ToasCustUtils.showText("请输入账号", false);
                    return;
                } else if (TextUtils.isEmpty(etUserPwd.getText().toString())) {
                    ToasCustUtils.showText("请输入密码", false);
                    return;
                } else {
                    // Reached only with both fields non-empty; isFirstStart decides between the
                    // consent dialog and an immediate login request.
                    isFirstStart();
                }
                break;
            case R.id.btn_registration:
                Intent intent = new Intent(this, RegistrationActivity.class);

                startActivity(intent);
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(LoginActivity.this,AgreementActivity.class));
                break;
            case R.id.tv_privacy:
                startActivity(new Intent(LoginActivity.this,PrivacyActivity.class));
            default:
                break;
        }
    }


    /**
     * When an existing instance receives a new intent, the remembered values are re-read. Fields
     * are overwritten only with non-empty values, so text already typed stays if nothing is
     * remembered.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String user_name = SPUtils.getInstance().getString("user_name");
        String pwd = SPUtils.getInstance().getString("pwd");
        LogUtils.e(user_name);
        if (!TextUtils.isEmpty(user_name)) {
            etUserPhone.setText(user_name);
        }

        if (!TextUtils.isEmpty(pwd)) {
            etUserPwd.setText(pwd);
        }
    }

    /**
     * On success the remember box decides whether userName and the hashed pwd are kept or blanked,
     * while name, token and userId are always stored. For example, a person id of 42 is saved as
     * the string "42". Only personLevel 1 is refused with a toast; any other level opens
     * NewMainActivity, and this activity stays on the back stack.
     */
    @Override
    public void loginSuccessful(LoginBean loginBean) {
        if (cbrember.isChecked()) {
            SPUtils.getInstance().put("user_name", userName);
            SPUtils.getInstance().put("pwd", pwd);
        } else {
            SPUtils.getInstance().put("user_name", "");
            SPUtils.getInstance().put("pwd", "");
        }

        SPUtils.getInstance().put("name", userName);
        SPUtils.getInstance().put("token", loginBean.getData().getToken());

        SPUtils.getInstance().put("userId", String.valueOf(loginBean.getData().getPerson().getId()));


        if (loginBean.getData().getPerson().getPersonLevel()!=1) {
            startActivity(new Intent(this, NewMainActivity.class));
        } else {
            Toast.makeText(this, "该用户暂无权限！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the presenter's message as-is and leaves both fields unchanged, so the user can retry.
     */
    @Override
    public void loginFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 判断是否是第一次开启应用
     */
    public void isFirstStart() {
        // While FIRST_START is true, a non-cancelable consent dialog forces a choice. Agree stores
        // false and logs in, and disagree finishes this activity. Once the flag is false, later
        // logins skip the dialog.
        SharedPreferences settings = getSharedPreferences("NB_FIRST_START", MODE_PRIVATE);
        // 取得相应的值，如果没有该值，说明还未写入，用true作为默认值
        boolean isFirstStart = settings.getBoolean("FIRST_START", true);
        if (isFirstStart) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            TextView customTitle = new TextView(this);
            // The HTML font color tints the title text itself; setTextColor only covers text
            // without its own color.
            customTitle.setText(Html.fromHtml("<font color='#008b8b'>温馨提示</font>"));
            customTitle.setPadding(0, 40, 0, 20);
            customTitle.setGravity(Gravity.CENTER);
            customTitle.setTextSize(18);
            customTitle.setTextColor(Color.BLACK);

            // The message is built from plain text plus two SpannableStrings. Each one carries a
            // ClickableSpan and a teal ForegroundColorSpan over its full length, and
            // EXCLUSIVE_EXCLUSIVE keeps those spans from spreading onto the text appended after
            // them.
            SpannableStringBuilder spannableString = new SpannableStringBuilder("欢迎您使用桠溪智农，根据个人信息安全规范的要求，尊重并保护用户的个人隐私安全，请您在使用前仔细阅读");
            SpannableString spannableStringA = new SpannableString("《用户协议》");

            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //跳转协议
                    Intent it=new Intent(LoginActivity.this,AgreementActivity.class);
                    startActivity(it);
                }
            };
            //设置不同的点击处理对象
            spannableStringA.setSpan(span, 0,
                    spannableStringA.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置颜色
            spannableStringA.setSpan(new ForegroundColorSpan(Color.parseColor("#008b8b")),
                    0, spannableStringA.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.append(spannableStringA);

            spannableString.append("与");

            SpannableString spannableStringB = new SpannableString("《隐私政策》");
            ClickableSpan span2 = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent it= new Intent(LoginActivity.this, PrivacyActivity.class);
                    startActivity(it);
                }
            };
            //设置不同的点击处理对象
            spannableStringB.setSpan(span2, 0,
                    spannableStringB.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置颜色
            spannableStringB.setSpan(new ForegroundColorSpan(Color.parseColor("#008b8b")),
                    0, spannableStringB.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.append(spannableStringB);
            spannableString.append("条款，同意后开启我们的服务。");
            TextView message = new TextView(LoginActivity.this);
            //设置点击生效需要添加下行代码
            message.setMovementMethod(LinkMovementMethod.getInstance());
            message.setText(spannableString);
            // 设置高亮
            message.setHighlightColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            message.setPadding(40, 0, 40, 0);
            message.setTextSize(16);
            // 第一个参数是行与行之间的附加间距，第二个参数是行距倍数
            message.setLineSpacing(8f, 1f);
            message.setTextColor(Color.parseColor("#5C5C5C"));
            // Rounded white shape used as the dialog window background, so the default dialog
            // frame is replaced by 30-pixel corners.
            GradientDrawable drawable = new GradientDrawable();
            //设置矩形
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(30);//设置圆角幅度
            drawable.setColor(Color.WHITE);//设置背景颜色
            alert.setCustomTitle(customTitle).setView(message)//协议签署条款
                    .setCancelable(false)
                    .setPositiveButton("同意", (dialog, which) -> {
                        //点击同意
                        SharedPreferences setting = LoginActivity.this.getSharedPreferences("NB_FIRST_START", MODE_PRIVATE);
                        setting.edit().putBoolean("FIRST_START", false).apply();
                        //进入应用
                        toMainActivity();
                    }).setNeutralButton("不同意", (dialog, which) -> {
                        //点击不同意
                        finish();
                    });
            // create() builds the window so its background can be set before show().
            AlertDialog dialog = alert.create();
            dialog.getWindow().setBackgroundDrawable(drawable);

            dialog.show();

            // The width is changed after show(), once the window exists with the dialog's default
            // size; on a 1080-pixel-wide screen lp.width becomes 880.
            Window window = dialog.getWindow();
            // 获得window窗口的属性
            WindowManager.LayoutParams lp = window.getAttributes();
            // 设置窗口宽度为屏幕宽度减去200像素
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            lp.width = width - 200;
            // 将属性设置给窗口
            window.setAttributes(lp);


        } else {
            //非首次启动，直接登录
            settings.edit().putBoolean("FIRST_START", false).apply();
            // Writing false again keeps the flag settled, then the login request is sent without
            // the dialog.
            toMainActivity();
        }
    }

    /**
     * Builds the login request from the current field text. A password equal to the stored "pwd"
     * value is already a lowercase MD5 hex string and is sent unchanged; any other text is hashed.
     * For example, typing "abc123" with nothing remembered sends the 32-character lowercase hash
     * of "abc123", and on the next visit that refilled hash matches the stored value and is not
     * hashed again.
     */
    private void toMainActivity() {
        userName = etUserPhone.getText().toString();
        pwd = etUserPwd.getText().toString();
        // 记住的密码只存md5，回填后原样提交
        if (!pwd.equals(SPUtils.getInstance().getString("pwd"))) {
            pwd = EncryptUtils.encryptMD5ToString(pwd).toLowerCase();
        }
        // The request body is a JSON object with personName and personPassword keys, passed as a
        // string to the presenter.
        HashMap<String, String> param = new HashMap<>();
        param.put("personName", userName);
        param.put("personPassword", pwd);
        mPresenter.login(JSON.toJSONString(param));
    }

}
