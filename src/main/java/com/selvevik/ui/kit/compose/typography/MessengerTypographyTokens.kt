/*
 * Holds a fixed catalogue of Compose text styles, grouped as title, subtitle, body, subhead and
 * caption tokens. Each token is built by copying `defaultTextStyle` and overriding only five
 * attributes: font weight, font size, `defaultFontFamily`, letter spacing and line height. Any
 * other attribute set on `defaultTextStyle` carries through to every token unchanged. Callers read
 * the tokens as shared values; nothing here is recomputed per use.
 */
package com.selvevik.ui.kit.compose.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * As a Kotlin object, its properties are initialized once, in declaration order, on first access.
 * Reading any single token therefore builds all of them.
 */
object MessengerTypographyTokens {

    /* Title Styles */
    val title1: TextStyle = defaultTextStyle.copy(
            fontWeight = FontWeight.Bold,
            fontSize = 32.sp,
            fontFamily = defaultFontFamily,
            letterSpacing = 0.11.sp,
            lineHeight = 40.sp
        )
    /**
     * Same 32sp line height as title3 but 4sp larger text, so a line with a 28sp glyph keeps only
     * 4sp of leading.
     */
    val title2: TextStyle = defaultTextStyle.copy(
            fontWeight = FontWeight.Bold,
            fontSize = 28.sp,
            fontFamily = defaultFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 32.sp
        )
    val title3: TextStyle = defaultTextStyle.copy(
            fontWeight = FontWeight.Bold,
            fontSize = 24.sp,
            fontFamily = defaultFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 32.sp
        )
    /**
     * Differs from title3 only in weight (Normal instead of Bold), so swapping between them never
     * shifts layout height.
     */
    val title4: TextStyle = defaultTextStyle.copy(
            fontWeight = FontWeight.Normal,
            fontSize = 24.sp,
            fontFamily = defaultFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 32.sp

        )

    /**
     * Title5, title6 and title7 share a 20sp size and 28sp line height and step down in weight:
     * Bold, Medium, then Normal.
     */
    val title5: TextStyle = defaultTextStyle.copy(
            fontWeight = FontWeight.Bold,
            fontSize = 20.sp,
            fontFamily = defaultFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 28.sp

        )
    val title6: TextStyle = defaultTextStyle.copy(
            fontWeight = FontWeight.Medium,
            fontSize = 20.sp,
            fontFamily = defaultFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 28.sp
        )
    val title7: TextStyle = defaultTextStyle.copy(
            fontWeight = FontWeight.Normal,
            fontSize = 20.sp,
            fontFamily = defaultFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 28.sp

        )

    /* Subtitle Styles */
    val subtitle1: TextStyle = defaultTextStyle.copy(
            fontWeight = FontWeight.Medium,
            fontSize = 18.sp,
            fontFamily = defaultFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 24.sp
        )
    /**
     * Subtitle1 and subtitle2 differ only by weight, both at 18sp on a 24sp line.
     */
    val subtitle2: TextStyle = defaultTextStyle.copy(
            fontWeight = FontWeight.Normal,
            fontSize = 18.sp,
            fontFamily = defaultFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 24.sp
        )
    /**
     * Drops to 14sp with an 18sp line height, which sits between body4 at 16sp and subhead2 at
     * 20sp for the same font size.
     */
    val subtitle4: TextStyle = defaultTextStyle.copy(
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            fontFamily = defaultFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 18.sp
        )

    /* Body Styles */
    val body1: TextStyle = defaultTextStyle.copy(

            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            fontFamily = defaultFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 20.sp
        )
    /**
     * The only non-title token with nonzero tracking: 0.32sp on 16sp text is 0.02 em. Its line
     * height is 22sp, versus 20sp for body1.
     */
    val body2: TextStyle = defaultTextStyle.copy(
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            fontFamily = defaultFontFamily,
            letterSpacing = 0.32.sp,
            lineHeight = 22.sp
        )
    /**
     * Medium counterpart of body2: same 16sp size and 22sp line height, with letter spacing reset
     * to 0.
     */
    val body3: TextStyle = defaultTextStyle.copy(
            fontWeight = FontWeight.Medium,
            fontSize = 16.sp,
            fontFamily = defaultFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 22.sp
        )

    /**
     * At 14sp on a 16sp line, body4 and body5 leave only 2sp of leading, tighter than the 14sp
     * subhead styles at 20sp.
     */
    val body4: TextStyle = defaultTextStyle.copy(
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            fontFamily = defaultFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 16.sp
        )
    val body5: TextStyle = defaultTextStyle.copy(
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            fontFamily = defaultFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 16.sp
        )

    /* Subhead Styles */
    val subhead1: TextStyle = defaultTextStyle.copy(

            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
            fontFamily = defaultFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 20.sp
        )
    /**
     * Same size and line height as subhead1 and subhead4; only the weight differs.
     */
    val subhead2: TextStyle = defaultTextStyle.copy(
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            fontFamily = defaultFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 20.sp
        )
    /**
     * The only 13sp token, on a 16sp line.
     */
    val subhead3: TextStyle = defaultTextStyle.copy(

            fontWeight = FontWeight.Normal,
            fontSize = 13.sp,
            fontFamily = defaultFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 16.sp
        )

    val subhead4: TextStyle = defaultTextStyle.copy(
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            fontFamily = defaultFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 20.sp
        )

    /* Caption Styles */
    val caption1: TextStyle = defaultTextStyle.copy(

            fontWeight = FontWeight.Bold,
            fontSize = 12.sp,
            fontFamily = defaultFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 16.sp
        )

    /**
     * Shares caption1's 12sp size but uses a 14sp line height instead of 16sp, so stacked lines
     * sit 2sp closer.
     */
    val caption2: TextStyle = defaultTextStyle.copy(
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
            fontFamily = defaultFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 14.sp
        )

    /**
     * Caption3 and subcaption are the 11sp tokens, with 14sp and 13sp line heights respectively.
     */
    val caption3: TextStyle = defaultTextStyle.copy(
            fontWeight = FontWeight.Medium,
            fontSize = 11.sp,
            fontFamily = defaultFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 14.sp
        )
    val caption4: TextStyle = defaultTextStyle.copy(
            fontWeight = FontWeight.Medium,
            fontSize = 12.sp,
            fontFamily = defaultFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 14.sp
        )
    /**
     * Smallest line height here: 13sp for 11sp Normal text.
     */
    val subcaption: TextStyle = defaultTextStyle.copy(
            fontWeight = FontWeight.Normal,
            fontSize = 11.sp,
            fontFamily = defaultFontFamily,
            letterSpacing = 0.sp,
            lineHeight = 13.sp
        )
}
