/*
 * Holds a fixed set of Compose Color constants for a light palette. Each one is built from a
 * 32-bit literal that Color(Long) reads as 0xAARRGGBB: the top byte is alpha and the rest is RGB.
 * The object has no methods and no mutable state, and every value is a val that readers reference
 * directly. Several tokens share the same literal, but each is declared separately, so changing
 * one leaves the others untouched.
 */
package com.selvevik.ui.kit.compose.color.variant3

import androidx.compose.ui.graphics.Color

/**
 * The internal modifier keeps these tokens visible only within their own module.
 */
internal object Variant3PaletteLightThemeThirdTokens {
    /**
     * Alpha 0xE0 is 224 of 255, about 88%, so this near-black lets a little of the surface show
     * through. The same literal is repeated for the two message text tokens, IconBright and
     * InputFieldActiveLine.
     */
    val TextBase: Color = Color(0xE0000000)

    val TextSomeoneMessage: Color = Color(0xE0000000)

    val TextMyMessage: Color = Color(0xE0000000)

    val TextForMyName: Color = Color(0xFF256EC4)

    val TextBaseInverted: Color = Color(0xFFFFFFFF)

    val TextSecond: Color = Color(0x8F000000)

    /**
     * TextSecond is black at 0x8F alpha (143/255, about 56%), but this grey is fully opaque, so
     * its look does not depend on the surface beneath it.
     */
    val TextSecondNoOpacity: Color = Color(0xFF818181)

    val TextAdditionalForBubbles: Color = Color(0xFF2E8AF5)

    val TextPlaceholder: Color = Color(0x66000000)

    val TextDisabled: Color = Color(0x3D000000)

    val TextCounter: Color = Color(0xFFFFFFFF)

    val TextMuted: Color = Color(0x99000000)

    /**
     * Alpha 0xE5 is 229/255, about 90% white; BackgroundTooltip uses black at the same alpha.
     */
    val TextTooltipText: Color = Color(0xE5FFFFFF)

    val TextForAvatar: Color = Color(0xE5FFFFFF)

    val TextDanger: Color = Color(0xFFE06141)

    val TextColored: Color = Color(0xFF2E8AF5)

    val Background01Base: Color = Color(0xFFFFFFFF)

    val BackgroundLeftSidebar: Color = Color(0xFFF1F1F1)

    val BackgroundMessagePannel: Color = Color(0xFFFFFFFF)

    val BackgroundMessageScreen: Color = Color(0xFFF1F1F1)

    /**
     * Start, middle and end colors come in named sets of three. The pattern trio further down
     * shares one value, black at 0x1A alpha (26/255, about 10%).
     */
    val BackgroundStartBackground: Color = Color(0xFFCDB7E7)

    val BackgroundMiddleBackground: Color = Color(0xFF93A9D6)

    val BackgroundEndBackground: Color = Color(0xFFB0DBE0)

    val BackgroundSpacesSidebar: Color = Color(0xFFF1F1F1)

    val BackgroundCall: Color = Color(0xFFFFFFFF)

    /**
     * This is half-transparent white, since 0x80 is 128/255, just over 50%.
     */
    val BackgroundIntroCard: Color = Color(0x80FFFFFF)

    val Background05Blue: Color = Color(0xFFA3A3A3)

    val Background02Second: Color = Color(0xFFF5F5F5)

    val Background03Third: Color = Color(0xFFFFFFFF)

    val BackgroundSheet: Color = Color(0xFFFFFFFF)

    val BackgroundMessagesAccentMyMessage: Color = Color(0xFFFFFFFF)

    val BackgroundMessagesAccentSomeoneMessage: Color = Color(0xFFF1F1F1)

    val BackgroundMessagesBotButton: Color = Color(0xFFFFFFFF)

    val BackgroundMessagesBotTextButton: Color = Color(0xFF2E8AF5)

    val BackgroundMessagesStartGradient: Color = Color(0xFFEDF8FF)

    val BackgroundMessagesSomeoneMessage: Color = Color(0xFFFFFFFF)

    val BackgroundMessagesEndGradient: Color = Color(0xFFEDF8FF)

    val BackgroundMessagesSystemMessages: Color = Color(0xFFEDF8FF)

    val Background04Dark: Color = Color(0xFFF2F2F2)

    val BackgroundTooltip: Color = Color(0xE5000000)

    val BackgroundModalsBackground: Color = Color(0xFFFFFFFF)

