/*
 * A dialog fragment that shows a title, message lines and up to two buttons. newInstance packs the
 * texts, the OK color attribute and an optional background drawable into the arguments bundle.
 * Callers must then register callbacks through setOkListener and setCancelListener before the view
 * is built, because initViews reads them once and shows a button only when its callback is
 * non-null. The callbacks live only in fields and are not saved in the bundle, so a fragment
 * recreated by the system starts with both buttons hidden.
 */
package com.selvevik.shareui.dialog

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.selvevik.shareui.R
import com.selvevik.shareui.StringResources
import com.selvevik.shareui.getString
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.getDrawableFromResId

@Deprecated("use com.selvevik.ui.kit.dialog.alert.AlertDialog")
class AlertDialog : BaseDialogFragment() {

    override val resLayout: Int
        get() = R.layout.alert_dialog_layout

    /**
     * Held in memory only, so the callback is lost whenever the fragment is recreated.
     */
    private var callbackOk: (() -> Unit)? = null

    private var callbackCancel: (() -> Unit)? = null

    companion object {

        /**
         * Keys into the arguments bundle that newInstance writes and initViews reads.
         */
        private const val KEY_TITLE = "key_title"

        private const val KEY_MESSAGE = "key_message"

        private const val KEY_TEXT_BTN_OK = "key_btn_ok"

        private const val KEY_TEXT_BTN_OK_COLOR = "key_btn_ok_color"

        private const val KEY_TEXT_BTN_CANCEL = "key_btn_cancel"

        private const val KEY_TEXT_BTN_OK_BACKGROUND = "key_btn_ok_background"

        /**
         * okColor is a theme attribute id that is resolved with getColorFromAttr, and okBackground
         * is a drawable resource id or null. isCancelable controls whether the back key or an
         * outside tap closes the dialog.
         */
        fun newInstance(
            title: StringResources,
            messages: List<StringResources>,
            ok: StringResources,
            okColor: Int,
            okBackground: Int?,
            cancel: StringResources,
            cancelable: Boolean,
        ): AlertDialog {
            return AlertDialog().apply {
                isCancelable = cancelable
                arguments = bundleOf(
                    KEY_TITLE to title,
                    KEY_MESSAGE to ArrayList(messages),
                    KEY_TEXT_BTN_OK to ok,
                    KEY_TEXT_BTN_OK_COLOR to okColor,
                    KEY_TEXT_BTN_OK_BACKGROUND to okBackground,
                    KEY_TEXT_BTN_CANCEL to cancel
                )
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {

        val title = getTextFromArgs(KEY_TITLE)
        val tvTitle: TextView = requireView().findViewById(R.id.tvTitle)
        with(tvTitle) {
            // An empty title hides the view instead of leaving a blank line.
            visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
            text = title
        }

        val tvMessage: TextView = requireView().findViewById(R.id.tvMessage)

        if(title.isEmpty()){
            // Without a title the message uses the Body_M style, and the color is set after it so
            // the style cannot override colorTextBase.
            tvMessage.setTextAppearance(R.style.Body_M)
            tvMessage.setTextColor(tvMessage.context.getColorFromAttr(R.attr.colorTextBase))
        }

        val message = getMultiTextFromArgs(KEY_MESSAGE)
        with(tvMessage) {
            visibility = if (message.isNotEmpty()) View.VISIBLE else View.GONE
            text = message
        }

        val btnOk: TextView = requireView().findViewById(R.id.btnOk)
        val btnCancel: TextView = requireView().findViewById(R.id.btnCancel)

        // Copying to a local lets the click lambda capture a non-null value.
        val okCallback = callbackOk
        if (okCallback != null) {
            with(btnOk) {
                text = getTextFromArgs(KEY_TEXT_BTN_OK)
                setTextColor(context.getColorFromAttr(getIntFromArgs(KEY_TEXT_BTN_OK_COLOR)))
                context.getDrawableFromResId(arguments?.getInt(KEY_TEXT_BTN_OK_BACKGROUND))
                    ?.let {
                        // The same params object is assigned back, which requests a new layout
                        // after the padding change.
                        val buttonParams = layoutParams
                        btnOk.setPadding(20.dp, 0, 20.dp, 0)
                        btnOk.layoutParams = buttonParams
                        // The cast requires btnCancel to sit in a RelativeLayout, otherwise it
                        // throws.
                        val cancelLayoutParams = btnCancel.layoutParams as RelativeLayout.LayoutParams
                        cancelLayoutParams.setMargins(0, 0, 16.dp, 0)
                        btnCancel.layoutParams = cancelLayoutParams
                        btnOk.background = it
                    }
                visibility = View.VISIBLE
                // The callback runs first, then the dialog closes.
                setOnClickListener {
                    okCallback.invoke()
                    dismiss()
                }
            }
        }
        val cancelCallback = callbackCancel
        if (cancelCallback != null) {
            with(btnCancel) {
                text = getTextFromArgs(KEY_TEXT_BTN_CANCEL)
                visibility = View.VISIBLE
                setOnClickListener {
                    cancelCallback.invoke()
                    dismiss()
                }
            }
        }

    }

    private fun getTextFromArgs(key: String): String {
        // Returns an empty string when the arguments or the key are missing.
        return arguments?.getParcelable<StringResources>(key)?.let { getString(it) }.orEmpty()
    }

    private fun getIntFromArgs(key: String): Int {
        // Missing keys give 0, as Bundle.getInt does.
        return arguments?.getInt(key) ?: 0
    }

    private fun getMultiTextFromArgs(key: String): String {
        return arguments?.getParcelableArrayList<StringResources>(key)
            ?.takeIf { it.isNotEmpty() }?.let { getString(it) }.orEmpty()
    }

    /**
     * Passing null, or never calling this, keeps the OK button hidden.
     */
    fun setOkListener(callbackOk: (() -> Unit)? = null) {
        this.callbackOk = callbackOk
    }

    fun setCancelListener(callbackCancel: (() -> Unit)? = null) {
        this.callbackCancel = callbackCancel
    }
}
