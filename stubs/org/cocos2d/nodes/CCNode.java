// Stand-in for cocos2d-android's CCNode: keeps the node tree and runs scheduled selectors on the UI thread; draws nothing.
package org.cocos2d.nodes;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.types.CGPoint;

public class CCNode {
	private final List<CCNode> children = new ArrayList<CCNode>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean running;

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	public void addChild(CCNode child, int z) {
		children.add(child);
		if (running)
			child.onEnter();
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public void onEnter() {
		running = true;
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onEnter();
	}

	public void onExit() {
		running = false;
		unscheduleAllSelectors();
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onExit();
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(children))
			if (child.running)
				child.onExit();
		children.clear();
	}

	// Nothing is drawn, so position and scale are not kept.
	public void setPosition(CGPoint p) {
	}

	public void setPosition(float x, float y) {
	}

	public void setScaleX(float s) {
	}

	public void setScaleY(float s) {
	}

	// Calls the public method selector(float) every `seconds` on the UI thread until unscheduled.
	public void schedule(String selector, final float seconds) {
		final Method method;
		try {
			method = getClass().getMethod(selector, float.class);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(e);
		}
		handler.postDelayed(new Runnable() {
			public void run() {
				handler.postDelayed(this, (long) (seconds * 1000));
				try {
					method.invoke(CCNode.this, seconds);
				} catch (InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}, (long) (seconds * 1000));
	}

	public void unscheduleAllSelectors() {
		handler.removeCallbacksAndMessages(null);
	}
}
