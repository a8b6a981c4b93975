/*
 * Describes an emoji category entry for a list adapter, with an optional string resource for its
 * name. A nested enum maps known category ids to localized name resources.
 */
package com.selvevik.featureemojiandreactions.presentation.model

import androidx.annotation.StringRes
import com.selvevik.featureemojiandreactions.R
import com.selvevik.ui.common.adapter.DisplayableItem

data class EmojiCategoryUiModel(
    val id: String,
    val nameResId: Int?,
    val name: String
) : DisplayableItem {
    /**
     * The Int hash codes are added with wraparound before widening to Long, and nameResId plays no
     * part in the key.
     */
    override val itemId: Any get() = (id.hashCode() + name.hashCode()).toLong()

    @Suppress("unused")
    enum class NameFromResource(private val id: String, @StringRes val resId: Int) {
        PEOPLE("people", R.string.mobile_emoji_people),
        NATURE("nature", R.string.mobile_emoji_nature),
        FOODS("foods", R.string.mobile_emoji_foods),
        ACTIVITY("activity", R.string.mobile_emoji_activity),
        PLACES("places", R.string.mobile_emoji_places),
        OBJECTS("objects", R.string.mobile_emoji_objects),
        SYMBOLS("symbols", R.string.mobile_emoji_symbols),
        FLAGS("flags", R.string.mobile_emoji_flags);

        companion object {
            /**
             * A linear scan that needs an exact, case-sensitive match; any other id gives null.
             */
            fun findNameFromResourceById(id: String): NameFromResource? =
                values().find { nameFromResource -> nameFromResource.id == id }
        }
    }
}
