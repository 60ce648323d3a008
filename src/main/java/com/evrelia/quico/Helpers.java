/*
 * Holds the static actions the main screen's menu calls. Store pages are fixed Uris opened with
 * ACTION_VIEW, and sharing sends plain text through the system chooser. Rating first checks the
 * network through hasConectivity, which reads the mobile and Wi-Fi NetworkInfo from
 * ConnectivityManager.
 */
package com.evrelia.quico;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

public class Helpers {
	
	public static final Uri BABY = Uri.parse("https://market.android.com/details?id=com.evrelia.baseprojects.apibabywidget");
	public static final Uri MADRUGA = Uri.parse("https://market.android.com/details?id=com.evrelia.madruga");
	public static final Uri CHAVES = Uri.parse("https://market.android.com/details?id=com.evrelia.chaves");
	public static final Uri APPS = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDev");
	public static final Uri Avaliar = Uri.parse("https://market.android.com/details?id=com.evrelia.quico");
	
	public static void Compartilhar(Activity act) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(
				Intent.EXTRA_TEXT,
				"Gentalha, gentalha'; 'Você não vai com a minha cara?'; Este e outros sons no seu Android, baixe agora. https://market.android.com/details?id=com.evrelia.chaves");
		share.putExtra(
				Intent.EXTRA_SUBJECT,
				"Recordar a Turma do Chaves é tudo, e você pode ter as melhores falas dos personagens no seu Android");
		// The chooser makes the user pick a target app instead of using a saved default.
		act.startActivity(Intent.createChooser(share, "Compartilhar Quico - Papi!"));
	}

	public static void Avaliar(Activity act){
		// The rating page opens only when a network is up; otherwise the user sees a long toast.
		if (hasConectivity(act.getBaseContext())) {
            Intent GoComentar = new Intent(Intent.ACTION_VIEW, Avaliar);
            act.startActivity(GoComentar);
        } else {
            Toast.makeText(act.getBaseContext(), "Não há conexão de Internet disponível no momento.", Toast.LENGTH_LONG).show();
        }
    }

	/**
	 * Returns false only when neither the mobile nor the Wi-Fi network is connected, or when any
	 * exception occurs. A missing NetworkInfo, as on a device with no mobile network, counts as
	 * that network being disconnected.
	 */
	public static boolean hasConectivity(Context context) {
		// Starts true and is only ever cleared, so the method reports connected unless a check
		// below proves otherwise.
		boolean haveConnection = true;

		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// The result is cleared only when both networks fail the test. For example, a null
			// mobile entry with Wi-Fi connected leaves the result true.
			if (!(mobile != null && mobile.isConnected())
					&& !(wifi != null && wifi.isConnected())) {
				haveConnection = false;
			}

		} catch (Exception e) {
			haveConnection = false;
			e.printStackTrace();
		}

		return haveConnection;

	}

}
