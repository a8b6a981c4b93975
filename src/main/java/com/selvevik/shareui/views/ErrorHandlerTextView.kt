/*
 * An AppCompatTextView whose setError only records whether an error is present and exposes it as
 * the custom state_error drawable state, leaving the framework error indicator unused.
 * refreshDrawableState makes onCreateDrawableState rebuild the state with that flag, and init
 * gives the view a clipped 12dp rounded outline.
 */
package com.selvevik.shareui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.selvevik.shareui.R
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.view.RoundedOutLineProvider

class ErrorHandlerTextView : AppCompatTextView {

    private var errorState = false

    override fun setError(error: CharSequence?) {
        // Any non-null message, even an empty one, counts as an error; null clears it.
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

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0) {
        outlineProvider = RoundedOutLineProvider(12f.dp)
        clipToOutline = true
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
