/*
 * Shows the groups category of global search as a paged list. Groups from the view model go into a
 * paging delegation adapter, and the adapter's load states are drawn by setStateLoading and
 * reported back to the view model as a loading flag. Injection in onCreate must come before
 * onCreateView first reads the lazy adapter, which uses appConfig and viewModel. Three collectors
 * run while the view is at least STARTED. Tapping a row hides the keyboard and opens its chat,
 * with the environment pointed at that row's space.
 */
package com.selvevik.ui.global.search.categories.groups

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
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.PagingDataDelegationAdapter
import com.selvevik.ui.common.ktx.hideKeyboard
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.global.search.GlobalSearchCategoryViewModel
import com.selvevik.ui.global.search.adapter.defaultGroupAdapterDelegate
import com.selvevik.ui.global.search.adapter.groupAdapterDelegate
import com.selvevik.ui.global.search.adapter.savedAdapterDelegate
import com.selvevik.ui.global.search.categories.openChatInCategory
import com.selvevik.ui.global.search.categories.setStateLoading
import com.selvevik.ui.global.search.databinding.FragmentGlobalSearchItemsBinding
import com.selvevik.ui.global.search.model.GlobalSearchUiModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import toothpick.ktp.delegate.inject

class SearchGroupsFragment : Fragment() {

    private val appConfig: AppConfig by inject()

    private val viewModel: GlobalSearchCategoryViewModel by inject()

    /**
     * Built on first access, which is in onCreateView after injection. The same instance outlives
     * view recreation and is set on each new RecyclerView. Every delegate's click opens the chat
     * in the tapped item's own space.
     */
    private val adapter: PagingDataDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            groupAdapterDelegate(appConfig.searchHideWorkspaces) { openChat(it, getEnvironment(it.space.spaceId)) },
            defaultGroupAdapterDelegate(appConfig.searchHideWorkspaces) { openChat(it, getEnvironment(it.space.spaceId)) },
            savedAdapterDelegate { openChat(it, getEnvironment(it.space.spaceId)) }
        )
            .fragmentManager(childFragmentManager)
            .addViewModels(viewModel)
            .buildPaging()
    }

    private var _binding: FragmentGlobalSearchItemsBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding: FragmentGlobalSearchItemsBinding
        get() = _binding!!

    private fun openChat(item: GlobalSearchUiModel, environment: Environment) {
        binding.rvSearchResults.hideKeyboard()
        openChatInCategory(item, environment)
    }

    /**
     * Copies the view model's environment and replaces only spaceId, so all other fields stay as
     * they are.
     */
    private fun getEnvironment(spaceId: SpaceId): Environment {
        return viewModel.environment.copy(spaceId = spaceId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects from a GlobalSearchScope sub-scope of the activity view-model scope; this must
        // happen before adapter or viewModel is first touched.
        openActivityViewModelScope()
            .openSubScope(ScopeName.GlobalSearchScope)
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGlobalSearchItemsBinding.inflate(inflater, container, false).apply {
            rvSearchResults.adapter = adapter
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // supervisorScope stops one failing collector from cancelling its siblings, and
                // ExceptionHandlers.default receives the failure. repeatOnLifecycle cancels all
                // three collectors on stop and relaunches them on each return to STARTED.
                supervisorScope {
                    launch(ExceptionHandlers.default) { trackData() }
                    launch(ExceptionHandlers.default) { trackLoading() }
                    launch(ExceptionHandlers.default) { newSearchTracker() }
                }
            }
        }
    }

    private suspend fun newSearchTracker() {
        viewModel.isLoading.collectLatest {
            if (it) {
                // Jumps back to the top whenever loading starts, so a fresh result list is not
                // shown mid-scroll; a null layoutManager skips the call.
                binding.rvSearchResults.layoutManager?.scrollToPosition(0)
            }
        }
    }

    private suspend fun trackLoading() {
        adapter.loadStateFlow.collect {
            binding.setStateLoading(it, adapter)
            // Only the source refresh state sets the flag, so append and prepend page loads leave
            // it false.
            viewModel.changeLoading(it.source.refresh is LoadState.Loading)
        }
    }

    private suspend fun trackData() {
        // submitData suspends, so collectLatest cancels an in-flight submission when a newer
        // PagingData arrives.
        viewModel.groups.collectLatest(adapter::submitData)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by a fragment that
        // can outlive its view.
        _binding = null
    }

    companion object {

        fun newInstance() = SearchGroupsFragment()

    }

}
