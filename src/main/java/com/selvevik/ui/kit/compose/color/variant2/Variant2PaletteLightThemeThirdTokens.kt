/*
 * Holds one fixed light-theme palette as Compose Color constants, grouped by name prefix into
 * text, background, icon, translucent black and white, input field, two primary ramps, system
 * states, misc, paired avatar colors and shadows. Each hex literal is read as 0xAARRGGBB: the top
 * byte is opacity and the last six digits are red, green and blue. The object has no methods and
 * no mutable state, so callers just read a property and no call order matters. Several tokens
 * share one literal but are separate properties, so editing one leaves its twins unchanged.
 */
package com.selvevik.ui.kit.compose.color.variant2

import androidx.compose.ui.graphics.Color

/**
 * A Kotlin object is a single instance whose vals are set once, when it is first accessed, and can
 * never be reassigned.
 */
object Variant2PaletteLightThemeThirdTokens {
  /**
   * Alpha FF means fully opaque, so 0xFF000000 is solid black.
   */
  val TextBase: Color = Color(0xFF000000)

  /**
   * Alpha E0 is 224 of 255, about 88 percent opacity, so a little of what lies beneath shows
   * through; TextMyMessage, IconBright and InputFieldActiveLine use the same literal.
   */
  val TextSomeoneMessage: Color = Color(0xE0000000)

  val TextMyMessage: Color = Color(0xE0000000)

  val TextForMyName: Color = Color(0xFF5D5CA8)

  val TextBaseInverted: Color = Color(0xFFFFFFFF)

  /**
   * Alpha 8F is 143 of 255, about 56 percent; IconBasic shares this value.
   */
  val TextSecond: Color = Color(0x8F000000)

  /**
   * Unlike TextSecond, this grey is fully opaque, so its look does not depend on the color beneath
   * it.
   */
  val TextSecondNoOpacity: Color = Color(0xFF818181)

  val TextAdditionalForBubbles: Color = Color(0xFF6664CC)

  /**
   * Alpha 66 is 102 of 255, exactly 40 percent.
   */
  val TextPlaceholder: Color = Color(0x66000000)

  /**
   * Alpha 3D is 61 of 255, about 24 percent, the same literal as IconDisabled and ShadowBlack24.
   */
  val TextDisabled: Color = Color(0x3D000000)

  val TextCounter: Color = Color(0xFFFFFFFF)

  val TextMuted: Color = Color(0xFFFFFFFF)

  val TextTooltipText: Color = Color(0xE5FFFFFF)

  val TextForAvatar: Color = Color(0xE5FFFFFF)

  val TextDanger: Color = Color(0xFFE06141)

  val TextColored: Color = Color(0xFF6664CC)

  val Background01Base: Color = Color(0xFFFFFFFF)

  val BackgroundLeftSidebar: Color = Color(0xFFFFFFFF)

  val BackgroundMessagePannel: Color = Color(0xFFFFFFFF)

  val BackgroundSpacesSidebar: Color = Color(0xFFEBEDF5)

  val BackgroundCall: Color = Color(0xFFFFFFFF)

  /**
   * Half-transparent white: 0x80 is 128 of 255, just over 50 percent.
   */
  val BackgroundIntroCard: Color = Color(0x80FFFFFF)

  val Background05Blue: Color = Color(0xFF82859A)

  val Background02Second: Color = Color(0xFFF5F5F5)

  val Background03Third: Color = Color(0xFFFFFFFF)

  val BackgroundSheet: Color = Color(0xFFFFFFFF)

  val BackgroundMessagesAccentMyMessage: Color = Color(0xFFC4E2F5)

  val BackgroundMessagesAccentSomeoneMessage: Color = Color(0xFFD6D6D6)

  val BackgroundMessagesBotButton: Color = Color(0xFFFFFFFF)

  val BackgroundMessagesBotTextButton: Color = Color(0xFF7C7BE0)

  /**
   * Start and end gradient tokens both hold EDF8FF, so any blend between just these two is one
   * flat color.
   */
  val BackgroundMessagesStartGradient: Color = Color(0xFFEDF8FF)

  val BackgroundMessagesSomeoneMessage: Color = Color(0xFFFFFFFF)

  val BackgroundMessagesEndGradient: Color = Color(0xFFEDF8FF)

  /**
   * Alpha A6 is 166 of 255, about 65 percent, over a very light blue-white.
   */
  val BackgroundMessagesSystemMessages: Color = Color(0xA6F6FBFF)

  val Background04Dark: Color = Color(0xFFF2F2F2)

  val BackgroundTooltip: Color = Color(0xE5000000)

