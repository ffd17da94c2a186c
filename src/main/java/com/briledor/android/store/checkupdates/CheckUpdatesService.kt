/*
 * Runs an on-demand update check for a bound client: each AIDL call fetches the store's update
 * list, keeps the entries that apply to this device and are set to auto-install, downloads each
 * one through DownloadWorker and verifies it against its MD5. Download callbacks complete a
 * CompletableDeferred, and checkUpdate suspends on it before returning a CheckResult. That result
 * pairs the filtered list, which is null when the API call failed, with a flag that is true only
 * when every download finished and every file matched its checksum. Both binder methods run the
 * whole check, so each call repeats the fetch and the downloads.
 */
package com.briledor.android.store.checkupdates

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.briledor.android.library.utils.MD5Utils
import com.briledor.android.store.StoreTypeRepository
import com.briledor.android.store.api.StoreApiService
import com.briledor.android.store.listapp.AppUpdate
import com.briledor.android.store.service.AppUpdatesWorker
import com.briledor.android.store.service.DownloadWorker
import com.briledor.android.store.services.ICheckUpdatesAidlInterface
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber

class CheckUpdatesService : Service() {

    /**
     * Each bind returns a new stub. Its methods run on binder threads, and runBlocking holds the
     * caller there until the fetch and every download have settled.
     */
    override fun onBind(intent: Intent): IBinder {
        Timber.d("CheckUpdatesService onBind: " + this)
        return object : ICheckUpdatesAidlInterface.Stub() {
            override fun checkUpdates(): Boolean {
                Timber.d("CheckUpdatesService checkUpdates: " + "packageName=" + this@CheckUpdatesService.packageName)
                return runBlocking {
                    return@runBlocking checkUpdate(this@CheckUpdatesService).readyToInstall
                }
            }

            override fun checkUpdatesList(): Array<String?>? {
                Timber.d("CheckUpdatesService checkUpdatesList: " + "packageName=" + this@CheckUpdatesService.packageName)
                return runBlocking {
                    val updates: List<AppUpdate>? = checkUpdate(this@CheckUpdatesService).updates
                    // Each entry has the form packageName:versionCode, so an update for
                    // com.example at version 42 becomes "com.example:42". The array is null when
                    // the API call failed and empty when no update passed the filters.
                    return@runBlocking updates?.map { it.appApi.packageName + ":" + it.appApi.versionCode }?.toTypedArray()
                }
            }
        }
    }

    /**
     * Builds its own repository and API client on every call, so no state is shared between
     * checks.
     */
    internal suspend fun checkUpdate(context: Context): CheckResult {
        return withContext(Dispatchers.IO) {
            Timber.d("CheckUpdatesService start: CALL API")

            val storeTypeRepository: StoreTypeRepository = StoreTypeRepository(context)
            val apiService: StoreApiService = StoreApiService.createService()
            // Call the Async API
            val updatesResult = runCatching {
                apiService.updates(storeTypeRepository.storeType.fileName).await()
            }.also { storeTypeRepository.close() }

            // Only the first complete call has any effect and later ones are ignored. If one
            // download errors and the rest later finish, the outcome stays false.
            val result = CompletableDeferred<Boolean>()
            // Stays null when the API call fails
            var appUpdatesToUpdateOrInstall: List<AppUpdate>? = null

            Timber.d("CheckUpdatesService start2")
            updatesResult.onSuccess {
                Timber.d("CheckUpdatesService start: SUCCESS context=" + context)
                val appUpdates = AppUpdatesWorker.filterAppUpdatesForDevice(context, it.apps)
                val updatesFound = AppUpdatesWorker.filterAutoInstallsToInstallOrUpdate(appUpdates)
                Timber.d("CheckUpdatesService start: appUpdatesToUpdateOrInstall=" + updatesFound)
                appUpdatesToUpdateOrInstall = updatesFound
                if (updatesFound.isNotEmpty()) {
                    // Counts completed downloads only; errors are not counted. With three updates,
                    // the checksum pass runs once, on the third completion.
                    var appUpdatesDownloaded = 0
                    val downloadWorker = DownloadWorker(context, object : DownloadWorker.Listener {
                        override fun onAppUpdateChanged(appUpdate: AppUpdate) {
                            Timber.d("CheckUpdatesService onAppUpdateChanged:")
                        }

                        override fun onDownloadError(appUpdate: AppUpdate, throwable: Throwable?) {
                            Timber.d("CheckUpdatesService onDownloadError:")
                            result.complete(false)
                        }

                        override fun onDownloadCompleted(appUpdate: AppUpdate) {
                            Timber.d("CheckUpdatesService onDownloadCompleted: " + appUpdate.appApi.packageName)
                            appUpdatesDownloaded += 1
                            if (appUpdatesDownloaded == updatesFound.size) {
                                // A single failure makes the whole set not ready. That happens
                                // when the update has no MD5, has no file, its file is missing, or
                                // the file's checksum does not match.
                                var allApksDownloadedAndReady = true
                                for (appUpdate in updatesFound) {
                                    Timber.d("CheckUpdatesService onDownloadCompleted: " + appUpdate.packageInfo?.packageName)
                                    val md5 = appUpdate.apkUrl?.md5
                                    val file = appUpdate.apkFile
                                    Timber.d("CheckUpdatesService onDownloadCompleted: md5=$md5 file=$file")
                                    if (md5 != null && file != null && file.exists()) {
                                        val isOk = MD5Utils.checkMD5(md5, file)
                                        if (!isOk) {
                                            allApksDownloadedAndReady = false
                                        }
                                    } else {
                                        allApksDownloadedAndReady = false
                                    }
                                }
                                Timber.d("CheckUpdatesService onDownloadCompleted: allApksDownloadedAndReady=$allApksDownloadedAndReady")
                                if (allApksDownloadedAndReady) {
                                    result.complete(true)
                                } else {
                                    result.complete(false)
                                }
                            }
                        }
                    })
                    // The listener is attached before any download is queued, so even a quick
                    // completion reaches the counter.
                    for (appUpdate in updatesFound) {
                        Timber.d("CheckUpdatesService start: ADD TO DOWNLOAD = " + appUpdate.appApi.packageName)
                        downloadWorker.addDownloadAppUpdate(appUpdate)
                    }
                } else {
                    Timber.d("CheckUpdatesService start: NO UPDATES")
                    result.complete(false)
                }
            }
            updatesResult.onFailure {
                Timber.e("CheckUpdatesService start: FAILURE", it)
                result.complete(false)
            }

            Timber.d("CheckUpdatesService start3")
            // Suspends until one of the branches above has completed result. If the downloads
            // never report back, this call does not return.
            return@withContext CheckResult(appUpdatesToUpdateOrInstall, result.await())
        }
    }

    /**
     * updates is null only when the API call failed. readyToInstall is false whenever nothing was
     * found or anything failed.
     */
    internal class CheckResult(val updates : List<AppUpdate>?, val readyToInstall:Boolean)
}
