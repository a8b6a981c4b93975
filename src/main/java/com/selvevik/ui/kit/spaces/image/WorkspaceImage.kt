/*
 * Holds an optional remote image id plus the letters, start/end color attributes and text size of
 * its letter fallback.
 */
package com.selvevik.ui.kit.spaces.image

import androidx.annotation.AttrRes
import com.selvevik.common.RemoteRID

data class WorkspaceImage(
    val imageRID: RemoteRID?,
    val defaultLetters: String,
    @AttrRes val defaultColorAttrStart: Int,
    @AttrRes val defaultColorAttrEnd: Int,
    val defaultLettersSize: Float
)
