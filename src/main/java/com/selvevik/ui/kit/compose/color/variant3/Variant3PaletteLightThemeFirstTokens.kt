/*
 * Holds a fixed set of Jetpack Compose colors for a light palette, grouped by name prefix: text,
 * backgrounds, icons, basic translucent blacks and whites, input fields, two primary accent
 * families, system states, miscellaneous, paired avatar colors and shadows. Each value is a packed
 * ARGB literal whose top byte is alpha, so most translucent tokens are black or white with reduced
 * alpha. Many tokens repeat the same literal, but each is written separately, so editing one never
 * changes another.
 */
package com.selvevik.ui.kit.compose.color.variant3

import androidx.compose.ui.graphics.Color

/**
 * A Kotlin object, so the vals are created once, on first access, and are read-only; callers read
 * them by name, and declaration order has no effect.
 */
object Variant3PaletteLightThemeFirstTokens {
    /**
     * Worked example: alpha 0xE0 is 224, and 224/255 ≈ 0.88, so this is black at about 88%
     * opacity. The L suffix is needed because the literal exceeds Int.MAX_VALUE, so it selects the
     * Color(Long) overload.
     */
    val TextBase = Color(0xE0000000L)
    val TextSomeoneMessage = Color(0xE0000000L)
    val TextMyMessage = Color(0xE0000000L)
    val TextForMyName = Color(0xFFBD2C2EL)
    val TextBaseInverted = Color(0xFFFFFFFFL)
    val TextSecond = Color(0x8F000000L)
    /**
     * Opaque, unlike the translucent TextSecond above, so it looks the same over any background.
     */
    val TextSecondNoOpacity = Color(0xFF818181L)
    val TextAdditionalForBubbles = Color(0xFFEC373AL)
    /**
     * No L suffix: 0x66000000 fits in an Int and selects the Color(Int) overload, which reads the
     * same ARGB layout. Alpha 0x66 is 102, about 40%.
     */
    val TextPlaceholder = Color(0x66000000)
    val TextDisabled = Color(0x3D000000)
    val TextCounter = Color(0xFFFFFFFFL)
    val TextMuted = Color(0x99000000L)
    val TextTooltipText = Color(0xE5FFFFFFL)
    val TextForAvatar = Color(0xE5FFFFFFL)
    val TextDanger = Color(0xFFE06141L)
    val TextColored = Color(0xFFEC373AL)
    val Background01Base = Color(0xFFFFFFFFL)
    val BackgroundLeftSidebar = Color(0xFFF1F1F1L)
    val BackgroundMessagePannel = Color(0xFFFFFFFFL)
    val BackgroundMessageScreen = Color(0xFFF1F1F1L)
    val BackgroundStartBackground = Color(0xFFE9E9E9L)
    val BackgroundMiddleBackground = Color(0xFFDCDCDCL)
    val BackgroundEndBackground = Color(0xFFD3D3D3L)
    val BackgroundSpacesSidebar = Color(0xFFF1F1F1L)
    val BackgroundCall = Color(0xFFFFFFFFL)
    val BackgroundIntroCard = Color(0x80FFFFFFL)
    val Background05Blue = Color(0xFFA3A3A3L)
    val Background02Second = Color(0xFFF5F5F5L)
    val Background03Third = Color(0xFFFFFFFFL)
    val BackgroundSheet = Color(0xFFFFFFFFL)
    val BackgroundMessagesAccentMyMessage = Color(0xFFE1E1E1L)
    val BackgroundMessagesAccentSomeoneMessage = Color(0xFFF1F1F1L)
    val BackgroundMessagesBotButton = Color(0xFFFFFFFFL)
    val BackgroundMessagesBotTextButton = Color(0xFFEC373AL)
    val BackgroundMessagesStartGradient = Color(0xFFF6F6F6L)
    val BackgroundMessagesSomeoneMessage = Color(0xFFFFFFFFL)
    val BackgroundMessagesEndGradient = Color(0xFFF6F6F6L)
    val BackgroundMessagesSystemMessages = Color(0xFFF1F1F1L)
    val Background04Dark = Color(0xFFF2F2F2L)
    val BackgroundTooltip = Color(0xE5000000L)
    val BackgroundModalsBackground = Color(0xFFFFFFFFL)
    val BackgroundTabBarBackground = Color(0xFFFFFFFFL)
    val BackgroundHeaderForMessage = Color(0xFFFFFFFFL)
    val BackgroundMessagesMyHistogram = Color(0xFFC5C5C5L)
    val BackgroundMessagesPrimaryColorMyMessage = Color(0xFFEC373AL)
    val BackgroundMessagesSomeoneHistogram = Color(0xFFB2B2B2L)
    val BackgroundStartPattern = Color(0x1F000000)
    val BackgroundMiddlePattern = Color(0x1F000000)
    val BackgroundEndPattern = Color(0x1F000000)
    val IconBright = Color(0xE0000000L)
    val IconBasic = Color(0x8F000000L)
    val IconThird = Color(0x52000000)
    val IconDisabled = Color(0x3D000000)
    val IconWhite = Color(0xFFFFFFFFL)
    val IconDanger = Color(0xFFE06141L)
    val IconSuccess = Color(0xFF40B259L)
    val IconColored = Color(0xFFEC373AL)
    val IconNewMessageBadge = Color(0xFFEC373AL)
    val IconBadgeMuted = Color(0xFFE5E5E5L)
    val IconTabbar = Color(0xFF444444L)
    /**
     * The VKS states follow the same values as the Primary1 states below: hover D43234, and
     * pressed and focused both BD2C2E.
     */
    val IconVKSDefault = Color(0xFFEC373AL)
    val IconVKSHover = Color(0xFFD43234L)
    val IconVKSPressed = Color(0xFFBD2C2EL)
    val IconVKSFocused = Color(0xFFBD2C2EL)
    /**
     * The number suffix matches the alpha as a percentage, for example 0x4D is 77 and 77/255 ≈
     * 0.30. For BasicColors4, 0x0A is 10, about 4%.
     */
    val BasicColors30 = Color(0x4D000000)
    val BasicColors80 = Color(0xCC000000L)
    val BasicColors10 = Color(0x1A000000)
    val BasicColors15 = Color(0x26000000)
    val BasicColors8 = Color(0x14000000)
    val BasicColors6 = Color(0x0F000000)
    val BasicColors50 = Color(0x80000000L)
    val BasicColors60 = Color(0x99000000L)
    val BasicColors4 = Color(0x0A000000)
    /**
     * The white series follows the same rule: for White70, 0xB2 is 178, about 70%.
     */
    val BasicColorsWhite100 = Color(0xFFFFFFFFL)
    val BasicColorsWhite70 = Color(0xB2FFFFFFL)
    val BasicColorsWhite80 = Color(0xCCFFFFFFL)
    val BasicColorsWhite50 = Color(0x80FFFFFFL)
    val BasicColorsWhite20 = Color(0x33FFFFFF)
    val BasicColorsWhite30 = Color(0x4DFFFFFF)
    val BasicColorsBlack100 = Color(0xFF000000L)
    val BasicColorsBlack80 = Color(0xCC000000L)
    val BasicColorsBlack95 = Color(0xF2000000L)
    val BasicColorsBlack50 = Color(0x80000000L)
    /**
     * Same literal as BasicColors4, written on its own line, so changing one leaves the other as
     * it is.
     */
    val InputFieldDefaultBackground = Color(0x0A000000)
    val InputFieldDisabledBackground = Color(0x05000000)
    val InputFieldActiveLine = Color(0xE0000000L)
    val Primary1Hover = Color(0xFFD43234L)
    val Primary2Hover = Color(0xFF3876BFL)
    val Primary1Default = Color(0xFFEC373AL)
    val Primary2Default = Color(0xFF3E87DDL)
    val Primary2Focused = Color(0xFF28568EL)
    val Primary1Pressed = Color(0xFFBD2C2EL)
    val Primary1Focused = Color(0xFFBD2C2EL)
    val Primary2Pressed = Color(0xFF2E63A4L)
    val Primary1Logo = Color(0xFFEC373AL)
    val Primary1Text = Color(0xFFEC373AL)
    val Primary1ForMention = Color(0x26EC373A)
    val Primary2Logo = Color(0xFFEC373AL)
    val Primary2Text = Color(0xFFEC373AL)
    /**
     * Primary1 RGB EC373A with an alpha percentage suffix: 150 is 0x80, about 50%, and 110 is
     * 0x1A, about 10%. The 2xx tokens do the same with the Primary2Default RGB 3E87DD.
     */
    val Primary150 = Color(0x80EC373AL)
    val Primary250 = Color(0x803E87DDL)
    val Primary130 = Color(0x4DEC373A)
    val Primary230 = Color(0x4D3E87DD)
    val Primary140 = Color(0x66EC373A)
    val Primary240 = Color(0x663E87DD)
    val Primary120 = Color(0x33EC373A)
    val Primary220 = Color(0x333E87DD)
    val Primary110 = Color(0x1AEC373A)
    val Primary210 = Color(0x1A3E87DD)
    val SystemDangerDefault = Color(0xFFE06141L)
    val SystemDangerHover = Color(0xFFC94626L)
    val SystemDangerPressed = Color(0xFFB03E22L)
    val SystemDangerFocused = Color(0xFFB03E22L)
    /**
     * Alpha variants of SystemDangerDefault's RGB E06141. Here 0x66 gives 40%.
     */
    val SystemDanger40 = Color(0x66E06141)
    val SystemDanger10 = Color(0x1AE06141)
    val SystemDanger20 = Color(0x33E06141)
    val SystemDanger30 = Color(0x4DE06141)
    val SystemSuccessDefault = Color(0xFF40B259L)
    val SystemSuccessHover = Color(0xFF339C4AL)
    val SystemSuccessPressed = Color(0xFF318D46L)
    val SystemSuccessFocused = Color(0xFF2A793CL)
    /**
     * Alpha variants of SystemSuccessDefault's RGB 40B259, with the same percentage suffix rule as
     * the danger set.
     */
    val SystemSuccess40 = Color(0x6640B259)
    val SystemSuccess20 = Color(0x3340B259)
    val SystemSuccess30 = Color(0x4D40B259)
    val SystemSuccess10 = Color(0x1A40B259)
    val SystemWarningDefault = Color(0xFFDC9B1CL)
    val SystemInfoDefault = Color(0xFF509EF9L)
    val MiscLineDefault = Color(0x14000000)
    val MiscImagePlaceholder = Color(0x1A000000)
    val MiscLineSidebar = Color(0x14000000)
    val MiscOnline = Color(0xFF04CB00L)
    /**
     * Avatar colors come in pairs, AvatarkaN with AvatarkaSecondN. In every pair, including Saved,
     * the Second value has lower red, green and blue components. Index 5 is declared after 10,
     * which has no effect on lookups by name.
     */
    val Avatarka0 = Color(0xFF4CCBECL)
    val AvatarkaSecond0 = Color(0xFF0099D6L)
    val Avatarka1 = Color(0xFFF2A867L)
    val AvatarkaSecond1 = Color(0xFFC75F22L)
    val Avatarka2 = Color(0xFF6CCD65L)
    val AvatarkaSecond2 = Color(0xFF41A23FL)
    val Avatarka3 = Color(0xFFAD96EEL)
    val AvatarkaSecond3 = Color(0xFF8153CBL)
    val Avatarka4 = Color(0xFFE3B742L)
    val AvatarkaSecond4 = Color(0xFFDC881AL)
    val Avatarka6 = Color(0xFFFF9190L)
    val AvatarkaSecond6 = Color(0xFFCF4239L)
    val Avatarka7 = Color(0xFF49D494L)
    val AvatarkaSecond7 = Color(0xFF1AA866L)
    val Avatarka8 = Color(0xFFF77CBEL)
    val AvatarkaSecond8 = Color(0xFFBF4A81L)
    val Avatarka9 = Color(0xFFF9A271L)
    val AvatarkaSecond9 = Color(0xFFCC5800L)
    val Avatarka10 = Color(0xFFDA93E7L)
    val AvatarkaSecond10 = Color(0xFFB066BDL)
    val Avatarka5 = Color(0xFF70ADF1L)
    val AvatarkaSecond5 = Color(0xFF407EDAL)
    val AvatarkaSaved = Color(0xFFBABABAL)
    val AvatarkaSecondSaved = Color(0xFF90919CL)
    /**
     * The suffix is again the alpha percentage: 0x29 is 41, about 16%. ShadowBlack24 repeats the
     * TextDisabled and IconDisabled literal 0x3D000000.
     */
    val ShadowBlack16 = Color(0x29000000)
    val ShadowBlack24 = Color(0x3D000000)
    val ShadowBlack10 = Color(0x1A000000)
}
