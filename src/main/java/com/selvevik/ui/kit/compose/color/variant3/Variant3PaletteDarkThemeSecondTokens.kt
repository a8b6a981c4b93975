/*
 * Defines one fixed dark palette of Jetpack Compose colors as named constants, with no logic,
 * state or required call order; callers read the values directly. Each value is built with
 * Color(Long), which reads the literal as 0xAARRGGBB: the first two hex digits are alpha, and the
 * rest are red, green and blue. Many tokens repeat the same literal instead of referring to one
 * another, so changing one leaves its twins untouched. The numbers in many names match their
 * alpha, for example 0x4D is 77 of 255, about 30 percent.
 */
package com.selvevik.ui.kit.compose.color.variant3

import androidx.compose.ui.graphics.Color

/**
 * A Kotlin object is a singleton whose read-only vals are set once, on first access, so every
 * caller in the process sees the same values.
 */
object Variant3PaletteDarkThemeSecondTokens {
    val BasicColorsWhite100: Color = Color(0xFFFFFFFF)
    /**
     * Alpha 0xEB is 235 of 255, about 92 percent white over whatever lies beneath. The next three
     * text tokens hold the same literal, so each must be edited on its own to make them differ.
     */
    val TextBase: Color = Color(0xEBFFFFFF)
    val TextSomeoneMessage: Color = Color(0xEBFFFFFF)
    val TextMyMessage: Color = Color(0xEBFFFFFF)
    val TextForMyName: Color = Color(0xEBFFFFFF)

    val TextBaseInverted: Color = Color(0xFF000000)
    /**
     * Alpha 0x7A is 122 of 255, about 48 percent, so this color blends with its background.
     * TextSecondNoOpacity is fully opaque and only looks the same over a matching background.
     */
    val TextSecond: Color = Color(0x7AFFFFFF)
    val TextSecondNoOpacity: Color = Color(0xFF9D9EA1)
    val TextAdditionalForBubbles: Color = Color(0xFF62DCFA)
    val TextPlaceholder: Color = Color(0x66FFFFFF)
    val TextDisabled: Color = Color(0xFF626262)
    val TextCounter: Color = Color(0xFFFFFFFF)
    val TextMuted: Color = Color(0xFFFFFFFF)
    val TextTooltipText: Color = Color(0xE5000000)
    val TextForAvatar: Color = Color(0xFFFFFFFF)
    val TextDanger: Color = Color(0xFFE06141)
    val TextColored: Color = Color(0xFF44B4C3)

    /**
     * Background tokens are mostly opaque (alpha 0xFF). The few with lower alpha let content
     * behind them show, for example BackgroundIntroCard at 0x80, about 50 percent black.
     */
    val Background01Base: Color = Color(0xFF131313)
    val BackgroundLeftSidebar: Color = Color(0xFF26272B)
    val BackgroundMessagePannel: Color = Color(0xFF161616)
    val BackgroundMessageScreen: Color = Color(0xFF101010)
    val BackgroundStartBackground: Color = Color(0xFF1E3435)
    val BackgroundMiddleBackground: Color = Color(0xFF1C3B3D)
    val BackgroundEndBackground: Color = Color(0xFF1E2D35)
    val BackgroundSpacesSidebar: Color = Color(0xFF131315)
    val BackgroundCall: Color = Color(0xFF161616)
    val BackgroundIntroCard: Color = Color(0x80000000)
    val Background05Blue: Color = Color(0xFF434343)
    val Background02Second: Color = Color(0xFF29292D)
    val Background03Third: Color = Color(0xFF454545)
    val BackgroundSheet: Color = Color(0xFF222225)
    val BackgroundMessagesAccentMyMessage: Color = Color(0xFF6E6E6E)
    val BackgroundMessagesAccentSomeoneMessage: Color = Color(0xFF4E4E4E)
    val BackgroundMessagesBotButton: Color = Color(0xFF242525)
    val BackgroundMessagesStartGradient: Color = Color(0xFF262525)
    val BackgroundMessagesSomeoneMessage: Color = Color(0xFF333333)
    val BackgroundMessagesEndGradient: Color = Color(0xFF262525)
    val BackgroundMessagesSystemMessages: Color = Color(0xFF202020)
    val BackgroundMessagesSomeoneHistogram: Color = Color(0xFF6E6E71)
    val BackgroundMessagesMyHistogram: Color = Color(0xFF515151)
    val BackgroundMessagesBotTextButton: Color = Color(0xEBFFFFFF)
    val Background04Dark: Color = Color(0xFF18181B)
    val BackgroundTooltip: Color = Color(0xE5FFFFFF)
    val BackgroundModalsBackground: Color = Color(0xFF252529)
    val BackgroundTabBarBackground: Color = Color(0xFF2E2F35)
    val BackgroundHeaderForMessage: Color = Color(0xFF0F0F0F)
    /**
     * The three pattern tokens share one literal, while the start, middle and end background
     * tokens above each differ.
     */
    val BackgroundStartPattern: Color = Color(0xFF0C0C0C)
    val BackgroundMiddlePattern: Color = Color(0xFF0C0C0C)
    val BackgroundEndPattern: Color = Color(0xFF0C0C0C)
    val BackgroundMessagesPrimaryColorMyMessage: Color = Color(0xCCFFFFFF)

