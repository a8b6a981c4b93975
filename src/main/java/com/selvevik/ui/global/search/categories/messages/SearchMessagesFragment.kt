/*
 * Shows paged message search results inside the global search screen. The fragment injects its
 * config and category view model from a global-search subscope and builds a paging adapter whose
 * items open the tapped message's chat. While the view is at least STARTED, four independent
 * collectors run: message data is mapped to UI items and submitted to the adapter, the adapter's
 * load state is mirrored into the view model's loading flag, that flag scrolls the list back to
 * the top, and the query picks the empty-state text. The binding exists only between onCreateView
 * and onDestroyView.
 */
package com.selvevik.ui.global.search.categories.messages

import android.content.res.Resources
import android.os.Bundle
import android.text.TextPaint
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
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.common.ktx.getSp
import com.selvevik.ui.common.ktx.hideKeyboard
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.global.search.GlobalSearchCategoryViewModel
import com.selvevik.ui.global.search.R
import com.selvevik.ui.global.search.adapter.messageAdapterDelegate
import com.selvevik.ui.global.search.adapter.decorations.GroupByDateDecoration
import com.selvevik.ui.global.search.categories.openChatInCategory
import com.selvevik.ui.global.search.categories.setStateLoading
import com.selvevik.ui.global.search.databinding.FragmentGlobalSearchItemsBinding
import com.selvevik.ui.global.search.mapper.toUI
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import toothpick.ktp.delegate.inject

class SearchMessagesFragment : Fragment() {

    companion object {
        fun newInstance() = SearchMessagesFragment()
    }

    private val appConfig: AppConfig by inject()
    private val viewModel: GlobalSearchCategoryViewModel by inject()

    /**
     * Lazy, so it is built only after onCreate has injected appConfig and viewModel; the click
     * lambda reads binding, which is valid only while the view exists.
     */
    private val adapter by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            messageAdapterDelegate(appConfig) {
                binding.rvSearchResults.hideKeyboard()
                // The environment is copied with the tapped message's own spaceId, so the chat
                // opens in that message's space rather than the search's current one.
                openChatInCategory(it, viewModel.environment.copy(spaceId = it.space.spaceId))
            }
        ).fragmentManager(childFragmentManager)
            .addViewModels(viewModel)
            .buildPaging()
    }

    private var _binding: FragmentGlobalSearchItemsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before anything else in onCreate, so appConfig and viewModel are ready
        // for the lazy adapter and later callbacks.
        openActivityViewModelScope()
            .openSubScope(ScopeName.GlobalSearchScope)
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentGlobalSearchItemsBinding.inflate(inflater, container, false).apply {
            rvSearchResults.adapter = adapter
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only VERSION_1 groups results under date headers; VERSION_2 shows the list undecorated.
        when (appConfig.searchVersion) {
            AppConfig.SearchVersion.VERSION_1 -> binding.rvSearchResults.addItemDecoration(
                GroupByDateDecoration(requireContext())
            )

            AppConfig.SearchVersion.VERSION_2 -> Unit
        }

        viewLifecycleScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // supervisorScope keeps a failing collector from cancelling its siblings, and
                // repeatOnLifecycle cancels all four on stop and restarts them on the next start.
                supervisorScope {
                    launch(ExceptionHandlers.default) { trackData() }
                    launch(ExceptionHandlers.default) { trackLoading() }
                    launch(ExceptionHandlers.default) { loadingSearchTracker() }
                    launch(ExceptionHandlers.default) { newSearchTracker() }
                }
            }
        }
    }

    private suspend fun newSearchTracker() {
        // Each time loading turns true, the list scrolls to the first item so a fresh result set
        // starts at the top.
        viewModel.isLoading.collectLatest {
            if (it) {
                binding.rvSearchResults.layoutManager?.scrollToPosition(0)
            }
        }
    }

    private suspend fun trackLoading() {
        adapter.loadStateFlow.collect { state ->
            binding.setStateLoading(state, adapter)
            // Only the source refresh counts as loading, so appending further pages does not flip
            // the flag or trigger the scroll-to-top.
            viewModel.changeLoading(state.source.refresh is LoadState.Loading)
        }
    }

    private suspend fun trackData() {
        val you = getString(R.string.mobile_message_you)

        // Formatted with an empty argument to obtain just the surrounding contact-preview text.
        val contactMessage = getString(R.string.mobile_chats_share_contact_last_preview_message, "")
        val textPaint = TextPaint().apply { textSize = getSp(14f) }
        // Text width is screen width minus 88dp; for example, a 1080px screen at density 3 gives
        // 1080 - 264 = 816f.
        val maxTextWidth = (Resources.getSystem().displayMetrics.widthPixels - getDp(88)).toFloat()

        viewModel.messages.map { (spaces, messages) ->
            messages.toUI(spaces, textPaint, maxTextWidth, contactMessage, you)
        }.collectLatest {
            adapter.submitData(it)
        }
    }

    private suspend fun loadingSearchTracker() {
        viewModel.searchQuery.collectLatest {
            val noMatchesRes = when (appConfig.searchVersion) {
                // For VERSION_1, queries under three characters show the search hint: "ab" gets
                // the hint and "abc" gets nothing found.
                AppConfig.SearchVersion.VERSION_1 -> if (it.length < 3) {
                    R.string.mobile_global_cross_search_message_search_info
                } else {
                    R.string.mobile_search_nothing_found
                }

                AppConfig.SearchVersion.VERSION_2 -> R.string.mobile_search_nothing_found
            }
            binding.tvNoMatchesFount.setText(noMatchesRes)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed.
        _binding = null
    }
}
