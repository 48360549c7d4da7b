/*
 * Android Binder that holds one IMyServiceMethod reference, set in the constructor, so a client
 * bound to the service can fetch it through getService and call the methods the interface
 * declares.
 */
package com.velrefen.blues.services;

import android.os.Binder;

public class BackgroundServiceBinder extends Binder {
    private IMyServiceMethod mService;


    // constructor
    public BackgroundServiceBinder(IMyServiceMethod service) {
        mService = service;
    }

    /* *************** */
    /* PUBLIC METHOD */

    // return mservice
    public IMyServiceMethod getService(){
        // Returns the reference given to the constructor; the field is never reassigned, so each
        // call yields the same object.
        return mService;
    }

    /* ***************** */
    /* IMyService Define */
    public interface IMyServiceMethod {
        public void setDataToService(String data);
        public String getDataFromService();
        public void stop_self();
        public void setURL(String url);
        public void onDestroy();
        public void setPause();
        public void setStop();
        public void setReplay();
        public void setRelease();

    }
}
