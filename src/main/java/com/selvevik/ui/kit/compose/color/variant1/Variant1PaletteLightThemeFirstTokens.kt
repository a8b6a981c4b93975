/*
 * Defines the light-theme colour tokens as immutable Compose Color constants on one singleton
 * object: text, backgrounds, icons, basic overlays, input fields, two primary families, system
 * states, misc lines, avatar gradient pairs and shadows. Each literal is read as 0xAARRGGBB, so
 * the top byte is alpha, and many tokens are one RGB at different opacities. There are no
 * functions and no mutable state, and callers can read the values in any order. Several tokens
 * hold identical values, but each is a separate val, so editing one leaves the others unchanged.
 */
package com.selvevik.ui.kit.compose.color.variant1

import androidx.compose.ui.graphics.Color

/**
 * Токены цветов Variant 1 LightTheme (часть 1).
 */
object Variant1PaletteLightThemeFirstTokens {

    /**
     * Alpha 0xE0 = 224/255 ≈ 88% black, so the text is translucent and tints toward whatever
     * background lies behind it rather than being a fixed gray.
     */
    val TextBase = Color(0xE0000000)
    val TextSomeoneMessage = Color(0xE0000000)
    /**
     * Alpha 0xFA = 250/255 ≈ 98%, slightly more opaque than TextBase and TextSomeoneMessage.
     */
    val TextMyMessage = Color(0xFA000000)
    /**
     * Same value as Primary1Pressed and SystemSuccessPressed.
     */
    val TextForMyName = Color(0xFF318D46)
    val TextBaseInverted = Color(0xFFFFFFFF)
    /**
     * 0x8F = 143/255 ≈ 56% black; TextSecondNoOpacity is a fully opaque gray for places where
     * blending is not wanted.
     */
    val TextSecond = Color(0x8F000000)
    val TextSecondNoOpacity = Color(0xFF818181)
    val TextAdditionalForBubbles = Color(0xFF3E87DD)
    /**
     * 0x66 = 102/255 = 40%, and TextDisabled below uses 0x3D = 61/255 ≈ 24%.
     */
    val TextPlaceholder = Color(0x66000000)
    val TextDisabled = Color(0x3D000000)
    val TextCounter = Color(0xFFFFFFFF)
    val TextMuted = Color(0x99000000) // 60%
    /**
     * 0xE5 = 229/255 ≈ 90% white, the same alpha as BackgroundTooltip, which is 90% black.
     */
    val TextTooltipText = Color(0xE5FFFFFF)
    val TextForAvatar = Color(0xE5FFFFFF)
    val TextDanger = Color(0xFFE06141)
    /**
     * Same value as Primary1Default, IconColored and SystemSuccessDefault.
     */
    val TextColored = Color(0xFF40B259)

    // --- Backgrounds ---
    val Background01Base = Color(0xFFFFFFFF)
    val BackgroundLeftSidebar = Color(0xFFFFFFFF)
    val BackgroundMessagePannel = Color(0xFFFFFFFF)
    val BackgroundMessageScreen = Color(0xFFB4D9A4)
    val BackgroundStartBackground = Color(0xFFB4D9A4)
    val BackgroundMiddleBackground = Color(0xFF8BAE86)
    /**
     * The three pattern tokens all use 0x1A = 26/255 ≈ 10% black, as do BasicColors10,
     * MiscImagePlaceholder and ShadowBlack10.
     */
    val BackgroundStartPattern = Color(0x1A000000)  // rgba(0, 0, 0, 0.10)
    val BackgroundMiddlePattern = Color(0x1A000000)
    val BackgroundEndBackground = Color(0xFFBCC87A)
    val BackgroundEndPattern = Color(0x1A000000)
    val BackgroundSpacesSidebar = Color(0xFFFFFFFF)
    val Background05Blue = Color(0xFF82859A)
    val Background02Second = Color(0xFFF5F5F5)
    val Background03Third = Color(0xFFFFFFFF)
    val BackgroundSheet = Color(0xFFFFFFFF)
    val BackgroundMessagesStartGradient = Color(0xFFEDFFCE)
    val BackgroundMessagesEndGradient = Color(0xFFEDFFCE)
    val BackgroundMessagesSomeoneMessage = Color(0xFFFFFFFF)
    /**
     * 0xA6 = 166/255 ≈ 65% of the RGB used by the message gradient tokens above.
     */
    val BackgroundMessagesSystemMessages = Color(0xA6EDFFCE) // 65%
    val Background04Dark = Color(0xFFF2F2F2)
    val BackgroundCall = Color(0xFFFFFFFF)
    /**
     * 0x80 = 128/255 ≈ 50.2% white.
     */
    val BackgroundIntroCard = Color(0x80FFFFFF) // 50%
    val BackgroundTooltip = Color(0xE5000000) // 0.9
    val BackgroundModalsBackground = Color(0xFFFFFFFF)
    val BackgroundTabBarBackground = Color(0xFFFFFFFF)
    val BackgroundHeaderForMessage = Color(0xFFFFFFFF)
    val BackgroundMessagesAccentMyMessage = Color(0xFFFFFFFF)
    val BackgroundMessagesAccentSomeoneMessage = Color(0xFFF1F1F1)
    val BackgroundMessagesBotButton = Color(0xFFFFFFFF)
    val BackgroundMessagesBotTextButton = Color(0xFF40B259)
    val BackgroundMessagesMyHistogram = Color(0xFFB2B2A4)
    val BackgroundMessagesPrimaryColorMyMessage = Color(0xFF40B259)
    val BackgroundMessagesSomeoneHistogram = Color(0xFFB2B2B2)