    val BackgroundTabBarBackground: Color = Color(0xFFFFFFFF)

    val BackgroundHeaderForMessage: Color = Color(0xFFFFFFFF)

    val BackgroundMessagesMyHistogram: Color = Color(0xFFC5C5C5)

    val BackgroundMessagesPrimaryColorMyMessage: Color = Color(0xFF2E8AF5)

    val BackgroundMessagesSomeoneHistogram: Color = Color(0xFFB2B2B2)

    val BackgroundStartPattern: Color = Color(0x1A000000)

    val BackgroundMiddlePattern: Color = Color(0x1A000000)

    val BackgroundEndPattern: Color = Color(0x1A000000)

    val IconBright: Color = Color(0xE0000000)

    val IconBasic: Color = Color(0x8F000000)

    val IconThird: Color = Color(0x52000000)

    val IconDisabled: Color = Color(0x3D000000)

    val IconWhite: Color = Color(0xFFFFFFFF)

    val IconDanger: Color = Color(0xFFE06141)

    val IconSuccess: Color = Color(0xFF40B259)

    val IconColored: Color = Color(0xFF2E8AF5)

    val IconNewMessageBadge: Color = Color(0xFF2E8AF5)

    val IconBadgeMuted: Color = Color(0xFFE5E5E5)

    val IconTabbar: Color = Color(0xFF444444)

    val IconVKSDefault: Color = Color(0xFF516AE9)

    val IconVKSHover: Color = Color(0xFF4159D0)

    val IconVKSPressed: Color = Color(0xFF364DC1)

    val IconVKSFocused: Color = Color(0xFF364DC1)

    /**
     * The number in each BasicColors name matches its alpha: 0x4D is 77/255, about 30%; 0xCC is
     * 204, 80%; 0x1A is 26, about 10%. The RGB part is plain black or white, so these tokens only
     * darken or lighten whatever lies beneath.
     */
    val BasicColors30: Color = Color(0x4D000000)

    val BasicColors80: Color = Color(0xCC000000)

    val BasicColors10: Color = Color(0x1A000000)

    val BasicColors15: Color = Color(0x26000000)

    val BasicColors8: Color = Color(0x14000000)

    val BasicColors6: Color = Color(0x0F000000)

    val BasicColors50: Color = Color(0x80000000)

    val BasicColors60: Color = Color(0x99000000)

    val BasicColors4: Color = Color(0x0A000000)

    val BasicColorsWhite100: Color = Color(0xFFFFFFFF)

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
     * Input backgrounds are very faint black: 0x0A is 10/255, about 4%, and the disabled value
     * 0x05 is about 2%.
     */
    val InputFieldDefaultBackground: Color = Color(0x0A000000)

    val InputFieldDisabledBackground: Color = Color(0x05000000)

    val InputFieldActiveLine: Color = Color(0xE0000000)

    /**
     * Each Primary1 state is a shade of one hue: Default 2E8AF5 darkens through Hover 256EC4 and
     * Pressed 1E589D to Focused 18467E. Primary2 follows its own ladder starting from 3E87DD.
     */
    val Primary1Hover: Color = Color(0xFF256EC4)

    val Primary2Hover: Color = Color(0xFF3876BF)

    val Primary1Default: Color = Color(0xFF2E8AF5)

    val Primary2Default: Color = Color(0xFF3E87DD)

    val Primary2Focused: Color = Color(0xFF28568E)

    val Primary1Pressed: Color = Color(0xFF1E589D)

    val Primary1Focused: Color = Color(0xFF18467E)

    val Primary2Pressed: Color = Color(0xFF2E63A4)

    val Primary1Logo: Color = Color(0xFFEC373A)

    val Primary1Text: Color = Color(0xFF2E8AF5)

    /**
     * The mention highlight reuses Primary1Default's RGB at 0x26 alpha, 38/255, about 15%.
     */
    val Primary1ForMention: Color = Color(0x262E8AF5)

    val Primary2Logo: Color = Color(0xFFEC373A)

    val Primary2Text: Color = Color(0xFFEC373A)

    /**
     * Each suffix number gives the percent alpha over its family's Default RGB: 0x80 ≈ 50%, 0x66 =
     * 40%, 0x4D ≈ 30%, 0x33 = 20%, 0x1A ≈ 10%. Primary1 entries use 2E8AF5 and Primary2 entries
     * use 3E87DD.
     */
    val Primary150: Color = Color(0x802E8AF5)

