package com.briledor.android.store.devmode

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import com.briledor.android.library.utils.extensions.isPhone
import com.briledor.android.store.StoreTypeRepository
import com.briledor.android.store.theme.StoreAppTheme

/**
 * Developer settings screen.
 */
class DeveloperActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Handle back press with the OnBackPressedDispatcher
        onBackPressedDispatcher.addCallback(this) {
            // Back closes only this screen.
            finish()
        }

        // Lock device orientation in phone
        if (isPhone()) {
            // Only phones are locked to portrait. Other devices keep rotating.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setContent {
            StoreAppTheme {
                Surface(
                    color = MaterialTheme.colorScheme.background
                ) {
                    // Here `this` is the activity, because the content lambda has no receiver.
                    SettingsScreen(StoreTypeRepository(this))
                }
            }
        }
    }
}
