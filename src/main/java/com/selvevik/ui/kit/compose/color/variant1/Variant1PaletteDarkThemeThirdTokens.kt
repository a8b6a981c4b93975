/*
 * Holds a fixed set of Compose Color constants for one dark palette, with one constant per named
 * role across text, backgrounds, icons, inputs, primary, system states, lines, shadows and
 * avatars. Each number is a Long passed to Color(Long), which reads it as a 32-bit ARGB word with
 * alpha in the top byte. Numbers of 4278190080 and above are therefore opaque, and smaller ones
 * are translucent. The object keeps no state and needs no call order: callers read the vals
 * directly.
 */
package com.selvevik.ui.kit.compose.color.variant1

import androidx.compose.ui.graphics.Color

/**
 * Many tokens share one value, but each is its own val, so editing one role never changes the
 * others that happen to match it.
 */
object Variant1PaletteDarkThemeThirdTokens {
    /**
     * TextSomeoneMessage, TextMyMessage, TextForMyName, TextCounter, TextMuted,
     * BackgroundMessagesBotTextButton, IconBright and InputFieldActiveLine repeat this same
     * number. A deliberate change to the base text shade must edit each of them.
     */
    val TextBase = Color(3959422975)
    val TextSomeoneMessage = Color(3959422975)
    val TextMyMessage = Color(3959422975)
    val TextForMyName = Color(3959422975)
    /**
     * Equal to BasicColorsBlack100, just as TextForAvatar equals IconWhite and
     * BasicColorsWhite100.
     */
    val TextBaseInverted = Color(4278190080)
    val TextSecond = Color(2063597567)
    val TextSecondNoOpacity = Color(4288519841)
    val TextAdditionalForBubbles = Color(4286169087)
    val TextPlaceholder = Color(1728053247)
    val TextDisabled = Color(4284637794)
    val TextCounter = Color(3959422975)
    val TextMuted = Color(3959422975)
    val TextTooltipText = Color(3841982464)
    val TextForAvatar = Color(4294967295)
    /**
     * TextDanger, IconDanger and SystemDangerDefault share one value.
     */
    val TextDanger = Color(4292895041)
    val TextColored = Color(4279602425)
    val Background01Base = Color(4279440147)
    val BackgroundLeftSidebar = Color(4280690475)
    val BackgroundMessagePannel = Color(4279637526)
    /**
     * BackgroundStartPattern, BackgroundMiddlePattern and BackgroundEndPattern hold this same
     * value, so the three pattern stops render as one flat colour in this palette.
     */
    val BackgroundMessageScreen = Color(4278979596)
    val BackgroundStartBackground = Color(4279377451)
    val BackgroundMiddleBackground = Color(4278983468)
    val BackgroundEndBackground = Color(4278985772)
    val BackgroundSpacesSidebar = Color(4279440149)
    val BackgroundCall = Color(4279571992)
    /**
     * Below 4278190080, so translucent, and equal to BasicColorsBlack50.
     */
    val BackgroundIntroCard = Color(2147483648)
    val Background05Blue = Color(4284835706)
    val Background02Second = Color(4280887597)
    val Background03Third = Color(4282598216)
    val BackgroundSheet = Color(4280427045)
    val BackgroundMessagesAccentMyMessage = Color(4282883327)
    val BackgroundMessagesAccentSomeoneMessage = Color(4283321934)
    val BackgroundMessagesBotButton = Color(4280558885)
    val BackgroundMessagesEndGradient = Color(4280963721)
    val BackgroundMessagesSomeoneMessage = Color(4280690214)
    val BackgroundMessagesStartGradient = Color(4281691050)
    val BackgroundMessagesSystemMessages = Color(4280361251)
    val BackgroundMessagesSomeoneHistogram = Color(4285427313)
    val BackgroundMessagesMyHistogram = Color(4287080913)
    val BackgroundMessagesPrimaryColorMyMessage = Color(3439329279)
    val BackgroundMessagesBotTextButton = Color(3959422975)
    val Background04Dark = Color(4279506199)
    val BackgroundTooltip = Color(3858759679)
    val BackgroundModalsBackground = Color(4280821805)
    val BackgroundTabBarBackground = Color(4281216822)
    val BackgroundHeaderForMessage = Color(4279176975)
    val BackgroundStartPattern = Color(4278979596)
    val BackgroundMiddlePattern = Color(4278979596)
    val BackgroundEndPattern = Color(4278979596)
    val IconBright = Color(3959422975)
    val IconBasic = Color(2415919103)
    val IconThird = Color(1392508927)
    val IconDisabled = Color(1040187391)
    val IconDanger = Color(4292895041)
    /**
     * Shared with Primary1Logo and SystemSuccessDefault.
     */
    val IconSuccess = Color(4282430041)
    val IconColored = Color(4281177847)
    val IconNewMessageBadge = Color(4282694494)
    val IconBadgeMuted = Color(4285032555)
    val IconTabbar = Color(4076863487)
    val IconWhite = Color(4294967295)
    /**
     * The pressed and focused states below use one value, so only default and hover differ.
     */
    val IconVKSDefault = Color(4283525865)
    val IconVKSHover = Color(4282472912)
    val IconVKSPressed = Color(4281748929)
    val IconVKSFocused = Color(4281748929)
    /**
     * The 30, 50 and 80 steps equal BasicColorsWhite30, BasicColorsWhite50 and BasicColorsWhite80.
     * BasicColors10 reappears as InputFieldDefaultBackground, and BasicColors8 reappears as
     * MiscLineDefault.
     */
    val BasicColors30 = Color(1308622847)
    val BasicColors80 = Color(3439329279)
    val BasicColors10 = Color(452984831)
    val BasicColors15 = Color(654311423)
    val BasicColors8 = Color(352321535)
    val BasicColors6 = Color(268435455)
    val BasicColors50 = Color(2164260863)
    val BasicColors60 = Color(2583691263)
    val BasicColors4 = Color(184549375)
    val BasicColorsWhite100 = Color(4294967295)
    val BasicColorsWhite70 = Color(3003121663)
    val BasicColorsWhite80 = Color(3439329279)
    val BasicColorsWhite50 = Color(2164260863)
    val BasicColorsWhite20 = Color(872415231)
    val BasicColorsWhite30 = Color(1308622847)
    val BasicColorsBlack100 = Color(4278190080)
    val BasicColorsBlack80 = Color(3422552064)
    val BasicColorsBlack95 = Color(4060086272)
    val BasicColorsBlack50 = Color(2147483648)
    val InputFieldDefaultBackground = Color(452984831)
    val InputFieldDisabledBackground = Color(150994943)
    val InputFieldActiveLine = Color(3959422975)
    /**
     * Primary1Pressed and Primary1Focused share one value, and Primary2Logo reuses
     * Primary1Default.
     */
    val Primary1Hover = Color(4279266754)
    val Primary2Hover = Color(4280248768)
    val Primary1Default = Color(4279535859)
    val Primary2Default = Color(4282288093)
    val Primary2Focused = Color(4280636298)
    val Primary1Pressed = Color(4279064475)
    val Primary1Focused = Color(4279064475)
    val Primary2Pressed = Color(4281032603)
    val Primary1Logo = Color(4282430041)
    val Primary1Text = Color(4282031608)
    val Primary1ForMention = Color(536870911)
    val Primary2Logo = Color(4279535859)
    val Primary2Text = Color(4285640178)
    /**
     * Each Primary1N token keeps the low 24 bits of Primary1Default and changes only the alpha
     * byte. For example, 4279535859 minus 2148829427 is 2130706432, which is 127 shifted into the
     * top byte. The Primary2N tokens work the same way against Primary2Default.
     */
    val Primary150 = Color(2148829427)
    val Primary250 = Color(2151581661)
    val Primary130 = Color(1293191411)
    val Primary230 = Color(1295943645)
    val Primary140 = Color(1712621811)
    val Primary240 = Color(1715374045)
    val Primary120 = Color(856983795)
    val Primary220 = Color(859736029)
    val Primary110 = Color(437553395)
    val Primary210 = Color(440305629)
    /**
     * SystemDanger10 through SystemDanger40 keep this token's low 24 bits and only lower the
     * alpha, while the pressed and focused states share one value.
     */
    val SystemDangerDefault = Color(4292895041)
    val SystemDangerHover = Color(4291514932)
    val SystemDangerPressed = Color(4288429864)
    val SystemDangerFocused = Color(4288429864)
    val SystemDanger40 = Color(1725980993)
    val SystemDanger10 = Color(450912577)
    val SystemDanger20 = Color(870342977)
    val SystemDanger30 = Color(1306550593)
    /**
     * Pressed and focused share a value here too. The Success10 to Success40 tiers share their low
     * 24 bits with each other but not with this default, so changing the default's hue does not
     * carry over to them.
     */
    val SystemSuccessDefault = Color(4282430041)
    val SystemSuccessHover = Color(4280983107)
    val SystemSuccessPressed = Color(4280717885)
    val SystemSuccessFocused = Color(4280717885)
    val SystemSuccess40 = Color(1716699498)
    val SystemSuccess20 = Color(861061482)
    val SystemSuccess30 = Color(1297269098)
    val SystemSuccess10 = Color(441631082)
    val SystemWarningDefault = Color(4292647708)
    val SystemInfoDefault = Color(4283473657)
    val MiscLineDefault = Color(352321535)
    val MiscImagePlaceholder = Color(855638016)
    val MiscLineSidebar = Color(4280295977)
    val MiscOnline = Color(4278504192)
    val ShadowBlack16 = Color(687865856)
    val ShadowBlack24 = Color(1023410176)
    val ShadowBlack10 = Color(436207616)
    /**
     * Avatar tokens come in pairs, AvatarkaN with AvatarkaSecondN, for N from 0 to 10 plus Saved.
     * Pair 5 is declared after pair 10, which does not affect lookups by name.
     */
    val Avatarka0 = Color(4282834424)
    val AvatarkaSecond0 = Color(4278288824)
    val Avatarka1 = Color(4294947950)
    val AvatarkaSecond1 = Color(4294140173)
    val Avatarka2 = Color(4289328703)
    val AvatarkaSecond2 = Color(4283866122)
    val Avatarka3 = Color(4291014655)
    val AvatarkaSecond3 = Color(4286003954)
    val Avatarka4 = Color(4294952231)
    val AvatarkaSecond4 = Color(4293362434)
    val Avatarka6 = Color(4294944115)
    val AvatarkaSecond6 = Color(4294460182)
    val Avatarka7 = Color(4283953613)
    val AvatarkaSecond7 = Color(4278295147)
    val Avatarka8 = Color(4294941136)
    val AvatarkaSecond8 = Color(4292418677)
    val Avatarka9 = Color(4294956915)
    val AvatarkaSecond9 = Color(4289689618)
    val Avatarka10 = Color(4294227455)
    val AvatarkaSecond10 = Color(4289409728)
    val Avatarka5 = Color(4289713407)
    val AvatarkaSecond5 = Color(4280513258)
    val AvatarkaSaved = Color(4289243304)
    val AvatarkaSecondSaved = Color(4286019460)
}
