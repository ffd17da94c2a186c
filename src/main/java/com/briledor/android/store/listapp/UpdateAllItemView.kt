/*
 * Draws a single list row with a clickable "update all" label and reports clicks through its
 * Listener. update shows the label with standard padding when updates are available. Otherwise it
 * hides the label and removes the padding, so the row takes almost no space.
 */
package com.briledor.android.store.listapp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.briledor.android.library.components.recycler_view.ItemModel
import com.briledor.android.library.components.recycler_view.neww.ItemView2
import com.briledor.android.library.utils.extensions.newLayoutParams
import com.briledor.android.store.R
import com.briledor.android.store.databinding.StoreViewUpdateAllItemBinding

class UpdateAllItemView : ItemView2<UpdateAllItemView.UpdateAllItem, UpdateAllItemView.Listener> {

    class UpdateAllItem(
        val updatesAvailable: Boolean,
    ) : ItemModel {

        /**
         * Fixed starting id, because only one such row is expected in the list; setAdapterItemId
         * can replace it.
         */
        private var adapterItemId: Long = 92586

        override fun getAdapterItemId(): Long = adapterItemId
        override fun setAdapterItemId(adapterItemId: Long) {
            this.adapterItemId = adapterItemId
        }

        /*
         *   CONTENT IS THE SAME WHEN THE UPDATES-AVAILABLE FLAG MATCHES
         */
        override fun isContentSame(item: ItemModel): Boolean {
            // Only the flag matters, so the adapter rebinds the row only when availability flips.
            return item is UpdateAllItem && item.updatesAvailable == updatesAvailable
        }
    }

    interface Listener : ItemView2.Listener {
        fun onUpdateAllItemClick(updateAllItemView: UpdateAllItemView)
    }

    /**
     * Property initializers run before the secondary constructor body, so the binding already
     * exists when that body attaches the click listener.
     */
    private val binding = StoreViewUpdateAllItemBinding.inflate(LayoutInflater.from(context), this)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        layoutParams = newLayoutParams()

        val padding = context.resources.getDimensionPixelSize(R.dimen.space_m_20)
        setPadding(padding, padding, padding, padding)

        // With no listener set, a click does nothing.
        binding.labelUpdateAllItemTextView.setOnClickListener { listener?.onUpdateAllItemClick(this) }
    }

    /**
     * The padding here overrides the one set in the constructor each time a model is bound.
     */
    override fun update(model: UpdateAllItem) {
        super.update(model)

        // padding to either none or standard, depending on model.
        val padding = when (model.updatesAvailable) {
            true -> context.resources.getDimensionPixelSize(R.dimen.space_m_20)
            else -> 0
        }

        setPadding(padding, padding, padding, padding)

        binding.labelUpdateAllItemTextView.visibility = if (!model.updatesAvailable) View.GONE else View.VISIBLE
    }
}
