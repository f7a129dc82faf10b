/*
 * Robolectric tests walk the splash delay, the login form and its consent dialog, the remembered
 * account, the privacy and agreement links, the registration form and the password, logout and
 * deregister actions of the main screen. Results are read from toasts, started intents, SPUtils
 * preferences and the server's users table. SPUtils preferences are cleared before each test,
 * while consent lives in the separate NB_FIRST_START file, which consented() sets to skip the
 * dialog. login fills and submits the form on a new LoginActivity per call, and changePassword
 * drives the password dialog the same way on any activity that has the change button.
 */
package com.brivavio.agricultureyaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UnderlineSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivavio.agricultureyaxi.ui.LoginActivity;
import com.brivavio.agricultureyaxi.ui.PersonalCenterActivity;
import com.brivavio.agricultureyaxi.ui.PrivacyActivity;
import com.brivavio.agricultureyaxi.ui.RegistrationActivity;
import com.brivavio.agricultureyaxi.ui.SplashActivity;
import com.brivavio.agricultureyaxi.utils.PrivateProtocolUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A1-A6, A14-A16: the start, login, registration and the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class StartAndAccountTest extends BackendTest {

    @Before
    public void freshPreferences() {
        // Clearing first means the userId, token and pwd the tests check were written by the
        // current test alone.
        SPUtils.getInstance().clear();
    }

    static void consented() {
        // Writes false under FIRST_START, the same key the consent test reads back after agreeing;
        // commit() writes before the next step runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("NB_FIRST_START", Context.MODE_PRIVATE)
                .edit().putBoolean("FIRST_START", false).commit();
    }

    static <T extends Activity> T start(Intent intent, Class<T> type) {
        // Builds the screen a previous screen started, from the intent taken off its shadow, so
        // the test can check the started screen itself.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static LoginActivity login(String account, String password) {
        // Each call sets up a new login screen, so earlier screens and their started intents are
        // left untouched; blank-field checks give their toast without a reply, so callers read it
        // straight after.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_user_phone)).setText(account);
        ((EditText) login.findViewById(R.id.et_user_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void splashWaitsTwoSecondsThenOpensLogin() {
        // The delay is bounded from both sides: nothing has started after 1500 ms, and login has
        // started after a further 600 ms, so it lies between 1.5 and 2.1 seconds.
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLoginAsksConsent_agreeLogsIn_disagreeCloses() {
        // Without consented(), the first login shows the consent AlertDialog; its neutral button
        // is the refusal, which finishes the login screen.
        LoginActivity login = login("admin", "123456");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Idling the main looper runs the work posted by the click before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());

        // Refusing stored nothing, so a new login screen shows the dialog again; the positive
        // button agrees, stores FIRST_START as false and lets the login go on.
        login = login("admin", "123456");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.getSharedPreferences("NB_FIRST_START", Context.MODE_PRIVATE).getBoolean("FIRST_START", true));
        // login is reassigned above, so the lambda needs this effectively final copy to capture.
        LoginActivity shown = login;
        waitFor(() -> shadowOf(shown).peekNextStartedActivity() != null);
        assertEquals(NewMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginChecksFieldsPasswordAndLevel() {
        // Consent is given up front so that no dialog stands between the taps and the checks.
        consented();
        login("", "123456");
        assertEquals("请输入账号", latestToast());
        login("admin", "");
        assertEquals("请输入密码", latestToast());

        // A wrong password's toast arrives only with the reply, so the wait matches its start, and
        // no screen may open.
        LoginActivity wrong = login("admin", "654321");
        waitFor(() -> latestToast() != null && latestToast().startsWith("用户名"));
        assertEquals("用户名或密码错误", latestToast());
        assertNull(shadowOf(wrong).getNextStartedActivity());

        // guest has the right password but no access rights, so the login is refused after the
        // reply.
        LoginActivity guest = login("guest", "123456");
        waitFor(() -> "该用户暂无权限！".equals(latestToast()));
        assertEquals("该用户暂无权限！", latestToast());
        assertNull(shadowOf(guest).getNextStartedActivity());

        // A good login opens NewMainActivity and stores userId 1 and a non-empty token.
        LoginActivity admin = login("admin", "123456");
        waitFor(() -> shadowOf(admin).peekNextStartedActivity() != null);
        assertEquals(NewMainActivity.class.getName(), shadowOf(admin).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", SPUtils.getInstance().getString("userId"));
        assertFalse(SPUtils.getInstance().getString("token").isEmpty());
    }

    @Test
    public void rememberedAccountRefillsTheFields() {
        consented();
        LoginActivity first = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) first.findViewById(R.id.et_user_phone)).setText("admin");
        ((EditText) first.findViewById(R.id.et_user_pwd)).setText("123456");
        // Ticking cb_remberpass before the login makes the account kept; the stored pwd is the md5
        // hex of the typed password, not the text itself.
        first.findViewById(R.id.cb_remberpass).performClick();
        first.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);

        // only the password's md5 is kept, and the refilled field logs in again
        assertEquals("e10adc3949ba59abbe56e057f20f883e", SPUtils.getInstance().getString("pwd"));
        // The new screen is filled from storage and is submitted without typing anything.
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("admin", ((EditText) again.findViewById(R.id.et_user_phone)).getText().toString());
        again.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(NewMainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyAndAgreementLinksOpenTheirPages() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // the line's first link is underlined whole
        Spanned line = (Spanned) ((TextView) login.findViewById(R.id.tv_protocol)).getText();
        // The first UnderlineSpan of the protocol line must cover exactly the privacy title with
        // its 《》 marks.
        UnderlineSpan underline = line.getSpans(0, line.length(), UnderlineSpan.class)[0];
        assertEquals("《隐私政策》", line.subSequence(line.getSpanStart(underline), line.getSpanEnd(underline)).toString());
        // a link is drawn in its own colour over the line's white, its spans applied in draw order
        TextView green = new TextView(login);
        java.util.LinkedList<PrivateProtocolUtil.PrivateProtocolInfo> items = new java.util.LinkedList<>();
        items.add(new PrivateProtocolUtil.PrivateProtocolInfo("《隐私政策》", PrivateProtocolUtil.ProtocolEnum.PRIVATE_PROTOCOL, "#FF00AA00", null));
        PrivateProtocolUtil.showDialog(login, green, "同意", items);
        TextPaint paint = new TextPaint();
        // The prefix takes indexes 0 and 1 and the title starts at 2, so index 3 lies inside the
        // link; the spans there are applied to one TextPaint in turn, and the final colour must be
        // the item's own, not the line's white.
        for (CharacterStyle span : ((Spanned) green.getText()).getSpans(3, 4, CharacterStyle.class)) {
            span.updateDrawState(paint);
        }
        assertEquals(0xFF00AA00, paint.getColor());
        login.findViewById(R.id.tv_privacy).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        // The privacy page must load the bundled HTML asset into its WebView.
        PrivacyActivity privacy = start(next, PrivacyActivity.class);
        assertEquals("file:///android_asset/privacy_policy.html",
                shadowOf((android.webkit.WebView) privacy.findViewById(R.id.privacy)).getLastLoadedUrl());

        login.findViewById(R.id.tv_agreement).performClick();
        // The agreement page is checked only by its title.
        AgreementActivity agreement = start(shadowOf(login).getNextStartedActivity(), AgreementActivity.class);
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void registrationChecksTheFormThenWaitsForReview() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.btn_registration).performClick();
        RegistrationActivity reg = start(shadowOf(login).getNextStartedActivity(), RegistrationActivity.class);
        TextView button = reg.findViewById(R.id.tv_registration);
        // Taps are checked in turn: an empty name, then passwords abc and abd that differ, then
        // matching ones, after which the button's own text becomes 正在审核中.
        button.performClick();
        assertEquals("请输入用户名", latestToast());
        ((EditText) reg.findViewById(R.id.et_user_name)).setText("farmer");
        ((EditText) reg.findViewById(R.id.et_pwd)).setText("abc");
        ((EditText) reg.findViewById(R.id.et_pwd_again)).setText("abd");
        button.performClick();
        assertEquals("两次新密码输入不一致", latestToast());
        ((EditText) reg.findViewById(R.id.et_pwd_again)).setText("abc");
        button.performClick();
        assertEquals("正在审核中", button.getText().toString());
    }

    private static Dialog changePassword(Activity main, String old, String neu) {
        // Opens the dialog from btn_change on the given activity, types the same new password
        // twice and confirms; the dialog is returned so the caller can check it closed.
        main.findViewById(R.id.btn_change).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pwd_old)).setText(old);
        ((EditText) dialog.findViewById(R.id.et_pwd_new)).setText(neu);
        ((EditText) dialog.findViewById(R.id.et_pwd_again)).setText(neu);
        dialog.findViewById(R.id.tv_confirm).performClick();
        return dialog;
    }

    @Test
    public void meTabChangesPassword_wrongOldOneFails() {
        loggedInAs("1", "admin");
        NewMainActivity main = Robolectric.setupActivity(NewMainActivity.class);
        // A wrong old password fails only after the reply, hence the wait on the failure toast.
        changePassword(main, "000000", "654321");
        waitFor(() -> "密码修改失败".equals(latestToast()));
        assertEquals("密码修改失败", latestToast());

        Dialog dialog = changePassword(main, "123456", "654321");
        waitFor(() -> "密码修改成功".equals(latestToast()));
        assertFalse(dialog.isShowing());
        // On success the first stored user, the saved pwd and the shown field all hold the same
        // md5 hex of the new password.
        assertEquals("c3a5d5e3db1f84500ea96e43e1d80fe1", server.table("users").getJSONObject(0).getString("password"));
        assertEquals("c3a5d5e3db1f84500ea96e43e1d80fe1", SPUtils.getInstance().getString("pwd"));
        assertEquals("c3a5d5e3db1f84500ea96e43e1d80fe1", ((TextView) main.findViewById(R.id.tv_user_pwd)).getText().toString());

        // the personal center keeps only the md5 as well
        PersonalCenterActivity center = Robolectric.setupActivity(PersonalCenterActivity.class);
        // The old password here is the one set just above, since the change was stored on the
        // server.
        changePassword(center, "654321", "111111");
        waitFor(() -> "96e79218965eb72c92a549dd5a330112".equals(SPUtils.getInstance().getString("pwd")));
        assertEquals("96e79218965eb72c92a549dd5a330112", SPUtils.getInstance().getString("pwd"));
    }

    @Test
    public void logOutAndDeregisterConfirmThenOpenLogin() {
        loggedInAs("1", "admin");
        NewMainActivity main = Robolectric.setupActivity(NewMainActivity.class);
        // tv_exit and ll_logout go through the same confirm dialog and both open the login screen;
        // the loop checks each in turn on the same main activity.
        for (int id : new int[]{R.id.tv_exit, R.id.ll_logout}) {
            main.findViewById(id).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.tv_confirm).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
