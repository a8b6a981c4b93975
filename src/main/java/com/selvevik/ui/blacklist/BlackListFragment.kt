/*
 * Shows a paged list of blocked users, or a "no blocked" message when the list is empty. onCreate
 * opens a sub-scope, registers a view model factory backed by that scope and injects the
 * fragment's fields. onCreateView inflates the binding and attaches the adapter. onViewCreated
 * starts coroutines that submit paging data from the view model, switch between the list and the
 * empty message on load-state changes, and keep tracking member changes while the view is started.
 */
package com.selvevik.ui.blacklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.map
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.blacklist.databinding.FragmentBlackListBinding
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.PagingDataDelegationAdapter
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import unnamed.blockedUserAdapterDelegate

class BlackListFragment : Fragment() {
    private val viewModel: BlackListViewModel by inject()
    /**
     * Built lazily on first use in onCreateView, after onCreate has injected viewModel. Being a
     * fragment field, it keeps its items when the view is destroyed and recreated.
     */
    private val adapter: PagingDataDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(DefaultDiffUtil(), blockedUserAdapterDelegate())
            .fragmentManager(childFragmentManager)
            .addViewModels(viewModel)
            .buildPaging()
    }
    private val binding get() = _binding!!
    private var _binding: FragmentBlackListBinding? = null
    /**
     * Becomes true on the first paging emission and is never reset. Until then, NotLoading refresh
     * states cannot show the empty message before any data has been submitted.
     */
    private var isLoadedData = false
    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = openActivityViewModelSubScope(ScopeName.BlackListScope)
        // View model instances are resolved from the sub-scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            BlackListViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return scope.getInstance(modelClass) as T
                }
            }
        )
        // viewModel is resolved through the factory installed just above, so that binding has to
        // exist before injection runs.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBlackListBinding.inflate(inflater, container, false)
        setToolbar(binding.toolbar)
        binding.rvUsers.adapter = adapter
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated view whose adapter already holds items gets its visibility set at once,
        // rather than waiting for a load-state emission.
        if (adapter.itemCount > 0) {
            refreshUI()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collect {
                // For example, a refresh that finishes with 0 items hides the subtitle and the
                // list and shows textNoBlocked.
                if (it.refresh is LoadState.NotLoading && isLoadedData) {
                    refreshUI()
                }
            }
        }
        viewLifecycleScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.blockedUsers
                    .collectLatest { pagingData ->
                        isLoadedData = true
                        // collectLatest drops a pending submission when newer PagingData arrives.
                        // The mapping calls requireContext(), which is valid here because
                        // collection runs only while the view is started.
                        adapter.submitData(
                            pagingData.map { it.toUI(requireContext()) }
                        )
                    }
            }
        }
        viewLifecycleScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This suspending call is cancelled when the view stops and restarts on each
                // return to STARTED.
                viewModel.trackMembersChanges()
            }
        }
    }

    private fun refreshUI() {
        binding.textSubtitle.isVisible = adapter.itemCount > 0
        binding.rvUsers.isVisible = adapter.itemCount > 0
        binding.textNoBlocked.isVisible = adapter.itemCount == 0
    }
}
