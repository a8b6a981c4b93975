/*
 * Group avatar data read by createGroupImageBitmap: a remote id to load, or else initials on the
 * start colour attribute.
 */
package com.selvevik.ui.kit.chat.image

import androidx.annotation.AttrRes
import com.selvevik.common.RemoteRID

data class GroupImage(
    val imageRID: RemoteRID?,
    val defaultLetters: String,
    @AttrRes val defaultColorAttrStart: Int,
    @AttrRes val defaultColorAttrEnd: Int,
    val defaultLettersSize: Float
)