    // --- Icons ---
    val IconBright = Color(0xE0000000)
    /**
     * Icon alphas step down from IconBright 0xE0 through 0x8F and 0x52 (82/255 ≈ 32%) to 0x3D ≈
     * 24%, matching the text tokens with the same role.
     */
    val IconBasic = Color(0x8F000000)
    val IconThird = Color(0x52000000)
    val IconDisabled = Color(0x3D000000)
    val IconWhite = Color(0xFFFFFFFF)
    /**
     * Unlike TextDanger, this does not reuse SystemDangerDefault's value.
     */
    val IconDanger = Color(0xFFE5505A)
    val IconSuccess = Color(0xFF40B259)
    val IconColored = Color(0xFF40B259)
    val IconNewMessageBadge = Color(0xFF40B059)
    val IconBadgeMuted = Color(0xFFE5E5E5)
    val IconTabbar = Color(0xFF37AC51)
    val IconVKSDefault = Color(0xFF516AE9)
    val IconVKSHover = Color(0xFF4159D0)
    val IconVKSPressed = Color(0xFF364DC1)
    val IconVKSFocused = Color(0xFF364DC1)

    // --- Basic Colors ---
    val BasicColors30 = Color(0x4D000000)
    /**
     * The numeric suffix is the alpha percentage, for example 80 gives 0xCC = 204/255 = 80% and 8
     * gives 0x14 = 20/255 ≈ 8%. Entries are not in numeric order, so look them up by name.
     */
    val BasicColors80 = Color(0xCC000000)
    val BasicColors10 = Color(0x1A000000)
    val BasicColors15 = Color(0x26000000)
    val BasicColors8 = Color(0x14000000)
    val BasicColors6 = Color(0x0F000000)
    val BasicColors50 = Color(0x80000000)
    val BasicColors60 = Color(0x99000000)
    val BasicColors4 = Color(0x0A000000)
    val BasicColorsWhite100 = Color(0xFFFFFFFF)
    /**
     * The White tokens keep RGB FFFFFF; White70 uses 0xB2 = 178/255 ≈ 70%.
     */
    val BasicColorsWhite70 = Color(0xB2FFFFFF)
    val BasicColorsWhite80 = Color(0xCCFFFFFF)
    val BasicColorsWhite50 = Color(0x80FFFFFF)
    val BasicColorsWhite20 = Color(0x33FFFFFF)
    val BasicColorsWhite30 = Color(0x4DFFFFFF)
    val BasicColorsBlack100 = Color(0xFF000000)
    val BasicColorsBlack80 = Color(0xCC000000)
    val BasicColorsBlack95 = Color(0xF2000000)
    val BasicColorsBlack50 = Color(0x80000000)

    // --- Input Fields ---
    val InputFieldDefaultBackground = Color(0x0A000000)
    /**
     * 0x05 = 5/255 ≈ 2% black, lighter than the default background at 0x0A ≈ 4%.
     */
    val InputFieldDisabledBackground = Color(0x05000000)
    val InputFieldActiveLine = Color(0xE0000000)

