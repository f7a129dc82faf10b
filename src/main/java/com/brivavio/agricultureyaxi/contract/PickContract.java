/*
 * Declares the harvest record contract: the presenter uploads a list of files and saves the record
 * as a JSON string. Uploads answer on upLoadFileSuccessful with a path or on uploadFileError, and
 * addPick answers only on addPickSuccessful.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;

import java.io.File;
import java.util.List;

public interface PickContract {
    interface IPickView extends IView {
        /**
         * 回调，上传文件成功
         */
        void upLoadFileSuccessful(String filePath);

        /**
         * 回调，上传文件失败
         */
        void uploadFileError();

        /**
         * 采收农事的成功回调
         */
        void addPickSuccessful();
    }

    interface IPickPresenter extends IPresenter<IPickView> {
        /**
         * 上传文件
         */
        void upLoadFile(List<File> files);


        /**
         * 采收农事的保存操作
         */
        void addPick(String strJson);
    }
}
