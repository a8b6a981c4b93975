/*
 * Draws a status strip for a call in the chat list. setCall picks the strip's text, leading icon,
 * background color and microphone button from the Call subtype. The view starts with the success
 * background and the text hidden, and each setCall then shows or hides the text and the mic button
 * separately. A mic tap changes nothing in the view itself: it only invokes onMuteMicClick or
 * onUnMuteMicClick, so the icon changes only when the owner passes a new Call with a different
 * meMuted. While a callback is null, the matching tap is ignored.
 */
package com.selvevik.ui.calls.status.inchatlist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.google.android.material.button.MaterialButton
import com.selvevik.domain.calls.entity.Call
import com.selvevik.ui.calls.R
import com.selvevik.ui.calls.databinding.ViewActiveCallStatusBinding
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.kit.user.getUiUserName

class ActiveCallStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this FrameLayout as parent, so the binding's views live inside this view.
     */
    private val binding = ViewActiveCallStatusBinding.inflate(LayoutInflater.from(context), this)

    /**
     * This is the state before the first setCall: the success color and no status text.
     */
    init {
        setBackgroundColor(getColorFromAttr(R.attr.colorSystemSuccessDefault))
        binding.textActiveCallStatus.hide()
    }

    var onUnMuteMicClick: (() -> Unit)? = null
    var onMuteMicClick: (() -> Unit)? = null

    /**
     * The first when only decides the mic button, and the second can override it. External.Active
     * and Group.Active hide the button again after the first block showed it, so for those states
     * the button ends hidden. Moving the button block after the text block would leave it visible
     * for them. For P2P Incoming, Failed and Completed the text is hidden but the mic button stays
     * shown.
     */
    fun setCall(call: Call) {
        binding.buttonMic.apply {
            when (call) {
                is Call.P2P.Active,
                is Call.P2P.Calling,
                is Call.P2P.Completed,
                is Call.P2P.Connecting,
                is Call.P2P.Failed,
                is Call.P2P.Incoming,
                -> showMicButton(meMuted = call.meMuted)
                is Call.External -> showMicButton(meMuted = call.meMuted)
                is Call.Group -> showMicButton(meMuted = call.meMuted)
                is Call.P2P.ActiveOnAnotherDevice,
                is Call.NoCall,
                -> hide()
            }
        }
        binding.textActiveCallStatus.apply {
            when (call) {
                is Call.P2P.Active -> {
                    // NoConnection replaces the opponent's name with the reconnecting string; any
                    // other quality shows the name.
                    text = when (call.connectionQuality) {
                        is Call.ConnectionQuality.NoConnection -> {
                            context.getString(R.string.mobile_call_reconnectiong)
                        }
                        else -> {
                            call.opponent.getUiUserName()
                        }
                    }
                    // Unlike the other branches, this sets the icon through the relative (start)
                    // variant, via showConnectionQuality.
                    showConnectionQuality(call.connectionQuality)
                    // The background follows the mute state: muted uses colorIconVKSDefault,
                    // unmuted colorSystemSuccessDefault.
                    this@ActiveCallStatusView.setBackgroundColor(
                        getColorFromAttr(
                            when (call.meMuted) {
                                true -> R.attr.colorIconVKSDefault
                                false -> R.attr.colorSystemSuccessDefault
                            }
                        )
                    )
                    show()
                }
                is Call.P2P.Calling -> {
                    // The view is reused across calls, so an icon left by an earlier Active state
                    // is cleared here.
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    text = context.getString(
                        R.string.mobile_call_calling_user_name,
                        call.opponent.getUiUserName()
                    )
                    this@ActiveCallStatusView.setBackgroundColor(getColorFromAttr(R.attr.colorBackground05Blue))
                    show()
                }
                is Call.External.Active -> {
                    text = when (call.connectionQuality) {
                        is Call.ConnectionQuality.NoConnection -> {
                            context.getString(R.string.mobile_call_reconnectiong)
                        }
                        else -> {
                            context.getString(R.string.mobile_call_join)
                        }
                    }
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_video_call, 0, 0, 0)
                    this@ActiveCallStatusView.setBackgroundColor(getColorFromAttr(R.attr.colorSystemSuccessDefault))
                    // Undoes the showMicButton from the first block; no mic control is offered for
                    // an external call.
                    binding.buttonMic.hide()
                    show()
                }
                is Call.Group.Active -> {
                    text = when (call.connectionQuality) {
                        is Call.ConnectionQuality.NoConnection -> {
                            context.getString(R.string.mobile_call_reconnectiong)
                        }
                        else -> {
                            context.getString(R.string.mobile_call_join)
                        }
                    }
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_video_call, 0, 0, 0)
                    this@ActiveCallStatusView.setBackgroundColor(getColorFromAttr(R.attr.colorSystemSuccessDefault))
                    // Same override as for External.Active, so group calls show no mic button here
                    // either.
                    binding.buttonMic.hide()
                    show()
                }
                is Call.P2P.Connecting,
                is Call.External.Connecting,
                is Call.Group.Connecting,
                -> {
                    // All three connecting states share one plain text with no icon, and the mic
                    // button from the first block stays visible.
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    text = context.getString(R.string.mobile_call_connection)
                    this@ActiveCallStatusView.setBackgroundColor(getColorFromAttr(R.attr.colorBackground05Blue))
                    show()
                }
                is Call.Group.Incoming,
                is Call.P2P.Incoming,
                is Call.Group.Finished,
                is Call.External.Finished,
                is Call.P2P.Failed,
                is Call.P2P.Completed,
                is Call.P2P.ActiveOnAnotherDevice,
                is Call.NoCall,
                -> hide()
            }
        }
    }

    private fun showConnectionQuality(quality: Call.ConnectionQuality) {
        // Unknown falls back to the same icon as High, so an unmeasured connection looks like a
        // good one.
        val iconId = when (quality) {
            is Call.ConnectionQuality.High -> R.drawable.ic_antenna_high_16
            is Call.ConnectionQuality.Low -> R.drawable.ic_antenna_low_bar_16
            is Call.ConnectionQuality.Medium -> R.drawable.ic_antenna_medium_bar_16
            is Call.ConnectionQuality.NoConnection -> R.drawable.ic_antenna_reconnect_16
            is Call.ConnectionQuality.Unknown -> R.drawable.ic_antenna_high_16
        }
        binding.textActiveCallStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
            iconId,
            0,
            0,
            0
        )
    }

    /**
     * meMuted is captured when the listener is set, so a tap follows the last setCall. For
     * example, after setCall with meMuted true, a tap invokes onUnMuteMicClick until a new Call
     * with meMuted false arrives.
     */
    private fun MaterialButton.showMicButton(meMuted: Boolean) {
        setIconResource(
            when (meMuted) {
                true -> R.drawable.ic_mic_muted_24
                false -> R.drawable.ic_mic_on_24
            }
        )
        setOnClickListener {
            when (meMuted) {
                true -> onUnMuteMicClick?.invoke()
                false -> onMuteMicClick?.invoke()
            }
        }
        show()
    }
}
