/*
 * Builds the level map screen and keeps the life counter running while it is open. One shared
 * layer is created on demand. Its constructor, on the UI thread, first credits lives earned since
 * the time saved at the last exit. It then shows a full-screen Android dialog holding the
 * scrolling map, heart count, regain countdown and back button, and starts a one-second timer for
 * the countdown. The back button and gotoGameLayer dismiss the dialog and replace the scene;
 * onExit stops the timer, drops the shared instance and saves the exit time in seconds.
 */
package com.cyridex.piramid;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jewel.quest.star.R;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

@SuppressLint("NewApi")
public class LevelSelectLayer extends CCLayer {

	public static LevelSelectLayer m_instance=null;
	/**
	 * Created lazily; because onExit sets m_instance back to null, the next call after leaving
	 * builds a new layer with a fresh dialog, timer and life catch-up.
	 */
	public static LevelSelectLayer getInstance(){
		if(m_instance==null){
			m_instance=new LevelSelectLayer();
		}
		return m_instance;
	}
	public void onEnter(){
		super.onEnter();	
	}
	
	int m_nTime;
	MapLayer m_mapLayer;
	
	ImageView m_imgHeart;
	TextView m_lblHeartCount;
	TextView m_lblTimer;
	Button m_btnBack;
	public void onTime(float f){
	
	}
	