    val Primary250: Color = Color(0x803E87DD)

    val Primary130: Color = Color(0x4D2E8AF5)

    val Primary230: Color = Color(0x4D3E87DD)

    val Primary140: Color = Color(0x662E8AF5)

    val Primary240: Color = Color(0x663E87DD)

    val Primary120: Color = Color(0x332E8AF5)

    val Primary220: Color = Color(0x333E87DD)

    val Primary110: Color = Color(0x1A2E8AF5)

    val Primary210: Color = Color(0x1A3E87DD)

    /**
     * Danger and success use the same scheme. Each has opaque default, hover, pressed and focused
     * shades, then translucent copies of the default RGB at 10 to 40% alpha. For danger, pressed
     * and focused hold the same literal, so they render identically.
     */
    val SystemDangerDefault: Color = Color(0xFFE06141)

    val SystemDangerHover: Color = Color(0xFFC94626)

    val SystemDangerPressed: Color = Color(0xFFB03E22)

    val SystemDangerFocused: Color = Color(0xFFB03E22)

    val SystemDanger40: Color = Color(0x66E06141)

    val SystemDanger10: Color = Color(0x1AE06141)

    val SystemDanger20: Color = Color(0x33E06141)

    val SystemDanger30: Color = Color(0x4DE06141)

    val SystemSuccessDefault: Color = Color(0xFF40B259)

    val SystemSuccessHover: Color = Color(0xFF339C4A)

    val SystemSuccessPressed: Color = Color(0xFF318D46)

    val SystemSuccessFocused: Color = Color(0xFF2A793C)

    val SystemSuccess40: Color = Color(0x6640B259)

    val SystemSuccess20: Color = Color(0x3340B259)

    val SystemSuccess30: Color = Color(0x4D40B259)

    val SystemSuccess10: Color = Color(0x1A40B259)

    val SystemWarningDefault: Color = Color(0xFFDC9B1C)

    val SystemInfoDefault: Color = Color(0xFF509EF9)

    val MiscLineDefault: Color = Color(0x14000000)

    val MiscImagePlaceholder: Color = Color(0x1A000000)

    val MiscLineSidebar: Color = Color(0x14000000)

    val MiscOnline: Color = Color(0xFF04CB00)

    /**
     * Avatarka colors come in pairs: a lighter base and a darker AvatarkaSecond with the same
     * suffix. Declaration order inside the object does not affect access by name, so Avatarka5 can
     * sit after 10.
     */
    val Avatarka0: Color = Color(0xFF21D3FF)

    val AvatarkaSecond0: Color = Color(0xFF0099D6)

    val Avatarka1: Color = Color(0xFFF87C0A)

    val AvatarkaSecond1: Color = Color(0xFFE55602)

    val Avatarka2: Color = Color(0xFF37D629)

    val AvatarkaSecond2: Color = Color(0xFF18A216)

    val Avatarka3: Color = Color(0xFF9277DF)

    val AvatarkaSecond3: Color = Color(0xFF8438DC)

    val Avatarka4: Color = Color(0xFFFFBB00)

    val AvatarkaSecond4: Color = Color(0xFFED8600)

    val Avatarka6: Color = Color(0xFFFF9190)

    val AvatarkaSecond6: Color = Color(0xFFD43A31)

    val Avatarka7: Color = Color(0xFF22EC8E)

    val AvatarkaSecond7: Color = Color(0xFF10B266)

    val Avatarka8: Color = Color(0xFFEC5FAC)

    val AvatarkaSecond8: Color = Color(0xFFD10A67)

    val Avatarka9: Color = Color(0xFFFF9457)

    val AvatarkaSecond9: Color = Color(0xFFCC5800)

    val Avatarka10: Color = Color(0xFFE07EF1)

    val AvatarkaSecond10: Color = Color(0xFFB53ACB)

    val Avatarka5: Color = Color(0xFF509BF0)

    val AvatarkaSecond5: Color = Color(0xFF196AE5)

    val AvatarkaSaved: Color = Color(0xFFBABABA)

    val AvatarkaSecondSaved: Color = Color(0xFF777784)

    /**
     * Shadow suffixes are also percent alpha of black: 0x29 is 41/255, about 16%, and 0x3D is
     * 61/255, about 24%.
     */
    val ShadowBlack16: Color = Color(0x29000000)

    val ShadowBlack24: Color = Color(0x3D000000)

    val ShadowBlack10: Color = Color(0x1A000000)

}
