/*
 * Stores and reads persistent settings in one libGDX Preferences store, named by TOP_PLAY_PREF,
 * through an eagerly created singleton. Callers pass a key and the value's class. save and get use
 * that class to pick a String or Boolean helper, and every write or removal is flushed to storage
 * at once.
 */
package com.jalrerio.play.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class PreferenceManager {
	public final static String NOT_READY = "ready";
	public static final String FB_LOGIN = "fblogin";
	public final static String FAST_LOGIN = "";
	public final static String PASS = "pass";
	public final static String ENABLE = "enable";
	public final static String USERNAME = "username";
	public final static String LASTLOGIN = "lastlogin";
	public final static String ZERO_LOGIN = "";
	public static final String TP_LOGIN="toplayglogin";
	public static final String GP_LOGIN="googlelogin";	
	public static final String TOP_PLAY_PREF = "topplay";
	public static final String LOAD_CONFIG = "config";
	public static final String SOUND = "sound";
	public static final String VIBRATE = "vibrate";
	/**
	 * Created as soon as the class loads, and the constructor asks Gdx.app for the store, so
	 * libGDX must be running before any code first touches this class.
	 */
	private static PreferenceManager instance = new PreferenceManager();
	private Preferences mPreferences;

	private PreferenceManager() {

		mPreferences = Gdx.app.getPreferences(TOP_PLAY_PREF);
	}

	public static PreferenceManager getInstance() {

		return instance;
	}

	/**
	 * Only String.class and Boolean.class are handled; for any other class nothing is written and
	 * no error is raised.
	 */
	public void save(String key, Object value, Class<?> valueCls) {

		if (valueCls == String.class) {
			saveString(key, (String) value);
		} else if (valueCls == Boolean.class) {
			saveBoolean(key, (Boolean) value);
		}
	}

	/**
	 * Returns null for any class other than String or Boolean. The unchecked casts match because
	 * each branch is chosen by the same valueCls the caller asked for.
	 */
	@SuppressWarnings("unchecked")
	public <T> T get(String key, Class<T> valueCls) {

		T result = null;
		if (valueCls == String.class) {
			result = (T) getString(key);
		} else if (valueCls == Boolean.class) {
			result = (T) getBoolean(key);
		}
		return result;
	}

	public void remove(String key) {

		mPreferences.remove(key);
		mPreferences.flush();
	}

	private void saveString(String key, String value) {

		mPreferences.putString(key, value);
		mPreferences.flush();
	}
	private void saveBoolean(String key, boolean value) {

		mPreferences.putBoolean(key, value);
		mPreferences.flush();
	}

	/**
	 * Gives null, not an empty string, when the key was never stored.
	 */
	private String getString(String key) {
		if (mPreferences.contains(key)) {
			return mPreferences.getString(key);
		}
		return null;
	}

	/**
	 * A missing key reads as true, so flags such as SOUND and VIBRATE count as on until false is
	 * saved.
	 */
	private Boolean getBoolean(String key) {
		if (mPreferences.contains(key)) {
			return mPreferences.getBoolean(key);
		}
		return true;
	}
}
