/*
 * An AdListener whose callbacks all do nothing, so a subclass can override only the ad events it
 * needs.
 */
package com.evrelia.quico;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener {
	
	private Context mContext;
	
	public ToastAdListener(Context context) {
		mContext = context;
	}
	
	@Override
	public void onAdLoaded() {
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode) {
	}
	
	@Override
	public void onAdOpened() {
	}
	
	@Override
	public void onAdClosed() {
	}
	
	@Override
	public void onAdLeftApplication() {
	}

}
