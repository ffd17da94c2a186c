/*
 * Shows one AppUpdate as a card in a recycler list. update() fills in the icon, label, version
 * text, status text and a single action button from the model's status. It shows an uninstall link
 * only for finished, user-installed packages other than this app. Two click paths reach the
 * listener: the uninstall text view calls onAppItemUninstallClick, and the toolbar button comes
 * back through onToolbarItemClick and calls onAppItemClick. The toolbar item, and with it this
 * view as its listener, is set only inside update(), so the button does nothing until the card has
 * been bound once.
 */
package com.briledor.android.store.listapp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import com.briledor.android.library.R
import com.briledor.android.library.components.recycler_view.neww.ItemView2
import com.briledor.android.library.components.toolbar.ToolbarItemView
import com.briledor.android.library.utils.ApplicationsUtils2
import com.briledor.android.library.utils.extensions.getVersionCodeCompat
import com.briledor.android.library.utils.extensions.hide
import com.briledor.android.library.utils.extensions.newLayoutParams
import com.briledor.android.library.utils.extensions.show
import com.briledor.android.library.utils.extensions.string
import com.briledor.android.store.databinding.StoreViewAppItemBinding
import com.briledor.android.store.listapp.AppUpdate.Status.*
import com.briledor.android.store.R as StoreR

