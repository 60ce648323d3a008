/*
 * Static helpers used from an activity: one opens a share chooser with a fixed plain-text message,
 * one opens the rating page, and one tests connectivity. The rating helper checks connectivity
 * before starting any view intent, so when the device is offline it only shows a long toast.
 */
package com.evrelia.quico.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

public class Helpers {

	public static final Uri APPS = Uri
			.parse("https://play.google.com/store/apps/developer?id=EVRELIA");

	/**
	 * Target of the ACTION_VIEW intent in Avaliar, which is started only after hasConectivity
	 * returns true.
	 */
	public static final Uri Avaliar = Uri
			.parse("https://market.android.com/details?id=com.evrelia.baseprojects.apibabywidget");

	public static void Compartilhar(Activity activity) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, "Aprenda kanjis diretamente no seu Android. Este e outros kanjis no seu Android, baixe agora. https://market.android.com/details?id=com.evrelia.baseprojects.apikanji");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Aprenda os kanjis no seu Android");
		// The chooser makes the system list every app that accepts text/plain, rather than
		// launching a default handler.
		activity.startActivity(Intent.createChooser(sharingIntent, "Compartilhar Kanjis"));
	}

	public static void Avaliar(Activity activity) {
		// The base context is enough for both the system-service lookup and the toast, since
		// neither needs an activity window.
		if (hasConectivity(activity.getBaseContext())) {
			Intent goComentar = new Intent(Intent.ACTION_VIEW, Avaliar);
			activity.startActivity(goComentar);
		} else {
			Toast.makeText(
					activity.getBaseContext(),
					"Não há conexão de Internet disponível no momento.",
					Toast.LENGTH_LONG).show();
		}

	}

	// True when either the mobile or the wifi network is connected
	public static boolean hasConectivity(Context context) {
		try {
			ConnectivityManager conManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobileInfo = conManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiInfo = conManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// A null NetworkInfo, as on a device without that radio, counts as disconnected. Any
			// exception, such as a failed service lookup, also returns false, so callers treat
			// errors as being offline.
			return (mobileInfo != null && mobileInfo.isConnected())
					|| (wifiInfo != null && wifiInfo.isConnected());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

}
