/*
 * Shows a list of app updates and passes user actions on it to a ListAppViewModel. onCreate
 * creates the view model and subscribes to its update list and UI events. onViewCreated binds the
 * layout and sets up the grid, pull-to-refresh, retry button, toolbar title and toolbar items.
 * onResume reads the hosting activity's intent for an auto-update or install request. Taps on app
 * rows, toolbar items and the update-all row call the view model. The binding exists only between
 * onViewCreated and onDestroyView, while the observers and the view model live as long as the
 * fragment.
 */
package com.briledor.android.store.listapp

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.briledor.android.library.components.fragments.BriledorFragment
import com.briledor.android.library.components.grid.BasicGridItemDecoration
import com.briledor.android.library.components.grid.BasicStaggeredGridLayoutManager
import com.briledor.android.library.components.recycler_view.neww.BaseAdapter2
import com.briledor.android.library.components.recycler_view.neww.DummyItem
import com.briledor.android.library.components.recycler_view.neww.DummyItemView
import com.briledor.android.library.components.toolbar.ToolbarItemView
import com.briledor.android.library.components.toolbar.ToolbarItemView.Item
import com.briledor.android.library.ui.dialog.BasicDialog2
import com.briledor.android.library.ui.views.LoadingErrorView
import com.briledor.android.library.utils.analytics.AnalyticsManager
import com.briledor.android.library.utils.extensions.isPhone
import com.briledor.android.library.utils.extensions.isTablet
import com.briledor.android.store.R
import com.briledor.android.store.StoreApplication
import com.briledor.android.store.StoreTypeRepository
import com.briledor.android.store.databinding.StoreFragmentListAppBinding
import com.briledor.android.store.devmode.DeveloperActivity
import com.briledor.android.store.listapp.UpdateAllItemView.UpdateAllItem
import kotlinx.coroutines.launch

