/*
 * Shows a logo stretched over the screen and, two seconds after entering, replaces the running
 * scene with one holding the main menu. scene() wraps a new LogoLayer so the director can start
 * with it.
 */
package com.cyridex.piramid;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * Logo screen; after 2 seconds it gives way to the main menu.
 */
public class LogoLayer extends CCLayer {

	public static CCScene scene(){
		CCScene scene=CCScene.node();
		scene.addChild(new LogoLayer());
		return scene;
	}

	@Override
	public void onEnter(){
		super.onEnter();
		CCSprite sprLogo=CCSprite.sprite("logo.png");
		sprLogo.setScaleX(Global.scaleX);
		sprLogo.setScaleY(Global.scaleY);
		addChild(sprLogo);
		sprLogo.setPosition(CGPoint.ccp(Global.SCREEN_WIDTH/2, Global.SCREEN_HEIGHT/2));
		// "onLogoEnd" is looked up by name.
		schedule("onLogoEnd", 2.0f);
	}

	/**
	 * dt is the scheduled interval; the menu layer goes in at z -1.
	 */
	public void onLogoEnd(float dt){
		CCScene scene=CCScene.node();
		scene.addChild(new MainmenuLayer(), -1);
		CCDirector.sharedDirector().replaceScene(scene);
	}
}