	/**
	 * All setup goes through runOnUiThread because the dialog and views must be built on the UI
	 * thread; when called from another thread, the fields below are filled in later, not by the
	 * time the constructor returns.
	 */
	private LevelSelectLayer(){
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable(){
			public void run(){
				m_nTime=0;
				
				// restore lives regained while the screen was closed
	    		   int seconds = (int) (System.currentTimeMillis() / 1000);
	    		   int lastSecond=Global.getSharedPrefers("lifeTime", 0);
	    		   // Zero is the default when no exit time has been saved, so a first visit does
	    		   // no catch-up.
	    		   if(lastSecond!=0){
					   int nDiffSec=(seconds-lastSecond);
					   // Whole periods elapsed become lives, and ONE_LIFE_RETURN_TIME is in
					   // minutes: with a value of 5 and 700 seconds away, 700/5 = 140 and 140/60 =
					   // 2 lives.
					   Global.g_nLife+=((nDiffSec/Global.ONE_LIFE_RETURN_TIME)/60);
					   // The leftover seconds come off the countdown: 700 % 300 = 100. If that
					   // takes it to zero or below, one more life is earned and the rest carries
					   // into the next period.
					   Global.g_nLifeTime-=(nDiffSec%(Global.ONE_LIFE_RETURN_TIME*60));
					   if(Global.g_nLifeTime<=0){
						   Global.g_nLifeTime+=Global.ONE_LIFE_RETURN_TIME*60;
						   Global.g_nLife++;
					   }
				   }
	    		   
	        	   // The catch-up can overshoot, so the count is clamped to g_nMaxLife.
	        	   if(Global.g_nLife>Global.g_nMaxLife){
	        		   Global.g_nLife=Global.g_nMaxLife;
	        	   }
				
				m_mapDlg=new Dialog(CCDirector.sharedDirector().getActivity());
		        m_mapDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		        // Not cancelable, so the system back key cannot close it; only the back button or
		        // gotoGameLayer dismisses it.
		        m_mapDlg.setCancelable(false);
		        RelativeLayout dlgLayout=new RelativeLayout(CCDirector.sharedDirector().getActivity());
		        RelativeLayout.LayoutParams llp=new RelativeLayout.LayoutParams((int)Global.SCREEN_WIDTH,(int)Global.SCREEN_HEIGHT);
				llp.setMargins(0,0,0,0);
				dlgLayout.setLayoutParams(llp);
				
				/*buildup map*/				
				m_mapLayer=new MapLayer(CCDirector.sharedDirector().getActivity());
				dlgLayout.addView(m_mapLayer);
				m_mapLayer.setScrollY(500);
				// The jump to the bottom is posted so it runs after the current UI-thread work,
				// once the map is laid out and has height to scroll through; setScrollY above only
				// gives a first offset.
				m_mapLayer.post( new Runnable(){
				 	public void run(){
				 		m_mapLayer.fullScroll(ScrollView.FOCUS_DOWN);
				}});
				
				m_imgHeart=new ImageView(CCDirector.sharedDirector().getActivity());
				m_imgHeart.setLayoutParams(new RelativeLayout.LayoutParams((int)Global.iDevPixelX(86),(int)Global.iDevPixelY(42)));
				m_imgHeart.setX(Global.iDevPixelX(30));
				m_imgHeart.setY(Global.iDevPixelY(20));
				m_imgHeart.setImageResource(R.drawable.imgheartinfobar);
				dlgLayout.addView(m_imgHeart);
				
				m_lblHeartCount=new TextView(CCDirector.sharedDirector().getActivity());
				m_lblHeartCount.setLayoutParams(new RelativeLayout.LayoutParams((int)Global.iDevPixelX(100),(int)Global.iDevPixelY(22)));
				m_lblHeartCount.setX(Global.iDevPixelX(50));
				m_lblHeartCount.setY(Global.iDevPixelY(28));
				m_lblHeartCount.setText(String.format("%d",Global.g_nLife));
				m_lblHeartCount.setTextColor(Color.WHITE);		
				dlgLayout.addView(m_lblHeartCount);
				
				m_lblTimer=new TextView(CCDirector.sharedDirector().getActivity());
				m_lblTimer.setLayoutParams(new RelativeLayout.LayoutParams((int)Global.iDevPixelX(200),(int)Global.iDevPixelY(22)));
				m_lblTimer.setX(Global.iDevPixelX(74));
				m_lblTimer.setY(Global.iDevPixelY(30));
				m_lblTimer.setText(String.format("%02d:%02d",Global.g_nLifeTime/60, Global.g_nLifeTime%60));
				m_lblTimer.setTextColor(Color.rgb(93, 22, 57));
				dlgLayout.addView(m_lblTimer);
				// With full lives there is nothing to count down, so the label reads Full instead
				// of a time.
				if(Global.g_nLife==Global.g_nMaxLife){
					m_lblTimer.setText(" Full");
				}
				
				m_btnBack=new Button(CCDirector.sharedDirector().getActivity());
				m_btnBack.setLayoutParams(new RelativeLayout.LayoutParams((int)Global.iDevPixelX(59),(int)Global.iDevPixelY(59)));
				m_btnBack.setBackgroundResource(R.drawable.btnback);
				m_btnBack.setX(Global.SCREEN_WIDTH-Global.iDevPixelX(65));
				m_btnBack.setY(Global.iDevPixelY(230));
				// Back dismisses the dialog before swapping scenes, because the dialog sits above
				// the cocos2d view and stays shown until dismissed.
				m_btnBack.setOnClickListener(new View.OnClickListener(){
        			public void onClick(View v){
        				m_mapDlg.dismiss();
        				Global.playSystemEffect(Global._EFFECT_ID.E_CLICK);
        				CCScene scene = CCScene.node();
        				scene.addChild(new MainmenuLayer(),-1);                			
        				CCDirector.sharedDirector().replaceScene(scene);
                	}
				});
				dlgLayout.addView(m_btnBack);
				
				
				m_mapDlg.setContentView(dlgLayout, llp);
	            m_mapDlg.show();
	            
	            // Fires at once and then every 1000 ms on the Timer's own thread, so each tick
	            // moves to the UI thread before it touches the labels and the shared life globals.
	            timer.schedule(new TimerTask()
	            {
	            	@Override
	            	public void run() {
	            		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
	            			public void run() {
	            				m_nTime++;
	            				// The label shows the value before this tick's decrement: with
	            				// g_nLifeTime at 125 it reads 02:05, and the counter then drops to
	            				// 124.
	            				m_lblTimer.setText(String.format("%02d:%02d",Global.g_nLifeTime/60, Global.g_nLifeTime%60));
	            				if(Global.g_nLife==Global.g_nMaxLife){
	            					m_lblTimer.setText("Full");
	            				}else{	
	            					Global.g_nLifeTime--;
	            					// When the countdown runs out, the period restarts, one life
	            					// is added and clamped, and settings are saved at that moment.
	            					if(Global.g_nLifeTime<=0){
	            						Global.g_nLifeTime=Global.ONE_LIFE_RETURN_TIME*60;
	            						Global.g_nLife++;
	            						if(Global.g_nLife>Global.g_nMaxLife){
	            							Global.g_nLife=Global.g_nMaxLife;
	            						}
	            						Global.saveSettings();
	            					}
	            				}
	            				// Refreshed on every tick, so lives added by the countdown or from
	            				// elsewhere show within a second.
	            				m_lblHeartCount.setText(String.format("%d",Global.g_nLife));	            				
	            			}
	            		});
	            	}
	            }, 0, 1000); 
			}
		});
	}
		
	/**
	 * Same teardown as the back button, but it leads to LevelTargetLayer; it relies on the dialog
	 * having been created by the constructor's UI-thread work.
	 */
	public void gotoGameLayer(){
		m_mapDlg.dismiss();
        Global.playSystemEffect(Global._EFFECT_ID.E_CLICK);
        CCScene scene = CCScene.node();
        scene.addChild(new LevelTargetLayer(), -1);                			
        CCDirector.sharedDirector().replaceScene(scene);
	}
	
	
	private Dialog m_mapDlg=null;
	/**
	 * Field initializers run before the constructor body, so the timer exists when the queued
	 * setup schedules on it. A cancelled Timer cannot be scheduled again, which is why onExit also
	 * drops the shared instance.
	 */
	Timer timer=new Timer();
	
	public void onExit(){
		super.onExit();
		m_instance=null;
		// Stopping the timer ends the per-second countdown; the timestamp saved below lets the
		// next layer's constructor credit the time spent away.
		if(timer!=null) timer.cancel();
		unscheduleAllSelectors();
 		   int seconds = (int) (System.currentTimeMillis() / 1000);
 		   Global.saveSharedPrefers("lifeTime", seconds);
		
	}
}
