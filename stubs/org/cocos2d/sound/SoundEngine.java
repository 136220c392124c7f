// Stand-in for cocos2d-android's SoundEngine: there is no sound device here, so it keeps what was last asked for and plays nothing.
package org.cocos2d.sound;

import android.content.Context;

public class SoundEngine {
	private static SoundEngine engine;
	private int music, effect;
	private boolean paused;

	public static SoundEngine sharedEngine() {
		if (engine == null)
			engine = new SoundEngine();
		return engine;
	}

	public void playSound(Context context, int resId, boolean loop) {
		music = resId;
	}

	public void playEffect(Context context, int resId) {
		effect = resId;
	}

	public void pauseSound() {
		paused = true;
	}

	public void resumeSound() {
		paused = false;
	}

	public void realesAllSounds() {
		music = 0;
		effect = 0;
	}

	public int getMusic() {
		return music;
	}

	public int getEffect() {
		return effect;
	}

	public boolean isPaused() {
		return paused;
	}
}