    /**
     * Icon emphasis falls with alpha: 0xEB is about 92 percent, 0x8F about 56, 0x52 about 32, and
     * IconDisabled's 0x3D about 24 percent white.
     */
    val IconBright: Color = Color(0xEBFFFFFF)
    val IconBasic: Color = Color(0x8FFFFFFF)
    val IconThird: Color = Color(0x52FFFFFF)

    val IconDisabled: Color = Color(0x3DFFFFFF)
    val IconDanger: Color = Color(0xFFE06141)
    val IconSuccess: Color = Color(0xFF40B259)
    val IconColored: Color = Color(0xFF3DA7B5)
    val IconNewMessageBadge: Color = Color(0xFF45C3D5)
    val IconBadgeMuted: Color = Color(0xFF68686B)
    val IconTabbar: Color = Color(0xF2FFFFFF)
    val IconWhite: Color = Color(0xFFFFFFFF)
    /**
     * The IconVKS states copy Primary1 literals below: Default and Hover equal Primary1Default,
     * and Pressed and Focused equal Primary1Pressed.
     */
    val IconVKSDefault: Color = Color(0xFF3595A2)
    val IconVKSHover: Color = Color(0xFF3595A2)
    val IconVKSPressed: Color = Color(0xFF225F68)
    val IconVKSFocused: Color = Color(0xFF225F68)

