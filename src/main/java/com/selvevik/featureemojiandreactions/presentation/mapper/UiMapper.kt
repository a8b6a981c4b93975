/*
 * Converts domain reaction, emoji and user entities into presentation models for adapter lists.
 * The category mapping flattens its input into one mixed list, so a single adapter can render
 * headers and emoji cells in sequence. Each function is a pure mapping with no shared state.
 */
package com.selvevik.featureemojiandreactions.presentation.mapper

import android.content.Context
import com.selvevik.domain.reactions.entity.Emoji
import com.selvevik.domain.reactions.entity.EmojiCategory
import com.selvevik.domain.reactions.entity.ReactionBrowseData
import com.selvevik.domain.user.entity.User
import com.selvevik.featureemojiandreactions.presentation.model.EmojiCategoryUiModel
import com.selvevik.featureemojiandreactions.presentation.model.EmojiUiModel
import com.selvevik.featureemojiandreactions.presentation.model.ReactionBrowseUiModel
import com.selvevik.featureemojiandreactions.presentation.model.ReactionMemberUiModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.user.uiUserName
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.kit.user.uiDefaultSubtitle

/**
 * The avatar is built at a size of 16 dp, and the subtitle needs a Context to resolve its text.
 */
internal fun User.toUI(context: Context): ReactionMemberUiModel = ReactionMemberUiModel(
    userId = id.value,
    title = uiUserName,
    subtitle = uiDefaultSubtitle(context),
    avatar = uiAvatarImage(16f.dp)
)

/**
 * The output is flattened: categories A with emojis e1 and e2, and B with e3, give [A, e1, e2, B,
 * e3]. Empty input gives an empty list, and a category with no emojis still yields its header.
 */
internal fun List<EmojiCategory>.toEmojiCategoryUiModel(): List<DisplayableItem> {
    val list: MutableList<DisplayableItem> = ArrayList()
    forEach { category ->
        val categoryRes = EmojiCategoryUiModel.NameFromResource.findNameFromResourceById(category.id)
        list.add(
            EmojiCategoryUiModel(
                id = category.id,
                nameResId = categoryRes?.resId,
                name = category.name
            )
        )
        list.addAll(category.emojis.map {
            EmojiUiModel(
                unified = it.unified,
                emojiString = it.emojiString,
                name = it.name
            )
        })
    }
    return list
}

/**
 * Produces the same emoji cells as the category mapping, but without any headers.
 */
internal fun List<Emoji>.toEmojiUiModel(): List<DisplayableItem> = map {
    EmojiUiModel(
        unified = it.unified,
        emojiString = it.emojiString,
        name = it.name
    )
}

/**
 * The member ids are passed straight through as users.
 */
internal fun List<ReactionBrowseData>.toReactionBrowseUiModel(): List<ReactionBrowseUiModel> = map {
    ReactionBrowseUiModel(
        reactionSymbol = it.reaction,
        reactionCount = it.reactionCount,
        users = it.memberIds,
    )
}
