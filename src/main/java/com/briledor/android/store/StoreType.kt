/*
 * Lists the store variants, each carrying a JSON file name.
 */
package com.briledor.android.store

enum class StoreType(val fileName: String) {
    Numero2("Numero2.json"),
    Numero2Mini("Numero2Mini.json"),
    Celia("Celia.json"),
    PixstarTouch("PixstarTouch.json"),
    Orange("Orange.json"),
    DebugBriledor("DebugBriledor.json"),
    DebugOrange("DebugOrange.json"),
    DebugOld("DebugOld.json"),
    ExclusiveMobile("ExclusiveMobile.json"),
    ;

    /**
     * This is true only for the three constants whose names begin with Debug, so renaming a
     * constant changes its result.
     */
    val isDebug: Boolean get() {
        return name.startsWith("Debug")
    }

    val isProd: Boolean get() {
        return !isDebug
    }
}
