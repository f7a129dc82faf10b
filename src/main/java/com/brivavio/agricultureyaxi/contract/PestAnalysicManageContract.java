/*
 * Declares a single-request contract: pictureRecognition sends a params string, and the view
 * receives an AnalysicMangeBean.Data through getAnalysicResultSuccessful, or getAnalysicResultFail
 * with no detail.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.AnalysicMangeBean;

public interface PestAnalysicManageContract {
    interface PestAnalysicManageView extends IView {

        /**
         * 获取分析结果的成功回调
         * @param data
         */
        void getAnalysicResultSuccessful(AnalysicMangeBean.Data data);

        /**
         * 获取分析结果的失败回调
         */
        void getAnalysicResultFail();
    }

    /**
     * The presenter is bound to PestAnalysicManageView through IPresenter's type argument.
     */
    interface PestAnalysicManagePresenter extends IPresenter<PestAnalysicManageView> {
        /**
         * 获取图像的分析结果
         */
        void pictureRecognition(String params);
    }
}
