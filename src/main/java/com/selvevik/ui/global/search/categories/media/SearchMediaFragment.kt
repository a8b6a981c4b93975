/*
 * Shows paged media results for global search. It injects the category view model from a
 * global-search sub-scope and maps its media stream into UI items, with text measured against the
 * screen width, for a paging adapter. It feeds the adapter's refresh state back as the view
 * model's loading flag. Three collectors run side by side while the view is started, and a new
 * load scrolls the list to the top. Tapping an item hides the keyboard and opens its chat.
 */
package com.selvevik.ui.global.search.categories.media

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
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.sp
import com.selvevik.ui.common.ktx.hideKeyboard
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.global.search.GlobalSearchCategoryViewModel
import com.selvevik.ui.global.search.adapter.mediaAdapterDelegate
import com.selvevik.ui.global.search.categories.openChatInCategory
import com.selvevik.ui.global.search.categories.setStateLoading
import com.selvevik.ui.global.search.databinding.FragmentGlobalSearchItemsBinding
import com.selvevik.ui.global.search.dialog.transfer.MediaTransferViewModel
import com.selvevik.ui.global.search.mapper.toUI
import toothpick.ktp.delegate.inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class SearchMediaFragment : Fragment() {

    private val viewModel: GlobalSearchCategoryViewModel by inject()

    private val mediaTransferViewModel: MediaTransferViewModel by activityViewModels()

    private val appConfig: AppConfig by inject()

    /**
     * Built on first access in onCreateView, after onCreate has injected viewModel and appConfig;
     * requireActivity needs the fragment attached. It is bound to the activity lifecycle, not the
     * view's.
     */
    private val adapter by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            mediaAdapterDelegate(appConfig.searchHideWorkspaces) { item ->
                binding.rvSearchResults.hideKeyboard()
                // Copies the current environment with only spaceId replaced, so the chat opens in
                // the item's own space.
                openChatInCategory(item = item, environment = viewModel.environment.copy(spaceId = item.space.spaceId))
            }
        )
            .fragmentManager(childFragmentManager)
            .addViewModels(viewModel, mediaTransferViewModel)
            .lifecycle(requireActivity().lifecycle)
            .buildPaging()
    }

    private var _binding: FragmentGlobalSearchItemsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are set before the rest of
        // creation.
        openActivityViewModelScope().openSubScope(ScopeName.GlobalSearchScope).inject(this)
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
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // supervisorScope keeps a failure in one collector from cancelling the other two.
                // repeatOnLifecycle cancels all three on stop and relaunches them on start.
                supervisorScope {
                    launch(ExceptionHandlers.default) { trackData() }
                    launch(ExceptionHandlers.default) { trackLoading() }
                    launch(ExceptionHandlers.default) { newSearchTracker() }
                }
            }
        }
    }

    private suspend fun newSearchTracker() {
        viewModel.isLoading.collectLatest { isLoading ->
            if (isLoading) {
                // Scroll to the top of the list, when loading starts
                binding.rvSearchResults.layoutManager?.scrollToPosition(0)
            }
        }
    }

    private suspend fun trackLoading() {
        adapter.loadStateFlow.collect { states ->
            binding.setStateLoading(states, adapter)
            // Only the source refresh counts, not appends. When it turns Loading, isLoading
            // becomes true and newSearchTracker scrolls to position 0.
            viewModel.changeLoading(states.source.refresh is LoadState.Loading)
        }
    }

    private suspend fun trackData() {
        val paint = TextPaint().apply {
            textSize = 16f.sp
        }
        // For example, a 1080 px wide screen at density 3 gives 1080 − 348 = 732f.
        val maxWidth = (Resources.getSystem().displayMetrics.widthPixels - 116.dp).toFloat()

        // collectLatest drops an unfinished submitData when newer results arrive.
        viewModel.media.map { (spaces, media) ->
            media.toUI(paint, maxWidth, spaces)
        }.collectLatest { files ->
            adapter.submitData(files)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not hold the destroyed layout.
        _binding = null
    }

    companion object {
        fun newInstance(): SearchMediaFragment {
            return SearchMediaFragment()
        }
    }
}
