/*
 * Decides which server-listed apps fit this device and sorts them into update lists.
 * filterAppUpdatesForDevice pairs each server entry with its installed package info in an
 * AppUpdate. It keeps only entries that isApiAppForDevice accepts, marks installed ones that are
 * not older as finished, and puts pending updates first. The two auto-install filters then narrow
 * such a list to entries flagged for automatic install, and then to those still waiting to be
 * installed or updated.
 */
package com.briledor.android.store.service

import android.content.Context
import android.os.Build
import com.briledor.android.library.utils.ApplicationsUtils2
import com.briledor.android.library.utils.DeviceUtils
import com.briledor.android.library.utils.extensions.getVersionCodeCompat
import com.briledor.android.store.api.UpdatesResponse
import com.briledor.android.store.listapp.AppUpdate
import timber.log.Timber

class AppUpdatesWorker {

    companion object {

        /**
         * An app fits when its device list names "sa1" or a form factor this device has, and the
         * device SDK lies inside the inclusive min–max range; for example, min 21 and max 30
         * accept SDK 30 but reject SDK 31.
         */
        fun isApiAppForDevice(context: Context, apiApp: UpdatesResponse.App): Boolean {

            val isPhone = DeviceUtils.isPhone(context)
            val isTablet = DeviceUtils.isTablet(context)

            //log
            Timber.d("AppUpdatesWorker isApiAppForDevice: briledorModel=sa1 isPhone=$isPhone isTablet=$isTablet")
            Timber.d("AppUpdatesWorker isApiAppForDevice: devices api=${apiApp.devices}")

            // The exact "sa1" entry is checked first, and the phone and tablet tags are consulted
            // only when it is absent.
            var isForModel = apiApp.devices.any { v -> v == "sa1" }
            if (!isForModel)
                isForModel = apiApp.devices.any { v -> (v == "tablet" && isTablet) || (v == "phone" && isPhone) }

            //log
            Timber.d("AppUpdatesWorker isApiAppForDevice: isForModel=$isForModel")

            val deviceSdkVersion: Int = Build.VERSION.SDK_INT
            val minSdkVersion: Int = apiApp.minSdkVersion
            val maxSdkVersion: Int = apiApp.maxSdkVersion

            //log
            Timber.d("AppUpdatesWorker isApiAppForDevice: deviceSdkVersion=$deviceSdkVersion")
            Timber.d("AppUpdatesWorker isApiAppForDevice: minSdkVersion=$minSdkVersion maxSdkVersion=$maxSdkVersion")

            val isForSdkVersion = (minSdkVersion <= deviceSdkVersion) && (deviceSdkVersion <= maxSdkVersion)

            //log
            Timber.d("AppUpdatesWorker isApiAppForDevice: isForSdkVersion=$isForSdkVersion")

            return isForModel && isForSdkVersion
        }

        fun filterAppUpdatesForDevice(context: Context, apiApps: List<UpdatesResponse.App>): List<AppUpdate> {
            val items = mutableListOf<AppUpdate>()
            for (apiApp in apiApps) {
                val packageInfo = ApplicationsUtils2.getPackagePackageInfo(context, apiApp.packageName)
                val appUpdate = AppUpdate(apiApp, packageInfo)
                    .also {
                        // The APK file is prepared for every entry before the device check,
                        // including entries that this device rejects.
                        it.createApkFile(context)
                        if (isApiAppForDevice(context, apiApp)) {
                            // An installed versionCode equal to or above the server's means there
                            // is nothing to fetch: server 5 against installed 5 or 6 becomes
                            // FINISHED and up to date, while an app that is not installed keeps
                            // its own status.
                            if ((packageInfo != null) && (apiApp.versionCode <= packageInfo.getVersionCodeCompat())) {
                                it.status = AppUpdate.Status.FINISHED
                                it.isUpToDate = true
                            }
                            items.add(it)
                        }
                    }
                Timber.d("AppUpdatesWorker filterAppUpdatesForDevice: ${appUpdate.status}")
            }

            // The sort is stable, so the server order stays within each rank: updates rank 0, new
            // apps rank 1, and finished or any other status rank 2.
            if (items.size > 1) {
                items.sortWith(compareBy {
                    when (it.status) {
                        AppUpdate.Status.NEW_UPDATE_AVAILABLE -> 0
                        AppUpdate.Status.NEW_APP_AVAILABLE -> 1
                        else -> 2
                    }
                })
            }
            return ArrayList(items)
        }

        fun filterAutoInstallsAndAutoUpdates(appUpdates: List<AppUpdate>): List<AppUpdate> {
            val items = mutableListOf<AppUpdate>()
            for (appUpdate in appUpdates) {
                if (appUpdate.isAutoInstall)
                    items.add(appUpdate)
            }
            return items
        }

        /**
         * Builds on the auto-install filter and keeps only entries whose status still calls for a
         * download, so finished entries drop out.
         */
        fun filterAutoInstallsToInstallOrUpdate(appUpdates: List<AppUpdate>): List<AppUpdate> {
            val autoInstalls = filterAutoInstallsAndAutoUpdates(appUpdates)
            val items = mutableListOf<AppUpdate>()
            for (autoInstall in autoInstalls) {
                if ((autoInstall.status == AppUpdate.Status.NEW_UPDATE_AVAILABLE)
                    || (autoInstall.status == AppUpdate.Status.NEW_APP_AVAILABLE)
                )
                    items.add(autoInstall)
            }
            return items
        }
    }

}
