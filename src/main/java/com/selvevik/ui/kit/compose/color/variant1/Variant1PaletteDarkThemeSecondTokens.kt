/*
 * Holds the dark-theme color tokens of the variant1 palette as Compose Color values on a singleton
 * object, grouped by role: text, backgrounds, icons, neutral white and black steps, input fields,
 * two primary palettes, system states, miscellaneous lines, shadows and avatar pairs. Nothing is
 * computed and no state changes, so callers simply read the vals. Each value is a 32-bit ARGB
 * literal whose top byte is alpha, so translucent tokens differ from opaque ones only in that
 * byte.
 */
package com.selvevik.ui.kit.compose.color.variant1

import androidx.compose.ui.graphics.Color

/**
 * Color(Long) reads each literal as 0xAARRGGBB. For 0xEBFFFFFF the alpha is 0xEB = 235, which
 * gives white at about 92% opacity, while an alpha byte of 0xFF is fully opaque. Many tokens
 * repeat the same literal instead of referring to one another, so changing a shared shade means
 * editing every val that carries it.
 */
object Variant1PaletteDarkThemeSecondTokens {
    val TextBase = Color(0xEBFFFFFF)
    val TextSomeoneMessage = Color(0xEBFFFFFF)
    val TextMyMessage = Color(0xEBFFFFFF)
    val TextForMyName = Color(0xEBFFFFFF)
    val TextBaseInverted = Color(0xFF000000)
    /**
     * An alpha of 0x7A = 122 gives white at about 48%; TextSecondNoOpacity beside it is an opaque
     * gray.
     */
    val TextSecond = Color(0x7AFFFFFF)
    val TextSecondNoOpacity = Color(0xFF9D9EA1)
    val TextAdditionalForBubbles = Color(0xFF62DCFA)
    val TextPlaceholder = Color(0x66FFFFFF)
    val TextDisabled = Color(0xFF626262)
    val TextCounter = Color(0xFFFFFFFF)
    val TextMuted = Color(0xFF000000)
    val TextTooltipText = Color(0xE5000000)
    val TextForAvatar = Color(0x80000000)
    val TextDanger = Color(0xFFE06141)
    val TextColored = Color(0xFF44B4C3)

    val Background01Base = Color(0xFF131313)
    val BackgroundLeftSidebar = Color(0xFF26272B)
    val BackgroundMessagePannel = Color(0xFF161616)
    val BackgroundMessageScreen = Color(0xFF0F0F10)
    /**
     * The start, middle and end backgrounds are separate opaque values, and nothing in this object
     * links them.
     */
    val BackgroundStartBackground = Color(0xFF1E3435)
    val BackgroundMiddleBackground = Color(0xFF1C3B3D)
    val BackgroundEndBackground = Color(0xFF1E2D35)
    val BackgroundSpacesSidebar = Color(0xFF131315)
    val BackgroundCall = Color(0xFF151618)
    val BackgroundIntroCard = Color(0x80000000)
    val Background05Blue = Color(0xFF65677A)
    val Background02Second = Color(0xFF29292D)
    val Background03Third = Color(0xFF434348)
    val BackgroundSheet = Color(0xFF222225)
    val BackgroundMessagesAccentMyMessage = Color(0xFF74BBCB)
    val BackgroundMessagesAccentSomeoneMessage = Color(0xFF4E4E4E)
    val BackgroundMessagesBotButton = Color(0xFF242525)
    val BackgroundMessagesEndGradient = Color(0xFF38646E)
    val BackgroundMessagesSomeoneMessage = Color(0xFF262626)
    val BackgroundMiddlePattern = Color(0xFF0C0C0C)
    val BackgroundMessagesStartGradient = Color(0xFF508692)
    val BackgroundMessagesSystemMessages = Color(0xFF212123)
    val BackgroundMessagesSomeoneHistogram = Color(0xFF646465)
    val BackgroundMessagesMyHistogram = Color(0xFF669FAC)
    val BackgroundMessagesPrimaryColorMyMessage = Color(0xCCFFFFFF)
    val BackgroundMessagesBotTextButton = Color(0xEBFFFFFF)
    val Background04Dark = Color(0xFF18181B)
    val BackgroundTooltip = Color(0xE5FFFFFF)
    val BackgroundModalsBackground = Color(0xFF252529)
    val BackgroundTabBarBackground = Color(0xFF2E2F35)
    val BackgroundHeaderForMessage = Color(0xFF0F0F0F)
    val BackgroundStartPattern = Color(0xFF0C0C0C)
    val BackgroundEndPattern = Color(0xFF0C0C0C)

    val IconBright = Color(0xEBFFFFFF)
    val IconBasic = Color(0x8FFFFFFF)
    val IconThird = Color(0x52FFFFFF)
    val IconDisabled = Color(0x3DFFFFFF)
    val IconDanger = Color(0xFFE06141)
    val IconSuccess = Color(0xFF40B259)
    val IconColored = Color(0xFF3DA7B5)
    val IconNewMessageBadge = Color(0xFF45C3D5)
    val IconBadgeMuted = Color(0xFF68686B)
    val IconTabbar = Color(0xF2FFFFFF)
    val IconWhite = Color(0xFFFFFFFF)
    val IconVKSDefault = Color(0xFF516AE9)
    val IconVKSHover = Color(0xFF4159D0)
    val IconVKSPressed = Color(0xFF364DC1)
    val IconVKSFocused = Color(0xFF364DC1)

