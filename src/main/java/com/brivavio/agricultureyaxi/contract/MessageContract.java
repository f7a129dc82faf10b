/*
 * Pairs a view and a presenter for the message list and for deleting alarms or notices. Both
 * deletions share the deleteSuccessful and deleteFail callbacks, and the failure callbacks carry a
 * message string.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;
import com.brivavio.agricultureyaxi.bean.MessageBean;

import java.util.List;

public interface MessageContract {

    interface MessageView extends IView{
        void getMessageListSuccessful(List<MessageBean.Data.Content> data);
        void getMessageListFail(String msg);
        void deleteSuccessful(String id);
        void deleteFail(String msg);
    }

    interface MessagePresenter extends IPresenter<MessageView>{
        void getMessageList(String params);
        void deleteAlarmList(String params);
        void deleteNoticeList(String uuidList,String personId);
    }
}
