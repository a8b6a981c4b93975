/*
 * Holds a fixed dark-theme palette as constant Compose Color values, grouped by role: text,
 * backgrounds, icons, translucent whites and blacks, inputs, two primary accents, system states,
 * lines, avatar pairs and shadows. Nothing is computed or changed at runtime, and the singleton
 * keeps no other state. Many tokens repeat the same literal or are translucent tints of another
 * token's RGB, so keeping them consistent is done by hand.
 */
package com.selvevik.ui.kit.compose.color.variant2

import androidx.compose.ui.graphics.Color

/**
 * A Kotlin object is initialized once, on first access, and every property is a read-only val, so
 * callers always see the same Color instances.
 */
object Variant2PaletteDarkThemeSecondTokens {
    // Text colors
    val TextBase = Color(0xEBFFFFFF)
    /**
     * Each literal is 0xAARRGGBB, with alpha in the top byte: 0xEB = 235, and 235/255 ≈ 0.92
     * opacity of white. The tokens on these lines repeat the TextBase literal as separate values,
     * so editing one does not update the others.
     */
    val TextSomeoneMessage = Color(0xEBFFFFFF)
    val TextMyMessage = Color(0xEBFFFFFF)
    val TextForMyName = Color(0xEBFFFFFF)
    val TextBaseInverted = Color(0xFF000000)
    /**
     * 0x7A = 122, about 48% white, so the result depends on what lies beneath. TextSecondNoOpacity
     * has alpha FF and stays the same grey on any background.
     */
    val TextSecond = Color(0x7AFFFFFF)
    val TextSecondNoOpacity = Color(0xFF9D9EA1)
    val TextPlaceholder = Color(0x66FFFFFF)
    val TextDisabled = Color(0xFF626262)
    val TextCounter = Color(0xFF000000)
    val TextMuted = Color(0xFF000000)
    val TextAdditionalForBubbles = Color(0xFFD9FAFF)
    /**
     * 0xE5 = 229, about 90% black. BackgroundTooltip uses the same alpha with white.
     */
    val TextTooltipText = Color(0xE5000000)
    val TextForAvatar = Color(0xE5FFFFFF)
    val TextDanger = Color(0xFFE06141)
    val TextColored = Color(0xFF3595A2)

    // Background colors
    val Background01Base = Color(0xFF131313)
    val BackgroundLeftSidebar = Color(0xFF26272B)
    val BackgroundMessagePannel = Color(0xFF0F0F0F)
    val BackgroundMessageScreen = Color(0xFF0E0F10)
    val BackgroundStartBackground = Color(0xFF1E3435)
    val BackgroundStartPattern = Color(0xFF0F0F10)
    val BackgroundMiddlePattern = Color(0xFF0F0F10)
    val BackgroundEndBackground = Color(0xFF1E2D35)
    val BackgroundMiddleBackground = Color(0xFF1C3B3D)
    val BackgroundEndPattern = Color(0xFF0F0F10)
    val BackgroundSpacesSidebar = Color(0xFF131315)
    val BackgroundCall = Color(0xFF202229)
    /**
     * 0x80 = 128, so this is 50% black laid over whatever is behind it.
     */
    val BackgroundIntroCard = Color(0x80000000)
    val Background05Blue = Color(0xFF65677A)
    val Background02Second = Color(0xFF2F2F33)
    val Background03Third = Color(0xFF434348)
    val BackgroundSheet = Color(0xFF222225)
    val BackgroundMessagesStartGradient = Color(0xFF457D89)
    val BackgroundMessagesSomeoneMessage = Color(0xFF262626)
    val BackgroundMessagesEndGradient = Color(0xFF315D68)
    val BackgroundMessagesSystemMessages = Color(0xFF1E1E20)
    val BackgroundMessagesAccentSomeoneMessage = Color(0xFF61626B)
    val BackgroundMessagesBotButton = Color(0xFF28292A)
    val BackgroundMessagesBotTextButton = Color(0xEBFFFFFF)
    val Background04Dark = Color(0xFF141517)
    val BackgroundTooltip = Color(0xE5FFFFFF)
    val BackgroundModalsBackground = Color(0xFF252529)
    val BackgroundHeaderForMessage = Color(0xFF0F0F0F)
    val BackgroundTabBarBackground = Color(0xFF2E2F36)
    val BackgroundMessagesSomeoneHistogram = Color(0xFF646465)
    val BackgroundMessagesMyHistogram = Color(0xFF669FAC)
    val BackgroundMessagesPrimaryColorMyMessage = Color(0xCCFFFFFF)

