/*
 * Defines a fixed set of named Compose colors for a light theme as read-only properties on a
 * singleton object, so every reader gets the same values. Each value is built with the Color(Long)
 * factory, which reads the literal as 0xAARRGGBB in sRGB: the top byte is alpha, then red, green
 * and blue. Many tokens are translucent black or white rather than opaque greys, so their visible
 * shade depends on the surface beneath. Tokens with equal literals are still separate properties,
 * so editing one leaves the others unchanged.
 */
package com.selvevik.ui.kit.compose.color.variant1

import androidx.compose.ui.graphics.Color

/**
 * Properties are initialized together the first time the object is accessed. None refers to
 * another, so their order has no effect on any value.
 */
object Variant1PaletteLightThemeThirdTokens {
    /**
     * Alpha 0xE0 is 224 of 255, about 88% black. TextSomeoneMessage and TextMyMessage repeat this
     * literal on their own.
     */
    val TextBase = Color(0xE0000000)
    val TextSomeoneMessage = Color(0xE0000000)
    val TextMyMessage = Color(0xE0000000)
    val TextForMyName = Color(0xFF2E8AF5)
    val TextBaseInverted = Color(0xFFFFFFFF)
    /**
     * Alpha 0x8F is 143 of 255, about 56% black. TextSecondNoOpacity below is an opaque grey, so
     * its shade does not change with the background.
     */
    val TextSecond = Color(0x8F000000)
    val TextSecondNoOpacity = Color(0xFF818181)
    val TextAdditionalForBubbles = Color(0xFF2E8AF5)
    val TextPlaceholder = Color(0x66000000)
    val TextDisabled = Color(0x3D000000)
    val TextCounter = Color(0xFFFFFFFF)
    val TextMuted = Color(0x99000000)
    val TextTooltipText = Color(0xE5FFFFFF)
    val TextForAvatar = Color(0xE5FFFFFF)
    val TextDanger = Color(0xFFE06141)
    val TextColored = Color(0xFF2E8AF5)
    val Background01Base = Color(0xFFFFFFFF)
    val BackgroundLeftSidebar = Color(0xFFFFFFFF)
    val BackgroundMessagePannel = Color(0xFFFFFFFF)
    val BackgroundMessageScreen = Color(0xFFCDB7E7)
    val BackgroundStartBackground = Color(0xFFCDB7E7)
    val BackgroundMiddleBackground = Color(0xFF93A9D6)
    /**
     * The pattern tokens are low-alpha black, so they only darken whatever color lies beneath
     * them. For example, 0x1F is 31 of 255, about 12%, and 0x1A is 26, about 10%.
     */
    val BackgroundStartPattern = Color(0x1F000000)
    val BackgroundMiddlePattern = Color(0x1A000000)
    val BackgroundEndBackground = Color(0xFFB0DBE0)
    val BackgroundEndPattern = Color(0x1F000000)
    val BackgroundSpacesSidebar = Color(0xFFECEDF1)
    val Background05Blue = Color(0xFF82859A)
    val Background02Second = Color(0xFFF5F5F5)
    val Background03Third = Color(0xFFFFFFFF)
    val BackgroundSheet = Color(0xFFFFFFFF)
    val BackgroundMessagesStartGradient = Color(0xFFEDF8FF)
    val BackgroundMessagesEndGradient = Color(0xFFEDF8FF)
    val BackgroundMessagesSomeoneMessage = Color(0xFFFFFFFF)
    val BackgroundMessagesSystemMessages = Color(0x80EDF8FF)
    val Background04Dark = Color(0xFFF2F2F2)
    val BackgroundCall = Color(0xFFFFFFFF)
    val BackgroundIntroCard = Color(0x80FFFFFF)
    val BackgroundTooltip = Color(0xE5000000)
    val BackgroundModalsBackground = Color(0xFFFFFFFF)
    val BackgroundTabBarBackground = Color(0xFFFFFFFF)
    val BackgroundHeaderForMessage = Color(0xFFFFFFFF)
    val BackgroundMessagesAccentMyMessage = Color(0xFFFFFFFF)
    val BackgroundMessagesAccentSomeoneMessage = Color(0xFFF1F1F1)
    val BackgroundMessagesBotButton = Color(0xFFFFFFFF)
    val BackgroundMessagesBotTextButton = Color(0xFF2E8AF5)
    val BackgroundMessagesMyHistogram = Color(0xFFB6C2CC)
    val BackgroundMessagesPrimaryColorMyMessage = Color(0xFF2E8AF5)
    val BackgroundMessagesSomeoneHistogram = Color(0xFFB2B2B2)
    val IconBright = Color(0xE0000000)
    val IconBasic = Color(0x8F000000)
    val IconThird = Color(0x52000000)
    val IconDisabled = Color(0x3D000000)
    val IconWhite = Color(0xFFFFFFFF)
    val IconDanger = Color(0xFFE5505A)
    val IconSuccess = Color(0xFF40B259)
    val IconColored = Color(0xFF2E8AF5)
    val IconNewMessageBadge = Color(0xFF2E8AF5)
    val IconBadgeMuted = Color(0xFFE5E5E5)
    val IconTabbar = Color(0xFF2E8AF5)
    val IconVKSDefault = Color(0xFF516AE9)
    val IconVKSHover = Color(0xFF4159D0)
    val IconVKSPressed = Color(0xFF364DC1)
    val IconVKSFocused = Color(0xFF364DC1)
    /**
     * The numeric suffix in this group matches alpha as a percent: 0x4D is 77 of 255, about 30%,
     * and 0x0A is 10, about 4%. BasicColors80 and BasicColorsBlack80 hold the same literal.
     */
    val BasicColors30 = Color(0x4D000000)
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
     * Alpha 0xB2 is 178 of 255, about 70% white.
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
    /**
     * These input backgrounds are nearly transparent black: 0x0A is about 4%, and the disabled
     * 0x05 is about 2%.
     */
    val InputFieldDefaultBackground = Color(0x0A000000)
    val InputFieldDisabledBackground = Color(0x05000000)
    val InputFieldActiveLine = Color(0xE0000000)
    val Primary1Hover = Color(0xFF256EC4)
    val Primary2Hover = Color(0xFF3876BF)
    val Primary1Default = Color(0xFF2E8AF5)
    val Primary2Default = Color(0xFF3E87DD)
    val Primary2Focused = Color(0xFF28568E)
    val Primary1Pressed = Color(0xFF1E589D)
    val Primary1Focused = Color(0xFF18467E)
    val Primary2Pressed = Color(0xFF2E63A4)
    val Primary1Logo = Color(0xFF2E8AF5)
    val Primary1Text = Color(0xFF2E8AF5)
    /**
     * This token uses the RGB of Primary2Default (3E87DD) at alpha 0x26, 38 of 255, about 15%.
     */
    val Primary1ForMention = Color(0x263E87DD)
    val Primary2Logo = Color(0xFF40B259)
    val Primary2Text = Color(0xFF3E87DD)
    /**
     * These tints reuse the RGB of Primary1Default or Primary2Default, and the digits after the 1
     * or 2 give alpha as a percent. Primary150 is 0x80, 128 of 255, about 50%, and Primary110 is
     * 0x1A, about 10%.
     */
    val Primary150 = Color(0x802E8AF5)
    val Primary250 = Color(0x803E87DD)
    val Primary130 = Color(0x4D2E8AF5)
    val Primary230 = Color(0x4D3E87DD)
    val Primary140 = Color(0x662E8AF5)
    val Primary240 = Color(0x663E87DD)
    val Primary120 = Color(0x332E8AF5)
    val Primary220 = Color(0x333E87DD)
    val Primary110 = Color(0x1A2E8AF5)
    val Primary210 = Color(0x1A3E87DD)
    val SystemDangerDefault = Color(0xFFE06141)
    val SystemDangerHover = Color(0xFFC94626)
    val SystemDangerPressed = Color(0xFFB03E22)
    val SystemDangerFocused = Color(0xFFB03E22)
    /**
     * The danger tints follow the same scheme as the primary tints. SystemDanger40 is the RGB of
     * SystemDangerDefault at 0x66, 102 of 255, which is 40%.
     */
    val SystemDanger40 = Color(0x66E06141)
    val SystemDanger10 = Color(0x1AE06141)
    val SystemDanger20 = Color(0x33E06141)
    val SystemDanger30 = Color(0x4DE06141)
    val SystemSuccessDefault = Color(0xFF40B259)
    val SystemSuccessHover = Color(0xFF339C4A)
    val SystemSuccessPressed = Color(0xFF318D46)
    val SystemSuccessFocused = Color(0xFF2A793C)
    /**
     * SystemSuccess40 is the RGB of SystemSuccessDefault (40B259) at 0x66, which is 40%. The 20,
     * 30 and 10 tokens use 0x33, 0x4D and 0x1A.
     */
    val SystemSuccess40 = Color(0x6640B259)
    val SystemSuccess20 = Color(0x3340B259)
    val SystemSuccess30 = Color(0x4D40B259)
    val SystemSuccess10 = Color(0x1A40B259)
    val SystemWarningDefault = Color(0xFFDC9B1C)
    val SystemInfoDefault = Color(0xFF509EF9)
    val MiscLineDefault = Color(0x14000000)
    val MiscImagePlaceholder = Color(0x1A000000)
    val MiscLineSidebar = Color(0x14000000)
    val MiscOnline = Color(0xFF04CB00)
    /**
     * Avatar colors come in pairs that share an index, and the Second shade of each pair is the
     * darker one. Saved forms one more pair in grey. Index 5 is declared after 10, which has no
     * effect, since each color is read by name.
     */
    val Avatarka0 = Color(0xFF21D3FF)
    val AvatarkaSecond0 = Color(0xFF0099D6)
    val Avatarka1 = Color(0xFFF87C0A)
    val AvatarkaSecond1 = Color(0xFFE55602)
    val Avatarka2 = Color(0xFF37D629)
    val AvatarkaSecond2 = Color(0xFF18A216)
    val Avatarka3 = Color(0xFF9277DF)
    val AvatarkaSecond3 = Color(0xFF8438DC)
    val Avatarka4 = Color(0xFFFFBB00)
    val AvatarkaSecond4 = Color(0xFFED8600)
    val Avatarka6 = Color(0xFFFF9190)
    val AvatarkaSecond6 = Color(0xFFD43A31)
    val Avatarka7 = Color(0xFF22EC8E)
    val AvatarkaSecond7 = Color(0xFF10B266)
    val Avatarka8 = Color(0xFFEC5FAC)
    val AvatarkaSecond8 = Color(0xFFD10A67)
    val Avatarka9 = Color(0xFFFF9457)
    val AvatarkaSecond9 = Color(0xFFCC5800)
    val Avatarka10 = Color(0xFFE07EF1)
    val AvatarkaSecond10 = Color(0xFFB53ACB)
    val Avatarka5 = Color(0xFF509BF0)
    val AvatarkaSecond5 = Color(0xFF196AE5)
    val AvatarkaSaved = Color(0xFFBABABA)
    val AvatarkaSecondSaved = Color(0xFF777784)
    /**
     * Shadow suffixes give alpha as a percent: 0x29 is 41 of 255, about 16%, and 0x3D is 61, about
     * 24%.
     */
    val ShadowBlack16 = Color(0x29000000)
    val ShadowBlack24 = Color(0x3D000000)
    val ShadowBlack10 = Color(0x1A000000)
}
