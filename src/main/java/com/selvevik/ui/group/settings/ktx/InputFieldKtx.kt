/*
 * Lets callers read and write the hint field's inner text as a plain string.
 */
package com.selvevik.ui.group.settings.ktx

import com.selvevik.shareui.views.input.InputFieldWithAnimatedHint

internal var InputFieldWithAnimatedHint.text: String
    get() = editText?.text.toString()
    set(value) {
        editText?.setText(value)
    }
