/*
 * Holds the fixed colors for a light palette, grouped by role: text, backgrounds and message
 * bubbles, icons, plain black and white tints, input fields, two primary accents, danger and
 * success states, lines, avatar color pairs and shadows. Each value is an immutable Compose Color
 * built from a 0xAARRGGBB hex literal whose top byte is alpha, so 0xE0000000 is black at 224/255,
 * about 88 percent opacity. The object has no behavior. Callers read its properties directly, and
 * no call order matters.
 */
package com.selvevik.ui.kit.compose.color.variant1

import androidx.compose.ui.graphics.Color

/**
 * Kotlin sets each property once, on first access to the object, and none can be reassigned. A
 * token that repeats another's value, such as the three message text colors below, is its own
 * literal, so editing one leaves the others unchanged.
 */
object Variant1PaletteLightThemeSecondTokens {
    /**
     * In Kotlin, literals up to 0x7FFFFFFF are Int and larger ones are Long. Both Color overloads
     * read the same alpha, red, green, blue byte order, so either form gives the written color.
     */
    val textBase: Color = Color(0xE0000000)
    val textSomeoneMessage: Color = Color(0xE0000000)
    val textMyMessage: Color = Color(0xE0000000)
    val textForMyName: Color = Color(0xFF35AAB6)
    val textBaseInverted: Color = Color(0xFFFFFFFF)
    /**
     * Alpha 0x8F is 143/255, about 56 percent, so this text blends with what lies under it.
     * textSecondNoOpacity below is an opaque gray whose look does not depend on the background.
     */
    val textSecond: Color = Color(0x8F000000)
    val textSecondNoOpacity: Color = Color(0xFF818181)
    val textAdditionalForBubbles: Color = Color(0xFF2098A4)
    val textPlaceholder: Color = Color(0x66000000)
    /**
     * Alpha 0x3D is 61/255, about 24 percent black, the same value iconDisabled uses.
     */
    val textDisabled: Color = Color(0x3D000000)
    val textCounter: Color = Color(0xFFFFFFFF)
    val textMuted: Color = Color(0x99000000)
    /**
     * Alpha 0xE5 is 229/255, about 90 percent white. backgroundTooltip uses the same alpha on
     * black.
     */
    val textTooltipText: Color = Color(0xE5FFFFFF)
    val textForAvatar: Color = Color(0xE5FFFFFF)
    val textDanger: Color = Color(0xFFE06141)
    val textColored: Color = Color(0xFF40B259)
    val background01Base: Color = Color(0xFFFFFFFF)
    val backgroundLeftSidebar: Color = Color(0xFFFFFFFF)
    val backgroundMessagePannel: Color = Color(0xFFFFFFFF)
    val backgroundMessageScreen: Color = Color(0xFF8C9AC0)
    /**
     * The start, middle and end background colors each have a pattern color. The patterns are
     * black at alpha 0x1F, 0x1A and 0x1F, roughly 12, 10 and 12 percent.
     */
    val backgroundStartBackground: Color = Color(0xFF8C9AC0)
    val backgroundMiddleBackground: Color = Color(0xFF85BEBC)
    val backgroundStartPattern: Color = Color(0x1F000000)
    val backgroundMiddlePattern: Color = Color(0x1A000000)
    val backgroundEndBackground: Color = Color(0xFFA9D194)
    val backgroundEndPattern: Color = Color(0x1F000000)
    val backgroundSpacesSidebar: Color = Color(0xFFECEDF1)
    val background05Blue: Color = Color(0xFF82859A)
    val background02Second: Color = Color(0xFFF5F5F5)
    val background03Third: Color = Color(0xFFFFFFFF)
    val backgroundSheet: Color = Color(0xFFFFFFFF)
    /**
     * Both message gradient ends hold the same color, so a gradient drawn between them renders
     * flat.
     */
    val backgroundMessagesStartGradient: Color = Color(0xFFE7FFD7)
    val backgroundMessagesEndGradient: Color = Color(0xFFE7FFD7)
    val backgroundMessagesSomeoneMessage: Color = Color(0xFFFFFFFF)
    /**
     * Reuses the gradient RGB E7FFD7 at alpha 0xA6, 166/255, about 65 percent.
     */
    val backgroundMessagesSystemMessages: Color = Color(0xA6E7FFD7)
    val background04Dark: Color = Color(0xFFF2F2F2)
    val backgroundCall: Color = Color(0xFFFFFFFF)
    /**
     * Alpha 0x80 is 128/255, just over 50 percent.
     */
    val backgroundIntroCard: Color = Color(0x80FFFFFF)
    val backgroundTooltip: Color = Color(0xE5000000)
    val backgroundModalsBackground: Color = Color(0xFFFFFFFF)
    val backgroundTabBarBackground: Color = Color(0xFFFFFFFF)
    val backgroundHeaderForMessage: Color = Color(0xFFFFFFFF)
    val backgroundMessagesAccentMyMessage: Color = Color(0xFFFFFFFF)
    val backgroundMessagesAccentSomeoneMessage: Color = Color(0xFFF1F1F1)
    val backgroundMessagesBotButton: Color = Color(0xFFFFFFFF)
    val backgroundMessagesBotTextButton: Color = Color(0xFF35AAB6)
    val backgroundMessagesMyHistogram: Color = Color(0xFFBBCCA7)
    val backgroundMessagesPrimaryColorMyMessage: Color = Color(0xFF35AAB6)
    val backgroundMessagesSomeoneHistogram: Color = Color(0xFFB2B2B2)
    val iconBright: Color = Color(0xE0000000)
    val iconBasic: Color = Color(0x8F000000)
    val iconThird: Color = Color(0x52000000)
    val iconDisabled: Color = Color(0x3D000000)
    val iconWhite: Color = Color(0xFFFFFFFF)
    val iconDanger: Color = Color(0xFFE5505A)
    val iconSuccess: Color = Color(0xFF40B259)
    val iconColored: Color = Color(0xFF35AAB6)
    val iconNewMessageBadge: Color = Color(0xFF35AAB6)
    val iconBadgeMuted: Color = Color(0xFFE5E5E5)
    val iconTabbar: Color = Color(0xFF35AAB6)
    /**
     * The four VKS icon states step to darker shades, and pressed and focused hold the same value.
     */
    val iconVKSDefault: Color = Color(0xFF516AE9)
    val iconVKSHover: Color = Color(0xFF4159D0)
    val iconVKSPressed: Color = Color(0xFF364DC1)
    val iconVKSFocused: Color = Color(0xFF364DC1)
    /**
     * In basicColors names the number is the alpha as a rounded percentage. For example, 0x4D is
     * 77/255, about 30, 0x14 is 20/255, about 8, and 0x0F is 15/255, about 6.
     */
    val basicColors30: Color = Color(0x4D000000)
    val basicColors80: Color = Color(0xCC000000)
    val basicColors10: Color = Color(0x1A000000)
    val basicColors15: Color = Color(0x26000000)
    val basicColors8: Color = Color(0x14000000)
    val basicColors6: Color = Color(0x0F000000)
    val basicColors50: Color = Color(0x80000000)
    val basicColors60: Color = Color(0x99000000)
    val basicColors4: Color = Color(0x0A000000)
    val basicColorsWhite100: Color = Color(0xFFFFFFFF)
    val basicColorsWhite70: Color = Color(0xB2FFFFFF)
    val basicColorsWhite80: Color = Color(0xCCFFFFFF)
    val basicColorsWhite50: Color = Color(0x80FFFFFF)
    val basicColorsWhite20: Color = Color(0x33FFFFFF)
    val basicColorsWhite30: Color = Color(0x4DFFFFFF)
    val basicColorsBlack100: Color = Color(0xFF000000)
    val basicColorsBlack80: Color = Color(0xCC000000)
    val basicColorsBlack95: Color = Color(0xF2000000)
    val basicColorsBlack50: Color = Color(0x80000000)
    /**
     * Alpha 0x0A is about 4 percent black, and the disabled background's 0x05 is 5/255, about 2
     * percent.
     */
    val inputFieldDefaultBackground: Color = Color(0x0A000000)
    val inputFieldDisabledBackground: Color = Color(0x05000000)
    val inputFieldActiveLine: Color = Color(0xE0000000)
    /**
     * Each primary family has default, hover, pressed and focused values. For primary1, pressed
     * and focused are both 226D75, while primary2 keeps them distinct.
     */
    val primary1Hover: Color = Color(0xFF2A8892)
    val primary2Hover: Color = Color(0xFF3876BF)
    val primary1Default: Color = Color(0xFF35AAB6)
    val primary2Default: Color = Color(0xFF3E87DD)
    val primary2Focused: Color = Color(0xFF28568E)
    val primary1Pressed: Color = Color(0xFF226D75)
    val primary1Focused: Color = Color(0xFF226D75)
    val primary2Pressed: Color = Color(0xFF2E63A4)
    val primary1Logo: Color = Color(0xFF40B259)
    val primary1Text: Color = Color(0xFF35AAB6)
    /**
     * Equals primary120: alpha 0x33, 51/255, 20 percent of primary1Default's RGB 35AAB6.
     */
    val primary1ForMention: Color = Color(0x3335AAB6)
    val primary2Logo: Color = Color(0xFF40B259)
    val primary2Text: Color = Color(0xFF3E87DD)
    /**
     * The primary1NN and primary2NN tokens keep the RGB of primary1Default or primary2Default and
     * set alpha to NN percent: 0x80 for 50, 0x4D for 30, 0x66 for 40, 0x33 for 20 and 0x1A for 10.
     */
    val primary150: Color = Color(0x8035AAB6)
    val primary250: Color = Color(0x803E87DD)
    val primary130: Color = Color(0x4D35AAB6)
    val primary230: Color = Color(0x4D3E87DD)
    val primary140: Color = Color(0x6635AAB6)
    val primary240: Color = Color(0x663E87DD)
    val primary120: Color = Color(0x3335AAB6)
    val primary220: Color = Color(0x333E87DD)
    val primary110: Color = Color(0x1A35AAB6)
    val primary210: Color = Color(0x1A3E87DD)
    /**
     * Danger pressed and focused share B03E22. In the success family below, focused is darker than
     * pressed.
     */
    val systemDangerDefault: Color = Color(0xFFE06141)
    val systemDangerHover: Color = Color(0xFFC94626)
    val systemDangerPressed: Color = Color(0xFFB03E22)
    val systemDangerFocused: Color = Color(0xFFB03E22)
    /**
     * The danger tints reuse the default RGB E06141 at alpha 0x66, 0x1A, 0x33 and 0x4D, for 40,
     * 10, 20 and 30 percent. The success tints do the same with 40B259.
     */
    val systemDanger40: Color = Color(0x66E06141)
    val systemDanger10: Color = Color(0x1AE06141)
    val systemDanger20: Color = Color(0x33E06141)
    val systemDanger30: Color = Color(0x4DE06141)
    val systemSuccessDefault: Color = Color(0xFF40B259)
    val systemSuccessHover: Color = Color(0xFF339C4A)
    val systemSuccessPressed: Color = Color(0xFF318D46)
    val systemSuccessFocused: Color = Color(0xFF2A793C)
    val systemSuccess40: Color = Color(0x6640B259)
    val systemSuccess20: Color = Color(0x3340B259)
    val systemSuccess30: Color = Color(0x4D40B259)
    val systemSuccess10: Color = Color(0x1A40B259)
    val systemWarningDefault: Color = Color(0xFFDC9B1C)
    val systemInfoDefault: Color = Color(0xFF509EF9)
    val miscLineDefault: Color = Color(0x14000000)
    val miscImagePlaceholder: Color = Color(0x1A000000)
    val miscLineSidebar: Color = Color(0x14000000)
    val miscOnline: Color = Color(0xFF04CB00)
    /**
     * Avatar colors come in pairs, avatarkaN and avatarkaSecondN, for N from 0 to 10, plus a Saved
     * pair. Every color in these pairs is opaque.
     */
    val avatarka0: Color = Color(0xFF21D3FF)
    val avatarkaSecond0: Color = Color(0xFF0099D6)
    val avatarka1: Color = Color(0xFFF87C0A)
    val avatarkaSecond1: Color = Color(0xFFE55602)
    val avatarka2: Color = Color(0xFF37D629)
    val avatarkaSecond2: Color = Color(0xFF18A216)
    val avatarka3: Color = Color(0xFF9277DF)
    val avatarkaSecond3: Color = Color(0xFF8438DC)
    val avatarka4: Color = Color(0xFFFFBB00)
    val avatarkaSecond4: Color = Color(0xFFED8600)
    val avatarka6: Color = Color(0xFFFF9190)
    val avatarkaSecond6: Color = Color(0xFFD43A31)
    val avatarka7: Color = Color(0xFF22EC8E)
    val avatarkaSecond7: Color = Color(0xFF10B266)
    val avatarka8: Color = Color(0xFFEC5FAC)
    val avatarkaSecond8: Color = Color(0xFFD10A67)
    val avatarka9: Color = Color(0xFFFF9457)
    val avatarkaSecond9: Color = Color(0xFFCC5800)
    val avatarka10: Color = Color(0xFFE07EF1)
    val avatarkaSecond10: Color = Color(0xFFB53ACB)
    /**
     * Pair 5 comes after pair 10 in declaration order. As plain properties, their position has no
     * effect on their values.
     */
    val avatarka5: Color = Color(0xFF509BF0)
    val avatarkaSecond5: Color = Color(0xFF196AE5)
    val avatarkaSaved: Color = Color(0xFFBABABA)
    val avatarkaSecondSaved: Color = Color(0xFF777784)
    /**
     * Shadow names give the alpha as a percentage: 0x29 is 41/255, 16 percent, 0x3D is 24 and 0x1A
     * is 10.
     */
    val shadowBlack16: Color = Color(0x29000000)
    val shadowBlack24: Color = Color(0x3D000000)
    val shadowBlack10: Color = Color(0x1A000000)
}
