/*
 * Builds one complete light color scheme by copying values from
 * Variant1PaletteLightThemeFirstTokens into the nested groups of MessengerColorScheme: text,
 * background, icon, basic colors, input field, primary, system, misc, two avatar sets and shadow.
 * Nothing is computed or blended here, because each slot takes exactly one token reference. To
 * change a color, edit the token itself; to change which token a slot uses, edit the mapping here.
 * The code needs no call order and shares no state beyond the single value it exposes.
 */
package com.selvevik.ui.kit.compose.color.variant1

import com.selvevik.ui.kit.compose.color.MessengerColorScheme

/**
 * A top-level val with a plain initializer, so it is built once and every reader gets the same
 * instance. Every argument is passed by name, so the order here (for example n10 before n5 in the
 * avatar groups) need not match the constructor's order. Token names follow one pattern: group
 * prefix plus the parameter name with its first letter capitalized. A leading n before digits is
 * dropped, so n01Base maps to Background01Base, n30 to BasicColors30 and n150 to Primary150.
 * Spellings such as messagePannel and vKSDefault are kept as written on both sides.
 */
public val Variant1LightThemeFirstColorScheme: MessengerColorScheme =
    MessengerColorScheme(
      text =
          MessengerColorScheme.Text(
              base = Variant1PaletteLightThemeFirstTokens.TextBase,
              someoneMessage =
                  Variant1PaletteLightThemeFirstTokens.TextSomeoneMessage,
              myMessage = Variant1PaletteLightThemeFirstTokens.TextMyMessage,
              forMyName = Variant1PaletteLightThemeFirstTokens.TextForMyName,
              baseInverted = Variant1PaletteLightThemeFirstTokens.TextBaseInverted,
              second = Variant1PaletteLightThemeFirstTokens.TextSecond,
              secondNoOpacity = Variant1PaletteLightThemeFirstTokens.TextSecondNoOpacity,
              additionalForBubbles =
                  Variant1PaletteLightThemeFirstTokens.TextAdditionalForBubbles,
              placeholder = Variant1PaletteLightThemeFirstTokens.TextPlaceholder,
              disabled = Variant1PaletteLightThemeFirstTokens.TextDisabled,
              counter = Variant1PaletteLightThemeFirstTokens.TextCounter,
              muted = Variant1PaletteLightThemeFirstTokens.TextMuted,
              tooltipText = Variant1PaletteLightThemeFirstTokens.TextTooltipText,
              forAvatar = Variant1PaletteLightThemeFirstTokens.TextForAvatar,
              danger = Variant1PaletteLightThemeFirstTokens.TextDanger,
              colored = Variant1PaletteLightThemeFirstTokens.TextColored,
          ),
      background =
          MessengerColorScheme.Background(
              n01Base =
                  Variant1PaletteLightThemeFirstTokens.Background01Base,
              leftSidebar =
                  Variant1PaletteLightThemeFirstTokens.BackgroundLeftSidebar,
              messagePannel =
                  Variant1PaletteLightThemeFirstTokens.BackgroundMessagePannel,
              messageScreen =
                  Variant1PaletteLightThemeFirstTokens.BackgroundMessageScreen,
              startBackground =
                  Variant1PaletteLightThemeFirstTokens.BackgroundStartBackground,
              middleBackground =
                  Variant1PaletteLightThemeFirstTokens.BackgroundMiddleBackground,
              endBackground =
                  Variant1PaletteLightThemeFirstTokens.BackgroundEndBackground,
              spacesSidebar =
                  Variant1PaletteLightThemeFirstTokens.BackgroundSpacesSidebar,
              call =
                  Variant1PaletteLightThemeFirstTokens.BackgroundCall,
              introCard =
                  Variant1PaletteLightThemeFirstTokens.BackgroundIntroCard,
              n05Blue = Variant1PaletteLightThemeFirstTokens.Background05Blue,
              n02Second =
                  Variant1PaletteLightThemeFirstTokens.Background02Second,
              n03Third =
                  Variant1PaletteLightThemeFirstTokens.Background03Third,
              sheet = Variant1PaletteLightThemeFirstTokens.BackgroundSheet,
              messagesAccentMyMessage =
                  Variant1PaletteLightThemeFirstTokens.BackgroundMessagesAccentMyMessage,
              messagesAccentSomeoneMessage =
                  Variant1PaletteLightThemeFirstTokens.BackgroundMessagesAccentSomeoneMessage,
              messagesBotButton =
                  Variant1PaletteLightThemeFirstTokens.BackgroundMessagesBotButton,
              messagesEndGradient =
                  Variant1PaletteLightThemeFirstTokens.BackgroundMessagesEndGradient,
              messagesSomeoneMessage =
                  Variant1PaletteLightThemeFirstTokens.BackgroundMessagesSomeoneMessage,
              messagesStartGradient =
                  Variant1PaletteLightThemeFirstTokens.BackgroundMessagesStartGradient,
              messagesSystemMessages =
                  Variant1PaletteLightThemeFirstTokens.BackgroundMessagesSystemMessages,
              messagesSomeoneHistogram =
                  Variant1PaletteLightThemeFirstTokens.BackgroundMessagesSomeoneHistogram,
              messagesMyHistogram =
                  Variant1PaletteLightThemeFirstTokens.BackgroundMessagesMyHistogram,
              messagesPrimaryColorMyMessage =
                  Variant1PaletteLightThemeFirstTokens.BackgroundMessagesPrimaryColorMyMessage,
              messagesBotTextButton =
                  Variant1PaletteLightThemeFirstTokens.BackgroundMessagesBotTextButton,
              n04Dark = Variant1PaletteLightThemeFirstTokens.Background04Dark,
              tooltip =
                  Variant1PaletteLightThemeFirstTokens.BackgroundTooltip,
              modalsBackground =
                  Variant1PaletteLightThemeFirstTokens.BackgroundModalsBackground,
              tabBarBackground =
                  Variant1PaletteLightThemeFirstTokens.BackgroundTabBarBackground,
              headerForMessage =
                  Variant1PaletteLightThemeFirstTokens.BackgroundHeaderForMessage,
              startPattern =
                  Variant1PaletteLightThemeFirstTokens.BackgroundStartPattern,
              middlePattern =
                  Variant1PaletteLightThemeFirstTokens.BackgroundMiddlePattern,
              endPattern =
                  Variant1PaletteLightThemeFirstTokens.BackgroundEndPattern,
          ),
      icon =
          MessengerColorScheme.Icon(
              bright = Variant1PaletteLightThemeFirstTokens.IconBright,
              basic = Variant1PaletteLightThemeFirstTokens.IconBasic,
              third = Variant1PaletteLightThemeFirstTokens.IconThird,
              disabled = Variant1PaletteLightThemeFirstTokens.IconDisabled,
              danger = Variant1PaletteLightThemeFirstTokens.IconDanger,
              success = Variant1PaletteLightThemeFirstTokens.IconSuccess,
              colored = Variant1PaletteLightThemeFirstTokens.IconColored,
              newMessageBadge =
                  Variant1PaletteLightThemeFirstTokens.IconNewMessageBadge,
              badgeMuted = Variant1PaletteLightThemeFirstTokens.IconBadgeMuted,
              tabbar = Variant1PaletteLightThemeFirstTokens.IconTabbar,
              white = Variant1PaletteLightThemeFirstTokens.IconWhite,
              vKSDefault = Variant1PaletteLightThemeFirstTokens.IconVKSDefault,
              vKSHover = Variant1PaletteLightThemeFirstTokens.IconVKSHover,
              vKSPressed = Variant1PaletteLightThemeFirstTokens.IconVKSPressed,
              vKSFocused = Variant1PaletteLightThemeFirstTokens.IconVKSFocused,
          ),
      basicColors = MessengerColorScheme.BasicColors(
          n30 = Variant1PaletteLightThemeFirstTokens.BasicColors30,
          n80 = Variant1PaletteLightThemeFirstTokens.BasicColors80,
          n10 = Variant1PaletteLightThemeFirstTokens.BasicColors10,
          n15 = Variant1PaletteLightThemeFirstTokens.BasicColors15,
          n8 = Variant1PaletteLightThemeFirstTokens.BasicColors8,
          n6 = Variant1PaletteLightThemeFirstTokens.BasicColors6,
          n50 = Variant1PaletteLightThemeFirstTokens.BasicColors50,
          n60 = Variant1PaletteLightThemeFirstTokens.BasicColors60,
          n4 = Variant1PaletteLightThemeFirstTokens.BasicColors4,
          white100 = Variant1PaletteLightThemeFirstTokens.BasicColorsWhite100,
          white70 = Variant1PaletteLightThemeFirstTokens.BasicColorsWhite70,
          white80 = Variant1PaletteLightThemeFirstTokens.BasicColorsWhite80,
          white50 = Variant1PaletteLightThemeFirstTokens.BasicColorsWhite50,
          white20 = Variant1PaletteLightThemeFirstTokens.BasicColorsWhite20,
          white30 = Variant1PaletteLightThemeFirstTokens.BasicColorsWhite30,
          black100 = Variant1PaletteLightThemeFirstTokens.BasicColorsBlack100,
          black80 = Variant1PaletteLightThemeFirstTokens.BasicColorsBlack80,
          black95 = Variant1PaletteLightThemeFirstTokens.BasicColorsBlack95,
          black50 = Variant1PaletteLightThemeFirstTokens.BasicColorsBlack50,
      ),
      inputField = MessengerColorScheme.InputField(
          defaultBackground =
              Variant1PaletteLightThemeFirstTokens.InputFieldDefaultBackground,
          disabledBackground =
              Variant1PaletteLightThemeFirstTokens.InputFieldDisabledBackground,
          activeLine =
              Variant1PaletteLightThemeFirstTokens.InputFieldActiveLine,
      ),
      primary = MessengerColorScheme.Primary(
          n1Hover = Variant1PaletteLightThemeFirstTokens.Primary1Hover,
          n2Hover = Variant1PaletteLightThemeFirstTokens.Primary2Hover,
          n1Default = Variant1PaletteLightThemeFirstTokens.Primary1Default,
          n2Default = Variant1PaletteLightThemeFirstTokens.Primary2Default,
          n2Focused = Variant1PaletteLightThemeFirstTokens.Primary2Focused,
          n1Pressed = Variant1PaletteLightThemeFirstTokens.Primary1Pressed,
          n1Focused = Variant1PaletteLightThemeFirstTokens.Primary1Focused,
          n2Pressed = Variant1PaletteLightThemeFirstTokens.Primary2Pressed,
          n1Logo = Variant1PaletteLightThemeFirstTokens.Primary1Logo,
          n1Text = Variant1PaletteLightThemeFirstTokens.Primary1Text,
          n1ForMention = Variant1PaletteLightThemeFirstTokens.Primary1ForMention,
          n2Logo = Variant1PaletteLightThemeFirstTokens.Primary2Logo,
          n2Text = Variant1PaletteLightThemeFirstTokens.Primary2Text,
          n150 = Variant1PaletteLightThemeFirstTokens.Primary150,
          n250 = Variant1PaletteLightThemeFirstTokens.Primary250,
          n130 = Variant1PaletteLightThemeFirstTokens.Primary130,
          n230 = Variant1PaletteLightThemeFirstTokens.Primary230,
          n140 = Variant1PaletteLightThemeFirstTokens.Primary140,
          n240 = Variant1PaletteLightThemeFirstTokens.Primary240,
          n120 = Variant1PaletteLightThemeFirstTokens.Primary120,
          n220 = Variant1PaletteLightThemeFirstTokens.Primary220,
          n110 = Variant1PaletteLightThemeFirstTokens.Primary110,
          n210 = Variant1PaletteLightThemeFirstTokens.Primary210,
      ),
      system = MessengerColorScheme.System(
          dangerDefault =
              Variant1PaletteLightThemeFirstTokens.SystemDangerDefault,
          dangerHover =
              Variant1PaletteLightThemeFirstTokens.SystemDangerHover,
          dangerPressed =
              Variant1PaletteLightThemeFirstTokens.SystemDangerPressed,
          dangerFocused =
              Variant1PaletteLightThemeFirstTokens.SystemDangerFocused,
          danger40 =
              Variant1PaletteLightThemeFirstTokens.SystemDanger40,
          danger10 =
              Variant1PaletteLightThemeFirstTokens.SystemDanger10,
          danger20 =
              Variant1PaletteLightThemeFirstTokens.SystemDanger20,
          danger30 =
              Variant1PaletteLightThemeFirstTokens.SystemDanger30,
          successDefault =
              Variant1PaletteLightThemeFirstTokens.SystemSuccessDefault,
          successHover =
              Variant1PaletteLightThemeFirstTokens.SystemSuccessHover,
          successPressed =
              Variant1PaletteLightThemeFirstTokens.SystemSuccessPressed,
          successFocused =
              Variant1PaletteLightThemeFirstTokens.SystemSuccessFocused,
          success40 =
              Variant1PaletteLightThemeFirstTokens.SystemSuccess40,
          success20 =
              Variant1PaletteLightThemeFirstTokens.SystemSuccess20,
          success30 =
              Variant1PaletteLightThemeFirstTokens.SystemSuccess30,
          success10 =
              Variant1PaletteLightThemeFirstTokens.SystemSuccess10,
          warningDefault =
              Variant1PaletteLightThemeFirstTokens.SystemWarningDefault,
          infoDefault =
              Variant1PaletteLightThemeFirstTokens.SystemInfoDefault,
      ),
      misc = MessengerColorScheme.Misc(
          lineDefault =
              Variant1PaletteLightThemeFirstTokens.MiscLineDefault,
          imagePlaceholder =
              Variant1PaletteLightThemeFirstTokens.MiscImagePlaceholder,
          lineSidebar =
              Variant1PaletteLightThemeFirstTokens.MiscLineSidebar,
          online =
              Variant1PaletteLightThemeFirstTokens.MiscOnline,
      ),
      avatarka = MessengerColorScheme.Avatarka(
          n0 = Variant1PaletteLightThemeFirstTokens.Avatarka0,
          n1 = Variant1PaletteLightThemeFirstTokens.Avatarka1,
          n2 = Variant1PaletteLightThemeFirstTokens.Avatarka2,
          n3 = Variant1PaletteLightThemeFirstTokens.Avatarka3,
          n4 = Variant1PaletteLightThemeFirstTokens.Avatarka4,
          n6 = Variant1PaletteLightThemeFirstTokens.Avatarka6,
          n7 = Variant1PaletteLightThemeFirstTokens.Avatarka7,
          n8 = Variant1PaletteLightThemeFirstTokens.Avatarka8,
          n9 = Variant1PaletteLightThemeFirstTokens.Avatarka9,
          n10 = Variant1PaletteLightThemeFirstTokens.Avatarka10,
          n5 = Variant1PaletteLightThemeFirstTokens.Avatarka5,
          saved = Variant1PaletteLightThemeFirstTokens.AvatarkaSaved,
      ),
      avatarkaSecond = MessengerColorScheme.AvatarkaSecond(
          n0 = Variant1PaletteLightThemeFirstTokens.AvatarkaSecond0,
          n1 = Variant1PaletteLightThemeFirstTokens.AvatarkaSecond1,
          n2 = Variant1PaletteLightThemeFirstTokens.AvatarkaSecond2,
          n3 = Variant1PaletteLightThemeFirstTokens.AvatarkaSecond3,
          n4 = Variant1PaletteLightThemeFirstTokens.AvatarkaSecond4,
          n6 = Variant1PaletteLightThemeFirstTokens.AvatarkaSecond6,
          n7 = Variant1PaletteLightThemeFirstTokens.AvatarkaSecond7,
          n8 = Variant1PaletteLightThemeFirstTokens.AvatarkaSecond8,
          n9 = Variant1PaletteLightThemeFirstTokens.AvatarkaSecond9,
          n10 = Variant1PaletteLightThemeFirstTokens.AvatarkaSecond10,
          n5 = Variant1PaletteLightThemeFirstTokens.AvatarkaSecond5,
          saved = Variant1PaletteLightThemeFirstTokens.AvatarkaSecondSaved,
      ),
      shadow = MessengerColorScheme.Shadow(
          black16 = Variant1PaletteLightThemeFirstTokens.ShadowBlack16,
          black24 = Variant1PaletteLightThemeFirstTokens.ShadowBlack24,
          black10 = Variant1PaletteLightThemeFirstTokens.ShadowBlack10,
      ),
  )
