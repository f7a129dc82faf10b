/*
 * Loads the current user's seed names. It posts the stored userId as JSON, parses the reply into
 * SeedNameBean and, on code 200, hands the entry list to the view. showLoading is skipped when the
 * caller has its own indicator, while hideLoading runs in both onSuccess and onError.
 */
package com.brivavio.newagriculture.imp;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.base.RequestStringCallback;
import com.brivavio.agricultureyaxi.contract.SeedNameContract;
import com.brivavio.newagriculture.bean.SeedNameBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取种子名称列表。
 */
public class SeedNamePresenter extends BasePresenter<SeedNameContract.SeedNameView> implements SeedNameContract.SeedNamePresenter {

    @Override
    public void getSeedList(boolean isProgressbar) {
        // A swipe refresh passes true and already shows its own indicator, so the spinner is
        // skipped; hideLoading still runs in both callbacks.
        if (!isProgressbar)
            getView().showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getInstance().getString("userId"));
        // The request body is the one-key map serialised by fastjson, for example {"userId":"1"}.
        OkGo.<String>post("https://api.example:8084/seed/getSeedList")
                .upJson(JSON.toJSONString(map))
                .execute(new RequestStringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        getView().hideLoading();
                        SeedNameBean bean = JSON.parseObject(response.body(), SeedNameBean.class);
                        if (bean.getCode() == 200) {
                            getView().getSeedNameSuccessful(bean.getData());
                        } else {
                            // The view has no failure callback, so only a toast is shown.
                            ToastUtils.showShort("种子获取失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // super.onError keeps RequestStringCallback's own error handling. Apart
                        // from hiding the spinner, the view is not told of the failure.
                        super.onError(response);
                        getView().hideLoading();
                    }
                });
    }
}
