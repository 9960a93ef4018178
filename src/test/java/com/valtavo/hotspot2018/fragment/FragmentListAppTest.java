/*
 * Registers five packages with Robolectric's package manager before the activity starts, opens the
 * apps screen from the menu, and checks which apps it lists, how a tap launches them and how Back
 * returns through the screens. The packages differ by system flags, launcher entry and a styled
 * label, so the list filter and the launch path each meet both of their cases.
 */
package com.valtavo.hotspot2018.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtavo.hotspot2018.MainActivity;
import com.valtavo.hotspot2018.R;
import com.valtavo.hotspot2018.entity.ListAppEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class FragmentListAppTest {
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Installed before the screen opens, so its list includes them.
        install("com.example.notes", "Notes", 0, true);
        install("com.example.widget", "Widget", 0, false);
        install("com.example.system", "System", ApplicationInfo.FLAG_SYSTEM, true);
        install("com.example.updated", "Updated", ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, true);
        // The label is a Spanned with bold markup; the test expects the listed name to be the
        // plain text Styled.
        install("com.example.styled", Html.fromHtml("<b>Styled</b>"), 0, true);
        activity = Robolectric.setupActivity(MainActivity.class);
        open(R.id.menuApps);
    }

    static void install(String packageName, CharSequence label, int flags, boolean launchable) throws Exception {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // FLAG_SYSTEM and FLAG_UPDATED_SYSTEM_APP are the two flags the tests expect to hide an
        // app.
        info.applicationInfo.flags = flags;
        info.applicationInfo.nonLocalizedLabel = label;
        packageManager.installPackage(info);
        // Every package gets a green icon, so the cell image is never null.
        packageManager.setApplicationIcon(packageName, new ColorDrawable(Color.GREEN));
        if (launchable) {
            // getLaunchIntentForPackage resolves a MAIN/LAUNCHER activity; without one the package
            // has no launch intent, as with Widget.
            ComponentName main = new ComponentName(packageName, packageName + ".Main");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packageManager.addActivityIfNotPresent(main);
            packageManager.addIntentFilterForActivity(main, filter);
        }
    }

    void open(int menuId) {
        shadowOf(activity).clickMenuItem(menuId);
        // The menu tap commits a fragment transaction that runs only once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    View cell(String name) {
        FragmentListApp fragment = (FragmentListApp) shown();
        for (int i = 0; i < fragment.results.size(); i++) {
            if (fragment.results.get(i).getName().equals(name)) {
                // Matches the first entry with that name; with no match the method returns null.
                return fragment.rcListApp.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    @Test
    public void listsInstalledAppsThatAreNotSystemAppsFourToARow() {
        FragmentListApp fragment = (FragmentListApp) shown();
        StringBuilder names = new StringBuilder();
        for (ListAppEntity entity : fragment.results) {
            names.append(entity.getName()).append(';');
        }
        // The contains checks depend neither on list order nor on other packages in the list.
        assertTrue(names.toString(), names.toString().contains("Notes;"));
        assertTrue(names.toString().contains("Widget;"));
        assertTrue(names.toString().contains("Styled;"));
        assertFalse(names.toString().contains("System;"));
        assertFalse(names.toString().contains("Updated;"));
        // Four cells per grid row.
        assertEquals(4, fragment.lLayout.getSpanCount());
        assertEquals("Notes", ((TextView) cell("Notes").findViewById(R.id.tvName)).getText().toString());
        assertNotNull(((ImageView) cell("Notes").findViewById(R.id.imgIcon)).getDrawable());
    }

    @Test
    public void tappingAnAppLaunchesItUnlessItHasNoLaunchIntent() {
        cell("Widget").performClick();
        // Widget has no launcher activity, so the tap starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        cell("Notes").performClick();
        assertEquals("com.example.notes", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void countryShowsTheConnectLayoutUnboundAndBackReturns() {
        int apps = ((FragmentListApp) shown()).results.size();
        open(R.id.menuCountry);
        assertTrue(shown() instanceof FragmentCountry);
        // The country screen inflates the connect layout but sets no click listener on its connect
        // button.
        assertFalse(shown().getView().findViewById(R.id.tvConnect).hasOnClickListeners());
        // The first Back pops the country screen to the apps list with the same count; the second
        // pops the apps entry added in setUp, back to a connect screen listing the three servers.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(apps, ((FragmentListApp) shown()).results.size());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((FragmentConnectVPN) shown()).results.size());
    }
}
