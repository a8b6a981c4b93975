/*
 * Shows the combined global search results for every category in one paged list. The injected
 * GlobalSearchCategoryViewModel emits result pages together with associated data. trackData turns
 * these into UI items using screen-width-based text limits and hands them to a delegation adapter.
 * The adapter's load states are sent back to the view model as a loading flag, and whenever that
 * flag is true the list jumps back to the top. Tapping a row hides the keyboard and opens its chat
 * in an environment for that row's space, while tapping a sticky category header passes the header
 * position to AllPageOpenTransferViewModel.
 */
package com.selvevik.ui.global.search.categories.all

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
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.environment.entity.Environment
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
import com.selvevik.ui.global.search.R
import com.selvevik.ui.global.search.adapter.channelAdapterDelegate
import com.selvevik.ui.global.search.adapter.defaultGroupAdapterDelegate
import com.selvevik.ui.global.search.adapter.fileAdapterDelegate
import com.selvevik.ui.global.search.adapter.groupAdapterDelegate
import com.selvevik.ui.global.search.adapter.linkAdapterDelegate
import com.selvevik.ui.global.search.adapter.mediaAdapterDelegate
import com.selvevik.ui.global.search.adapter.messageAdapterDelegate
import com.selvevik.ui.global.search.adapter.savedAdapterDelegate
import com.selvevik.ui.global.search.adapter.userAdapterDelegate
import com.selvevik.ui.global.search.adapter.decorations.StickyCategorySearchDecorator
import com.selvevik.ui.global.search.adapter.decorations.StickyHeadersTouchListener
import com.selvevik.ui.global.search.categories.openChatInCategory
import com.selvevik.ui.global.search.categories.setStateLoading
import com.selvevik.ui.global.search.databinding.FragmentGlobalSearchItemsBinding
import com.selvevik.ui.global.search.dialog.transfer.FileTransferViewModel
import com.selvevik.ui.global.search.dialog.transfer.LinkTransferViewModel
import com.selvevik.ui.global.search.dialog.transfer.MediaTransferViewModel
import com.selvevik.ui.global.search.mapper.toUI
import com.selvevik.ui.global.search.model.GlobalSearchUiModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import toothpick.ktp.delegate.inject

class SearchAllFragment : Fragment() {

    private val appConfig by inject<AppConfig>()
    /**
     * Receives the positions of tapped sticky category headers from the touch listener set up in
     * onViewCreated.
     */
    private val allPageOpenTransferViewModel by inject<AllPageOpenTransferViewModel>()

    /**
     * These transfer view models are scoped to the activity, so they are shared with other
     * fragments in the same activity; they are handed to the adapter below.
     */
    private val mediaTransferViewModel by activityViewModels<MediaTransferViewModel>()
    private val fileTransferViewModel by activityViewModels<FileTransferViewModel>()
    private val linkTransferViewModel by activityViewModels<LinkTransferViewModel>()

    /**
     * Resolved from the GlobalSearchScope that onCreate opens, so it must not be read before that
     * injection runs.
     */
    private val viewModel by inject<GlobalSearchCategoryViewModel>()

