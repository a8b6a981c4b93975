/*
 * Saved view state that carries a radio item's checked flag next to the wrapped parent state.
 * writeToParcel writes the parent state and then the flag as 1 or 0. Creator reads them back in
 * that order and treats any non-zero int as checked. CREATOR is exposed as a static field through
 * @JvmField so that the Parcelable machinery can find it.
 */
package com.selvevik.ui.settings.appearance.radio

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class RadioItemState : View.BaseSavedState {

    private val originState: Parcelable?

    val checked: Boolean

    constructor(originState: Parcelable?, checked: Boolean) : super(originState) {
        this.originState = originState
        this.checked = checked
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(originState, flags)
        dest.writeInt(if (checked) 1 else 0)
    }


    class Creator : Parcelable.Creator<RadioItemState> {
        override fun createFromParcel(parcel: Parcel): RadioItemState {
            return RadioItemState(
                parcel.readParcelable(RadioItemState::class.java.classLoader),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RadioItemState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RadioItemState> = Creator()
    }

}
