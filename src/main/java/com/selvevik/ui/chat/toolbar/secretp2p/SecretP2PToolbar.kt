/*
 * A horizontal LinearLayout that inflates its toolbar layout into itself and renders a secret P2P
 * chat header. setOpponent fills the avatar and name, and setP2PState sets the pin button and the
 * subtitle. The back and pin buttons forward clicks to lambdas supplied by the caller. Each
 * setP2PState call recomputes both parts from the given SecretP2PStateUIModel, so callers can push
 * every new state without resetting the view.
 */
package com.selvevik.ui.chat.toolbar.secretp2p

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.user.entity.User
import com.selvevik.featureConnectionState.domain.model.ConnectionStateModel
import com.selvevik.ui.chat.toolbar.R
import com.selvevik.ui.chat.toolbar.databinding.ViewSecretP2pToolbarBinding
import com.selvevik.ui.chat.toolbar.p2p.uiText
import com.selvevik.ui.chat.toolbar.secretp2p.model.SecretP2PStateUIModel
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.getTintFromAttr
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.kit.user.uiUserName
import com.selvevik.ui.kit.user.avatar.setImage
import com.selvevik.ui.kit.view.Toolbar

public class SecretP2PToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Toolbar {

    /**
     * Passing this as the parent inflates the layout's views into this LinearLayout, so the
     * binding's views sit inside the toolbar itself.
     */
    private val binding: ViewSecretP2pToolbarBinding =
        ViewSecretP2pToolbarBinding.inflate(LayoutInflater.from(context), this)

    init {
        // dp converts to pixels for the screen density, so the toolbar is at least 56dp tall;
        // CENTER_VERTICAL keeps children centred if it grows taller.
        minimumHeight = 56.dp
        gravity = Gravity.CENTER_VERTICAL

        setBackgroundColor(getColorFromAttr(R.attr.colorBackgroundHeaderForMessage))
    }

    public override fun setNavigationOnClickListener(listener: () -> Unit) {
        // The clicked View is dropped here, while the pin listener below passes it on.
        binding.buttonBack.setOnClickListener { listener() }
    }

    public fun setOnPinClickListener(listener: (View) -> Unit) {
        binding.buttonPin.setOnClickListener { listener(it) }
    }

    public fun setOpponent(opponent: User) {
        with(binding) {
            imageAvatar.setImage(opponent.uiAvatarImage(16f.dp))
            toolbarTitle.text = opponent.uiUserName
        }
    }

    /**
     * The two helpers touch disjoint views, so their order does not change the result.
     */
    public fun setP2PState(state: SecretP2PStateUIModel) {
        setupPinButton(state)
        setupSubtitle(state)
    }

    private fun setupSubtitle(state: SecretP2PStateUIModel) {
        // Branches are tested in order, which sets the priority: waiting for network, connecting,
        // typing-load error, someone typing, opponent online, then last seen. For example, a
        // CONNECTING state that also has a Typing state shows only the connecting message.
        when {
            state.connectionState == ConnectionStateModel.WAITING_NETWORK -> {
                binding.tvConnectionStatusMessage.text =
                    context.getString(R.string.mobile_connection_status_message_wait_network)
                // The connection branches only swap the two containers and set the message. The
                // subtitle text, colour and typing indicator keep whatever an earlier call left,
                // hidden inside llSubtitleContainer.
                binding.llSubtitleContainer.hide()
                binding.llConnectionStatus.show()
            }
            state.connectionState == ConnectionStateModel.CONNECTING -> {
                binding.tvConnectionStatusMessage.text =
                    context.getString(R.string.mobile_connection_status_message_connecting)
                binding.llSubtitleContainer.hide()
                binding.llConnectionStatus.show()
            }
            // A typing-load error still shows the typing indicator and the coloured text; only the
            // message differs from the Typing branch.
            state.typingState is TypingState.LoadingError -> {
                binding.llSubtitleContainer.show()
                binding.llConnectionStatus.hide()

                with(binding.typingIndicator) {
                    visibility = View.VISIBLE
                }
                with(binding.toolbarSubTitle) {
                    setTextColor(context.getColorFromAttr(R.attr.colorIconColored))
                }
                binding.toolbarSubTitle.setText(R.string.mobile_chats_typing_status_error)
            }
            // A Typing state with an empty users list falls through to the online or last-seen
            // branch. The text is the generic typing string, not the names in users.
            state.typingState is TypingState.Typing && state.typingState.users.isNotEmpty() -> {
                binding.llSubtitleContainer.show()
                binding.llConnectionStatus.hide()
                with(binding.typingIndicator) {
                    visibility = View.VISIBLE
                }
                with(binding.toolbarSubTitle) {
                    setTextColor(context.getColorFromAttr(R.attr.colorIconColored))
                }
                binding.toolbarSubTitle.text = context.getString(R.string.mobile_chats_typing)
            }
            state.opponentIsOnline -> {
                binding.llSubtitleContainer.show()
                binding.llConnectionStatus.hide()
                // GONE rather than INVISIBLE, so the indicator takes no space in the subtitle row.
                binding.typingIndicator.visibility = View.GONE
                with(binding.toolbarSubTitle) {
                    setTextColor(context.getColorFromAttr(R.attr.colorTextSecond))
                }
                binding.toolbarSubTitle.setText(R.string.mobile_chats_online)
            }
            else -> {
                binding.llSubtitleContainer.show()
                binding.llConnectionStatus.hide()
                binding.typingIndicator.visibility = View.GONE
                with(binding.toolbarSubTitle) {
                    setTextColor(context.getColorFromAttr(R.attr.colorTextSecond))
                    // Reached only when the connection is neither waiting nor connecting, nobody
                    // is typing and the opponent is not online.
                    text = state.lastSeenStatus.uiText(context)
                }
            }
        }
    }

    private fun setupPinButton(state: SecretP2PStateUIModel) {
        when {
            // While access to messages is PENDING, the pin button is hidden whatever
            // pinnedMessagesStatus says; for example, PENDING with unread pinned messages still
            // hides it.
            state.accessToMessages == SecretP2P.Access.PENDING -> {
                hidePin()
            }
            else -> {
                // Unread pinned messages get the dotted icon, all-read ones get the plain stroke
                // icon, and no pinned messages hides the button.
                when (state.pinnedMessagesStatus) {
                    is PinnedMessagesStatus.HasPinnedMessages.HasUnreadPinnedMessages -> showUnreadPin()
                    is PinnedMessagesStatus.HasPinnedMessages.AllPinnedMessagesRead -> showPin()
                    PinnedMessagesStatus.NoPinnedMessages -> hidePin()
                }
            }
        }
    }

    private fun showPin() {
        binding.buttonPin.show()
        binding.buttonPin.setIconResource(R.drawable.ic_pin_stroke)
        // The basic tint must be set again here because showUnreadPin clears it to null. Without
        // this, switching from unread to read would leave the icon untinted.
        binding.buttonPin.iconTint = context.getTintFromAttr(R.attr.colorIconBasic)
    }

    private fun showUnreadPin() {
        binding.buttonPin.show()
        binding.buttonPin.setIconResource(R.drawable.ic_pin_stroke_dot)
        // A null tint draws the drawable in its own colours.
        binding.buttonPin.iconTint = null
    }

    private fun hidePin() {
        // Only visibility changes, and each show call sets the icon and tint again.
        binding.buttonPin.hide()
    }
}