class AppItemView @JvmOverloads constructor(
    context: Context,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0
) : ItemView2<AppUpdate, AppItemView.Listener>(context, attrs, defStyleAttr), ToolbarItemView.Listener {
    /**
     * Both callbacks pass this card together with the model that is bound when the click happens.
     */
    interface Listener : ItemView2.Listener {
        fun onAppItemClick(appItemView: AppItemView, appUpdate: AppUpdate)
        fun onAppItemUninstallClick(appItemView: AppItemView, appUpdate: AppUpdate)
    }

    /**
     * Inflating with this as parent attaches the layout's children straight to this card.
     */
    private val binding = StoreViewAppItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = newLayoutParams()
        background = ContextCompat.getDrawable(context, R.drawable.bg_grid_card)
        // Applies the same default padding to all four sides. update() relies on paddingTop
        // keeping this value so it can restore the bottom padding from it.
        context.resources.getDimensionPixelSize(R.dimen.default_padding_x1).let {
            setPadding(it, it, it, it)
        }
        // The null check means a click before any model is bound is ignored.
        binding.uninstallAppItemTextView.setOnClickListener {
            model?.let {
                listener?.onAppItemUninstallClick(this@AppItemView, it)
            }
        }
    }


    override fun update(model: AppUpdate) {
        super.update(model)

        val status = model.status
        // Full bottom padding first, so a card used before for an uninstallable app gets it back.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingTop)
        // The uninstall link needs all three conditions: status FINISHED, a user-installed
        // package, and a package name different from the host app's. Only then is the bottom
        // padding halved, e.g. 16 px becomes 8 px.
        if (status == FINISHED) {
            // check if user installed app
            if (ApplicationsUtils2.isPackageUser(context, model.appApi.packageName)
                && model.appApi.packageName != context.packageName) {
                setPadding(paddingLeft, paddingTop, paddingRight, paddingTop / 2)
                binding.uninstallAppItemTextView.show()
            } else {
                binding.uninstallAppItemTextView.hide()
            }
        } else {
            binding.uninstallAppItemTextView.hide()
        }
        // Remote icon if any, otherwise the installed package's icon, else none
        val icon = model.appApi.icon
        if (!icon.isNullOrEmpty()) {
            with(binding.iconAppItemImageView) {
                // Coil loads the remote icon asynchronously into this image view.
                Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).data(icon).target(this).build())
            }
        } else if (null != context?.packageManager) {
            // If packageInfo or its applicationInfo is null, the image is cleared so the card does
            // not keep an icon from an earlier model.
            model.packageInfo?.applicationInfo?.let { app ->
                binding.iconAppItemImageView.setImageDrawable(app.loadIcon(context.packageManager))
            } ?: binding.iconAppItemImageView.setImageDrawable(null)
        }

        binding.labelAppItemTextView.text = model.label
        // The branches are checked in order. The first needs an update, a known installed
        // versionName and a status other than FINISHED. It then fills four arguments, installed
        // name and code followed by remote name and code, e.g. 1.2, 12, 1.3, 13. Otherwise only a
        // single version pair is shown.
        binding.versionAppItemTextView.text = when {
            model.isUpdate && null != model.packageInfo?.versionName && status != FINISHED -> {
                context.getString(
                    StoreR.string.store_app_update_update_app_version,
                    model.packageInfo?.versionName,
                    model.packageInfo?.getVersionCodeCompat(),
                    model.appApi.versionName,
                    model.appApi.versionCode,
                )
            }
            // For an up-to-date app, the installed name and code win when versionName is present.
            // The remote name and code are used only when no installed versionName exists.
            model.isUpToDate -> {
                // Use installed app version if presents
                model.packageInfo?.versionName?.let {
                    context.getString(
                        StoreR.string.store_app_update_new_app_version,
                        model.packageInfo?.versionName,
                        model.packageInfo?.getVersionCodeCompat(),
                    )
                } ?: run {
                    context.getString(
                        StoreR.string.store_app_update_new_app_version,
                        model.appApi.versionName,
                        model.appApi.versionCode,
                    )
                }
            }
            else -> {
                context.getString(
                    StoreR.string.store_app_update_new_app_version,
                    model.appApi.versionName,
                    model.appApi.versionCode,
                )
            }
        }

        binding.statusAppItemTextView.text = model.getStatusString(requireNotNull(context))
        // INVISIBLE rather than GONE keeps the row's space when there is no status text.
        binding.statusAppItemTextView.visibility = if (binding.statusAppItemTextView.text.isNullOrEmpty()) INVISIBLE else VISIBLE

        // The id is fixed at 1, and the click handler ignores the item. Any tap on this button
        // therefore ends up as onAppItemClick.
        binding.updateAppItemToolbarItemView.setItem(
            ToolbarItemView.Item(
                id = 1,
                title = requireNotNull(context).string(
                    when (status) {
                        // A null status gets the same cancel title as GENERIC_ERROR. This keeps
                        // the when exhaustive over the nullable status.
                        NEW_APP_AVAILABLE -> StoreR.string.store_app_update_item_action_install
                        NEW_UPDATE_AVAILABLE -> StoreR.string.store_app_update_item_action_update
                        DOWNLOAD_PENDING,
                        DOWNLOAD_IN_PROGRESS -> StoreR.string.store_app_update_item_action_cancel
                        DOWNLOAD_ERROR -> StoreR.string.store_app_update_item_download
                        READY_TO_INSTALL,
                        INSTALL_PENDING -> StoreR.string.store_app_update_item_action_install
                        INSTALL_IN_PROGRESS -> StoreR.string.store_app_update_item_action_cancel
                        INSTALL_ERROR -> StoreR.string.store_app_update_item_action_install
                        FINISHED -> StoreR.string.store_app_update_item_action_open
                        GENERIC_ERROR,
                        null -> StoreR.string.store_app_update_item_action_cancel
                    }
                ),
                imageRes =
                    when (status) {
                        // The install icon covers states where installing or retrying is possible.
                        // The cancel icon covers running or pending work and errors. FINISHED gets
                        // the open icon.
                        NEW_APP_AVAILABLE,
                        NEW_UPDATE_AVAILABLE,
                        DOWNLOAD_ERROR -> StoreR.drawable.store_ic_baseline_install_dark_24
                        DOWNLOAD_PENDING,
                        DOWNLOAD_IN_PROGRESS -> StoreR.drawable.store_ic_baseline_cancel_dark_24
                        READY_TO_INSTALL,
                        INSTALL_PENDING,
                        INSTALL_ERROR -> StoreR.drawable.store_ic_baseline_install_dark_24
                        INSTALL_IN_PROGRESS -> StoreR.drawable.store_ic_baseline_cancel_dark_24
                        FINISHED -> StoreR.drawable.store_ic_baseline_open_dark_24
                        GENERIC_ERROR,
                        null -> StoreR.drawable.store_ic_baseline_cancel_dark_24
                    },
                tintResId =
                    when (status) {
                        // The secondary colour marks the six states that wait for the user to
                        // install, update or retry. Every other state, including null, uses the
                        // primary colour.
                        NEW_APP_AVAILABLE,
                        NEW_UPDATE_AVAILABLE,
                        DOWNLOAD_ERROR,
                        READY_TO_INSTALL,
                        INSTALL_PENDING,
                        INSTALL_ERROR -> R.color.secondaryColor
                        DOWNLOAD_PENDING,
                        DOWNLOAD_IN_PROGRESS,
                        INSTALL_IN_PROGRESS,
                        FINISHED,
                        GENERIC_ERROR,
                        null -> R.color.primaryColor
                    },
                backgroundTintResId =
                    when (status) {
                        // The grouping here is written differently, but for every status it gives
                        // the same colour as tintResId. The two error rows are both secondary,
                        // matching the tint list.
                        NEW_APP_AVAILABLE,
                        NEW_UPDATE_AVAILABLE,
                        READY_TO_INSTALL,
                        INSTALL_PENDING -> R.color.secondaryColor
                        DOWNLOAD_PENDING,
                        DOWNLOAD_IN_PROGRESS,
                        INSTALL_IN_PROGRESS,
                        FINISHED,
                        GENERIC_ERROR,
                        null -> R.color.primaryColor
                        DOWNLOAD_ERROR -> R.color.secondaryColor
                        INSTALL_ERROR -> R.color.secondaryColor
                    },
                listener = this,
                maxLines = 2,
                hasElevation = true,
            )
        )
    }

    /**
     * The item argument is not inspected, since the card carries a single toolbar item.
     */
    override fun onToolbarItemClick(toolbarItemView: ToolbarItemView, item: ToolbarItemView.Item) {
        listener?.onAppItemClick(this@AppItemView, model!!)
    }
}
