/*
 * Holds an app's package name, label and icon, set in the constructor and read through getters; no
 * setters exist.
 */
package com.valtavo.hotspot2018.entity;

import android.graphics.drawable.Drawable;

/**
 * One installed app shown in the apps grid.
 */
public class ListAppEntity {
    String packages;
    String name;
    Drawable icon;

    public ListAppEntity(String packages, String name, Drawable icon) {
        this.packages = packages;
        this.name = name;
        this.icon = icon;
    }

    public String getPackages() {
        return packages;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }
}
