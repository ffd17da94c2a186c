/*
 * Holds one server-side app entry, plus the installed package's info when there is one, as a list
 * item. It tracks that app's download and install progress in mutable fields and turns them into
 * user-facing text. createApkFile should run first: it sets the target file, decides between new
 * app and update, and gives status its first value. Other code then moves status,
 * downloadProgression, downloadError, installErrorCode and isUpToDate forward. getStatusString
 * reads them, and isContentSame tells the list adapter whether the row must be redrawn.
 */
package com.briledor.android.store.listapp

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import com.briledor.android.library.components.recycler_view.ItemModel
import com.briledor.android.library.utils.AndroidUtils
import com.briledor.android.library.utils.ApplicationsUtils2
import com.briledor.android.library.utils.extensions.string
import com.briledor.android.store.R
import com.briledor.android.store.api.UpdatesResponse
import java.io.File
import java.util.Locale
import timber.log.Timber

/**
 * The data-class equals and hashCode use only appApi and packageInfo, so two instances with
 * different status or progress still compare equal; isContentSame checks status and isUpToDate
 * separately.
 */
data class AppUpdate(
    val appApi: UpdatesResponse.App,
    val packageInfo: PackageInfo? = null
) : ItemModel {

    /**
     * Each value maps to exactly one branch of getStatusString, so adding a value makes that
     * exhaustive when stop compiling until it gets text.
     */
    enum class Status {
        NEW_APP_AVAILABLE,
        NEW_UPDATE_AVAILABLE,
        DOWNLOAD_PENDING,
        DOWNLOAD_IN_PROGRESS,
        DOWNLOAD_ERROR,
        READY_TO_INSTALL,
        INSTALL_PENDING,
        INSTALL_IN_PROGRESS,
        INSTALL_ERROR,
        FINISHED,
        GENERIC_ERROR,
    }

    /**
     * Read only when status is DOWNLOAD_ERROR; otherwise it is ignored.
     */
    enum class DownloadError {
        CONNECTION,
        DAMAGED,
        MISSING,
    }

    var apkFile: File? = null

    /**
     * Written only by the status setter: it takes whatever value is assigned while status is still
     * null. For example, createApkFile on a fresh item sets both to NEW_UPDATE_AVAILABLE, and a
     * later DOWNLOAD_PENDING changes only status.
     */
    var firstStatus: Status? = null
        private set

    var status: Status? = null
        set(value) {
            if (field == null) firstStatus = value
            field = value
        }

    var downloadError: DownloadError? = null

    /**
     * Percentage appended after the in-progress text with a "%" sign, so 42 is shown as the label
     * followed by "42%".
     */
    var downloadProgression: Int = -1

    var isUpdate: Boolean = false // the app is an update for an installed app (a new app otherwise)
    var isUpToDate: Boolean =
        false // when install is successful, to know if the message is 'installed success' or 'up to date'
    /**
     * A null code is passed on as 99, which is outside the -1 to -25 table and so gets the generic
     * localized install error.
     */
    var installErrorCode: Int? = null


    /**
     * Starts as an id derived from the package name; the adapter can overwrite it through
     * setAdapterItemId.
     */
    private var adapterItemId: Long = AndroidUtils.idFromString(appApi.packageName)

    /**
     *   LABEL
     */
    val label: String
        get() = details?.label ?: " --- "

    /**
     * Chooses a localized entry: first the device language, then "en", then whichever value the
     * map yields first. Null or empty details give null, which label turns into " --- ". Example:
     * a French device with keys en and de gets the en entry.
     */
    private val details
        get() = if (appApi.details.isNullOrEmpty()) null
        else {
            val userLanguage = Locale.getDefault().language.lowercase(Locale.getDefault())
            if (appApi.details!!.containsKey(userLanguage)) appApi.details!![userLanguage]
            else if (appApi.details!!.containsKey("en")) appApi.details!!["en"]
            else appApi.details!!.values.first()
        }

    /**
     *   APK's URL
     */
    val apkUrl
        get() = Build.SUPPORTED_ABIS.firstNotNullOfOrNull { abi ->
            if (appApi.apks.containsKey(abi)) appApi.apks[abi]
            else null
        }

    /**
     * Must run before the item is shown or downloaded, because apkFile, isUpdate and the first
     * status are unset until then. Example: package a.b at version 12 becomes "a.b-v12.apk" in the
     * external cache directory.
     */
    fun createApkFile(context: Context) {
        apkFile = File(context.externalCacheDir, appApi.packageName + "-v" + appApi.versionCode + ".apk")
        isUpdate = ApplicationsUtils2.isPackageInstalled(context, appApi.packageName)
        status = if (isUpdate) Status.NEW_UPDATE_AVAILABLE else Status.NEW_APP_AVAILABLE
    }

    val isAutoInstall get() = appApi.autoInstall

    fun getStatusString(context: Context): String {

        Timber.d("AppUpdate getStatusString: status=$status")

        return when (status) {

            null -> "Unknown"

            Status.NEW_APP_AVAILABLE -> context.string(R.string.store_app_update_status_new_app)

            Status.NEW_UPDATE_AVAILABLE -> context.string(R.string.store_app_update_status_new_update)

            Status.DOWNLOAD_IN_PROGRESS -> context.string(R.string.store_app_update_status_download_in_progress) + downloadProgression + "%"

            Status.DOWNLOAD_PENDING -> context.string(R.string.store_app_update_status_download_pending)

            // The else branch covers a null downloadError and gives the same text as DAMAGED.
            Status.DOWNLOAD_ERROR -> {
                context.string(
                    when (downloadError) {
                        DownloadError.CONNECTION -> R.string.store_app_update_status_download_connection_error
                        DownloadError.MISSING -> R.string.store_app_update_status_download_missing
                        DownloadError.DAMAGED -> R.string.store_app_update_status_download_error
                        else -> R.string.store_app_update_status_download_error
                    }
                )
            }

            Status.READY_TO_INSTALL -> context.string(R.string.store_app_update_status_ready_to_install)

            Status.INSTALL_PENDING -> context.string(R.string.store_app_update_status_install_pending)

            Status.INSTALL_IN_PROGRESS -> context.string(R.string.store_app_update_status_install_in_progress)

            Status.INSTALL_ERROR -> getInstallResultErrorString(context, installErrorCode ?: 99)

            // isUpToDate only changes the wording of a successful end, either up to date or
            // freshly installed.
            Status.FINISHED ->
                if (isUpToDate)
                    context.string(R.string.store_app_update_status_up_to_date)
                else
                    context.string(R.string.store_app_update_status_install_finished)


            Status.GENERIC_ERROR -> context.string(R.string.store_app_update_status_generic_error)

        }
    }

    /*
     *   ITEM KEY
     */
    override fun getAdapterItemId(): Long = adapterItemId

    override fun setAdapterItemId(adapterItemId: Long) {
        this.adapterItemId = adapterItemId
    }

    /**
     * downloadProgression, downloadError and installErrorCode are not compared, so a progress
     * change alone counts as unchanged content.
     */
    override fun isContentSame(item: ItemModel): Boolean {
        return if (item is AppUpdate) {
            item.packageInfo == packageInfo &&
                    item.appApi == appApi &&
                    item.status == status &&
                    item.isUpToDate == isUpToDate
        } else false
    }


    /**
     *  AppInstaller Error Codes
     */
    private fun getInstallResultErrorString(context: Context, errorCode: Int): String {
        // Codes -1 to -25 get fixed English strings; every other code gets the localized generic
        // install error.
        return when (errorCode) {
            -1 -> "Installation error: Already exists"
            -2 -> "Installation error: Invalid APK"
            -3 -> "Installation error: Invalid URI"
            -4 -> "Installation error: Insufficient storage"
            -5 -> "Installation error: Duplicate package"
            -6 -> "Installation error: No shared user"
            -7 -> "Installation error: Signature incompatible"
            -8 -> "Installation error: Shared user incompatible"
            -9 -> "Installation error: Missing shared library"
            -10 -> "Installation error: Replace couldn't delete"
            -11 -> "Installation error: Dexopt"
            -12 -> "Installation error: Older SDK"
            -13 -> "Installation error: Conflicting provider"
            -14 -> "Installation error: Newer SDK"
            -15 -> "Installation error: Test only"
            -16 -> "Installation error: CPU ABI incompatible"
            -17 -> "Installation error: Missing feature"
            -18 -> "Installation error: Container error"
            -19 -> "Installation error: Invalid install location"
            -20 -> "Installation error: Media unavailable"
            -21 -> "Installation error: Verification timeout"
            -22 -> "Installation error: Verification failure"
            -23 -> "Installation error: Package changed"
            -24 -> "Installation error: UID changed"
            -25 -> "Installation error: Version downgrade"
            else -> context.string(R.string.store_app_update_status_install_error)
        }
    }
}