    // --- Primary ---
    val Primary1Hover = Color(0xFF339C4A)
    val Primary2Hover = Color(0xFF3876BF)
    val Primary1Default = Color(0xFF40B259)
    val Primary2Default = Color(0xFF3E87DD)
    val Primary2Focused = Color(0xFF28568E)
    val Primary1Pressed = Color(0xFF318D46)
    val Primary1Focused = Color(0xFF2E8843)
    val Primary2Pressed = Color(0xFF2E63A4)
    val Primary1Logo = Color(0xFF40B259)
    val Primary1Text = Color(0xFF37AC51)
    /**
     * 0x26 = 38/255 ≈ 14.9% applied to Primary2Default's RGB.
     */
    val Primary1ForMention = Color(0x263E87DD) // 14.92%
    val Primary2Logo = Color(0xFF40B259)
    val Primary2Text = Color(0xFF3E87DD)
    /**
     * After the family digit comes opacity in tens: Primary150 is family 1 at 0x80 ≈ 50%, and
     * Primary230 is family 2 at 0x4D = 77/255 ≈ 30%.
     */
    val Primary150 = Color(0x8040B259) // 0.5
    val Primary250 = Color(0x803E87DD)
    val Primary130 = Color(0x4D40B259) // 0.3
    val Primary230 = Color(0x4D3E87DD)
    val Primary140 = Color(0x6640B259) // 0.4
    val Primary240 = Color(0x663E87DD)
    val Primary120 = Color(0x3340B259) // 0.2
    val Primary220 = Color(0x333E87DD)
    val Primary110 = Color(0x1A40B259) // 0.1
    val Primary210 = Color(0x1A3E87DD)

    // --- System Danger ---
    val SystemDangerDefault = Color(0xFFE06141)
    /**
     * Pressed and Focused hold the same value. The percentage tokens reuse Default's RGB with
     * alpha 0x1A, 0x33, 0x4D and 0x66 for 10, 20, 30 and 40%.
     */
    val SystemDangerHover = Color(0xFFC94626)
    val SystemDangerPressed = Color(0xFFB03E22)
    val SystemDangerFocused = Color(0xFFB03E22)
    val SystemDanger40 = Color(0x66E06141)
    val SystemDanger10 = Color(0x1AE06141) // 10%
    val SystemDanger20 = Color(0x33E06141)
    val SystemDanger30 = Color(0x4DE06141)

    // --- System Success ---
    val SystemSuccessDefault = Color(0xFF40B259)
    val SystemSuccessHover = Color(0xFF339C4A)
    val SystemSuccessPressed = Color(0xFF318D46)
    /**
     * Default, Hover and Pressed equal their Primary1 counterparts, but Focused differs from
     * Primary1Focused.
     */
    val SystemSuccessFocused = Color(0xFF2A793C)
    val SystemSuccess40 = Color(0x6640B259)
    val SystemSuccess20 = Color(0x3340B259)
    val SystemSuccess30 = Color(0x4D40B259)
    val SystemSuccess10 = Color(0x1A40B259)

    // --- System Warning ---
    val SystemWarningDefault = Color(0xFFDC9B1C)

    // --- System Info ---
    val SystemInfoDefault = Color(0xFF509EF9)

    // --- Misc ---
    val MiscLineDefault = Color(0x14000000)
    val MiscImagePlaceholder = Color(0x1A000000)
    val MiscLineSidebar = Color(0x14000000)
    val MiscOnline = Color(0xFF04CB00)

    // --- Avatarka Gradients ---
    // 0
    val Avatarka0 = Color(0xFF4BCBEC)
    val AvatarkaSecond0 = Color(0xFF0099D6)

    // 1
    val Avatarka1 = Color(0xFFF2A867)
    val AvatarkaSecond1 = Color(0xFFC75F22)

    // 2
    val Avatarka2 = Color(0xFF6CCD65)
    val AvatarkaSecond2 = Color(0xFF41A33F)

    // 3
    val Avatarka3 = Color(0xFFAD95EE)
    val AvatarkaSecond3 = Color(0xFF8153CB)

    // 4
    val Avatarka4 = Color(0xFFE3B642)
    val AvatarkaSecond4 = Color(0xFFDC881A)

    // 6
    val Avatarka6 = Color(0xFFFF9190)
    val AvatarkaSecond6 = Color(0xFFCF4239)

    // 7
    val Avatarka7 = Color(0xFF49D393)
    val AvatarkaSecond7 = Color(0xFF1AA866)

    // 8
    val Avatarka8 = Color(0xFFF77BBD)
    val AvatarkaSecond8 = Color(0xFFC04B82)

    // 9
    val Avatarka9 = Color(0xFFFF9457)
    val AvatarkaSecond9 = Color(0xFFCC5800)

    // 10
    val Avatarka10 = Color(0xFFDA94E7)
    val AvatarkaSecond10 = Color(0xFFAF66BD)

    // 5
    val Avatarka5 = Color(0xFF70ACF1)
    val AvatarkaSecond5 = Color(0xFF407EDA)

    // Saved Messages
    val AvatarkaSaved = Color(0xFFBABABA)
    val AvatarkaSecondSaved = Color(0xFF777784)

    // --- Shadows ---
    val ShadowBlack16 = Color(0x29000000)
    /**
     * The suffix is the alpha percentage: 16 gives 0x29 = 41/255 ≈ 16% and 24 gives 0x3D ≈ 24%.
     */
    val ShadowBlack24 = Color(0x3D000000)
    val ShadowBlack10 = Color(0x1A000000)
}
