/*
 * Immutable record of one installed app, built by CalculatePresenter.getInstanceApp. calculation
 * matches stored rows against getPname.
 */
package com.beltetec.allinone.messageallinone.data.entity;

import android.graphics.drawable.Drawable;

/**
 * An installed app: its label, package name and icon.
 */
public class PInfo {
    private String appname;
    private String pname;
    private Drawable icon;

    public PInfo(String appname, String pname, Drawable icon) {
        this.appname = appname;
        this.pname = pname;
        this.icon = icon;
    }

    public String getAppname() {
        return appname;
    }

    public String getPname() {
        return pname;
    }

    public Drawable getIcon() {
        return icon;
    }
}
