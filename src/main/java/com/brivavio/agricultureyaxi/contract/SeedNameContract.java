/*
 * Declares the seed name list contract, whose bean comes from the com.brivavio.newagriculture.bean
 * package rather than agricultureyaxi.bean. getSeedList takes only an isProgressbar flag and
 * replies through getSeedNameSuccessful.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.newagriculture.bean.SeedNameBean;

import java.util.List;

public interface SeedNameContract {
    interface SeedNameView extends IView {
        /**
         * 获取种类名称的成功回调
         *
         * @param dataList
         */
        void getSeedNameSuccessful(List<SeedNameBean.Data> dataList);
    }

    interface SeedNamePresenter extends IPresenter<SeedNameView> {
        /**
         * 获取种子名称的列表的请求
         */
        void getSeedList(boolean isProgressbar);
    }
}