    /**
     * Built lazily, on first use in onCreateView, because its delegates read the injected
     * appConfig and viewModel. Each delegate that takes a click callback casts the clicked item to
     * GlobalSearchUiModel and opens its chat. The link delegate is given no callback here.
     */
    private val adapter: PagingDataDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            userAdapterDelegate(true, appConfig.searchHideWorkspaces),
            groupAdapterDelegate(appConfig.searchHideWorkspaces) {
                openChat(it as GlobalSearchUiModel, getEnvironment(it.space.spaceId))
            },
            defaultGroupAdapterDelegate(appConfig.searchHideWorkspaces) {
                openChat(it as GlobalSearchUiModel, getEnvironment(it.space.spaceId))
            },
            savedAdapterDelegate {
                openChat(it as GlobalSearchUiModel, getEnvironment(it.space.spaceId))
            },
            channelAdapterDelegate(appConfig.searchHideWorkspaces) {
                openChat(it as GlobalSearchUiModel, getEnvironment(it.space.spaceId))
            },
            mediaAdapterDelegate(appConfig.searchHideWorkspaces) {
                openChat(it as GlobalSearchUiModel, getEnvironment(it.space.spaceId))
            },
            fileAdapterDelegate(appConfig.searchHideWorkspaces) {
                openChat(it as GlobalSearchUiModel, getEnvironment(it.space.spaceId))
            },
            linkAdapterDelegate(appConfig.searchHideWorkspaces),
            messageAdapterDelegate(appConfig) {
                openChat(it as GlobalSearchUiModel, getEnvironment(it.space.spaceId))
            },
        )
            .fragmentManager(childFragmentManager)
            .addViewModels(viewModel, mediaTransferViewModel, fileTransferViewModel, linkTransferViewModel)
            .lifecycle(requireActivity().lifecycle)
            .buildPaging()
    }

    private var _binding: FragmentGlobalSearchItemsBinding? = null
    /**
     * Throws if used outside the span from onCreateView to onDestroyView. The collectors therefore
     * run only under the view lifecycle.
     */
    private val binding get() = _binding!!

    /**
     * Set in onViewCreated and detached in onDestroyView.
     */
    private lateinit var stickyHeadersTouchListener: StickyHeadersTouchListener

    /**
     * Keeps every other field of the current environment and swaps in only the result's space id,
     * so the chat opens in the space the result belongs to.
     */
    private fun getEnvironment(spaceId: SpaceId) = viewModel.environment.copy(spaceId = spaceId)


    private fun openChat(item: GlobalSearchUiModel, environment: Environment) {
        with(binding) {
            rvSearchResults.hideKeyboard()
        }
        openChatInCategory(item, environment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Opens the global search sub-scope and injects this fragment before super.onCreate, so
        // the injected properties can be resolved before anything reads them.
        openActivityViewModelScope().openSubScope(ScopeName.GlobalSearchScope).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentGlobalSearchItemsBinding.inflate(inflater, container, false)
        // Reading adapter here is the first access, which triggers its lazy construction.
        binding.rvSearchResults.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            val decor = StickyCategorySearchDecorator(
                requireContext(),
            )
            rvSearchResults.addItemDecoration(decor)
            // The listener shares the decorator so it can map a tap onto a drawn sticky header's
            // position.
            stickyHeadersTouchListener = StickyHeadersTouchListener(requireContext(), decor) { position ->
                allPageOpenTransferViewModel.emit(position)
            }
            rvSearchResults.addOnItemTouchListener(stickyHeadersTouchListener)
        }

        viewLifecycleScope.launch {
            // The collectors start each time the view reaches STARTED and are cancelled when it
            // drops below that state.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collector runs in its own child with the default handler, so one failing
                // does not cancel the other two.
                supervisorScope {
                    launch(ExceptionHandlers.default) { trackData() }
                    launch(ExceptionHandlers.default) { trackLoading() }
                    launch(ExceptionHandlers.default) { newSearchTracker() }
                }
            }
        }
    }

    // Scrolls back to the top whenever a new search starts loading
    private suspend fun newSearchTracker() {
        // Because refresh sets this flag to true (see trackLoading), every new search returns the
        // list to position 0.
        viewModel.isLoading.collectLatest {
            if (it) {
                binding.rvSearchResults.layoutManager?.scrollToPosition(0)
            }
        }
    }

    private suspend fun trackLoading() {
        adapter.loadStateFlow.collect {
            binding.setStateLoading(it, adapter)
            // For example, a new query moves source.refresh to Loading, which reports true here.
            // Once the refresh finishes, the flag goes back to false.
            viewModel.changeLoading(it.source.refresh is LoadState.Loading)
        }
    }

    private suspend fun trackData() {
        // Resolved once each time collection starts, not once per emitted page.
        val you = getString(R.string.mobile_message_you)
        // Formatted with an empty argument, so only the fixed part of the preview text is kept.
        val sentContact = getString(R.string.mobile_chats_share_contact_last_preview_message, "")

        val paint = TextPaint().apply {
            textSize = 14f.sp
        }
        // Uses the system display metrics. For example, on a 1080-pixel-wide screen where 88.dp
        // converts to 264 pixels, maxLength is 816.
        val maxLength = Resources.getSystem().displayMetrics.widthPixels - 88.dp
        val maxLengthPreviewText = Resources.getSystem().displayMetrics.widthPixels - 116.dp
        val emojiPaint = TextPaint().apply {
            textSize = 16f.sp
        }
        // Each emission is a pair of pages and associated data. collectLatest drops an unfinished
        // submitData when a newer emission arrives.
        viewModel.all
            .map { (pages, associated) ->
                associated.toUI(
                    requireContext(),
                    pages,
                    paint,
                    maxLength.toFloat(),
                    maxLengthPreviewText.toFloat(),
                    emojiPaint,
                    sentContact,
                    you,
                )
            }.collectLatest { data ->
                adapter.submitData(data)
            }
    }

    override fun onDestroyView() {
        // The listener is removed while the binding still exists, because the binding is cleared
        // after super.
        binding.rvSearchResults.removeOnItemTouchListener(stickyHeadersTouchListener)
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    companion object {

        fun newInstance() = SearchAllFragment()
    }
}
