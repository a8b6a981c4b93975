/*
 * An AppCompatEditText that turns setError into a custom state_error drawable state instead of the
 * framework error popup, so backgrounds and colors can react to it through state selectors. The
 * flag lives in errorState. Setting it runs the registered callback, then refreshDrawableState has
 * onCreateDrawableState merge the extra state into a slot it reserves. init gives every
 * constructor path a clipped 12dp rounded outline and start-aligned, first-strong text direction.
 */
package com.selvevik.shareui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.selvevik.shareui.R
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.view.RoundedOutLineProvider

class ErrorHandlerEditText : AppCompatEditText {

    private var onErrorStateChanged: () -> Unit = {}
    var errorState = false
        /**
         * The callback runs on every write, even when the value does not change, e.g. two null
         * errors in a row.
         */
        private set(value) {
            field = value
            onErrorStateChanged()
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

    override fun setError(error: CharSequence?) {
        errorState = error != null
        refreshDrawableState()
    }

    fun setOnErrorStateChanged(onErrorStateChanged: () -> Unit = {}) {
        this.onErrorStateChanged = onErrorStateChanged
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0) {
        outlineProvider = RoundedOutLineProvider(12f.dp)
        clipToOutline = true
        textAlignment = TEXT_ALIGNMENT_VIEW_START
        textDirection = TEXT_DIRECTION_FIRST_STRONG
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (errorState) {
            mergeDrawableStates(drawableState, ERROR_STATE)
        }
        return drawableState
    }

    companion object {
        private val ERROR_STATE = intArrayOf(R.attr.state_error)
    }
}
