/*
 * Drives pest analysis: it starts automatic identification and lists, saves, updates and deletes
 * recognition count records on the server. Each of the five methods shows the loading indicator
 * and sends one asynchronous OkGo request. The indicator is hidden when the reply or error
 * arrives, and the view's success callback is chosen for code 200, its failure callback otherwise.
 * On a transport error only the base handling runs, and the view gets no failure callback. Save,
 * update and delete parse the reply as DataIntBean but use only its code.
 */
package com.brivavio.agricultureyaxi.imp;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.bean.AnalysicDataBean;
import com.brivavio.agricultureyaxi.bean.DataIntBean;
import com.brivavio.agricultureyaxi.bean.RecognitionNumBean;
import com.brivavio.agricultureyaxi.contract.PestAnalysicContract;

public class PestAnalysicPresenter extends BasePresenter<PestAnalysicContract.PestAnalysicView> implements PestAnalysicContract.PestAnalysicPresenter {

    @Override
    public void autoIdentification(String json) {
        getView().showLoading();
        // The caller's JSON is sent unchanged as the body, and the reply is parsed as
        // AnalysicDataBean.
        OkGo.<String>post("https://service.example:8084/hydrology/pictureInfo/autoIdentification")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        AnalysicDataBean bean= JSON.parseObject(response.body(), AnalysicDataBean.class);
                        if (bean.getCode()==200){
                            // The parsed data goes to the view as it is.
                            getView().getAnalysicSuccessful(bean.getData());
                        }else {
                            getView().getAnalysictFail();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        getView().hideLoading();
                    }
                });
    }

    /**
     * 获取识别数量列表
     */
    @Override
    public void getRecognitionNumList(String json) {
        getView().showLoading();
        OkGo.<String>post("https://service.example:8084/recognitionNum/getRecognitionNumList")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        RecognitionNumBean bean=JSON.parseObject(response.body(), RecognitionNumBean.class);
                        if (bean.getCode()==200){
                            // The reply's data is passed straight through. Only the code is
                            // checked, so a reply with empty data still counts as success.
                            getView().getRecognitionNumListSuccessful(bean.getData());
                        }else {
                            getView().getRecognitionNumListFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        getView().hideLoading();
                    }
                });
    }

    @Override
    public void saveRecognitionNum(String json) {
        getView().showLoading();
        // Creates a record with POST, while updateRecognitionNum sends its JSON with PUT.
        OkGo.<String>post("https://service.example:8084/recognitionNum/saveRecognitionNum")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DataIntBean bean=JSON.parseObject(response.body(), DataIntBean.class);
                        if (bean.getCode()==200){
                            // No value from the reply is passed on; the view is only told that
                            // saving worked.
                            getView().saveRecognitionNumSuccessful();
                        }else {
                            getView().saveRecognitionNumFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        getView().hideLoading();
                    }
                });
    }

    @Override
    public void updateRecognitionNum(String json) {
        getView().showLoading();
        // The update uses PUT with the caller's JSON body, and as with saving, only the reply code
        // decides the outcome.
        OkGo.<String>put("https://service.example:8084/recognitionNum/updateRecognitionNum")
                .upJson(json)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DataIntBean bean=JSON.parseObject(response.body(), DataIntBean.class);
                        if (bean.getCode()==200){
                            getView().updateRecognitionNumSuccessful();
                        }else {
                            getView().updateRecognitionNumFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        getView().hideLoading();
                    }
                });
    }

    @Override
    public void deleteRecognitionNum(int  id) {
        getView().showLoading();
        // The id travels as a query parameter with no request body. For example, id 7 is appended
        // after ?id= to give the query id=7.
        OkGo.<String>delete("https://service.example:8084/recognitionNum/deleteRecognitionNum?id="+id)
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        DataIntBean bean=JSON.parseObject(response.body(), DataIntBean.class);
                        if (bean.getCode()==200){
                            // The deleted id is not handed back to the view, so a caller that
                            // needs it must keep it itself.
                            getView().deleteRecognitionNumSuccessful();
                        }else {
                            getView().deleteRecognitionNumFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A transport error hides the indicator without calling
                        // deleteRecognitionNumFail.
                        super.onError(response);
                        getView().hideLoading();
                    }
                });
    }
}
