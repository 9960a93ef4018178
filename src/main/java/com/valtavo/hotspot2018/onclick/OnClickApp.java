/*
 * Callback invoked with the clicked view and the app list entry it shows.
 */
package com.valtavo.hotspot2018.onclick;

import android.view.View;

import com.valtavo.hotspot2018.entity.ListAppEntity;

public interface OnClickApp {
    void onclickApp(View view, ListAppEntity listAppEntity);
}
