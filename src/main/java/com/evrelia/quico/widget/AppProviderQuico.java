/*
 * Home-screen widget provider whose button plays a sound. onUpdate binds the button to a broadcast
 * that carries ACTION_QUICO_CLICK back to this same provider. onReceive then asks HelpersPrefs for
 * the next raw sound name and plays it with a new MediaPlayer. If no sound is stored, or playback
 * setup throws, the user is sent to AppExpandableList with a toast.
 */
package com.evrelia.quico.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.evrelia.quico.AppExpandableList;
import com.evrelia.quico.R;
import com.evrelia.quico.prefs.HelpersPrefs;

public class AppProviderQuico extends AppWidgetProvider {

	/**
	 * Rebuilt on each onUpdate; onReceive never reads it.
	 */
	private RemoteViews remoteViews;
	public static final String ACTION_QUICO_CLICK = "android.evrelia.quico.pro.CLICK";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Calling super keeps the standard widget broadcasts dispatched to onUpdate and onDeleted.
		super.onReceive(context, intent);
		String action = intent.getAction();

		if (ACTION_QUICO_CLICK.equals(action)) {
			try {
				if (HelpersPrefs.isEmpty(context)) {
					Intent goSwitchSouds = new Intent(context,
							AppExpandableList.class);
					// NEW_TASK is required because this activity is started from a receiver
					// context, not from an activity.
					goSwitchSouds.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(goSwitchSouds);
					Toast.makeText(context,
							"Nenhum som foi selecionado na aplicação", Toast.LENGTH_LONG)
							.show();
				} else {
					// The value from getNextSom is used as a raw resource name, so a returned name
					// n resolves to raw/n inside this package.
					Uri path = Uri.parse("android.resource://com.evrelia.quico/raw/"
							+ HelpersPrefs.getNextSom(context));

					// Each click creates its own player, so rapid clicks can overlap. The
					// completion listener releases each player once it finishes.
					MediaPlayer mPlayer = new MediaPlayer();
					mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mPlayer.setDataSource(context.getApplicationContext(), path);
					mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}

					});
					// prepare runs synchronously, so start is reached only once the source is
					// ready. A name with no matching resource throws during setup and lands in the
					// catch.
					mPlayer.prepare();
					mPlayer.start();
				}
			} catch (Exception e) {
				// Any failure to play leads back to the list, so that another sound can be chosen.
				Intent goSwitchSouds = new Intent(context,
						AppExpandableList.class);
				goSwitchSouds.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(goSwitchSouds);
				context.stopService(goSwitchSouds);

				Toast.makeText(context,
						"Não foi possível executar,selecione outro item.",
						Toast.LENGTH_LONG).show();
			}

		}

	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.appwidget_quico);

		// Register an onClickListener
		Intent intent = new Intent(context, AppProviderQuico.class);

		intent.setAction(AppProviderQuico.ACTION_QUICO_CLICK);
		// With request code 0 and a fixed action, every widget instance shares one PendingIntent
		// and sends the same broadcast.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				intent, 0);
		remoteViews.setOnClickPendingIntent(R.id.btn_toggle, pendingIntent);

		appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

}
