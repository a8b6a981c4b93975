/*
 * Runs a global search screen: a query field whose trimmed text goes to a shared category view
 * model, a tabbed pager of result pages, and a list of recently found items shown while the query
 * is empty. onCreate builds the dependency scopes and binds three view models, then injects every
 * field before the base class runs. onViewCreated wires the toolbar, listeners and recent list,
 * then starts collectors that run only while the view is STARTED. Separately, it builds the pager
 * once it knows whether the "all" page is available. The binding lives only between onCreateView
 * and onDestroyView, and opening a chat runs in a scope whose environment has the item's space
 * swapped in.
 */
package com.selvevik.ui.global.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayoutMediator
import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.uniqueTargetEnvScope
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.hideKeyboard
import com.selvevik.ui.common.ktx.openActivityViewModelSubScopeNotUnique
import com.selvevik.ui.common.ktx.showKeyboard
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.events.UIEventSource
import com.selvevik.ui.global.search.adapter.channelAdapterDelegate
import com.selvevik.ui.global.search.adapter.defaultGroupAdapterDelegate
import com.selvevik.ui.global.search.adapter.groupAdapterDelegate
import com.selvevik.ui.global.search.adapter.userAdapterDelegate
import com.selvevik.ui.global.search.categories.all.AllPageOpenTransferViewModel
import com.selvevik.ui.global.search.databinding.FragmentGlobalSearchBinding
import com.selvevik.ui.global.search.mapper.toUI
import com.selvevik.ui.global.search.model.GlobalSearchUiModel
import com.selvevik.ui.global.search.model.recently.RecentlyShowMode
import com.selvevik.ui.kit.ktx.setToolbar
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.workspace.remove.ActiveWorkspaceStatusViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class GlobalSearchFragment : Fragment() {

    /**
     * These fields are filled by viewModelScope.inject(this) in onCreate, so nothing may read them
     * before that call.
     */
    internal val viewModel: GlobalSearchViewModel by inject()
    internal val globalSearchCategoryViewModel: GlobalSearchCategoryViewModel by inject()
    private val allPageOpenTransferViewModel: AllPageOpenTransferViewModel by inject()
    internal val activeWorkspaceStatusViewModel: ActiveWorkspaceStatusViewModel by inject()
    internal val appScreenRouter: AppScreenRouter by inject()
    private val environment: Environment by inject()
    private val appConfig: AppConfig by inject()
    private val uiEventSource: UIEventSource by inject()

    private var _binding: FragmentGlobalSearchBinding? = null
    /**
     * The !! makes any access outside the onCreateView to onDestroyView window throw, including
     * from a coroutine that outlives the view.
     */
    private val binding: FragmentGlobalSearchBinding get() = _binding!!
    /**
     * Built lazily on first use in initAdapter, after injection has set appConfig and
     * globalSearchCategoryViewModel. Because it belongs to the fragment rather than the view, it
     * survives view recreation. Each group, default group and channel click casts the item and
     * opens its chat in that item's own space.
     */
    private val recentlyFoundAdapter: ListDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder<DisplayableItem>(
            DefaultDiffUtil(),
            userAdapterDelegate(false, appConfig.searchHideWorkspaces),
            groupAdapterDelegate(appConfig.searchHideWorkspaces) {
                openChat(it as GlobalSearchUiModel, it.space.spaceId)
            },
            defaultGroupAdapterDelegate(appConfig.searchHideWorkspaces) {
                openChat(it as GlobalSearchUiModel, it.space.spaceId)
            },
            channelAdapterDelegate(appConfig.searchHideWorkspaces) {
                openChat(it as GlobalSearchUiModel, it.space.spaceId)
            }
        ).addViewModels(globalSearchCategoryViewModel).build()
    }
    /**
     * Assigned in initListener and removed in onDestroyView, so each view has exactly one watcher
     * attached.
     */
    private lateinit var watcherSearch: TextWatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        // The category and all-page-transfer view models are bound in this scope.
        // GlobalSearchViewModel is bound in a child scope tied to this fragment's viewModelStore.
        val scope = openActivityViewModelSubScopeNotUnique(ScopeName.GlobalSearchScope)
        // The factory ignores modelClass and always returns the scope's instance, so the unchecked
        // cast holds only because the binding is registered for that same class.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            GlobalSearchCategoryViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(GlobalSearchCategoryViewModel::class.java) as T
            }
        )
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            AllPageOpenTransferViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(AllPageOpenTransferViewModel::class.java) as T
            }
        )
        // This child scope closes when this fragment's view models are cleared, and it carries the
        // fragment arguments through argumentsModule.
        val viewModelScope = scope.openSubScope(ScopeName.FragmentViewModelScope(viewModelStore))
            .closeOnViewModelCleared(this)
            .installModules(argumentsModule())
        ViewModelUtil.installViewModelBinding(
            viewModelScope,
            this,
            GlobalSearchViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    viewModelScope.getInstance(GlobalSearchViewModel::class.java) as T
            }
        )
        // Injection runs before super.onCreate, so every injected field is ready for all later
        // lifecycle callbacks.
        viewModelScope.inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGlobalSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initToolbar()
        initListener()
        initAdapter()
        // repeatOnLifecycle cancels all six collectors when the view drops below STARTED and
        // relaunches them on return. Each collector therefore resubscribes and redraws from the
        // flows' current values.
        viewLifecycleScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { loadingDataTracker() }
                launch { openPageTracker() }
                launch { recentlyAllTracker() }
                launch { searchingTracker() }
                launch { workspaceSelectedTracker() }
                launch { trackEvents() }
            }
        }

        // The pager is built only after isTabAllAvailable returns, so the result pages and tabs
        // appear after this call completes.
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            val availableAllPage = viewModel.isTabAllAvailable()
            initPager(if (availableAllPage) 0 else 1) // skip page all
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Listeners and adapters are detached before the binding is dropped, so the fragment-held
        // adapter and watcher keep no reference to the old view. _binding is nulled only after
        // super so it stays readable during the base teardown.
        binding.btnClearRecently.setOnClickListener(null)
        binding.editSearchQuery.removeTextChangedListener(watcherSearch)
        binding.buttonClear.setOnClickListener(null)
        binding.vpResults.adapter = null
        binding.rvRecent.adapter = null
        binding.toolbar.clearToolbar()
        super.onDestroyView()
        _binding = null
    }

    private fun initToolbar() {
        setToolbar(binding.toolbar) {
            viewLifecycleScope.launch {
                returnToHome()
            }
        }
        // With workspaces hidden, the filter action gets no handler; otherwise it opens the spaces
        // filter screen.
        if (appConfig.searchHideWorkspaces) binding.toolbar.setOnFilterClickListener(null)
        else binding.toolbar.setOnFilterClickListener {
            appScreenRouter.openSpacesFiltersFragment()
        }
    }

    private fun initListener() {
        binding.btnClearRecently.setOnClickListener {
            viewLifecycleScope.launch {
                clearRecently()
            }
        }
        binding.buttonClear.setOnClickListener {
            // Setting empty text fires afterTextChanged, so this also sends an empty query to
            // search.
            binding.editSearchQuery.setText("")
        }
        binding.editSearchQuery.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Null text becomes an empty query, and surrounding spaces are dropped, e.g. "
                    // cat " is searched as "cat".
                    globalSearchCategoryViewModel.search(s?.toString()?.trim().orEmpty())
                }
            }.also { watcherSearch = it }
        )
        binding.editSearchQuery.showKeyboard()
    }

    private fun initAdapter() {
        binding.rvRecent.adapter = recentlyFoundAdapter
    }

    private fun initPager(offset: Int) {
        // ViewPager2 hosts its pages in an internal RecyclerView as child 0; this cast depends on
        // that to turn off the over-scroll effect.
        val recycleView = binding.vpResults.getChildAt(0) as RecyclerView
        recycleView.overScrollMode = View.OVER_SCROLL_NEVER
        // Keeps one page on each side of the current one alive, so adjacent result pages are not
        // rebuilt on every swipe.
        binding.vpResults.offscreenPageLimit = 1
        // With offset 1 the first page is skipped: 8 - 1 = 7 tabs, and tab position 0 shows
        // GlobalSearchPage index 1. Pages and tab names are both looked up at position + offset,
        // so GlobalSearchPage and the tab names array must list the same pages in the same order.
        binding.vpResults.adapter = GlobalSearchPagerAdapter(offset, childFragmentManager, viewLifecycle)
        TabLayoutMediator(
            binding.tlCategories,
            binding.vpResults,
        ) { tab, position ->
            tab.text = requireContext().resources.getStringArray(R.array.mobile_search_global_tabs_names)[position + offset]
        }.attach()
    }

    internal suspend fun openPageTracker() {
        allPageOpenTransferViewModel.events.collectLatest {
            // The event's ordinal is used directly as the pager item index, and the jump is made
            // without animation.
            binding.vpResults.setCurrentItem(it.ordinal, false)
        }
    }

    internal suspend fun loadingDataTracker() {
        globalSearchCategoryViewModel.isLoading.collect { showLoading(it) }
    }

    private fun showLoading(isShow: Boolean) {
        binding.pbLoading.isVisible = isShow
        // Invisible rather than gone, so the clear button keeps its space while the progress bar
        // shows in its place.
        binding.buttonClear.isInvisible = isShow
    }

    internal suspend fun recentlyAllTracker() {
        // Each emission is a pair of workspaces and items. The items are mapped to UI models with
        // the current context and workspaces, and the DiffUtil-backed adapter updates only the
        // changed rows.
        viewModel.recentlyItems.collect { (workspaces, items) ->
            recentlyFoundAdapter.submitList(items.toUI(requireContext(), workspaces))
        }
    }

    internal suspend fun searchingTracker() {
        // combine emits only after both flows have a value, then again whenever either changes. A
        // non-empty query always wins, e.g. query "a" shows results even with recent items. An
        // empty query with no items shows the not-found message.
        combine(
            globalSearchCategoryViewModel.searchQuery,
            viewModel.recentlyItems
        ) { query, (_, items) ->
            when {
                query.isNotEmpty() -> RecentlyShowMode.SHOW_ITEMS_SEARCH
                items.isNotEmpty() -> RecentlyShowMode.SHOW_RECENTLY
                else -> RecentlyShowMode.SHOW_NO_FOUND
            }
        }.collect { mode ->
            binding.tlCategories.isInvisible = mode != RecentlyShowMode.SHOW_ITEMS_SEARCH
            // Each view is hidden with isInvisible, keeping its layout space, so switching modes
            // does not shift the screen layout.
            binding.vpResults.isInvisible = mode != RecentlyShowMode.SHOW_ITEMS_SEARCH
            binding.tvMessage.isInvisible = mode != RecentlyShowMode.SHOW_NO_FOUND
            binding.tvRecent.isInvisible = mode != RecentlyShowMode.SHOW_RECENTLY
            binding.btnClearRecently.isInvisible = mode != RecentlyShowMode.SHOW_RECENTLY
            binding.rvRecent.isInvisible = mode != RecentlyShowMode.SHOW_RECENTLY
            // Scrolling to the top each time the recent list is shown puts the first item in view
            // after the list returns.
            if (mode == RecentlyShowMode.SHOW_RECENTLY) binding.rvRecent.scrollToPosition(0)
        }
    }

    internal suspend fun workspaceSelectedTracker() {
        viewModel.spacesSelected.collect {
            binding.toolbar.setWorkspaces(it)
        }
    }

    internal suspend fun trackEvents() {
        // The forwarded count selects the plural form and fills it in, e.g. 3 yields the plural
        // string with 3 inserted, shown as a bottom snackbar.
        uiEventSource.messagesForwarded
            .map { count -> resources.getQuantityString(R.plurals.mobile_messages_forwarded, count, count) }
            .collect {
                showBottomSnackbar(it)
            }
    }

    private fun openChat(item: GlobalSearchUiModel, spaceId: SpaceId) {
        // The keyboard is hidden using the recent list's view before navigation starts.
        binding.rvRecent.hideKeyboard()
        viewLifecycleScope.launch {
            // The chat opens inside a scope built from a copy of the current environment with only
            // spaceId replaced. The block passes its argument and the item on to
            // openChatCoroutine.
            uniqueTargetEnvScope(
                ScopeName.GlobalSearchOpenChatScope,
                environment.copy(spaceId = spaceId)
            ) {
                openChatCoroutine(it, item)
            }
        }
    }
}
