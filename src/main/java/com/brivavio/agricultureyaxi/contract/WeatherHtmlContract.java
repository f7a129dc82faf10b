/*
 * Declares an empty view and presenter pair, where the presenter is only bound to the view type
 * through IPresenter.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;

public interface WeatherHtmlContract {
    interface WeatherHtmlView extends IView{

    }
    interface WeatherHtmlPresenter extends IPresenter<WeatherHtmlView>{

    }
}
