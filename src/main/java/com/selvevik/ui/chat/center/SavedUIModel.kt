/*
 * A value class over one flag, boxed whenever it is used as a ChatCenterStateUIModel.
 */
package com.selvevik.ui.chat.center

import kotlin.jvm.JvmInline

@JvmInline
internal value class SavedUIModel(
    val isChatIntroNotShowed: Boolean,
) : ChatCenterStateUIModel
