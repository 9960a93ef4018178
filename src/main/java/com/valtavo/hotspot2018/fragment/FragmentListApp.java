/*
 * Lists the installed non-system apps in a four-column grid and opens an app when its cell is
 * tapped. onActivityCreated asks the PackageManager for every installed application and builds a
 * ListAppEntity with package name, label and icon for each one kept. It gives the list to
 * ListAppAdapter with this fragment as the click handler. onclickApp then passes the tapped
 * package name to launchApp.
 */
package com.valtavo.hotspot2018.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.valtavo.hotspot2018.MainActivity;
import com.valtavo.hotspot2018.R;
import com.valtavo.hotspot2018.adapter.ListAppAdapter;
import com.valtavo.hotspot2018.common.MyFragment;
import com.valtavo.hotspot2018.entity.ListAppEntity;
import com.valtavo.hotspot2018.onclick.OnClickApp;

import java.util.ArrayList;

public class FragmentListApp extends MyFragment implements OnClickApp {
    public static String TAG = FragmentListApp.class.getSimpleName();
    View root;
    MainActivity activity;
    GridLayoutManager lLayout;
    ArrayList<ListAppEntity> results = new ArrayList<>();
    ListAppEntity entity;
    ShimmerRecyclerView rcListApp;
    ListAppAdapter adapter;
    String appName;
    Drawable iconApp;


    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_listapp, container, false);
        return root;
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();
        rcListApp = (ShimmerRecyclerView) findViewById(R.id.rcListApp);
        activity.refreshActionBar(getView());

        PackageManager packageManager = getActivity().getPackageManager();
        // Cleared first so a second onActivityCreated does not list each app twice.
        results.clear();

        for (ApplicationInfo packageInfo : getContext().getPackageManager().getInstalledApplications(0)) {

            // Apps from the system image are skipped, including ones updated since install,
            // because either flag makes the masked value non-zero.
            if ((packageInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) > 0) {
                // system apps are not listed
            } else {
                try {
                    // A label may be a styled CharSequence, so it is turned into a String, not cast.
                    appName = String.valueOf(packageManager.getApplicationLabel(packageManager.
                            getApplicationInfo(packageInfo.packageName, PackageManager.GET_META_DATA)));
                    iconApp = packageManager.getApplicationIcon(packageInfo.packageName);
                    entity = new ListAppEntity(packageInfo.packageName,appName,iconApp);
                    results.add(entity);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        // Four cells per row; the grid size does not change with the item count.
        lLayout = new GridLayoutManager(getActivity(), 4);
        rcListApp.setHasFixedSize(true);
        rcListApp.setLayoutManager(lLayout);
        adapter = new ListAppAdapter(getActivity(), results,this);
        rcListApp.setAdapter(adapter);
    }
    protected void launchApp(String packageName) {
        Intent intent = getActivity().getPackageManager()
                .getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage gives null for a package with no launcher activity, so tapping
        // such an app does nothing.
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException err) {
            }
        }
    }

    @Override
    public void onclickApp(View view, ListAppEntity entity) {
        launchApp(entity.getPackages());
    }
}
