/*
 * Describes, for Gson, the updates JSON payload: a top-level version and message, plus a list of
 * apps, each with version data, an SDK range, an install flag, optional details, downloadable apks
 * and a device list.
 */
package com.briledor.android.store.api

import com.google.gson.annotations.SerializedName

data class UpdatesResponse(@SerializedName("version")
                           val version: Long,
                           @SerializedName("message")
                           val message: String,
                           @SerializedName("apps")
                           val apps: List<App>) {

    /**
     * One app entry. The JSON key "package" maps to packageName. Only details is typed nullable,
     * so code reading it must handle its absence.
     */
    data class App(@SerializedName("package")
                   val packageName: String,
                   @SerializedName("icon")
                   val icon: String,
                   @SerializedName("versionCode")
                   val versionCode: Long,
                   @SerializedName("versionName")
                   val versionName: String,
                   @SerializedName("minSdkVersion")
                   val minSdkVersion: Int,
                   @SerializedName("maxSdkVersion")
                   val maxSdkVersion: Int,
                   @SerializedName("autoInstall")
                   val autoInstall: Boolean,
                   @SerializedName("details")
                   val details: Map<String, Details>?,
                   @SerializedName("apks")
                   val apks: Map<String, Apk>,
                   @SerializedName("devices")
                   val devices: List<String>) {

        data class Details(@SerializedName("label")
                           val label: String,
                           @SerializedName("description")
                           val description: String)

        /**
         * One apk file's url and md5 string, stored as given.
         */
        data class Apk(@SerializedName("url")
                       val url: String,
                       @SerializedName("md5")
                       val md5: String)
    }
}
