/*
 * Starts StoreActivity against a store URL where no server listens, then checks the toolbar title
 * and the network error placeholder with its Retry button.
 */
package com.briledor.android.store

import android.view.View
import com.briledor.android.library.components.toolbar.BriledorToolbarView
import com.briledor.android.library.ui.views.LoadingErrorView
import com.briledor.android.store.listapp.ListAppViewModel
import com.briledor.android.store.stubs.StoreDevice
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreActivityTest {

    @Test
    fun startWithNoStoreServerShowsTitleAndNetworkErrorWithRetry() {
        // Binding port 0 picks a free port, and closing the socket at once leaves nothing
        // listening there, so requests to it fail.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("store.url", "http://localhost:$closedPort/json/")
        StoreDevice.bindUpdatesService()

        val activity = Robolectric.buildActivity(StoreActivity::class.java).setup().get()

        val errorView = activity.findViewById<LoadingErrorView>(R.id.placeholderListAppLoadingErrorView)
        // The error appears asynchronously, so the test polls for it before reading the other
        // views.
        StoreDevice.waitUntil { errorView.data?.mode == LoadingErrorView.Mode.ERROR }
        val toolbar = activity.findViewById<BriledorToolbarView>(R.id.topBarListAppBriledorToolbarView)
        assertEquals(activity.getString(R.string.store_app_name), toolbar.title)
        // Expecting the no-network id, not the no-updates one, shows that a connection failure is
        // told apart from an empty list.
        assertEquals(ListAppViewModel.NO_NETWORK_ERROR_ID, errorView.data?.id)
        assertEquals(View.VISIBLE, errorView.visibility)
        assertEquals(View.VISIBLE, errorView.loadingErrorButtonOnClickListener.visibility)
        assertEquals("Retry", errorView.loadingErrorButtonOnClickListener.text.toString())
    }
}