    /**
     * The suffix matches the alpha as a percent: 0x4D = 77, and 77/255 is about 30%; 0x0A = 10 is
     * about 4%. The entries with suffixes 30, 50 and 80 use the same literals as the
     * BasicColorsWhite entries with those suffixes.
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
     * The black steps follow the same rule: 0xCC = 204 is 80% and 0xF2 = 242 is about 95%.
     */
    val BasicColorsBlack100 = Color(0xFF000000)
    val BasicColorsBlack80 = Color(0xCC000000)
    val BasicColorsBlack95 = Color(0xF2000000)
    val BasicColorsBlack50 = Color(0x80000000)

    /**
     * The default fill has the same literal as BasicColors10 (0x1A = 26, about 10%), and the
     * disabled fill drops the alpha to 0x08, about 3%.
     */
    val InputFieldDefaultBackground = Color(0x1AFFFFFF)
    val InputFieldDisabledBackground = Color(0x08FFFFFF)
    val InputFieldActiveLine = Color(0xEBFFFFFF)

    /**
     * Primary1 tokens use RGB 3595A2 and Primary2 tokens use 3E87DD; some state tokens share one
     * literal.
     */
    val Primary1Hover = Color(0xFF3595A2)
    val Primary2Hover = Color(0xFF1F69C0)
    val Primary1Default = Color(0xFF3595A2)
    val Primary2Default = Color(0xFF3E87DD)
    val Primary2Focused = Color(0xFF25538A)
    val Primary1Pressed = Color(0xFF225F68)
    val Primary1Focused = Color(0xFF225F68)
    val Primary2Pressed = Color(0xFF2B5F9B)
    val Primary1Logo = Color(0xFF40B259)
    val Primary1Text = Color(0xFF44B4C3)
    /**
     * 0x26 = 38 alpha on the Primary1 RGB gives about 15%.
     */
    val Primary1ForMention = Color(0x263595A2)
    val Primary2Logo = Color(0xFF40B259)
    val Primary2Text = Color(0xFF71ADF2)
    /**
     * These tints keep each palette's RGB and set the alpha to the percent named by the last
     * digits. Primary150 is 0x80 = 128, about 50% of 3595A2, and Primary210 is 0x1A, about 10% of
     * 3E87DD.
     */
    val Primary150 = Color(0x803595A2)
    val Primary250 = Color(0x803E87DD)
    val Primary130 = Color(0x4D3595A2)
    val Primary230 = Color(0x4D3E87DD)
    val Primary140 = Color(0x663595A2)
    val Primary240 = Color(0x663E87DD)
    val Primary120 = Color(0x333595A2)
    val Primary220 = Color(0x333E87DD)
    val Primary110 = Color(0x1A3595A2)
    val Primary210 = Color(0x1A3E87DD)

    /**
     * The danger tints keep RGB E06141, which TextDanger and IconDanger also use; 0x66 = 102 gives
     * 40% alpha.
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
    val SystemSuccess40 = Color(0x6652C16A)
    val SystemSuccess20 = Color(0x3352C16A)
    val SystemSuccess30 = Color(0x4D52C16A)
    val SystemSuccess10 = Color(0x1A52C16A)

    val SystemWarningDefault = Color(0xFFDC9B1C)
    val SystemInfoDefault = Color(0xFF509EF9)

    /**
     * This has the same literal as BasicColors8: 0x14 = 20, about 8% white.
     */
    val MiscLineDefault = Color(0x14FFFFFF)
    val MiscImagePlaceholder = Color(0x33000000)
    val MiscLineSidebar = Color(0xFF202229)
    val MiscOnline = Color(0xFF04CB00)

    /**
     * The suffixes are alpha percents of black: 0x29 = 41 is about 16%, 0x3D = 61 is about 24%,
     * and 0x1A = 26 is about 10%.
     */
    val ShadowBlack16 = Color(0x29000000)
    val ShadowBlack24 = Color(0x3D000000)
    val ShadowBlack10 = Color(0x1A000000)

    /**
     * Each Avatarka value pairs with the AvatarkaSecond value that has the same suffix. The
     * indices run from 0 to 10, with 5 declared last; declaration order has no effect because no
     * val reads another.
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
    val Avatarka10 = Color(0xFFF4B5FF)
    val AvatarkaSecond10 = Color(0xFFAB32C0)
    val Avatarka5 = Color(0xFFAFD4FF)
    val AvatarkaSecond5 = Color(0xFF2372EA)

    /**
     * The Saved pair sits outside the numbered set and uses grays rather than hues.
     */
    val AvatarkaSaved = Color(0xFFA8A8A8)
    val AvatarkaSecondSaved = Color(0xFF777784)
}
