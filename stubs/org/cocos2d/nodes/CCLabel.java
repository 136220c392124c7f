// Stand-in for cocos2d-android's CCLabel: keeps its text; draws nothing.
package org.cocos2d.nodes;

public class CCLabel extends CCNode {
	private String text;

	public static CCLabel makeLabel(String text, String font, float size) {
		CCLabel label = new CCLabel();
		label.text = text;
		return label;
	}

	public String getString() {
		return text;
	}
}
