/*
 * Static helpers that read and write the app's default SharedPreferences, so every caller going
 * through them shares one key space with no prefix or namespacing.
 */
package io.zalnoria.help;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

public class SharedPreference {

  public static void clearAllPreferences(Context context) {
    // commit() writes synchronously on the calling thread and removes every key in the default
    // store, including keys written outside this class.
    PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
  }

  public static boolean getBoolean(@NonNull Context context, String key, boolean defValue) {
    // Returns defValue when the key is absent. If the key holds a value of another type,
    // SharedPreferences throws ClassCastException.
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
  }

  public static int getInt(@NonNull Context context, String key, int defValue) {
    return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
  }

  public static String getString(@NonNull Context context, String key, String defValue) {
    return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
  }

  /**
   * Writes use apply(): a following get sees the new value at once, while the disk write happens
   * in the background.
   */
  public static void puString(@NonNull Context context, String key, String value) {
    SharedPreferences.Editor sharedPrefEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    sharedPrefEditor.putString(key, value);
    sharedPrefEditor.apply();
  }

  public static void putBoolean(@NonNull Context context, String key, boolean value) {
    SharedPreferences.Editor sharedPrefEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    sharedPrefEditor.putBoolean(key, value);
    sharedPrefEditor.apply();
  }

  public static void putInt(@NonNull Context context, String key, int value) {
    SharedPreferences.Editor sharedPrefEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    sharedPrefEditor.putInt(key, value);
    sharedPrefEditor.apply();
  }
}
