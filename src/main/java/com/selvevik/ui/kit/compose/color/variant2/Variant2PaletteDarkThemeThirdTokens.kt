/*
 * Holds a fixed set of named Compose colors for a dark theme, grouped by name prefix into text,
 * backgrounds, message bubbles, icons, translucent white and black overlays, input fields, two
 * primary accents, system states, misc lines, avatar pairs and shadows. Every entry is a read-only
 * property on one object, so callers read values directly and nothing is computed or changed at
 * runtime. Each value is a packed ARGB Long whose top byte is opacity, so many entries differ only
 * in that byte.
 */
package com.selvevik.ui.kit.compose.color.variant2

import androidx.compose.ui.graphics.Color

/**
 * A Kotlin object is created once, on first access, and every property is a val holding an
 * immutable Color, so the same instances are read everywhere and cannot be reassigned.
 */
object Variant2PaletteDarkThemeThirdTokens {
  /**
   * Color(Long) reads 0xAARRGGBB, so alpha 0xeb = 235 gives about 92% opaque white; the same value
   * recurs in several text, icon, bot-button and input-line tokens, and each is a separate
   * property, so editing one leaves the others unchanged.
   */
  val TextBase = Color(0xebffffff)
  val TextSomeoneMessage = Color(0xebffffff)
  val TextMyMessage = Color(0xebffffff)
  val TextForMyName = Color(0xebffffff)
  val TextBaseInverted = Color(0xff000000)
  /**
   * Alpha 0x7a = 122 makes this about 48% white, which blends with whatever lies beneath, whereas
   * TextSecondNoOpacity is a fully opaque gray with alpha 0xff.
   */
  val TextSecond = Color(0x7affffff)
  val TextSecondNoOpacity = Color(0xff9d9ea1)
  val TextPlaceholder = Color(0x66ffffff)
  val TextDisabled = Color(0xff626262)
  val TextCounter = Color(0xffffffff)
  val TextMuted = Color(0xffffffff)
  val TextAdditionalForBubbles = Color(0xfadedeff)
  val TextTooltipText = Color(0xe5000000)
  val TextForAvatar = Color(0xe5ffffff)
  val TextDanger = Color(0xffe06141)
  val TextColored = Color(0xff908ef3)
  val Background01Base = Color(0xff131313)
  val BackgroundLeftSidebar = Color(0xff26272b)
  val BackgroundMessagePannel = Color(0xff0f0f0f)
  val BackgroundMessageScreen = Color(0xff0e0f10)
  /**
   * Start, Middle and End come as background and pattern sets; all three pattern tokens hold the
   * same value.
   */
  val BackgroundStartBackground = Color(0xff35293b)
  val BackgroundMiddleBackground = Color(0xff34293b)
  val BackgroundStartPattern = Color(0xff0e0f10)
  val BackgroundMiddlePattern = Color(0xff0e0f10)
  val BackgroundEndBackground = Color(0xff23182f)
  val BackgroundEndPattern = Color(0xff0e0f10)
  val BackgroundSpacesSidebar = Color(0xff131315)
  val BackgroundCall = Color(0xff202229)
  val BackgroundIntroCard = Color(0x80000000)
  val Background05Blue = Color(0xff65677a)
  val Background02Second = Color(0xff29292d)
  val Background03Third = Color(0xff434348)
  val BackgroundSheet = Color(0xff222225)
  val BackgroundMessagesStartGradient = Color(0xff624f9c)
  val BackgroundMessagesSomeoneMessage = Color(0xff262626)
  val BackgroundMessagesEndGradient = Color(0xff4e4086)
  val BackgroundMessagesSystemMessages = Color(0xff1e1e20)
  val BackgroundMessagesAccentSomeoneMessage = Color(0xff61626b)
  val BackgroundMessagesBotButton = Color(0xff28292a)
  val BackgroundMessagesBotTextButton = Color(0xebffffff)
  val Background04Dark = Color(0xff141517)
  val BackgroundTooltip = Color(0xe5ffffff)
  val BackgroundModalsBackground = Color(0xff252529)
  val BackgroundHeaderForMessage = Color(0xff0f0f0f)
  val BackgroundTabBarBackground = Color(0xff2e2f36)
  val BackgroundMessagesSomeoneHistogram = Color(0xff6e6e71)
  val BackgroundMessagesMyHistogram = Color(0xff9b87d1)
  val BackgroundMessagesPrimaryColorMyMessage = Color(0xccffffff)
  /**
   * Icon tokens step white down by alpha: 0xeb ≈ 92%, 0x8f = 143 ≈ 56%, 0x52 = 82 ≈ 32%, 0x3d = 61
   * ≈ 24%.
   */
  val IconBright = Color(0xebffffff)
  val IconBasic = Color(0x8fffffff)
  val IconThird = Color(0x52ffffff)
  val IconDisabled = Color(0x3dffffff)
  val IconDanger = Color(0xffe06141)
  val IconSuccess = Color(0xff40b259)
  val IconColored = Color(0xff8d8bf0)
  val IconNewMessageBadge = Color(0xff736de3)
  val IconBadgeMuted = Color(0xff4e4e55)
  val IconTabbar = Color(0xf2ffffff)
  val IconWhite = Color(0xffffffff)
  val IconVKSDefault = Color(0xff3e87dd)
  val IconVKSHover = Color(0xff1f69c0)
  val IconVKSPressed = Color(0xff2b5f9b)
  val IconVKSFocused = Color(0xff28568e)
  /**
   * The number in each name matches the alpha percentage, for example 0x4d = 77 and 77/255 ≈ 30%,
   * or 0x0a = 10 ≈ 4%; entries are not in numeric order, and the 30, 50 and 80 values equal their
   * White30, White50 and White80 counterparts.
   */
  val BasicColors30 = Color(0x4dffffff)
  val BasicColors80 = Color(0xccffffff)
  val BasicColors10 = Color(0x1affffff)
  val BasicColors15 = Color(0x26ffffff)
  val BasicColors8 = Color(0x14ffffff)
  val BasicColors6 = Color(0x0fffffff)
  val BasicColors50 = Color(0x80ffffff)
  val BasicColors60 = Color(0x99ffffff)
  val BasicColors4 = Color(0x0affffff)
  val BasicColorsWhite100 = Color(0xffffffff)
  val BasicColorsWhite70 = Color(0xb2ffffff)
  val BasicColorsWhite80 = Color(0xccffffff)
  val BasicColorsWhite50 = Color(0x80ffffff)
  val BasicColorsWhite20 = Color(0x33ffffff)
  val BasicColorsWhite30 = Color(0x4dffffff)
  val BasicColorsBlack100 = Color(0xff000000)
  val BasicColorsBlack80 = Color(0xcc000000)
  val BasicColorsBlack95 = Color(0xf2000000)
  val BasicColorsBlack50 = Color(0x80000000)
  val InputFieldDefaultBackground = Color(0x1affffff)
  val InputFieldDisabledBackground = Color(0x08ffffff)
  val InputFieldActiveLine = Color(0xebffffff)
  /**
   * Pressed and Focused hold the same value, and Logo equals IconVKSDefault; the numbered variants
   * reuse the Default RGB with a lower alpha, so Primary150 has 0x80 = 128 ≈ 50%.
   */
  val Primary1Default = Color(0xff7775e7)
  val Primary1Logo = Color(0xff3e87dd)
  val Primary1Text = Color(0xff908ef3)
  val Primary1ForMention = Color(0x40b5b4ff)
  val Primary1Hover = Color(0xff5f5eb9)
  val Primary1Pressed = Color(0xff5655a6)
  val Primary1Focused = Color(0xff5655a6)
  val Primary150 = Color(0x807775e7)
  val Primary140 = Color(0x667775e7)
  val Primary130 = Color(0x4d7775e7)
  val Primary120 = Color(0x337775e7)
  val Primary110 = Color(0x1a7775e7)
  /**
   * Default, Logo and Text are identical, and the numbered 10–50 tints follow the same alpha
   * scheme but are declared out of order.
   */
  val Primary2Default = Color(0xffe5505a)
  val Primary2Focused = Color(0xff7d2b32)
  val Primary2Pressed = Color(0xff92333a)
  val Primary2Logo = Color(0xffe5505a)
  val Primary2Text = Color(0xffe5505a)
  val Primary250 = Color(0x80e5505a)
  val Primary230 = Color(0x4de5505a)
  val Primary240 = Color(0x66e5505a)
  val Primary220 = Color(0x33e5505a)
  val Primary210 = Color(0x1ae5505a)
  val Primary2Hover = Color(0xffb94149)
  /**
   * Default equals TextDanger and IconDanger, while Pressed and Focused share one value.
   */
  val SystemDangerDefault = Color(0xffe06141)
  val SystemDangerHover = Color(0xffcb5234)
  val SystemDangerPressed = Color(0xff9c3f28)
  val SystemDangerFocused = Color(0xff9c3f28)
  val SystemDanger40 = Color(0x66e06141)
  val SystemDanger10 = Color(0x1ae06141)
  val SystemDanger20 = Color(0x33e06141)
  val SystemDanger30 = Color(0x4de06141)
  val SystemSuccessDefault = Color(0xff40b259)
  val SystemSuccessHover = Color(0xff2a9e43)
  val SystemSuccessPressed = Color(0xff26923d)
  val SystemSuccessFocused = Color(0xff26923d)
  /**
   * These percentage tints use RGB 52c16a rather than the Default's 40b259, so they are not plain
   * alpha copies of SystemSuccessDefault.
   */
  val SystemSuccess40 = Color(0x6652c16a)
  val SystemSuccess20 = Color(0x3352c16a)
  val SystemSuccess30 = Color(0x4d52c16a)
  val SystemSuccess10 = Color(0x1a52c16a)
  val SystemWarningDefault = Color(0xffdc9b1c)
  val SystemInfoDefault = Color(0xff509ef9)
  val MiscLineDefault = Color(0x14ffffff)
  val MiscImagePlaceholder = Color(0x33000000)
  val MiscLineSidebar = Color(0xff202229)
  val MiscOnline = Color(0xff04cb00)
  /**
   * Entries come in pairs, each Avatarka with an AvatarkaSecond of the same suffix, covering 0 to
   * 10 plus Saved; 5 sits after 10, which has no effect since each is read by name.
   */
  val Avatarka0 = Color(0xffffb978)
  val AvatarkaSecond0 = Color(0xffac501c)
  val Avatarka1 = Color(0xffb1ec5f)
  val AvatarkaSecond1 = Color(0xff537f23)
  val Avatarka2 = Color(0xffe3d9ff)
  val AvatarkaSecond2 = Color(0xff6841b7)
  val Avatarka3 = Color(0xffffd973)
  val AvatarkaSecond3 = Color(0xffa9742e)
  val Avatarka4 = Color(0xffafd4ff)
  val AvatarkaSecond4 = Color(0xff3f6aac)
  val Avatarka6 = Color(0xff94eed9)
  val AvatarkaSecond6 = Color(0xff30745f)
  val Avatarka7 = Color(0xffffa3d5)
  val AvatarkaSecond7 = Color(0xff9e3f6c)
  val Avatarka8 = Color(0xff96dda2)
  val AvatarkaSecond8 = Color(0xff397d3f)
  val Avatarka9 = Color(0xff85e4f4)
  val AvatarkaSecond9 = Color(0xff296580)
  val Avatarka10 = Color(0xfff0b0fb)
  val AvatarkaSecond10 = Color(0xff71377c)
  val Avatarka5 = Color(0xffffb186)
  val AvatarkaSecond5 = Color(0xffab4e37)
  val AvatarkaSaved = Color(0xffa8a8a8)
  val AvatarkaSecondSaved = Color(0xff777784)
  /**
   * The shadow suffix is the alpha percentage: 0x29 = 41 ≈ 16%, 0x3d = 61 ≈ 24%, 0x1a = 26 ≈ 10%.
   */
  val ShadowBlack16 = Color(0x29000000)
  val ShadowBlack24 = Color(0x3d000000)
  val ShadowBlack10 = Color(0x1a000000)
  val BackgroundMessagesAccentMyMessage = Color(0xff7a66c7)
}
