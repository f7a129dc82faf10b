/*
 * Declares the view and presenter for recognition counts and automatic identification. Each of the
 * five presenter requests has a success and failure pair on the view. getRecognitionNumList,
 * saveRecognitionNum, updateRecognitionNum and deleteRecognitionNum cover the counts, and
 * autoIdentification pairs with getAnalysicSuccessful or getAnalysictFail.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.AnalysicDataBean;
import com.brivavio.agricultureyaxi.bean.RecognitionNumBean;

import java.util.List;

public interface PestAnalysicContract {
    /**
     * Only the list and identification successes carry data. The save, update and delete callbacks
     * report the outcome alone, so changed counts are not passed to the view by these callbacks.
     */
    interface PestAnalysicView extends IView {
        /**
         * 获取识别次数的成功回调
         *
         * @param recognitionNumList
         */
        void getRecognitionNumListSuccessful(List<RecognitionNumBean.Data> recognitionNumList);

        /**
         * 获取识别次数的失败回调
         */
        void getRecognitionNumListFail();

        /**
         * 调智能识别的成功回调
         */
        void getAnalysicSuccessful(AnalysicDataBean.Data data);

        /**
         * 智能识别的失败调用
         */
        void getAnalysictFail();

        /**
         * 保存识别次数的成功回调
         */
        void saveRecognitionNumSuccessful();

        /**
         * 保存识别次数的失败回调
         */
        void saveRecognitionNumFail();

        /**
         * 修改识别次数的成功回调
         */
        void updateRecognitionNumSuccessful();

        /**
         * 修改识别次数的失败回调
         */
        void updateRecognitionNumFail();

        /**
         * 删除识别次数的成功回调
         */
        void deleteRecognitionNumSuccessful();

        /**
         * 删除识别次数的失败回调
         */
        void deleteRecognitionNumFail();
    }

    /**
     * Every request takes a params string except deleteRecognitionNum, which takes only the
     * numeric id of the record.
     */
    interface PestAnalysicPresenter extends IPresenter<PestAnalysicView> {
        /**
         * 获取识别次数的列表
         */
        void getRecognitionNumList(String params);

        /**
         * 保存识别次数
         */
        void saveRecognitionNum(String params);


        /**
         * 修改识别次数
         */
        void updateRecognitionNum(String params);

        /**
         * 删除识别次数
         *
         * @param id
         */
        void deleteRecognitionNum(int id);

        /**
         * 自动识别
         * @param params
         */
        void autoIdentification(String params);
    }
}
