/*
 * Chooses which bottom panel to show under a chat screen, driven by two streams: the chat state
 * from ChatBottomBlockViewModel and the message selection mode from SelectMessagesViewModel. Each
 * chat state is mapped to one child fragment in container1, such as the message editor, a join or
 * subscribe panel, a blocked panel or an error panel, or container1 is cleared. Selection mode
 * runs separately. While it is on, container1 is hidden and an actions panel is put in container2.
 * Child fragments are found by fixed tags, so a panel that is already shown is kept rather than
 * built again.
 */
package com.selvevik.ui.chat.bottom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commitNow
import androidx.fragment.app.replace
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle

import com.ralteno.ui.chat.message.edit.ChatMessageEditFragment
import com.selvevik.common.di.ScopeName
import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.ui.channel.subscription.ChannelSubscriptionPanelFragment
import com.selvevik.ui.chat.R
import com.selvevik.ui.chat.bot.init.BotInitBottomPanelFragment
import com.selvevik.ui.chat.databinding.FragmentChatBottomBlockBinding
import com.selvevik.ui.chat.messages.select.SelectMessagesActionsFragment
import com.selvevik.ui.chat.messages.select.SelectMessagesViewModel
import com.selvevik.ui.chat.messages.select.model.SelectMode
import com.selvevik.ui.chat.messages.select.model.isOn
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.group.join.JoinGroupPanelFragment
import com.selvevik.ui.kit.dialog.alert.AlertDialogType
import com.selvevik.ui.kit.dialog.alert.showSecondaryDialog
import com.selvevik.ui.kit.ktx.existChildFragment
import com.selvevik.ui.kit.ktx.removeChildFragment
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.secret.chat.no.access.SecretChatNoAccessBottomPanelFragment
import com.selvevik.ui.user.blocking.UserBlockedMePanelFragment
import com.selvevik.ui.user.blocking.UserBlockedPanelFragment

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

/**
 * Must be hosted inside a parent fragment, because onCreate calls requireParentFragment to key the
 * chat scope.
 */
class ChatBottomBlockFragment : Fragment(R.layout.fragment_chat_bottom_block) {

    private val selectMessagesViewModel: SelectMessagesViewModel by inject()
    private val chatViewModel: ChatBottomBlockViewModel by inject()

    private val screenRouter: AppScreenRouter by inject()

    /**
     * Last selection mode applied to the views; null means nothing has been applied to the current
     * view yet.
     */
    private var selectMode: SelectMode? = null

