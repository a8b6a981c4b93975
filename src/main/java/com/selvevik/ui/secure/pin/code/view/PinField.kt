package com.selvevik.ui.secure.pin.code.view

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.selvevik.shareui.hideKeyboard

/**
 * A code field of [numberOfFields] symbols. Once the text fills every field the listener gets it;
 * when the listener returns true the keyboard is hidden.
 */
open class PinField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface OnTextCompleteListener {
        fun onTextComplete(enteredText: String): Boolean
    }

    var numberOfFields: Int = DEFAULT_NUMBER_OF_FIELDS
        set(value) {
            field = value
            filters = arrayOf(InputFilter.LengthFilter(value))
            requestLayout()
        }

    private var onTextCompleteListener: OnTextCompleteListener? = null

    init {
        filters = arrayOf(InputFilter.LengthFilter(numberOfFields))
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        isCursorVisible = false
    }

    fun setOnTextCompleteListener(listener: OnTextCompleteListener?) {
        onTextCompleteListener = listener
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Called from the base constructor too, before this class's fields are set.
        val listener = onTextCompleteListener ?: return
        if (text != null && text.length == numberOfFields && listener.onTextComplete(text.toString())) {
            hideKeyboard()
        }
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // The caret always stays after the last symbol.
        val length = text?.length ?: 0
        if (selStart != length || selEnd != length) setSelection(length) else super.onSelectionChanged(selStart, selEnd)
    }

    private companion object {
        const val DEFAULT_NUMBER_OF_FIELDS = 4
    }
}
