/*
 * Builds the top area of a chat screen by adding and removing child fragments in fixed containers
 * as two state streams change. onCreate opens a nested dependency scope tied to the activity, the
 * parent fragment's chat and this fragment's view model store, binds view model creation to that
 * scope and injects the fields. After the view is created, and while it is STARTED, it collects
 * the selection mode and the chat state. Each value adds or removes tagged children with
 * commitNow, and the tag is checked first so that a repeated state does not recreate a child that
 * already exists.
 */
package com.selvevik.ui.chat.top

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.calls.status.inchat.CallStatusFragment
import com.selvevik.ui.chat.R
import com.selvevik.ui.chat.contact.P2POpponentActionsFragment
import com.selvevik.ui.chat.messages.select.SelectMessagesStatusFragment
import com.selvevik.ui.chat.messages.select.SelectMessagesViewModel
import com.selvevik.ui.chat.messages.select.model.SelectMode
import com.selvevik.ui.chat.messages.select.model.isOn
import com.selvevik.ui.chat.toolbar.channel.ChannelToolbarFragment
import com.selvevik.ui.chat.toolbar.comments.CommentsToolbarFragment
import com.selvevik.ui.chat.toolbar.group.GroupToolbarFragment
import com.selvevik.ui.chat.toolbar.p2p.P2PToolbarFragment
import com.selvevik.ui.chat.toolbar.saved.SavedToolbarFragment
import com.selvevik.ui.chat.toolbar.secretp2p.SecretP2PToolbarFragment
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.ktx.removeChildFragment
import com.selvevik.ui.voice.VoiceMessagePanelFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

internal class ChatTopBlockFragment : Fragment(R.layout.fragment_chat_top_block) {

    /**
     * Both view models are filled in by scope.inject(this) in onCreate, not on first access.
     */
    private val selectMessagesViewModel: SelectMessagesViewModel by EagerDelegateProvider(SelectMessagesViewModel::class.java)
    private val chatViewModel: ChatTopBlockViewModel by EagerDelegateProvider(ChatTopBlockViewModel::class.java)

    /**
     * The last selection mode applied to the children. It starts as null, so the first emission
     * that differs from null is always applied.
     */
    private var selectMessagesMode: SelectMode? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The chat scope is keyed by the parent fragment's view model store, and the inner scope
        // by this fragment's own store. closeOnViewModelCleared closes that inner scope when this
        // fragment's view models are cleared.
        val scope = openActivityViewModelScope()
            .openSubScope(ScopeName.ChatScope.makeUniqueFor(requireParentFragment().viewModelStore))
            .openSubScope(ScopeName.FragmentViewModelScope(viewModelStore))
            .closeOnViewModelCleared(this)
            .installModules(argumentsModule())
        // View models of this fragment are resolved from the scope opened above
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            ChatTopBlockViewModel::class.java,
            object : ViewModelProvider.Factory {
                // getInstance returns an instance of modelClass, so casting it to T holds even
                // though the compiler cannot check it.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // The binding and the injection run before super.onCreate, so they are already in place
        // when the framework restores child fragments during creation.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleScope.launch {
            // The collectors are cancelled when the view drops below STARTED and start again on
            // return, so commitNow runs only while the view is started.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    // collectLatest drops any unfinished handling of an older mode, and the
                    // comparison below ignores a mode that was already applied, for example one
                    // delivered again after a restart.
                    selectMessagesViewModel.selectMode.collectLatest { newMode ->
                        if (selectMessagesMode != newMode) {
                            selectMessagesMode = newMode
                            if (newMode.isOn()) {
                                childFragmentManager.commitNow {
                                    setCustomAnimations(R.anim.select_block_fade_in, R.anim.select_block_fade_out)
                                    // The status panel goes into container1 with the fade-in
                                    // animation, and leaves with the fade-out passed to
                                    // removeChildFragment.
                                    replace(R.id.container1, SelectMessagesStatusFragment::class.java, null, SELECT_MESSAGES_STATUS_TAG)
                                }
                            } else {
                                removeChildFragment(SELECT_MESSAGES_STATUS_TAG, R.anim.select_block_fade_out)
                            }
                        }
                    }
                }

