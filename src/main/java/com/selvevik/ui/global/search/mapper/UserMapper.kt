/*
 * Turns user search results into GlobalSearchUserUIModel rows for the global search list.
 * FoundUser results come as bots or normal users, and each helper branches on that kind to choose
 * the title, subtitle and avatar. Plain User objects use the shared ui kit helpers instead. The
 * paging mapper converts each item with existMore left at false, so paged rows never set
 * canOpenMoreItems.
 */
package com.selvevik.ui.global.search.mapper

import android.content.Context
import android.text.BidiFormatter
import android.text.TextDirectionHeuristics
import androidx.paging.PagingData
import androidx.paging.map
import com.selvevik.domain.search.entity.FoundUser
import com.selvevik.domain.search.entity.GlobalFoundItem
import com.selvevik.domain.user.entity.User
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.global.search.R
import com.selvevik.ui.global.search.model.GlobalSearchUserUIModel
import com.selvevik.ui.kit.ktx.formatPhoneNumber
import com.selvevik.ui.kit.ktx.getColorAttrEnd
import com.selvevik.ui.kit.ktx.getColorAttrStart
import com.selvevik.ui.kit.user.getUiUserName
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.kit.user.uiDefaultSubtitle
import com.selvevik.ui.kit.user.avatar.AvatarImage
import com.selvevik.ui.kit.user.avatar.buildAvatarImage

fun GlobalFoundItem<FoundUser>.toGlobalFoundUser(
    context: Context,
    existMore: Boolean = false
): DisplayableItem = item.toUI(context, existMore)

fun FoundUser.toUI(
    context: Context,
    existMore: Boolean = false
): DisplayableItem {
    // Bots get a fixed bot label. When a normal user's title is their phone number, the subtitle
    // holds their name instead of the job title.
    val subtitle =
        when (this) {
            is FoundUser.Bot -> context.getString(R.string.mobile_bots_bot_mark)
            is FoundUser.Normal -> if (usePhoneAsName) getUiUserAlias() else jobTitle
        }
    // Avatar initials are 16dp here, larger than the 14dp default of uiAvatarImage.
    return GlobalSearchUserUIModel(
        userId = id,
        title = uiUserName,
        subtitle = subtitle,
        avatar = uiAvatarImage(16f.getDp()),
        canOpenMoreItems = existMore
    )
}

/**
 * For Normal, the smart cast resolves uiUserName to the FoundUser.Normal extension below, not to
 * this property, so there is no recursion.
 */
val FoundUser.uiUserName: String
    get() = when (this) {
        is FoundUser.Bot -> name
        is FoundUser.Normal -> uiUserName
    }

/**
 * trim drops the trailing space when lastName is null: firstName "Ann" with a null lastName gives
 * "Ann".
 */
fun FoundUser.Normal.getUiUserAlias() = "$firstName ${lastName.orEmpty()}".trim()

val FoundUser.Normal.uiUserName: String
    get() = if (usePhoneAsName) {
        val bidiFormatter = BidiFormatter.getInstance()
        // phone must be non-null whenever usePhoneAsName is true, or the !! throws. The bidi wrap
        // keeps the phone number left-to-right when it sits inside right-to-left text.
        bidiFormatter.unicodeWrap(phone!!.formatPhoneNumber(), TextDirectionHeuristics.ANYRTL_LTR)
    } else {
        "$firstName ${lastName.orEmpty()}".trim()
    }

fun FoundUser.uiAvatarImage(defaultLettersSize: Float = 14f.getDp()): AvatarImage = when (this) {
    is FoundUser.Bot -> AvatarImage(
        avatar,
        AvatarImage.Placeholder.BotPlaceholder(
            id.getColorAttrStart(),
            id.getColorAttrEnd()
        )
    )
    is FoundUser.Normal -> uiAvatarImage(defaultLettersSize)
}

/**
 * The final flag is true only when the user is neither in contacts nor marked
 * showNonContactAsContact.
 */
fun FoundUser.Normal.uiAvatarImage(defaultLettersSize: Float = 14f.getDp()): AvatarImage =
    buildAvatarImage(id, avatar, firstName, lastName, defaultLettersSize, !inContacts && !showNonContactAsContact)

fun GlobalFoundItem<User>.toGlobalUser(
    context: Context,
    existMore: Boolean = false
): DisplayableItem = item.toUI(context, existMore)

fun User.toUI(
    context: Context,
    existMore: Boolean = false
) = GlobalSearchUserUIModel(
    userId = id,
    title = getUiUserName(),
    subtitle = uiDefaultSubtitle(context),
    avatar = uiAvatarImage(16f.getDp()),
    canOpenMoreItems = existMore
)

/**
 * Each page item is mapped lazily, and existMore keeps its false default.
 */
fun PagingData<GlobalFoundItem<FoundUser>>.toUI(
    context: Context
): PagingData<DisplayableItem> = map { it.toGlobalFoundUser(context) }
