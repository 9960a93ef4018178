/*
 * Copies the "file" value of a named private preferences store into the static field File, which
 * getPref must fill before File is read.
 */
package com.valtavo.hotspot2018.refer;

import android.content.Context;

public class ShareFreferManager {
    public static String File;

    public void getPref(String name, Context context) {
        File = context.getSharedPreferences(name, Context.MODE_PRIVATE).getString("file", "");
    }
}
