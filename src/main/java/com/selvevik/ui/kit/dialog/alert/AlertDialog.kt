/*
 * Dialog fragment that shows an optional title and message with one or two buttons, and reports
 * the user's choice to a callback as an AlertDialogResult. newInstance packs every input into the
 * arguments bundle, and onCreateView reads them back, hides blank texts, colours the action
 * buttons and picks a button layout from AlertDialogType. The listener is a plain field, not an
 * argument, so it must be set after newInstance and before onCreate, or the dialog closes itself
 * at once. A button click reports its result and then calls dismiss(), which leads to onDismiss
 * reporting DISMISS as well.
 */
package com.selvevik.ui.kit.dialog.alert

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.getIntOrError
import com.selvevik.ui.common.ktx.getStringOrError
import com.selvevik.ui.common.ktx.getTintFromAttr
import com.selvevik.ui.kit.R
import com.selvevik.ui.kit.databinding.DialogAlertBinding
import com.selvevik.ui.kit.dialog.alert.AlertDialogResult.ACTION
import com.selvevik.ui.kit.dialog.alert.AlertDialogResult.CANCEL
import com.selvevik.ui.kit.dialog.alert.AlertDialogResult.DISMISS
import com.selvevik.ui.kit.dialog.alert.AlertDialogType.HIDE_CANCEL_BUTTON
import com.selvevik.ui.kit.dialog.alert.AlertDialogType.NORMAL
import com.selvevik.ui.kit.dialog.alert.AlertDialogType.VERTICAL_BUTTONS

/**
 * Only code in this module can create it, and only through newInstance, since all display data
 * must come from the arguments bundle.
 */
internal class AlertDialog : DialogFragment() {

    companion object {

        /**
         * Argument keys: newInstance writes each one and onCreateView reads it, so both sides must
         * use the same constant.
         */
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val ACTION_TEXT = "action_text"
        private const val CANCEL_TEXT = "cancel_text"
        private const val ALERT_DIALOG_TYPE = "alert_dialog_type"
        private const val ACTION_BUTTON_COLOR = "acton_button_color"
        private const val ACTION_BUTTON_RIPPLE_COLOR = "acton_button_ripple_color"
        private const val ACTION_BUTTON_TEXT_COLOR = "acton_button_text_color"

        /**
         * The three colour ints are not applied here; they are handed to getTintFromAttr and
         * getColorFromAttr when the view is built. The type is stored by its name so that valueOf
         * can rebuild it later.
         */
        internal fun newInstance(
            title: String?,
            actionText: String,
            cancelText: String? = null,
            message: String?,
            actionButtonColor: Int,
            actionButtonRippleColor: Int,
            actionButtonTextColor: Int,
            type: AlertDialogType,
            cancelable: Boolean,
        ): AlertDialog =
            AlertDialog().apply {
                // With cancelable false, back press and outside touch do not cancel the dialog, so
                // onCancel is not reached and the dialog closes only through its buttons or a call
                // to dismiss().
                isCancelable = cancelable
                arguments = bundleOf(
                    TITLE to title,
                    MESSAGE to message,
                    ACTION_TEXT to actionText,
                    CANCEL_TEXT to cancelText,
                    ACTION_BUTTON_COLOR to actionButtonColor,
                    ACTION_BUTTON_RIPPLE_COLOR to actionButtonRippleColor,
                    ACTION_BUTTON_TEXT_COLOR to actionButtonTextColor,
                    ALERT_DIALOG_TYPE to type.name,
                )
            }
    }

