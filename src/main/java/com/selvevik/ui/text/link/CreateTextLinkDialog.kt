/*
 * Shows a dialog where the user types or edits a link for a piece of text, and reports the outcome
 * to the listener as a CreateTextLinkDialogResult. newInstance packs the preview text, any
 * existing link and the edit flag into the arguments, and onCreateView reads them back to fill the
 * title, the preview line and the input field. The action button sends Delete for empty input and
 * Create for input the regex accepts; otherwise it shows an error. Cancel and dismissal send
 * Dismiss. The caller must assign the listener itself after newInstance, because the listener is
 * not part of the arguments.
 */
package com.selvevik.ui.text.link

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.selvevik.ui.common.ktx.getBooleanOrError
import com.selvevik.ui.common.ktx.getStringOrError
import com.selvevik.ui.kit.ktx.fixEmojiColor
import com.selvevik.ui.text.link.CreateTextLinkDialogResult.Create
import com.selvevik.ui.text.link.CreateTextLinkDialogResult.Delete
import com.selvevik.ui.text.link.CreateTextLinkDialogResult.Dismiss
import com.selvevik.ui.text.link.databinding.DialogCreateTextLinkBinding
import java.util.regex.Pattern

class CreateTextLinkDialog : DialogFragment() {

    private var _binding: DialogCreateTextLinkBinding? = null

    /**
     * Valid only from the end of onCreateView until onDestroyView; reading it outside that window
     * throws.
     */
    private val binding: DialogCreateTextLinkBinding
        get() = requireNotNull(_binding)

    /**
     * Held only in memory, so a recreated dialog starts with it null.
     */
    internal var listener: ((CreateTextLinkDialogResult) -> Unit)? = null
    private val pattern: Pattern = Pattern.compile(TEXT_LINK_REGEX)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a listener the result can't be delivered, so the dialog is closed right away.
        if (listener == null) {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogCreateTextLinkBinding.inflate(inflater, container, false)
        // The keyboard is requested on open, and outside taps and back are blocked, so the dialog
        // closes only through its buttons.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog?.setCancelable(false)

        val link = getLink()

        binding.textTitle.setText(getString(if (isEditMode) {
            R.string.mobile_formatting_modal_title_edit_link
        } else {
            R.string.mobile_formatting_modal_title_add_link
        }))
        binding.textMessage.text = buildPreviewText()
        binding.textLinkInputField.apply {
            setFocus(true)
            // When a link already exists, the field is filled with it and the cursor is placed
            // after its last character.
            link?.let {
                setText(link)
                setSelectionAtTheEnd()
            }
        }
        binding.ivClear.isVisible = link != null
        // Clearing the field hides the clear icon, and any edit removes an error left by a failed
        // check.
        binding.textLinkInputField.afterTextChanged { text ->
            binding.ivClear.isVisible = text.isNotEmpty()
            binding.textLinkInputField.setError(null)
        }

        binding.ivClear.setOnClickListener {
            binding.textLinkInputField.clear()
        }

        binding.buttonAction.setOnClickListener {
            onCreateButtonClick()
        }
        binding.buttonCancel.setOnClickListener {
            listener?.invoke(Dismiss)
            dismiss()
        }

        // The property is set only after all listeners are wired; the lambdas above use the local
        // binding.
        _binding = binding
        return binding.root
    }

    private fun buildPreviewText(): CharSequence {
        // Line breaks become spaces so the preview reads as one line. Text over 100 characters is
        // cut, so a 150-character preview becomes its first 100 characters plus "...".
        var preview = arguments.getStringOrError(ARG_PREVIEW).replace("\n", " ")
        if (preview.length > MAX_TEXT_LINK_PREVIEW_LETTERS_COUNT) {
            preview = preview.substring(0, MAX_TEXT_LINK_PREVIEW_LETTERS_COUNT) + "..."
        }

        val previewText = getString(
            R.string.mobile_formatting_modal_subtitle,
            preview
        )

        return previewText.fixEmojiColor(
            requireContext()
        )
    }

    private fun getLink(): String? {
        return arguments?.getString(ARG_LINK)
    }

    /**
     * Read from the arguments on every access rather than cached.
     */
    private val isEditMode: Boolean get() = arguments.getBooleanOrError(ARG_EDIT_MODE)

    private fun onCreateButtonClick() {
        // Empty input means the user cleared the link, so Delete is sent and no validation runs.
        if (binding.textLinkInputField.getText().isEmpty()) {
            listener?.invoke(Delete)
            dismiss()
        } else {
            val matcher = pattern.matcher(binding.textLinkInputField.getText())

            // find() accepts the pattern anywhere in the text: "example.com" and "see a.b" pass.
            // "example" fails, and the dialog stays open showing an error.
            if (matcher.find()) {
                listener?.invoke(Create(binding.textLinkInputField.getText()))
                dismiss()
            } else {
                binding.textLinkInputField.setError(getString(R.string.mobile_formatting_modal_invalid_link))
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        listener?.invoke(Dismiss)
        super.onDismiss(dialog)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        _binding?.textLinkInputField?.showKeyboard()
    }

    override fun onCancel(dialog: DialogInterface) {
        listener?.invoke(Dismiss)
        super.onCancel(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {

        /**
         * Word characters, a dot, then more word characters; no scheme is required.
         */
        private const val TEXT_LINK_REGEX = "\\w+\\.\\w+"
        private const val MAX_TEXT_LINK_PREVIEW_LETTERS_COUNT = 100

        private const val ARG_PREVIEW = "preview"
        private const val ARG_LINK = "link"
        private const val ARG_EDIT_MODE = "edit_mode"

        /**
         * link is null when adding a new link.
         */
        internal fun newInstance(
                preview: String,
                link: String?,
                editMode: Boolean,
        ): CreateTextLinkDialog = CreateTextLinkDialog().apply {
            this.arguments = bundleOf(
                ARG_PREVIEW to preview,
                ARG_LINK to link,
                ARG_EDIT_MODE to editMode,
            )
        }
    }
}
