/*
 * Stand-in for the ad service's InterstitialAd, which is not served here. It asks no network:
 * loadAd reports a blank ad as loaded on the main thread, and show() shows nothing but tells the
 * listener that the ad opened and closed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private AdListener mListener = new AdListener() {
	};
	private boolean mLoaded;

	public InterstitialAd(Context context) {
	}

	/**
	 * The id is ignored here; the real InterstitialAd throws from loadAd when no ad unit id has
	 * been set.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				mLoaded = true;
				mListener.onAdLoaded();
			}

		});
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		if (!mLoaded)
			return;
		mLoaded = false;
		mListener.onAdOpened();
		mListener.onAdClosed();
	}

}
