/*
 * Hosts the store screen on top of the dock tablet base activity: on creation it inflates the
 * layout, locks phones to portrait, pads non-tablet layouts for the system bars and records
 * analytics. Resume and pause switch the process-wide StoreApplication.isAppInForeground flag. A
 * background job gathers installed package versions, default apps and device and SIM traits as
 * analytics user properties. New intents replace the stored one, so later getIntent calls see the
 * latest launch.
 */
package com.briledor.android.store

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import com.briledor.android.library.utils.ApplicationsUtils2
import com.briledor.android.library.utils.DeviceUtils
import com.briledor.android.library.utils.EdgeToEdgeHelper
import com.briledor.android.library.utils.analytics.AnalyticsManager
import com.briledor.android.library.utils.extensions.isPhone
import com.briledor.android.library.utils.launchIo
import com.briledor.android.module.docktablet.DockTabletBaseActivity

class StoreActivity : DockTabletBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.store_activity_main)
        // Force portrait orientation on phone
        if (isPhone()) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Apply system bars insets to avoid edge-to-edge overlapping
        applySystemBarInsets()
        // Update analytics properties
        updateAnalyticsProperties()
        // Analytics usage
        AnalyticsManager.logEvent(this, "store_create")
    }

    /**
     * Tablets return early and keep drawing edge to edge. Any other device has its content root
     * passed to the helper.
     */
    private fun applySystemBarInsets() {
        if (DeviceUtils.isTablet(this)) return // No need to apply insets on tablets
        val rootView = findViewById<View>(android.R.id.content)
        EdgeToEdgeHelper.applySystemBarInsets(rootView)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without this, getIntent would keep returning the intent that first created the activity.
        setIntent(intent)
    }

    override fun onResume() {
        // The flag is set before super.onResume, so code run from the base class's resume already
        // sees it as true.
        StoreApplication.isAppInForeground = true
        super.onResume()
        AnalyticsManager.logEvent(this, "store_resume")
    }

    override fun onPause() {
        super.onPause()
        // The flag is cleared only after the base pause logic has run, and it is a single
        // companion field shared by the whole process.
        StoreApplication.isAppInForeground = false
    }

    /**
     * Version codes and SIM checks are converted with toString, so every map value is text. The
     * lookups run inside the launchIo block, so onCreate does not wait for them.
     */
    @Suppress("DEPRECATION")
    private fun updateAnalyticsProperties() = launchIo {
        AnalyticsManager.setUserProperties(
            this@StoreActivity, mapOf(
                "launcher_version" to ApplicationsUtils2.getPackageVersionCode(this@StoreActivity, "com.briledor.android.tablet.launcher").toString(),
                "gallery_version" to ApplicationsUtils2.getPackageVersionCode(this@StoreActivity, "com.briledor.android.gallery").toString(),
                "mail_version" to ApplicationsUtils2.getPackageVersionCode(this@StoreActivity, "com.briledor.android.email").toString(),
                "browser_version" to ApplicationsUtils2.getPackageVersionCode(this@StoreActivity, "com.briledor.android.browser").toString(),
                "store_version" to ApplicationsUtils2.getPackageVersionCode(this@StoreActivity, "com.briledor.android.store").toString(),
                "contacts_version" to ApplicationsUtils2.getPackageVersionCode(this@StoreActivity, "com.briledor.android.contacts").toString(),
                "default_home" to ApplicationsUtils2.getDefaultHomePackageName(this@StoreActivity),
                "default_browser" to ApplicationsUtils2.getDefaultBrowserPackageName(this@StoreActivity),
                "fingerprint" to Build.FINGERPRINT,
                "model" to Build.MODEL,
                "brand" to Build.BRAND,
                "sim_support" to DeviceUtils.isSupportSim(this@StoreActivity).toString(),
                "sim_present" to DeviceUtils.isSimPresent(this@StoreActivity).toString(),
            )
        )
    }
}
