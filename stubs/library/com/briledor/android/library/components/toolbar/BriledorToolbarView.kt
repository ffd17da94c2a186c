// Stand-in for the maker's library (not available here): written from the store's calls.
package com.briledor.android.library.components.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes

/** A title between a start row and an end row of toolbar items. */
class BriledorToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val startItems = LinearLayout(context)
    private val titleView = TextView(context)
    private val endItems = LinearLayout(context)

    var title: String
        get() = titleView.text.toString()
        set(value) {
            titleView.text = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(startItems)
        titleView.textSize = 22f
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(endItems)
    }

    fun setTitle(@StringRes titleRes: Int) {
        titleView.setText(titleRes)
    }

    fun addStartToolbarItem(item: ToolbarItemView.Item) = addItem(startItems, item)

    fun addEndToolbarItem(item: ToolbarItemView.Item) = addItem(endItems, item)

    fun removeStartToolbarItem(id: Int) = removeItem(startItems, id)

    fun removeEndToolbarItem(id: Int) = removeItem(endItems, id)

    private fun addItem(row: LinearLayout, item: ToolbarItemView.Item) {
        row.addView(ToolbarItemView(context).apply {
            tag = item.id
            setItem(item)
        })
    }

    private fun removeItem(row: LinearLayout, id: Int) {
        row.findViewWithTag<ToolbarItemView>(id)?.let { row.removeView(it) }
    }
}
