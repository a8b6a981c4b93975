/*
 * Shows a vertical, animated list of email fields that the caller grows with addNewEmailField and
 * reads through isValid, validate and getEmails. Each edit fires onAnyEmailsTextChanged, toggles
 * the field's clear button and clears its error, so a screen can re-check isValid after any
 * change. Blank fields are skipped by every check and left out of the result.
 */
package com.selvevik.featureSettingsProfile.presentation

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import com.selvevik.featureSettingsProfile.R
import com.selvevik.featureSettingsProfile.databinding.ViewAdditionalEmailBinding
import com.selvevik.shareui.views.input.InputField
import java.util.regex.Pattern

class AdditionalEmailsView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    // The platform email pattern is matched against the whole text, and isValid and validate test
    // the untrimmed text while getEmails trims it.
    private val pattern: Pattern =
        Pattern.compile(Patterns.EMAIL_ADDRESS.pattern())

    var onAnyEmailsTextChanged: (() -> Unit)? = null

    init {
        this.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.orientation = VERTICAL
        layoutTransition = LayoutTransition()
    }

    // Appends one field below the existing ones; the empty default gives a blank field.
    fun addNewEmailField(email: String = "") = addView(createEmailView().apply { setText(email) })

    // An empty list or one with only blank fields counts as valid.
    fun isValid(): Boolean {
        return children
            .filterIsInstance(InputField::class.java).map { it.getText() }
            .filter { it.isNotBlank() }
            .none { !pattern.matcher(it).matches() }
    }

    // Only sets errors on failing non-blank fields and never clears them; an error goes away when
    // that field's own text next changes.
    fun validate() {
        children
            .filterIsInstance(InputField::class.java)
            .filter { it.getText().isNotBlank() }.forEach {
                if (!pattern.matcher(it.getText()).matches()) {
                    it.setError(context.getString(R.string.mobile_workspace_invite_via_email_invalid_email))
                }
            }
    }

    // Keeps field order and duplicates.
    fun getEmails(): List<String> {
        return children
            .filterIsInstance(InputField::class.java).map { it.getText() }
            .filter { it.isNotBlank() }
            .map { it.trim() }
            .toList()
    }

    private fun createEmailView(): InputField {
        val result = ViewAdditionalEmailBinding.inflate(
            LayoutInflater.from(context), this, false
        )

        result.ifEmail.afterTextChanged {
            onAnyEmailsTextChanged?.invoke()
            if (it.isNotBlank()) {
                result.ifEmail.showClearButton(R.drawable.ic_delete)
            } else {
                result.ifEmail.hideClearButton()
            }
            result.ifEmail.setError(null)
        }
        return result.root
    }

}
