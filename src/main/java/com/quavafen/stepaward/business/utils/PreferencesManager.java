/*
 * Wraps the app's default shared preferences. Reads go straight to them, while writes gather in
 * one editor made on the first put and reach storage only when commit runs.
 */
package com.quavafen.stepaward.business.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default SharedPreferences, with its editor kept for put/commit.
 */
public class PreferencesManager {

    private final SharedPreferences mPreferences;
    /**
     * Null until the first put, then kept and reused for later puts even after a commit.
     */
    private SharedPreferences.Editor mEditor;

    private PreferencesManager(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public static PreferencesManager getDefaultSharedPreference(Context context) {
        // Uses the application context so the wrapper holds no activity; each call makes a new
        // wrapper with its own editor.
        return new PreferencesManager(PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()));
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        if (mEditor == null) {
            mEditor = mPreferences.edit();
        }
        mEditor.putBoolean(key, value);
    }

    public boolean commit() {
        // With no pending editor there is nothing to write, which counts as success; otherwise
        // returns the synchronous commit result.
        return mEditor == null || mEditor.commit();
    }
}