                launch {
                    // Each state runs through all of showChatState: first the toolbar, then the
                    // call status and the voice panel.
                    chatViewModel.chatState.collect { model -> showChatState(model) }
                }
            }
        }
    }

    private fun showChatState(state: ChatTopStateUIModel) {
        // Every branch only adds the toolbar when no child has CHAT_TOOLBAR_TAG. A toolbar that is
        // already present is kept whatever its class.
        when (state) {
            is ChannelUIModel -> showChannel(state)
            is GroupUIModel -> showGroup(state)
            is LoadingErrorChatUIModel -> removeChildFragment(CHAT_TOOLBAR_TAG)
            is P2PUIModel -> showP2P(state)
            is SavedUIModel -> {
                if (childFragmentManager.findFragmentByTag(CHAT_TOOLBAR_TAG) == null) {
                    childFragmentManager.commitNow {
                        replace(R.id.toolbarContainer, SavedToolbarFragment::class.java, null, CHAT_TOOLBAR_TAG)
                    }
                }
            }
            is CommentsUIModel -> {
                if (childFragmentManager.findFragmentByTag(CHAT_TOOLBAR_TAG) == null) {
                    childFragmentManager.commitNow {
                        replace(R.id.toolbarContainer, CommentsToolbarFragment::class.java, null, CHAT_TOOLBAR_TAG)
                    }
                }
            }
            is SecretP2PUIModel -> showSecretP2P(state)
        }

        // The call status and the voice panel do not depend on the chat type. For example, hasCall
        // true with hasVoice false adds the call status to container3 and removes the voice panel.
        if (state.hasCall) {
            if (childFragmentManager.findFragmentByTag(CALL_STATUS_TAG) == null) {
                childFragmentManager.commitNow {
                    replace(R.id.container3, CallStatusFragment::class.java, null, CALL_STATUS_TAG)
                }
            }
        } else {
            removeChildFragment(CALL_STATUS_TAG)
        }

        if (state.hasVoice) {
            if (childFragmentManager.findFragmentByTag(VOICE_PANEL_TAG) == null) {
                childFragmentManager.commitNow {
                    replace(R.id.container4, VoiceMessagePanelFragment::class.java, null, VOICE_PANEL_TAG)
                }
            }
        } else {
            removeChildFragment(VOICE_PANEL_TAG)
        }
    }

    private fun showChannel(channel: ChannelUIModel) {
        // The toolbar is hidden only when both flags are false. asMember false with isPublic true
        // still shows it.
        if (!channel.asMember && !channel.isPublic) {
            removeChildFragment(CHAT_TOOLBAR_TAG)
        } else {
            if (childFragmentManager.findFragmentByTag(CHAT_TOOLBAR_TAG) == null) {
                childFragmentManager.commitNow {
                    replace(R.id.toolbarContainer, ChannelToolbarFragment::class.java, null, CHAT_TOOLBAR_TAG)
                }
            }
        }
    }

    private fun showGroup(group: GroupUIModel) {
        // Same rule as for channels: a group that is neither joined nor public gets no toolbar.
        if (!group.asMember && !group.isPublic) {
            removeChildFragment(CHAT_TOOLBAR_TAG)
        } else {
            if (childFragmentManager.findFragmentByTag(CHAT_TOOLBAR_TAG) == null) {
                childFragmentManager.commitNow {
                    replace(R.id.toolbarContainer, GroupToolbarFragment::class.java, null, CHAT_TOOLBAR_TAG)
                }
            }
        }
    }

    private fun showP2P(p2p: P2PUIModel) {
        if (childFragmentManager.findFragmentByTag(CHAT_TOOLBAR_TAG) == null) {
            childFragmentManager.commitNow {
                replace(R.id.toolbarContainer, P2PToolbarFragment::class.java, null, CHAT_TOOLBAR_TAG)
            }
        }

        // The opponent actions panel in container2 follows the flag on each state and is removed
        // as soon as the flag turns false.
        if (p2p.isOpponentActionsNotShowed) {
            if (childFragmentManager.findFragmentByTag(OPPONENT_ACTIONS_TAG) == null) {
                childFragmentManager.commitNow {
                    replace(R.id.container2, P2POpponentActionsFragment::class.java, null, OPPONENT_ACTIONS_TAG)
                }
            }
        } else {
            removeChildFragment(OPPONENT_ACTIONS_TAG)
        }
    }

    private fun showSecretP2P(secretP2P: SecretP2PUIModel) {
        if (childFragmentManager.findFragmentByTag(CHAT_TOOLBAR_TAG) == null) {
            childFragmentManager.commitNow {
                replace(R.id.toolbarContainer, SecretP2PToolbarFragment::class.java, null, CHAT_TOOLBAR_TAG)
            }
        }

        // Secret chats reuse the same opponent actions fragment and tag as regular P2P chats.
        if (secretP2P.isOpponentActionsNotShowed) {
            if (childFragmentManager.findFragmentByTag(OPPONENT_ACTIONS_TAG) == null) {
                childFragmentManager.commitNow {
                    replace(R.id.container2, P2POpponentActionsFragment::class.java, null, OPPONENT_ACTIONS_TAG)
                }
            }
        } else {
            removeChildFragment(OPPONENT_ACTIONS_TAG)
        }
    }

    /**
     * Each tag is the only way the show methods find an existing child, so every tag must stay
     * unique within this fragment's child manager.
     */
    private companion object {
        const val CHAT_TOOLBAR_TAG = "chatToolbarTag"
        const val OPPONENT_ACTIONS_TAG = "opponentActions"
        const val SELECT_MESSAGES_STATUS_TAG = "selectMessageStatus"
        const val CALL_STATUS_TAG = "videoCallStatus"
        const val VOICE_PANEL_TAG = "voicePanel"
    }
}
