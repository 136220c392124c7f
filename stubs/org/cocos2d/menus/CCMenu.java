// Stand-in for cocos2d-android's CCMenu: a layer holding its items.
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;

public class CCMenu extends CCLayer {
	public static CCMenu menu(CCNode... items) {
		CCMenu menu = new CCMenu();
		for (CCNode item : items)
			menu.addChild(item);
		return menu;
	}
}
