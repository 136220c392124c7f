/*
 * Hosts the cocos2d GL view, together with the ad, Play services and purchase handling around it.
 * onCreate makes the window full-screen, records the screen size in Global, loads saved settings
 * and sets up the ad libraries. When Play services are present it also creates a PanoramaClient.
 * On a fresh start, onStart attaches the director and runs LogoLayer's scene. Pause and resume
 * save settings and pass through to the director and sound engine. Game layers reach the activity
 * through the static m_instance and post work to the main thread through mH, which also applies
 * purchase results.
 */
package com.cyridex.piramid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.panorama.PanoramaClient;
import com.jewel.quest.star.R;
import com.ppwdplib.atools.RunLib;
import com.startapp.android.publish.StartAppSDK;

import java.util.Map;

import net.robotmedia.billing.model.Transaction;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;

@SuppressLint("HandlerLeak")
public class MainActivity extends Activity 
	implements GooglePlayServicesClient.ConnectionCallbacks,
    	GooglePlayServicesClient.OnConnectionFailedListener {

	public static final int SHOW_INPUT_NAME_DLG=10;
	public static final int SHOW_FACEBOOK_DLG=11;
	public static MainActivity m_instance=null;
	
	private CCGLSurfaceView mGLSurfaceView;
	
	private AdView adView;
	AdsClass bannerAds;
	/**
	 * Set true by MainmenuLayer.onEnter; onBackPressed acts only while it is true.
	 */
	public  static boolean isMenu=true;
	PanoramaClient mClient;
	
	/**
	 * The ad slot comes from RunLib as text: " 3 " gives 3, "9" is outside 1 to 6 and becomes 5,
	 * and anything that fails to parse leaves the default "2".
	 */
	public void addAds(Activity act)
	{
		String pos = "2";
		try 
		{
			int po = Integer.parseInt(RunLib.getAdPos1().trim());
			if (po < 1 || po > 6)
				po = 5;

			pos = String.valueOf(po);
		} 
		catch (Exception ex) 
		{

		}
		bannerAds = new AdsClass(act, pos, "0.6");	
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
	
		// Window features must be requested before setContentView below, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		
		//apply keep screen on property
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
        DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Records the display's pixel size in Global before any scene is run.
		Global.setScreenSize(metrics.widthPixels, metrics.heightPixels);

		isMenu=true;

        mGLSurfaceView = new CCGLSurfaceView(this);
        
		
		setContentView(mGLSurfaceView);   
		Global.setContext(this);
		Global.loadSettings();		
		// Ad setup failures are swallowed so the game still starts; fullAdsNormal may then stay
		// null, hence the check before showing it.
		try{
		//----------------Init Ads  ----------------
			StartAppSDK.init(this, Config.sDevStartApp, Config.sAppStartApp, true);
			RunLib.setup(this, "1055", "dp_fewelsQuest", "GooglePlay", "pp"); 
			
			addAds(this);

			fullAdsNormal = new FullAdsClass(this, false);
			
		}catch(Exception aa)
		{
			
		}
		
		
		// mClient is created only when Play services are available and stays null otherwise, so
		// every later use repeats this check.
		if (checkPlayServices())
		{
	        mClient = new PanoramaClient(this, this, this);	   
		}
		
		m_instance=this;		
		Global.g_Context=this;
		if(fullAdsNormal!=null)
			fullAdsNormal.showFullAds();
    
    }
	/**
	 * Back does something only while isMenu is true: it shows an interstitial and the exit dialog,
	 * and if either throws, the default behaviour finishes the activity. Otherwise the key is
	 * ignored.
	 */
	public void onBackPressed() {		
		if(isMenu)
		{				
		
			try
			{
				if(fullAdsNormal!=null)
					fullAdsNormal.showFullAds();
				
				
				new GameDialogExit(this).show();
			}catch(Exception aa)
			{	
				super.onBackPressed();			
			}
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
	
		
	}

	@Override
	public void onConnected(Bundle connectionHint) {
	}

	@Override
	public void onDisconnected() {
		if (checkPlayServices())
		{	        
	        mClient.disconnect();
		}
		
	}
	FullAdsClass fullAdsNormal;
	/**
	 * Returns true only for SUCCESS; any other status shows Google's error dialog under request
	 * code 1122, and because onCreate, onStart and onDisconnected each call this, the dialog can
	 * appear more than once.
	 */
	private boolean checkPlayServices() {
	    int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
	    if (status != ConnectionResult.SUCCESS) {
	            GooglePlayServicesUtil.getErrorDialog(status, this, 1122).show();
	        return false;
	    }
	    return true;
	}

		
	@Override
	protected void onStart(){
		super.onStart();
		
		// onPause sets m_bPaused and onResume clears it, and Android calls onStart before
		// onResume. On return from the background this is therefore still true and the running
		// scene is kept; only a fresh start attaches the view and runs the logo scene.
		if(!m_bPaused){
			if (checkPlayServices())
			{
		        mClient.connect();
			}
			CCDirector.sharedDirector().attachInView(mGLSurfaceView);
			
			//set to use landscape mode
			CCDirector.sharedDirector().setDeviceOrientation(2);
			
			//get a reference of the scene and run a scene
			CCScene scene = LogoLayer.scene();
			CCDirector.sharedDirector().runWithScene(scene);
		}
	}
	
	private boolean m_bPaused=false;
	@Override
	protected void onPause(){
		super.onPause();
		// Settings are saved first, so the progress held in Global is written out whenever the
		// activity leaves the foreground.
		Global.saveSettings();		
		SoundEngine.sharedEngine().pauseSound();
		CCDirector.sharedDirector().onPause();
		m_bPaused=true;
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		m_bPaused=false;
		CCDirector.sharedDirector().onResume();
		SoundEngine.sharedEngine().resumeSound();
	}
	
	@Override
	protected void onDestroy(){
		if(bannerAds!=null)
			bannerAds.destroyAdmob();
		
		SoundEngine.sharedEngine().realesAllSounds();
		super.onDestroy();
		CCDirector.sharedDirector().end();
		mGLSurfaceView.destroyDrawingCache();		
	}
	/**
	 * Created as a field on the main thread, so handleMessage runs there; code on other threads
	 * sends messages here to get dialogs shown on the main thread.
	 */
	public Handler mH=new Handler(){
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg){
			switch(msg.what){
				case SHOW_INPUT_NAME_DLG:
					showDialog(DLG_INPUTNAME);
					break;				
				case SHOW_FACEBOOK_DLG:
					break;
				// purchase state changed
				case 2:{
					@SuppressWarnings("unchecked")
					Map<String, Object> notification = (Map<String, Object>)msg.obj;
					String item_id=(String)notification.get("item_id");
					Transaction.PurchaseState state=(Transaction.PurchaseState)notification.get("state");
					String purchasedMsg ="";
					if(state==Transaction.PurchaseState.PURCHASED){
						if(Global.IAP_MOREMOVE.equals(item_id)){
							Global.g_nMoreMove+=10;
							purchasedMsg="You have purchased 10 moves successfully";
						}else if(Global.IAP_MORESTICK.equals(item_id)){
							Global.g_nStickCount+=10;
							purchasedMsg="You have purchased 10 sticks successfully";
						}else if(Global.IAP_10LIVES.equals(item_id)){
							Global.g_nLife+=10;
							Global.g_nMaxLife=Global.g_nLife;
							purchasedMsg="You have purchased 10 lives successfullly";
						}
						Global.saveSettings();
						
						AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());		            
				        builder.setMessage(purchasedMsg)
				               .setTitle("Success")
				               .setCancelable(false)
				               .setPositiveButton("OK", new DialogInterface.OnClickListener() {
				                   public void onClick(DialogInterface dialog, int id) {
				                            dialog.cancel();
				                   }
				               });
				        
				        builder.create().show();

					}					
					break;
				}
			}
		}
	};
	
	
	/**
	 * Dialog id passed to showDialog when SHOW_INPUT_NAME_DLG arrives.
	 */
	public static final int DLG_INPUTNAME=0;
	
}
