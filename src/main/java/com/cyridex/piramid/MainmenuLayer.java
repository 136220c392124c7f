/*
 * Shows the title screen. onEnter starts the title music, draws a background stretched by Global's
 * scale factors and a single play button, and marks the menu as active so the back key offers the
 * exit dialog. Play swaps in the shared LevelSelectLayer, and onExit drops the children and frees
 * textures no longer in use.
 */
package com.cyridex.piramid;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;

public class MainmenuLayer extends CCLayer {

	@Override
	public void onEnter(){
		super.onEnter();
		
		Global.playBackground(Global._BGM_ID.B_TITLE);
		CCSprite sprBg=CCSprite.sprite("mainmenu_bg.png");
		sprBg.setScaleX(Global.scaleX);
		sprBg.setScaleY(Global.scaleY);
		addChild(sprBg);
		sprBg.setPosition(CGPoint.ccp(Global.SCREEN_WIDTH/2, Global.SCREEN_HEIGHT/2));
		
		// The selector is looked up by name, so onPlay must keep this exact name and an Object
		// parameter.
		CCMenuItemImage btnPlay=CCMenuItemImage.item("btnPlay.png","btnPlay.png",this,"onPlay");		
		btnPlay.setScaleX(Global.scaleX*2.0f);
		btnPlay.setScaleY(Global.scaleY*2.0f);
		btnPlay.setPosition(Global.iDevPixelX(240), Global.iDevPixelY(160));		
		
		CCMenu menu=CCMenu.menu(btnPlay);
		addChild(menu);
		// Placed at the origin, so the button's position is in screen coordinates.
		menu.setPosition(CGPoint.zero());
		
		MainActivity.isMenu=true;
		
	}
	
	public void onPlay(Object sender){
		Global.playSystemEffect(Global._EFFECT_ID.E_CLICK);		
		CCScene scene = CCScene.node();
		// Uses the shared instance; after its onExit clears it, this call builds a new one.
		scene.addChild(LevelSelectLayer.getInstance(), -1);
		CCDirector.sharedDirector().replaceScene(scene);		
	}
	
	public void onMultiplay(Object sender){
		Global.playSystemEffect(Global._EFFECT_ID.E_CLICK);		
	}
	
	public void onLike(Object sender){
		Global.playSystemEffect(Global._EFFECT_ID.E_CLICK);		
	}
	
	public void onFacebook(Object sender){
		Global.playSystemEffect(Global._EFFECT_ID.E_CLICK);		
		MainActivity mainactivity=(MainActivity)CCDirector.sharedDirector().getActivity();
		// The handler's case for this message does nothing.
		mainactivity.mH.sendEmptyMessage(MainActivity.SHOW_FACEBOOK_DLG);		
		
	}
	
	
	@Override
	public void onExit(){
		super.onExit();		
		// Children are removed first so their textures become unused, which lets the cache purge
		// after it free them.
		removeAllChildren(true);		
		CCTextureCache.sharedTextureCache().removeUnusedTextures();		
	}
}
