package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.VideoListBean;

/**
 * geturlSuccessful pairs the preview url with the list position, so the view can tell which
 * camera it is for.
 */
public interface VideoListContract {
    interface VideoListView extends IView {
        /**
         * 获取视频列表失败的回调
         */
        void getVideoListFail();

        /**
         * 获取视频列表成功的回调
         *
         * @param data
         */
        void getVideoListSuccessFul(VideoListBean.Data data);

        /**
         * 获取海康摄像头预览的url的回调
         *
         * @param urlPreView
         */
        void geturlSuccessful(String urlPreView, int position);

        /**
         * 获取海康取摄像头预览的url的失败回调
         */
        void geturlFail();


        /**
         * 抓拍的成功回调
         */
        void takePhotoSuccessful();
    }

    /**
     * getPreView takes the list position that geturlSuccessful hands back. takePhoto takes only
     * the request JSON.
     */
    interface VideoListPresenter extends IPresenter<VideoListView> {
        /**
         * 获取视频列表
         */
        void getVideoList(String json, boolean isProgressbar);

        /**
         * 获取预览url
         */
        void getPreView(String json, int position);

        /**
         * 抓拍
         *
         * @param json
         */
        void takePhoto(String json);
    }
}
