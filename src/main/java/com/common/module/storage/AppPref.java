package com.common.module.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.quaroria.financecalculator.application.BaseApplication;

/**
 * The app's one store of settings and flags (for example "REMOVE_ADS_KEY", "SelectedCountry"),
 * kept in the package-named SharedPreferences of the running application.
 */
public final class AppPref {
    private static final AppPref instance = new AppPref();

    private AppPref() {
    }

    public static AppPref getInstance() {
        return instance;
    }

    /**
     * Read from the current application context on every call, so a new application instance
     * sees its own preferences.
     */
    public SharedPreferences getSharedPreferences() {
        Context context = BaseApplication.holder.getContext();
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Stores a Boolean as a boolean and anything else as its text.
     */
    public void setValue(String key, Object value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value != null ? value.toString() : null);
        }
        editor.apply();
    }
}