    /**
     * The number in each name tracks alpha over white: 0x1A is 26 of 255 (about 10 percent), 0x14
     * is 20 (about 8), 0x0F is 15 (about 6) and 0x0A is 10 (about 4).
     */
    val BasicColors30: Color = Color(0x4DFFFFFF)
    val BasicColors80: Color = Color(0xCCFFFFFF)
    val BasicColors10: Color = Color(0x1AFFFFFF)
    val BasicColors15: Color = Color(0x26FFFFFF)
    val BasicColors8: Color = Color(0x14FFFFFF)
    val BasicColors6: Color = Color(0x0FFFFFFF)
    val BasicColors50: Color = Color(0x80FFFFFF)
    val BasicColors60: Color = Color(0x99FFFFFF)
    val BasicColors4: Color = Color(0x0AFFFFFF)
    val BasicColorsWhite70: Color = Color(0xB2FFFFFF)
    val BasicColorsWhite80: Color = Color(0xCCFFFFFF)
    val BasicColorsWhite50: Color = Color(0x80FFFFFF)
    val BasicColorsWhite20: Color = Color(0x33FFFFFF)
    val BasicColorsWhite30: Color = Color(0x4DFFFFFF)
    val BasicColorsBlack100: Color = Color(0xFF000000)
    val BasicColorsBlack80: Color = Color(0xCC000000)
    val BasicColorsBlack95: Color = Color(0xF2000000)
    val BasicColorsBlack50: Color = Color(0x80000000)
    /**
     * Input field backgrounds lay white over the surface, at 0x1A (about 10 percent) when default
     * and 0x08 (about 3 percent) when disabled.
     */
    val InputFieldDefaultBackground: Color = Color(0x1AFFFFFF)
    val InputFieldDisabledBackground: Color = Color(0x08FFFFFF)
    val InputFieldActiveLine: Color = Color(0xEBFFFFFF)
    /**
     * In the Primary1 family, Hover equals Default and Pressed equals Focused. In Primary2, all
     * four state literals differ.
     */
    val Primary1Hover: Color = Color(0xFF3595A2)
    val Primary2Hover: Color = Color(0xFF1F69C0)
    val Primary1Default: Color = Color(0xFF3595A2)
    val Primary2Default: Color = Color(0xFF3E87DD)
    val Primary2Focused: Color = Color(0xFF25538A)
    val Primary1Pressed: Color = Color(0xFF225F68)
    val Primary1Focused: Color = Color(0xFF225F68)
    val Primary2Pressed: Color = Color(0xFF2B5F9B)
    val Primary1Logo: Color = Color(0xFFE9474E)
    val Primary1Text: Color = Color(0xFF44B4C3)
    /**
     * Uses the same RGB as Primary1Default at alpha 0x26, which is 38 of 255, about 15 percent.
     */
    val Primary1ForMention: Color = Color(0x263595A2)
    val Primary2Logo: Color = Color(0xFFE9474E)
    val Primary2Text: Color = Color(0xFFF45A61)
    /**
     * Numbered tints reuse their family's Default RGB, with alpha matching the digits after the
     * family number. For example, Primary150 is 0x80, 128 of 255, about 50 percent of 3595A2, and
     * Primary210 is 0x1A, about 10 percent of 3E87DD.
     */
    val Primary150: Color = Color(0x803595A2)
    val Primary250: Color = Color(0x803E87DD)
    val Primary130: Color = Color(0x4D3595A2)
    val Primary230: Color = Color(0x4D3E87DD)
    val Primary140: Color = Color(0x663595A2)
    val Primary240: Color = Color(0x663E87DD)
    val Primary120: Color = Color(0x333595A2)
    val Primary220: Color = Color(0x333E87DD)
    val Primary110: Color = Color(0x1A3595A2)
    val Primary210: Color = Color(0x1A3E87DD)
    /**
     * Pressed and Focused share one literal. The numbered danger tints reuse Default's RGB at
     * 0x66, 0x1A, 0x33 and 0x4D, about 40, 10, 20 and 30 percent, matching their names.
     */
    val SystemDangerDefault: Color = Color(0xFFE06141)
    val SystemDangerHover: Color = Color(0xFFCB5234)
    val SystemDangerPressed: Color = Color(0xFF9C3F28)
    val SystemDangerFocused: Color = Color(0xFF9C3F28)
    val SystemDanger40: Color = Color(0x66E06141)
    val SystemDanger10: Color = Color(0x1AE06141)
    val SystemDanger20: Color = Color(0x33E06141)
    val SystemDanger30: Color = Color(0x4DE06141)
    val SystemSuccessDefault: Color = Color(0xFF40B259)
    val SystemSuccessHover: Color = Color(0xFF2A9E43)
    val SystemSuccessPressed: Color = Color(0xFF26923D)
    val SystemSuccessFocused: Color = Color(0xFF26923D)
    val SystemSuccess40: Color = Color(0x6652C16A)
    val SystemSuccess20: Color = Color(0x3352C16A)
    val SystemSuccess30: Color = Color(0x4D52C16A)
    val SystemSuccess10: Color = Color(0x1A52C16A)
    val SystemWarningDefault: Color = Color(0xFFDC9B1C)
    val SystemInfoDefault: Color = Color(0xFF509EF9)
    /**
     * MiscLineDefault holds the same literal as BasicColors8, about 8 percent white.
     */
    val MiscLineDefault: Color = Color(0x14FFFFFF)
    val MiscImagePlaceholder: Color = Color(0x33000000)
    val MiscLineSidebar: Color = Color(0xFF202229)
    val MiscOnline: Color = Color(0xFF04CB00)
    /**
     * Shadow alpha matches each name: 0x29 is 41 of 255 (about 16 percent), 0x3D is 61 (about 24)
     * and 0x1A is 26 (about 10).
     */
    val ShadowBlack16: Color = Color(0x29000000)
    val ShadowBlack24: Color = Color(0x3D000000)
    val ShadowBlack10: Color = Color(0x1A000000)
    /**
     * These tokens come in pairs that share a suffix, Avatarka and AvatarkaSecond, for 0 through
     * 10 plus Saved. Pair 5 is declared after pair 10, but declaration order has no effect on any
     * value.
     */
    val Avatarka0: Color = Color(0xFF46DDF8)
    val AvatarkaSecond0: Color = Color(0xFF0181B8)
    val Avatarka1: Color = Color(0xFFFFB46E)
    val AvatarkaSecond1: Color = Color(0xFFF3610D)
    val Avatarka2: Color = Color(0xFFA9F63F)
    val AvatarkaSecond2: Color = Color(0xFF569C0A)
    val Avatarka3: Color = Color(0xFFC3AFFF)
    val AvatarkaSecond3: Color = Color(0xFF773AF2)
    val Avatarka4: Color = Color(0xFFFFC527)
    val AvatarkaSecond4: Color = Color(0xFFE78302)
    val Avatarka6: Color = Color(0xFFFFA573)
    val AvatarkaSecond6: Color = Color(0xFFF84316)
    val Avatarka7: Color = Color(0xFF57F1CD)
    val AvatarkaSecond7: Color = Color(0xFF019A6B)
    val Avatarka8: Color = Color(0xFFFF99D0)
    val AvatarkaSecond8: Color = Color(0xFFD91C75)
    val Avatarka9: Color = Color(0xFFFFD773)
    val AvatarkaSecond9: Color = Color(0xFFAF7812)
    val Avatarka10: Color = Color(0xFFF4B5FF)
    val AvatarkaSecond10: Color = Color(0xFFAB32C0)
    val Avatarka5: Color = Color(0xFFAFD4FF)
    val AvatarkaSecond5: Color = Color(0xFF2372EA)
    val AvatarkaSaved: Color = Color(0xFFA8A8A8)
    val AvatarkaSecondSaved: Color = Color(0xFF777784)
}
