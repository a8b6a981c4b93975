/*
 * Holds a fixed set of Compose colors for a dark theme, grouped as text, background, icon, basic
 * white/black, input field, two primary hues, system status, misc lines, shadows and paired avatar
 * colors. Each value is a `Color(Long)` in 0xAARRGGBB form, with alpha in the top byte, so many
 * tokens are one hue at different alphas. The object holds no state and has no methods, so callers
 * read the constants directly in any order.
 */
package com.selvevik.ui.kit.compose.color.variant3

import androidx.compose.ui.graphics.Color

/**
 * Variant 3 palette - Dark theme - Third color set
 */
object Variant3PaletteDarkThemeThirdTokens {
    /**
     * Alpha 0xEB is 235/255, about 92% white, so on a dark surface it reads slightly softer than
     * pure white; the three tokens below repeat this value.
     */
    val TextBase = Color(0xEBFFFFFF)

    val TextSomeoneMessage = Color(0xEBFFFFFF)

    val TextMyMessage = Color(0xEBFFFFFF)

    val TextForMyName = Color(0xEBFFFFFF)

    val TextBaseInverted = Color(0xFF000000)

    /**
     * Alpha 0x7A is 122/255, about 48% white, so the result depends on the surface underneath;
     * TextSecondNoOpacity below is an opaque grey for places where that blending is not wanted.
     */
    val TextSecond = Color(0x7AFFFFFF)

    val TextSecondNoOpacity = Color(0xFF9D9EA1)

    val TextAdditionalForBubbles = Color(0xFFFF7173)

    val TextPlaceholder = Color(0x66FFFFFF)

    val TextDisabled = Color(0xFF626262)

    val TextCounter = Color(0xFFFFFFFF)

    val TextMuted = Color(0xFFFFFFFF)

    /**
     * Alpha 0xE5 (about 90%) black, used with the near-white BackgroundTooltip below, which
     * inverts the usual light-on-dark scheme.
     */
    val TextTooltipText = Color(0xE5000000)

    val TextForAvatar = Color(0xFFFFFFFF)

    val TextDanger = Color(0xFFE06141)

    val TextColored = Color(0xFFF45A61)

    val Background01Base = Color(0xFF1C1C1C)

    val BackgroundLeftSidebar = Color(0xFF202020)

    val BackgroundMessagePannel = Color(0xFF131313)

    /**
     * Start, middle and end backgrounds share 0xFF101010, so any gradient built from these three
     * renders as a flat fill.
     */
    val BackgroundMessageScreen = Color(0xFF101010)

    val BackgroundStartBackground = Color(0xFF101010)

    val BackgroundMiddleBackground = Color(0xFF101010)

    val BackgroundEndBackground = Color(0xFF101010)

    val BackgroundSpacesSidebar = Color(0xFF131313)

    val BackgroundCall = Color(0xFF161616)

    val BackgroundIntroCard = Color(0x80000000)

    val Background05Blue = Color(0xFF434343)

    val Background02Second = Color(0xFF303030)

    val Background03Third = Color(0xFF454545)

    val BackgroundSheet = Color(0xFF262626)

    val BackgroundMessagesAccentMyMessage = Color(0xFF6E6E6E)

    val BackgroundMessagesAccentSomeoneMessage = Color(0xFF4E4E4E)

    val BackgroundMessagesBotButton = Color(0xFF242525)

    /**
     * Start and end gradient share 0xFF262525, so this gradient also renders as a single color.
     */
    val BackgroundMessagesEndGradient = Color(0xFF262525)

    val BackgroundMessagesSomeoneMessage = Color(0xFF333333)

    val BackgroundMessagesStartGradient = Color(0xFF262525)

    val BackgroundMessagesSystemMessages = Color(0xFF202020)

    val BackgroundMessagesSomeoneHistogram = Color(0xFF6E6E71)

    val BackgroundMessagesMyHistogram = Color(0xFF515151)

    val BackgroundMessagesBotTextButton = Color(0xEBFFFFFF)

    val Background04Dark = Color(0xFF1B1B1B)

    val BackgroundTooltip = Color(0xE5FFFFFF)

    val BackgroundModalsBackground = Color(0xFF28282D)

    val BackgroundTabBarBackground = Color(0xFF212123)

    val BackgroundHeaderForMessage = Color(0xFF131313)

    /**
     * Start and end pattern use alpha 0x1F (about 12%) and the middle uses 0x1A (about 10%), a
     * slight dip in the middle of the pattern.
     */
    val BackgroundStartPattern = Color(0x1FFFFFFF)

