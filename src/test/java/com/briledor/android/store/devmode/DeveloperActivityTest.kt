/*
 * Checks the developer screen reached from the store's toolbar. The item tagged 879 exists only
 * when the system's developer options are on. Picking a store type there saves it, shows a toast,
 * closes the screen and reloads the list with that type's apps. The Compose screen is read through
 * its semantics tree, which is found by walking the view hierarchy down to the ViewRootForTest.
 */
package com.briledor.android.store.devmode

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.preference.PreferenceManager
import com.briledor.android.library.components.toolbar.BriledorToolbarView
import com.briledor.android.library.components.toolbar.ToolbarItemView
import com.briledor.android.store.R
import com.briledor.android.store.StoreActivity
import com.briledor.android.store.StoreApplication
import com.briledor.android.store.StoreType
import com.briledor.android.store.data.getStoreType
import com.briledor.android.store.stubs.StoreDevice
import com.briledor.android.store.stubs.StoreDevice.cards
import com.briledor.android.store.stubs.StoreDevice.waitUntil
import com.briledor.android.store.stubs.StoreServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DeveloperActivityTest {
    /**
     * The application is read again on each access instead of being held in a field.
     */
    private val application get() = RuntimeEnvironment.getApplication()
    private val server = StoreServer().start()

    @After
    fun tearDown() = server.close()

    private fun startStore(): StoreActivity {
        StoreDevice.bindUpdatesService()
        val activity = Robolectric.buildActivity(StoreActivity::class.java).setup().get()
        // Returns only once the list shows cards.
        waitUntil { cards(activity).isNotEmpty() }
        StoreDevice.settle()
        return activity
    }

    private fun developerItem(activity: StoreActivity) =
        activity.findViewById<BriledorToolbarView>(R.id.topBarListAppBriledorToolbarView).findViewWithTag<ToolbarItemView>(879)

    /**
     * Searches depth-first: a view that is a ViewRootForTest is returned as is, otherwise the
     * first match among its children, and a leaf gives null.
     */
    private fun composeRoot(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) }
        }

    /**
     * Collects the node's own texts, then those of all its descendants in tree order.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    /**
     * Children are searched first, so the deepest clickable node whose subtree holds the text wins
     * over a clickable ancestor.
     */
    private fun SemanticsNode.clickableWithText(text: String): SemanticsNode? =
        children.firstNotNullOfOrNull { it.clickableWithText(text) }
            ?: takeIf { SemanticsActions.OnClick in config && text in texts() }

    @Test
    fun devItemIsHiddenWhenDeveloperOptionsAreOff() {
        assertNull(developerItem(startStore()))
    }

    @Test
    fun pickingATypeSavesItClosesAndReloadsTheListFromItsFile() {
        // Turns on developer options, then reruns the application's onCreate so the store sees the
        // change before it starts.
        Settings.Global.putInt(application.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
        (application as StoreApplication).onCreate()
        val store = startStore()
        assertEquals("Store", StoreDevice.title(store))

        developerItem(store).performClick()
        // Starts DeveloperActivity from the intent the toolbar item launched.
        val developer = Robolectric.buildActivity(DeveloperActivity::class.java, shadowOf(store).nextStartedActivity).setup().get()
        // Lets the main looper run so the Compose content exists before its semantics are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val root = composeRoot(developer.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        assertTrue(root.texts().containsAll(listOf("Production", "ExclusiveMobile", "Debug", "DebugBriledor")))
        // Invokes the item's click action directly from its semantics.
        root.clickableWithText("DebugBriledor")!!.config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals(StoreType.DebugBriledor, PreferenceManager.getDefaultSharedPreferences(application).getStoreType())
        assertEquals("Store: DebugBriledor", ShadowToast.getTextOfLatestToast())
        assertTrue(developer.isFinishing)
        // The list reloads with only the DebugBriledor type's app, and the title then names that
        // type.
        waitUntil { cards(store).map { it.label } == listOf("Debug tools") }
        assertEquals("Store (DebugBriledor)", StoreDevice.title(store))
    }
}
