// Stand-in for the maker's library (not available here): written from the store's calls.
package com.briledor.android.library.components.toolbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/** A button of an icon above a title, drawn from its Item. */
class ToolbarItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onToolbarItemClick(toolbarItemView: ToolbarItemView, item: Item)
    }

    class Item(
        val id: Int = 0,
        val title: String? = null,
        @StringRes val titleRes: Int? = null,
        @DrawableRes val imageRes: Int? = null,
        @ColorRes val tintResId: Int? = null,
        @ColorRes val backgroundTintResId: Int? = null,
        val listener: Listener? = null,
        val maxLines: Int = 1,
        val hasElevation: Boolean = false,
    )

    private val imageView = ImageView(context)
    private val titleView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        isClickable = true
        val size = (40 * resources.displayMetrics.density).toInt()
        addView(imageView, LayoutParams(size, size))
        titleView.gravity = Gravity.CENTER
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setItem(item: Item) {
        titleView.text = item.title ?: item.titleRes?.let { context.getString(it) }
        titleView.maxLines = item.maxLines
        item.imageRes?.let { imageView.setImageResource(it) }
        item.tintResId?.let { titleView.setTextColor(ContextCompat.getColor(context, it)) }
        imageView.background = item.backgroundTintResId?.let {
            GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                color = ColorStateList.valueOf(ContextCompat.getColor(context, it))
            }
        }
        elevation = if (item.hasElevation) 4 * resources.displayMetrics.density else 0f
        setOnClickListener { item.listener?.onToolbarItemClick(this, item) }
    }
}
