// Stand-in for cocos2d-android's CCDirector: runs one scene at a time on the attached view's activity; renders nothing.
package org.cocos2d.nodes;

import android.app.Activity;
import android.view.View;

import org.cocos2d.layers.CCScene;

public class CCDirector {
	private static CCDirector director;
	private View view;
	private CCScene runningScene;
	private boolean paused;

	public static CCDirector sharedDirector() {
		if (director == null)
			director = new CCDirector();
		return director;
	}

	public void attachInView(View v) {
		view = v;
	}

	public Activity getActivity() {
		return (Activity) view.getContext();
	}

	public void setDeviceOrientation(int orientation) {
	}

	public void runWithScene(CCScene scene) {
		runningScene = scene;
		scene.onEnter();
	}

	/**
	 * Swaps at once here; cocos2d-android switches scenes on its next drawn frame.
	 */
	public void replaceScene(CCScene scene) {
		if (runningScene != null)
			runningScene.onExit();
		runWithScene(scene);
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
	}

	public boolean isPaused() {
		return paused;
	}

	public void end() {
		if (runningScene != null)
			runningScene.onExit();
		runningScene = null;
	}
}
