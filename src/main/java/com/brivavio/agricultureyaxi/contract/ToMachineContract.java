package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.MachineTypeBean;
import com.brivavio.agricultureyaxi.bean.SeedResourceBean;

import java.util.List;

/**
 * Processing contract. Its two list callbacks, machine types and SeedResourceBean types, have no
 * failure counterpart.
 */
public interface ToMachineContract {
    interface ToMachineView extends IView {
        /**
         * 获取加工方式的回调
         */
        public void getMachineTypeSuccessful(List<MachineTypeBean.Data> arrays);

        /**
         * 获取加工种类的成功的回调
         */
        void getTypeSuccessful(List<SeedResourceBean.Data> arrays);

        /**
         * 调用上传图片的成功的回调
         */
        void upLoadFileSuccessful(String filePath);

        /**
         * 调用上传图片的失败的回调
         */
        void upLoadFileFail();

        /**
         * 保存操作的成功回调
         */
        void getSaveSuccessful();
    }

    /**
     * getType's type picks the bean the reply is read into, so it may not be null. Uploads take a
     * single path string.
     */
    interface ToMachinePresenter extends IPresenter<ToMachineView> {
        /**
         * 获取加工的详细信息（种类/方式）
         */
        void getType(String json,String type);

        /**
         * 上传图片
         */
        void upLoadFile(String path);

        /**
         * 加工种子保存
         */
        void saveMachining(String params);
    }
}
