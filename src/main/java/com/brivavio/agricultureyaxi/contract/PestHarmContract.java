/*
 * Declares the view and presenter for recording a pest entry. The presenter looks up pest types,
 * uploads files and saves the entry as a JSON string, and each reply arrives on a matching view
 * callback.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.DiseaseBean;

import java.io.File;
import java.util.List;

public interface PestHarmContract {
    interface PestHarmView extends IView {

        /**
         * 获取病虫害类型，成功的回调
         */
        public void getMedicineTypeSuccessful(List<DiseaseBean.Data> data);

        /**
         * 回调，上传文件成功
         */
        void upLoadFileSuccessful(String filePath);

        /**
         * 回调，上传文件失败
         */
        void uploadFileError();

        /**
         * 虫害农事的成功回调
         */
        void addPestsSuccessful();

    }

    /**
     * Only upLoadFile has a failure callback, uploadFileError; getPestType and addPests report
     * success alone.
     */
    interface PestHarmPresenter extends IPresenter<PestHarmView> {

        /**
         * 获取病虫害类型
         */
        public void getPestType(String params);

        /**
         * 上传文件
         */
        void upLoadFile(List<File> files);

        /**
         * 添加病虫害
         */
        void addPests(String strJson);
    }
}
