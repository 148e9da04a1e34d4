// Stand-in for the Google Mobile Ads SDK, which no registry here serves. It makes no network call
// and shows no ad content; it keeps what the calls set.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AdView extends View {
	private String adUnitId;
	private AdSize adSize;
	private final List<AdRequest> requests = new ArrayList<AdRequest>();

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public AdSize getAdSize() {
		return adSize;
	}

	public void loadAd(AdRequest request) {
		requests.add(request);
	}

	/**
	 * The requests loaded so far, oldest first.
	 */
	public List<AdRequest> getRequests() {
		return requests;
	}
}
