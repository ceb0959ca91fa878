package com.beltetec.allinone.messageallinone.data.entity;

/**
 * Placeholder in the install list: ItemInstallAdapter shows it as the native-ad row.
 */
public class EntityItemAdInstall extends EntityInstallInfo {

    public EntityItemAdInstall() {
        super("", "", "");
    }
}
