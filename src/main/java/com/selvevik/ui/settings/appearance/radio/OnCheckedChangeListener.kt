/*
 * Callback reporting which radio child of a group changed, its checked flag and its id.
 */
package com.selvevik.ui.settings.appearance.radio

import android.view.View

interface OnCheckedChangeListener {
    fun onCheckedChanged(radioGroup: View, radioButton: View, isChecked: Boolean, checkedId: Int)
}
