/*
 * Declares the sign-in, score, achievement and leaderboard calls the game can make on its host
 * platform.
 */
package com.ixreno.bubble;

public interface ActionResolver {
	public boolean getSignedInGPGS();

	public void loginGPGS();

	public void submitScoreGPGS(int score);

	public void unlockAchievementGPGS(String achievementId);

	public void getLeaderboardGPGS();

	public void getAchievementsGPGS();

}
