/*
 * Pairs a view and a presenter for camera video: loading camera types, loading a video list with a
 * refresh flag, and fetching preview addresses for single items. Preview requests carry the item's
 * position, and the view's preview callbacks take a path together with an int index.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.CameraTypeBean;
import com.brivavio.agricultureyaxi.bean.VideoListBean;

import java.util.List;

public interface MiaoQingManageContract {

    interface MiaoQingManageView extends IView{
        void getTypeListSuccessFul(List<CameraTypeBean.Data> datas);
        void getTypeListFail();
        void getVideoListSuccessFul(VideoListBean.Data datas);
        void getVideoListFail();

        void geturlSuccessful(String path, int index);
        void geturlFail();

        /**
         * The test preview has only this success callback; geturlFail is the only failure callback
         * declared for previews.
         */
        void  geturlTestSuccessful(String path, int index);
    }

    interface MiaoQingManagePresenter extends IPresenter<MiaoQingManageView>{
        void getCameraTypeList(String json);
        void getVideoList(String json, boolean refresh);
        /**
         * Preview requests take the request JSON and the position of the item that asks.
         */
        void getPreView(String json, int position);
        void getPreViewTest(String json, int position);
    }
}
