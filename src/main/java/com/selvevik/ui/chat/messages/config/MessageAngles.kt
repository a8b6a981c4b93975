/*
 * Holds the common and stack message angles, each computed through getDp.
 */
package com.selvevik.ui.chat.messages.config

import com.selvevik.ui.common.ktx.getDp

object MessageAngles {
    val COMMON = getDp(14f)
    val STACK = getDp(6f)
}
