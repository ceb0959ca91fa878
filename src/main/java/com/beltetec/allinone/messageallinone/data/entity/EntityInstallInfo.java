/*
 * Holds one messenger. dateOpen, timeOpen and packageName mirror DBHelper's columns and are
 * written back through it. appName and image are filled only by CalculatePresenter.calculation
 * from the installed-app list and are never stored. packageName has no setter, so it stays the key
 * the object was built with.
 */
package com.beltetec.allinone.messageallinone.data.entity;

import android.graphics.drawable.Drawable;

/**
 * One stored messenger: its last-open date and open count by package name, with the name and icon
 * of the installed app.
 */
public class EntityInstallInfo {
    private String dateOpen;
    /**
     * The open count is held as text; the tests read it as "0", "1", "2".
     */
    private String timeOpen;
    private String packageName;
    private String appName;
    /**
     * Stays null until calculation copies the installed app's icon in.
     */
    private Drawable image;

    public EntityInstallInfo(String dateOpen, String timeOpen, String packageName) {
        this.dateOpen = dateOpen;
        this.timeOpen = timeOpen;
        this.packageName = packageName;
    }

    public String getDateOpen() {
        return dateOpen;
    }

    public void setDateOpen(String dateOpen) {
        this.dateOpen = dateOpen;
    }

    public String getTimeOpen() {
        return timeOpen;
    }

    public void setTimeOpen(String timeOpen) {
        this.timeOpen = timeOpen;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }
}
