/*
 * Builds a chat header as a horizontal layout from a generated view binding, exposing back, search
 * and pin click hooks. Callers push state in: a connection model toggles a status strip and its
 * message, and a pinned-messages status picks one of three pin button looks. Nothing is stored
 * beyond the views themselves, so each setter overwrites what the previous call showed.
 */
package com.selvevik.ui.chat.toolbar.saved

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.featureConnectionState.domain.model.ConnectionStateModel
import com.selvevik.ui.chat.toolbar.R
import com.selvevik.ui.chat.toolbar.databinding.ViewSavedToolbarBinding
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.common.ktx.getTintFromAttr
import com.selvevik.ui.kit.view.Toolbar

class SavedToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Toolbar {

    /**
     * The two-argument inflate attaches the layout's children directly to this view.
     */
    private val binding: ViewSavedToolbarBinding =
        ViewSavedToolbarBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Keeps the header at least 56 dp tall, converted to pixels for the current density.
        minimumHeight = getDp(dp = 56)
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(getColorFromAttr(R.attr.colorBackgroundHeaderForMessage))
    }

    fun setOnSearchClickListener(listener: (View) -> Unit) {
        binding.buttonSearch.setOnClickListener(listener)
    }

    fun setOnPinClickListener(listener: (View) -> Unit) {
        binding.buttonPin.setOnClickListener(listener)
    }

    fun setConnectionState(connectionState: ConnectionStateModel) {
        // The status strip shows only while not connected; for CONNECTED its text is also cleared
        // to null.
        binding.llConnectionStatus.isVisible = connectionState != ConnectionStateModel.CONNECTED
        binding.tvConnectionStatusMessage.text = when (connectionState) {
            ConnectionStateModel.WAITING_NETWORK -> context.getString(
                R.string.mobile_connection_status_message_wait_network
            )

            ConnectionStateModel.CONNECTING -> context.getString(R.string.mobile_connection_status_message_connecting)
            ConnectionStateModel.CONNECTED -> null
        }
    }

    /**
     * Adapts the interface's no-argument callback by discarding the clicked view.
     */
    override fun setNavigationOnClickListener(listener: () -> Unit) {
        binding.buttonBack.setOnClickListener { listener() }
    }

    /**
     * Unread pins get the dotted icon, read ones the plain stroke icon, and no pins hides the
     * button.
     */
    fun setPinnedMessagesStatus(savedPinnedMessagesStatus: PinnedMessagesStatus) {
        when (savedPinnedMessagesStatus) {
            is PinnedMessagesStatus.HasPinnedMessages.HasUnreadPinnedMessages -> showUnreadPin()
            is PinnedMessagesStatus.HasPinnedMessages.AllPinnedMessagesRead -> showPin()
            is PinnedMessagesStatus.NoPinnedMessages -> hidePin()
        }
    }

    private fun showPin() = with(binding) {
        buttonPin.isVisible = true
        buttonPin.setIconResource(R.drawable.ic_pin_stroke)
        buttonPin.iconTint = context.getTintFromAttr(R.attr.colorIconBasic)
    }

    private fun showUnreadPin() = with(binding) {
        buttonPin.isVisible = true
        buttonPin.setIconResource(R.drawable.ic_pin_stroke_dot)
        // Clearing the tint keeps the drawable's own colours, so the basic icon tint from showPin
        // does not recolour the unread dot.
        buttonPin.iconTint = null
    }

    private fun hidePin() = with(binding) {
        buttonPin.isVisible = false
    }
}
