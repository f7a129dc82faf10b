/*
 * Pairs a view and a presenter for the traceability screen. Each of the presenter's three requests
 * (land list, recovery list, delete by id) reports back through its own success or failure
 * callback on the view. The presenter is bound to this view type through IPresenter.
 */
package com.brivavio.newagriculture.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.LandBean;
import com.brivavio.agricultureyaxi.bean.RecoveryBean;

import java.util.List;

/**
 * 质量追溯：地块列表、采收列表与删除地块。
 */
public interface QualityTraceabilityContract {
    interface QualityTraceabilityView extends IView {
        /**
         * 获取地块列表的成功回调
         */
        void getLandListSuccessful(List<LandBean.Data> data);

        /**
         * 获取地块列表的失败回调
         */
        void getLandListFail();

        /**
         * 获取采收列表的成功回调
         */
        void takeRecoveryListSuccessful(List<RecoveryBean.Data> data);

        /**
         * 获取采收列表的失败回调
         */
        void getRecoveryListFail();

        /**
         * 删除地块的成功回调
         */
        void deleteSuccessful();

        /**
         * 删除地块的失败回调
         */
        void deleteFail();
    }

    /**
     * Each request takes a single string argument. The failure callbacks carry no detail, so the
     * view learns only that a call failed.
     */
    interface QualityTraceabilityPresenter extends IPresenter<QualityTraceabilityView> {
        /**
         * 获取地块列表
         */
        void getLandBlockList(String params);

        /**
         * 获取采收列表
         */
        void getRecoveryList(String params);

        /**
         * 删除地块
         *
         * @param id 地块id
         */
        void deleteLandBlock(String id);
    }
}
