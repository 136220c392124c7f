/*
 * Holds the game's state in static fields shared by the activity and the layers: the context,
 * screen size and scale, lives, boosts and the chosen level. The layers lay out on a 480x320
 * design and multiply by scaleX and scaleY. Settings are ints in the private "settings"
 * SharedPreferences, read by loadSettings and written by saveSettings, so setContext has to run
 * before either. Sounds go through cocos2d's shared SoundEngine.
 */
package com.cyridex.piramid;

import android.content.Context;

import com.jewel.quest.star.R;

import org.cocos2d.sound.SoundEngine;

/**
 * Shared game state: context, screen size, saved settings, store ids and sounds.
 */
public class Global {
	public static Context g_Context;

	// The layers lay out on a 480x320 screen and are scaled to the real one.
	public static float SCREEN_WIDTH, SCREEN_HEIGHT;
	public static float scaleX, scaleY;

	// Minutes for one life to come back.
	public static final int ONE_LIFE_RETURN_TIME=5;
	public static int g_nLife, g_nMaxLife, g_nLifeTime;
	public static int g_nMoreMove, g_nStickCount;
	public static int g_nCurLevel;

	public static final String IAP_MOREMOVE="moremove";
	public static final String IAP_MORESTICK="morestick";
	public static final String IAP_10LIVES="10lives";

	public enum _EFFECT_ID { E_CLICK }
	public enum _BGM_ID { B_TITLE }

	public static void setContext(Context context){
		g_Context=context;
	}

	public static void setScreenSize(int width, int height){
		SCREEN_WIDTH=width;
		SCREEN_HEIGHT=height;
		// The division is done in float, so an 800x480 screen gives scaleX 800/480 ≈ 1.667 and
		// scaleY 480/320 = 1.5.
		scaleX=SCREEN_WIDTH/480;
		scaleY=SCREEN_HEIGHT/320;
	}

	/**
	 * Maps a design x in 0..480 to device pixels; 240 lands at the screen's centre.
	 */
	public static float iDevPixelX(float x){
		return x*scaleX;
	}

	public static float iDevPixelY(float y){
		return y*scaleY;
	}

	public static int getSharedPrefers(String key, int def){
		return g_Context.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt(key, def);
	}

	public static void saveSharedPrefers(String key, int value){
		// commit writes synchronously, so the value is stored by the time this returns.
		g_Context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}

	public static void loadSettings(){
		g_nLife=getSharedPrefers("life", 3);
		g_nMaxLife=getSharedPrefers("maxLife", 3);
		// With nothing saved the countdown starts at 5*60 = 300 seconds.
		g_nLifeTime=getSharedPrefers("lifeCountdown", ONE_LIFE_RETURN_TIME*60);
		g_nMoreMove=getSharedPrefers("moreMove", 0);
		g_nStickCount=getSharedPrefers("stickCount", 0);
	}

	public static void saveSettings(){
		saveSharedPrefers("life", g_nLife);
		saveSharedPrefers("maxLife", g_nMaxLife);
		saveSharedPrefers("lifeCountdown", g_nLifeTime);
		saveSharedPrefers("moreMove", g_nMoreMove);
		saveSharedPrefers("stickCount", g_nStickCount);
	}

	public static void playSystemEffect(_EFFECT_ID id){
		SoundEngine.sharedEngine().playEffect(g_Context, R.raw.click);
	}

	public static void playBackground(_BGM_ID id){
		SoundEngine.sharedEngine().playSound(g_Context, R.raw.title, true);
	}
}
