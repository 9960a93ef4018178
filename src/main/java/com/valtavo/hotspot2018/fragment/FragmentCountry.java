/*
 * Inflates the same fragment_connect_vpn layout as the connect screen but binds no views and sets
 * no listeners, so it shows only that layout's static content. onActivityCreated does nothing
 * beyond the superclass call.
 */
package com.valtavo.hotspot2018.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtavo.hotspot2018.R;
import com.valtavo.hotspot2018.common.MyFragment;

public class FragmentCountry extends MyFragment{
    public static String TAG = FragmentCountry.class.getSimpleName();
    View root;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_connect_vpn, container, false);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
