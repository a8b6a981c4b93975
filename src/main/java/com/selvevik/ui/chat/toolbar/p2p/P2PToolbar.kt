/*
 * Renders the header of a one-to-one chat: avatar and name, a subtitle for the connection, typing,
 * online or last-seen state, a pin-or-search button and a call button whose look follows the call
 * status. The host pushes state through the public setters, and each setter only changes
 * visibility, icons, tints and texts on the inflated binding. setCallStatus also stores the latest
 * status in p2pCallStatus, which callClicks reads on each tap, so a status must be set before the
 * first tap is collected.
 */
package com.selvevik.ui.chat.toolbar.p2p

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.calls.entity.CanStartCall
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.user.entity.LastSeenStatus
import com.selvevik.featureConnectionState.domain.model.ConnectionStateModel
import com.selvevik.ui.chat.toolbar.R
import com.selvevik.ui.chat.toolbar.databinding.ViewP2pToolbarBinding
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.common.ktx.getTintFromAttr
import com.selvevik.ui.kit.user.avatar.AvatarImage
import com.selvevik.ui.kit.user.avatar.setImage
import com.selvevik.ui.kit.view.Toolbar
import kotlinx.coroutines.flow.Flow

class P2PToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), Toolbar {

    /**
     * Passing this as parent inflates the layout's views directly into the toolbar, so the toolbar
     * itself is the root row.
     */
    private val binding: ViewP2pToolbarBinding =
        ViewP2pToolbarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Holds the latest status given to setCallStatus; P2PToolbarCallClicksCollector reads it on
     * every tap, and reading it before the first setCallStatus throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var p2pCallStatus: P2PCallStatusUiModel

    init {
        minimumHeight = getDp(56)
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(getColorFromAttr(R.attr.colorBackgroundHeaderForMessage))
    }

    override fun setNavigationOnClickListener(listener: () -> Unit) {
        binding.buttonBack.setOnClickListener {
            listener()
        }
    }

    fun setOnSearchClickListener(listener: (View) -> Unit) {
        binding.buttonSearch.setOnClickListener(listener)
    }

    fun setOnPinClickListener(listener: (View) -> Unit) {
        binding.buttonPin.setOnClickListener(listener)
    }

    // Each click on the call button emits the current call status.
    fun callClicks(): Flow<P2PCallStatusUiModel> =
        P2PToolbarCallClicksFlow(binding.buttonCall.clicks(), this)

    fun setConnectionState(connectionState: ConnectionStateModel) {
        // The subtitle and the connection message exclude each other: only CONNECTED shows the
        // subtitle, and any other state shows the message instead.
        binding.llSubtitleContainer.isVisible = connectionState == ConnectionStateModel.CONNECTED

        binding.llConnectionStatus.isVisible = connectionState != ConnectionStateModel.CONNECTED
        binding.tvConnectionStatusMessage.text = when (connectionState) {
            ConnectionStateModel.WAITING_NETWORK -> context.getString(R.string.mobile_connection_status_message_wait_network)
            ConnectionStateModel.CONNECTING -> context.getString(R.string.mobile_connection_status_message_connecting)
            ConnectionStateModel.CONNECTED -> null
        }
    }

    fun setP2PInfo(
        name: String,
        image: AvatarImage,
    ) {
        with(binding) {
            ivP2P.setImage(image)

            toolbarTitle.text = name
        }
    }

    /**
     * Pin and search share one slot: when pinned messages exist, search is hidden.
     */
    private fun showPin() = with(binding) {
        buttonPin.isVisible = true
        buttonSearch.isGone = true

        buttonPin.setIconResource(R.drawable.ic_pin_stroke)
        buttonPin.iconTint = context.getTintFromAttr(R.attr.colorIconBasic)
    }

    private fun showUnreadPin() = with(binding) {
        buttonPin.isGone = false
        buttonSearch.isGone = true

        // The unread variant swaps to the dotted icon and clears the tint, where showPin applies
        // colorIconBasic.
        buttonPin.setIconResource(R.drawable.ic_pin_stroke_dot)
        buttonPin.iconTint = null
    }

    private fun hidePin() = with(binding) {
        buttonSearch.visibility = View.VISIBLE
        buttonPin.visibility = View.GONE
    }

    /**
     * Typing and its error share the colored text and the visible indicator; they differ only in
     * the string.
     */
    private fun showTypingError() = with(binding) {
        typingIndicator.visibility = View.VISIBLE
        toolbarSubTitle.visibility = View.VISIBLE
        toolbarSubTitle.setTextColor(context.getColorFromAttr(R.attr.colorIconColored))

        toolbarSubTitle.setText(R.string.mobile_chats_typing_status_error)
    }

    private fun showTyping() = with(binding) {
        typingIndicator.visibility = View.VISIBLE
        toolbarSubTitle.visibility = View.VISIBLE
        toolbarSubTitle.setTextColor(context.getColorFromAttr(R.attr.colorIconColored))

        toolbarSubTitle.text = context.getString(R.string.mobile_chats_typing)
    }

