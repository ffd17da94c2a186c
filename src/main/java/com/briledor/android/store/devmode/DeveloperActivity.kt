/*
 * Shows a developer screen for choosing the StoreType from radio lists, one section for production
 * types and one for debug types. DeveloperActivity sets up back handling and a portrait lock on
 * phones, then hosts SettingsScreen inside the app theme. SettingsScreen starts from the
 * repository's current type. A tap saves the type to the default SharedPreferences through
 * putStoreType, shows a toast and finishes the activity. StoreTypeRadioItem draws one row, and the
 * whole row is the selectable target.
 */
package com.briledor.android.store.devmode

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.preference.PreferenceManager
import com.briledor.android.library.utils.extensions.isPhone
import com.briledor.android.store.StoreType
import com.briledor.android.store.StoreTypeRepository
import com.briledor.android.store.data.putStoreType
import com.briledor.android.store.theme.StoreAppTheme

/**
 * Developer settings screen.
 */
class DeveloperActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Handle back press with the OnBackPressedDispatcher
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }

        // Lock device orientation in phone
        if (isPhone()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setContent {
            StoreAppTheme {
                Surface(
                    color = MaterialTheme.colorScheme.background
                ) {
                    // The repository is created from this activity here, and SettingsScreen reads
                    // its storeType only when it is first composed.
                    SettingsScreen(StoreTypeRepository(this))
                }
            }
        }
    }
}

@Composable
fun SettingsScreen(storeTypeRepository: StoreTypeRepository) {
    val context = LocalContext.current
    // Writes go to the default preferences of this context, not through the repository.
    val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    // remember keeps the first value across recompositions, so later changes come only from
    // onStoreSelected.
    var selectedStoreType by remember { mutableStateOf(storeTypeRepository.storeType) }

    // Keyed on preferences and context, so this lambda, and the per-row click lambdas keyed on it,
    // are rebuilt only when these change.
    val onStoreSelected = remember(preferences, context) {
        { type: StoreType ->
            selectedStoreType = type
            preferences.putStoreType(type)
            // After the toast, the hosting activity is finished if the context is an Activity;
            // otherwise the screen stays open with the new selection shown.
            Toast.makeText(context, "Store: ${type.name}", Toast.LENGTH_SHORT).show()
            (context as? Activity)?.finish()
        }
    }
    // Each section filters the entries on its own flag, so a type with both flags would appear
    // twice and a type with neither would not appear at all.
    val prodTypes = StoreType.entries.filter { it.isProd }
    val debugTypes = StoreType.entries.filter { it.isDebug }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
    ) {
        Text(
            text = "Choix du store",
            modifier = Modifier.padding(bottom = 16.dp),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
        )

        SectionHeader("Production")
        // selectableGroup marks the column as one radio group for accessibility.
        Column(modifier = Modifier.selectableGroup()) {
            // Each row's click lambda is remembered per type ordinal, so it keeps its identity
            // across recompositions.
            prodTypes.forEach { type ->
                StoreTypeRadioItem(
                    type = type,
                    selected = selectedStoreType == type,
                    onClick = remember(onStoreSelected, type.ordinal) { { onStoreSelected(type) } },
                )
            }
        }

        Spacer(Modifier.height(16.dp))

        SectionHeader("Debug")
        Column(modifier = Modifier.selectableGroup()) {
            debugTypes.forEach { type ->
                StoreTypeRadioItem(
                    type = type,
                    selected = selectedStoreType == type,
                    onClick = remember(onStoreSelected, type.ordinal) { { onStoreSelected(type) } },
                )
            }
        }
    }
}

@Composable
private fun SectionHeader(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(vertical = 8.dp),
        color = MaterialTheme.colorScheme.primary,
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

@Composable
private fun StoreTypeRadioItem(
    type: StoreType,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(
                selected = selected,
                role = Role.RadioButton,
                onClick = onClick,
            )
            .padding(horizontal = 8.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onClick is null, so the button itself takes no clicks; the Row's selectable modifier
        // handles taps and announces the radio role, giving one touch target per row.
        RadioButton(
            selected = selected,
            onClick = null,
        )
        Column(modifier = Modifier.padding(start = 12.dp)) {
            Text(text = type.name, fontSize = 16.sp)
            // The second line shows the type's fileName below its name in a muted color.
            Text(
                text = type.fileName,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp,
            )
        }
    }
}
