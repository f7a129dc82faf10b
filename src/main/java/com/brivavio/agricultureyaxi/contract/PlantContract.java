/*
 * Declares the sowing record contract: the presenter fetches seed sources, uploads an image and
 * saves the record. Each success arrives on its own view callback, and there are no failure
 * callbacks at all.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.SeedResourceBean;

import java.util.List;

public interface PlantContract {
    interface IPlantView extends IView{
        /**
         * 获取种子来源的回调
         */
        public void getSeedResourceSuccessful(List<SeedResourceBean.Data> arrays);

        /**
         * 上传图片成功的回调
         */
        void upLoadFileSuccessful(String filePath);

        /**
         * 播种农事的成功回调
         */
        void addPlantSuccessful();
    }
    /**
     * Unlike the other upload contracts, upLoadFile here takes one path string instead of a file
     * list.
     */
    interface IPlantPresenter extends IPresenter<IPlantView>{
        /**
         * 获取种子来源
         */
        void getSeedSourse(String params);

        /**
         * 上传图片
         */
        void upLoadFile(String path);

        /**
         * 播种农事的保存操作
         */
        void addPlant(String params);
    }
}
