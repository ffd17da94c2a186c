// Stand-in for the maker's library (not available here): package helpers written from the store's calls.
package com.briledor.android.library.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import com.briledor.android.library.utils.extensions.getVersionCodeCompat

object ApplicationsUtils2 {
    /** Null when the package is not installed. */
    fun getPackagePackageInfo(context: Context, packageName: String): PackageInfo? = try {
        context.packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    fun isPackageInstalled(context: Context, packageName: String): Boolean =
        getPackagePackageInfo(context, packageName) != null

    /** Installed and not a system app. */
    fun isPackageUser(context: Context, packageName: String): Boolean {
        val flags = getPackagePackageInfo(context, packageName)?.applicationInfo?.flags ?: return false
        return flags and ApplicationInfo.FLAG_SYSTEM == 0
    }

    /** -1 when the package is absent. */
    fun getPackageVersionCode(context: Context, packageName: String): Long =
        getPackagePackageInfo(context, packageName)?.getVersionCodeCompat() ?: -1

    fun getDefaultHomePackageName(context: Context): String? =
        resolvePackageName(context, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME))

    fun getDefaultBrowserPackageName(context: Context): String? =
        resolvePackageName(context, Intent(Intent.ACTION_VIEW, Uri.parse("http://")))

    private fun resolvePackageName(context: Context, intent: Intent): String? =
        context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.packageName

    /** The package's launch intent, or null. */
    fun resolveDefaultIntentOfPackage(context: Context, packageName: String): Intent? =
        context.packageManager.getLaunchIntentForPackage(packageName)

    /** Starts the intent in a new task; does nothing for null. */
    fun startActivity(context: Context, intent: Intent?) {
        intent ?: return
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
