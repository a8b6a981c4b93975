/*
 * Shows the file results of a chat search as a paged list with date decorations. onCreate injects
 * dependencies from a sub-scope of the activity's view-model scope. onViewCreated then attaches a
 * lazily built paging adapter to the recycler view and feeds it the view model's found-files flow
 * while the view is started. A second collector watches the adapter's load states and switches
 * between the list and the no-matches label once a refresh completes. The binding is usable only
 * between onCreateView and onDestroyView.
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
import com.selvevik.ui.chat.search.delegate.foundFileDelegate
import com.selvevik.ui.chat.search.dialog.FileTransferViewModel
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

internal class FilesChatSearchFragment : Fragment() {

    private var _binding: FragmentChatSearchCategoryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding: FragmentChatSearchCategoryBinding get() = _binding!!

    private val viewModel: ChatSearchViewModel by inject()
    private val fileTransferViewModel: FileTransferViewModel by activityViewModels()
    private val chatStateId: ChatStateId by inject()
    private val environment: Environment by inject()

    /**
     * Built on first use, which comes after onCreate has injected environment, chatStateId and
     * viewModel. It lives as long as the fragment, not the view, so its paged items survive view
     * recreation.
     */
    private val adapter: PagingDataDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder<DisplayableItem>(
            DefaultDiffUtil(),
            foundFileDelegate(environment, chatStateId)
        )
            .lifecycle(requireActivity().lifecycle)
            .addViewModels(viewModel, fileTransferViewModel)
            .fragmentManager(childFragmentManager)
            .buildPaging()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are set before the base
        // class's creation steps run.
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
        with(binding.rvSearchResults) {
            addDateDecoration()
            adapter = this@FilesChatSearchFragment.adapter
            // When the adapter still holds items from an earlier view, the list and label
            // visibility are set at once instead of waiting for a load state.
            if (this@FilesChatSearchFragment.adapter.itemCount > 0) refreshUI()
        }
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops an unfinished submit when newer paging data arrives.
                // repeatOnLifecycle stops collecting below STARTED and restarts on return.
                viewModel.foundFiles.collectLatest { data ->
                    adapter.submitData(data.map { it.toUI() })
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collect {
                // update UI only when result has already come
                if (it.refresh is LoadState.NotLoading) refreshUI()
            }
        }
    }

    /**
     * Example: with 0 items and a non-empty query, the list is hidden and the label shown. With 0
     * items and an empty query, both stay visible. With 3 items, the list shows and the label
     * hides.
     */
    private fun refreshUI() {
        binding.rvSearchResults.isInvisible =
            adapter.itemCount == 0 && viewModel.searchQuery.value.isNotEmpty()
        binding.tvNoMatchesFount.isInvisible = adapter.itemCount > 0
    }

    override fun onDestroyView() {
        // Detaches the longer-lived adapter from the recycler view before the view is destroyed.
        // _binding is cleared last because this line still reads it.
        binding.rvSearchResults.adapter = null
        super.onDestroyView()
        _binding = null
    }
}
