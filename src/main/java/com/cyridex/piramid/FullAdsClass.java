/*
 * Wraps a StartApp full-screen ad: the constructor starts loading it and, when showNow is set,
 * asks to show it at once.
 */
package com.cyridex.piramid;

import android.app.Activity;

import com.startapp.android.publish.StartAppAd;

/**
 * Full-screen ad, loaded when made.
 */
public class FullAdsClass {
	StartAppAd m_startAppAd;

	public FullAdsClass(Activity act, boolean showNow){
		m_startAppAd=new StartAppAd(act);
		m_startAppAd.loadAd();
		if(showNow)
			showFullAds();
	}

	public void showFullAds(){
		m_startAppAd.showAd();
	}
}
