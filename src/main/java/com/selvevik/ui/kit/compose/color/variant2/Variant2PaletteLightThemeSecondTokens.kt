/*
 * Holds a fixed light-theme set of Compose colors, grouped by role: text, backgrounds, icons,
 * neutral alphas, two primary hues, system states, avatars and shadows. Each entry is a read-only
 * Color built from a packed 0xAARRGGBB literal, so the first byte is opacity and the last three
 * are red, green and blue. No entry is computed from another, so they can be read in any order.
 */
package com.selvevik.ui.kit.compose.color.variant2

import androidx.compose.ui.graphics.Color

/**
 * As a Kotlin object there is a single shared instance, and its vals are set on first access and
 * never reassigned.
 */
object Variant2PaletteLightThemeSecondTokens {

    val textBase = Color(0xFF000000)
    /**
     * Alpha 0xE0 is 224 of 255, about 88 percent, so these message texts let what lies beneath
     * show through slightly, unlike the fully opaque 0xFF entries.
     */
    val textSomeoneMessage = Color(0xE0000000)
    val textMyMessage = Color(0xE0000000)
    val textForMyName = Color(0xFF226D75)
    val textBaseInverted = Color(0xFFFFFFFF)
    /**
     * This is black at alpha 0x8F (143/255, about 56 percent), so its visible shade depends on the
     * surface behind it; the NoOpacity entry below is opaque and looks the same everywhere.
     */
    val textSecond = Color(0x8F000000)
    val textSecondNoOpacity = Color(0xFF818181)
    val textAdditionalForBubbles = Color(0xFF2098A4)
    val textPlaceholder = Color(0x66000000)
    val textDisabled = Color(0x3D000000)
    val textCounter = Color(0xFFFFFFFF)
    val textMuted = Color(0xFFFFFFFF)
    val textTooltipText = Color(0xE5FFFFFF)
    val textForAvatar = Color(0xE5FFFFFF)
    val textDanger = Color(0xFFE06141)
    val textColored = Color(0xFF2098A4)

    val background01Base = Color(0xFFFFFFFF)
    val backgroundLeftSidebar = Color(0xFFFFFFFF)
    val backgroundMessagePannel = Color(0xFFFFFFFF)
    val backgroundSpacesSidebar = Color(0xFFEBEDF5)
    val backgroundCall = Color(0xFFFFFFFF)
    /**
     * Alpha 0x80 is 128 of 255, so this card background is about half-transparent white.
     */
    val backgroundIntroCard = Color(0x80FFFFFF)
    val background05Blue = Color(0xFF82859A)
    val background02Second = Color(0xFFF5F5F5)
    val background03Third = Color(0xFFFFFFFF)
    val backgroundSheet = Color(0xFFFFFFFF)
    val backgroundMessagesAccentMyMessage = Color(0xFFFFFFFF)
    val backgroundMessagesAccentSomeoneMessage = Color(0xFFD6D6D6)
    val backgroundMessagesBotButton = Color(0xFFFFFFFF)
    val backgroundMessagesBotTextButton = Color(0xFF35AAB6)
    /**
     * The start and end gradient entries hold the same value, and the system-messages entry reuses
     * that RGB at alpha 0xA6 (166/255, about 65 percent).
     */
    val backgroundMessagesStartGradient = Color(0xFFE7FFD7)
    val backgroundMessagesSomeoneMessage = Color(0xFFFFFFFF)
    val backgroundMessagesEndGradient = Color(0xFFE7FFD7)
    val backgroundMessagesSystemMessages = Color(0xA6E7FFD7)
    val background04Dark = Color(0xFFF2F2F2)
    val backgroundTooltip = Color(0xE5000000)
    val backgroundModalsBackground = Color(0xFFFFFFFF)
    val backgroundTabBarBackground = Color(0xFFFFFFFF)
    val backgroundHeaderForMessage = Color(0xFFFFFFFF)
    /**
     * backgroundMessageScreen equals backgroundStartBackground; the three Pattern entries below
     * are all black at 0x1A, 26/255, about 10 percent.
     */
    val backgroundMessageScreen = Color(0xFF8C9AC0)
    val backgroundStartBackground = Color(0xFF8C9AC0)
    val backgroundMiddleBackground = Color(0xFF85BEBC)
    val backgroundEndBackground = Color(0xFFA9D194)
    val backgroundMessagesMyHistogram = Color(0xFFBBCCA7)
    val backgroundMessagesPrimaryColorMyMessage = Color(0xFF35AAB6)
    val backgroundStartPattern = Color(0x1A000000)
    val backgroundMiddlePattern = Color(0x1A000000)
    val backgroundEndPattern = Color(0x1A000000)

