/*
 * Pairs a view and a presenter for spore devices and their pictures. The presenter searches
 * devices, loads a device's picture list and deletes a picture by id. The view gets success or
 * failure for the two loads, but only success for the deletion.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.SporeDeviceBean;
import com.brivavio.agricultureyaxi.bean.SporePicListBean;

import java.util.List;

public interface BaoZiManageContract {

    interface BaoZiManageView extends IView{
        void getDeviceListSuccessful(List<SporeDeviceBean.Data> datas);
        void getDeviceListFail();

        void getPestListSuccessful(List<SporePicListBean.Data.Rows> datas);
        void getPestListFail();
        void delPestPicSuccess();
    }

    interface BaoZiManagePresenter extends IPresenter<BaoZiManageView>{
        void getListByParam(String body);
        void getOneCameraPictureList(String body, boolean refresh);
        void deleteInsectPicture(String id);
    }
}
