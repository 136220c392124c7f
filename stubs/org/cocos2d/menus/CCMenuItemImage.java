// Stand-in for cocos2d-android's CCMenuItemImage: loads both images; activate() calls target.selector(sender) as a touch does.
package org.cocos2d.menus;

import java.lang.reflect.InvocationTargetException;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCTextureCache;

public class CCMenuItemImage extends CCNode {
	private Object target;
	private String selector;

	/**
	 * Unlike cocos2d-android, this makes no sprites for the images; it only caches both textures.
	 */
	public static CCMenuItemImage item(String normal, String selected, Object target, String selector) {
		CCTextureCache.sharedTextureCache().addImage(normal);
		CCTextureCache.sharedTextureCache().addImage(selected);
		CCMenuItemImage item = new CCMenuItemImage();
		item.target = target;
		item.selector = selector;
		return item;
	}

	public void activate() {
		try {
			target.getClass().getMethod(selector, Object.class).invoke(target, this);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