    /**
     * The online, last-seen and bot subtitles hide the typing indicator and switch back to the
     * secondary text color that typing replaced; they do not change the subtitle's visibility.
     */
    private fun showOnline() = with(binding) {
        typingIndicator.visibility = View.GONE
        toolbarSubTitle.setTextColor(context.getColorFromAttr(R.attr.colorTextSecond))

        toolbarSubTitle.setText(R.string.mobile_chats_online)
    }

    private fun showLastSeenTimestamp(lastSeenStatus: LastSeenStatus) = with(binding) {
        typingIndicator.visibility = View.GONE
        toolbarSubTitle.setTextColor(context.getColorFromAttr(R.attr.colorTextSecond))
        toolbarSubTitle.text = lastSeenStatus.uiText(context)
    }

    fun setPinnedMessagesStatus(pinnedMessagesStatus: PinnedMessagesStatus) {
        // Both HasPinnedMessages subtypes show the pin button and differ only in icon.
        when (pinnedMessagesStatus) {
            is PinnedMessagesStatus.HasPinnedMessages.AllPinnedMessagesRead -> showPin()
            is PinnedMessagesStatus.HasPinnedMessages.HasUnreadPinnedMessages -> showUnreadPin()
            PinnedMessagesStatus.NoPinnedMessages -> hidePin()
        }
    }

    fun setP2PInfo(
        typingState: TypingState,
        isOnline: Boolean,
        lastSeenStatus: LastSeenStatus,
        isOpponentBot: Boolean,
    ) {
        // Branches are checked in priority order: bot mark, typing error, typing, online, last
        // seen. For example, an online non-bot contact with TypingState.Typing but an empty users
        // list falls through to showOnline, while a bot always shows the bot mark.
        if (isOpponentBot) {
            showBotSubtitle()
        } else if (typingState is TypingState.LoadingError) {
            showTypingError()
        } else if (typingState is TypingState.Typing && typingState.users.isNotEmpty()) {
            showTyping()
        } else if (isOnline) {
            showOnline()
        } else {
            showLastSeenTimestamp(lastSeenStatus)
        }
    }

    private fun showBotSubtitle() {
        with(binding) {
            typingIndicator.visibility = View.GONE
            toolbarSubTitle.setTextColor(context.getColorFromAttr(R.attr.colorTextSecond))
            toolbarSubTitle.text = context.getString(R.string.mobile_bots_bot_mark)
        }
    }

    /**
     * The button stays enabled, with the end-call icon and the danger tint.
     */
    private fun showEndCall() = with(binding) {
        buttonCall.isVisible = true
        buttonCall.isEnabled = true
        buttonCall.setIconResource(R.drawable.ic_end_call_stroke)
        buttonCall.iconTint = context.getTintFromAttr(R.attr.colorIconDanger)
    }

    private fun showCall() = with(binding) {
        buttonCall.isVisible = true
        buttonCall.isEnabled = true
        buttonCall.setIconResource(R.drawable.ic_call)
        buttonCall.iconTint = context.getTintFromAttr(R.attr.colorIconBasic)
    }

    /**
     * The button stays visible but disabled, so Android delivers no taps, and the plain call icon
     * is tinted with colorIconDisabled.
     */
    private fun showDisabledCall() = with(binding) {
        buttonCall.isVisible = true
        buttonCall.isEnabled = false
        buttonCall.setIconResource(R.drawable.ic_call)
        buttonCall.iconTint = context.getTintFromAttr(R.attr.colorIconDisabled)
    }

    private fun hideCall() = with(binding) {
        buttonCall.isVisible = false
    }

    fun setCallStatus(status: P2PCallStatusUiModel) {
        // The status is stored first so that later taps emit it through callClicks.
        p2pCallStatus = status
        // In the Call branch, status is smart-cast to P2PCallStatusUiModel.Call, so the call
        // resolves to the private overload below rather than recursing into this method.
        when (status) {
            P2PCallStatusUiModel.NoCall -> hideCall()
            is P2PCallStatusUiModel.Call -> setCallStatus(status)
        }
    }

    private fun setCallStatus(status: P2PCallStatusUiModel.Call) {
        // canStartCall decides first: NONE hides the button, Unavailable shows it disabled, and
        // only Available looks at the call itself.
        when (status.canStartCall) {
            CanStartCall.Available.VIDEO,
            CanStartCall.Available.VOICE,
            -> {
                // With calls available, a P2P call in progress or ringing shows end call, and a
                // finished, failed or absent call shows the call button. An external, group or
                // other-device call shows the button disabled. Example: Available.VOICE with
                // Call.P2P.Incoming gives the end-call icon with the danger tint.
                when (status.call) {
                    is Call.P2P.Active,
                    is Call.P2P.Connecting,
                    is Call.P2P.Calling,
                    is Call.P2P.Incoming,
                    -> showEndCall()

                    is Call.P2P.Completed,
                    is Call.P2P.Failed,
                    is Call.NoCall,
                    -> showCall()

                    is Call.External,
                    is Call.Group,
                    is Call.P2P.ActiveOnAnotherDevice,
                    -> showDisabledCall()
                }
            }

            CanStartCall.Unavailable.VIDEO,
            CanStartCall.Unavailable.VOICE,
            -> showDisabledCall()

            CanStartCall.NONE -> hideCall()
        }
    }
}
