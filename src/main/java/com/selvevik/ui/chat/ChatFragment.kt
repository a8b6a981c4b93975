/*
 * Hosts one chat screen. onCreate opens the chat scope and binds the shared view models to it
 * before the fragment restores its children. onViewCreated places the four blocks once and runs
 * two jobs while the view is started: one for screenshot blocking and presence in the chat, one
 * for watching the chat's notifications. onStop lifts the screenshot block and onDestroyView drops
 * the binding. The newInstance builders put the chat and an optional target message into the
 * arguments, which onCreate reads on first creation.
 */
package com.selvevik.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import androidx.fragment.app.replace
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ralteno.ui.chat.message.edit.transfer.EditMessageTransferViewModel
import com.ralteno.ui.chat.message.edit.transfer.FoundChatMentionTransferViewModel
import com.ralteno.ui.chat.message.edit.transfer.FoundMentionTransferViewModel
import com.ralteno.ui.chat.message.edit.transfer.RepliedMessageTransferViewModel
import com.ralteno.ui.chat.message.edit.transfer.SearchChatMentionTransferViewModel
import com.ralteno.ui.chat.message.edit.transfer.SearchMentionTransferViewModel
import com.selvevik.common.di.ScopeName
import com.selvevik.domain.chat.ChatRepository
import com.selvevik.domain.chat.messages.entity.GoToMessageRequest
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.featureNotificationMessage.domain.StartWatchingChatNotificationsUseCase
import com.selvevik.featureNotificationMessage.domain.StopWatchingChatNotificationsUseCase
import com.selvevik.ui.auto.messages.deletion.AutoDeletionIntroTransferViewModel
import com.selvevik.ui.chat.bottom.ChatBottomBlockFragment
import com.selvevik.ui.chat.center.ChatCenterBlockFragment
import com.selvevik.ui.chat.center.ScopeViewModelFactory
import com.selvevik.ui.chat.databinding.FragmentChatBinding
import com.selvevik.ui.chat.hover.ChatHoverBlockFragment
import com.selvevik.ui.chat.messages.GoToMessageInChatHelper
import com.selvevik.ui.chat.messages.select.SelectMessagesViewModel
import com.selvevik.ui.chat.top.ChatTopBlockFragment
import com.selvevik.ui.common.di.onChat
import com.selvevik.ui.common.ktx.blockScreenshots
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.put
import com.selvevik.ui.common.ktx.unblockScreenshots
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.message.actions.viewmodel.MessagePendingActionsViewModel
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

/**
 * The screen of one chat. It opens the chat scope, keyed by its own view model store, and places
 * the four blocks that open the same scope by that key: the top (toolbar, call and voice panels),
 * the centre (the messages), the bottom (the message input or what stands in its place) and the
 * hover block above them. The view models the blocks share (selection, pending actions and the
 * hand-overs between the input and the message list) live in this fragment's store.
 *
 * Opened with a target message, it asks the chat to go to that message once, when first created.
 */
class ChatFragment : Fragment() {

