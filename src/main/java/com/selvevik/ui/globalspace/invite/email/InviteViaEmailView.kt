/*
 * Manages a vertical list of email input fields that grows as the user focuses the last one. The
 * view registers itself as the focus and text listener of every field it creates. Focus changes
 * add or prune fields and flag malformed addresses. Text changes clear the focused field's error.
 * Both paths end in validate, which tells the optional listener whether the input can be
 * submitted; getEmails returns the trimmed addresses.
 */
package com.selvevik.ui.globalspace.invite.email

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Patterns
import android.view.View
import android.widget.LinearLayout
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.shareui.views.input.InputField
import com.selvevik.ui.globalspace.invite.R
import java.util.regex.Pattern

class InviteViaEmailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    LinearLayout(context, attrs, defStyleAttr), TextWatcher, View.OnFocusChangeListener {

    /**
     * Kept in the same order as the child views, because every field is added to and removed from
     * both together.
     */
    private val fields: ArrayList<InputField> = arrayListOf()
    private var validationListener: ValidationListener? = null
    /**
     * Text is trimmed before it is matched, so leading or trailing spaces do not make an address
     * fail.
     */
    private val pattern = Pattern.compile(Patterns.EMAIL_ADDRESS.pattern())

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL

        // Starts with one blank field, so fields.first() is safe here and the list is not empty
        // after construction.
        fields.add(generateNewInputField())
        addView(fields.first())
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // A focus event from a view that matches no field skips the add and prune logic but still
        // runs error marking and validation below.
        val field = fields.firstOrNull { it.isTheSame(v) }
        field?.let {
            if (!hasFocus) {
                it.hideClearButton()
            } else {
                if (it.getText().isNotBlank()) it.showClearButton()
                // Focusing the last field appends a fresh empty one
                if (fields.lastIndex == fields.indexOf(it)) {
                    fields.add(generateNewInputField())
                    addView(fields.last())
                }
                // Keep at most one spare empty field besides the focused one
                val t = fields.filter { field -> field.getText().isBlank() && field != it }
                // The blank count leaves out the focused field, and the field removed is the first
                // of those other blank ones in list order.
                if (t.size > 1) {
                    // For example, with blank fields [A, B focused, C], t is [A, C], its size is
                    // 2, and A is removed, which leaves [B, C].
                    val hm = t.firstOrNull()
                    hm?.let { him ->
                        fields.remove(him)
                        removeView(him)
                    }
                }
            }
        }
        // This runs on every focus change, gained or lost, so it flags each non-blank field that
        // fails the pattern, not only the one that just changed.
        fields.filter {
            !it.getText().isBlank() && !pattern.matcher(it.getText().trim()).matches()
        }.forEach {
            it.setError(context.getString(R.string.mobile_workspace_invite_via_email_invalid_email))
        }
        validate()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The text event does not say which field changed, so the focused field is taken as the
        // one being edited; its error stays cleared until the next focus change checks it again.
        val field = fields.find { it.hasFocus() }
        field?.setError(null)
        validate()
    }

    override fun afterTextChanged(s: Editable?) {
        val field = fields.find { it.hasFocus() }
        if (s != null && !s.isBlank()) {
            field?.showClearButton()
        } else {
            field?.hideClearButton()
        }
    }

    fun setValidationListener(l: ValidationListener) {
        validationListener = l
    }

    private fun validate() {
        validationListener?.let { listener ->
            val textSize = fields.filter { !it.getText().isBlank() }.size
            var valid = true

            fields.filter { !it.getText().isBlank() }.forEach {
                if (!pattern.matcher(it.getText().trim()).matches()) valid = false
            }
            listener.validation(valid && textSize >= 1)
        }
    }

    interface ValidationListener {
        fun validation(isValid: Boolean)
    }

    fun getEmails(listener: (emails: List<String>) -> Unit) {
        // With three fields and the first two filled, textSize is 2 and emails has 2 entries, so
        // the listener gets them. If a middle field is blank, the sizes differ and nothing is
        // returned; instead, every blank field except the last is marked with setError().
        val textSize = fields.size - 1
        val emails = fields.filter { !it.getText().isBlank() }
            .map { it.getText().trim() }
        if (emails.size == textSize) listener.invoke(emails) else {
            run forEach@{
                fields.forEach {
                    if (it != fields.last() && it.getText().isBlank()) it.setError()
                }
            }
        }
    }

    private fun generateNewInputField(): InputField {
        val view = InputField(context)
        view.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, getDp(16), 0, 0)
        }
        with(view) {
            setFocus(false)
            setHint(context.getString(R.string.mobile_invite_to_app_by_email_placeholder))
            setError(null)
            setFocusChangedListener(this@InviteViaEmailView)
            addTextChangedListener(this@InviteViaEmailView)
        }
        return view
    }
}
