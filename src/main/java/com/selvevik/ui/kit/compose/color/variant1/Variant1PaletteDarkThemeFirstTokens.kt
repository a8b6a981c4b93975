/*
 * Holds one dark palette as Compose `Color` constants in a single Kotlin object, grouped by role:
 * text, backgrounds, icons, neutral overlays, input fields, primary accents, system states, lines
 * and shadows, and avatar color pairs. Each value is built from a 32-bit ARGB literal, so the
 * first hex byte is opacity and the remaining three are red, green and blue. Nothing is computed
 * or mutated after creation, and callers read the fields by name. Several roles hold an identical
 * literal but stay separate fields.
 */
package com.selvevik.ui.kit.compose.color.variant1

import androidx.compose.ui.graphics.Color

/**
 * As a Kotlin `object`, all these vals are created once, when the object is first accessed, and
 * the JVM's class initialization makes that single creation thread-safe.
 */
object Variant1PaletteDarkThemeFirstTokens {
    /**
     * Alpha 0xEB is 235/255, about 92% opaque white. The same literal is reused by the other
     * message text fields, `TextForMyName`, `IconBright`, `InputFieldActiveLine` and
     * `BackgroundMessagesBotTextButton`.
     */
    val TextBase = Color(0xEBFFFFFF)
    val TextSomeoneMessage = Color(0xEBFFFFFF)
    val TextMyMessage = Color(0xEBFFFFFF)
    val TextBaseInverted = Color(0xFF000000)
    /**
     * Alpha 0x7A is 122/255, about 48%. `TextSecondNoOpacity` on the next line is a separate fully
     * opaque literal.
     */
    val TextSecond = Color(0x7AFFFFFF)
    val TextSecondNoOpacity = Color(0xFF9D9EA1)
    val TextAdditionalForBubbles = Color(0xFFB5DCFF)
    val TextPlaceholder = Color(0x66FFFFFF)
    val TextDisabled = Color(0xFF626262)
    val TextCounter = Color(0xFF000000)
    val TextMuted = Color(0xFF000000)
    val TextTooltipText = Color(0xE5000000)
    val TextForAvatar = Color(0xFFFFFFFF)
    val TextForMyName = Color(0xEBFFFFFF)
    val TextDanger = Color(0xFFE06141)
    val TextColored = Color(0xFF40B259)

    /**
     * `Background01Base`, `BackgroundLeftSidebar`, `BackgroundMessagePannel`,
     * `BackgroundSpacesSidebar` and `BackgroundHeaderForMessage` all share 0xFF1A1A1A.
     */
    val Background01Base = Color(0xFF1A1A1A)
    val BackgroundLeftSidebar = Color(0xFF1A1A1A)
    val BackgroundMessagePannel = Color(0xFF1A1A1A)
    val BackgroundMessageScreen = Color(0xFF0F0F10)
    /**
     * The Start, Middle and End background values are three independent opaque literals; nothing
     * here blends them.
     */
    val BackgroundStartBackground = Color(0xFF263112)
    val BackgroundMiddleBackground = Color(0xFF152519)
    val BackgroundEndBackground = Color(0xFF192621)
    val BackgroundSpacesSidebar = Color(0xFF1A1A1A)
    val BackgroundCall = Color(0xFF151618)
    val BackgroundIntroCard = Color(0x80000000)
    val Background05Blue = Color(0xFF65677A)
    val Background02Second = Color(0xFF313131)
    val Background03Third = Color(0xFF434348)
    val BackgroundSheet = Color(0xFF232325)
    val BackgroundMessagesAccentMyMessage = Color(0xFF23C949)
    val BackgroundMessagesAccentSomeoneMessage = Color(0xFF4E4E4E)
    val BackgroundMessagesBotButton = Color(0xFF242525)
    val BackgroundMessagesEndGradient = Color(0xFF284F32)
    val BackgroundMessagesSomeoneMessage = Color(0xFF2B2B2B)
    val BackgroundMessagesStartGradient = Color(0xFF3A6845)
    val BackgroundMessagesSystemMessages = Color(0xFF212123)
    val BackgroundMessagesSomeoneHistogram = Color(0xFF6E6E71)
    val BackgroundMessagesMyHistogram = Color(0xFF667E72)
    val BackgroundMessagesPrimaryColorMyMessage = Color(0xCCFFFFFF)
    val BackgroundMessagesBotTextButton = Color(0xEBFFFFFF)
    val Background04Dark = Color(0xFF141517)
    val BackgroundTooltip = Color(0xE5FFFFFF)
    val BackgroundModalsBackground = Color(0xFF292929)
    val BackgroundTabBarBackground = Color(0xFF2B2B2B)
    val BackgroundHeaderForMessage = Color(0xFF1A1A1A)
    /**
     * The three Pattern fields share one literal, which is also `BackgroundMessageScreen`.
     */
    val BackgroundStartPattern = Color(0xFF0F0F10)
    val BackgroundMiddlePattern = Color(0xFF0F0F10)
    val BackgroundEndPattern = Color(0xFF0F0F10)

