/*
 * Single-field counterpart of SavedState that carries the superclass state plus one text value.
 * writeToParcel writes the superclass state first and the text second, and Creator reads them back
 * in that order, so the two must stay in step.
 */
package com.selvevik.shareui.views.input

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View

class TextViewSavedState : View.BaseSavedState {

    val text: CharSequence
    private val originState: Parcelable?

    constructor(originState: Parcelable?, text: CharSequence) : super(originState) {
        this.originState = originState
        this.text = text
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written as a nested parcelable, which is why Creator reads it back with this class's
        // class loader.
        dest.writeParcelable(originState, flags)
        TextUtils.writeToParcel(text, dest, flags)
    }

    class Creator : Parcelable.Creator<TextViewSavedState> {
        /**
         * The text must be read after the superclass state, matching the write order.
         */
        override fun createFromParcel(parcel: Parcel): TextViewSavedState {
            return TextViewSavedState(
                    parcel.readParcelable(TextViewSavedState::class.java.classLoader),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TextViewSavedState?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * A static field is required for Android to find the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TextViewSavedState> = Creator()
    }
}
