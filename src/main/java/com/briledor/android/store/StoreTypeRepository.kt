/*
 * Resolves which StoreType applies and publishes it through a StateFlow. In developer mode a
 * stored preference may choose the type, and otherwise device model checks do. A listener
 * registered in init emits the recomputed type again whenever the store type key changes. Call
 * close to unregister it.
 */
package com.briledor.android.store

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.briledor.android.library.utils.DeviceUtils
import com.briledor.android.library.utils.launch
import com.briledor.android.store.data.getStoreType
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class StoreTypeRepository(private val context: Context) {

    /**
     * The initial value is computed during construction through the storeType getter. This works
     * despite the getter appearing later, because it has no backing field and only needs context.
     */
    val storeTypeFlow: MutableStateFlow<StoreType> = MutableStateFlow(storeType)

    var listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        when (key) {
            "STORE_TYPE_NAME_KEY" -> {
                // The emit call suspends, so it runs in a coroutine rather than directly in the
                // listener callback.
                launch {
                    Timber.d("listener: STORE_TYPE_KEY changed ${sharedPreferences.getStoreType()}")
                    // This emits the recomputed storeType, not the raw preference. With developer
                    // mode off, the device type is sent again, and StateFlow drops a value equal
                    // to the current one.
                    storeTypeFlow.emit(storeType)
                }
            }
        }
    }

    init {
        PreferenceManager.getDefaultSharedPreferences(context)
            .registerOnSharedPreferenceChangeListener(listener)
    }

    val storeType: StoreType get() {
        if (StoreApplication.isDeveloperMode) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            // If getStoreType yields null, the code falls through to device detection.
            sharedPreferences.getStoreType()?.let {
                Timber.d("storeType $it")
                return it
            }
        }

        // Order matters: specific models are checked before the non-Briledor test. Any other
        // Briledor device falls back to Numero2Mini.
        return when {
            DeviceUtils.isBriledorNumero2() -> StoreType.Numero2
            DeviceUtils.isBriledorNumero2Mini() -> StoreType.Numero2Mini
            DeviceUtils.isBriledorCelia() -> StoreType.Celia
            DeviceUtils.isPixStarTouch() -> StoreType.PixstarTouch
            !DeviceUtils.isBriledor() -> StoreType.ExclusiveMobile
            else -> StoreType.Numero2Mini
        }
    }

    /**
     * Pairs with the registration in init. It must use the same listener instance for the
     * unregister call to match.
     */
    fun close() {
        PreferenceManager.getDefaultSharedPreferences(context)
            .unregisterOnSharedPreferenceChangeListener(listener)
    }
}
