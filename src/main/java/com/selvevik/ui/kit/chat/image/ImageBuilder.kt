/*
 * Builds the Chat, Group and Channel image models the same way. The remote id passes through
 * unchanged, and the fallback letters come from getImageStub. Both colour attributes are taken
 * from the id's colorAttrStart and colorAttrEnd, so the colours follow the id, not the name.
 */
package com.selvevik.ui.kit.chat.image

import com.selvevik.common.RemoteRID
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.ui.kit.ktx.colorAttrEnd
import com.selvevik.ui.kit.ktx.colorAttrStart
import java.util.Locale

fun buildChatImage(
    chatId: ChatId,
    imageRID: RemoteRID?,
    name: String,
    defaultLettersSize: Float
) = ChatImage(
    imageRID = imageRID,
    defaultLetters = getImageStub(name),
    defaultColorAttrStart = chatId.colorAttrStart,
    defaultColorAttrEnd = chatId.colorAttrEnd,
    defaultLettersSize = defaultLettersSize
)

fun buildGroupImage(
    groupId: GroupId,
    imageRID: RemoteRID?,
    name: String,
    defaultLettersSize: Float
) = GroupImage(
    imageRID = imageRID,
    defaultLetters = getImageStub(name),
    defaultColorAttrStart = groupId.colorAttrStart,
    defaultColorAttrEnd = groupId.colorAttrEnd,
    defaultLettersSize = defaultLettersSize
)

fun buildChannelImage(
    channelId: ChannelId,
    imageRID: RemoteRID?,
    name: String,
    defaultLettersSize: Float
) = ChannelImage(
    imageRID = imageRID,
    defaultLetters = getImageStub(name),
    defaultColorAttrStart = channelId.colorAttrStart,
    defaultColorAttrEnd = channelId.colorAttrEnd,
    defaultLettersSize = defaultLettersSize
)

// Uppercase initials of the first two words of the name
fun getImageStub(name: String): String {
    // Example: "  ada  lovelace byron " becomes "ADA LOVELACE BYRON" after trimming, then splits
    // into three words and keeps two, giving "AL". A blank name splits to one empty word and
    // yields "". Locale.ROOT keeps the result the same whatever the device locale.
    return name
        .uppercase(Locale.ROOT)
        .trim()
        .split("\\s+".toRegex())
        .take(2)
        .joinToString("") { word -> word.firstOrNull()?.toString() ?: "" }
}
