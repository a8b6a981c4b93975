/*
 * Shows paged channel search results in a RecyclerView, fed by a view model injected from the
 * global search scope. While the view is started, three coroutines run side by side. One passes
 * paging data from the view model's channels flow to the adapter. One turns the adapter's load
 * state into the screen's loading state and the view model's loading flag. One watches that flag
 * to scroll back to the top. Tapping a channel hides the keyboard and opens its chat, with the
 * environment's space id replaced by the item's.
 */
package com.selvevik.ui.global.search.categories.channels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.PagingDataDelegationAdapter
import com.selvevik.ui.common.ktx.hideKeyboard
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.global.search.GlobalSearchCategoryViewModel
import com.selvevik.ui.global.search.adapter.channelAdapterDelegate
import com.selvevik.ui.global.search.categories.openChatInCategory
import com.selvevik.ui.global.search.categories.setStateLoading
import com.selvevik.ui.global.search.databinding.FragmentGlobalSearchItemsBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import toothpick.ktp.delegate.inject

class SearchChannelsFragment : Fragment() {
    private val appConfig: AppConfig by inject()
    private val viewModel: GlobalSearchCategoryViewModel by inject()

    private var _binding: FragmentGlobalSearchItemsBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView, while _binding is set; reading it
     * outside that span throws.
     */
    private val binding get() = _binding!!

    /**
     * Lazy so that appConfig and viewModel are read only after onCreate has injected them; one
     * adapter lives for the whole fragment and is reattached to each new view.
     */
    private val adapter: PagingDataDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            channelAdapterDelegate(appConfig.searchHideWorkspaces) { item ->
                binding.rvSearchResults.hideKeyboard()
                openChatInCategory(
                    item = item,
                    environment = viewModel.environment.copy(
                        spaceId = item.space.spaceId
                    )
                )
            }
        )
            .fragmentManager(childFragmentManager)
            .addViewModels(viewModel)
            .buildPaging()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills the injected fields from a GlobalSearchScope sub-scope before anything reads them,
        // since the lazy adapter and every collector depend on them.
        openActivityViewModelScope().openSubScope(ScopeName.GlobalSearchScope).inject(this)
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGlobalSearchItemsBinding.inflate(inflater, container, false)
        binding.rvSearchResults.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleScope.launch {
            // Collection stops when the view falls below STARTED and restarts on return, so
            // binding is only touched while the view exists.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // supervisorScope keeps a failure in one collector from cancelling the other two;
                // each failure goes to ExceptionHandlers.default.
                supervisorScope {
                    launch(ExceptionHandlers.default) { trackData() }
                    launch(ExceptionHandlers.default) { trackLoading() }
                    launch(ExceptionHandlers.default) { newSearchTracker() }
                }
            }
        }
    }

    // Scrolls the results back to the top whenever loading starts.
    private suspend fun newSearchTracker() {
        viewModel.isLoading.collectLatest { isNew ->
            if (isNew) binding.rvSearchResults.layoutManager?.scrollToPosition(0)
        }
    }

    private suspend fun trackLoading() {
        adapter.loadStateFlow.collect { state ->
            binding.setStateLoading(state, adapter)
            // Only a source refresh counts as loading, so appending further pages leaves the flag
            // false and does not scroll the list back to the top.
            viewModel.changeLoading(isLoading = state.source.refresh is LoadState.Loading)
        }
    }

    private suspend fun trackData() {
        // collectLatest cancels a pending submitData when a newer PagingData arrives.
        viewModel.channels.collectLatest { data -> adapter.submitData(data) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment stops referencing the destroyed view.
        _binding = null
    }

    companion object {
        fun newInstance() = SearchChannelsFragment()
    }
}
