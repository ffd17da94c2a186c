// Stand-in for the maker's library (not available here): device checks written from the store's calls.
package com.briledor.android.library.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import com.briledor.android.library.R

object DeviceUtils {
    fun isTablet(context: Context): Boolean = context.resources.getBoolean(R.bool.isTablet)

    fun isPhone(context: Context): Boolean = !isTablet(context)

    fun isSupportSim(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

    fun isSimPresent(context: Context): Boolean =
        context.getSystemService(TelephonyManager::class.java)?.simState == TelephonyManager.SIM_STATE_READY

    fun isBriledor(): Boolean = Build.MANUFACTURER.equals("Briledor", ignoreCase = true)

    fun isBriledorNumero2(): Boolean = isBriledor() && Build.MODEL.equals("Numero2", ignoreCase = true)

    fun isBriledorNumero2Mini(): Boolean = isBriledor() && Build.MODEL.equals("Numero2Mini", ignoreCase = true)

    fun isBriledorCelia(): Boolean = isBriledor() && Build.MODEL.equals("Celia", ignoreCase = true)

    fun isPixStarTouch(): Boolean = Build.MODEL.equals("PixStarTouch", ignoreCase = true)
}