class ListAppFragment : BriledorFragment(), AppItemView.Listener, ToolbarItemView.Listener,
    UpdateAllItemView.Listener {

    /**
     * Each toolbar item gets its own id so onToolbarItemClick can route a tap by id, and so the
     * update-all item can be removed and added again under the same id.
     */
    companion object {
        private const val TOOLBAR_ITEM_DEVELOPER_ID = 879
        private const val TOOLBAR_ITEM_HOME_ID = 876
        private const val TOOLBAR_ITEM_REFRESH_ID = 877
        private const val TOOLBAR_ITEM_UPDATE_ALL_ID = 878
    }

    private var _binding: StoreFragmentListAppBinding? = null

    private lateinit var viewModel: ListAppViewModel

    private lateinit var storeTypeRepository: StoreTypeRepository

    /**
     * The adapter has three row types: app rows, one update-all row and dummy rows. Only the first
     * two types get this fragment as their click listener.
     */
    private val updatesAdapter =
        BaseAdapter2<AppUpdate, AppItemView.Listener, AppItemView, UpdateAllItemView.UpdateAllItem, UpdateAllItemView.Listener, UpdateAllItemView, DummyItem, DummyItemView.Listener, DummyItemView>(
            model0Type = AppItemView::class.java,
            model1_Type = UpdateAllItemView::class.java,
            model2_Type = DummyItemView::class.java,
            listener0_ = this,
            listener1_ = this
        )

    /**
     * The launcher is registered when the fragment is constructed, as the activity result API
     * requires. The result content is ignored, and the view model is just told that the uninstall
     * flow has returned.
     */
    private val uninstallPackageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.handleUninstallResult()
        }

    /**
     * Throws if read before onViewCreated or after onDestroyView, when _binding is null.
     */
    private val binding: StoreFragmentListAppBinding
        get() = _binding!!

    override fun getConfig(): Config = Config(R.layout.store_fragment_list_app)

    override fun onResume() {
        super.onResume()

        // This runs on every resume, but each request is handled once because the intent is
        // cleared after it is used.
        handleLaunchIntent()
    }

    private fun handleLaunchIntent() {
        val intent = activity?.intent
        if (intent == null) {
            return
        }

        val installPackage = intent.getStringExtra("installPackage")
        val autoUpdates = intent.getBooleanExtra("autoUpdates", false)
        // autoUpdates wins over installPackage. If the intent has both, only update-all runs and
        // the package name is ignored.
        when {
            autoUpdates -> {
                // Clearing the activity intent stops the next onResume from repeating the same
                // request.
                activity?.intent = null
                viewModel.reloadThen {
                    viewModel.handleUpdateAll()
                }
            }
            !installPackage.isNullOrEmpty() -> {
                activity?.intent = null
                viewModel.reloadThen {
                    viewModel.updatePackage(installPackage)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ListAppViewModel(
            requireActivity().application
        )
        // Lets the view model follow the fragment lifecycle. It is removed again in onDestroy.
        lifecycle.addObserver(viewModel)

        // Every emission hides the loading/error placeholder and shows the list, so the first
        // update list ends the initial loading state set in onViewCreated.
        viewModel.updates.observe(this) { updates ->
            binding.placeholderListAppLoadingErrorView.visibility = View.GONE
            binding.updatesListAppSwipeRefreshLayout.visibility = View.VISIBLE

            // True when at least one auto-install app is in one of these six states. For example,
            // one auto-install app with DOWNLOAD_ERROR gives true. Apps that are not auto-install
            // never count.
            val hasAutoInstallToProcess = updates.any {
                it.isAutoInstall && (it.status == AppUpdate.Status.NEW_APP_AVAILABLE ||
                        it.status == AppUpdate.Status.NEW_UPDATE_AVAILABLE ||
                        it.status == AppUpdate.Status.DOWNLOAD_ERROR ||
                        it.status == AppUpdate.Status.READY_TO_INSTALL ||
                        it.status == AppUpdate.Status.INSTALL_PENDING ||
                        it.status == AppUpdate.Status.INSTALL_ERROR)
            }

            // The update-all row is marked available only on phones. Tablets use a toolbar item
            // instead.
            updatesAdapter.update(updates, UpdateAllItem(updatesAvailable = isPhone() && hasAutoInstallToProcess))
        }
        // Finish is received but triggers nothing here.
        viewModel.uiEvent.observe(this) { uiEvent ->
            when (uiEvent) {
                is ListAppViewModel.UiEvent.ShowLoading -> {
                    binding.placeholderListAppLoadingErrorView.showLoading(uiEvent.data)
                    binding.placeholderListAppLoadingErrorView.visibility = View.VISIBLE
                    binding.updatesListAppSwipeRefreshLayout.visibility = View.GONE
                }
                is ListAppViewModel.UiEvent.ShowError -> {
                    binding.placeholderListAppLoadingErrorView.showError(uiEvent.data)
                    binding.placeholderListAppLoadingErrorView.visibility = View.VISIBLE
                    binding.updatesListAppSwipeRefreshLayout.visibility = View.GONE
                }
                is ListAppViewModel.UiEvent.ShowDialogError -> {
                    BasicDialog2.show(
                        requireContext(),
                        uiEvent.title,
                        message = uiEvent.message,
                        positiveButtonTextRes = com.briledor.android.library.R.string.common_ok,
                    )
                }
                is ListAppViewModel.UiEvent.Finish -> {
                }
                is ListAppViewModel.UiEvent.UpdateAppUpdate -> {
                    // Redraws only the row for that update instead of rebinding the whole list.
                    updatesAdapter.notifyItemChanged(uiEvent.appUpdate)
                }
                is ListAppViewModel.UiEvent.LaunchInstall -> {
                    startActivity(uiEvent.intent)
                }
                is ListAppViewModel.UiEvent.LaunchUninstall -> {
                    // Goes through the launcher so that handleUninstallResult runs when the
                    // uninstall screen returns.
                    uninstallPackageLauncher.launch(uiEvent.intent)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // containerView must already hold the inflated layout as its first child here, or this
        // line throws.
        _binding = StoreFragmentListAppBinding.bind(containerView!!.getChildAt(0))
        // The view starts in the loading state until the first updates emission swaps in the list.
        binding.placeholderListAppLoadingErrorView.visibility = View.VISIBLE
        binding.updatesListAppSwipeRefreshLayout.visibility = View.GONE
        binding.placeholderListAppLoadingErrorView.showLoading(LoadingErrorView.Data(LoadingErrorView.Mode.LOADING, title = R.string.store_app_update_list_fetch_apps_loading_title, message = R.string.store_app_update_list_fetch_apps_loading_message))
        binding.updatesListAppRecyclerView.apply {
            layoutManager = BasicStaggeredGridLayoutManager(context)
            addItemDecoration(BasicGridItemDecoration())
            adapter = updatesAdapter
            // With no item animator, notifyItemChanged redraws a row without a change animation.
            itemAnimator = null
        }
        binding.updatesListAppSwipeRefreshLayout.setOnRefreshListener {
            // The swipe spinner is turned off right away, before the reload starts.
            binding.updatesListAppSwipeRefreshLayout.isRefreshing = false
            refreshList()
        }
        binding.placeholderListAppLoadingErrorView.loadingErrorButtonOnClickListener.setOnClickListener {
            // The retry button only forwards to handleError when the shown error carries an id.
            binding.placeholderListAppLoadingErrorView.data?.id?.let {
                viewModel.handleError(it)
            }
        }
        // A view created again replaces the repository, so the previous one is closed first.
        if (::storeTypeRepository.isInitialized) storeTypeRepository.close()
        storeTypeRepository = StoreTypeRepository(requireContext())
        // Sets the title at once. The flow below then keeps it in step with later store type
        // changes. For a debug type the name is appended, so app name Store with type beta gives
        // "Store (beta)".
        storeTypeRepository.storeType.let { storeType ->
            if (storeType.isDebug) {
                binding.topBarListAppBriledorToolbarView.title = "${getString(R.string.store_app_name)} (${storeType.name})"
            } else {
                binding.topBarListAppBriledorToolbarView.setTitle(R.string.store_app_name)
            }
        }
        // Collection is tied to the view lifecycle, so it stops in onDestroyView before the
        // binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            storeTypeRepository.storeTypeFlow.collect { storeType ->
                if (storeType.isDebug) {
                    binding.topBarListAppBriledorToolbarView.title = "${getString(R.string.store_app_name)} (${storeType.name})"
                } else {
                    binding.topBarListAppBriledorToolbarView.setTitle(R.string.store_app_name)
                }
            }
        }

        // add toolbar items
        binding.topBarListAppBriledorToolbarView.apply {
            // Refresh is always added to the end of the toolbar. The developer item is added after
            // it only in developer mode.
            addEndToolbarItem(
                Item(
                    id = TOOLBAR_ITEM_REFRESH_ID,
                    titleRes = R.string.store_app_update_toolbar_refresh,
                    imageRes = com.briledor.android.library.R.drawable.ic_refresh_24,
                    listener = this@ListAppFragment
                )
            )
            if (StoreApplication.isDeveloperMode) {
                addEndToolbarItem(
                    Item(
                        id = TOOLBAR_ITEM_DEVELOPER_ID,
                        title = "Dev options",
                        imageRes = R.drawable.store_ic_developer_mode_24,
                        listener = this@ListAppFragment
                    )
                )
            }

            if (isTablet()) {
                // Removing the id first leaves only one update-all item, even if the toolbar
                // already has one.
                removeStartToolbarItem(TOOLBAR_ITEM_UPDATE_ALL_ID)
                addStartToolbarItem(
                    Item(
                        id = TOOLBAR_ITEM_UPDATE_ALL_ID,
                        titleRes = R.string.store_app_update_toolbar_download,
                        imageRes = R.drawable.store_ic_baseline_install_dark_24,
                        listener = this@ListAppFragment
                    )
                )
                addStartToolbarItem(
                    Item(
                        id = TOOLBAR_ITEM_HOME_ID,
                        titleRes = R.string.store_app_update_toolbar_home,
                        imageRes = R.drawable.baseline_arrow_back_white_24,
                        listener = this@ListAppFragment
                    )
                )
            } else {
                // On phones the update-all action lives in the list row, so any toolbar copy is
                // removed.
                removeEndToolbarItem(TOOLBAR_ITEM_UPDATE_ALL_ID)
            }
        }
    }


    private fun refreshList() {
        // Both pull-to-refresh and the toolbar refresh item come here. They log the same event and
        // force a reload that skips the cache.
        AnalyticsManager.logEvent(context, "refresh_updates")
        viewModel.loadUpdates(invalidateCache = true)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the destroyed view hierarchy is not kept alive.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()

        // Closes the repository created in the last onViewCreated.
        storeTypeRepository.close()

        lifecycle.removeObserver(viewModel)
    }

    override fun onAppItemClick(appItemView: AppItemView, appUpdate: AppUpdate) {
        viewModel.manageApp(appUpdate)
    }

    override fun onAppItemUninstallClick(
        appItemView: AppItemView,
        appUpdate: AppUpdate
    ) {
        viewModel.uninstallApp(appUpdate)
    }

    override fun onToolbarItemClick(toolbarItemView: ToolbarItemView, item: Item) {
        // Routes by the ids assigned in onViewCreated. Other ids are ignored.
        when(item.id) {
            TOOLBAR_ITEM_REFRESH_ID -> refreshList()
            TOOLBAR_ITEM_HOME_ID -> activity?.onBackPressed()
            TOOLBAR_ITEM_UPDATE_ALL_ID -> viewModel.handleUpdateAll()
            TOOLBAR_ITEM_DEVELOPER_ID -> {
                val intent = Intent(context, DeveloperActivity::class.java).apply {
                    // The developer screen is started with the new-task flag.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            }
        }
    }

    override fun onUpdateAllItemClick(updateAllItemView: UpdateAllItemView) {
        // Same action as the tablet update-all toolbar item.
        viewModel.handleUpdateAll()
    }
}