    val BackgroundMiddlePattern = Color(0x1AFFFFFF)

    val BackgroundEndPattern = Color(0x1FFFFFFF)

    val BackgroundMessagesPrimaryColorMyMessage = Color(0xCCFFFFFF)

    /**
     * Icon tiers step down in alpha: 0xEB (92%), 0x8F (56%), 0x52 (32%), 0x3D (24%) of white.
     */
    val IconBright = Color(0xEBFFFFFF)

    val IconBasic = Color(0x8FFFFFFF)

    val IconThird = Color(0x52FFFFFF)

    val IconDisabled = Color(0x3DFFFFFF)

    val IconDanger = Color(0xFFE06141)

    val IconSuccess = Color(0xFF40B259)

    val IconColored = Color(0xFFE9474E)

    val IconNewMessageBadge = Color(0xFFE9474E)

    val IconBadgeMuted = Color(0xFF68686B)

    val IconTabbar = Color(0xF2FFFFFF)

    val IconWhite = Color(0xFFFFFFFF)

    /**
     * The four VKS icon states reuse the Primary1 Default, Hover, Pressed and Focused values
     * below, so changing one set without the other makes them drift apart.
     */
    val IconVKSDefault = Color(0xFFE9474E)

    val IconVKSHover = Color(0xFFBA393E)

    val IconVKSPressed = Color(0xFFA33237)

    val IconVKSFocused = Color(0xFFA33237)

    /**
     * The numeric suffix matches the alpha percentage, for example 0x4D is 77/255, about 30%, and
     * 0xCC is 204/255, exactly 80%.
     */
    val BasicColors30 = Color(0x4DFFFFFF)

    val BasicColors80 = Color(0xCCFFFFFF)

    val BasicColors10 = Color(0x1AFFFFFF)

    val BasicColors15 = Color(0x26FFFFFF)

    val BasicColors8 = Color(0x14FFFFFF)

    val BasicColors6 = Color(0x0FFFFFFF)

    val BasicColors50 = Color(0x80FFFFFF)

    val BasicColors60 = Color(0x99FFFFFF)

    val BasicColors4 = Color(0x0AFFFFFF)

    val BasicColorsWhite100 = Color(0xFFFFFFFF)

    val BasicColorsWhite70 = Color(0xB2FFFFFF)

    val BasicColorsWhite80 = Color(0xCCFFFFFF)

    val BasicColorsWhite50 = Color(0x80FFFFFF)

    val BasicColorsWhite20 = Color(0x33FFFFFF)

    val BasicColorsWhite30 = Color(0x4DFFFFFF)

    /**
     * The black opacity scale: 0xF2 is about 95% and 0x80 is about 50%.
     */
    val BasicColorsBlack100 = Color(0xFF000000)

    val BasicColorsBlack80 = Color(0xCC000000)

    val BasicColorsBlack95 = Color(0xF2000000)

    val BasicColorsBlack50 = Color(0x80000000)

    val InputFieldDefaultBackground = Color(0x1AFFFFFF)

    val InputFieldDisabledBackground = Color(0x08FFFFFF)

    val InputFieldActiveLine = Color(0xEBFFFFFF)

    /**
     * Pressed and Focused share one value for Primary1 (0xFFA33237), but Primary2 keeps them
     * distinct.
     */
    val Primary1Hover = Color(0xFFBA393E)

    val Primary2Hover = Color(0xFF1F69C0)

    val Primary1Default = Color(0xFFE9474E)

    val Primary2Default = Color(0xFF3E87DD)

    val Primary2Focused = Color(0xFF25538A)

    val Primary1Pressed = Color(0xFFA33237)

    val Primary1Focused = Color(0xFFA33237)

    val Primary2Pressed = Color(0xFF2B5F9B)

    val Primary1Logo = Color(0xFFE9474E)

    val Primary1Text = Color(0xFFF45A61)

    /**
     * Primary1 hue 0xE9474E at alpha 0x1F, about 12%, for a faint tint behind highlighted text.
     */
    val Primary1ForMention = Color(0x1FE9474E)

    val Primary2Logo = Color(0xFFE9474E)

    val Primary2Text = Color(0xFFF45A61)

    /**
     * Primary1 tints use RGB E9474E and Primary2 tints use 3E87DD. The last digits give the alpha
     * percent, e.g. Primary150 has 0x80, 128/255, about 50%.
     */
    val Primary150 = Color(0x80E9474E)

