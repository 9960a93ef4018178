/*
 * Drives the connect screen through MainActivity, which reads the bundled server list of three
 * entries. The engine answers at once: connected when a config has a line starting with "remote ",
 * failed otherwise. Helpers click and then run the main looper, read label texts, and reload the
 * stored profile for the asserts.
 */
package com.valtavo.hotspot2018.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.valtavo.hotspot2018.MainActivity;
import com.valtavo.hotspot2018.R;
import com.valtavo.hotspot2018.refer.ShareFreferManager;

import de.blinkt.openvpn.core.App;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FragmentConnectVPNTest {
    MainActivity activity;
    FragmentConnectVPN fragment;

    @Before
    public void setUp() {
        // The flag is static and keeps its value between tests, so each test starts from off.
        App.isStart = false;
        activity = Robolectric.setupActivity(MainActivity.class);
        fragment = (FragmentConnectVPN) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void idle() {
        // Runs main-looper tasks due within one simulated second, covering posted work and short
        // delays before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    void click(int id) {
        fragment.findViewById(id).performClick();
        idle();
    }

    String text(int id) {
        return ((TextView) fragment.findViewById(id)).getText().toString();
    }

    String profile() {
        // getPref must run first: it refreshes the static File field that is returned next.
        new ShareFreferManager().getPref(MainActivity.PREF_PROFILE, activity);
        return ShareFreferManager.File;
    }

    void openWith(String data) {
        // Clears the profile so later checks see only what the new screen writes; resultsData is
        // set before the menu tap because newConnectVPN passes it to the screen when building it.
        activity.checkAppInit("");
        activity.resultsData = data;
        shadowOf(activity).clickMenuItem(R.id.menuVpn);
        idle();
        fragment = (FragmentConnectVPN) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void startListsEveryServerAndStoresTheFirstConfig() {
        assertNotNull(activity.getSupportActionBar());
        assertEquals(3, fragment.rcCountry.getAdapter().getItemCount());
        assertEquals("client\ndev tun\nproto udp\nremote jp.example.net 1194\n", profile());
    }

    @Test
    public void pickingAServerConnectsWithIt() {
        click(R.id.tvCountry);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, fragment.bottomSheetBehavior.getState());
        click(R.id.viewCancel);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, fragment.bottomSheetBehavior.getState());
        click(R.id.tvCountry);
        // Row 1 is the second server; its config has a remote line, so the engine reports
        // connected straight away.
        fragment.rcCountry.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, fragment.bottomSheetBehavior.getState());
        assertTrue(fragment.results.get(1).isIschoose());
        assertFalse(fragment.results.get(0).isIschoose());
        assertEquals("Korea Republic of", text(R.id.tvTextLocation));
        assertTrue(profile().contains("remote kr.example.net 443"));
        assertEquals("Disconnect", text(R.id.tvConnect));
        assertEquals("Connected", text(R.id.tvConnectText));
    }

    @Test
    public void connectUsesTheFirstServerAndAsksBeforeDisconnecting() {
        activity.checkAppInit("");
        click(R.id.tvConnect);
        assertTrue(profile().contains("remote jp.example.net"));
        assertEquals("Connected", text(R.id.tvConnectText));

        // Tapping the background while connected asks for confirmation; the negative button leaves
        // the connection up.
        click(R.id.imgBGConnect);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to disconnect?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Connected", text(R.id.tvConnectText));

        click(R.id.tvConnect);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Disconnected", text(R.id.tvConnectText));
        assertEquals("Connect", text(R.id.tvConnect));
        assertFalse(App.isStart);
    }

    @Test
    public void emptyServerListStartsNothing() {
        openWith("[]");
        assertEquals(0, fragment.rcCountry.getAdapter().getItemCount());
        click(R.id.tvConnect);
        // openWith cleared the profile and there is no row, so nothing is stored and the label
        // stays at Connecting with no state report.
        assertEquals("", profile());
        assertEquals("Connecting", text(R.id.tvConnectText));
    }

    @Test
    public void configWithoutRemoteEndsDisconnectedAndCanStartAgain() {
        // configDatas is a string holding a JSON array with the single line client and no remote
        // line, so the engine reports FAILED.
        openWith("[{\"countryLong\":\"Nowhere\",\"countryShort\":\"NO\",\"configDatas\":\"[\\\"client\\\"]\"}]");
        click(R.id.tvConnect);
        assertEquals("Disconnected", text(R.id.tvConnectText));
        assertFalse(App.isStart);
        // Pressed again without idling: after the failure no confirm dialog opens, and the label
        // goes straight to Connecting.
        fragment.findViewById(R.id.tvConnect).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Connecting", text(R.id.tvConnectText));
    }

    @Test
    public void speedTestOpensFastCom() {
        click(R.id.tvSpeedtest);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://fast.com", started.getDataString());
    }

    @Test
    public void getConfigDataAndGetPrefGiveEmptyWhenNothingMatches() {
        // First text that is not a JSON array, then index 1 of a one-element array: both give ""
        // rather than throwing.
        assertEquals("", fragment.getConfigData("client", 0));
        assertEquals("", fragment.getConfigData("[\"a\"]", 1));
        new ShareFreferManager().getPref("absent", activity);
        assertEquals("", ShareFreferManager.File);
    }
}
