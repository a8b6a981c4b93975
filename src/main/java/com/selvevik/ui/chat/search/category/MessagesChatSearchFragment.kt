/*
 * Shows paged message search results from the shared ChatSearchViewModel in a RecyclerView and
 * switches between the list and a no-matches label. Dependencies are injected in onCreate from a
 * sub-scope of the activity's view-model scope. The view binding exists only between onCreateView
 * and onDestroyView. Two coroutines tied to the view lifecycle feed paging data into the adapter
 * and react to its load states.
 */
package com.selvevik.ui.chat.search.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.map
import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.ui.chat.search.ChatSearchViewModel
import com.selvevik.ui.chat.search.databinding.FragmentChatSearchCategoryBinding
import com.selvevik.ui.chat.search.decoration.MessagesGroupByDateDecoration
import com.selvevik.ui.chat.search.delegate.foundMessageDelegate
import com.selvevik.ui.chat.search.mapper.toUI
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.PagingDataDelegationAdapter
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import androidx.fragment.app.Fragment

class MessagesChatSearchFragment : Fragment() {

    private var _binding: FragmentChatSearchCategoryBinding? = null
    /**
     * Throws if read outside the window between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel: ChatSearchViewModel by inject()
    private val appConfig: AppConfig by inject()

    /**
     * Built once per fragment instance, so it outlives view recreation and may already hold items
     * when a new view is created.
     */
    private val adapter: PagingDataDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder<DisplayableItem>(DefaultDiffUtil(), foundMessageDelegate(appConfig))
            .lifecycle(requireActivity().lifecycle)
            .addViewModels(viewModel)
            .fragmentManager(childFragmentManager)
            .buildPaging()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        openActivityViewModelScope()
            .openSubScope(ScopeName.ChatSearchScope)
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChatSearchCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The date-grouping decoration is added only for VERSION_1.
        when (appConfig.searchVersion) {
            AppConfig.SearchVersion.VERSION_1 -> {
                binding.rvSearchResults.addItemDecoration(MessagesGroupByDateDecoration(requireContext()))
            }
            AppConfig.SearchVersion.VERSION_2 -> Unit
        }
        binding.rvSearchResults.adapter = adapter

        // The adapter keeps its items across view recreation, so visibility is restored at once
        // instead of waiting for the next load state.
        if (adapter.itemCount > 0) {
            refreshUI()
        }

        viewLifecycleScope.launch(ExceptionHandlers.default) {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection runs only while the view is STARTED, and collectLatest drops an
                // unfinished submit when newer PagingData arrives.
                viewModel.foundMessages.collectLatest {
                    adapter.submitData(it.map { it.toUI() })
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collect { state ->
                if (state.refresh is LoadState.NotLoading) {
                    refreshUI()
                }
            }
        }
    }

    private fun refreshUI() {
        // With 0 items and query "abc", the list hides and the label shows. With 3 items, the list
        // shows and the label hides. With 0 items and an empty query, both stay visible.
        binding.rvSearchResults.isInvisible = adapter.itemCount == 0 && viewModel.searchQuery.value.isNotEmpty()
        binding.tvNoMatchesFount.isInvisible = adapter.itemCount > 0
    }

    override fun onDestroyView() {
        // Detached before the binding is dropped, because the adapter outlives the view.
        binding.rvSearchResults.adapter = null
        super.onDestroyView()
        _binding = null
    }
}
