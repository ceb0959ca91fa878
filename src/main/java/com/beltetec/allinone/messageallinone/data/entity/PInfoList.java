/*
 * Lazily created singleton that keeps one PInfo list reference, replaced whole by setpInfos.
 */
package com.beltetec.allinone.messageallinone.data.entity;

import java.util.ArrayList;

/**
 * Keeps the installed apps that the splash screen read.
 */
public class PInfoList {
    private static PInfoList instance;
    /**
     * Empty until setpInfos is called.
     */
    private ArrayList<PInfo> pInfos = new ArrayList<>();

    public static PInfoList getInstance() {
        if (instance == null) {
            instance = new PInfoList();
        }
        return instance;
    }

    public void setpInfos(ArrayList<PInfo> pInfos) {
        this.pInfos = pInfos;
    }
}
