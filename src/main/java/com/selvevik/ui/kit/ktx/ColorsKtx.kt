/*
 * Maps each kind of id to a pair of avatar color theme attributes, a start and an end, by taking
 * the absolute id value modulo the palette size. The same id therefore always gets the same pair,
 * and ids of different kinds with equal values get equal colors. Both palettes have eleven
 * entries, so a given id picks the same index in each.
 */
package com.selvevik.ui.kit.ktx

import androidx.annotation.AttrRes
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ContactId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.ui.kit.R
import kotlin.math.abs

/**
 * Worked example: a value of 25 gives 25 % 11 = 3, so colorAvatarka3; a value of -25 gives the
 * same index through abs. The remainder is converted to Int for array indexing.
 */
@get:AttrRes
val UserId.colorAttrStart: Int
    get() =
        defaultAvatarColors[(abs(value) % defaultAvatarColors.size).toInt()]

/**
 * Uses the same modulo rule as colorAttrStart; since both palettes have the same length, the end
 * attribute pairs with the start at the same index.
 */
@get:AttrRes
val UserId.colorAttrEnd: Int
    get() = defaultAvatarColorsSecond[(abs(value) % defaultAvatarColorsSecond.size).toInt()]

/**
 * Uses the same indexing as UserId, so a ContactId and a UserId with equal values resolve to the
 * same attributes.
 */
@get:AttrRes
val ContactId.colorAttrStart: Int
    get() =
        defaultAvatarColors[(abs(value) % defaultAvatarColors.size).toInt()]

@get:AttrRes
val ContactId.colorAttrEnd: Int
    get() = defaultAvatarColorsSecond[(abs(value) % defaultAvatarColorsSecond.size).toInt()]

@get:AttrRes
val WorkspaceId.colorAttrStart: Int
    get() =
        defaultAvatarColors[(abs(value) % defaultAvatarColors.size).toInt()]

@get:AttrRes
val WorkspaceId.colorAttrEnd: Int
    get() = defaultAvatarColorsSecond[(abs(value) % defaultAvatarColorsSecond.size).toInt()]

@get:AttrRes
val GroupId.colorAttrStart: Int
    get() =
        defaultAvatarColors[(abs(value) % defaultAvatarColors.size).toInt()]

@get:AttrRes
val GroupId.colorAttrEnd: Int
    get() = defaultAvatarColorsSecond[(abs(value) % defaultAvatarColorsSecond.size).toInt()]

@get:AttrRes
val ChannelId.colorAttrStart: Int
    get() =
        defaultAvatarColors[(abs(value) % defaultAvatarColors.size).toInt()]

@get:AttrRes
val ChannelId.colorAttrEnd: Int
    get() = defaultAvatarColorsSecond[(abs(value) % defaultAvatarColorsSecond.size).toInt()]

@get:AttrRes
val ChatId.colorAttrStart: Int
    get() =
        defaultAvatarColors[(abs(value) % defaultAvatarColors.size).toInt()]

@get:AttrRes
val ChatId.colorAttrEnd: Int
    get() = defaultAvatarColorsSecond[(abs(value) % defaultAvatarColorsSecond.size).toInt()]

/**
 * These functions share their names with the property getters on the same receivers. JvmName gives
 * each a distinct JVM method name so the two do not clash.
 */
@JvmName("userColorAttrStart")
@AttrRes
fun UserId.getColorAttrStart(): Int = colorAttrStart

@JvmName("userColorAttrEnd")
@AttrRes
fun UserId.getColorAttrEnd(): Int = colorAttrEnd

@JvmName("contactColorAttrStart")
@AttrRes
fun ContactId.getColorAttrStart(): Int = colorAttrStart

@JvmName("contactColorAttrEnd")
@AttrRes
fun ContactId.getColorAttrEnd(): Int = colorAttrEnd

@JvmName("workspaceColorAttrStart")
@AttrRes
fun WorkspaceId.getColorAttrStart(): Int = colorAttrStart

@JvmName("workspaceColorAttrEnd")
@AttrRes
fun WorkspaceId.getColorAttrEnd(): Int = colorAttrEnd

/**
 * The order and the count of entries decide every id's color; adding, removing or reordering an
 * entry reassigns colors for existing ids.
 */
val defaultAvatarColors = arrayOf(
    R.attr.colorAvatarka0,
    R.attr.colorAvatarka1,
    R.attr.colorAvatarka2,
    R.attr.colorAvatarka3,
    R.attr.colorAvatarka4,
    R.attr.colorAvatarka5,
    R.attr.colorAvatarka6,
    R.attr.colorAvatarka7,
    R.attr.colorAvatarka8,
    R.attr.colorAvatarka9,
    R.attr.colorAvatarka10,
)

/**
 * Kept the same length as defaultAvatarColors so that start and end use the same index for each
 * id.
 */
val defaultAvatarColorsSecond = arrayOf(
    R.attr.colorAvatarkaSecond0,
    R.attr.colorAvatarkaSecond1,
    R.attr.colorAvatarkaSecond2,
    R.attr.colorAvatarkaSecond3,
    R.attr.colorAvatarkaSecond4,
    R.attr.colorAvatarkaSecond5,
    R.attr.colorAvatarkaSecond6,
    R.attr.colorAvatarkaSecond7,
    R.attr.colorAvatarkaSecond8,
    R.attr.colorAvatarkaSecond9,
    R.attr.colorAvatarkaSecond10,
)