    // Icon colors
    val IconBright = Color(0xEBFFFFFF)
    /**
     * Icon emphasis steps down by alpha only: 0xEB ≈ 92%, 0x8F = 143 ≈ 56%, 0x52 = 82 ≈ 32%, 0x3D
     * = 61 ≈ 24% white.
     */
    val IconBasic = Color(0x8FFFFFFF)
    val IconThird = Color(0x52FFFFFF)
    val IconDisabled = Color(0x3DFFFFFF)
    val IconDanger = Color(0xFFE06141)
    val IconSuccess = Color(0xFF40B259)
    val IconColored = Color(0xFF3DA7B5)
    val IconNewMessageBadge = Color(0xFF45C3D5)
    val IconBadgeMuted = Color(0xFF4E4E55)
    val IconTabbar = Color(0xF2FFFFFF)
    val IconWhite = Color(0xFFFFFFFF)
    /**
     * This default shares its literal 0xFF3E87DD with Primary1Logo.
     */
    val IconVKSDefault = Color(0xFF3E87DD)
    val IconVKSHover = Color(0xFF1F69C0)
    val IconVKSPressed = Color(0xFF2B5F9B)
    val IconVKSFocused = Color(0xFF28568E)

    // Basic colors
    val BasicColors30 = Color(0x4DFFFFFF)
    val BasicColors80 = Color(0xCCFFFFFF)
    val BasicColors10 = Color(0x1AFFFFFF)
    val BasicColors15 = Color(0x26FFFFFF)
    val BasicColors8 = Color(0x14FFFFFF)
    val BasicColors6 = Color(0x0FFFFFFF)
    val BasicColors50 = Color(0x80FFFFFF)
    val BasicColors60 = Color(0x99FFFFFF)
    val BasicColors4 = Color(0x0AFFFFFF)

    /**
     * The suffixes follow the same rule: 0xB2 = 178 ≈ 70%. BasicColorsWhite30 and
     * BasicColorsWhite80 repeat BasicColors30 and BasicColors80.
     */
    val BasicColorsWhite100 = Color(0xFFFFFFFF)
    val BasicColorsWhite70 = Color(0xB2FFFFFF)
    val BasicColorsWhite80 = Color(0xCCFFFFFF)
    val BasicColorsWhite50 = Color(0x80FFFFFF)
    val BasicColorsWhite20 = Color(0x33FFFFFF)
    val BasicColorsWhite30 = Color(0x4DFFFFFF)

    val BasicColorsBlack100 = Color(0xFF000000)
    val BasicColorsBlack80 = Color(0xCC000000)
    val BasicColorsBlack95 = Color(0xF2000000)
    val BasicColorsBlack50 = Color(0x80000000)

    // Input field colors
    val InputFieldDefaultBackground = Color(0x1AFFFFFF)
    /**
     * 0x08 = 8, about 3% white.
     */
    val InputFieldDisabledBackground = Color(0x08FFFFFF)
    val InputFieldActiveLine = Color(0xEBFFFFFF)

    // Primary 1 colors
    val Primary1Default = Color(0xFF389FAD)
    val Primary1Logo = Color(0xFF3E87DD)
    val Primary1Text = Color(0xFF44B4C3)
    val Primary1ForMention = Color(0x4092E7F3)
    val Primary1Hover = Color(0xFF3595A2)
    val Primary1Pressed = Color(0xFF225F68)
    val Primary1Focused = Color(0xFF225F68)
    /**
     * These tints use RGB 3595A2, the value of Primary1Hover and TextColored, not
     * Primary1Default's 389FAD. 0x80 gives 50% and 0x1A = 26 gives 10%.
     */
    val Primary150 = Color(0x803595A2)
    val Primary140 = Color(0x663595A2)
    val Primary130 = Color(0x4D3595A2)
    val Primary120 = Color(0x333595A2)
    val Primary110 = Color(0x1A3595A2)