    val IconBright = Color(0xEBFFFFFF)
    val IconBasic = Color(0x8FFFFFFF)
    val IconThird = Color(0x52FFFFFF)
    val IconDisabled = Color(0x3DFFFFFF)
    val IconDanger = Color(0xFFE06141)
    val IconSuccess = Color(0xFF40B259)
    val IconColored = Color(0xFF40B259)
    val IconNewMessageBadge = Color(0xFF44BB5E)
    val IconBadgeMuted = Color(0xFF68686B)
    val IconTabbar = Color(0xF2FFFFFF)
    val IconWhite = Color(0xFFFFFFFF)
    val IconVKSDefault = Color(0xFF516AE9)
    val IconVKSHover = Color(0xFF4159D0)
    val IconVKSPressed = Color(0xFF364DC1)
    val IconVKSFocused = Color(0xFF364DC1)

    /**
     * The numeric suffix matches the alpha byte as a percentage. For example, 30 maps to 0x4D =
     * 77, and 77/255 ≈ 30%; 8 maps to 0x14 = 20, about 7.8%. The fields are not in numeric order.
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
    /**
     * Alpha 0xB2 is 178/255, about 69.8%, which rounds to the 70 in the name.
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

    val InputFieldDefaultBackground = Color(0x1AFFFFFF)
    val InputFieldDisabledBackground = Color(0x08FFFFFF)
    val InputFieldActiveLine = Color(0xEBFFFFFF)

    /**
     * Each primary family has Default, Hover, Pressed and Focused states. `Primary2Logo` further
     * down uses the Primary1 RGB, not the Primary2 one.
     */
    val Primary1Hover = Color(0xFF339C4A)
    val Primary2Hover = Color(0xFF1F69C0)
    val Primary1Default = Color(0xFF40B259)
    val Primary2Default = Color(0xFF3E87DD)
    val Primary2Focused = Color(0xFF25538A)
    val Primary1Pressed = Color(0xFF318D46)
    val Primary1Focused = Color(0xFF2A793C)
    val Primary2Pressed = Color(0xFF2B5F9B)
    val Primary1Logo = Color(0xFF40B259)
    val Primary1Text = Color(0xFF40B259)
    val Primary1ForMention = Color(0x1FFFFFFF)
    val Primary2Logo = Color(0xFF40B259)
    val Primary2Text = Color(0xFF71ADF2)
    /**
     * The first digit after "Primary" selects the family and the rest is the opacity percent. Each
     * value keeps its family's Default RGB with a lower alpha: 0x80 ≈ 50%, 0x4D ≈ 30%, 0x66 = 102
     * ≈ 40%, 0x33 = 51 ≈ 20%, 0x1A = 26 ≈ 10%.
     */
    val Primary150 = Color(0x8040B259)
    val Primary250 = Color(0x803E87DD)
    val Primary130 = Color(0x4D40B259)
    val Primary230 = Color(0x4D3E87DD)
    val Primary140 = Color(0x6640B259)
    val Primary240 = Color(0x663E87DD)
    val Primary120 = Color(0x3340B259)
    val Primary220 = Color(0x333E87DD)
    val Primary110 = Color(0x1A40B259)
    val Primary210 = Color(0x1A3E87DD)

