/*
 * Shows the pinned messages of one chat as a list that mixes text, link, media, file, contact and
 * poll items. In onCreate the fragment opens a child dependency scope, binds its view models to
 * that scope and injects its fields. The list adapter starts with skeleton placeholders. Once the
 * view exists, the fragment combines the chat and its pinned messages into UI models and submits
 * them to the adapter. While the view is started it also tracks workspace deletion and chat
 * activity, and it may block screenshots, which onStop always lifts again.
 */
package com.selvevik.ui.pinned.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.ui.chat.messages.component.forward.ForwardViewModel
import com.selvevik.ui.chat.messages.component.link.LinkViewModel
import com.selvevik.ui.chat.messages.component.text.MessageTextViewModel
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import com.selvevik.ui.common.di.putChatStateId
import com.selvevik.ui.common.ktx.blockScreenshots
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.unblockScreenshots
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.common.permission.PermissionsHelper
import com.selvevik.ui.message.component.contact.MessageContactTransferViewModel
import com.selvevik.ui.message.component.contact.MessageContactViewModel
import com.selvevik.ui.pinned.messages.databinding.FragmentPinnedMessagesBinding
import com.selvevik.ui.pinned.messages.llist.delegate.contactPinnedMessageDelegate
import com.selvevik.ui.pinned.messages.llist.delegate.fileLinkPinnedMessageDelegate
import com.selvevik.ui.pinned.messages.llist.delegate.filePinnedMessageDelegate
import com.selvevik.ui.pinned.messages.llist.delegate.linkPinnedMessageDelegate
import com.selvevik.ui.pinned.messages.llist.delegate.multimediaLinkPinnedMessageDelegate
import com.selvevik.ui.pinned.messages.llist.delegate.multimediaPinnedMessageDelegate
import com.selvevik.ui.pinned.messages.llist.delegate.pinnedMessageSkeletonAdapterDelegate
import com.selvevik.ui.pinned.messages.llist.delegate.pollPinnedMessageDelegate
import com.selvevik.ui.pinned.messages.llist.delegate.singleMediaLinkPinnedMessageDelegate
import com.selvevik.ui.pinned.messages.llist.delegate.singleMediaPinnedMessageDelegate
import com.selvevik.ui.pinned.messages.llist.delegate.textPinnedMessageDelegate
import com.selvevik.ui.pinned.messages.mapper.toUI
import com.selvevik.ui.pinned.messages.model.ChannelUIModel
import com.selvevik.ui.pinned.messages.model.GroupUIModel
import com.selvevik.ui.pinned.messages.model.P2PUIModel
import com.selvevik.ui.pinned.messages.model.PinnedMessageSkeletonUIModel
import com.selvevik.ui.pinned.messages.model.SavedUIModel
import com.selvevik.ui.workspace.remove.ActiveWorkspaceStatusViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import toothpick.Scope
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

internal class PinnedMessagesFragment : Fragment() {

    /**
     * Holds the view binding; it is only assigned in onCreateView.
     */
    private var _binding: FragmentPinnedMessagesBinding? = null

    private val viewModel: PinnedMessagesViewModel by inject()

    private val activeWorkspaceStatusViewModel: ActiveWorkspaceStatusViewModel by inject()

    private val messageTextViewModel: MessageTextViewModel by inject()

    private val linkViewModel: LinkViewModel by inject()

    private val forwardViewModel: ForwardViewModel by inject()

    private val messageContactViewModel: MessageContactViewModel by inject()

    /**
     * Scoped to the host activity rather than the fragment's own scope, so its state is shared
     * with other screens of the same activity.
     */
    private val messageContactTransferViewModel: MessageContactTransferViewModel by activityViewModels<MessageContactTransferViewModel>()

    /**
     * Built at field initialisation because it is tied to this fragment instance and is passed to
     * the adapter's delegates.
     */
    private val permissionsHelper: PermissionsHelper = PermissionsHelper(this)

    private val exceptionHandler: ExceptionHandler by inject()