    val Primary250 = Color(0x803E87DD)

    val Primary130 = Color(0x4DE9474E)

    val Primary230 = Color(0x4D3E87DD)

    val Primary140 = Color(0x66E9474E)

    val Primary240 = Color(0x663E87DD)

    val Primary120 = Color(0x33E9474E)

    val Primary220 = Color(0x333E87DD)

    val Primary110 = Color(0x1AE9474E)

    val Primary210 = Color(0x1A3E87DD)

    /**
     * Pressed and Focused are equal here, as they are for the success group.
     */
    val SystemDangerDefault = Color(0xFFE06141)

    val SystemDangerHover = Color(0xFFCB5234)

    val SystemDangerPressed = Color(0xFF9C3F28)

    val SystemDangerFocused = Color(0xFF9C3F28)

    /**
     * The danger tints keep the default RGB E06141 and vary only the alpha: 10%, 20%, 30% and 40%.
     */
    val SystemDanger40 = Color(0x66E06141)

    val SystemDanger10 = Color(0x1AE06141)

    val SystemDanger20 = Color(0x33E06141)

    val SystemDanger30 = Color(0x4DE06141)

    val SystemSuccessDefault = Color(0xFF40B259)

    val SystemSuccessHover = Color(0xFF2A9E43)

    val SystemSuccessPressed = Color(0xFF26923D)

    val SystemSuccessFocused = Color(0xFF26923D)

    /**
     * The success tints use RGB 52C16A rather than SystemSuccessDefault's 40B259, so they are not
     * plain alpha versions of the default.
     */
    val SystemSuccess40 = Color(0x6652C16A)

    val SystemSuccess20 = Color(0x3352C16A)

    val SystemSuccess30 = Color(0x4D52C16A)

    val SystemSuccess10 = Color(0x1A52C16A)

    val SystemWarningDefault = Color(0xFFDC9B1C)

    val SystemInfoDefault = Color(0xFF509EF9)

    /**
     * Alpha 0x14, about 8% white, for thin dividers on dark surfaces.
     */
    val MiscLineDefault = Color(0x14FFFFFF)

    val MiscImagePlaceholder = Color(0x33000000)

    val MiscLineSidebar = Color(0xFF202229)

    val MiscOnline = Color(0xFF04CB00)

    /**
     * Black shadows whose suffix is the alpha percent: 0x29 is about 16%, 0x3D about 24%, 0x1A
     * about 10%.
     */
    val ShadowBlack16 = Color(0x29000000)

    val ShadowBlack24 = Color(0x3D000000)

    val ShadowBlack10 = Color(0x1A000000)

    /**
     * Avatar colors come in pairs that share an index, AvatarkaN with AvatarkaSecondN, for indices
     * 0 through 10; index 5 is declared after 10.
     */
    val Avatarka0 = Color(0xFF46DDF8)

    val AvatarkaSecond0 = Color(0xFF0181B8)

    val Avatarka1 = Color(0xFFFFB46E)

    val AvatarkaSecond1 = Color(0xFFF3610D)

    val Avatarka2 = Color(0xFFA9F63F)

    val AvatarkaSecond2 = Color(0xFF569C0A)

    val Avatarka3 = Color(0xFFC3AFFF)

    val AvatarkaSecond3 = Color(0xFF773AF2)

    val Avatarka4 = Color(0xFFFFC527)

    val AvatarkaSecond4 = Color(0xFFE78302)

    val Avatarka6 = Color(0xFFFFA573)

    val AvatarkaSecond6 = Color(0xFFF84316)

    val Avatarka7 = Color(0xFF57F1CD)

    val AvatarkaSecond7 = Color(0xFF019A6B)

    val Avatarka8 = Color(0xFFFF99D0)

    val AvatarkaSecond8 = Color(0xFFD91C75)

    val Avatarka9 = Color(0xFFFFD773)

    val AvatarkaSecond9 = Color(0xFFAF7812)

    val Avatarka10 = Color(0xFF81EBAC)

    val AvatarkaSecond10 = Color(0xFFAB32C0)

    val Avatarka5 = Color(0xFFAFD4FF)

    val AvatarkaSecond5 = Color(0xFF2372EA)

    /**
     * Both colors in the Saved pair are the same grey, so anything built from the pair renders as
     * one flat color.
     */
    val AvatarkaSaved = Color(0xFF777784)

    val AvatarkaSecondSaved = Color(0xFF777784)

}
