/*
 * Groups the app's named Compose text styles into one immutable value, and every style defaults to
 * the matching entry in MessengerTypographyTokens, so a caller can build the whole set with no
 * arguments or override only the styles it names.
 */
package com.selvevik.ui.kit.compose.typography

import androidx.compose.ui.text.TextStyle

/**
 * As a data class, a variant is built with copy() or named arguments, such as
 * MessengerTypography(body1 = custom), and the other 23 styles keep their token defaults; equals
 * and hashCode compare all 24 styles, so two instances built from the same tokens are equal.
 */
data class MessengerTypography(
    val title1: TextStyle = MessengerTypographyTokens.title1,
    val title2: TextStyle = MessengerTypographyTokens.title2,
    val title3: TextStyle = MessengerTypographyTokens.title3,
    val title4: TextStyle = MessengerTypographyTokens.title4,
    val title5: TextStyle = MessengerTypographyTokens.title5,
    val title6: TextStyle = MessengerTypographyTokens.title6,
    val title7: TextStyle = MessengerTypographyTokens.title7,
    val subtitle1: TextStyle = MessengerTypographyTokens.subtitle1,
    val subtitle2: TextStyle = MessengerTypographyTokens.subtitle2,
    val subtitle4: TextStyle = MessengerTypographyTokens.subtitle4,
    val body1: TextStyle = MessengerTypographyTokens.body1,
    val body2: TextStyle = MessengerTypographyTokens.body2,
    val body3: TextStyle = MessengerTypographyTokens.body3,
    val body4: TextStyle = MessengerTypographyTokens.body4,
    val body5: TextStyle = MessengerTypographyTokens.body5,
    val subhead1: TextStyle = MessengerTypographyTokens.subhead1,
    val subhead2: TextStyle = MessengerTypographyTokens.subhead2,
    val subhead3: TextStyle = MessengerTypographyTokens.subhead3,
    val subhead4: TextStyle = MessengerTypographyTokens.subhead4,
    val caption1: TextStyle = MessengerTypographyTokens.caption1,
    val caption2: TextStyle = MessengerTypographyTokens.caption2,
    val caption3: TextStyle = MessengerTypographyTokens.caption3,
    val caption4: TextStyle = MessengerTypographyTokens.caption4,
    val subcaption: TextStyle = MessengerTypographyTokens.subcaption,
)
