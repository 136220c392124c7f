// Stand-in for cocos2d-android's CCSprite: loads its image through the texture cache; draws nothing.
package org.cocos2d.nodes;

public class CCSprite extends CCNode {
	public static CCSprite sprite(String file) {
		CCTextureCache.sharedTextureCache().addImage(file);
		return new CCSprite();
	}
}