  val BackgroundModalsBackground: Color = Color(0xFFFFFFFF)

  val BackgroundTabBarBackground: Color = Color(0xFFFFFFFF)

  val BackgroundHeaderForMessage: Color = Color(0xFFFFFFFF)

  val BackgroundMessageScreen: Color = Color(0xFFB0DBE0)

  /**
   * Start, middle and end backgrounds form a set of three colors; the end value B0DBE0 equals
   * BackgroundMessageScreen.
   */
  val BackgroundStartBackground: Color = Color(0xFFCDB7E7)

  val BackgroundMiddleBackground: Color = Color(0xFF93A9D6)

  val BackgroundEndBackground: Color = Color(0xFFB0DBE0)

  val BackgroundMessagesMyHistogram: Color = Color(0xFFB6C2CC)

  val BackgroundMessagesPrimaryColorMyMessage: Color = Color(0xFF7775E7)

  /**
   * This literal fits in an Int, so the Color(Int) overload is chosen instead of Color(Long); both
   * read the bits as ARGB. Its RGB 060606 is near-black, unlike the pure black of the middle and
   * end pattern tokens.
   */
  val BackgroundStartPattern: Color = Color(0x1F060606)

  val BackgroundMiddlePattern: Color = Color(0x1F000000)

  val BackgroundEndPattern: Color = Color(0x1F000000)

  val IconBright: Color = Color(0xE0000000)

  val IconBasic: Color = Color(0x8F000000)

  val IconThird: Color = Color(0x52000000)

  val IconDisabled: Color = Color(0x3D000000)

  val IconDanger: Color = Color(0xFFE06141)

  val IconSuccess: Color = Color(0xFF40B259)

  val IconColored: Color = Color(0xFF7E7DE2)

  val IconTabbar: Color = Color(0xFF7C7BE0)

  val IconWhite: Color = Color(0xFFFFFFFF)

  val IconNewMessageBadge: Color = Color(0xFF7C7BE0)

  val IconBadgeMuted: Color = Color(0xFFC1C1C1)

  val IconVKSDefault: Color = Color(0xFF3E87DD)

  val IconVKSHover: Color = Color(0xFF3876BF)

  val IconVKSPressed: Color = Color(0xFF2E63A4)

  val IconVKSFocused: Color = Color(0xFF28568E)

  /**
   * The number in each BasicColors name matches the alpha byte as a share of 255: 0x4D is 77,
   * about 30 percent; 0xCC is 204, 80 percent; 0x1A is 26, about 10 percent.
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

  /**
   * The white ramp follows the same rule, e.g. 0xB2 for 70 is 178 of 255, about 69.8 percent.
   */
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
   * Alpha 0A is 10 of 255, about 4 percent, as in BasicColors4; the disabled background at 0x05 is
   * about half that.
   */
  val InputFieldDefaultBackground: Color = Color(0x0A000000)

  val InputFieldDisabledBackground: Color = Color(0x05000000)

  val InputFieldActiveLine: Color = Color(0xE0000000)

  val Primary1Default: Color = Color(0xFF7C7BE0)

  val Primary1Logo: Color = Color(0xFF2E8AF5)

  val Primary1Text: Color = Color(0xFF7D7CE0)

  /**
   * A 0x26 alpha, about 15 percent, over the 7775E7 color that
   * BackgroundMessagesPrimaryColorMyMessage uses fully opaque.
   */
  val Primary1ForMention: Color = Color(0x267775E7)

  val Primary1Hover: Color = Color(0xFF6969BE)

  val Primary1Pressed: Color = Color(0xFF5D5CA8)

  val Primary1Focused: Color = Color(0xFF5D5CA8)

  /**
   * The Primary1 tints keep the Primary1Default RGB 7C7BE0 and only lower alpha: 0x80, 0x66, 0x4D,
   * 0x33 and 0x1A give roughly 50, 40, 30, 20 and 10 percent, matching each name's last digits.
   */
  val Primary150: Color = Color(0x807C7BE0)

  val Primary140: Color = Color(0x667C7BE0)

  val Primary130: Color = Color(0x4D7C7BE0)

  val Primary120: Color = Color(0x337C7BE0)

  val Primary110: Color = Color(0x1A7C7BE0)

  val Primary2Hover: Color = Color(0xFFB94149)

  val Primary2Default: Color = Color(0xFFE5505A)

  val Primary2Focused: Color = Color(0xFF92333A)

  val Primary2Pressed: Color = Color(0xFF92333A)

  val Primary2Logo: Color = Color(0xFFE5505A)

  val Primary2Text: Color = Color(0xFFE5505A)

