/*
 * Checks how StoreTypeRepository picks a StoreType from the device's manufacturer and model, faked
 * through ShadowBuild. It also checks that a type saved in preferences overrides that choice only
 * in developer mode.
 */
package com.briledor.android.store

import androidx.preference.PreferenceManager
import com.briledor.android.store.data.putStoreType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class StoreTypeRepositoryTest {
    private val application = RuntimeEnvironment.getApplication()

    /**
     * A new repository is built after each Build change, so every call sees the faked device.
     */
    private fun storeTypeOf(manufacturer: String, model: String): StoreType {
        ShadowBuild.setManufacturer(manufacturer)
        ShadowBuild.setModel(model)
        return StoreTypeRepository(application).storeType
    }

    @Test
    fun deviceDecidesTheTypeInModelOrder() {
        assertEquals(StoreType.Numero2, storeTypeOf("Briledor", "Numero2"))
        assertEquals(StoreType.Numero2Mini, storeTypeOf("Briledor", "Numero2Mini"))
        assertEquals(StoreType.Celia, storeTypeOf("Briledor", "Celia"))
        assertEquals(StoreType.PixstarTouch, storeTypeOf("Other", "PixStarTouch"))
        // A Briledor device with an unlisted model gets Numero2Mini, while another manufacturer's
        // Numero2 gets ExclusiveMobile, so the model alone does not decide.
        assertEquals(StoreType.Numero2Mini, storeTypeOf("Briledor", "Tab"))
        assertEquals(StoreType.ExclusiveMobile, storeTypeOf("Other", "Numero2"))
    }

    @Test
    fun savedTypeAppliesOnlyInDeveloperMode() {
        PreferenceManager.getDefaultSharedPreferences(application).putStoreType(StoreType.DebugOld)

        // Developer mode is still off here, so the saved DebugOld is ignored.
        assertEquals(StoreType.ExclusiveMobile, StoreTypeRepository(application).storeType)
        StoreApplication.isDeveloperMode = true
        assertEquals(StoreType.DebugOld, StoreTypeRepository(application).storeType)
    }
}
