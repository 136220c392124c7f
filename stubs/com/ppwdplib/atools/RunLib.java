// Stand-in for the RunLib ad library: no server here; the ad position is the one a test sets.
package com.ppwdplib.atools;

import android.app.Activity;

public class RunLib {
	public static String adPos1 = "2";

	public static void setup(Activity activity, String appId, String appName, String market, String channel) {
	}

	public static String getAdPos1() {
		return adPos1;
	}
}
