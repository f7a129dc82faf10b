/*
 * Pairs a view and a presenter for a device's history screen: a data list with a refresh flag,
 * register data and chart data. The view declares failure callbacks for the list and for the
 * register request; the chart has only a success callback.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.CurveBean;
import com.brivavio.agricultureyaxi.bean.DataBean;
import com.brivavio.agricultureyaxi.bean.FindNewestBean;

import java.util.List;

public interface HistoryDataContract {

    interface HistoryDataView extends IView{
        void getHistoryDataListSucess(List<DataBean.Data> datas);
        void getHistoryDataListFail();
        void getNewDataSuccessFul(List<FindNewestBean.Data> datas);
        void getLineChartSuccessful(CurveBean.Data data);
        void getRegisterFail();
    }

    interface HistoryDataPresenter extends IPresenter<HistoryDataView>{
        void findAppDataInfoList(String param, boolean refresh);
        void findRegisterInfoList(String json);
        void findChartDataInfoList(String json);
    }
}
