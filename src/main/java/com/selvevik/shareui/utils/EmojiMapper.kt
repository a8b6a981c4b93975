/*
 * Maps a two-letter region code to a flag emoji built from two Regional Indicator Symbols, and
 * returns any other input unchanged.
 */
package com.selvevik.shareui.utils

import java.util.Locale

object EmojiMapper {
    fun toFlagEmoji(regionCode: String): String {
        if (regionCode.length != 2) return regionCode
        val upperCode = regionCode.uppercase(Locale.ROOT)
        // Shifts Latin letters into the Regional Indicator Symbol range
        val ch1: Int = upperCode.codePointAt(0) - -127397
        val ch2: Int = upperCode.codePointAt(1) - -127397
        // The shifted values are used only when both characters are letters, so "1A" comes back as
        // given.
        return if (Character.isLetter(upperCode[0]) && Character.isLetter(upperCode[1])) {
            String(Character.toChars(ch1)) + String(
                Character.toChars(
                    ch2
                )
            )
        } else {
            regionCode
        }
    }
}