  /**
   * Same alpha steps as Primary1 over the Primary2Default RGB E5505A; listing order has no effect
   * on the values.
   */
  val Primary250: Color = Color(0x80E5505A)

  val Primary230: Color = Color(0x4DE5505A)

  val Primary240: Color = Color(0x66E5505A)

  val Primary220: Color = Color(0x33E5505A)

  val Primary210: Color = Color(0x1AE5505A)

  val SystemDangerDefault: Color = Color(0xFFE06141)

  val SystemDangerHover: Color = Color(0xFFC94626)

  val SystemDangerPressed: Color = Color(0xFFB03E22)

  val SystemDangerFocused: Color = Color(0xFFB03E22)

  /**
   * Danger tints keep the SystemDangerDefault RGB E06141 with alphas 0x66, 0x1A, 0x33 and 0x4D,
   * about 40, 10, 20 and 30 percent.
   */
  val SystemDanger40: Color = Color(0x66E06141)

  val SystemDanger10: Color = Color(0x1AE06141)

  val SystemDanger20: Color = Color(0x33E06141)

  val SystemDanger30: Color = Color(0x4DE06141)

  val SystemSuccessDefault: Color = Color(0xFF36AC50)

  val SystemSuccessHover: Color = Color(0xFF2A9E43)

  val SystemSuccessPressed: Color = Color(0xFF26923D)

  val SystemSuccessFocused: Color = Color(0xFF26923D)

  val SystemSuccess40: Color = Color(0x6636AC50)

  val SystemSuccess20: Color = Color(0x3352C16A)

  val SystemSuccess30: Color = Color(0x4D52C16A)

  val SystemSuccess10: Color = Color(0x1A52C16A)

  val SystemWarningDefault: Color = Color(0xFFDC9B1C)

  val SystemInfoDefault: Color = Color(0xFF509EF9)

  val MiscLineDefault: Color = Color(0x14000000)

  val MiscImagePlaceholder: Color = Color(0x1A000000)

  val MiscLineSidebar: Color = Color(0x14000000)

  val MiscOnline: Color = Color(0xFF04CB00)

  /**
   * Avatarka and AvatarkaSecond come in pairs sharing an index, 0 to 10 plus Saved; in each pair
   * the Second entry is the darker one, e.g. 4BCAEC beside 0099D6.
   */
  val Avatarka0: Color = Color(0xFF4BCAEC)

  val AvatarkaSecond0: Color = Color(0xFF0099D6)

  val Avatarka1: Color = Color(0xFFF2A766)

  val AvatarkaSecond1: Color = Color(0xFFC75F22)

  val Avatarka2: Color = Color(0xFF6CCE65)

  val AvatarkaSecond2: Color = Color(0xFF43A541)

  val Avatarka3: Color = Color(0xFFAD96EE)

  val AvatarkaSecond3: Color = Color(0xFF8153CB)

  val Avatarka4: Color = Color(0xFFE3B642)

  val AvatarkaSecond4: Color = Color(0xFFDC881A)

  val Avatarka6: Color = Color(0xFFFF9190)

  val AvatarkaSecond6: Color = Color(0xFFCF4239)

  val Avatarka7: Color = Color(0xFF49D393)

  val AvatarkaSecond7: Color = Color(0xFF1AA866)

  val Avatarka8: Color = Color(0xFFF87DBF)

  val AvatarkaSecond8: Color = Color(0xFFC24D85)

  val Avatarka9: Color = Color(0xFFFF9457)

  val AvatarkaSecond9: Color = Color(0xFFCC5800)

  val Avatarka10: Color = Color(0xFFDB94E8)

  val AvatarkaSecond10: Color = Color(0xFFAF65BD)

  val Avatarka5: Color = Color(0xFF70ACF1)

  val AvatarkaSecond5: Color = Color(0xFF407EDA)

  val AvatarkaSaved: Color = Color(0xFFBABABA)

  val AvatarkaSecondSaved: Color = Color(0xFF90919C)

  /**
   * Shadow alphas follow their names: 0x29 is 41 of 255, about 16 percent; 0x3D about 24 percent;
   * 0x1A about 10 percent.
   */
  val ShadowBlack16: Color = Color(0x29000000)

  val ShadowBlack24: Color = Color(0x3D000000)

  val ShadowBlack10: Color = Color(0x1A000000)

  /**
   * Fully opaque neutral grey; BackgroundMessagesMyHistogram, B6C2CC, is a slightly lighter, bluer
   * grey.
   */
  val BackgroundMessagesSomeoneHistogram: Color = Color(0xFFB2B2B2)
}
