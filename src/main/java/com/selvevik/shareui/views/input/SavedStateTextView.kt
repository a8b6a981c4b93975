/*
 * Text view that keeps its displayed text across state save and restore by wrapping the superclass
 * state in a TextViewSavedState.
 */
package com.selvevik.shareui.views.input

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SavedStateTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context,
                attrs: AttributeSet?,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Stores the current text alongside the superclass state.
     */
    override fun onSaveInstanceState(): Parcelable = TextViewSavedState.CREATOR.run {
        super.onSaveInstanceState().let { parcelable ->
            TextViewSavedState(
                    parcelable,
                    text
            )
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Assumes the state came from onSaveInstanceState. Any other Parcelable type throws
        // ClassCastException.
        val savedState = state as TextViewSavedState
        super.onRestoreInstanceState(state)
        // Set after super so the saved text overrides whatever the superclass restored.
        text = savedState.text
    }
}
