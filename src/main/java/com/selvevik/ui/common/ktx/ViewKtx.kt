/*
 * Small extensions for views, bindings, fragments and activities: visibility and enabled toggles,
 * theme colour lookups forwarded to the context, soft keyboard control, click events as flows and
 * clearing image loads. Every keyboard helper asks the system for the InputMethodManager and
 * passes it a view or window token.
 */
package com.selvevik.ui.common.ktx

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.selvevik.common.ktx.throttleFirst
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun View.getTintFromAttr(@AttrRes attrColor: Int): ColorStateList = context.getTintFromAttr(attrColor)

fun ViewBinding.getTintFromAttr(@AttrRes attrColor: Int): ColorStateList = root.getTintFromAttr(attrColor)

fun View.getColorFromAttr(@AttrRes attrColor: Int): Int = context.getColorFromAttr(attrColor)

fun ViewBinding.getColorFromAttr(@AttrRes attrColor: Int): Int = root.getColorFromAttr(attrColor)

/**
 * Null, empty and whitespace-only text all hide the view with GONE; otherwise the text is set
 * before the view is made visible.
 */
inline fun TextView.setTextOrHide(text: String?) {
    if (text.isNullOrBlank()) {
        hide()
    } else {
        setText(text)
        show()
    }
}

inline fun View.invisible() {
    this.visibility = View.INVISIBLE
}

inline fun View.hide() {
    this.visibility = View.GONE
}

inline fun View.show() {
    this.visibility = View.VISIBLE
}

inline fun Button.enable() {
    this.isEnabled = true
    this.alpha = 1f
}

inline fun Button.disable() {
    this.isEnabled = false
    // Dims the button to 40% opacity so the disabled state can be seen; enable restores full
    // opacity.
    this.alpha = 0.4f
}

fun View.showKeyboard() {
    requestFocus()
    // The keyboard is only shown reliably to a focused window, so without window focus the call
    // waits for the next focus gain.
    if (hasWindowFocus()) {
        internalShowKeyboard()
    } else {
        viewTreeObserver.addOnWindowFocusChangeListener(
                object : ViewTreeObserver.OnWindowFocusChangeListener {
                    override fun onWindowFocusChanged(hasFocus: Boolean) {
                        if (hasFocus) {
                            internalShowKeyboard()
                            // The listener removes itself only after a focus gain, so focus losses
                            // leave it waiting.
                            viewTreeObserver.removeOnWindowFocusChangeListener(this)
                        }
                    }
                }
        )
    }
}

private fun View.internalShowKeyboard() {
    // Focus may have moved elsewhere while waiting, and then no keyboard is shown.
    if (!isFocused) return
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    clearFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

fun Fragment.hideKeyboard() {
    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // A fragment without a view falls back to the token of the activity's focused view.
    imm.hideSoftInputFromWindow(view?.windowToken ?: activity?.currentFocus?.windowToken, 0)
}

fun Activity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
}

fun View.clicks(): Flow<View> =
    callbackFlow<View> {
        setOnClickListener { trySend(it) }
        awaitClose { setOnClickListener(null) }
    }.throttleFirst(500L)

fun View.longClicks(): Flow<View> =
    callbackFlow<View> {
        setOnLongClickListener {
            trySend(it)
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
        awaitClose { setOnLongClickListener(null) }
    }

fun ImageView.cancelLoads() {
    Glide.with(this).clear(this)
}

/**
 * Calls back with the whole text after every change.
 */
fun TextView.afterTextChanged(afterTextChanged: (String) -> Unit) {
    doAfterTextChanged { afterTextChanged(it.toString()) }
}
