// Stand-in for the maker's library (not available here): written from the store's calls.
package com.briledor.android.library.components.recycler_view.neww

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The base of list item views: holds the bound model and the listener. */
open class ItemView2<M, L>(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Marker interface of item listeners. */
    interface Listener

    var model: M? = null
        private set

    var listener: L? = null

    open fun update(model: M) {
        this.model = model
    }
}
