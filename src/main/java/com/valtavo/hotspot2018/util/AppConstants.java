/*
 * Gathers app-wide constants: keys, request codes, visibility aliases, history type tags and font
 * paths, each implicitly public static final as an interface field.
 */
package com.valtavo.hotspot2018.util;

import android.view.View;

public interface AppConstants {

    String PACKAGE = "com.nav.utilapp.vpn.hotspot2019";
    /**
     * Built by appending PACKAGE as the id parameter, so it follows any change to PACKAGE.
     */
    String LINK_ON_PLAY = "https://play.google.com/store/apps/details?id="+PACKAGE;

    String FOLDER_SAVE_IMAGE = "Images";

    String TAG = "com.nav.utilapp.vpn.hotspot2019";
    String PROPERTY_REG_ID = "registration_id";
    String PROPERTY_APP_VERSION = "appVersion";
    int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;


    String CRYPTO_SEED = "CRYPTO_SEED_PLACEHOLDER";

    String UTF_8 = "UTF-8";

    String KEY_TITLE = "KEY_TITLE";
    String KEY_PROVIDER = "KEY_PROVIDER";
    String KEY_PRODUCT = "KEY_PRODUCT";
    String KEY_CATEGORY = "KEY_CATEGORY";
    String KEY_PRODUCT_ID = "KEY_PRODUCT_ID";
    String KEY_PICK_IMAGE = "KEY_PICK_IMAGE";
    String KEY_BADGE_COUNT = "KEY_BADGE_COUNT";

    /**
     * Mirror View's visibility flags so code implementing this interface can use them without the
     * View prefix.
     */
    int GONE = View.GONE;
    int INVISIBLE = View.INVISIBLE;
    int VISIBLE = View.VISIBLE;
    String KEY_URL = "KEY_URL";
    String KEY_JSON = "KEY_JSON";
    String KEY_TYPE = "KEY_TYPE";
    String KEY_UID = "KEY_UID";
    String KEY_BARCODE = "KEY_BARCODE";
    String KEY_SLIDE = "KEY_SLIDE";
    String KEY_INDEX = "KEY_INDEX";
    String KEY_PASS_SLIDERS = "KEY_PASS_SLIDERS";
    String KEY_CATEGORY_ID = "KEY_CATEGORY_ID";
    String KEY_PASS_OBJECT = "KEY_PASS_OBJECT";
    String KEY_CLASS_NAME = "KEY_CLASS_NAME";
    String EXTRA_MESSAGE = "message";
    String KEY_SETTING_NOTI = "KEY_SETTING_NOTI";

    /**
     * Request codes are distinct consecutive integers, 100 to 105, so a result callback can tell
     * which request answered; a new code must not reuse one.
     */
    int CODE_ACTIVITY = 100;
    int CODE_COUNTRY = 101;
    int CODE_CAPTURE_IMAGE = 102;
    int CODE_PICK_IMAGE = 103;
    int CODE_PICK_LOCATION = 104;
    int CODE_CROP_IMAGE = 105;

    String KEY_REFRESH_ADAPTER = "KEY_REFRESH_ADAPTER";
    String KEY_REFRESH_SCAN = "KEY_REFRESH_SCAN";

    String ACTION_REFRESH = "ACTION_REFRESH";

    String HISTORY_TYPE_BID = "HISTORY_TYPE_BID";
    String HISTORY_TYPE_SCAN = "HISTORY_TYPE_SCAN";
    String HISTORY_TYPE_LIKE = "HISTORY_TYPE_LIKE";
    /**
     * Three font paths; anything that selects a font by position depends on this order.
     */
    String[] FONTS={"fonts/helveticaneue.ttf","fonts/TrajanProBold.ttf","fonts/TrajanProRegular.ttf"};
}
