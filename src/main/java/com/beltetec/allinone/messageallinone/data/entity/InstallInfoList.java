/*
 * Lazily created process-wide holder for the list that MainActivity hands to its adapter.
 * setListInstall swaps in the caller's list object, and getListInstall returns that same object.
 */
package com.beltetec.allinone.messageallinone.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list that the splash screen built, for MainActivity.
 */
public class InstallInfoList {
    private static InstallInfoList instance;
    /**
     * Starts empty; Device.startSplash resets it and waits for it to fill.
     */
    private List<EntityInstallInfo> listInstall = new ArrayList<>();

    public static InstallInfoList getInstance() {
        if (instance == null) {
            instance = new InstallInfoList();
        }
        return instance;
    }

    public List<EntityInstallInfo> getListInstall() {
        return listInstall;
    }

    public void setListInstall(List<EntityInstallInfo> listInstall) {
        this.listInstall = listInstall;
    }
}