    /**
     * Icon opacities step down by role: 0xE0 is about 88 percent, 0x8F about 56, 0x52 (82/255)
     * about 32, and 0x3D (61/255) about 24.
     */
    val iconBright = Color(0xE0000000)
    val iconBasic = Color(0x8F000000)
    val iconThird = Color(0x52000000)
    val iconDisabled = Color(0x3D000000)
    val iconDanger = Color(0xFFE06141)
    val iconSuccess = Color(0xFF40B259)
    val iconColored = Color(0xFF30A2AE)
    val iconTabbar = Color(0xFF35AAB6)
    val iconWhite = Color(0xFFFFFFFF)
    val iconNewMessageBadge = Color(0xFF35AAB6)
    val iconBadgeMuted = Color(0xFFC1C1C1)
    val iconVKSDefault = Color(0xFF3E87DD)
    val iconVKSHover = Color(0xFF3876BF)
    val iconVKSPressed = Color(0xFF2E63A4)
    val iconVKSFocused = Color(0xFF28568E)

    /**
     * The numeric suffix matches the alpha as a percentage, for example 0x4D is 77/255, about 30
     * percent, and 0x0A is 10/255, about 4 percent; entries are not sorted, so look them up by
     * name.
     */
    val basicColors30 = Color(0x4D000000)
    val basicColors80 = Color(0xCC000000)
    val basicColors10 = Color(0x1A000000)
    val basicColors15 = Color(0x26000000)
    val basicColors8 = Color(0x14000000)
    val basicColors6 = Color(0x0F000000)
    val basicColors50 = Color(0x80000000)
    val basicColors60 = Color(0x99000000)
    val basicColors4 = Color(0x0A000000)
    val basicColorsWhite100 = Color(0xFFFFFFFF)
    val basicColorsWhite70 = Color(0xB2FFFFFF)
    val basicColorsWhite80 = Color(0xCCFFFFFF)
    val basicColorsWhite50 = Color(0x80FFFFFF)
    val basicColorsWhite20 = Color(0x33FFFFFF)
    val basicColorsWhite30 = Color(0x4DFFFFFF)
    val basicColorsBlack100 = Color(0xFF000000)
    val basicColorsBlack80 = Color(0xCC000000)
    val basicColorsBlack95 = Color(0xF2000000)
    val basicColorsBlack50 = Color(0x80000000)
    /**
     * Input backgrounds are faint black: 0x0A is about 4 percent and the disabled 0x05 about 2
     * percent.
     */
    val inputFieldDefaultBackground = Color(0x0A000000)
    val inputFieldDisabledBackground = Color(0x05000000)
    val inputFieldActiveLine = Color(0xE0000000)

    /**
     * The primary1 tint series keeps RGB 35AAB6 and varies only alpha, so primary150 uses 0x80 (50
     * percent) and primary110 uses 0x1A (10 percent); ForMention uses 0x26, 38/255, about 15
     * percent.
     */
    val primary1Default = Color(0xFF35AAB6)
    val primary1Logo = Color(0xFF3E87DD)
    val primary1Text = Color(0xFF2B9AA5)
    val primary1ForMention = Color(0x2635AAB6)
    val primary1Hover = Color(0xFF2A8892)
    /**
     * Pressed and Focused hold the same value here.
     */
    val primary1Pressed = Color(0xFF226D75)
    val primary1Focused = Color(0xFF226D75)
    val primary150 = Color(0x8035AAB6)
    val primary140 = Color(0x6635AAB6)
    val primary130 = Color(0x4D35AAB6)
    val primary120 = Color(0x3335AAB6)
    val primary110 = Color(0x1A35AAB6)
    /**
     * primary2 follows the same pattern around E5505A, with Focused and Pressed both 92333A.
     */
    val primary2Hover = Color(0xFFB94149)
    val primary2Default = Color(0xFFE5505A)
    val primary2Focused = Color(0xFF92333A)
    val primary2Pressed = Color(0xFF92333A)
    val primary2Logo = Color(0xFFE5505A)
    val primary2Text = Color(0xFFE5505A)
    val primary250 = Color(0x80E5505A)
    val primary230 = Color(0x4DE5505A)
    val primary240 = Color(0x66E5505A)
    val primary220 = Color(0x33E5505A)
    val primary210 = Color(0x1AE5505A)

