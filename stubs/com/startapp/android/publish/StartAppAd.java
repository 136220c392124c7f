// Stand-in for the StartApp full-screen ad: shows nothing and counts the ads asked for.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public static int adsShown;

	public StartAppAd(Context context) {
	}

	public void loadAd() {
	}

	public void showAd() {
		adsShown++;
	}
}
