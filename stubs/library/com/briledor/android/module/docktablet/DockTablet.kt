// Stand-in for the maker's tablet dock module (not available here): written from the store's calls.
package com.briledor.android.module.docktablet

import android.app.Application
import androidx.appcompat.app.AppCompatActivity

/** The base activity of the maker's tablet apps. */
open class DockTabletBaseActivity : AppCompatActivity()

/** The build flavours of the maker's apps. */
enum class Flavor {
    BRILEDOR;

    companion object {
        fun fromBuildConfig(name: String): Flavor = valueOf(name.uppercase())
    }
}

/** Records the application and flavour that the dock works for. */
object DockManager {
    var application: Application? = null
        private set
    var flavor: Flavor? = null
        private set

    fun initialize(application: Application, flavor: Flavor) {
        this.application = application
        this.flavor = flavor
    }
}
