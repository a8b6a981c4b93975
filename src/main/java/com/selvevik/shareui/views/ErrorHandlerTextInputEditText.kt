/*
 * A TextInputEditText that shows errors as a custom state_error drawable state instead of the
 * framework error display, and keeps its own list of text watchers. It registers itself once with
 * the superclass as the only real watcher. It then forwards each before, on and after change call
 * to the watchers added through its overridden add and remove methods. The view also gets a
 * clipped 12dp rounded outline.
 */
package com.selvevik.shareui.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.selvevik.shareui.R
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.view.RoundedOutLineProvider

class ErrorHandlerTextInputEditText : TextInputEditText, TextWatcher {
    private var errorState = false
    private var listeners: ArrayList<TextWatcher>? = null

    override fun setError(error: CharSequence?) {
        errorState = error != null
        refreshDrawableState()
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * Wraps the lambda in a click listener, replacing any listener set before.
     */
    fun setClickListener(listener: () -> Unit) {
        setOnClickListener {
            listener()
        }
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0) {
        // Calling super keeps the view out of its own listeners list; going through the override
        // would make afterTextChanged call itself endlessly.
        super.addTextChangedListener(this)
        outlineProvider = RoundedOutLineProvider(12f.dp)
        clipToOutline = true
    }

    override fun afterTextChanged(s: Editable?) {
        listeners?.forEach {
            it.afterTextChanged(s)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        listeners?.forEach {
            it.beforeTextChanged(s, start, count, after)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        listeners?.forEach {
            it.onTextChanged(s, start, before, count)
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One slot beyond extraSpace is reserved so mergeDrawableStates has room for state_error.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (errorState) {
            mergeDrawableStates(drawableState, ERROR_STATE)
        }
        return drawableState
    }


    /**
     * The list is created lazily; the same watcher may be added twice and is then called twice.
     */
    override fun addTextChangedListener(watcher: TextWatcher) {
        if (listeners == null) {
            listeners = ArrayList()
        }
        listeners?.add(watcher)
    }

    /**
     * Only the first matching entry is removed; a watcher that was never added is ignored.
     */
    override fun removeTextChangedListener(watcher: TextWatcher) {
        val index = listeners?.indexOf(watcher) ?: -1
        if (index >= 0) {
            listeners?.removeAt(index)
        }
    }

    companion object {
        private val ERROR_STATE = intArrayOf(R.attr.state_error)
    }
}
