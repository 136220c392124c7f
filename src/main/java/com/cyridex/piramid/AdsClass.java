package com.cyridex.piramid;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

/**
 * Banner over the game view. pos: 1 top left, 2 top centre, 3 top right, 4 bottom left,
 * 5 bottom centre, 6 bottom right.
 */
public class AdsClass {
	private static final int[] HORIZONTAL={Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT};
	AdView m_adView;

	public AdsClass(Activity act, String pos, String scale){
		int nPos=Integer.parseInt(pos);
		int gravity=(nPos<=3 ? Gravity.TOP : Gravity.BOTTOM) | HORIZONTAL[(nPos-1)%3];
		m_adView=new AdView(act);
		m_adView.setScaleX(Float.parseFloat(scale));
		m_adView.setScaleY(Float.parseFloat(scale));
		act.addContentView(m_adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
	}

	public void destroyAdmob(){
		m_adView.destroy();
	}
}
