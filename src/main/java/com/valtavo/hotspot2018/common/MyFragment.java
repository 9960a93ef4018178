package com.valtavo.hotspot2018.common;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import org.json.JSONObject;

/**
 * Base of the screens: looks views up in the fragment's own view and talks to the activity through
 * local broadcasts.
 */
public class MyFragment extends Fragment {

    public View findViewById(int id) {
        // Usable only while the fragment has a view; before onCreateView or after the view is
        // destroyed getView() is null.
        return getView().findViewById(id);
    }

    /**
     * True when obj holds a non-null value under key.
     */
    public boolean isDoesString(JSONObject obj, String key) {
        // A missing key counts as null too.
        return !obj.isNull(key);
    }

    public void sendBoardCast(String action, String type, String config, String name, int pos) {
        Intent intent = new Intent(action);
        intent.putExtra("type", type);
        intent.putExtra("config", config);
        intent.putExtra("name", name);
        intent.putExtra("pos", pos);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }
}
