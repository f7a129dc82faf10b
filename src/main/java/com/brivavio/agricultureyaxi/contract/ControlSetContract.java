/*
 * Pairs a view and a presenter for device control: reading the newest values, reading a register's
 * time settings, changing its switch mode and switching it on or off. The view declares three
 * success callbacks for the four presenter requests and no failure callbacks.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.FindNewestBean;
import com.brivavio.agricultureyaxi.bean.MoreTimeBean;

import java.util.List;

public interface ControlSetContract {

    interface ControlSetView extends IView{
        void getNewDataSuccessFul(List<FindNewestBean.Data> datas);
        void getRegisterInfoTimePartSuccessFul(MoreTimeBean.DataBean data);
        void updateControlSuccessful(String s);
    }

    interface ControlSetPresenter extends IPresenter<ControlSetView>{
        void findNewest(String body);
        void findRegisterInfoTimePart(String registerId);
        /**
         * value is not sent; it is handed back to updateControlSuccessful.
         */
        void updateRegisterSwitchModel(String body, String value);
        /**
         * This is the only presenter request with no view callback named after its result.
         */
        void switchOnOrOff(String json);
    }
}
