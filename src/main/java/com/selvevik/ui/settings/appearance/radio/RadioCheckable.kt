package com.selvevik.ui.settings.appearance.radio

import android.view.View
import android.widget.Checkable

/**
 * A checkable view that reports each change of its checked state to every listener added.
 */
interface RadioCheckable : Checkable {

    fun addOnCheckChangeListener(onCheckedChangeListener: OnCheckedChangeListener)

    fun removeOnCheckChangeListener(onCheckedChangeListener: OnCheckedChangeListener)

    interface OnCheckedChangeListener {
        fun onCheckedChanged(buttonView: View?, isChecked: Boolean)
    }
}
