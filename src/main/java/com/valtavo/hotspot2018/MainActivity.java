/*
 * Loads the server list from the bundled servers.json asset, shows the connect screen first and
 * swaps screens from the options menu. Screens reach the activity through local broadcasts with
 * action broad_main. An update_country message carries a JSON array whose first element is stored
 * as the profile and then handed to the VPN engine. The engine answers through onStateChanged,
 * which refreshes the connect screen only while that screen is shown.
 */
package com.valtavo.hotspot2018;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.valtavo.hotspot2018.fragment.FragmentConnectVPN;
import com.valtavo.hotspot2018.fragment.FragmentCountry;
import com.valtavo.hotspot2018.fragment.FragmentListApp;
import com.valtavo.hotspot2018.refer.ShareFreferManager;

import de.blinkt.openvpn.core.App;
import de.blinkt.openvpn.core.VpnEngine;

import java.io.IOException;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Hosts the screens, keeps the current profile and runs the VPN for the connect screen.
 */
public class MainActivity extends AppCompatActivity implements VpnEngine.StateListener {

    public static final String PREF_PROFILE = "profile";
    /**
     * Whole text of servers.json, or "[]" when the asset can't be opened; each connect screen
     * built later receives its current value.
     */
    public String resultsData;
    VpnEngine vpnEngine = new VpnEngine();

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("update_country".equals(intent.getStringExtra("type"))) {
                String config;
                try {
                    // optString(0) gives "" for an empty array, and malformed JSON also falls back
                    // to ""; the engine reports either as failed because there is no remote line.
                    config = new JSONArray(intent.getStringExtra("config")).optString(0);
                } catch (JSONException e) {
                    config = "";
                }
                checkAppInit(config);
                // Store, then reload, then start: getPref fills the static ShareFreferManager.File
                // that start reads, so these steps must keep this order.
                new ShareFreferManager().getPref(PREF_PROFILE, MainActivity.this);
                vpnEngine.start(ShareFreferManager.File, MainActivity.this);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // asset as one token.
            resultsData = new Scanner(getAssets().open("servers.json"), "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            resultsData = "[]";
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("broad_main"));
        // Only on a fresh start; after recreation the fragment manager restores the shown screen,
        // and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, newConnectVPN()).commit();
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    FragmentConnectVPN newConnectVPN() {
        FragmentConnectVPN fragment = new FragmentConnectVPN();
        Bundle args = new Bundle();
        // A later change to resultsData reaches only screens built after it, as openWith in the
        // tests relies on.
        args.putString("data", resultsData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.menuVpn:
                fragment = newConnectVPN();
                break;
            case R.id.menuApps:
                fragment = new FragmentListApp();
                break;
            case R.id.menuCountry:
                fragment = new FragmentCountry();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Back returns to the previous screen; each menu tap builds a new instance, even of the
        // screen already shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
        return true;
    }

    public void refreshActionBar(View view) {
        setSupportActionBar((Toolbar) view.findViewById(R.id.toolbar));
    }

    /**
     * Keeps config as the current profile, read back by ShareFreferManager.
     */
    public void checkAppInit(String config) {
        // apply updates the in-memory preferences at once and writes to disk later, so an
        // immediate read sees the new value.
        getSharedPreferences(PREF_PROFILE, MODE_PRIVATE).edit().putString("file", config).apply();
    }

    public void stopVPN() {
        // Reports ENDED only if start has run before, because the engine takes its listener in
        // start.
        vpnEngine.stop();
    }

    @Override
    public void onStateChanged(int state) {
        // The start flag is cleared for ENDED and FAILED even while another screen is shown.
        if (state != VpnEngine.CONNECTED) {
            App.isStart = false;
        }
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container);
        if (!(shown instanceof FragmentConnectVPN)) {
            return;
        }
        FragmentConnectVPN vpn = (FragmentConnectVPN) shown;
        if (state == VpnEngine.CONNECTED) {
            vpn.updateUI();
        } else {
            vpn.updateUIDisconnect();
            vpn.stoptAnimation();
            vpn.isClick = false;
        }
    }
}