    /**
     * textDanger and iconDanger above hold this same value, so changing one does not change the
     * others.
     */
    val systemDangerDefault = Color(0xFFE06141)
    val systemDangerHover = Color(0xFFC94626)
    val systemDangerPressed = Color(0xFFB03E22)
    val systemDangerFocused = Color(0xFFB03E22)
    val systemDanger40 = Color(0x66E06141)
    val systemDanger10 = Color(0x1AE06141)
    val systemDanger20 = Color(0x33E06141)
    val systemDanger30 = Color(0x4DE06141)
    val systemSuccessDefault = Color(0xFF36AC50)
    val systemSuccessHover = Color(0xFF2A9E43)
    val systemSuccessPressed = Color(0xFF26923D)
    val systemSuccessFocused = Color(0xFF26923D)
    val systemSuccess40 = Color(0x6636AC50)
    val systemSuccess20 = Color(0x3352C16A)
    val systemSuccess30 = Color(0x4D52C16A)
    val systemSuccess10 = Color(0x1A52C16A)
    val systemWarningDefault = Color(0xFFDC9B1C)
    val systemInfoDefault = Color(0xFF509EF9)

    val miscLineDefault = Color(0x14000000)
    val miscImagePlaceholder = Color(0x1A000000)
    val miscLineSidebar = Color(0x14000000)
    val miscOnline = Color(0xFF04CB00)
    /**
     * Avatar colors come in index-matched pairs, a lighter avatarkaN and darker avatarkaSecondN;
     * index 5 is declared after 10, and the Saved pair stands apart.
     */
    val avatarka0 = Color(0xFF4BCAEC)
    val avatarkaSecond0 = Color(0xFF0099D6)
    val avatarka1 = Color(0xFFF2A767)
    val avatarkaSecond1 = Color(0xFFC75F22)
    val avatarka2 = Color(0xFF6BCD64)
    val avatarkaSecond2 = Color(0xFF2F972E)
    val avatarka3 = Color(0xFFAD96EE)
    val avatarkaSecond3 = Color(0xFF8153CB)
    val avatarka4 = Color(0xFFE3B742)
    val avatarkaSecond4 = Color(0xFFDC881A)
    val avatarka6 = Color(0xFFFF9190)
    val avatarkaSecond6 = Color(0xFFCF4239)
    val avatarka7 = Color(0xFF49D494)
    val avatarkaSecond7 = Color(0xFF1AA866)
    val avatarka8 = Color(0xFFF67BBD)
    val avatarkaSecond8 = Color(0xFFC24D84)
    val avatarka9 = Color(0xFFFF9457)
    val avatarkaSecond9 = Color(0xFFCC5800)
    val avatarka10 = Color(0xFFDA94E7)
    val avatarkaSecond10 = Color(0xFFB066BD)
    val avatarka5 = Color(0xFF70ACF1)
    val avatarkaSecond5 = Color(0xFF407EDA)
    val avatarkaSaved = Color(0xFFBABABA)
    val avatarkaSecondSaved = Color(0xFF90919C)

    /**
     * The suffix is the alpha percentage: 0x29 is 41/255, about 16 percent, 0x3D about 24, 0x1A
     * about 10.
     */
    val shadowBlack16 = Color(0x29000000)
    val shadowBlack24 = Color(0x3D000000)
    val shadowBlack10 = Color(0x1A000000)

    /**
     * This opaque gray sits apart from backgroundMessagesMyHistogram, which is declared with the
     * other message backgrounds.
     */
    val backgroundMessagesSomeoneHistogram = Color(0xFFB2B2B2)

}
