/*
 * Parcelable view state that holds the superclass state together with text, hint, lowerHint and an
 * optional errorText. writeToParcel writes the fields in a fixed order, and Creator reads them
 * back in that same order. Any field added or reordered must therefore be changed in both places
 * at once.
 */
package com.selvevik.shareui.views.input

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View

class SavedState : View.BaseSavedState {

    val text: CharSequence
    val hint: CharSequence
    val lowerHint: CharSequence
    /**
     * The only nullable field. TextUtils.writeToParcel accepts null here.
     */
    val errorText: CharSequence?
    private val originState: Parcelable?

    constructor(originState: Parcelable?,
                text: CharSequence,
                hint: CharSequence,
                lowerHint: CharSequence,
                errorText: CharSequence?) : super(originState) {
        this.originState = originState
        this.text = text
        this.hint = hint
        this.lowerHint = lowerHint
        this.errorText = errorText
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The superclass state is stored as a nested parcelable, not through super.writeToParcel,
        // so the Creator reads it back first.
        dest.writeParcelable(originState, flags)
        TextUtils.writeToParcel(text, dest, flags)
        TextUtils.writeToParcel(hint, dest, flags)
        TextUtils.writeToParcel(lowerHint, dest, flags)
        TextUtils.writeToParcel(errorText, dest, flags)
    }

    class Creator : Parcelable.Creator<SavedState> {

        /**
         * The four reads follow the write order: text, hint, lowerHint, errorText.
         */
        override fun createFromParcel(parcel: Parcel) =
                SavedState(
                        parcel.readParcelable(SavedState::class.java.classLoader),
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                )

        override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedState> = Creator()
    }
}
