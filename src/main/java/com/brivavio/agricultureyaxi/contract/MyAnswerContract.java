/*
 * Declares an empty view and presenter pair, so only what IView and IPresenter define applies to
 * it.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;

public interface MyAnswerContract {

    interface MyAnswerView extends IView{}
    interface MyAnswerPresenter extends IPresenter<MyAnswerView> {}
}
