/*
 * Base activity for the MVP pattern. onCreate creates the subclass's presenter and attaches this
 * activity to it, sets the layout, tints the status bar and only then calls init, so init can
 * already use mPresenter and the views. attachBaseContext swaps in a context whose locale comes
 * from the stored "language" setting. onDestroy releases the presenter. showLoading and
 * hideLoading share one LoadingDialog that is created on first use.
 */
package com.brivavio.agricultureyaxi.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.jaeger.library.StatusBarUtil;
import com.brivavio.agricultureyaxi.R;
import com.brivavio.agricultureyaxi.view.LoadingDialog;

import java.util.Locale;
import java.util.Objects;

/**
 * P is the presenter type that createPresenter returns; the activity passes itself to it as the
 * IView.
 */
public abstract class BaseMvpActivity<P extends IPresenter> extends AppCompatActivity implements IView {
    /**
     * Assigned in onCreate before anything else uses it; a null from createPresenter stops
     * onCreate with an exception right there.
     */
    protected P mPresenter;
    private LoadingDialog mloadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建Presenter
        mPresenter = createPresenter();
        // Fails fast with a NullPointerException carrying this message, so a subclass returning
        // null is caught before onAttachView would dereference it.
        Objects.requireNonNull(mPresenter, "Presenter is null! Do you return null in createPresenter()?");
        // Attach happens before setContentView and init, so the presenter already holds the view
        // when init starts calling it.
        mPresenter.onAttachView(this, savedInstanceState);
        //创建布局
        setContentView(layoutRes());
        //设置状态栏
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_main_bg), 0);
        // The colour set just before uses alpha 0, so no dark overlay is added over it; light mode
        // then asks for dark status bar icons on that light background.
        StatusBarUtil.setLightMode(this);
        init(savedInstanceState);
    }

    protected abstract P createPresenter();

    protected abstract int layoutRes();

    protected abstract void init(Bundle savedInstanceState);

    @Override
    public void showLoading() {
        // The dialog is built on the first call only and reused afterwards, so repeated calls
        // never stack dialogs.
        if(mloadingDialog == null) {
            mloadingDialog = new LoadingDialog(this);
        }
        // Skips show() when the dialog is already visible, so two overlapping requests show it
        // once.
        if(!mloadingDialog.isShowing()) {
            mloadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // The null check makes hideLoading a no-op when showLoading was never called.
        if(mloadingDialog != null && mloadingDialog.isShowing()) {
            mloadingDialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter gets onDestroy first and is detached second; both are skipped if onCreate
        // failed before the presenter was assigned.
        if(mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter.onDetachView();
        }
    }

    // 按保存的语言设置切换界面语言
    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so every resource lookup of this activity uses the chosen locale;
        // a changed setting takes effect only once the activity is recreated.
        super.attachBaseContext(updateResources(newBase));
    }

    /**
     * Static and reads only the shared preference, so any Context can be wrapped the same way.
     */
    public static Context updateResources(Context context) {
        Resources resources = context.getResources();
        Locale locale = null;
        int language = SPUtils.getInstance().getInt("language");
        // Worked example: a stored 1 gives Locale.US, while 0 or any other value, such as 5, falls
        // back to Locale.CHINA.
        if (language == 0) {
            locale = Locale.CHINA;
        } else if (language == 1) {
            locale = Locale.US;
        } else {
            locale = Locale.CHINA;
        }
        Configuration configuration = resources.getConfiguration();
        // From API 24 (N) the locale is set through a LocaleList; older releases take the
        // single-locale setter instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(locale);
            configuration.setLocales(localeList);
        } else {
            configuration.setLocale(locale);
        }
        // Returns a new context built from the edited configuration, and attachBaseContext uses it
        // as the activity's base.
        return context.createConfigurationContext(configuration);
    }
}