    /**
     * `TextDanger` and `IconDanger` reuse this literal. The percent-suffixed danger tints keep its
     * RGB and only lower the alpha.
     */
    val SystemDangerDefault = Color(0xFFE06141)
    val SystemDangerHover = Color(0xFFCB5234)
    val SystemDangerPressed = Color(0xFF9C3F28)
    val SystemDangerFocused = Color(0xFF9C3F28)
    val SystemDanger40 = Color(0x66E06141)
    val SystemDanger10 = Color(0x1AE06141)
    val SystemDanger20 = Color(0x33E06141)
    val SystemDanger30 = Color(0x4DE06141)
    val SystemSuccessDefault = Color(0xFF40B259)
    val SystemSuccessHover = Color(0xFF2A9E43)
    val SystemSuccessPressed = Color(0xFF26923D)
    val SystemSuccessFocused = Color(0xFF26923D)
    /**
     * These success tints use RGB 52C16A, which differs from `SystemSuccessDefault`'s 40B259, so
     * they are not alpha variants of it.
     */
    val SystemSuccess40 = Color(0x6652C16A)
    val SystemSuccess20 = Color(0x3352C16A)
    val SystemSuccess30 = Color(0x4D52C16A)
    val SystemSuccess10 = Color(0x1A52C16A)
    val SystemWarningDefault = Color(0xFFDC9B1C)
    val SystemInfoDefault = Color(0xFF509EF9)

    val MiscLineDefault = Color(0x14FFFFFF)
    val MiscImagePlaceholder = Color(0x33000000)
    val MiscLineSidebar = Color(0xFF202229)
    val MiscOnline = Color(0xFF04CB00)
    /**
     * The shadow suffix is again the alpha percent: 0x29 = 41 ≈ 16%, 0x3D = 61 ≈ 24%, 0x1A ≈ 10%.
     */
    val ShadowBlack16 = Color(0x29000000)
    val ShadowBlack24 = Color(0x3D000000)
    val ShadowBlack10 = Color(0x1A000000)

    /**
     * Avatar colors come in pairs matched by suffix, `AvatarkaN` with `AvatarkaSecondN`, for N
     * from 0 to 10 plus Saved. Fields are read by name, so the out-of-order 5 pair has no effect.
     */
    val Avatarka0 = Color(0xFFFEB777)
    val AvatarkaSecond0 = Color(0xFFAC501C)
    val Avatarka1 = Color(0xFFB1EC5F)
    val AvatarkaSecond1 = Color(0xFF537F23)
    val Avatarka2 = Color(0xFFE1D6FE)
    val AvatarkaSecond2 = Color(0xFF6841B7)
    val Avatarka3 = Color(0xFFFED873)
    val AvatarkaSecond3 = Color(0xFFA9742E)
    val Avatarka4 = Color(0xFFAED3FE)
    val AvatarkaSecond4 = Color(0xFF3F6AAC)
    val Avatarka6 = Color(0xFF93EDD8)
    val AvatarkaSecond6 = Color(0xFF30745F)
    val Avatarka7 = Color(0xFFFEA2D3)
    val AvatarkaSecond7 = Color(0xFF9E3F6C)
    val Avatarka8 = Color(0xFF95DDA1)
    val AvatarkaSecond8 = Color(0xFF397D3F)
    val Avatarka9 = Color(0xFF84E3F3)
    val AvatarkaSecond9 = Color(0xFF296580)
    val Avatarka10 = Color(0xFFEFAFFA)
    val AvatarkaSecond10 = Color(0xFF71377C)
    val Avatarka5 = Color(0xFFFEB085)
    val AvatarkaSecond5 = Color(0xFFAB4E37)
    val AvatarkaSaved = Color(0xFFA8A8A8)
    val AvatarkaSecondSaved = Color(0xFF777784)
}
