/*
 * Holds a fixed dark-theme palette as named Compose Color constants for text, backgrounds, icons,
 * inputs, primary and system states, lines, shadows and paired avatar colours. Each value is a
 * 32-bit ARGB literal whose top byte is alpha. Many tokens repeat another token's value but are
 * declared separately, so editing one never changes its twins. Nothing here computes or mutates
 * state; callers read the values by name.
 */
package com.selvevik.ui.kit.compose.color.variant3

import androidx.compose.ui.graphics.Color

/**
 * As a Kotlin object it is a singleton whose read-only vals are created once, on first access, and
 * shared by every reader.
 */
object Variant3PaletteDarkThemeFirstTokens {
    /**
     * Alpha 0xEB is 235/255, about 92% opaque white; the next three text tokens and IconBright
     * hold the same value.
     */
    val TextBase: Color = Color(0xEBFFFFFF)
    val TextSomeoneMessage: Color = Color(0xEBFFFFFF)
    val TextMyMessage: Color = Color(0xEBFFFFFF)
    val TextForMyName: Color = Color(0xEBFFFFFF)
    val TextBaseInverted: Color = Color(0xFF000000)
    /**
     * Alpha 0x7A is 122/255, about 48% white, so its look depends on what lies beneath;
     * TextSecondNoOpacity below is fully opaque and draws the same over any background.
     */
    val TextSecond: Color = Color(0x7AFFFFFF)
    val TextSecondNoOpacity: Color = Color(0xFF9D9EA1)
    val TextAdditionalForBubbles: Color = Color(0xFFFF7173)
    val TextPlaceholder: Color = Color(0x66FFFFFF)
    val TextDisabled: Color = Color(0xFF626262)
    val TextCounter: Color = Color(0xFFFFFFFF)
    val TextMuted: Color = Color(0xFFFFFFFF)
    /**
     * Alpha 0xE5 is 229/255, about 90% black, the mirror of BackgroundTooltip's 90% white.
     */
    val TextTooltipText: Color = Color(0xE5000000)
    val TextForAvatar: Color = Color(0xFFFFFFFF)
    val TextDanger: Color = Color(0xFFE06141)
    val TextColored: Color = Color(0xFFF45A61)
    val Background01Base: Color = Color(0xFF1C1C1C)
    val BackgroundLeftSidebar: Color = Color(0xFF202020)
    val BackgroundMessagePannel: Color = Color(0xFF131313)
    val BackgroundMessageScreen: Color = Color(0xFF101010)
    /**
     * Start, middle and end share 0x1AFFFFFF (about 10% white), so any blend across the three
     * yields one colour.
     */
    val BackgroundStartBackground: Color = Color(0x1AFFFFFF)
    val BackgroundMiddleBackground: Color = Color(0x1AFFFFFF)
    val BackgroundEndBackground: Color = Color(0x1AFFFFFF)
    val BackgroundSpacesSidebar: Color = Color(0xFF131313)
    val BackgroundCall: Color = Color(0xFF161616)
    val BackgroundIntroCard: Color = Color(0x80000000)
    /**
     * Its red, green and blue bytes are equal (0x43), making it a neutral grey.
     */
    val Background05Blue: Color = Color(0xFF434343)
    val Background02Second: Color = Color(0xFF303030)
    val Background03Third: Color = Color(0xFF454545)
    val BackgroundSheet: Color = Color(0xFF262626)
    val BackgroundMessagesAccentMyMessage: Color = Color(0xFF6E6E6E)
    val BackgroundMessagesAccentSomeoneMessage: Color = Color(0xFF4E4E4E)
    val BackgroundMessagesBotButton: Color = Color(0xFF242525)
    val BackgroundMessagesEndGradient: Color = Color(0xFF363636)
    val BackgroundMessagesSomeoneMessage: Color = Color(0xFF262525)
    val BackgroundMessagesStartGradient: Color = Color(0xFF363636)
    val BackgroundMessagesSystemMessages: Color = Color(0xFF202020)
    val BackgroundMessagesSomeoneHistogram: Color = Color(0xFF6E6E71)
    val BackgroundMessagesMyHistogram: Color = Color(0xFF515151)
    val BackgroundMessagesBotTextButton: Color = Color(0xEBFFFFFF)
    val Background04Dark: Color = Color(0xFF1B1B1B)
    val BackgroundTooltip: Color = Color(0xE5FFFFFF)
    val BackgroundModalsBackground: Color = Color(0xFF28282D)
    val BackgroundTabBarBackground: Color = Color(0xFF28282D)
    val BackgroundHeaderForMessage: Color = Color(0xFF131313)
    /**
     * These three pattern stops all equal BackgroundMessageScreen, opaque 0x101010.
     */
    val BackgroundStartPattern: Color = Color(0xFF101010)
    val BackgroundMiddlePattern: Color = Color(0xFF101010)
    val BackgroundEndPattern: Color = Color(0xFF101010)
    /**
     * Same value as Primary1Default, IconColored and IconNewMessageBadge.
     */
    val BackgroundMessagesPrimaryColorMyMessage: Color = Color(0xFFE9474E)
    val IconBright: Color = Color(0xEBFFFFFF)
    /**
     * Icon alphas step down from IconBright: 0x8F is about 56%, 0x52 about 32%, 0x3D about 24%
     * white.
     */
    val IconBasic: Color = Color(0x8FFFFFFF)
    val IconThird: Color = Color(0x52FFFFFF)
    val IconDisabled: Color = Color(0x3DFFFFFF)
    val IconDanger: Color = Color(0xFFE06141)
    val IconSuccess: Color = Color(0xFF40B259)
    val IconColored: Color = Color(0xFFE9474E)
    val IconNewMessageBadge: Color = Color(0xFFE9474E)
    val IconBadgeMuted: Color = Color(0xFF68686B)
    val IconTabbar: Color = Color(0xF2FFFFFF)
    val IconWhite: Color = Color(0xFFFFFFFF)
    /**
     * The four VKS states repeat Primary1Default, Primary1Hover, Primary1Pressed and
     * Primary1Focused exactly.
     */
    val IconVKSDefault: Color = Color(0xFFE9474E)
    val IconVKSHover: Color = Color(0xFFBA393E)
    val IconVKSPressed: Color = Color(0xFFA33237)
    val IconVKSFocused: Color = Color(0xFFA33237)
    /**
     * The numeric suffix is the alpha percentage of white: 0x4D is 77/255, about 30%; 0x14 is
     * 20/255, about 8%; 0x0A is 10/255, about 4%.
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
    val BasicColorsWhite100: Color = Color(0xFFFFFFFF)
    /**
     * 0xB2 is 178/255, about 70%.
     */
    val BasicColorsWhite70: Color = Color(0xB2FFFFFF)
    val BasicColorsWhite80: Color = Color(0xCCFFFFFF)
    val BasicColorsWhite50: Color = Color(0x80FFFFFF)
    val BasicColorsWhite20: Color = Color(0x33FFFFFF)
    val BasicColorsWhite30: Color = Color(0x4DFFFFFF)
    val BasicColorsBlack100: Color = Color(0xFF000000)
    val BasicColorsBlack80: Color = Color(0xCC000000)
    /**
     * 0xF2 is 242/255, about 95% black.
     */
    val BasicColorsBlack95: Color = Color(0xF2000000)
    val BasicColorsBlack50: Color = Color(0x80000000)
    val InputFieldDefaultBackground: Color = Color(0x1AFFFFFF)
    /**
     * Alpha 0x08 is 8/255, about 3% white, fainter than the 10% default background.
     */
    val InputFieldDisabledBackground: Color = Color(0x08FFFFFF)
    val InputFieldActiveLine: Color = Color(0xEBFFFFFF)
    val Primary1Hover: Color = Color(0xFFBA393E)
    val Primary2Hover: Color = Color(0xFF1F69C0)
    val Primary1Default: Color = Color(0xFFE9474E)
    val Primary2Default: Color = Color(0xFF3E87DD)
    val Primary2Focused: Color = Color(0xFF25538A)
    val Primary1Pressed: Color = Color(0xFFA33237)
    val Primary1Focused: Color = Color(0xFFA33237)
    val Primary2Pressed: Color = Color(0xFF2B5F9B)
    val Primary1Logo: Color = Color(0xFFE9474E)
    val Primary1Text: Color = Color(0xFFF45A61)
    /**
     * Alpha 0x1F is 31/255, about 12% of the Primary1 red.
     */
    val Primary1ForMention: Color = Color(0x1FE9474E)
    val Primary2Logo: Color = Color(0xFFE9474E)
    val Primary2Text: Color = Color(0xFFF45A61)
    /**
     * The digit after Primary1 or Primary2 names the series and the rest is alpha percent:
     * Primary150 is 0x80 (128/255, about 50%) of 0xE9474E, Primary250 the same alpha over
     * 0x3E87DD.
     */
    val Primary150: Color = Color(0x80E9474E)
    val Primary250: Color = Color(0x803E87DD)
    val Primary130: Color = Color(0x4DE9474E)
    val Primary230: Color = Color(0x4D3E87DD)
    val Primary140: Color = Color(0x66E9474E)
    val Primary240: Color = Color(0x663E87DD)
    val Primary120: Color = Color(0x33E9474E)
    val Primary220: Color = Color(0x333E87DD)
    val Primary110: Color = Color(0x1AE9474E)
    val Primary210: Color = Color(0x1A3E87DD)
    /**
     * Same value as TextDanger and IconDanger; the 10 to 40 tokens reuse its RGB at 0x1A, 0x33,
     * 0x4D and 0x66 alpha.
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
    /**
     * The translucent success tokens use RGB 0x52C16A rather than the 0x40B259 of
     * SystemSuccessDefault.
     */
    val SystemSuccess40: Color = Color(0x6652C16A)
    val SystemSuccess20: Color = Color(0x3352C16A)
    val SystemSuccess30: Color = Color(0x4D52C16A)
    val SystemSuccess10: Color = Color(0x1A52C16A)
    val SystemWarningDefault: Color = Color(0xFFDC9B1C)
    val SystemInfoDefault: Color = Color(0xFF509EF9)
    /**
     * Equal to BasicColors8, about 8% white.
     */
    val MiscLineDefault: Color = Color(0x14FFFFFF)
    val MiscImagePlaceholder: Color = Color(0x33000000)
    val MiscLineSidebar: Color = Color(0xFF202229)
    val MiscOnline: Color = Color(0xFF04CB00)
    /**
     * 0x29 is 41/255 (about 16%), 0x3D is 61/255 (about 24%), 0x1A is 26/255 (about 10%) black.
     */
    val ShadowBlack16: Color = Color(0x29000000)
    val ShadowBlack24: Color = Color(0x3D000000)
    val ShadowBlack10: Color = Color(0x1A000000)
    /**
     * Each index pairs an Avatarka colour with an AvatarkaSecond colour whose red, green and blue
     * bytes are all lower, e.g. 0xFEB878 against 0xAD521D.
     */
    val Avatarka0: Color = Color(0xFFFEB878)
    val AvatarkaSecond0: Color = Color(0xFFAD521D)
    val Avatarka1: Color = Color(0xFFB0EC5F)
    val AvatarkaSecond1: Color = Color(0xFF548024)
    val Avatarka2: Color = Color(0xFFE2D8FE)
    val AvatarkaSecond2: Color = Color(0xFF6A43B8)
    val Avatarka3: Color = Color(0xFFFED873)
    val AvatarkaSecond3: Color = Color(0xFFAA752F)
    val Avatarka4: Color = Color(0xFFAED3FE)
    val AvatarkaSecond4: Color = Color(0xFF406CAD)
    val Avatarka6: Color = Color(0xFF93EDD8)
    val AvatarkaSecond6: Color = Color(0xFF317561)
    val Avatarka7: Color = Color(0xFFFEA2D3)
    val AvatarkaSecond7: Color = Color(0xFF9F406D)
    val Avatarka8: Color = Color(0xFF95DDA1)
    val AvatarkaSecond8: Color = Color(0xFF3A7E40)
    val Avatarka9: Color = Color(0xFF84E2F3)
    val AvatarkaSecond9: Color = Color(0xFF2A6781)
    val Avatarka10: Color = Color(0xFFEFAFFA)
    val AvatarkaSecond10: Color = Color(0xFF73397D)
    /**
     * Index 5 is declared after 10; tokens are read by name, so declaration order has no effect.
     */
    val Avatarka5: Color = Color(0xFFFEB085)
    val AvatarkaSecond5: Color = Color(0xFFAC5039)
    /**
     * The Saved pair follows the same rule: 0xA8A8A8 against 0x777784.
     */
    val AvatarkaSaved: Color = Color(0xFFA8A8A8)
    val AvatarkaSecondSaved: Color = Color(0xFF777784)
}
