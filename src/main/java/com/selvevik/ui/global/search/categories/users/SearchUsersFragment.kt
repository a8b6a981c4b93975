/*
 * Shows paged user search results from the shared search view model in a list. onCreate injects
 * the config and view model, and the adapter is built lazily from both on the first onCreateView.
 * Each time the view reaches STARTED, three collectors run: one feeds pages to the adapter, one
 * reports the adapter's refresh state back to the view model, and one scrolls to the top when
 * loading starts. The binding is usable only between onCreateView and onDestroyView.
 */
package com.selvevik.ui.global.search.categories.users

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
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.global.search.GlobalSearchCategoryViewModel
import com.selvevik.ui.global.search.adapter.userAdapterDelegate
import com.selvevik.ui.global.search.categories.setStateLoading
import com.selvevik.ui.global.search.databinding.FragmentGlobalSearchItemsBinding
import com.selvevik.ui.global.search.mapper.toUI
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import toothpick.ktp.delegate.inject

class SearchUsersFragment : Fragment() {

    companion object {
        fun newInstance() = SearchUsersFragment()
    }

    private val appConfig by inject<AppConfig>()
    private val viewModel by inject<GlobalSearchCategoryViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The appConfig and viewModel delegates resolve from this scope, so nothing may read them
        // before this call, including the lazy adapter.
        openActivityViewModelScope().openSubScope(ScopeName.GlobalSearchScope).inject(this)
        super.onCreate(savedInstanceState)
    }

    private var _binding: FragmentGlobalSearchItemsBinding? = null
    /**
     * Throws IllegalStateException if used before onCreateView or after onDestroyView.
     */
    private val binding: FragmentGlobalSearchItemsBinding get() = checkNotNull(_binding)

    /**
     * Lazy and held by the fragment, so a recreated view reattaches the same adapter and its
     * loaded pages.
     */
    private val adapter: PagingDataDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            userAdapterDelegate(true, appConfig.searchHideWorkspaces)
        ).fragmentManager(childFragmentManager).addViewModels(viewModel).buildPaging()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGlobalSearchItemsBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            rvSearchResults.adapter = this@SearchUsersFragment.adapter
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A failure in one collector does not cancel the other two, and repeatOnLifecycle
                // cancels all three on STOP and relaunches them on START.
                supervisorScope {
                    launch(ExceptionHandlers.default) { trackData() }
                    launch(ExceptionHandlers.default) { trackLoading() }
                    launch(ExceptionHandlers.default) { newSearchTracker() }
                }
            }
        }
    }

    private suspend fun newSearchTracker() {
        viewModel.isLoading.collectLatest { value ->
            if (value) {
                // A refresh starting sets isLoading to true through trackLoading, so each new
                // search shows from the first row.
                binding.rvSearchResults.layoutManager?.scrollToPosition(0)
            }
        }
    }

    private suspend fun trackLoading() {
        adapter.loadStateFlow.collect { loadState ->
            binding.setStateLoading(loadState, adapter)
            // Only the source refresh counts, so append and prepend loads at the list end leave
            // the loading flag unchanged.
            viewModel.changeLoading(loadState.source.refresh is LoadState.Loading)

        }
    }

    private suspend fun trackData() {
        // collectLatest cancels a pending submitData when a newer PagingData arrives.
        viewModel.users.collectLatest { items ->
            adapter.submitData(items.toUI(requireContext()))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy.
        _binding = null
    }
}
