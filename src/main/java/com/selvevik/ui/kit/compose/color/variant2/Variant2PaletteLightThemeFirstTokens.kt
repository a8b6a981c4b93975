/*
 * Holds the fixed light-theme colors for one palette variant as Compose Color constants, each
 * built from a 0xAARRGGBB literal whose top byte is alpha. Every field is a val initialized once
 * on the singleton, so no state changes after first access. Many tokens repeat the same literal,
 * so editing one leaves the others that share its value unchanged.
 */
package com.selvevik.ui.kit.compose.color.variant2

import androidx.compose.ui.graphics.Color

/**
 * Each hex value is alpha, red, green, blue, and the alpha byte sets opacity over whatever is
 * drawn beneath. For example, 0x8F000000 is black at 143/255, about 56% opacity.
 */
object Variant2PaletteLightThemeFirstTokens {
    val textBase = Color(0xFF000000)
    /**
     * Alpha 0xE0 is 224/255, about 88% black. Both message text tokens use this same literal.
     */
    val textSomeoneMessage = Color(0xE0000000)
    val textMyMessage = Color(0xE0000000)
    val textForMyName = Color(0xFF3E87DD)
    val textBaseInverted = Color(0xFFFFFFFF)
    val textSecond = Color(0x8F000000)
    /**
     * This is a fully opaque grey, unlike textSecond above, which gets its grey from partial
     * alpha. It therefore does not depend on the color underneath.
     */
    val textSecondNoOpacity = Color(0xFF818181)
    val textAdditionalForBubbles = Color(0xFF317BD2)
    /**
     * Placeholder uses alpha 0x66 (about 40%) and disabled uses 0x3D (about 24%), so disabled text
     * is the fainter of the two.
     */
    val textPlaceholder = Color(0x66000000)
    val textDisabled = Color(0x3D000000)
    val textCounter = Color(0xFFFFFFFF)
    val textMuted = Color(0xFFFFFFFF)
    val textTooltipText = Color(0xE5FFFFFF)
    val textForAvatar = Color(0xE5FFFFFF)
    val textDanger = Color(0xFFE06141)
    val textColored = Color(0xFF3E87DD)
    val background01Base = Color(0xFFFFFFFF)
    val backgroundLeftSidebar = Color(0xFFFFFFFF)
    val backgroundMessagePannel = Color(0xFFFFFFFF)
    val backgroundSpacesSidebar = Color(0xFFEBEDF5)
    val backgroundCall = Color(0xFFFFFFFF)
    /**
     * This is white at alpha 0x80, 128/255, about 50%, so the surface below shows through.
     */
    val backgroundIntroCard = Color(0x80FFFFFF)
    val background05Blue = Color(0xFF82859A)
    val background02Second = Color(0xFFF5F5F5)
    val background03Third = Color(0xFFFFFFFF)
    val backgroundSheet = Color(0xFFFFFFFF)
    /**
     * The start and end gradient tokens hold the same literal, so a gradient between them renders
     * as a flat color.
     */
    val backgroundMessagesStartGradient = Color(0xFFFFFAF3)
    val backgroundMessagesSomeoneMessage = Color(0xFFFFFFFF)
    val backgroundMessagesEndGradient = Color(0xFFFFFAF3)
    val backgroundMessagesSystemMessages = Color(0xFFF6F0E9)
    val backgroundMessagesBotTextButton = Color(0xFF3E87DD)
    val backgroundMessagesBotButton = Color(0xFFFFFFFF)
    val backgroundMessagesAccentSomeoneMessage = Color(0xFFD6D6D6)
    val backgroundMessagesAccentMyMessage = Color(0xFFFFF6EA)
    val background04Dark = Color(0xFFF2F2F2)
    val backgroundTooltip = Color(0xE5000000)
    val backgroundModalsBackground = Color(0xFFFFFFFF)
    val backgroundTabBarBackground = Color(0xFFFFFFFF)
    val backgroundHeaderForMessage = Color(0xFFFFFFFF)
    /**
     * The four screen background tokens from here through backgroundEndBackground share one opaque
     * literal.
     */
    val backgroundMessageScreen = Color(0xFFEFE7DE)
    val backgroundStartBackground = Color(0xFFEFE7DE)
    val backgroundMiddleBackground = Color(0xFFEFE7DE)
    val backgroundEndBackground = Color(0xFFEFE7DE)
    val backgroundMessagesMyHistogram = Color(0xFFA7ACB2)
    val backgroundMessagesPrimaryColorMyMessage = Color(0xFF3E87DD)
    /**
     * Each pattern token is black at alpha 0x1A, 26/255, about 10%.
     */
    val backgroundStartPattern = Color(0x1A000000)
    val backgroundMiddlePattern = Color(0x1A000000)
    val backgroundEndPattern = Color(0x1A000000)
    /**
     * Icon opacity falls in steps: bright is 0xE0 (about 88%), basic is 0x8F (56%), third is 0x52
     * (32%), and disabled is 0x3D (24%).
     */
    val iconBright = Color(0xE0000000)
    val iconBasic = Color(0x8F000000)
    val iconThird = Color(0x52000000)
    val iconDisabled = Color(0x3D000000)
    val iconDanger = Color(0xFFE06141)
    val iconSuccess = Color(0xFF40B259)
    val iconColored = Color(0xFF3E87DD)
    val iconTabbar = Color(0xFF3E87DD)
    val iconWhite = Color(0xFFFFFFFF)
    val iconNewMessageBadge = Color(0xFFE5505A)
    val iconBadgeMuted = Color(0xFFC1C1C1)
    /**
     * These four literals equal primary1Default, primary1Hover, primary1Pressed and
     * primary1Focused below.
     */
    val iconVKSDefault = Color(0xFF3E87DD)
    val iconVKSHover = Color(0xFF3876BF)
    val iconVKSPressed = Color(0xFF2E63A4)
    val iconVKSFocused = Color(0xFF28568E)
    /**
     * The number in each basicColors name matches its alpha as a percentage. For example, 0x4D is
     * 77/255, about 30%, and 0x0A is 10/255, about 4%.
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
     * The input field fills are very faint black. 0x0A is about 4% and 0x05 is about 2%, so the
     * disabled fill is lighter than the default one.
     */
    val inputFieldDefaultBackground = Color(0x0A000000)
    val inputFieldDisabledBackground = Color(0x05000000)
    val inputFieldActiveLine = Color(0xE0000000)
    val primary1Default = Color(0xFF3E87DD)
    val primary1Logo = Color(0xFF3E87DD)
    val primary1Text = Color(0xFF448BDF)
    /**
     * This is a different blue from primary1Default, at alpha 0x33, about 20%.
     */
    val primary1ForMention = Color(0x3364A4EF)
    val primary1Hover = Color(0xFF3876BF)
    val primary1Pressed = Color(0xFF2E63A4)
    val primary1Focused = Color(0xFF28568E)
    /**
     * The primary1 numbered tokens reuse the RGB of primary1Default with a reduced alpha. For
     * example, 0x80 gives 50% and 0x1A gives 10%, matching each name's trailing number.
     */
    val primary150 = Color(0x803E87DD)
    val primary140 = Color(0x663E87DD)
    val primary130 = Color(0x4D3E87DD)
    val primary120 = Color(0x333E87DD)
    val primary110 = Color(0x1A3E87DD)
    /**
     * The primary2 numbered tokens use the same scheme on the RGB value E5505A.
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
    val systemDangerDefault = Color(0xFFE06141)
    val systemDangerHover = Color(0xFFC94626)
    val systemDangerPressed = Color(0xFFB03E22)
    val systemDangerFocused = Color(0xFFB03E22)
    /**
     * The danger suffixes 10 through 40 map to alphas 0x1A, 0x33, 0x4D and 0x66 on the RGB of
     * systemDangerDefault.
     */
    val systemDanger40 = Color(0x66E06141)
    val systemDanger10 = Color(0x1AE06141)
    val systemDanger20 = Color(0x33E06141)
    val systemDanger30 = Color(0x4DE06141)
    val systemSuccessDefault = Color(0xFF36AC50)
    val systemSuccessHover = Color(0xFF2A9E43)
    val systemSuccessPressed = Color(0xFF26923D)
    val systemSuccessFocused = Color(0xFF26923D)
    /**
     * This token keeps the RGB of systemSuccessDefault. The 10, 20 and 30 tokens below use a
     * different RGB value, 52C16A.
     */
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
     * Each avatarka token pairs with the avatarkaSecond token of the same suffix.
     */
    val avatarka0 = Color(0xFF4BCAEC)
    val avatarkaSecond0 = Color(0xFF0099D6)
    val avatarka1 = Color(0xFFF2A867)
    val avatarkaSecond1 = Color(0xFFC75F22)
    val avatarka2 = Color(0xFF6CCD65)
    val avatarkaSecond2 = Color(0xFF42A440)
    val avatarka3 = Color(0xFFAD96EE)
    val avatarkaSecond3 = Color(0xFF8153CB)
    val avatarka4 = Color(0xFFE3B742)
    val avatarkaSecond4 = Color(0xFFDC881A)
    val avatarka6 = Color(0xFFFF9190)
    val avatarkaSecond6 = Color(0xFFCF4239)
    val avatarka7 = Color(0xFF49D494)
    val avatarkaSecond7 = Color(0xFF1AA866)
    val avatarka8 = Color(0xFFF77BBD)
    val avatarkaSecond8 = Color(0xFFC14C83)
    val avatarka9 = Color(0xFFFF9457)
    val avatarkaSecond9 = Color(0xFFCC5800)
    val avatarka10 = Color(0xFFDA93E7)
    val avatarkaSecond10 = Color(0xFFB067BE)
    val avatarka5 = Color(0xFF70ADF1)
    val avatarkaSecond5 = Color(0xFF407EDA)
    val avatarkaSaved = Color(0xFFBABABA)
    val avatarkaSecondSaved = Color(0xFF777784)
    /**
     * Shadow alphas are 0x29 (41/255, about 16%), 0x3D (about 24%) and 0x1A (about 10%), matching
     * each name's number.
     */
    val shadowBlack16 = Color(0x29000000)
    val shadowBlack24 = Color(0x3D000000)
    val shadowBlack10 = Color(0x1A000000)
    val backgroundMessagesSomeoneHistogram = Color(0xFFB2B2B2)
}
