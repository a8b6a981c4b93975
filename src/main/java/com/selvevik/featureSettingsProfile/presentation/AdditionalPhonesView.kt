/*
 * Shows a vertical, animated list of phone fields: callers append them with addNewPhoneField,
 * check them against the platform phone pattern with isValid or validate, and read them back as
 * numbers with getPhones. Each edit fires onAnyPhonesTextChanged, toggles the clear button and
 * clears that field's error. Blank fields are ignored everywhere.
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
import com.selvevik.featureSettingsProfile.databinding.ViewAdditionalPhoneBinding
import com.selvevik.shareui.views.input.InputField
import java.util.regex.Pattern

class AdditionalPhonesView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    // The whole text must match, and it is tested untrimmed, unlike in getPhones.
    private val pattern: Pattern =
        Pattern.compile(Patterns.PHONE.pattern())

    var onAnyPhonesTextChanged: (() -> Unit)? = null

    init {
        this.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.orientation = VERTICAL
        layoutTransition = LayoutTransition()
    }

    // A null phone gives a blank field. Otherwise the number is shown as plain digits, for example
    // 79001234567 with no plus sign or separators, and initPhoneNumberGravity runs only in that
    // case.
    fun addNewPhoneField(phone: Long? = null) =
        addView(createPhoneView().apply {
            if (phone != null) {
                setText(phone.toString())
                initPhoneNumberGravity()
            }
        })
    

    // A list with no fields, or only blank ones, counts as valid.
    fun isValid(): Boolean {
        return children
            .filterIsInstance(InputField::class.java).map { it.getText() }
            .filter { it.isNotBlank() }
            .none { !pattern.matcher(it).matches() }
    }

    // Only sets errors on failing non-blank fields; each error is cleared by that field's next
    // edit, not by a later validate.
    fun validate() {
        children
            .filterIsInstance(InputField::class.java)
            .filter { it.getText().isNotBlank() }.forEach {
                if (!pattern.matcher(it.getText()).matches()) {
                    it.setError(context.getString(R.string.mobile_authorization_invalid_phone_number))
                }
            }
    }

    // Blank fields are dropped, then every '+', space, hyphen, dot and bracket is removed. Text that
    // still isn't a Long is silently skipped: "+7 (900) 123-45-67" gives 79001234567, while text
    // with other characters is dropped.
    fun getPhones(): List<Long> {
        return children
            .filterIsInstance(InputField::class.java).map { it.getText() }
            .filter { it.isNotBlank() }
            .map { it.trim() }
            .map { it.replace(Regex("[+\\-().\\s]"), "") }
            .mapNotNull { it.toLongOrNull() }
            .toList()
    }

    private fun createPhoneView(): InputField {
        val result = ViewAdditionalPhoneBinding.inflate(
            LayoutInflater.from(context), this, false
        )

        // Clearing the error on each change is what removes an error set by validate once the user
        // edits the field.
        result.ifPhone.afterTextChanged {
            onAnyPhonesTextChanged?.invoke()
            if (it.isNotBlank()) {
                result.ifPhone.showClearButton(R.drawable.ic_delete)
            } else {
                result.ifPhone.hideClearButton()
            }
            result.ifPhone.setError(null)
        }
        return result.root
    }

}
