/*
 * Calls CheckUpdatesService through its AIDL interface, as another app would, against StoreServer.
 * checkUpdates is true when every listed APK is served intact and false when one is damaged or
 * missing, the server is down, or nothing needs updating. checkUpdatesList names each update as
 * "package:version", or is null when the server cannot be reached. The email package is installed
 * at version 10 before each test, so its version 12 counts as an update.
 */
package com.briledor.android.store.checkupdates

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.briledor.android.store.services.ICheckUpdatesAidlInterface
import com.briledor.android.store.stubs.StoreServer
import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CheckUpdatesServiceTest {
    private val application = RuntimeEnvironment.getApplication()
    private var server: StoreServer? = null

    @Before
    fun setUp() {
        // Deletes earlier downloads from the cache, so each test fetches its APKs anew.
        application.externalCacheDir?.listFiles()?.forEach { it.delete() }
        shadowOf(application.packageManager).installPackage(PackageInfo().also {
            it.packageName = "com.briledor.android.email"
            it.longVersionCode = 10
            it.applicationInfo = ApplicationInfo()
        })
    }

    @After
    fun tearDown() {
        server?.close()
    }

    /** A store folder with the stand-in's APKs and the given JSON as ExclusiveMobile.json. */
    private fun storeWith(edit: (String) -> String) {
        // Copies the store folder into a temporary one, so edits to its JSON leave the shared
        // files untouched.
        val root = Files.createTempDirectory("store").toFile()
        File("stubs/store").copyRecursively(root)
        val json = File(root, "json/ExclusiveMobile.json")
        json.writeText(edit(json.readText()))
        server = StoreServer(root).start()
    }

    /** Binds the service as another app does. */
    private fun bind(): ICheckUpdatesAidlInterface {
        val service = Robolectric.buildService(CheckUpdatesService::class.java).create().get()
        // The binder from onBind is wrapped by asInterface, the same way a client would wrap it.
        return ICheckUpdatesAidlInterface.Stub.asInterface(service.onBind(Intent()))
    }

    @Test
    fun goodApksAreReadyAndListed() {
        server = StoreServer().start()

        assertTrue(bind().checkUpdates())
        assertArrayEquals(arrayOf("com.briledor.android.email:12", "com.briledor.android.gallery:20"), bind().checkUpdatesList())
    }

    @Test
    fun damagedApkIsNotReady() {
        // Changing one character of the listed checksum makes the served APK fail its check.
        storeWith { it.replace("e6f3e293b5e7885872f9b8c02631ba6e", "e67f2eb31f0870cddbd4062a7a63e38e") }

        assertFalse(bind().checkUpdates())
    }

    @Test
    fun missingApkIsNotReadyButStillListed() {
        // Pointing the email entry at a missing file still leaves both updates listed.
        storeWith { it.replace("apk/email-12.apk", "apk/none.apk") }

        assertFalse(bind().checkUpdates())
        assertEquals(2, bind().checkUpdatesList()!!.size)
    }

    @Test
    fun unreachableServerIsNotReadyAndListsNull() {
        // Nothing listens on this freed port, so the list request fails.
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("store.url", "http://localhost:$port/json/")

        assertFalse(bind().checkUpdates())
        assertNull(bind().checkUpdatesList())
    }

    @Test
    fun nothingToUpdateIsNotReadyAndListsEmpty() {
        // With autoInstall off, no app counts as an update, and the list is empty rather than
        // null.
        storeWith { it.replace("\"autoInstall\": true", "\"autoInstall\": false") }

        assertFalse(bind().checkUpdates())
        assertEquals(0, bind().checkUpdatesList()!!.size)
    }
}
