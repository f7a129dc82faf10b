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
     * Every request but getDeviceCapacity posts a JSON string. getDeviceCapacity takes an access
     * token and a device serial.
     */
    interface VideoDetailPresenter extends IPresenter<VideoDetailView> {

        /**
         * 获取海康摄像头预览
         */
        void getPreView(String json);

        /**
         * 获取设备能力
         *
         * @param accessToken
         * @param deviceSerial
         */
        void getDeviceCapacity(String accessToken, String deviceSerial);

        /**
         * 抓拍
         *
         * @param json
         */
        void takePhoto(String json);

        /**
         * 通过设备的ID移动云台
         *
         * @param json
         */
        void deviceMoveUp(String json);

        /**
         * 停止移动
         *
         * @param json
         */
        void deviceMoveStop(String json);
    }
}
