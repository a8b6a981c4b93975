/*
 * Describes one dialog entry: how it looks, whether it can be tapped, and a suspending handler
 * that receives the dialog.
 */
package com.selvevik.ui.kit.dialog.actions

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import com.selvevik.ui.kit.R

interface Action {

    val appearance: Appearance

    val isEnabled: Boolean

    val onClick: suspend (DialogFragment) -> Unit

    /**
     * The text is resolved from a Context when the row is built, and the colors are theme
     * attributes rather than color values.
     */
    data class Appearance(
        @DrawableRes val icon: Int?,
        val text: Context.() -> String,
        @AttrRes val iconColorAttr: Int = R.attr.colorIconBasic,
        @AttrRes val textColorAttr: Int = R.attr.colorTextBase,
        @AttrRes val cursorColorAttr: Int = R.attr.colorPrimary110,
    )

}
