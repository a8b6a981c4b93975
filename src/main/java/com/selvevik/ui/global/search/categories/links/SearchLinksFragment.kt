/*
 * Shows paged link search results in a list and keeps that list in step with a search view model.
 * The injected view models and config are resolved in onCreate, and the adapter is built lazily
 * from them. When the view is created, three collectors start and run while the view is at least
 * STARTED. They feed new paging data to the adapter, report refresh loading back to the view model
 * and reset the scroll position when a new search loads.
 */
package com.selvevik.ui.global.search.categories.links

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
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
import com.selvevik.ui.common.ktx.getViewLifecycle
import com.selvevik.ui.common.ktx.getViewLifecycleScope
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.global.search.GlobalSearchCategoryViewModel
import com.selvevik.ui.global.search.adapter.decorations.GroupByDateDecoration
import com.selvevik.ui.global.search.adapter.linkAdapterDelegate
import com.selvevik.ui.global.search.categories.setStateLoading
import com.selvevik.ui.global.search.databinding.FragmentGlobalSearchItemsBinding
import com.selvevik.ui.global.search.dialog.transfer.LinkTransferViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.collectLatest
import toothpick.ktp.delegate.inject

class SearchLinksFragment : Fragment() {

    private var _binding: FragmentGlobalSearchItemsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val appConfig: AppConfig by inject()
    private val linkTransferViewModel: LinkTransferViewModel by activityViewModels()
    private val viewModel: GlobalSearchCategoryViewModel by inject()

    /**
     * Built on first use in onCreateView, after onCreate has injected appConfig and viewModel. It
     * lives as long as the fragment, so a recreated view reuses the same adapter.
     */
    private val adapter: PagingDataDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            linkAdapterDelegate(appConfig.searchHideWorkspaces)
        ).fragmentManager(childFragmentManager)
            .addViewModels(viewModel, linkTransferViewModel)
            .buildPaging()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before any later
        // lifecycle step reads them.
        openActivityViewModelScope()
            .openSubScope(ScopeName.GlobalSearchScope)
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentGlobalSearchItemsBinding.inflate(inflater, container, false).apply {
            rvSearchResults.adapter = adapter
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvSearchResults.addItemDecoration(GroupByDateDecoration(requireContext()))

        getViewLifecycleScope().launch {
            getViewLifecycle().repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle cancels these collectors when the view drops below STARTED and
                // relaunches them on return. supervisorScope keeps a failure in one collector from
                // cancelling the other two.
                supervisorScope {
                    launch(ExceptionHandlers.default) { trackData() }
                    launch(ExceptionHandlers.default) { trackLoading() }
                    launch(ExceptionHandlers.default) { newSearchTracker() }
                }
            }
        }
    }

    // Scrolls the results back to the top whenever a new search starts loading.
    private suspend fun newSearchTracker() {
        viewModel.isLoading.collectLatest { isNewSearch ->
            if (isNewSearch) binding.rvSearchResults.layoutManager?.scrollToPosition(0)
        }
    }

    private suspend fun trackLoading() {
        adapter.loadStateFlow.collect { states ->
            binding.setStateLoading(states, adapter)
            // Only the source refresh state counts, so loading the next page while scrolling
            // reports false.
            viewModel.changeLoading(states.source.refresh is LoadState.Loading)
        }
    }

    private suspend fun trackData() {
        // collectLatest cancels the submission of the previous PagingData as soon as a newer one
        // arrives.
        viewModel.links.collectLatest { data -> adapter.submitData(data) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view be freed even though the adapter outlives
        // it.
        _binding = null
    }

    companion object {
        fun newInstance() = SearchLinksFragment()
    }
}
