package com.briledor.android.store.service

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.briledor.android.library.utils.MD5Utils
import com.briledor.android.library.utils.analytics.AnalyticsManager
import com.briledor.android.library.utils.launchIo
import com.briledor.android.library.utils.launchMain
import com.briledor.android.store.StoreApplication
import com.briledor.android.store.listapp.AppUpdate
import java.util.Stack
import timber.log.Timber

/**
 * Installs queued AppUpdates one at a time through PackageInstaller sessions. Every status change
 * is reported to the listener, which is also asked to show the system confirmation screen.
 */
class InstallWorker(
    private val context: Context,
    private var listener: Listener? = null
) {
    private companion object {
        // Délai d'attente du retour de confirmation avant d'abandonner la session
        const val UNANSWERED_CONFIRM_DELAY_MS = 2000L
    }

    /**
     * addInstallAppUpdate inserts at index 0 and pop() takes the last element, so the queue is
     * first in, first out. For example, adding A then B gives [B, A], and the next pop returns A.
     */
    private val appUpdateStack = ObservableField<Stack<AppUpdate>>(Stack())
    private var currentAppUpdateInstall: AppUpdate? = null

    // Session PackageInstaller en cours et identifiant de session associé
    @Volatile
    private var currentSessionId: Int? = null

    // Intent de confirmation mis en attente pendant que l'app n'est pas au premier plan
    private var pendingConfirmIntent: Intent? = null

    // Session pour laquelle un écran de confirmation a été lancé et un retour de résultat est attendu
    @Volatile
    private var confirmShownSessionId: Int? = null

    private fun update(appUpdate: AppUpdate, block: (AppUpdate) -> Unit) {
        block(appUpdate)
        listener?.onAppUpdateChanged(appUpdate)
    }

    interface Listener {
        fun onAppUpdateChanged(appUpdate: AppUpdate)
        fun launchInstall(intent: Intent)
        fun launchUninstall(intent: Intent)
    }

    /** recover stack */

    init {
        // Every notifyChange runs the queue handling. refresh and addInstallAppUpdate rely on this
        // to start the next install.
        appUpdateStack.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(
                sender: Observable?,
                propertyId: Int
            ) {
                handleAppUpdateStack()
            }
        })
    }

    val isInstalls: Boolean get() {
        Timber.d("InstallWorker isInstalls: currentAppUpdateInstall=$currentAppUpdateInstall")
        Timber.d("InstallWorker isInstalls: appUpdateStack.get()!!.empty()=${appUpdateStack.get()!!.empty()}")
        // True while an install runs or any item is still queued.
        return !(currentAppUpdateInstall == null && appUpdateStack.get()!!.empty())
    }

    /**
     * Liste des AppUpdate en cours d'installation (courant + file d'attente).
     */
    fun runningAppUpdates(): List<AppUpdate> =
        appUpdateStack.get()!!.toList() + listOfNotNull(currentAppUpdateInstall)

    /**
     * Relance l'écran de confirmation en attente, sinon vérifie que la confirmation
     * précédente n'est pas restée sans réponse.
     */
    fun refresh() {
        // Exactly one of the two runs: a held confirmation is relaunched, otherwise the last shown
        // confirmation is checked for a missing answer.
        pendingConfirmIntent?.let { launchConfirm(it) } ?: checkUnansweredConfirm()
        appUpdateStack.notifyChange()
    }

    /**
     * Si un écran de confirmation a été lancé mais qu'aucun retour n'est arrivé dans le délai
     * imparti, l'utilisateur a annulé : la session est abandonnée pour libérer le package.
     */
    private fun checkUnansweredConfirm() {
        val sessionId = confirmShownSessionId ?: return
        // À partir d'Android 11, la session n'est pas abandonnée faute de réponse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return
        Handler(Looper.getMainLooper()).postDelayed({
            // Both ids are checked again after the delay. A result for the session clears
            // confirmShownSessionId, and finishInstall clears currentSessionId, so a session that
            // has answered, or a newer one, is never abandoned here.
            if (confirmShownSessionId == sessionId && currentSessionId == sessionId) {
                Timber.d("InstallWorker checkUnansweredConfirm: no answer, abandon session=$sessionId")
                confirmShownSessionId = null
                runCatching {
                    context.packageManager.packageInstaller.abandonSession(sessionId)
                }
            }
        }, UNANSWERED_CONFIRM_DELAY_MS)
    }

    /**
     * Annule l'installation d'un AppUpdate donné.
     * Si ce AppUpdate est l'installation en cours, la session PackageInstaller est abandonnée.
     *
     * @return true si l'annulation a été effectuée (AppUpdate correspondant à l'installation en cours).
     */
    fun cancelInstall(appUpdate: AppUpdate): Boolean {
        // Returns true only for the current install with an open session. Queued items are not
        // removed and the status is not changed here.
        if (currentAppUpdateInstall == appUpdate && currentSessionId?.let { sessionId ->
                Timber.d("InstallWorker cancelInstall: ${appUpdate.label} session=$sessionId")
                // Prevents refresh from relaunching the confirmation of the abandoned session.
                pendingConfirmIntent = null
                // abandonSession avorte la session PackageInstaller en cours.
                runCatching {
                    context.packageManager.packageInstaller.abandonSession(sessionId)
                }
                true
            } == true
        ) {
            return true
        }
        return false
    }

    /**
     * Lance l'écran de confirmation d'installation. Si l'app n'est pas au premier plan, la
     * demande est mise en attente et l'écran sera relancé par refresh.
     */
    private fun launchConfirm(confirmIntent: Intent) {
        val inForeground = StoreApplication.isAppInForeground
        // Without a listener the intent is held as well, as if the app were in the background.
        if (inForeground && listener != null) {
            pendingConfirmIntent = null
            // Records which session is waiting for the user, for checkUnansweredConfirm.
            confirmShownSessionId = currentSessionId
            listener?.launchInstall(confirmIntent)
        } else {
            pendingConfirmIntent = confirmIntent
        }
    }

    fun addInstallAppUpdate(appUpdate: AppUpdate) {
        Timber.d("InstallWorker addInstallAppUpdate: current=$currentAppUpdateInstall")
        Timber.d("InstallWorker addInstallAppUpdate: new=$appUpdate")

        if (
            // Si new est déjà dans la stack OU est le current, alors new n'est pas à traiter.
            appUpdateStack.get()!!.contains(appUpdate) || currentAppUpdateInstall == appUpdate
        ) {
            if (currentAppUpdateInstall == appUpdate) {
                Timber.d("InstallWorker addInstallAppUpdate: current = new ; nothing to do")
            } else if (appUpdateStack.get()!!.contains(appUpdate)) {
                Timber.d("InstallWorker addInstallAppUpdate: new is in stack ; nothing to do")
            } else {
                Timber.d("InstallWorker addInstallAppUpdate: MUST NEVER IN THIS STATE")
            }
        } else {
            Timber.d("InstallWorker addInstallAppUpdate: ADD new=$appUpdate")
            // The listener sees INSTALL_PENDING before the push, because notifyChange may start
            // the install right away.
            update(appUpdate) {
                it.status = AppUpdate.Status.INSTALL_PENDING
            }
            appUpdateStack.get()!!.add(0, appUpdate)
            appUpdateStack.notifyChange()
        }
    }

    private fun handleAppUpdateStack() {
        Timber.d("InstallWorker handleAppUpdateStack: current=$currentAppUpdateInstall")
        Timber.d("InstallWorker handleAppUpdateStack: stack=${appUpdateStack.get()!!.size}")
        Timber.d("InstallWorker handleAppUpdateStack: StoreApplication.isAppInForeground=${StoreApplication.isAppInForeground}")

        // In the background nothing is taken from the queue. Items wait for the next notifyChange,
        // such as the one from refresh.
        if (StoreApplication.isAppInForeground) {
            if (currentAppUpdateInstall == null) {
                Timber.d("InstallWorker handleAppUpdateStack: current = null")
                if (appUpdateStack.get()!!.empty().not()) {
                    Timber.d("InstallWorker handleAppUpdateStack: stack not empty, we take first to install")
                    // currentAppUpdateInstall is set in startAppUpdateInstall before the IO work
                    // starts, so a second notification cannot start another install.
                    val appUpdate = appUpdateStack.get()!!.pop()
                    startAppUpdateInstall(appUpdate)
                } else {
                    Timber.d("InstallWorker handleAppUpdateStack: stack is empty ; nothing to do")
                }
            } else {
                Timber.d("InstallWorker handleAppUpdateStack: current != null ; nothing to do")
            }
        } else {
            Timber.d("InstallWorker handleAppUpdateStack: app is not in foreground, app stay in stack... exiting")
        }
    }

    private fun startAppUpdateInstall(appUpdate: AppUpdate) {
        currentAppUpdateInstall = appUpdate

        launchIo {
            runAppUpdateInstall(appUpdate)
        }
    }

    private fun runAppUpdateInstall(appUpdate: AppUpdate) {
        Timber.d("InstallWorker startAppUpdateInstall: current is set to appUpdate=${appUpdate}")
        update(appUpdate) {
            Timber.d("InstallWorker startAppUpdateInstall: we update status to IN_PROGRESS")
            it.status = AppUpdate.Status.INSTALL_IN_PROGRESS
        }

        // MD5 check before install session
        var md5Ok = false
        // Without an expected MD5 the install is always refused.
        if (appUpdate.apkUrl?.md5 != null) {
            if (appUpdate.apkFile == null || appUpdate.apkFile!!.exists()) {
                if (
                    MD5Utils.checkMD5(
                        md5 = appUpdate.apkUrl!!.md5,
                        updateFile = appUpdate.apkFile
                    )
                ) {
                    Timber.d("InstallWorker startAppUpdateInstall: MD5 check ok")
                    md5Ok = true
                }
            }
        }
        if (md5Ok.not()) {
            Timber.d("InstallWorker startAppUpdateInstall: MD5 check ko... exiting")
            update(appUpdate) {
                it.apkFile?.delete()
                it.downloadError = AppUpdate.DownloadError.DAMAGED
                it.status = AppUpdate.Status.DOWNLOAD_ERROR
                StoreFailures.damagedApk(it)
                AnalyticsManager.logEvent(
                    context,
                    "process_error_download",
                    "package_name",
                    appUpdate.packageInfo?.packageName,
                    "exception",
                    "MD5 mismatch"
                )

                // The queue is handled on the main thread, as every other caller does.
                launchMain {
                    currentAppUpdateInstall = null
                    handleAppUpdateStack()
                }
            }
            return
        }

        // lancement de l'install via PackageInstaller
        AnalyticsManager.logEvent(
            context,
            "process_install_app",
            "package_name",
            appUpdate.packageInfo?.packageName
        )
        try {
            currentSessionId = SessionInstaller.install(
                context = context,
                packageName = appUpdate.appApi.packageName,
                apkFile = appUpdate.apkFile!!
            ) { result ->
                handleSessionResult(appUpdate, result)
            }
            Timber.d("InstallWorker startAppUpdateInstall: session committed")
        } catch (e: Exception) {
            Timber.d("InstallWorker startAppUpdateInstall: session failed $e")
            AnalyticsManager.logException(e)
            launchMain {
                // This code is not one of the handled values, so the item ends in INSTALL_ERROR
                // with this code.
                finishInstall(appUpdate, 99)
            }
        }
    }

    /**
     * Résultat de la session PackageInstaller : confirmation Utilisateur à afficher, succès ou
     * échec final.
     */
    private fun handleSessionResult(appUpdate: AppUpdate, resultIntent: Intent) {
        val sessionId = resultIntent.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, -1)
        val status = resultIntent.getIntExtra(
            PackageInstaller.EXTRA_STATUS,
            PackageInstaller.STATUS_FAILURE
        )
        Timber.d("InstallWorker handleSessionResult: ${appUpdate.label} status=$status")

        // Any result for the session whose confirmation was shown counts as an answer, so the
        // delayed abandon in checkUnansweredConfirm does nothing.
        if (confirmShownSessionId == sessionId) confirmShownSessionId = null

        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            val confirmIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                resultIntent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
            } else {
                @Suppress("DEPRECATION")
                resultIntent.getParcelableExtra(Intent.EXTRA_INTENT)
            }
            // A pending-user-action result without an intent falls through and is handled as a
            // final result through legacyStatus.
            if (confirmIntent != null) {
                launchConfirm(confirmIntent)
                // The session is neither released nor finished here. The current install stays set
                // until a later callback for the same session brings a final status.
                return
            }
        }

        SessionInstaller.release(context, sessionId)

        val installOrUninstallCodeResult = SessionInstaller.legacyStatus(resultIntent)

        finishInstall(appUpdate, installOrUninstallCodeResult)
    }

    /** Finalise l'installation d'un AppUpdate quelle que soit la voie suivie. */
    private fun finishInstall(appUpdate: AppUpdate, installOrUninstallCodeResult: Int) {
        // Ignores late callbacks for an AppUpdate that is no longer the current install, for
        // example after a cancel.
        if (currentAppUpdateInstall != appUpdate) {
            Timber.d("InstallWorker finishInstall: ${appUpdate.label} is not the current install ; nothing to do")
            return
        }

        // handleResultCode reads currentAppUpdateInstall, so it must run before the fields below
        // are cleared.
        handleResultCode(installOrUninstallCodeResult)

        pendingConfirmIntent = null
        confirmShownSessionId = null
        currentSessionId = null
        currentAppUpdateInstall = null
        // Starts the next queued item, if any.
        handleAppUpdateStack()
    }

    private fun handleResultCode(installOrUninstallCodeResult: Int) {
        Timber.d("InstallWorker handleResultCode: installCodeResult=$installOrUninstallCodeResult")

        val appUpdate = currentAppUpdateInstall
        if (appUpdate == null) {
            // Cas très particulier normalement impossible à rencontrer, mais on peut le gérer.
            Timber.d("InstallWorker handleResultCode: currentAppUpdateInstall is null ; nothing to do")
            return
        }

        // Values come from SessionInstaller.legacyStatus or from the commit failure path. Any
        // unlisted value counts as an error.
        when (installOrUninstallCodeResult) {
            // Install success case (legacy INSTALL_SUCCEEDED)
            1 -> update(appUpdate) {
                // Install success
                currentAppUpdateInstall!!.apkFile?.delete()

                it.status = AppUpdate.Status.FINISHED
                it.installErrorCode = null

                AnalyticsManager.logEvent(
                    context,
                    "process_finished",
                    "package_name",
                    currentAppUpdateInstall!!.packageInfo?.packageName
                )
            }

            // Install Cancel case (legacy INSTALL_FAILED_ABORTED)
            -115 -> update(appUpdate) {
                // The APK is kept so the item can be queued again.
                it.status = AppUpdate.Status.READY_TO_INSTALL
                it.installErrorCode = null
            }

            // Install error cases
            else -> update(appUpdate) {
                it.status = AppUpdate.Status.INSTALL_ERROR
                it.installErrorCode = installOrUninstallCodeResult
                StoreFailures.installFailed(it, installOrUninstallCodeResult)
                AnalyticsManager.logEvent(
                    context,
                    "process_error_install",
                    "package_name",
                    currentAppUpdateInstall!!.packageInfo?.packageName
                )
            }
        }
    }
}
