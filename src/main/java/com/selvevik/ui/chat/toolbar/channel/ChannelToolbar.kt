/*
 * Renders a channel chat header with a back button, channel image, title and subtitle, a
 * connection banner, and search and pin buttons. Callers push state in through setChannelInfo,
 * setConnectionState and setPinnedMessagesStatus, and wire click handlers separately. The subtitle
 * is shared by two setters. setConnectionState reads the subtitle's current text to decide whether
 * to show it, so it behaves as expected after setChannelInfo. setChannelInfo shows the subtitle
 * again for ordinary channels even while disconnected, until setConnectionState runs again.
 */
package com.selvevik.ui.chat.toolbar.channel

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.featureConnectionState.domain.model.ConnectionStateModel
import com.selvevik.ui.chat.toolbar.R
import com.selvevik.ui.chat.toolbar.databinding.ViewChannelToolbarBinding
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.getTintFromAttr
import com.selvevik.ui.kit.chat.image.setImage
import com.selvevik.ui.kit.ktx.getQuantityLocalizedString
import com.selvevik.ui.kit.view.Toolbar

class ChannelToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Toolbar {

    /**
     * The binding inflates into this view, so the layout's children sit inside this LinearLayout.
     */
    private val binding = ViewChannelToolbarBinding.inflate(LayoutInflater.from(context), this)

    init {
        minimumHeight = 56.dp
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(getColorFromAttr(R.attr.colorBackgroundHeaderForMessage))
    }

    override fun setNavigationOnClickListener(listener: () -> Unit) {
        binding.buttonBack.setOnClickListener { listener() }
    }

    fun setOnSearchClickListener(listener: (View) -> Unit) {
        binding.buttonSearch.setOnClickListener { listener(it) }
    }

    fun setOnPinClickListener(listener: (View) -> Unit) {
        binding.buttonPin.setOnClickListener { listener(it) }
    }

    fun setConnectionState(connectionState: ConnectionStateModel) {
        // The subtitle shows only when connected and it already holds text. For example, CONNECTED
        // with "12 participants" shows it, while CONNECTING hides it in favour of the banner.
        binding.toolbarSubTitle.isVisible =
            connectionState == ConnectionStateModel.CONNECTED && binding.toolbarSubTitle.text.isNotBlank()

        binding.llConnectionStatus.isVisible = connectionState != ConnectionStateModel.CONNECTED

        binding.tvConnectionStatusMessage.text = when (connectionState) {
            ConnectionStateModel.WAITING_NETWORK -> context.getString(R.string.mobile_connection_status_message_wait_network)
            ConnectionStateModel.CONNECTING -> context.getString(R.string.mobile_connection_status_message_connecting)
            ConnectionStateModel.CONNECTED -> null
        }
    }

    fun setChannelInfo(channelUiModel: ChannelUiModel) {
        binding.ivChannel.setImage(channelUiModel.image)
        binding.toolbarTitle.text = channelUiModel.name
        // The subtitle colour is reset on every call, whatever the channel type.
        binding.toolbarSubTitle.setTextColor(context.getColorFromAttr(R.attr.colorTextSecond))
        when (channelUiModel.type) {
            Channel.Type.APP_NEWS -> {
                // News channels hide the subtitle but keep any text set earlier. A later
                // setConnectionState call while connected can therefore show stale text again.
                binding.toolbarSubTitle.isVisible = false
            }
            Channel.Type.ORDINARY -> {
                when (val numberOfMembers = channelUiModel.numberOfMembers) {
                    is Channel.NumberOfMembers.None -> {
                        // When there is no member count, the subtitle shows a public or private
                        // label instead.
                        binding.toolbarSubTitle.text = context.resources.getString(
                            when (channelUiModel.isPublic) {
                                true -> R.string.mobile_channel_profile_type_public
                                false -> R.string.mobile_channel_profile_type_private
                            }
                        )
                        binding.toolbarSubTitle.isVisible = true
                    }
                    is Channel.NumberOfMembers.Value -> {
                        // The converted count is used both to pick the plural form and as the
                        // format argument. For example, 3 gives the plural form for three filled
                        // with 3.
                        binding.toolbarSubTitle.text = context.getQuantityLocalizedString(
                            R.plurals.plurals_participant,
                            numberOfMembers.value.toInt(), numberOfMembers.value.toInt()
                        )
                        // This shows the subtitle even if setConnectionState hid it while
                        // disconnected.
                        binding.toolbarSubTitle.isVisible = true
                    }
                }
            }
        }
    }

    private fun showPin() {
        binding.buttonPin.isVisible = true
        // For the all-read state, the plain pin icon takes the basic icon tint.
        binding.buttonPin.setIconResource(R.drawable.ic_pin_stroke)
        binding.buttonPin.iconTint = context.getTintFromAttr(R.attr.colorIconBasic)
    }

    private fun showUnreadPin() {
        binding.buttonPin.isVisible = true
        binding.buttonPin.setIconResource(R.drawable.ic_pin_stroke_dot)
        // The tint is cleared so the dotted unread icon keeps the drawable's own colours.
        binding.buttonPin.iconTint = null
    }

    private fun hidePin() {
        // The icon is left as is; both show methods set it again before showing the button.
        binding.buttonPin.isVisible = false
    }

    /**
     * All pins read gives the plain pin, any unread pin gives the dotted pin, and no pinned
     * messages hides the button.
     */
    fun setPinnedMessagesStatus(pinnedMessagesStatus: PinnedMessagesStatus) {
        when (pinnedMessagesStatus) {
            is PinnedMessagesStatus.HasPinnedMessages.AllPinnedMessagesRead -> {
                showPin()
            }
            is PinnedMessagesStatus.HasPinnedMessages.HasUnreadPinnedMessages -> {
                showUnreadPin()
            }
            PinnedMessagesStatus.NoPinnedMessages -> {
                hidePin()
            }
        }
    }

}
