/*
 * Declares an empty view and presenter pair with no methods beyond IView and IPresenter.
 */
package com.brivavio.agricultureyaxi.contract;

import com.brivavio.agricultureyaxi.base.IPresenter;
import com.brivavio.agricultureyaxi.base.IView;

public interface WindDirectContract {
    interface WindDirectView extends IView{

    }
    interface WindDirectPresenter extends IPresenter<WindDirectView>{

    }
}
