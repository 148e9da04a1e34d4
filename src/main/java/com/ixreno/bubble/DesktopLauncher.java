/*
 * Opens a titled 480x800 desktop window and runs Bubble in it. One launcher instance fills both of
 * Bubble's constructor slots, the request handler and the resolver, because the class implements
 * both interfaces.
 */
package com.ixreno.bubble;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start. A desktop has no ads or game services, so the request handler and the resolver
 * do nothing.
 */
public class DesktopLauncher implements IActivityRequestHandler, ActionResolver {
	public static void main(String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Bubble");
		config.setWindowedMode(480, 800);
		DesktopLauncher launcher = new DesktopLauncher();
		// The same launcher object is passed twice, so the ad calls and the score calls both reach
		// this class.
		new Lwjgl3Application(new Bubble(launcher, launcher), config);
	}

	@Override
	public void showAds(boolean show) {
	}

	@Override
	public void showBigAds(boolean show) {
	}

	@Override
	public boolean getSignedInGPGS() {
		// Returning false means a sign-in check made through this resolver never succeeds on the
		// desktop.
		return false;
	}

	@Override
	public void loginGPGS() {
	}

	@Override
	public void submitScoreGPGS(int score) {
	}

	@Override
	public void unlockAchievementGPGS(String achievementId) {
	}

	@Override
	public void getLeaderboardGPGS() {
	}

	@Override
	public void getAchievementsGPGS() {
	}
}
