/*
 * Builds its content in onEnter, once the layer is in a running scene. It adds a background
 * stretched to the screen and centred, then a 32-point "Level N" label for Global.g_nCurLevel at
 * the design centre (240,160).
 */
package com.cyridex.piramid;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * Shows the chosen level's number over its background.
 */
public class LevelTargetLayer extends CCLayer {

	@Override
	public void onEnter(){
		super.onEnter();
		CCSprite sprBg=CCSprite.sprite("leveltarget_bg.png");
		sprBg.setScaleX(Global.scaleX);
		sprBg.setScaleY(Global.scaleY);
		addChild(sprBg);
		sprBg.setPosition(CGPoint.ccp(Global.SCREEN_WIDTH/2, Global.SCREEN_HEIGHT/2));

		CCLabel lblLevel=CCLabel.makeLabel(String.format("Level %d", Global.g_nCurLevel), "DroidSans", 32);
		addChild(lblLevel);
		lblLevel.setPosition(Global.iDevPixelX(240), Global.iDevPixelY(160));
	}
}
