/*
 * Binder that hands the IMyServiceMethod object given at construction to a bound client through
 * getService, so the client calls those operations on it directly.
 */
package com.velrefen.skyblues.services;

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
		public void setDataToService(String data);
		public String getDataFromService();
		public void stop_self();
		public void setPause();
		public void setReplay();
		public void setRelease();
		public void onDestroy();
		public void setURL(String url);
		public void setStop();
	}
	
}
