// Stand-in for the analytics and crash-report service (no such SDK here): every call is written to
// Timber and goes nowhere else.
package com.briledor.android.library.utils.analytics

import android.content.Context
import timber.log.Timber

object AnalyticsManager {
    fun logEvent(
        context: Context?,
        name: String,
        key: String? = null,
        value: String? = null,
        key2: String? = null,
        value2: String? = null,
    ) {
        Timber.d("analytics event $name $key=$value $key2=$value2")
    }

    fun setUserProperty(context: Context, name: String, value: String?) {
        Timber.d("analytics property $name=$value")
    }

    fun setUserProperties(context: Context, properties: Map<String, String?>) {
        properties.forEach { (name, value) -> setUserProperty(context, name, value) }
    }

    fun logException(throwable: Throwable) {
        Timber.e(throwable, "analytics exception")
    }
}