    /**
     * The injected fields are set by scope.inject(this) in onCreate and can't be read before it.
     */
    private val chatViewModel: ChatViewModel by inject()
    private val goToMessageInChatHelper: GoToMessageInChatHelper by inject()
    private val environment: Environment by inject()
    private val chatStateId: ChatStateId by inject()
    private val getChatStateUseCase: GetChatStateUseCase by inject()
    private val chatRepository: ChatRepository by inject()
    private val startWatchingChatNotificationsUseCase: StartWatchingChatNotificationsUseCase by inject()
    private val stopWatchingChatNotificationsUseCase: StopWatchingChatNotificationsUseCase by inject()

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views while it
     * has no view.
     */
    private var _binding: FragmentChatBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scope, its view model bindings and the injection come before super.onCreate, which
        // restores the blocks: they open this scope as soon as they are created.
        val scope = openActivityViewModelSubScope(ScopeName.ChatScope)
        // Binds each shared view model class in the scope, with this fragment as the store owner.
        // Every block that asks the scope for one of them then gets this fragment's instance.
        SHARED_VIEW_MODELS.forEach { viewModelClass ->
            ViewModelUtil.installViewModelBinding(scope, this, viewModelClass, ScopeViewModelFactory(scope))
        }
        scope.inject(this)
        // This runs only on first creation: after recreation the saved state is not null, so the
        // chat is not sent to the target again.
        if (savedInstanceState == null) {
            arguments.targetMessage()?.let(goToMessageInChatHelper::goToMessage)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored blocks come back with the fragment manager's state, so they are placed only on
        // a fresh view.
        if (childFragmentManager.findFragmentById(binding.centerBlockContainer.id) == null) {
            // commitNow adds the blocks at once, so they exist when this method returns rather
            // than after a later pass.
            childFragmentManager.commitNow {
                replace<ChatTopBlockFragment>(binding.topBlockContainer.id)
                replace<ChatCenterBlockFragment>(binding.centerBlockContainer.id)
                replace<ChatBottomBlockFragment>(binding.bottomBlockContainer.id)
                replace<ChatHoverBlockFragment>(binding.hoverBlockContainer.id)
            }
        }
        viewLifecycleScope.launch {
            // The user counts as active in the chat only while it is on screen, and chats that
            // forbid screenshots are kept out of screenshots and recent-apps previews while shown
            // (onStop lifts the block).
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Launched separately so the check runs alongside trackActivityInChat instead of
                // before it.
                launch { if (chatViewModel.canNotDoScreenshots()) blockScreenshots() }
                chatViewModel.trackActivityInChat()
            }
        }
        viewLifecycleScope.launch {
            // While the chat is on screen its notifications are removed and its new messages post none.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A P2P chat that no message has started yet has no id: it is watched once it has one.
                val chatId = getChatStateUseCase(chatStateId).mapNotNull { chatRepository.getOptionalChatId(chatStateId) }.first()
                // The request pairs the current space with this chat.
                startWatchingChatNotificationsUseCase.execute(StartWatchingChatNotificationsUseCase.Request(environment.spaceId.value, chatId))
                try {
                    // Stays suspended until the view leaves STARTED; the cancellation then runs
                    // the finally block, which stops the watching begun above.
                    awaitCancellation()
                } finally {
                    stopWatchingChatNotificationsUseCase.execute(StopWatchingChatNotificationsUseCase.Request)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Lifts the block that the first job may have set while the view was started.
        unblockScreenshots()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views here, since the fragment itself may outlive them.
        _binding = null
    }

    companion object {
        /**
         * Argument keys for the target message; newInstance sets at most one of them.
         */
        private const val KEY_TARGET_INTERNAL_MESSAGE_ID = "key_target_internal_message_id"
        private const val KEY_TARGET_MESSAGE_IN_CHAT_ID = "key_target_message_in_chat_id"

        /**
         * The view models bound in the chat scope in onCreate, so the blocks share them instead of
         * each making its own.
         */
        private val SHARED_VIEW_MODELS = listOf(
            ChatViewModel::class.java,
            SelectMessagesViewModel::class.java,
            MessagePendingActionsViewModel::class.java,
            EditMessageTransferViewModel::class.java,
            RepliedMessageTransferViewModel::class.java,
            SearchMentionTransferViewModel::class.java,
            FoundMentionTransferViewModel::class.java,
            SearchChatMentionTransferViewModel::class.java,
            FoundChatMentionTransferViewModel::class.java,
            AutoDeletionIntroTransferViewModel::class.java,
        )

        /**
         * The plain chat screen; both target overloads start from it and add one key to its
         * arguments.
         */
        fun newInstance(chatStateId: ChatStateId): ChatFragment = ChatFragment().onChat(chatStateId)

        fun newInstance(chatStateId: ChatStateId, targetMessageId: InternalMessageId): ChatFragment =
            newInstance(chatStateId).apply {
                arguments = arguments.put(KEY_TARGET_INTERNAL_MESSAGE_ID to targetMessageId.value)
            }

        fun newInstance(chatStateId: ChatStateId, targetMessageId: GlobalMessageId): ChatFragment =
            newInstance(chatStateId).apply {
                // Only the message's id within the chat is stored; targetMessage turns it back
                // into a ByGlobalId request.
                arguments = arguments.put(KEY_TARGET_MESSAGE_IN_CHAT_ID to targetMessageId.messageIdInChat)
            }

        /**
         * Reads the target back from the arguments: no arguments or no key gives null. The
         * internal id is checked first, so a bundle with both keys goes to ByInternalId.
         */
        private fun Bundle?.targetMessage(): GoToMessageRequest.Message? = when {
            this == null -> null
            containsKey(KEY_TARGET_INTERNAL_MESSAGE_ID) ->
                GoToMessageRequest.Message.ByInternalId(InternalMessageId(getLong(KEY_TARGET_INTERNAL_MESSAGE_ID)))
            containsKey(KEY_TARGET_MESSAGE_IN_CHAT_ID) ->
                GoToMessageRequest.Message.ByGlobalId(getLong(KEY_TARGET_MESSAGE_IN_CHAT_ID))
            else -> null
        }
    }
}
