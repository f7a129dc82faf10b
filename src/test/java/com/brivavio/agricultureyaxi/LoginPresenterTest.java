package com.brivavio.agricultureyaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.brivavio.agricultureyaxi.bean.LoginBean;
import com.brivavio.agricultureyaxi.contract.LoginContract;
import com.brivavio.agricultureyaxi.imp.LoginPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest extends BackendTest {

    static class View implements LoginContract.ILoginView {
        LoginBean success;
        String failure;

        @Override public void loginSuccessful(LoginBean loginBean) { success = loginBean; }
        @Override public void loginFail(String msg) { failure = msg; }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
    }

    private View login(String password) {
        View view = new View();
        LoginPresenter presenter = new LoginPresenter();
        presenter.onAttachView(view, null);
        presenter.login("{\"personName\":\"admin\",\"personPassword\":\"" + password + "\"}");
        waitFor(() -> view.success != null || view.failure != null);
        return view;
    }

    @Test
    public void rightPasswordGivesToken_wrongOneTheBackendsMessage() {
        View ok = login("e10adc3949ba59abbe56e057f20f883e");
        assertFalse(ok.success.getData().getToken().isEmpty());
        assertEquals(1, ok.success.getData().getPerson().getId());
        assertNull(ok.failure);

        View wrong = login("00000000000000000000000000000000");
        assertNull(wrong.success);
        assertEquals("用户名或密码错误", wrong.failure);
    }
}
