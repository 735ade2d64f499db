/*
 * Wraps one private SharedPreferences file for the app and keeps a single editor that every setter
 * reuses. Each setter calls commit straight away, which writes to storage on the calling thread
 * before returning.
 */
package com.evderex.barbi.moshahadat_aflam_barbie.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    SharedPreferences prefs;
    Context context;
    int mode = Context.MODE_PRIVATE;
    SharedPreferences.Editor editor;

    public AppPrefs(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences("com.evderex.barbi.moshahadat_aflam_barbie", mode);
        editor = prefs.edit();
    }

    public int getLastCategory() {
        // Returns 0 when no category has been saved yet.
        return prefs.getInt("last_category", 0);
    }

    public void setLastCategory(int id) {
        editor.putInt("last_category", id);
        editor.commit();
    }

    public void setLargeText(boolean enable) {
        // Putting and committing in one chain has the same effect as the two-step form in
        // setLastCategory.
        editor.putBoolean("large_text", enable).commit();
    }

    public void setAppUseCount(int count) {
        editor.putInt("inc_use_app", count).commit();
    }

    public boolean isLargeText() {
        // Defaults to true, so large text is on until setLargeText(false) is stored.
        return prefs.getBoolean("large_text", true);
    }

    public int getAppUseCount() {
        return prefs.getInt("inc_use_app", 0);
    }
}
