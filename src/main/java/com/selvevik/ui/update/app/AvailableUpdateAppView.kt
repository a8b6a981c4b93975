/*
 * A horizontal banner that inflates a message-and-button layout into itself and restyles it for
 * whichever AppUpdateState the caller passes to setState. Each call overwrites the background
 * colour, message text and button text left by the previous one. NO_UPDATES is the exception: it
 * changes nothing, so the banner keeps its last content. The view never handles clicks itself;
 * callers fetch the button through getActionButton and attach their own handling.
 */
package com.selvevik.ui.update.app

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import com.selvevik.domain.update.app.AppUpdateState
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.update.app.databinding.ViewUpdateAppBinding

class AvailableUpdateAppView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : LinearLayout(context, attrs, defStyleAttr) {
        // The two-argument inflate receives this view as parent, so the inflated message and
        // button end up inside this LinearLayout rather than in a separate root.
        private val binding = ViewUpdateAppBinding.inflate(LayoutInflater.from(context), this)

        init {
            // Gives the banner the primary colour before any setState call, matching the two
            // update-available states.
            setBackgroundColor(getColorFromAttr(R.attr.colorPrimary1Default))
            gravity = Gravity.CENTER_VERTICAL
            orientation = LinearLayout.HORIZONTAL
        }

        fun setState(state: AppUpdateState) {
            with(binding) {
                when (state) {
                    // Leaves the colour and both texts exactly as the last state set them.
                    AppUpdateState.NO_UPDATES -> Unit

                    AppUpdateState.AVAILABLE_UPDATE_IN_RUSTORE -> {
                        setBackgroundColor(getColorFromAttr(R.attr.colorPrimary1Default))
                        textMessage.setText(R.string.mobile_app_update_available)
                        buttonAction.setText(R.string.mobile_app_news_card_update_button_android_rustore)
                    }

                    AppUpdateState.AVAILABLE_UPDATE_IN_PLAY_MARKET -> {
                        setBackgroundColor(getColorFromAttr(R.attr.colorPrimary1Default))
                        textMessage.setText(R.string.mobile_app_update_available)
                        buttonAction.setText(R.string.mobile_app_news_card_update_button_android_googleplay)
                    }

                    // Both RuStore problem states use the warning colour and the same title; only
                    // the button text tells them apart.
                    AppUpdateState.RUSTORE_NOT_INSTALLED -> {
                        setBackgroundColor(getColorFromAttr(R.attr.colorSystemWarningDefault))
                        textMessage.setText(R.string.mobile_update_android_app_alert_title)
                        buttonAction.setText(R.string.mobile_download_android_app_button)
                    }

                    AppUpdateState.RUSTORE_NOT_SUPPORT -> {
                        setBackgroundColor(getColorFromAttr(R.attr.colorSystemWarningDefault))
                        textMessage.setText(R.string.mobile_update_android_app_alert_title)
                        buttonAction.setText(R.string.mobile_update_android_app_button)
                    }
                }
            }
        }

        // Callers attach click handling here, since this view installs no listener on the button.
        fun getActionButton(): Button {
            return binding.buttonAction
        }
    }
