/*
 * Defines the dark-theme colour tokens of the variant 2 palette as constant Compose Color values
 * on a singleton object. All of them are set up together the first time any token is read. Each
 * number is a packed ARGB value: alpha in the top byte, then red, green and blue. Many tokens
 * repeat the same number, so they render identically but remain separate constants that can be
 * edited independently.
 */
package com.selvevik.ui.kit.compose.color.variant2

import androidx.compose.ui.graphics.Color

/**
 * Dark theme colour tokens of the variant 2 palette.
 */
object Variant2PaletteDarkThemeFirstTokens {

/**
 * TextBase, TextSomeoneMessage, TextMyMessage, TextForMyName, BackgroundMessagesBotTextButton,
 * IconBright and InputFieldActiveLine all hold this number. Changing one of them leaves the others
 * as they are. Literals marked with L resolve to the Color(Long) overload, which reads the low 32
 * bits as ARGB.
 */
val TextBase: Color = Color(3959422975L)
val TextSomeoneMessage: Color = Color(3959422975L)
val TextMyMessage: Color = Color(3959422975L)
val TextForMyName: Color = Color(3959422975L)
val TextBaseInverted: Color = Color(4278190080L)
/**
 * A literal without an L fits a positive Int and uses Color(Int), which has the same ARGB layout.
 * Any such value is below 2^31, so its alpha byte is at most 127 and the colour is partly
 * transparent.
 */
val TextSecond: Color = Color(2063597567)
val TextSecondNoOpacity: Color = Color(4288519841L)
val TextPlaceholder: Color = Color(1728053247)
val TextDisabled: Color = Color(4284637794L)
/**
 * TextCounter, TextMuted, IconWhite and BasicColorsWhite100 share one value.
 */
val TextCounter: Color = Color(4294967295L)
val TextMuted: Color = Color(4294967295L)
val TextAdditionalForBubbles: Color = Color(4286169087L)
val TextTooltipText: Color = Color(3841982464L)
val TextForAvatar: Color = Color(3858759679L)
/**
 * TextDanger, IconDanger and SystemDangerDefault are equal. A new shade for one does not carry
 * over to the others.
 */
val TextDanger: Color = Color(4292895041L)
/**
 * Equal to IconColored and Primary1Text.
 */
val TextColored: Color = Color(4285640178L)
val Background01Base: Color = Color(4279769374L)
val BackgroundLeftSidebar: Color = Color(4280558888L)
val BackgroundMessagePannel: Color = Color(4279506198L)
val BackgroundMessageScreen: Color = Color(4279111440L)
/**
 * The start, middle and end background tokens match BasicColors10 and InputFieldDefaultBackground.
 * The three pattern tokens repeat BackgroundMessageScreen.
 */
val BackgroundStartBackground: Color = Color(452984831)
val BackgroundMiddleBackground: Color = Color(452984831)
val BackgroundStartPattern: Color = Color(4279111440L)
val BackgroundMiddlePattern: Color = Color(4279111440L)
val BackgroundEndBackground: Color = Color(452984831)
val BackgroundEndPattern: Color = Color(4279111440L)
val BackgroundSpacesSidebar: Color = Color(4279440149L)
val BackgroundCall: Color = Color(4280295977L)
/**
 * Equal to BasicColorsBlack50. The number is exactly 2^31, one past Int.MAX_VALUE, so it goes
 * through Color(Long).
 */
val BackgroundIntroCard: Color = Color(2147483648L)
val Background05Blue: Color = Color(4284835706L)
val Background02Second: Color = Color(4281019440L)
val Background03Third: Color = Color(4282598216L)
val BackgroundSheet: Color = Color(4280427045L)
val BackgroundMessagesStartGradient: Color = Color(4281032085L)
val BackgroundMessagesSomeoneMessage: Color = Color(4280690214L)
val BackgroundMessagesEndGradient: Color = Color(4280830576L)
val BackgroundMessagesSystemMessages: Color = Color(4280163872L)
val BackgroundMessagesAccentSomeoneMessage: Color = Color(4284572267L)
val BackgroundMessagesBotButton: Color = Color(4280822058L)
val BackgroundMessagesBotTextButton: Color = Color(3959422975L)
val Background04Dark: Color = Color(4279506199L)
val BackgroundTooltip: Color = Color(3858759679L)
val BackgroundModalsBackground: Color = Color(4280624425L)
val BackgroundHeaderForMessage: Color = Color(4279506198L)
val BackgroundTabBarBackground: Color = Color(4280887857L)
val BackgroundMessagesSomeoneHistogram: Color = Color(4285427313L)
val BackgroundMessagesMyHistogram: Color = Color(4285695127L)
/**
 * Same value as BasicColors80 and BasicColorsWhite80.
 */
val BackgroundMessagesPrimaryColorMyMessage: Color = Color(3439329279L)
val IconBright: Color = Color(3959422975L)
val IconBasic: Color = Color(2415919103L)
val IconThird: Color = Color(1392508927)
val IconDisabled: Color = Color(1040187391)
val IconDanger: Color = Color(4292895041L)
val IconSuccess: Color = Color(4282430041L)
val IconColored: Color = Color(4285640178L)
val IconNewMessageBadge: Color = Color(4293218394L)
val IconBadgeMuted: Color = Color(4283321941L)
val IconTabbar: Color = Color(4076863487L)
val IconWhite: Color = Color(4294967295L)
/**
 * The four IconVKS tokens repeat Primary1Logo, Primary1Hover, Primary1Pressed and Primary1Focused
 * in that order.
 */
val IconVKSDefault: Color = Color(4282288093L)
val IconVKSHover: Color = Color(4280248768L)
val IconVKSPressed: Color = Color(4281032603L)
val IconVKSFocused: Color = Color(4280833678L)
/**
 * BasicColors30 and BasicColors50 equal BasicColorsWhite30 and BasicColorsWhite50. The numeric
 * suffixes appear only in the names; no value is computed from them.
 */
val BasicColors30: Color = Color(1308622847)
val BasicColors80: Color = Color(3439329279L)
val BasicColors10: Color = Color(452984831)
val BasicColors15: Color = Color(654311423)
val BasicColors8: Color = Color(352321535)
val BasicColors6: Color = Color(268435455)
val BasicColors50: Color = Color(2164260863L)
val BasicColors60: Color = Color(2583691263L)
val BasicColors4: Color = Color(184549375)
val BasicColorsWhite100: Color = Color(4294967295L)
val BasicColorsWhite70: Color = Color(3003121663L)
val BasicColorsWhite80: Color = Color(3439329279L)
val BasicColorsWhite50: Color = Color(2164260863L)
val BasicColorsWhite20: Color = Color(872415231)
val BasicColorsWhite30: Color = Color(1308622847)
val BasicColorsBlack100: Color = Color(4278190080L)
val BasicColorsBlack80: Color = Color(3422552064L)
val BasicColorsBlack95: Color = Color(4060086272L)
val BasicColorsBlack50: Color = Color(2147483648L)
val InputFieldDefaultBackground: Color = Color(452984831)
val InputFieldDisabledBackground: Color = Color(150994943)
val InputFieldActiveLine: Color = Color(3959422975L)
/**
 * Primary1Default does not match Primary1Logo, so the logo and the default primary colour are set
 * separately.
 */
val Primary1Default: Color = Color(4281894625L)
val Primary1Logo: Color = Color(4282288093L)
val Primary1Text: Color = Color(4285640178L)
val Primary1ForMention: Color = Color(863088114)
val Primary1Hover: Color = Color(4280248768L)
val Primary1Pressed: Color = Color(4281032603L)
val Primary1Focused: Color = Color(4280833678L)
/**
 * Among the Primary1 numbered tokens, only this one exceeds Int range. The rest use Color(Int), so
 * their alpha is below 128.
 */
val Primary150: Color = Color(2151581661L)
val Primary140: Color = Color(1715374045)
val Primary130: Color = Color(1295943645)
val Primary120: Color = Color(859736029)
val Primary110: Color = Color(440305629)
/**
 * Primary2Default, Primary2Logo, Primary2Text and IconNewMessageBadge share this value.
 */
val Primary2Default: Color = Color(4293218394L)
val Primary2Focused: Color = Color(4286393138L)
val Primary2Pressed: Color = Color(4287771450L)
val Primary2Logo: Color = Color(4293218394L)
val Primary2Text: Color = Color(4293218394L)
val Primary250: Color = Color(2162511962L)
val Primary230: Color = Color(1306873946)
val Primary240: Color = Color(1726304346)
val Primary220: Color = Color(870666330)
val Primary210: Color = Color(451235930)
val Primary2Hover: Color = Color(4290330953L)
/**
 * In both the SystemDanger and SystemSuccess groups, the Pressed and Focused tokens hold the same
 * number.
 */
val SystemDangerDefault: Color = Color(4292895041L)
val SystemDangerHover: Color = Color(4291514932L)
val SystemDangerPressed: Color = Color(4288429864L)
val SystemDangerFocused: Color = Color(4288429864L)
val SystemDanger40: Color = Color(1725980993)
val SystemDanger10: Color = Color(450912577)
val SystemDanger20: Color = Color(870342977)
val SystemDanger30: Color = Color(1306550593)
val SystemSuccessDefault: Color = Color(4282430041L)
val SystemSuccessHover: Color = Color(4280983107L)
val SystemSuccessPressed: Color = Color(4280717885L)
val SystemSuccessFocused: Color = Color(4280717885L)
val SystemSuccess40: Color = Color(1716699498)
val SystemSuccess20: Color = Color(861061482)
val SystemSuccess30: Color = Color(1297269098)
val SystemSuccess10: Color = Color(441631082)
val SystemWarningDefault: Color = Color(4292647708L)
val SystemInfoDefault: Color = Color(4283473657L)
/**
 * MiscLineDefault equals BasicColors8, and MiscLineSidebar equals BackgroundCall.
 */
val MiscLineDefault: Color = Color(352321535)
val MiscImagePlaceholder: Color = Color(855638016)
val MiscLineSidebar: Color = Color(4280295977L)
val MiscOnline: Color = Color(4278504192L)
/**
 * Each avatar index from 0 to 10, plus Saved, has a main and a Second token. Avatarka5 is declared
 * after index 10, but tokens are read by name, so declaration order has no effect.
 */
val Avatarka0: Color = Color(4294949240L)
val AvatarkaSecond0: Color = Color(4289482780L)
val Avatarka1: Color = Color(4289850463L)
val AvatarkaSecond1: Color = Color(4283662115L)
val Avatarka2: Color = Color(4293122559L)
val AvatarkaSecond2: Color = Color(4285022647L)
val Avatarka3: Color = Color(4294957427L)
val AvatarkaSecond3: Color = Color(4289295406L)
val Avatarka4: Color = Color(4289713407L)
val AvatarkaSecond4: Color = Color(4282346156L)
val Avatarka6: Color = Color(4287950553L)
val AvatarkaSecond6: Color = Color(4281365599L)
val Avatarka7: Color = Color(4294943701L)
val AvatarkaSecond7: Color = Color(4288561004L)
val Avatarka8: Color = Color(4288077218L)
val AvatarkaSecond8: Color = Color(4281957695L)
val Avatarka9: Color = Color(4286964980L)
val AvatarkaSecond9: Color = Color(4280903040L)
val Avatarka10: Color = Color(4293964027L)
val AvatarkaSecond10: Color = Color(4285609852L)
val Avatarka5: Color = Color(4294947206L)
val AvatarkaSecond5: Color = Color(4289416759L)
val AvatarkaSaved: Color = Color(4289243304L)
val AvatarkaSecondSaved: Color = Color(4286019460L)
/**
 * All three shadow values fit an Int, so each is partly transparent.
 */
val ShadowBlack16: Color = Color(687865856)
val ShadowBlack24: Color = Color(1023410176)
val ShadowBlack10: Color = Color(436207616)
/**
 * This token is declared apart from the other BackgroundMessages tokens and holds a value that no
 * other token uses.
 */
val BackgroundMessagesAccentMyMessage: Color = Color(4282416319L)
}
