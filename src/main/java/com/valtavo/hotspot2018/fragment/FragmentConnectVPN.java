/*
 * Shows a server list in a bottom sheet and a connect button that drives a connect/disconnect
 * cycle. On start, onActivityCreated parses the activity's JSON array into CountryEntity rows and
 * hands them to CountryAdapter. It also passes the first element of the first row's config array
 * to activity.checkAppInit. A tap on the button or on a row sets the shared App.isStart and
 * isClick flags, switches the UI to connecting, starts the ripple and sends the chosen config and
 * name through sendBoardCast. While App.isStart is set, a button tap instead asks whether to
 * disconnect.
 */
package com.valtavo.hotspot2018.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.skyfishjy.library.RippleBackground;
import com.valtavo.hotspot2018.MainActivity;
import com.valtavo.hotspot2018.R;
import com.valtavo.hotspot2018.adapter.CountryAdapter;
import com.valtavo.hotspot2018.api.ApiConstants;
import com.valtavo.hotspot2018.common.MyFragment;
import com.valtavo.hotspot2018.entity.CountryEntity;
import com.valtavo.hotspot2018.onclick.OnClickCountry;

import de.blinkt.openvpn.core.App;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentConnectVPN extends MyFragment implements View.OnClickListener, OnClickCountry, ApiConstants {

    public static String TAG = FragmentConnectVPN.class.getSimpleName();
    View root;
    String resultsData;
    String countryLong;
    String ip;
    String section;
    String configData;
    String score;
    String countryShort;
    MainActivity activity;
    CountryAdapter adapter;
    CountryEntity entity;
    ArrayList<CountryEntity> results = new ArrayList<>();
    BottomSheetBehavior bottomSheetBehavior;
    LinearLayout llBottomSheet;
    LinearLayoutManager mLayoutManager;
    ShimmerRecyclerView rcCountry;
    TextView tvCountry, tvSpeedtest, tvConnect, tvTextConnect, tvConnectText, tvTextLocation;
    ImageView imgBGConnect;
    View viewCancel, viewConnect;
    RippleBackground rippleBackground;
    /**
     * Set once a connect request is sent. connectAndStop skips sending while it is true, and only
     * the Yes answer of the disconnect dialog clears it.
     */
    public boolean isClick;
    boolean status;
    /**
     * Config of the row picked in the list. It stays null until a row is tapped, and while null
     * connectAndStop falls back to the row at posClick.
     */
    String dataConfig;
    String countryName;
    /**
     * Index of the row last picked. It starts at 0, so the first row is used until a row is
     * tapped.
     */
    int posClick;
    ImageView imgIconConnect;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_connect_vpn, container, false);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rcCountry = (ShimmerRecyclerView) findViewById(R.id.rcCountry);
        resultsData = getArguments().getString("data");

        llBottomSheet = (LinearLayout) findViewById(R.id.bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(llBottomSheet);
        tvCountry = (TextView) findViewById(R.id.tvCountry);
        tvSpeedtest = (TextView) findViewById(R.id.tvSpeedtest);
        tvConnect = (TextView) findViewById(R.id.tvConnect);
        viewCancel = findViewById(R.id.viewCancel);
        viewConnect = findViewById(R.id.viewConnect);
        tvConnectText = (TextView) findViewById(R.id.tvConnectText);
        tvTextConnect = (TextView) findViewById(R.id.tvTextConnect);
        tvTextLocation = (TextView) findViewById(R.id.tvTextLocation);
        imgBGConnect = (ImageView) findViewById(R.id.imgBGConnect);
        imgIconConnect = (ImageView) findViewById(R.id.imgIconConnect);
        rippleBackground = (RippleBackground) findViewById(R.id.content);

        activity = (MainActivity) getActivity();
        activity.refreshActionBar(getView());

        // The sheet moves only between collapsed and expanded and cannot be swiped away; these are
        // the two states onClick sets.
        bottomSheetBehavior.setHideable(false);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcCountry.setLayoutManager(mLayoutManager);

        // The activity's copy replaces the value read from the arguments, so this is the JSON that
        // gets parsed.
        resultsData = activity.resultsData;
        // Cleared so that a repeated onActivityCreated does not append a second copy of every row.
        results.clear();

        try {
            JSONArray dataArray = new JSONArray(resultsData);

            // Fields are cleared for each row, so an object missing a key gets null, not the
            // previous row's value.
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject obj = dataArray.getJSONObject(i);
                countryLong = ip = section = configData = score = countryShort = null;
                if (isDoesString(obj, "countryLong")) {
                    countryLong = obj.getString("countryLong");
                }
                if (isDoesString(obj, "ip")) {
                    ip = obj.getString("ip");
                }
                if (isDoesString(obj, "section")) {
                    section = obj.getString("section");
                }
                if (isDoesString(obj, "configDatas")) {
                    configData = obj.getString("configDatas");
                }
                if (isDoesString(obj, "score")) {
                    score = obj.getString("score");
                }
                if (isDoesString(obj, "countryShort")) {
                    countryShort = obj.getString("countryShort");
                }

                // Short codes are stored lower-cased, so "JP" becomes "jp". A missing code stays
                // null instead of throwing.
                entity = new CountryEntity(countryLong, ip, section, configData, score, countryShort == null ? null : countryShort.toLowerCase(), false);
                results.add(entity);
            }
            adapter = new CountryAdapter(getActivity(), results, this);
            rcCountry.setAdapter(adapter);
            // An empty array makes results.get(0) throw, and the empty catch absorbs it, so
            // checkAppInit is skipped. The first row's config is itself a JSON array, and only its
            // element 0 is passed on.
            Log.v("EX", "Get config data : " + results.get(0).getConfigData());
            activity.checkAppInit(getConfigData(results.get(0).getConfigData(), 0));
        } catch (Exception e) {

        }
        // Listeners are set after the try block so the buttons still respond when parsing fails.
        tvCountry.setOnClickListener(this);
        viewCancel.setOnClickListener(this);
        tvSpeedtest.setOnClickListener(this);
        tvConnect.setOnClickListener(this);
        imgBGConnect.setOnClickListener(this);
    }

    /**
     * Shows the connected state: a gray button reading disconnect and a green circle.
     */
    public void updateUI() {
        tvTextConnect.setText(getResources().getString(R.string.disconnect));
        tvConnect.setBackground(getResources().getDrawable(R.drawable.btn_gray_24dp));
        viewConnect.setBackground(getResources().getDrawable(R.drawable.circle_green));
        tvConnect.setTextColor(getResources().getColor(R.color.graybold));
        tvConnect.setText(getResources().getString(R.string.disconnect));
        tvConnectText.setText(getResources().getString(R.string.connected));
        status = true;
    }

    /**
     * Restores the idle look: a blue connect button and a gray circle.
     */
    public void updateUIDisconnect() {
        tvTextConnect.setText(getResources().getString(R.string.connect));
        tvConnect.setBackground(getResources().getDrawable(R.drawable.btn_blue_24dp));
        viewConnect.setBackground(getResources().getDrawable(R.drawable.circle_gray));
        tvConnect.setTextColor(getResources().getColor(R.color.white));
        tvConnect.setText(getResources().getString(R.string.connect));
        tvConnectText.setText(getResources().getString(R.string.disconnected));
        status = true;
    }

    /**
     * Shows the in-progress state, keeping the blue button and gray circle but with connecting
     * text.
     */
    public void updateUIConnecting() {
        tvTextConnect.setText(getResources().getString(R.string.connecting_update));
        tvConnect.setBackground(getResources().getDrawable(R.drawable.btn_blue_24dp));
        viewConnect.setBackground(getResources().getDrawable(R.drawable.circle_gray));
        tvConnect.setTextColor(getResources().getColor(R.color.white));
        tvConnect.setText(getResources().getString(R.string.connecting_update));
        tvConnectText.setText(getResources().getString(R.string.connecting));
        status = true;
    }

    public void startAnimation() {
        rippleBackground.startRippleAnimation();
    }

    public void stoptAnimation() {
        rippleBackground.stopRippleAnimation();
    }

    @Override
    public void onClick(View v) {
        // The country text opens the sheet and the cancel view closes it. The speed test opens
        // fast.com in a browser. Both the text button and the background image run connectAndStop.
        switch (v.getId()) {
            case R.id.tvCountry: {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            }
            case R.id.viewCancel: {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            }
            case R.id.tvSpeedtest: {
                Intent t = new Intent(Intent.ACTION_VIEW, Uri.parse("https://fast.com"));
                startActivity(t);
                break;
            }
            case R.id.tvConnect: {
                connectAndStop();
                break;
            }
            case R.id.imgBGConnect: {
                connectAndStop();
                break;
            }
        }
    }

    /**
     * Connects when App.isStart is false; otherwise it asks whether to disconnect.
     */
    private void connectAndStop() {
        if (!App.isStart) {
            // Clamps posClick into the list: with 5 rows, 7 becomes 4 and -2 becomes 0. With no
            // rows a non-negative value becomes -1, and the size checks below keep it from
            // indexing results.
            if (posClick < 0) {
                posClick = 0;
            } else if (posClick >= results.size()) {
                posClick = results.size() - 1;
            }
            // No row has been picked yet, so the config and name come from the row at posClick,
            // which is 0 at first.
            if (dataConfig == null) {
                if (!isClick) {
                    isClick = true;
                    updateUIConnecting();
                    if (results.size() > 0) {
                        tvTextLocation.setText(results.get(posClick).getName());
                        sendBoardCast("broad_main", "update_country", results.get(posClick).getConfigData(), results.get(posClick).getName(), posClick);
                    }
                }
            } else {
                // A row was picked earlier, so its stored config and name are sent, even when the
                // list is empty.
                if (!isClick) {
                    isClick = true;
                    updateUIConnecting();
                    if (results.size() > 0) {
                        tvTextLocation.setText(results.get(posClick).getName());
                    }
                    sendBoardCast("broad_main", "update_country", dataConfig, countryName, posClick);
                }
            }
            // Set even when isClick blocked a new send, so the next tap goes to the disconnect
            // dialog.
            App.isStart = true;
            startAnimation();
        } else {
            try {
                showDisConnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Yes stops the VPN through the activity and resets App.isStart and isClick, so the next tap
     * connects again. No only closes the dialog and keeps the connection.
     */
    public void showDisConnect() throws Exception {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Do you want to disconnect?");
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        activity.stopVPN();
                        stoptAnimation();
                        updateUIDisconnect();
                        App.isStart = false;
                        status = false;
                        isClick = false;
                    }
                });
        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Parses config as a JSON array and returns the element at pos as a string, so ["a","b"] with
     * pos 1 gives "b". A pos outside the array, or text that is not a JSON array, gives an empty
     * string.
     */
    String getConfigData(String config, int pos) {
        String data = "";
        try {
            JSONArray jsonArray = new JSONArray(config);
            // Every index is checked but only pos matches, so for an in-range pos the result
            // equals a direct lookup.
            for (int i = 0; i < jsonArray.length(); i++) {
                if (i == pos) {
                    data = jsonArray.getString(i);
                    System.out.println("config data get duoc : " + data);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public void onclickCountry(View view, CountryEntity entity, int pos) {
        // Picking a row connects at once and sets App.isStart and isClick, so a following button
        // tap offers to disconnect.
        posClick = pos;
        // Storing this row's config makes later connectAndStop calls send this row instead of
        // falling back to results.
        dataConfig = entity.getConfigData();
        countryName = entity.getName();
        tvTextLocation.setText(countryName);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        System.out.println("chay vao day khong");
        // Unlike connectAndStop, this checks neither isClick nor App.isStart first, so picking a
        // row while connected sends a new request.
        isClick = true;
        updateUIConnecting();
        startAnimation();
        App.isStart = true;
        sendBoardCast("broad_main", "update_country", dataConfig, countryName, posClick);
    }
}
