/*
 * Stores boolean flags in the private QUICO_FREE_PREFS file and picks among the keys whose flag is
 * true. Each read opens the file again, and the sound pickers rebuild valuesList every time, so
 * their results follow the latest saved flags.
 */
package com.evrelia.quico.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Random;

public class HelpersPrefs {

	private static final String PREFS = "QUICO_FREE_PREFS"; 
	private static SharedPreferences prefs;
	
	private static int nextSom = 0; 
	private static ArrayList<String> valuesList = new ArrayList<String>();
	
	
	public static void addBooleanPrefs(Context context,String key,boolean value){
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		// commit writes the change before returning.
		editor.commit();
	}
	
	public static boolean getBooleanPrefs(Context context, String key){
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		return prefs.getBoolean(key, false);
		
	}
	
	private static void loadValues(Context context){
		valuesList = new ArrayList<String>();
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		for (String key : prefs.getAll().keySet()) {
			boolean value = prefs.getBoolean(key, false);
			if (value)
				valuesList.add(key);
		}
	}
	
	public static String getRandomSom(Context context) {
		loadValues(context);
		// The caller must check isEmpty first, because with no true keys nextInt(0) throws.
		return valuesList.get(new Random().nextInt(valuesList.size()));

	}
	
	
	public static String getNextSom(Context context) {
		loadValues(context);
		// The static counter lasts across calls and starts at 0, so with three true keys the calls
		// return indexes 1, 2, 0, 1. The modulo keeps the index in range if the list shrinks, but
		// an empty list makes it divide by zero.
		nextSom = (nextSom + 1) % valuesList.size();
		return valuesList.get(nextSom);

	}
	
	public static boolean isEmpty(Context context){
		loadValues(context);
		return valuesList.isEmpty();
	}

}
