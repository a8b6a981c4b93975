/*
 * Shows the paged links found by the chat search and switches between the result list and a
 * no-matches label. Dependencies come from a chat search sub-scope of the activity scope, and the
 * adapter is built once per fragment, so it outlives each view. While the view is at least
 * STARTED, found links are mapped to UI items and submitted to the adapter. Each refresh that
 * reaches NotLoading recomputes the visibility of the list and the label.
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
import com.selvevik.ui.chat.search.delegate.foundLinkDelegate
import com.selvevik.ui.chat.search.dialog.LinkTransferViewModel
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

internal class LinksChatSearchFragment : Fragment() {

    private var _binding: FragmentChatSearchCategoryBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    internal val viewModel by inject<ChatSearchViewModel>()
    private val linkTransferViewModel by activityViewModels<LinkTransferViewModel>()
    private val chatStateId by inject<ChatStateId>()
    private val environment by inject<Environment>()
    /**
     * Lazy, so it is first built after injection in onCreate and then reused when the view is
     * recreated.
     */
    internal val adapter: PagingDataDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            foundLinkDelegate(environment, chatStateId)
        ).lifecycle(requireActivity().lifecycle)
            .addViewModels(viewModel, linkTransferViewModel)
            .fragmentManager(childFragmentManager)
            .buildPaging()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the inject delegates can be resolved from the
        // sub-scope in any later callback.
        openActivityViewModelScope().openSubScope(ScopeName.ChatSearchScope)
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChatSearchCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvSearchResults.apply {
            addDateDecoration()
            adapter = this@LinksChatSearchFragment.adapter
        }

        // An adapter kept from an earlier view already holds items, so visibility is set at once.
        if (adapter.itemCount > 0) {
            refreshUI()
        }

        viewLifecycleScope.launch(ExceptionHandlers.default) {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops an unfinished submitData when a newer PagingData arrives.
                viewModel.foundLinks.collectLatest { data ->
                    adapter.submitData(data.map { it.toUI() })
                }
            }
        }

        // Unlike the collector above, this one runs for the whole view lifetime, not only while
        // STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collect { loadStates ->
                when (loadStates.refresh) {
                    is LoadState.NotLoading -> refreshUI()
                    else -> Unit
                }
            }
        }
    }

    /**
     * With 0 items and query "abc", the list hides and the label shows; with 5 items, the list
     * shows and the label hides.
     */
    internal fun refreshUI() {
        binding.rvSearchResults.isInvisible =
            adapter.itemCount == 0 && viewModel.searchQuery.value.isNotEmpty()
        binding.tvNoMatchesFount.isInvisible = adapter.itemCount > 0
    }

    override fun onDestroyView() {
        // Detaching lets the RecyclerView drop its observer on the adapter, which outlives this
        // view.
        binding.rvSearchResults.adapter = null
        super.onDestroyView()
        _binding = null
    }
}
