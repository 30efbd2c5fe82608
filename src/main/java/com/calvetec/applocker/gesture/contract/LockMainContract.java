package com.calvetec.applocker.gesture.contract;

import com.calvetec.applocker.base.BasePresenter;
import com.calvetec.applocker.base.BaseView;
import com.calvetec.applocker.model.CommLockInfo;

import java.util.List;

/** The older app list screen and the presenter that loads its apps. */
public interface LockMainContract {

    interface View extends BaseView<Presenter> {
        void loadAppInfoSuccess(List<CommLockInfo> list);
    }

    interface Presenter extends BasePresenter {
        void loadAppInfo();
    }
}
