package com.selvevik.ui.kit.compose.color.variant1

import com.selvevik.ui.kit.compose.color.MessengerColorScheme

public val Variant1LightThemeFirstColorScheme: MessengerColorScheme =
    MessengerColorScheme(
      text =
          MessengerColorScheme.Text(
              textBase = Variant1PaletteLightThemeFirstTokens.textBase,
              textSomeoneMessage =
                  Variant1PaletteLightThemeFirstTokens.textSomeoneMessage,
              textMyMessage = Variant1PaletteLightThemeFirstTokens.textMyMessage,
              textForMyName = Variant1PaletteLightThemeFirstTokens.textForMyName,
              textBaseInverted = Variant1PaletteLightThemeFirstTokens.textBaseInverted,
              textSecond = Variant1PaletteLightThemeFirstTokens.textSecond,
              textSecondNoOpacity = Variant1PaletteLightThemeFirstTokens.textSecondNoOpacity,
              textAdditionalForBubbles =
                  Variant1PaletteLightThemeFirstTokens.textAdditionalForBubbles,
              textPlaceholder = Variant1PaletteLightThemeFirstTokens.textPlaceholder,
              textDisabled = Variant1PaletteLightThemeFirstTokens.textDisabled,
              textCounter = Variant1PaletteLightThemeFirstTokens.textCounter,
              textMuted = Variant1PaletteLightThemeFirstTokens.textMuted,
              textTooltipText = Variant1PaletteLightThemeFirstTokens.textTooltipText,
              textForAvatar = Variant1PaletteLightThemeFirstTokens.textForAvatar,
              textDanger = Variant1PaletteLightThemeFirstTokens.textDanger,
              textColored = Variant1PaletteLightThemeFirstTokens.textColored,
          ),
      background =
          MessengerColorScheme.Background(
              background01Base =
                  Variant1PaletteLightThemeFirstTokens.background01Base,
              backgroundLeftSidebar =
                  Variant1PaletteLightThemeFirstTokens.backgroundLeftSidebar,
              backgroundMessagePannel =
                  Variant1PaletteLightThemeFirstTokens.backgroundMessagePannel,
              backgroundMessageScreen =
                  Variant1PaletteLightThemeFirstTokens.backgroundMessageScreen,
              backgroundStartBackground =
                  Variant1PaletteLightThemeFirstTokens.backgroundStartBackground,
              backgroundMiddleBackground =
                  Variant1PaletteLightThemeFirstTokens.backgroundMiddleBackground,
              backgroundEndBackground =
                  Variant1PaletteLightThemeFirstTokens.backgroundEndBackground,
              backgroundSpacesSidebar =
                  Variant1PaletteLightThemeFirstTokens.backgroundSpacesSidebar,
              backgroundCall =
                  Variant1PaletteLightThemeFirstTokens.backgroundCall,
              backgroundIntroCard =
                  Variant1PaletteLightThemeFirstTokens.backgroundIntroCard,
              background05Blue = Variant1PaletteLightThemeFirstTokens.background05Blue,
              background02Second =
                  Variant1PaletteLightThemeFirstTokens.background02Second,
              background03Third =
                  Variant1PaletteLightThemeFirstTokens.background03Third,
              backgroundSheet = Variant1PaletteLightThemeFirstTokens.backgroundSheet,
              backgroundMessagesAccentMyMessage =
                  Variant1PaletteLightThemeFirstTokens.backgroundMessagesAccentMyMessage,
              backgroundMessagesAccentSomeoneMessage =
                  Variant1PaletteLightThemeFirstTokens.backgroundMessagesAccentSomeoneMessage,
              backgroundMessagesBotButton =
                  Variant1PaletteLightThemeFirstTokens.backgroundMessagesBotButton,
              backgroundMessagesEndGradient =
                  Variant1PaletteLightThemeFirstTokens.backgroundMessagesEndGradient,
              backgroundMessagesSomeoneMessage =
                  Variant1PaletteLightThemeFirstTokens.backgroundMessagesSomeoneMessage,
              backgroundMessagesStartGradient =
                  Variant1PaletteLightThemeFirstTokens.backgroundMessagesStartGradient,
              backgroundMessagesSystemMessages =
                  Variant1PaletteLightThemeFirstTokens.backgroundMessagesSystemMessages,
              backgroundMessagesSomeoneHistogram =
                  Variant1PaletteLightThemeFirstTokens.backgroundMessagesSomeoneHistogram,
              backgroundMessagesMyHistogram =
                  Variant1PaletteLightThemeFirstTokens.backgroundMessagesMyHistogram,
              backgroundMessagesPrimaryColorMyMessage =
                  Variant1PaletteLightThemeFirstTokens.backgroundMessagesPrimaryColorMyMessage,
              backgroundMessagesBotTextButton =
                  Variant1PaletteLightThemeFirstTokens.backgroundMessagesBotTextButton,
              background04Dark = Variant1PaletteLightThemeFirstTokens.background04Dark,
              backgroundTooltip =
                  Variant1PaletteLightThemeFirstTokens.backgroundTooltip,
              backgroundModalsBackground =
                  Variant1PaletteLightThemeFirstTokens.backgroundModalsBackground,
              backgroundTabBarBackground =
                  Variant1PaletteLightThemeFirstTokens.backgroundTabBarBackground,
              backgroundHeaderForMessage =
                  Variant1PaletteLightThemeFirstTokens.backgroundHeaderForMessage,
              backgroundStartPattern =
                  Variant1PaletteLightThemeFirstTokens.backgroundStartPattern,
              backgroundMiddlePattern =
                  Variant1PaletteLightThemeFirstTokens.backgroundMiddlePattern,
              backgroundEndPattern =
                  Variant1PaletteLightThemeFirstTokens.backgroundEndPattern,
          ),
      icon =
          MessengerColorScheme.Icon(
              iconBright = Variant1PaletteLightThemeFirstTokens.iconBright,
              iconBasic = Variant1PaletteLightThemeFirstTokens.iconBasic,
              iconThird = Variant1PaletteLightThemeFirstTokens.iconThird,
              iconDisabled = Variant1PaletteLightThemeFirstTokens.iconDisabled,
              iconDanger = Variant1PaletteLightThemeFirstTokens.iconDanger,
              iconSuccess = Variant1PaletteLightThemeFirstTokens.iconSuccess,
              iconColored = Variant1PaletteLightThemeFirstTokens.iconColored,
              iconNewMessageBadge =
                  Variant1PaletteLightThemeFirstTokens.iconNewMessageBadge,
              iconBadgeMuted = Variant1PaletteLightThemeFirstTokens.iconBadgeMuted,
              iconTabbar = Variant1PaletteLightThemeFirstTokens.iconTabbar,
              iconWhite = Variant1PaletteLightThemeFirstTokens.iconWhite,
              iconVKSDefault = Variant1PaletteLightThemeFirstTokens.iconVKSDefault,
              iconVKSHover = Variant1PaletteLightThemeFirstTokens.iconVKSHover,
              iconVKSPressed = Variant1PaletteLightThemeFirstTokens.iconVKSPressed,
              iconVKSFocused = Variant1PaletteLightThemeFirstTokens.iconVKSFocused,
          ),
      colors = MessengerColorScheme.BasicColors(
          basicColors30 = Variant1PaletteLightThemeFirstTokens.basicColors30,
          basicColors80 = Variant1PaletteLightThemeFirstTokens.basicColors80,
          basicColors10 = Variant1PaletteLightThemeFirstTokens.basicColors10,
          basicColors15 = Variant1PaletteLightThemeFirstTokens.basicColors15,
          basicColors8 = Variant1PaletteLightThemeFirstTokens.basicColors8,
          basicColors6 = Variant1PaletteLightThemeFirstTokens.basicColors6,
          basicColors50 = Variant1PaletteLightThemeFirstTokens.basicColors50,
          basicColors60 = Variant1PaletteLightThemeFirstTokens.basicColors60,
          basicColors4 = Variant1PaletteLightThemeFirstTokens.basicColors4,
          basicColorsWhite100 = Variant1PaletteLightThemeFirstTokens.basicColorsWhite100,
          basicColorsWhite70 = Variant1PaletteLightThemeFirstTokens.basicColorsWhite70,
          basicColorsWhite80 = Variant1PaletteLightThemeFirstTokens.basicColorsWhite80,
          basicColorsWhite50 = Variant1PaletteLightThemeFirstTokens.basicColorsWhite50,
          basicColorsWhite20 = Variant1PaletteLightThemeFirstTokens.basicColorsWhite20,
          basicColorsWhite30 = Variant1PaletteLightThemeFirstTokens.basicColorsWhite30,
          basicColorsBlack100 = Variant1PaletteLightThemeFirstTokens.basicColorsBlack100,
          basicColorsBlack80 = Variant1PaletteLightThemeFirstTokens.basicColorsBlack80,
          basicColorsBlack95 = Variant1PaletteLightThemeFirstTokens.basicColorsBlack95,
          basicColorsBlack50 = Variant1PaletteLightThemeFirstTokens.basicColorsBlack50,
      ),
      field = MessengerColorScheme.InputField(
          inputFieldDefaultBackground =
              Variant1PaletteLightThemeFirstTokens.inputFieldDefaultBackground,
          inputFieldDisabledBackground =
              Variant1PaletteLightThemeFirstTokens.inputFieldDisabledBackground,
          inputFieldActiveLine =
              Variant1PaletteLightThemeFirstTokens.inputFieldActiveLine,
      ),
      primary = MessengerColorScheme.Primary(
          primary1Hover = Variant1PaletteLightThemeFirstTokens.primary1Hover,
          primary2Hover = Variant1PaletteLightThemeFirstTokens.primary2Hover,
          primary1Default = Variant1PaletteLightThemeFirstTokens.primary1Default,
          primary2Default = Variant1PaletteLightThemeFirstTokens.primary2Default,
          primary2Focused = Variant1PaletteLightThemeFirstTokens.primary2Focused,
          primary1Pressed = Variant1PaletteLightThemeFirstTokens.primary1Pressed,
          primary1Focused = Variant1PaletteLightThemeFirstTokens.primary1Focused,
          primary2Pressed = Variant1PaletteLightThemeFirstTokens.primary2Pressed,
          primary1Logo = Variant1PaletteLightThemeFirstTokens.primary1Logo,
          primary1Text = Variant1PaletteLightThemeFirstTokens.primary1Text,
          primary1ForMention = Variant1PaletteLightThemeFirstTokens.primary1ForMention,
          primary2Logo = Variant1PaletteLightThemeFirstTokens.primary2Logo,
          primary2Text = Variant1PaletteLightThemeFirstTokens.primary2Text,
          primary150 = Variant1PaletteLightThemeFirstTokens.primary150,
          primary250 = Variant1PaletteLightThemeFirstTokens.primary250,
          primary130 = Variant1PaletteLightThemeFirstTokens.primary130,
          primary230 = Variant1PaletteLightThemeFirstTokens.primary230,
          primary140 = Variant1PaletteLightThemeFirstTokens.primary140,
          primary240 = Variant1PaletteLightThemeFirstTokens.primary240,
          primary120 = Variant1PaletteLightThemeFirstTokens.primary120,
          primary220 = Variant1PaletteLightThemeFirstTokens.primary220,
          primary110 = Variant1PaletteLightThemeFirstTokens.primary110,
          primary210 = Variant1PaletteLightThemeFirstTokens.primary210,
      ),
      system = MessengerColorScheme.System(
          systemDangerDefault =
              Variant1PaletteLightThemeFirstTokens.systemDangerDefault,
          systemDangerHover =
              Variant1PaletteLightThemeFirstTokens.systemDangerHover,
          systemDangerPressed =
              Variant1PaletteLightThemeFirstTokens.systemDangerPressed,
          systemDangerFocused =
              Variant1PaletteLightThemeFirstTokens.systemDangerFocused,
          systemDanger40 =
              Variant1PaletteLightThemeFirstTokens.systemDanger40,
          systemDanger10 =
              Variant1PaletteLightThemeFirstTokens.systemDanger10,
          systemDanger20 =
              Variant1PaletteLightThemeFirstTokens.systemDanger20,
          systemDanger30 =
              Variant1PaletteLightThemeFirstTokens.systemDanger30,
          systemSuccessDefault =
              Variant1PaletteLightThemeFirstTokens.systemSuccessDefault,
          systemSuccessHover =
              Variant1PaletteLightThemeFirstTokens.systemSuccessHover,
          systemSuccessPressed =
              Variant1PaletteLightThemeFirstTokens.systemSuccessPressed,
          systemSuccessFocused =
              Variant1PaletteLightThemeFirstTokens.systemSuccessFocused,
          systemSuccess40 =
              Variant1PaletteLightThemeFirstTokens.systemSuccess40,
          systemSuccess20 =
              Variant1PaletteLightThemeFirstTokens.systemSuccess20,
          systemSuccess30 =
              Variant1PaletteLightThemeFirstTokens.systemSuccess30,
          systemSuccess10 =
              Variant1PaletteLightThemeFirstTokens.systemSuccess10,
          systemWarningDefault =
              Variant1PaletteLightThemeFirstTokens.systemWarningDefault,
          systemInfoDefault =
              Variant1PaletteLightThemeFirstTokens.systemInfoDefault,
      ),
      misc = MessengerColorScheme.Misc(
          miscLineDefault =
              Variant1PaletteLightThemeFirstTokens.miscLineDefault,
          miscImagePlaceholder =
              Variant1PaletteLightThemeFirstTokens.miscImagePlaceholder,
          miscLineSidebar =
              Variant1PaletteLightThemeFirstTokens.miscLineSidebar,
          miscOnline =
              Variant1PaletteLightThemeFirstTokens.miscOnline,
      ),
      avatarka = MessengerColorScheme.Avatarka(
          avatarka0 = Variant1PaletteLightThemeFirstTokens.avatarka0,
          avatarka1 = Variant1PaletteLightThemeFirstTokens.avatarka1,
          avatarka2 = Variant1PaletteLightThemeFirstTokens.avatarka2,
          avatarka3 = Variant1PaletteLightThemeFirstTokens.avatarka3,
          avatarka4 = Variant1PaletteLightThemeFirstTokens.avatarka4,
          avatarka6 = Variant1PaletteLightThemeFirstTokens.avatarka6,
          avatarka7 = Variant1PaletteLightThemeFirstTokens.avatarka7,
          avatarka8 = Variant1PaletteLightThemeFirstTokens.avatarka8,
          avatarka9 = Variant1PaletteLightThemeFirstTokens.avatarka9,
          avatarka10 = Variant1PaletteLightThemeFirstTokens.avatarka10,
          avatarka5 = Variant1PaletteLightThemeFirstTokens.avatarka5,
          avatarkaSaved = Variant1PaletteLightThemeFirstTokens.avatarkaSaved,
      ),
      second = MessengerColorScheme.AvatarkaSecond(
          avatarkaSecond0 = Variant1PaletteLightThemeFirstTokens.avatarkaSecond0,
          avatarkaSecond1 = Variant1PaletteLightThemeFirstTokens.avatarkaSecond1,
          avatarkaSecond2 = Variant1PaletteLightThemeFirstTokens.avatarkaSecond2,
          avatarkaSecond3 = Variant1PaletteLightThemeFirstTokens.avatarkaSecond3,
          avatarkaSecond4 = Variant1PaletteLightThemeFirstTokens.avatarkaSecond4,
          avatarkaSecond6 = Variant1PaletteLightThemeFirstTokens.avatarkaSecond6,
          avatarkaSecond7 = Variant1PaletteLightThemeFirstTokens.avatarkaSecond7,
          avatarkaSecond8 = Variant1PaletteLightThemeFirstTokens.avatarkaSecond8,
          avatarkaSecond9 = Variant1PaletteLightThemeFirstTokens.avatarkaSecond9,
          avatarkaSecond10 = Variant1PaletteLightThemeFirstTokens.avatarkaSecond10,
          avatarkaSecond5 = Variant1PaletteLightThemeFirstTokens.avatarkaSecond5,
          avatarkaSecondSaved = Variant1PaletteLightThemeFirstTokens.avatarkaSecondSaved,
      ),
      shadow = MessengerColorScheme.Shadow(
          shadowBlack16 = Variant1PaletteLightThemeFirstTokens.shadowBlack16,
          shadowBlack24 = Variant1PaletteLightThemeFirstTokens.shadowBlack24,
          shadowBlack10 = Variant1PaletteLightThemeFirstTokens.shadowBlack10,
      ),
  )
