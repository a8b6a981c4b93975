/*
 * Vertical stack of email input fields that grows as the user types. Focusing the last field
 * appends a new empty one, so a spare field usually trails the list. Every field reports its focus
 * and text events to this view, so handlers look up the focused field. Each change sends a
 * validity flag to the ValidationListener. getEmails returns the trimmed entries once no field but
 * the last is blank.
 */
package com.selvevik.ui.workspace.invite.email

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Patterns
import android.view.View
import android.widget.LinearLayout
import com.selvevik.shareui.views.input.InputField
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.workspace.invite.R
import java.util.ArrayList
import java.util.regex.Pattern

class InviteViaEmailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), TextWatcher,
    View.OnFocusChangeListener {

    /**
     * Fields in on-screen order. Each one is added to or removed from this list and the child
     * views together.
     */
    private val fields: ArrayList<InputField> = ArrayList()
    private val pattern = Pattern.compile(Patterns.EMAIL_ADDRESS.pattern())

    private var validationListener: ValidationListener? = null

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL

        fields.add(generateNewInputField())
        addView(fields.first())
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        fields.firstOrNull { it.isTheSame(view) }?.let { f ->
            if (!hasFocus) {
                f.hideClearButton()
            } else {
                if (!f.getText().isBlank()) f.showClearButton()
                // Focusing the last field appends a fresh empty one
                if (fields.lastIndex == fields.indexOf(f)) {
                    fields.add(generateNewInputField())
                    addView(fields.last())
                }
                // Keep at most one spare empty field besides the focused one
                fields.filter { it.getText().isBlank() && it != f }.also {
                    // Example: with four fields where the focused one and two others are blank,
                    // the first of those two others is removed.
                    if (it.size > 1) it.firstOrNull()?.also { i ->
                        fields.remove(i)
                        removeView(i)
                    }
                }
            }
        }

        // Bad addresses are flagged in every field on each focus change, including the field that
        // just lost focus. onTextChanged clears the flag when the focused field is edited.
        fields.forEach { i ->
            if (!i.getText().isBlank() && !pattern.matcher(i.getText().trim().toString()).matches()) {
                i.setError(context.getString(R.string.mobile_workspace_invite_via_email_invalid_email))
            }
        }
        validate()
    }

    override fun afterTextChanged(s: Editable?) {
        val field = fields.firstOrNull { it.hasFocus() }
        if (s.isNullOrBlank()) field?.hideClearButton() else field?.showClearButton()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fields.firstOrNull { it.hasFocus() }?.setError(null)
        validate()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    fun setValidationListener(l: ValidationListener) {
        validationListener = l
    }

    /**
     * Reports true only when some field has text and every non-blank field, trimmed, matches the
     * email pattern. For example, one valid field and one blank field give true.
     */
    private fun validate() {
        validationListener?.validation(
            fields.none {
                !it.getText().isBlank() && !pattern.matcher(it.getText().trim().toString()).matches()
            } && fields.any { !it.getText().isBlank() }
        )
    }

    fun getEmails(listener: (List<String>) -> Unit) {
        // This count assumes the last field is the spare empty one. With three fields and the
        // middle one blank, count is 2 but only 1 email is found, so the middle field gets an
        // error and the listener is not called.
        val count = fields.size - 1
        val emails = fields.filter { !it.getText().isBlank() }
            .map { it.getText().trim().toString() }
        if (emails.size == count) {
            listener.invoke(emails)
        } else fields.forEach { f ->
            if (f != fields.last()) if (f.getText().isBlank()) f.setError()
        }
    }

    private fun generateNewInputField(): InputField {
        val field = InputField(context)
        field.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            .also { it.setMargins(0, 16.dp, 0, 0) }
        // Each new field starts unfocused with no error and sends its events back to this view.
        field.setFocus(false)
        field.setHint(field.context.getString(R.string.mobile_common_email))
        field.setError(null)
        field.setFocusChangedListener(this)
        field.addTextChangedListener(this)
        return field
    }

    interface ValidationListener {
        fun validation(isValid: Boolean)
    }
}
