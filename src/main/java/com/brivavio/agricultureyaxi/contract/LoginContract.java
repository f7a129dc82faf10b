/*
 * Pairs a view and a presenter for login: the presenter sends a JSON body, and the view gets
 * either the parsed login bean or a failure message string.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.LoginBean;

public interface LoginContract {

    interface ILoginView extends IView{

        void loginSuccessful(LoginBean loginBean);

        void loginFail(String msg);
    }

    interface ILoginPresenter extends IPresenter<ILoginView>{

        void login(String json);
    }
}
