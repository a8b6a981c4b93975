/*
 * Shows a chat's paged media search results in a list, with a "no matches" label when nothing is
 * found. Fields are injected from a chat-search subscope of the activity scope, and a lazily built
 * paging adapter is wired to both view models. While the view is at least STARTED, PagingData from
 * foundMedia is mapped to UI items and submitted. Each completed refresh then recomputes which of
 * the list and the label is visible. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.selvevik.ui.chat.search.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.map
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.chat.search.ChatSearchViewModel
import com.selvevik.ui.chat.search.databinding.FragmentChatSearchCategoryBinding
import com.selvevik.ui.chat.search.decoration.addDateDecoration
import com.selvevik.ui.chat.search.delegate.foundMediaDelegate
import com.selvevik.ui.chat.search.dialog.MediaTransferViewModel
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

internal class MediaChatSearchFragment : Fragment() {

    private var _binding: FragmentChatSearchCategoryBinding? = null

    private val viewModel: ChatSearchViewModel by inject()
    private val mediaTransferViewModel: MediaTransferViewModel by activityViewModels()
    private val chatStateId: ChatStateId by inject()
    private val environment: Environment by inject()

    /**
     * Throws if read outside the onCreateView to onDestroyView window.
     */
    private val binding: FragmentChatSearchCategoryBinding
        get() = _binding!!

    /**
     * Lazy and held by the fragment, not the view, so it keeps its items when the view is
     * recreated from the back stack.
     */
    private val adapter: PagingDataDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            foundMediaDelegate(environment, chatStateId)
        )
            .lifecycle(requireActivity().lifecycle)
            .addViewModels(viewModel, mediaTransferViewModel)
            .fragmentManager(childFragmentManager)
            .buildPaging()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before any later
        // callback reads them.
        openActivityViewModelScope().openSubScope(ScopeName.ChatSearchScope).inject(this)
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

        binding.run {
            rvSearchResults.addDateDecoration()
            rvSearchResults.adapter = adapter
        }

        // A reused adapter that already holds items may emit no new refresh, so visibility is set
        // at once.
        if (adapter.itemCount > 0) {
            refreshUI()
        }

        viewLifecycleScope.launch(ExceptionHandlers.default) {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops an unfinished submitData when newer PagingData arrives.
                viewModel.foundMedia.collectLatest { data ->
                    adapter.submitData(data.map { it.toUI() })
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collect { combinedLoadStates ->
                if (combinedLoadStates.refresh is LoadState.NotLoading) {
                    refreshUI()
                }
            }
        }
    }

    private fun refreshUI() {
        // With 0 items and query "cat", the list is hidden and the label shown; with 0 items and
        // an empty query, both are visible; with 3 items, only the list is visible.
        binding.rvSearchResults.isInvisible =
            adapter.itemCount == 0 && viewModel.searchQuery.value.isNotEmpty()
        binding.tvNoMatchesFount.isInvisible = adapter.itemCount > 0
    }

    override fun onDestroyView() {
        // Detaching lets the destroyed view be released while the adapter lives on.
        binding.rvSearchResults.adapter = null
        super.onDestroyView()
        _binding = null
    }
}
