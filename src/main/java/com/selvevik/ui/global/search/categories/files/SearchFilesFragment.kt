/*
 * Shows a paged list of file search results inside the global search screen, using dependencies
 * injected from a global search subscope of the activity scope. While the view is at least
 * STARTED, three coroutines run side by side: one maps the view model's file results to UI items
 * and submits them to the paging adapter, one turns the adapter's load states into the screen's
 * loading state, and one scrolls to the top whenever loading begins. The adapter and the view
 * model's loading flag are shared between these coroutines.
 */
package com.selvevik.ui.global.search.categories.files

import android.content.res.Resources
import android.os.Bundle
import android.text.TextPaint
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
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.sp
import com.selvevik.ui.common.ktx.hideKeyboard
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.global.search.GlobalSearchCategoryViewModel
import com.selvevik.ui.global.search.adapter.fileAdapterDelegate
import com.selvevik.ui.global.search.categories.openChatInCategory
import com.selvevik.ui.global.search.categories.setStateLoading
import com.selvevik.ui.global.search.databinding.FragmentGlobalSearchItemsBinding
import com.selvevik.ui.global.search.dialog.transfer.FileTransferViewModel
import com.selvevik.ui.global.search.mapper.toUI
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import toothpick.ktp.delegate.inject

class SearchFilesFragment : Fragment() {

    private val appConfig by inject<AppConfig>()
    private val fileTransferViewModel by activityViewModels<FileTransferViewModel>()
    private val viewModel by inject<GlobalSearchCategoryViewModel>()
    /**
     * Built lazily on first access in onCreateView, after injection in onCreate has filled
     * appConfig and viewModel. Tapping a file hides the keyboard and opens its chat, using the
     * current environment with spaceId replaced by the file's own space.
     */
    private val adapter: PagingDataDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil<DisplayableItem>(),
            fileAdapterDelegate(appConfig.searchHideWorkspaces) {
                binding.rvSearchResults.hideKeyboard()
                openChatInCategory(it, viewModel.environment.copy(spaceId = it.space.spaceId))
            }
        ).fragmentManager(childFragmentManager)
            .addViewModels(
                viewModel,
                fileTransferViewModel
            )
            .lifecycle(requireActivity().lifecycle)
            .buildPaging()
    }

    private var _binding: FragmentGlobalSearchItemsBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; the `!!` throws outside that window.
     */
    private val binding: FragmentGlobalSearchItemsBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before anything reads the injected delegates, and the lazy adapter
        // depends on them.
        openActivityViewModelScope().openSubScope(ScopeName.GlobalSearchScope)
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGlobalSearchItemsBinding.inflate(inflater, container, false)
        binding.rvSearchResults.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts from scratch when it
            // returns, so no updates reach a stopped view.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // supervisorScope keeps one failed collector from cancelling the other two; each
                // failure goes to the default handler.
                supervisorScope {
                    launch(ExceptionHandlers.default) { trackData() }
                    launch(ExceptionHandlers.default) { trackLoading() }
                    launch(ExceptionHandlers.default) { newSearchTracker() }
                }
            }
        }
    }

    private suspend fun newSearchTracker() {
        // When a new load starts, the list jumps to position 0 so fresh results appear from the
        // top rather than at the old scroll offset.
        viewModel.isLoading.collectLatest { loading ->
            if (loading) {
                binding.rvSearchResults.layoutManager?.scrollToPosition(0)
            }
        }
    }

    private suspend fun trackLoading() {
        adapter.loadStateFlow.collect { states ->
            binding.setStateLoading(states, adapter)
            // Only a refresh of the source counts as loading, not append or prepend. That value
            // feeds viewModel.isLoading, which newSearchTracker watches.
            viewModel.changeLoading(states.source.refresh is LoadState.Loading)
        }
    }

    private suspend fun trackData() {
        val textPaint = TextPaint().apply { textSize = 16f.sp }
        // The available text width is the screen width minus 4+48+8+32+12+12 = 116dp of fixed
        // horizontal space. It is passed to toUI together with a 16sp paint for measuring text.
        val width = (Resources.getSystem().displayMetrics.widthPixels - (4 + 48 + 8 + 32 + 12 + 12).dp).toFloat()
        viewModel.files.map { (spaces, data) ->
            data.toUI(textPaint, width, spaces)
        }.collectLatest(adapter::submitData)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, which the fragment may outlive; any later binding access
        // throws.
        _binding = null
    }

    companion object {
        fun newInstance() = SearchFilesFragment()
    }
}
