package com.selvevik.ui.kit.compose.typography

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.LineHeightStyle

/**
 * The system sans-serif, as the views' text appearances use.
 */
internal val defaultFontFamily: FontFamily = FontFamily.SansSerif

/**
 * No extra font padding, and the text centred in its line height, so a token's lineHeight is the
 * whole height of a line.
 */
internal val defaultTextStyle: TextStyle = TextStyle(
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.None,
    ),
)
