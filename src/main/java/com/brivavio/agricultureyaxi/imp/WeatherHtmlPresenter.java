/*
 * Presenter for WeatherHtmlView that declares no requests of its own, relying entirely on
 * BasePresenter.
 */
package com.brivavio.agricultureyaxi.imp;

import com.brivavio.agricultureyaxi.base.BasePresenter;
import com.brivavio.agricultureyaxi.contract.WeatherHtmlContract;

public class WeatherHtmlPresenter extends BasePresenter<WeatherHtmlContract.WeatherHtmlView> implements WeatherHtmlContract.WeatherHtmlPresenter{
}