    private var _binding: FragmentChatBottomBlockBinding? = null

    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // The chat scope is keyed by the parent fragment's ViewModelStore, so it is tied to the
        // parent chat screen and not to this fragment. The inner scope is closed when this
        // fragment's view models are cleared, so it lives through configuration changes just as
        // the view models do.
        val scope = openActivityViewModelScope()
            .openSubScope(ScopeName.ChatScope.makeUniqueFor(requireParentFragment().viewModelStore))
            .openSubScope(ScopeName.FragmentViewModelScope(viewModelStore))
            .closeOnViewModelCleared(this)
            .installModules(argumentsModule())
        // Binds ChatBottomBlockViewModel through ViewModelProvider with a factory that asks the
        // scope for the instance. The injected chatViewModel is therefore the ViewModelStore-held
        // one and not a new object on each onCreate.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            ChatBottomBlockViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.getInstance(modelClass) as T
            },
        )
        // Injection runs before super.onCreate, so every injected field is set before any later
        // lifecycle callback reads it.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChatBottomBlockBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clearing selectMode matters: after the view is recreated, the first emitted mode then
     * differs from null and is applied to the new views. Otherwise the equality check in
     * showSelectMode could skip it and leave container1 hidden or shown wrongly.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        selectMode = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both collectors run in parallel only while the view is at least STARTED and are
        // cancelled below that. Chat state fills container1, while selection mode toggles
        // container1's visibility and fills container2.
        viewLifecycleScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    chatViewModel.chatState.collectLatest(::showChatState)
                }
                launch {
                    selectMessagesViewModel.selectMode.collectLatest(::showSelectMode)
                }
            }
        }
    }

    /**
     * Each state ends either with one tagged panel committed to container1 or with panels removed.
     * Because the editor uses the same tag in every branch, a switch between two states that both
     * want the editor keeps the existing editor instance.
     */
    private fun showChatState(state: ChatBottomStateUIModel) {
        when (state) {
            is ChannelUIModel -> showChannel(state)
            is GroupUIModel -> showGroup(state)
            LoadingErrorChatUIModel -> childFragmentManager.commitNowIfNotExist<ChatLoadingErrorPanelFragment>(
                container = R.id.container1,
                tag = CHAT_LOADING_ERROR_TAG,
            )
            is P2PUIModel -> showP2P(state)
            SavedUIModel -> {
                childFragmentManager.commitNowIfNotExist<ChatMessageEditFragment>(
                    container = R.id.container1,
                    tag = CHAT_MESSAGE_EDIT_TAG,
                )
            }
            is CommentsUIModel -> {
                // When new comments are not allowed, the editor is removed and container1 holds no
                // editor.
                if (state.availableNewComments) {
                    childFragmentManager.commitNowIfNotExist<ChatMessageEditFragment>(
                        container = R.id.container1,
                        tag = CHAT_MESSAGE_EDIT_TAG,
                    )
                } else {
                    removeChildFragment(CHAT_MESSAGE_EDIT_TAG)
                }
            }
            is SecretP2PUIModel -> showSecretP2P(state.secretP2P)
        }
    }

    /**
     * The checks run in order, so blocking wins. For example, if the opponent is blocked and
     * access is PENDING, the blocked panel is shown, not the no-access panel. The editor is shown
     * only when none of the three cases apply.
     */
    private fun showSecretP2P(secretP2p: SecretP2P) {
        when {
            secretP2p.opponent.blocked -> {
                childFragmentManager.commitNowIfNotExist<UserBlockedPanelFragment>(
                    container = R.id.container1,
                    tag = USER_BLOCKED_TAG,
                )
            }
            secretP2p.opponent.userBlockedMe -> {
                childFragmentManager.commitNowIfNotExist<UserBlockedMePanelFragment>(
                    container = R.id.container1,
                    tag = USER_BLOCKED_ME_TAG,
                )
            }
            secretP2p.accessToMessages == SecretP2P.Access.PENDING -> {
                childFragmentManager.commitNowIfNotExist<SecretChatNoAccessBottomPanelFragment>(
                    container = R.id.container1,
                    tag = CHAT_NO_ACCESS_TAG,
                )
            }
            else -> {
                childFragmentManager.commitNowIfNotExist<ChatMessageEditFragment>(
                    container = R.id.container1,
                    tag = CHAT_MESSAGE_EDIT_TAG,
                )
            }
        }
    }

    /**
     * Blocked states come first. The bot start panel is shown only when the chat is empty and the
     * opponent is a bot. A non-empty bot chat, or an empty chat with a person, gets the editor.
     */
    private fun showP2P(p2p: P2PUIModel) {
        when {
            p2p.opponentBlocked -> {
                childFragmentManager.commitNowIfNotExist<UserBlockedPanelFragment>(
                    container = R.id.container1,
                    tag = USER_BLOCKED_TAG,
                )
            }
            p2p.opponentBlockedMe -> {
                childFragmentManager.commitNowIfNotExist<UserBlockedMePanelFragment>(
                    container = R.id.container1,
                    tag = USER_BLOCKED_ME_TAG,
                )
            }
            p2p.isEmpty && p2p.isBotOpponent -> {
                childFragmentManager.commitNowIfNotExist<BotInitBottomPanelFragment>(
                    container = R.id.container1,
                    tag = EMPTY_BOT_P2P_TAG,
                )
            }
            else -> {
                childFragmentManager.commitNowIfNotExist<ChatMessageEditFragment>(
                    container = R.id.container1,
                    tag = CHAT_MESSAGE_EDIT_TAG,
                )
            }
        }
    }

    /**
     * Membership is checked before isPublic, so a member of a public group gets the editor and not
     * the join panel.
     */
    private fun showGroup(group: GroupUIModel) {
        when {
            group.isMember -> {
                childFragmentManager.commitNowIfNotExist<ChatMessageEditFragment>(
                    container = R.id.container1,
                    tag = CHAT_MESSAGE_EDIT_TAG,
                )
            }
            group.isPublic -> {
                childFragmentManager.commitNowIfNotExist<JoinGroupPanelFragment>(
                    container = R.id.container1,
                    tag = GROUP_JOIN_TAG,
                )
            }
            else -> {
                // A private group the user is not in shows nothing: the join panel, editor and
                // error panel are all removed.
                removeChildFragment(GROUP_JOIN_TAG)
                removeChildFragment(CHAT_MESSAGE_EDIT_TAG)
                removeChildFragment(CHAT_LOADING_ERROR_TAG)
            }
        }
    }

    private fun showChannel(channel: ChannelUIModel) {
        when (val membership = channel.membership) {
            // Not a member. A public channel offers the subscribe panel, while a private one is
            // closed.
            ChannelUIModel.Membership.None -> {
                if (channel.isPublic) {
                    childFragmentManager.commitNowIfNotExist<ChannelSubscriptionPanelFragment>(
                        container = R.id.container1,
                        tag = CHANNEL_SUBSCRIPTION_TAG,
                    )
                } else {
                    // The dialog and the return home are started only when existChildFragment
                    // returns true for these tags. The launch lets the dialog wait for the user
                    // while the removals below run at once.
                    if (existChildFragment(CHANNEL_SUBSCRIPTION_TAG, CHAT_MESSAGE_EDIT_TAG, CHANNEL_PRIVATE_SUBSCRIPTION_TAG)) {
                        viewLifecycleScope.launch {
                            launch {
                                showSecondaryDialog(
                                    title = getString(R.string.mobile_channel_profile_type_private),
                                    actionText = getString(R.string.mobile_common_close_button),
                                    message = getString(R.string.mobile_channel_recent_alert_message),
                                    type = AlertDialogType.HIDE_CANCEL_BUTTON,
                                )
                                // Runs only after showSecondaryDialog returns, so the user leaves
                                // the chat after closing the dialog.
                                screenRouter.backToHome()
                            }
                        }
                    }
                    removeChildFragment(GROUP_JOIN_TAG)
                    removeChildFragment(CHANNEL_SUBSCRIPTION_TAG)
                    removeChildFragment(CHAT_MESSAGE_EDIT_TAG)
                }
            }
            is ChannelUIModel.Membership.Value -> {
                when (membership.role) {
                    // Subscribers cannot post, so every panel is removed. A bare Fragment is then
                    // put under the private-subscription tag, which is one of the tags checked in
                    // the None branch above.
                    ChannelMember.Role.SUBSCRIBER -> {
                        removeChildFragment(GROUP_JOIN_TAG)
                        removeChildFragment(CHANNEL_SUBSCRIPTION_TAG)
                        removeChildFragment(CHAT_MESSAGE_EDIT_TAG)
                        removeChildFragment(CHAT_LOADING_ERROR_TAG)
                        childFragmentManager.commitNowIfNotExist<Fragment>(
                            container = R.id.container1,
                            tag = CHANNEL_PRIVATE_SUBSCRIPTION_TAG,
                        )
                    }
                    // Only admins and owners of a channel get the editor.
                    ChannelMember.Role.ADMIN, ChannelMember.Role.OWNER -> {
                        childFragmentManager.commitNowIfNotExist<ChatMessageEditFragment>(
                            container = R.id.container1,
                            tag = CHAT_MESSAGE_EDIT_TAG,
                        )
                    }
                }
            }
        }
    }

    private fun showSelectMode(newSelectMode: SelectMode) {
        // Repeated emissions of an equal mode are ignored, so the fade animations run only on a
        // real change.
        if (selectMode != newSelectMode) {
            selectMode = newSelectMode
            if (newSelectMode.isOn()) {
                // Hiding container1 keeps its child fragment alive. When selection ends, the same
                // panel comes back with its state intact.
                binding.container1.hide()
                // commitNow applies the replace at once, so the actions panel is in place by the
                // time this method returns.
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.select_block_fade_in, R.anim.select_block_fade_out)
                    .replace<SelectMessagesActionsFragment>(R.id.container2, SELECT_MESSAGES_ACTIONS_TAG)
                    .commitNow()
            } else {
                binding.container1.show()
                // Removes the actions panel with the fade-out animation. Container1 is shown
                // first, so its panel appears as the actions fade.
                removeChildFragment(SELECT_MESSAGES_ACTIONS_TAG, R.anim.select_block_fade_out)
            }
        }
    }

    /**
     * Tags are how every method here finds, keeps or removes child fragments. A fragment committed
     * under one tag is found again only by that same string.
     */
    private companion object {
        const val CHANNEL_PRIVATE_SUBSCRIPTION_TAG = "channelPrivateSubscription"
        const val CHANNEL_SUBSCRIPTION_TAG = "channelSubscription"
        const val GROUP_JOIN_TAG = "groupJoin"
        const val CHAT_NO_ACCESS_TAG = "noAccess"
        const val CHAT_MESSAGE_EDIT_TAG = "chatMessageEdit"
        const val CHAT_LOADING_ERROR_TAG = "chatLoadingError"
        const val USER_BLOCKED_TAG = "userBlocked"
        const val USER_BLOCKED_ME_TAG = "userBlockedMe"
        const val SELECT_MESSAGES_ACTIONS_TAG = "selectMessageActions"
        const val EMPTY_BOT_P2P_TAG = "emptyBotP2P"
    }
}

// Puts a fragment of type F into the container unless a fragment with this tag is already there.
private inline fun <reified F : Fragment> FragmentManager.commitNowIfNotExist(container: Int, tag: String) {
    // An existing fragment with this tag is left as it is, so its state survives repeated state
    // emissions. Otherwise replace also removes whatever other fragment is in the container, for
    // example the join panel once the editor is needed.
    if (findFragmentByTag(tag) == null) {
        // The synchronous commit makes the new fragment visible to findFragmentByTag at once, so a
        // quick second emission does not commit it a second time.
        commitNow {
            replace<F>(container, tag)
        }
    }
}
