/*
 * Checks, under Robolectric, how AndroidLauncher builds its window and answers the ad and settings
 * calls. Each test gets a fully started activity from start. Its content view holds a
 * RelativeLayout with the game view first and the banner AdView second. The interstitial is read
 * through reflection from the private mInterstitialAd field. The tests cover the full-screen
 * layout with a hidden banner, showing and hiding the banner, showing the interstitial, and saving
 * Settings into Android shared preferences.
 */
package com.ixreno.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Starts AndroidLauncher under Robolectric, its host here. libGDX's Android natives are not
 * loaded and a shadow reports OpenGL ES 2.0, which Robolectric has no EGL to check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.ShadowAndroidGraphics.class)
public class AndroidLauncherTest {
	static {
		// The flag is set in a static block so that it already holds when the class loads, before
		// activity setup reaches libGDX.
		GdxNativesLoader.disableNativesLoading = true;
	}

	/**
	 * Only checkGL20 of AndroidGraphics is replaced. The class's other methods run as written.
	 */
	@Implements(AndroidGraphics.class)
	public static class ShadowAndroidGraphics {
		@Implementation
		protected boolean checkGL20() {
			return true;
		}
	}

	AndroidLauncher activity;
	RelativeLayout layout;
	AdView banner;

	@Before
	public void start() {
		// setup takes the activity through create, start and resume, so onCreate has already laid
		// out the views before the lookups below.
		activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The child indexes depend on the order in which AndroidLauncher adds its views: the game
		// at 0 and the banner at 1. Changing that order breaks every test here.
		layout = (RelativeLayout) content.getChildAt(0);
		banner = (AdView) layout.getChildAt(1);
	}

	InterstitialAd interstitial() throws Exception {
		// The field is looked up by its name as a string, so renaming it in AndroidLauncher makes
		// this throw NoSuchFieldException.
		java.lang.reflect.Field field = AndroidLauncher.class.getDeclaredField("mInterstitialAd");
		field.setAccessible(true);
		return (InterstitialAd) field.get(activity);
	}

	@Test
	public void onCreateLaysOutTheGameFullScreenWithAHiddenBannerAtTheBottom() throws Exception {
		assertEquals("com.ixreno.bubble", activity.getPackageName());
		// Only the fullscreen bit of the window flags is tested, not the whole flag value.
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(2, layout.getChildCount());
		View game = layout.getChildAt(0);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, game.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, game.getLayoutParams().height);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
		// RelativeLayout stores TRUE in a rule's slot when that rule is set, so this checks that
		// the banner is pinned to the bottom.
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertEquals("ca-app-pub-0000000000000000/BANNER_AD_UNIT_ID", banner.getAdUnitId());
		assertSame(AdSize.SMART_BANNER, banner.getAdSize());
		// An interstitial must already be loaded when onCreate ends, before any showBigAds call.
		assertTrue(interstitial().isLoaded());
	}

	@Test
	public void showAdsShowsTheBannerWithAFreshRequestAndHidesItAgain() {
		activity.showAds(true);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// Exactly one request is made for each show, so showing the banner must load a new ad each
		// time.
		assertEquals(1, banner.getRequests().size());
		activity.showAds(false);
		assertEquals(View.INVISIBLE, banner.getVisibility());
	}

	@Test
	public void showBigAdsShowsTheLoadedInterstitialAndRequestsTheNext() throws Exception {
		activity.showBigAds(true);
		// After one show the count is one and another ad is loaded, so a later show has an ad
		// ready.
		assertEquals(1, interstitial().getShownCount());
		assertTrue(interstitial().isLoaded());
	}

	@Test
	public void settingsKeepSoundAndStartLevelInAndroidPreferences() {
		// Confirms the activity has set Gdx.app to the Android backend, so the Settings calls
		// below go through it.
		assertEquals(Application.ApplicationType.Android, Gdx.app.getType());
		Settings.soundEnabled = false;
		Settings.startlevel = "12";
		Settings.save();
		// The values are changed after saving, so load must restore them from storage rather than
		// leave the in-memory ones.
		Settings.soundEnabled = true;
		Settings.startlevel = "0";

		Settings.load();
		assertFalse(Settings.soundEnabled);
		assertEquals("12", Settings.startlevel);
		// Reads the stored level straight from the preferences file under key LEVEL, to show it
		// was written there and not only held in memory.
		assertEquals("12", activity.getSharedPreferences("longjiebubble.prefs",
				Context.MODE_PRIVATE).getString("LEVEL", null));
	}
}