    // Primary 2 colors
    val Primary2Default = Color(0xFFE5505A)
    val Primary2Focused = Color(0xFF7D2B32)
    val Primary2Pressed = Color(0xFF92333A)
    val Primary2Logo = Color(0xFFE5505A)
    val Primary2Text = Color(0xFFE5505A)
    /**
     * These tints are built on Primary2Default's RGB and are declared in the order 50, 30, 40, 20,
     * 10.
     */
    val Primary250 = Color(0x80E5505A)
    val Primary230 = Color(0x4DE5505A)
    val Primary240 = Color(0x66E5505A)
    val Primary220 = Color(0x33E5505A)
    val Primary210 = Color(0x1AE5505A)
    val Primary2Hover = Color(0xFFB94149)

    // System danger colors
    val SystemDangerDefault = Color(0xFFE06141)
    val SystemDangerHover = Color(0xFFCB5234)
    val SystemDangerPressed = Color(0xFF9C3F28)
    val SystemDangerFocused = Color(0xFF9C3F28)
    /**
     * These tints reuse SystemDangerDefault's RGB E06141, and the suffix is the alpha percentage:
     * 0x66 = 102 ≈ 40%.
     */
    val SystemDanger40 = Color(0x66E06141)
    val SystemDanger10 = Color(0x1AE06141)
    val SystemDanger20 = Color(0x33E06141)
    val SystemDanger30 = Color(0x4DE06141)

    // System success colors
    val SystemSuccessDefault = Color(0xFF40B259)
    val SystemSuccessHover = Color(0xFF2A9E43)
    val SystemSuccessPressed = Color(0xFF26923D)
    val SystemSuccessFocused = Color(0xFF26923D)
    /**
     * These tints are built on RGB 52C16A rather than SystemSuccessDefault's 40B259.
     */
    val SystemSuccess40 = Color(0x6652C16A)
    val SystemSuccess20 = Color(0x3352C16A)
    val SystemSuccess30 = Color(0x4D52C16A)
    val SystemSuccess10 = Color(0x1A52C16A)

    // System warning and info colors
    val SystemWarningDefault = Color(0xFFDC9B1C)
    val SystemInfoDefault = Color(0xFF509EF9)

    // Misc
    val MiscLineDefault = Color(0x14FFFFFF)
    /**
     * 0x33 = 51, about 20% black.
     */
    val MiscImagePlaceholder = Color(0x33000000)
    val MiscLineSidebar = Color(0xFF202229)
    val MiscOnline = Color(0xFF04CB00)

    // Avatar colors
    val Avatarka0 = Color(0xFFFFB978)
    val AvatarkaSecond0 = Color(0xFFAC501C)
    val Avatarka1 = Color(0xFFB1EC5F)
    val AvatarkaSecond1 = Color(0xFF537F23)
    val Avatarka2 = Color(0xFFE3D9FF)
    val AvatarkaSecond2 = Color(0xFF6841B7)
    val Avatarka3 = Color(0xFFF0B0FB)
    val AvatarkaSecond3 = Color(0xFF71377C)
    val Avatarka4 = Color(0xFFFFD973)
    val AvatarkaSecond4 = Color(0xFFA9742E)
    val Avatarka6 = Color(0xFFFFB186)
    val AvatarkaSecond6 = Color(0xFFAB4E37)
    val Avatarka7 = Color(0xFF94EED9)
    val AvatarkaSecond7 = Color(0xFF30745F)
    val Avatarka8 = Color(0xFFFFA3D5)
    val AvatarkaSecond8 = Color(0xFF9E3F6C)
    val Avatarka9 = Color(0xFF96DDA2)
    val AvatarkaSecond9 = Color(0xFF397D3F)
    val Avatarka10 = Color(0xFF85E4F4)
    val AvatarkaSecond10 = Color(0xFF296580)
    val Avatarka5 = Color(0xFFAFD4FF)
    val AvatarkaSecond5 = Color(0xFF3F6AAC)
    val AvatarkaSaved = Color(0xFFA8A8A8)
    val AvatarkaSecondSaved = Color(0xFF7C7B8A)

    /**
     * The suffix is the alpha percentage: 0x29 = 41 ≈ 16%, 0x3D = 61 ≈ 24%, 0x1A = 26 ≈ 10% black.
     */
    val ShadowBlack16 = Color(0x29000000)
    val ShadowBlack24 = Color(0x3D000000)
    val ShadowBlack10 = Color(0x1A000000)

    /**
     * This token is opaque and is declared apart from the other message backgrounds.
     */
    val BackgroundMessagesAccentMyMessage = Color(0xFF74BBCB)
}
