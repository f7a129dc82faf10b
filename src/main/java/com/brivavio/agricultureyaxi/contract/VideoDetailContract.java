package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;

/**
 * Only moving, stopping and taking a photo have callbacks. getPreView and getDeviceCapacity report
 * nothing through this view.
 */
public interface VideoDetailContract {
    interface VideoDetailView extends IView {
        /**
         * 移动云台的成功回调
         */
        void moveSuccessful(String command);

        /**
         * 停止移动云台的回调
         */
        void moveStopSuccessful();

        /**
         * 抓拍的成功回调
         */
        void takePhotoSuccessful();

    }

    /**
     * Every request here is keyed by a device id string. getDeviceCapacity also takes a
     * displayDetail string.
     */
    interface VideoDetailPresenter extends IPresenter<VideoDetailView> {

        /**
         * 获取海康摄像头预览
         */
        void getPreView(String deviceId);

        /**
         * 获取设备能力
         *
         * @param deviceId
         * @param displayDetail
         */
        void getDeviceCapacity(String deviceId, String displayDetail);

        /**
         * 抓拍
         *
         * @param deviceId
         */
        void takePhoto(String deviceId);

        /**
         * 通过设备的ID移动云台
         *
         * @param deviceId
         */
        void deviceMoveUp(String deviceId);

        /**
         * 停止移动
         *
         * @param deviceId
         */
        void deviceMoveStop(String deviceId);
    }
}
