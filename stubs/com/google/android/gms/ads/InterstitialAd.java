// Stand-in for the Google Mobile Ads SDK, which no registry here serves. It makes no network call
// and shows no ad content: an ad counts as loaded after loadAd until show() uses it up.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String adUnitId;
	private AdRequest loaded;
	private int shown;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = request;
	}

	public boolean isLoaded() {
		return loaded != null;
	}

	/**
	 * Shows the loaded ad, if any, and uses it up; with none loaded it does nothing.
	 */
	public void show() {
		if (loaded != null) {
			loaded = null;
			shown++;
		}
	}

	/**
	 * How many ads show() has shown.
	 */
	public int getShownCount() {
		return shown;
	}
}
