/*
 * Kotlin extension helpers for Android UI code: they resolve theme colors, bind one click listener
 * to many views, forward text edits, show or hide the soft keyboard, convert dp to pixels, report
 * switch changes along with whether the switch was pressed, format phone numbers and set an
 * activity's soft input mode. Each helper stands alone, with no shared state and no required call
 * order.
 */
package com.selvevik.shareui

import android.app.Activity
import android.content.Context
import android.content.Context.INPUT_METHOD_SERVICE
import android.content.res.Resources
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.AttrRes
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment

/**
 * Returns the resolved TypedValue's data field, which holds the final color once resolveRefs
 * follows references. Callers can pass their own TypedValue so one instance is reused across
 * lookups.
 */
@Deprecated("use from common ui module")
fun Context.getColorFromAttr(
    @AttrRes attrColor: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true,
) = getTypedValue(attrColor, typedValue, resolveRefs).data

private fun Context.getTypedValue(
    @AttrRes attrRes: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true,
): TypedValue = typedValue.also {
    // The success flag is discarded, so a missing attribute still returns whatever the TypedValue
    // already holds.
    theme.resolveAttribute(attrRes, it, resolveRefs)
}

/**
 * The same listener instance is set on every view, so it must use the clicked View argument to
 * tell them apart.
 */
fun View.OnClickListener.clickableViews(vararg views: View) {
    views.forEach { it.setOnClickListener(this) }
}

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        // Kotlin's nullable toString is used, so a null Editable reaches the callback as the text
        // "null".
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged(editable.toString())
        }

        // Only after-change events are forwarded; these two callbacks do nothing.
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

/**
 * requireContext throws if the fragment is not attached, and view is null before the view is
 * created or after it is destroyed, in which case a null token is passed.
 */
fun Fragment.hideKeyboard() {
    (requireContext().getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view?.windowToken, 0)
}

fun View.showKeyboard() {
    // The view takes focus first so the input method has a target to show the keyboard for.
    requestFocus()
    (context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?)
        ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * The nullable cast makes this a no-op when the input method service is absent.
 */
fun View.hideKeyboard() {
    (context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?)
        ?.hideSoftInputFromWindow(windowToken, 0)
}

@Deprecated(
    "use from common ui module",
    ReplaceWith("this.dp", "com.selvevik.ui.common.ktx.dp")
)
/**
 * Uses the system display density rather than a context's, and toInt truncates: 3 at density 2.625
 * gives 7.875, which becomes 7.
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

@Deprecated(
    "use from common ui module",
    ReplaceWith("this.dp", "com.selvevik.ui.common.ktx.dp")
)
/**
 * Same conversion without truncation, so 3f at density 2.625 stays 7.875f.
 */
val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

fun SwitchCompat.setOnCheckedChangeStateListener(callBack: (isUser: Boolean, isChecked: Boolean) -> Unit) {
    setOnCheckedChangeListener { _, isChecked ->
        callBack(isPressed, isChecked)
    }
}

@Deprecated("use from common ui module")
fun String.formatPhoneNumber(): String{
    // A plus is added when missing, so "123" becomes "+123" and is formatted as an international
    // number.
    val trimmed = if (this.startsWith("+")) this else "+$this"

    // The country ISO is empty, and a null result from the formatter becomes an empty string.
    return PhoneNumberUtils.formatNumber(trimmed, "") ?: ""
}

/**
 * Removes separators such as spaces and dashes and keeps the dialable characters.
 */
fun String.normalizeNumber(): String {
    return PhoneNumberUtils.normalizeNumber(this)
}

fun Activity.setupResizableKeyboard(){
    // With resize the window shrinks to make room for the keyboard.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}

fun Activity.setupStaticKeyboard(){
    // With pan the layout keeps its size and the window shifts so the focused field stays visible.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
}
