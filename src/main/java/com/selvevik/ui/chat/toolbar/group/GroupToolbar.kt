/*
 * Group-chat toolbar built on a LinearLayout that shows the group name and image, a subtitle with
 * typing users or the member count, a connection status line, and back, search, pin and call
 * buttons. Callers push state through the public setters, and each setter changes the visibility,
 * icons, tints and text of the inflated views. setCallStatus stores the latest status in
 * groupCallStatus. callClicks emits that stored status on each tap, and the pin setters read it to
 * decide whether search is visible. Calling setCallStatus before setPinnedMessagesStatus makes the
 * search button reflect the current call status.
 */
package com.selvevik.ui.chat.toolbar.group

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.featureConnectionState.domain.model.ConnectionStateModel
import com.selvevik.ui.chat.toolbar.R
import com.selvevik.ui.chat.toolbar.databinding.ViewGroupToolbarBinding
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getTintFromAttr
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.kit.chat.image.GroupImage
import com.selvevik.ui.kit.chat.image.setImage
import com.selvevik.ui.kit.ktx.getQuantityLocalizedString
import com.selvevik.ui.kit.user.getUiShortName
import com.selvevik.ui.kit.view.Toolbar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GroupToolbar :
    LinearLayout,
    Toolbar {

    /**
     * Inflating with this as parent attaches the layout's views directly to this LinearLayout
     * during construction, before any constructor body runs.
     */
    private val binding = ViewGroupToolbarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Last value given to setCallStatus. It stays null until the first call, so callClicks may
     * emit null, and the pin methods treat null like any status other than NoCall.
     */
    private var groupCallStatus: GroupCallStatusUiModel? = null

    constructor(context: Context) : this(context, null)

    /**
     * Both shorter constructors chain to the three-argument one, so the styling below applies
     * however the view is created.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // 56 is converted from dp to pixels by the dp extension.
        minimumHeight = 56.dp
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(getColorFromAttr(R.attr.colorBackgroundHeaderForMessage))
    }

    override fun setNavigationOnClickListener(listener: () -> Unit) {
        binding.buttonBack.setOnClickListener {
            listener()
        }
    }

    fun setOnSearchClickListener(listener: (view: View) -> Unit) {
        binding.buttonSearch.setOnClickListener(listener)
    }

    fun setOnPinClickListener(listener: (view: View) -> Unit) {
        binding.buttonPin.setOnClickListener(listener)
    }

    /**
     * The status is read when each tap happens, not when collection starts, so taps after a later
     * setCallStatus carry the new value.
     */
    fun callClicks(): Flow<GroupCallStatusUiModel?> =
        binding.buttonCall.clicks().map { groupCallStatus }

    fun setConnectionState(connectionState: ConnectionStateModel) {
        // The subtitle container shows only when connected, and the connection status row is its
        // exact complement, so exactly one of the two is visible.
        binding.llSubtitleContainer.isVisible =
            connectionState == ConnectionStateModel.CONNECTED
        binding.llConnectionStatus.isVisible =
            !(connectionState == ConnectionStateModel.CONNECTED)

        // Holds resolved text, not an id. CONNECTED yields null, which clears the message while
        // its row is hidden.
        val connectionStatusResId: String? = when (connectionState) {
            ConnectionStateModel.WAITING_NETWORK ->
                context.getString(R.string.mobile_connection_status_message_wait_network)
            ConnectionStateModel.CONNECTING ->
                context.getString(R.string.mobile_connection_status_message_connecting)
            ConnectionStateModel.CONNECTED -> null
        }
        binding.tvConnectionStatusMessage.text = connectionStatusResId
    }

    fun setGroupInfo(name: String, image: GroupImage) {
        binding.ivGroup.setImage(image)
        binding.toolbarTitle.text = name
    }

    private fun showPin() {
        binding.buttonPin.isVisible = true
        // While a pin is shown, search stays visible unless the stored status is NoCall. A null
        // status keeps it visible.
        binding.buttonSearch.isVisible = (groupCallStatus !is GroupCallStatusUiModel.NoCall)
        binding.buttonPin.setIconResource(R.drawable.ic_pin_stroke)
        binding.buttonPin.iconTint = context.getTintFromAttr(R.attr.colorIconBasic)
    }

    private fun showUnreadPin() {
        binding.buttonPin.isVisible = true
        binding.buttonSearch.isVisible = (groupCallStatus !is GroupCallStatusUiModel.NoCall)
        binding.buttonPin.setIconResource(R.drawable.ic_pin_stroke_dot)
        // A null tint lets the dotted icon keep its own drawable colors instead of the basic icon
        // tint.
        binding.buttonPin.iconTint = null
    }

    private fun hidePin() {
        // With no pins, search is shown whatever the call status is.
        binding.buttonSearch.isVisible = true
        binding.buttonPin.isVisible = false
    }

    private fun showTypingError() {
        binding.typingIndicator.isVisible = true
        binding.toolbarSubTitle.isVisible = true
        binding.toolbarSubTitle.setTextColor(context.getColorFromAttr(R.attr.colorIconColored))
        binding.toolbarSubTitle.setText(R.string.mobile_chats_typing_status_error)
        binding.toolbarSubTitle.gravity = Gravity.START
    }

    private fun showTyping(names: String) {
        binding.typingIndicator.isVisible = true
        binding.toolbarSubTitle.isVisible = true
        binding.toolbarSubTitle.setTextColor(context.getColorFromAttr(R.attr.colorIconColored))
        binding.toolbarSubTitle.text = names
        binding.toolbarSubTitle.gravity = Gravity.START
    }

    /**
     * Only the indicator, text colour and text change here. Subtitle visibility and gravity keep
     * whatever the typing methods last set.
     */
    private fun showNumberOfMembers(numberOfMembers: Int) {
        binding.typingIndicator.isVisible = false
        binding.toolbarSubTitle.setTextColor(context.getColorFromAttr(R.attr.colorTextSecond))
        // The count is both the plural selector and the format argument, so 5 picks the plural
        // form for 5 and fills it with 5.
        binding.toolbarSubTitle.text = context.getQuantityLocalizedString(
            R.plurals.plurals_members,
            numberOfMembers,
            numberOfMembers
        )
    }

    private fun showVideoCall() {
        binding.buttonCall.isVisible = true
        binding.buttonCall.isEnabled = true
        binding.buttonCall.setIconResource(R.drawable.ic_video_call)
        binding.buttonCall.iconTint = context.getTintFromAttr(R.attr.colorIconBasic)
    }

    /**
     * The button stays visible but cannot be clicked, and the disabled tint signals this.
     */
    private fun showDisabledVideoCall() {
        binding.buttonCall.isVisible = true
        binding.buttonCall.isEnabled = false
        binding.buttonCall.setIconResource(R.drawable.ic_video_call)
        binding.buttonCall.iconTint = context.getTintFromAttr(R.attr.colorIconDisabled)

    }

    private fun hideCall() {
        binding.buttonCall.isVisible = false
    }

    fun setPinnedMessagesStatus(pinnedMessagesStatus: PinnedMessagesStatus) {
        when (pinnedMessagesStatus) {
            is PinnedMessagesStatus.HasPinnedMessages.AllPinnedMessagesRead -> showPin()
            is PinnedMessagesStatus.HasPinnedMessages.HasUnreadPinnedMessages -> showUnreadPin()
            PinnedMessagesStatus.NoPinnedMessages -> hidePin()
        }
    }

    fun setGroupTypingState(typingState: TypingState, numberOfMembers: Int) {
        when {
            // A loading error wins over everything else. It shows the error text even when a
            // member count is available.
            typingState is TypingState.LoadingError -> {
                showTypingError()
            }
            // A Typing state with an empty user list falls through to the member count.
            typingState is TypingState.Typing && typingState.users.isNotEmpty() -> {
                // Short names are joined with a comma and space, so two users named A and B give
                // "A, B".
                showTyping(typingState.users.joinToString(", ") { it.getUiShortName() })
            }
            else -> showNumberOfMembers(numberOfMembers)
        }
    }

    fun setCallStatus(status: GroupCallStatusUiModel) {
        // The status is stored before branching, so callClicks and later pin updates see it even
        // when the button is hidden.
        groupCallStatus = status
        when (status) {
            is GroupCallStatusUiModel.NoCall -> hideCall()
            is GroupCallStatusUiModel.VideoCall -> setVideoCallStatus(status.status)
        }
    }

    private fun setVideoCallStatus(status: Call) {
        // This when has no else branch, so every listed subtype is covered explicitly. Incoming
        // group calls and any P2P call in progress or ringing disable the button, while finished,
        // failed, external, connecting-group or absent calls enable it.
        when (status) {
            is Call.External,
            is Call.Group.Active,
            is Call.Group.Connecting,
            is Call.Group.Finished,
            is Call.NoCall,
            is Call.P2P.Completed,
            is Call.P2P.Failed, -> {
                showVideoCall()
            }
            is Call.Group.Incoming,
            is Call.P2P.Active,
            is Call.P2P.ActiveOnAnotherDevice,
            is Call.P2P.Calling,
            is Call.P2P.Connecting,
            is Call.P2P.Incoming, -> {
                showDisabledVideoCall()
            }
        }
    }
}
