/*
 * Hosts the central chat area and switches its child fragments as chat state and mention queries
 * change. onCreate builds and injects a dependency scope before anything else runs. onViewCreated
 * then starts coroutines tied to the view lifecycle. One coroutine drives the panels in
 * R.id.container (intro, no-access, bot init), which are found again by tag. Two coroutines feed
 * the mention lists in R.id.fMentions, and two more turn UI events into snackbars anchored on
 * R.id.fChatMessages.
 */
package com.selvevik.ui.chat.center

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.add
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.fragment.app.replace
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.ralteno.ui.chat.message.edit.transfer.SearchChatMentionTransferViewModel
import com.ralteno.ui.chat.message.edit.transfer.SearchMentionQuery
import com.ralteno.ui.chat.message.edit.transfer.SearchMentionTransferViewModel
import com.selvevik.common.di.ScopeName
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.ui.chat.R
import com.selvevik.ui.chat.bot.init.BotInitCentralPanelFragment
import com.selvevik.ui.chat.intro.ChatIntroFragment
import com.selvevik.ui.chat.mentions.ChatMentionsFragment
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.events.UIEventSource
import com.selvevik.ui.global.snackbar.provideGlobalSnackbarHandler
import com.selvevik.ui.kit.ktx.removeChildFragment
import com.selvevik.ui.kit.ktx.showDangerSnackbar
import com.selvevik.ui.kit.ktx.showSnackbar
import com.selvevik.ui.mentions.addAnimationMentions
import com.selvevik.ui.mentions.MentionsFragment
import com.selvevik.ui.message.actions.viewmodel.MessagePendingActionsViewModel
import com.selvevik.ui.secret.chat.no.access.SecretChatNoAccessCentralPanelFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class ChatCenterBlockFragment : Fragment(R.layout.fragment_chat_center_block) {

    /**
     * Filled by scope.inject in onCreate through the view model binding installed there, so it
     * resolves from this fragment's scope.
     */
    internal val chatViewModel: ChatCenterBlockViewModel by inject()
    private val messagePendingActionsViewModel: MessagePendingActionsViewModel by inject()
    private val uiEventSource: UIEventSource by inject()
    internal val searchMentionTransferViewModel: SearchMentionTransferViewModel by inject()
    private val searchChatMentionTransferViewModel: SearchChatMentionTransferViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scope chain runs from the activity view model scope, to a chat scope unique to the
        // parent fragment's viewModelStore, to this fragment's view model scope. It closes when
        // this fragment's view model is cleared and carries the fragment arguments as a module.
        val scope = openActivityViewModelScope()
            .openSubScope(ScopeName.ChatScope.makeUniqueFor(requireParentFragment().viewModelStore))
            .openSubScope(ScopeName.FragmentViewModelScope(viewModelStore))
            .closeOnViewModelCleared(this)
            .installModules(argumentsModule())
        // The view model is created through the fragment's scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            ChatCenterBlockViewModel::class.java,
            object : ViewModelProvider.Factory {
                // Every requested view model class is built by the scope, so its constructor
                // dependencies come from the chain above.
                override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.getInstance(modelClass)
            }
        )
        // Runs before super.onCreate so that the injected fields below are populated before any
        // later lifecycle code reads them.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only group states pass this chain, and distinctUntilChanged keeps re-emissions of the
        // same group from restarting it. flatMapLatest pairs every mention query with the current
        // groupId. For example, moving from group A to group B cancels A's query stream. A
        // non-group state is dropped, so the last group's stream keeps running.
        viewLifecycleScope.launch {
            chatViewModel.chatState
                .filterIsInstance<GroupUIModel>()
                .map { it.groupId }
                .distinctUntilChanged()
                .flatMapLatest { groupId ->
                    searchMentionTransferViewModel.state.map { searchMentionQuery -> searchMentionQuery to groupId }
                }
                .collect { (searchMentionQuery, groupId) ->
                    subscribeOnSearchMentionQuery(searchMentionQuery, groupId)
                }
        }
        viewLifecycleScope.launch {
            // Chat-wide mention queries need no group id; collectLatest drops unfinished handling
            // when a newer query arrives.
            searchChatMentionTransferViewModel.state.collectLatest { searchMentionQuery ->
                subscribeOnSearchChatMentionQuery(searchMentionQuery)
            }
        }
        viewLifecycleScope.launch {
            // State is collected only while the view is at least STARTED. Collection stops when
            // the view stops and starts again on the next start.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                chatViewModel.chatState.collect { showChatState(it) }
            }
        }
        // Global snackbars are anchored on the message list and keep the colors carried in the
        // data; the last argument is passed as null.
        provideGlobalSnackbarHandler { data ->
            val v = view.findViewById<View>(R.id.fChatMessages)
            v.showSnackbar(data.text, data.backgroundColorAttr, data.textColorAttr, null)
        }

        viewLifecycleScope.launch {
            // Both event streams are collected only while RESUMED, each in its own child
            // coroutine, so one stream cannot block the other.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch { trackEvents() }
                launch { trackFailedEvents() }
            }
        }
    }

    internal suspend fun trackFailedEvents() {
        // All three poll failures map to the same message and show as a danger snackbar.
        merge(
            uiEventSource.pollFinishFailed.map { R.string.error_call_action },
            uiEventSource.pollCancelMyVoteFailed.map { R.string.error_call_action },
            uiEventSource.pollSendVoteFailed.map { R.string.error_call_action }
        ).collect { resId ->
            requireView().findViewById<View>(R.id.fChatMessages).showDangerSnackbar(resId, null)
        }
    }

    internal suspend fun trackEvents() {
        // Each source maps to a ready string, and the merged flow shows them one by one through
        // showSnackbar. For the file and media download counts, count both picks the plural form
        // and fills the format argument, so a count of 2 yields the form for 2 with 2 substituted.
        merge(
            uiEventSource.messagesForwarded.map {
                // The count only selects the plural form here, with no format argument. The
                // resulting phrase is then inserted into the forward success string.
                val formatArg = resources.getQuantityString(R.plurals.message_many_forwarded, it)
                getString(R.string.message_forward_success, formatArg)
            },
            uiEventSource.messagesForwardInterrupted.map { getString(R.string.message_forward_interrupted) },
            uiEventSource.startCallFailed.map { getString(R.string.error_start_call) },
            uiEventSource.alreadyExistCall.map { getString(R.string.outgoing_call_error) },
            uiEventSource.userAddedToContacts.map { getString(R.string.user_added_to_contacts) },
            uiEventSource.userAddToContactsFailed.map { getString(R.string.error_user_add_to_contacts) },
            uiEventSource.userRemovedToContacts.map { getString(R.string.user_removed_from_contacts) },
            uiEventSource.messagesSaved.map { getString(R.string.messages_saved) },
            uiEventSource.linkCopied.map { getString(R.string.chat_copy_link) },
            uiEventSource.addReactionFailed.map { getString(R.string.message_add_reaction_tip) },
            uiEventSource.callFailedUserBlocked.map { getString(R.string.call_failed_user_blocked) },
            uiEventSource.callFailedUserBlockedMe.map { getString(R.string.call_failed_user_blocked_me) },
            uiEventSource.callFailedUserDeactivated.map { getString(R.string.call_failed_user_deactivated) },
            messagePendingActionsViewModel.filesDownloadedEvents
                .map { count ->
                    resources.getQuantityString(R.plurals.file_saved_to_storage, count, count)
                },
            messagePendingActionsViewModel.mediaDownloadedEvents
                .map { count ->
                    resources.getQuantityString(R.plurals.media_saved_to_storage, count, count)
                },
        ).collect {
            // Uses requireView, so this runs only while a view exists; the RESUMED scope above
            // ensures that.
            showSnackbar(it)
        }
    }


    /**
     * A non-null query shows the mention list and null hides it. On first use, MentionsFragment is
     * created for the given groupId and placed in fMentions by replace. Later it is only shown if
     * hidden, so an existing instance is reused even when groupId has changed. Hiding keeps the
     * fragment and its state instead of removing it.
     */
    internal fun subscribeOnSearchMentionQuery(searchMentionQuery: SearchMentionQuery?, groupId: GroupId) {
        when (searchMentionQuery) {
            is SearchMentionQuery.Anything,
            is SearchMentionQuery.Matching -> {
                val fragment = childFragmentManager.findFragmentByTag(MENTIONS_TAG)
                if (fragment == null) {
                    childFragmentManager.commit {
                        addAnimationMentions()
                        replace(R.id.fMentions, MentionsFragment.newInstance(groupId), MENTIONS_TAG)
                    }
                } else if (!fragment.isVisible) {
                    childFragmentManager.commit {
                        addAnimationMentions()
                        show(fragment)
                    }
                }
            }
            null -> {
                val fragment = childFragmentManager.findFragmentByTag(MENTIONS_TAG)
                if (fragment != null) {
                    childFragmentManager.commit {
                        addAnimationMentions()
                        hide(fragment)
                    }
                }
            }
        }
    }

    /**
     * Same show/hide rules as the group version, but with ChatMentionsFragment under its own tag.
     * It also uses replace on fMentions, so it and the group mention list share that slot.
     */
    internal fun subscribeOnSearchChatMentionQuery(searchMentionQuery: SearchMentionQuery?) {
        when (searchMentionQuery) {
            is SearchMentionQuery.Anything,
            is SearchMentionQuery.Matching -> {
                val fragment = childFragmentManager.findFragmentByTag(CHAT_MENTIONS_TAG)
                if (fragment == null) {
                    childFragmentManager.commit {
                        addAnimationMentions()
                        replace(R.id.fMentions, ChatMentionsFragment.newInstance(), CHAT_MENTIONS_TAG)
                    }
                } else if (!fragment.isVisible) {
                    childFragmentManager.commit {
                        addAnimationMentions()
                        show(fragment)
                    }
                }
            }
            null -> {
                val fragment = childFragmentManager.findFragmentByTag(CHAT_MENTIONS_TAG)
                if (fragment != null) {
                    childFragmentManager.commit {
                        addAnimationMentions()
                        hide(fragment)
                    }
                }
            }
        }
    }

    /**
     * Anchored on the same message list view as the other snackbars.
     */
    private fun showSnackbar(text: String) {
        val v = requireView().findViewById<View>(R.id.fChatMessages)
        v.showSnackbar(text)
    }

    /**
     * Channel, loading error and comments states only remove the intro; the other states decide
     * per model which container panels exist.
     */
    internal fun showChatState(state: ChatCenterStateUIModel) {
        when (state) {
            ChannelUIModel -> removeChildFragment(CHAT_INTRO_TAG)
            is GroupUIModel -> showGroup(state)
            LoadingErrorChatUIModel -> removeChildFragment(CHAT_INTRO_TAG)
            is P2PUIModel -> showP2P(state)
            is SavedUIModel -> showSaved(state)
            CommentsUIModel -> removeChildFragment(CHAT_INTRO_TAG)
            is SecretP2PUIModel -> showSecretP2P(state)
        }
    }

    /**
     * commitNow makes the new fragment visible to findFragmentByTag at once. With an async commit,
     * a quick second state could miss the pending fragment and add a duplicate.
     */
    private fun showGroup(group: GroupUIModel) {
        if (group.isChatIntroNotShowed) {
            if (childFragmentManager.findFragmentByTag(CHAT_INTRO_TAG) == null) {
                childFragmentManager.commitNow {
                    replace<ChatIntroFragment>(R.id.container, CHAT_INTRO_TAG)
                }
            }
        } else {
            removeChildFragment(CHAT_INTRO_TAG)
        }
    }

    /**
     * Same intro rule as showGroup, applied to the saved model.
     */
    private fun showSaved(group: SavedUIModel) {
        if (group.isChatIntroNotShowed) {
            if (childFragmentManager.findFragmentByTag(CHAT_INTRO_TAG) == null) {
                childFragmentManager.commitNow {
                    replace<ChatIntroFragment>(R.id.container, CHAT_INTRO_TAG)
                }
            }
        } else {
            removeChildFragment(CHAT_INTRO_TAG)
        }
    }

    /**
     * Four cases come from two flags: whether the intro is still to show, and whether message
     * access is PENDING.
     */
    private fun showSecretP2P(secretP2P: SecretP2PUIModel) {
        if (secretP2P.isChatIntroNotShowed) {
            // The order matters here. The no-access panel is placed first with replace, then the
            // intro is placed with add so both share the container. Reversing the steps would let
            // replace remove the intro.
            if (secretP2P.accessToMessages == SecretP2P.Access.PENDING) {
                if (childFragmentManager.findFragmentByTag(CHAT_NO_ACCESS_TAG) == null) {
                    childFragmentManager.commitNow {
                        replace<SecretChatNoAccessCentralPanelFragment>(R.id.container, CHAT_NO_ACCESS_TAG)
                    }
                }
                if (childFragmentManager.findFragmentByTag(CHAT_INTRO_TAG) == null) {
                    childFragmentManager.commitNow {
                        add<ChatIntroFragment>(R.id.container, CHAT_INTRO_TAG)
                    }
                }
            } else {
                // Without pending access only the intro is placed, and any no-access panel is
                // removed by tag afterwards.
                if (childFragmentManager.findFragmentByTag(CHAT_INTRO_TAG) == null) {
                    childFragmentManager.commitNow {
                        replace<ChatIntroFragment>(R.id.container, CHAT_INTRO_TAG)
                    }
                }
                removeChildFragment(CHAT_NO_ACCESS_TAG)
            }
        } else {
            // Intro already shown: a pending chat keeps just the no-access panel, and otherwise
            // both tagged panels are removed.
            if (secretP2P.accessToMessages == SecretP2P.Access.PENDING) {
                if (childFragmentManager.findFragmentByTag(CHAT_NO_ACCESS_TAG) == null) {
                    childFragmentManager.commitNow {
                        replace<SecretChatNoAccessCentralPanelFragment>(R.id.container, CHAT_NO_ACCESS_TAG)
                    }
                }
                removeChildFragment(CHAT_INTRO_TAG)
            } else {
                removeChildFragment(CHAT_INTRO_TAG)
                removeChildFragment(CHAT_NO_ACCESS_TAG)
            }
        }
    }

    private fun showP2P(p2p: P2PUIModel) {
        // The bot init panel appears only for an empty chat whose opponent is a bot. In any other
        // P2P state it is removed.
        if (p2p.isEmpty && p2p.isBotOpponent) {
            if (childFragmentManager.findFragmentByTag(EMPTY_BOT_P2P_TAG) == null) {
                childFragmentManager.commitNow {
                    replace<BotInitCentralPanelFragment>(R.id.container, EMPTY_BOT_P2P_TAG)
                }
            }
        } else {
            removeChildFragment(EMPTY_BOT_P2P_TAG)
        }
        // P2P chats never keep the intro, whatever the bot check decided.
        removeChildFragment(CHAT_INTRO_TAG)
    }

    /**
     * Tags under which child fragments are found again and removed; each tag identifies one kind
     * of panel.
     */
    private companion object {
        const val CHAT_INTRO_TAG = "chatIntro"
        const val EMPTY_BOT_P2P_TAG = "emptyBotP2P"
        const val CHAT_NO_ACCESS_TAG = "noAccess"
        const val MENTIONS_TAG = "mentionsAction"
        const val CHAT_MENTIONS_TAG = "chatMentionsAction"
    }
}
