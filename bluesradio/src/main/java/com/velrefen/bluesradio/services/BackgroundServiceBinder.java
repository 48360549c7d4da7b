/*
 * Hands a bound client the service-side object: the constructor stores an IMyServiceMethod and
 * getService returns that same reference.
 */
package com.velrefen.bluesradio.services;

import android.os.Binder;

public class BackgroundServiceBinder extends Binder{

    private IMyServiceMethod mService;

    public BackgroundServiceBinder(IMyServiceMethod serviceInstance)
    {
        this.mService = serviceInstance; /** initializing in binder constructor */
    }

    public IMyServiceMethod getService()
    {
        return mService; /** return the bound service instance **/
    }

    /**
     * The behavior of these calls is defined by the object given to the constructor; the binder
     * itself adds none.
     */
    public interface IMyServiceMethod
    {
        //operations exposed by the bound service
        public void setDataToService(String data);
        public String getDataFromService();
        public void setURL(String url);
        public void setPause();
        public void setStop();
        public void stop_self();
        public void setReplay();
        public void setRelease();
        public void onDestroy();
    }
}
