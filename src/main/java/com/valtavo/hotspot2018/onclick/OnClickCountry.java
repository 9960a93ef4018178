/*
 * Callback receiving the clicked view, its country entity and that item's position.
 */
package com.valtavo.hotspot2018.onclick;

import android.view.View;

import com.valtavo.hotspot2018.entity.CountryEntity;

public interface OnClickCountry {

    void onclickCountry(View view, CountryEntity countryEntity, int position);
}