    /**
     * Set only at the end of onCreateView and cleared in onDestroyView, so it is non-null only
     * while the view exists.
     */
    private var _binding: DialogAlertBinding? = null
    /**
     * Not saved in the arguments, so a fragment the system recreates starts with this set to null.
     */
    internal var listener: ((result: AlertDialogResult) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a listener no result can be delivered
        if (listener == null) {
            // A recreated instance reaches this point with a null listener and closes before it
            // builds any view.
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clears the window's default background so that only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding = DialogAlertBinding.inflate(inflater, container, false)

        val args = requireArguments()
        // valueOf throws if the stored name no longer matches any AlertDialogType constant.
        val type = AlertDialogType.valueOf(args.getStringOrError(ALERT_DIALOG_TYPE)!!)

        binding.textTitle.text = args.getString(TITLE)
        // A missing or blank title, such as "   ", hides the view, so it takes no space in the
        // layout; the message follows the same rule.
        binding.textTitle.visibility = if (args.getString(TITLE).isNullOrBlank()) View.GONE else View.VISIBLE
        binding.textMessage.text = args.getString(MESSAGE)
        binding.textMessage.visibility = if (args.getString(MESSAGE).isNullOrBlank()) View.GONE else View.VISIBLE

        // buttonAction is filled with the action colour, and its text uses the separate text
        // colour.
        binding.buttonAction.backgroundTintList = binding.getTintFromAttr(args.getIntOrError(ACTION_BUTTON_COLOR))
        binding.buttonAction.rippleColor = binding.getTintFromAttr(args.getIntOrError(ACTION_BUTTON_RIPPLE_COLOR))
        binding.buttonAction.setTextColor(binding.getTintFromAttr(args.getIntOrError(ACTION_BUTTON_TEXT_COLOR)))

        // buttonAction2 takes the action colour for its text rather than its background, so it
        // looks different from the filled buttonAction.
        binding.buttonAction2.setTextColor(binding.getColorFromAttr(args.getIntOrError(ACTION_BUTTON_COLOR)))
        binding.buttonAction2.rippleColor = binding.getTintFromAttr(args.getIntOrError(ACTION_BUTTON_RIPPLE_COLOR))

        // Each type shows exactly one of buttonAction and buttonAction2, and only the visible one
        // gets a click handler.
        when (type) {
            NORMAL -> {
                binding.buttonAction2.visibility = View.GONE
                binding.buttonAction.visibility = View.VISIBLE
                binding.buttonCancel.visibility = View.VISIBLE
                binding.buttonAction.text = args.getString(ACTION_TEXT)
                // If no cancel text was given, the common cancel string resource is used; if the
                // fragment has no context, the text stays null.
                binding.buttonCancel.text = args.getString(CANCEL_TEXT) ?: context?.getString(R.string.mobile_common_button_cancel)
                binding.buttonAction.setOnClickListener {
                    listener?.invoke(ACTION)
                    dismiss()
                }
            }

            VERTICAL_BUTTONS -> {
                binding.buttonAction2.visibility = View.VISIBLE
                binding.buttonAction.visibility = View.GONE
                binding.buttonCancel.visibility = View.VISIBLE
                binding.buttonCancel.text = args.getString(CANCEL_TEXT) ?: context?.getString(R.string.mobile_common_button_cancel)
                binding.buttonAction2.text = args.getString(ACTION_TEXT)
                binding.buttonAction2.setOnClickListener {
                    listener?.invoke(ACTION)
                    dismiss()
                }
            }

            HIDE_CANCEL_BUTTON -> {
                binding.buttonAction2.visibility = View.GONE
                binding.buttonAction.visibility = View.VISIBLE
                binding.buttonCancel.visibility = View.GONE
                binding.buttonAction.text = args.getStringOrError(ACTION_TEXT)
                binding.buttonAction.setOnClickListener {
                    listener?.invoke(ACTION)
                    dismiss()
                }
            }
        }
        // Attached for every type, including HIDE_CANCEL_BUTTON, where the button is GONE and
        // cannot be clicked.
        binding.buttonCancel.setOnClickListener {
            listener?.invoke(CANCEL)
            dismiss()
        }
        _binding = binding
        return binding.root
    }

    /**
     * Runs on back press or outside touch only when the dialog is cancelable, and onDismiss
     * follows it, so the listener then gets DISMISS twice.
     */
    override fun onCancel(dialog: DialogInterface) {
        listener?.invoke(DISMISS)
        super.onCancel(dialog)
    }

    /**
     * Runs after every dismissal, including after the dismiss() in a button handler, so ACTION or
     * CANCEL is always followed by DISMISS; a listener that must act once should keep only the
     * first result.
     */
    override fun onDismiss(dialog: DialogInterface) {
        listener?.invoke(DISMISS)
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }
}
