// The start: runs the store in Robolectric, its host here, against the stand-in store server, and
// prints what the list screen shows. Run it with: mvn -q test -Dtest=StoreStart
package com.briledor.android.store.stubs

import com.briledor.android.library.ui.views.LoadingErrorView
import com.briledor.android.store.R
import com.briledor.android.store.StoreActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreStart {
    @Test
    fun start() {
        StoreServer().start().use {
            StoreDevice.bindUpdatesService()
            val activity = Robolectric.buildActivity(StoreActivity::class.java).setup().get()
            val placeholder = activity.findViewById<LoadingErrorView>(R.id.placeholderListAppLoadingErrorView)
            StoreDevice.waitUntil {
                StoreDevice.cards(activity).isNotEmpty() || placeholder.data?.mode == LoadingErrorView.Mode.ERROR
            }
            println(StoreDevice.title(activity))
            StoreDevice.cards(activity).forEach { println(it) }
            placeholder.data?.takeIf { it.mode == LoadingErrorView.Mode.ERROR }?.let { error ->
                println(activity.getString(error.title!!) + ": " + activity.getString(error.message!!))
            }
        }
    }
}
