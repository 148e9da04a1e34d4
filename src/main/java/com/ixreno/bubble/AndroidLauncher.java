/*
 * Hosts the libgdx game in an Android activity and passes itself twice into the Bubble
 * constructor, once as the ad handler and once as the game-services resolver. onCreate makes the
 * window fullscreen and builds the game view. It then calls setupAds, and only after that stacks a
 * bottom-aligned banner over the game in a RelativeLayout; the order matters because mAdView is
 * null until setupAds runs. The game calls the show and hide methods, and each of them posts its
 * view work through runOnUiThread.
 */
package com.ixreno.bubble;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AndroidLauncher extends AndroidApplication implements
		IActivityRequestHandler, ActionResolver {
	private AdView mAdView;

	private String BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/BANNER_AD_UNIT_ID";
	private String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-0000000000000000/INTERSTITIAL_AD_UNIT_ID";
	private InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		View gameView = initializeForView(new Bubble(this, this), config);
		setupAds();

		// Create a layout
		RelativeLayout layout = new RelativeLayout(this);

		// Add the libgdx view
		layout.addView(gameView, RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		// The banner spans the full width, takes only its own height and sits on the bottom edge.
		// It draws above the game view because it is added after it.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout.addView(mAdView, params);

		// Hook it all up
		setContentView(layout);

	}

	public void setupAds() {
		mAdView = new AdView(this);
		// The banner starts hidden. showBannerAd is the only method here that makes it visible,
		// and the only one that requests a banner ad.
		mAdView.setVisibility(View.INVISIBLE);
		mAdView.setBackgroundColor(Color.TRANSPARENT);
		mAdView.setAdUnitId(BANNER_AD_UNIT_ID);
		mAdView.setAdSize(AdSize.SMART_BANNER);
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
		// An interstitial is requested up front so that one can be loaded before the first
		// showInterstitialAd call.
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
	}

	public void showBannerAd() {
		runOnUiThread(new Runnable() {
			public void run() {

				mAdView.setVisibility(View.VISIBLE);
				// Every show starts a new banner request, so toggling the banner on also refreshes
				// the ad.
				mAdView.loadAd(new AdRequest.Builder().build());

			}
		});
	}

	public void showInterstitialAd() {
		runOnUiThread(new Runnable() {
			public void run() {
				mInterstitialAd.show();
				// A new request starts right after showing, so the next call has a freshly loaded
				// ad to display.
				mInterstitialAd.loadAd(new AdRequest.Builder().build());

			}
		});
	}

	public void hideBannerAd() {
		runOnUiThread(new Runnable() {
			public void run() {
				mAdView.setVisibility(View.INVISIBLE);
			}
		});
	}

	// GAME SERVICES
	@Override
	public boolean getSignedInGPGS() {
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

	@Override
	public void showAds(boolean show) {
		// true both shows the banner and loads it; false only hides it and leaves the loaded ad in
		// place.
		if (show)
			showBannerAd();
		else
			hideBannerAd();
	}

	@Override
	public void showBigAds(boolean show) {
		showInterstitialAd();

	}
}
