/*
 * Declares the irrigation record contract: the presenter fetches irrigation types, uploads a list
 * of files and saves the record as a data string.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.WaterTypeBean;

import java.io.File;
import java.util.List;

public interface WaterContract {
    interface WaterView extends IView{

        /**
         * 获取灌溉农事的详细的类型
         * @param arrays
         */
        public void getWaterTypeSuccessful(List<WaterTypeBean.Data> arrays);

        /**
         * 上传图片的成功回调
         * @param filePath
         */
        void upLoadFileSuccessful(String filePath);

        /**
         * 上传图片的失败的回调
         */
        void upLoadFileFail();

        /**
         * 灌溉农事保存成功的回调
         */
        void addWaterSuccessful();

    }
    /**
     * getSeedSourse has no failure callback on the view. Only upLoadFile has one, upLoadFileFail,
     * and addWater reports success alone through addWaterSuccessful.
     */
    interface WaterPresenter extends IPresenter<WaterView>{
        /**
         * 获取灌溉的详细列表
         */
        void getSeedSourse(String params);

        /**
         * 保存上传图片
         */
        void upLoadFile(List<File> files);

        /**
         * 保存灌溉农事
         */
        void addWater(String data);
    }
}
