/*
 * Binder that only carries the IMyServiceMethod implementation passed to its constructor, so a
 * client holding this binder can call getService() and invoke that interface's operations
 * directly.
 */
package com.velrefen.skyjazz.services;

import android.os.Binder;

public class BackgroundServiceBinder extends Binder {

    private IMyServiceMethod mService;

    public BackgroundServiceBinder(IMyServiceMethod service) {
        mService = service;
    }

    public IMyServiceMethod getService() {
        return mService;
    }

    public interface IMyServiceMethod {

        void setReplay();
        void setDataToService(String str);

        String getDataFromService();
        void setURL(String url);
        void setStop();
        void stop_self();
        void setPause();
        void setRelease();
        void onDestroy();

    }
}