    /**
     * Built lazily on first access, which happens in onCreateView, because it needs
     * requireActivity() and childFragmentManager, which are only safe once the fragment is
     * attached. Every item delegate receives the same permission helper, lifecycle, fragment
     * manager and view models.
     */
    private val adapter: ListDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            pinnedMessageSkeletonAdapterDelegate(),
            textPinnedMessageDelegate(),
            linkPinnedMessageDelegate(),
            singleMediaPinnedMessageDelegate(),
            singleMediaLinkPinnedMessageDelegate(),
            multimediaPinnedMessageDelegate(),
            multimediaLinkPinnedMessageDelegate(),
            filePinnedMessageDelegate(),
            fileLinkPinnedMessageDelegate(),
            contactPinnedMessageDelegate(),
            pollPinnedMessageDelegate(),
        )
            .permissionHelper(permissionsHelper)
            .lifecycle(requireActivity().lifecycle)
            .fragmentManager(childFragmentManager)
            .addViewModels(
                viewModel,
                messageTextViewModel,
                linkViewModel,
                forwardViewModel,
                messageContactViewModel,
                messageContactTransferViewModel,
            )
            .build().apply {
                // Ten skeleton rows with ids 1 to 10 fill the list until the combined flow in
                // onViewCreated submits the real messages, which replace them through the diff
                // util.
                submitList((1..10).map { PinnedMessageSkeletonUIModel(it) })
            }
    }

    /**
     * Throws if read before onCreateView has assigned the binding.
     */
    private val binding: FragmentPinnedMessagesBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // Everything here runs before super.onCreate so that the injected fields exist before any
        // lifecycle code can use them. The bindings must be installed before scope.inject, because
        // the inject() delegates of those view models resolve through them.
        val scope = openActivityViewModelSubScope(ScopeName.PinnedMessagesScope)
        // Makes the scope serve PinnedMessagesViewModel through a ViewModelProvider owned by this
        // fragment, so the instance survives configuration changes. The factory below builds the
        // first instance from the scope.
        ViewModelUtil.installViewModelBinding(scope, this, PinnedMessagesViewModel::class.java, viewModelFactory(scope))
        ViewModelUtil.installViewModelBinding(scope, this, MessageTextViewModel::class.java, viewModelFactory(scope))
        ViewModelUtil.installViewModelBinding(scope, this, LinkViewModel::class.java, viewModelFactory(scope))
        ViewModelUtil.installViewModelBinding(scope, this, ForwardViewModel::class.java, viewModelFactory(scope))
        ViewModelUtil.installViewModelBinding(scope, this, MessageContactViewModel::class.java, viewModelFactory(scope))
        // Fills every inject() delegate from the sub-scope. Reading one of those fields before
        // this call would fail.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    // Creates view models by resolving the requested class from the given scope.
    private fun viewModelFactory(scope: Scope): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            // The cast is unchecked, but getInstance is asked for exactly modelClass, so the
            // result has type T.
            override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.getInstance(modelClass) as T
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPinnedMessagesBinding.inflate(inflater, container, false)
        setToolbar(binding.toolbar)
        // First access to adapter, which creates it together with its skeleton rows.
        binding.rvPinnedMessages.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Workspace deletion tracking is cancelled whenever the view drops below STARTED and
        // restarted when it returns, so it only runs while the screen is visible.
        viewLifecycleScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch(ExceptionHandlers.default) { activeWorkspaceStatusViewModel.trackDeleteWorkspace() }
            }
        }
        // Runs once: only the first chat value is read, and it fixes the toolbar and empty-state
        // texts. Channels get their own wording, while group, one-to-one and saved chats share the
        // generic pinned-message texts.
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            with(binding) {
                when (viewModel.chat.first()) {
                    GroupUIModel,
                    P2PUIModel,
                    SavedUIModel -> {
                        toolbar.title = getString(R.string.mobile_pinned_messages)
                        textEmptyListTitle.text = getString(R.string.mobile_chats_pinned_message_title)
                        textEmptyListSubTitle.text = getString(R.string.mobile_chats_pinned_message_subtitle)
                    }

                    is ChannelUIModel -> {
                        toolbar.title = getString(R.string.mobile_channel_profile_pinned)
                        textEmptyListTitle.text = getString(R.string.mobile_channel_no_pinned_posts)
                        textEmptyListSubTitle.text = getString(R.string.mobile_channel_pinned_post_subtitle)
                    }
                }
            }
        }
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every new chat value or new pinned-message list remaps the whole list to UI
                // models with the current context. collectLatest drops an update that is still
                // pending when a newer one arrives.
                launch {
                    combine(
                        flow = viewModel.chat,
                        flow2 = viewModel.pinnedMessages,
                        transform = { chat, pinnedMessages ->
                            pinnedMessages.map { message ->
                                message.toUI(
                                    exceptionHandler,
                                    requireContext(),
                                    chat,
                                )
                            }
                        })
                        .collectLatest { pinnedMessages ->
                            binding.groupEmptyState.isVisible = pinnedMessages.isEmpty()
                            // An empty result shows the empty-state group and also replaces the
                            // skeleton rows, so the placeholders only last until the first
                            // emission.
                            adapter.submitList(pinnedMessages)
                        }
                }
                // Restarted on each return to STARTED, so chat activity is only tracked while the
                // screen is visible.
                launch { viewModel.trackActivityInChat() }
                launch {
                    // This check runs again on every start because onStop always unblocks
                    // screenshots. Without the repeat, screenshots would stay allowed after the
                    // app returns from the background.
                    if (viewModel.canNotDoScreenshots()) {
                        blockScreenshots()
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Called on every stop, whether or not screenshots were blocked, so that the restriction
        // never outlives the visible screen.
        unblockScreenshots()
    }

    companion object {

        /**
         * The chat state id is stored in the arguments so that it is still available when the
         * system recreates the fragment.
         */
        fun newInstance(chatStateId: ChatStateId): PinnedMessagesFragment {
            return PinnedMessagesFragment()
                .apply {
                    arguments = arguments.putChatStateId(chatStateId)
                }
        }
    }
}
