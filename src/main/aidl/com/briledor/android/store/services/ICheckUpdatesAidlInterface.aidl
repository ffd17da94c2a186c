package com.briledor.android.store.services;

// Bound by other apps to check for updates of the store's apps.
interface ICheckUpdatesAidlInterface {
    boolean checkUpdates();
    String[] checkUpdatesList();
}
