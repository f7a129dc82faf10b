/*
 * Pairs a password change presenter with its view: updatePersonPassword takes a params string, and
 * the view learns the outcome through changeSuccessful or changeFail, neither of which carries
 * data.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;

public interface PersonalCenterContract {
    interface PersonalCenterView extends IView{
        /**
         * 修改密码成功的回调
         */
        void changeSuccessful();

        /**
         * 修改密码失败的回调
         */
        void changeFail();
    }
    interface PersonalCenterPresenter extends IPresenter<PersonalCenterView>{
        void updatePersonPassword(String params);
    }
}
