package com.selvevik.ui.kit.user.avatar

import androidx.annotation.AttrRes
import com.selvevik.common.RID

/**
 * A user's picture, and what to show while it loads, when it fails, or when there is none. The
 * colours are theme attributes, resolved when drawn.
 */
data class AvatarImage(
    val imageRID: RID? = null,
    val placeholder: Placeholder,
) {

    sealed interface Placeholder {

        /**
         * The generic silhouette, for users shown without their initials.
         */
        data object DefaultPlaceholder : Placeholder

        data class LettersPlaceholder(
            val defaultLetters: String,
            @AttrRes val defaultColorAttrStart: Int,
            @AttrRes val defaultColorAttrEnd: Int,
            val defaultLettersSize: Float,
        ) : Placeholder

        data class BotPlaceholder(
            @AttrRes val backgroundColorAttrStart: Int,
            @AttrRes val backgroundColorAttrEnd: Int,
        ) : Placeholder
    }
}
