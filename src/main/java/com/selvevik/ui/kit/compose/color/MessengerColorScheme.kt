/*
 * Holds a complete color theme for the messenger UI as one immutable value, split into nested data
 * classes by area: text, backgrounds, icons, input fields, primary accents, system states, shadows
 * and two parallel avatar palettes. Each group is a data class of read-only Color properties, so a
 * theme compares by value. A variant is made with copy on the outer class together with copy on
 * the group that changes. The Stable annotation on each class tells the Compose compiler that
 * equal instances can be treated as unchanged, so composables that read the scheme can skip
 * recomposition when an equal scheme is passed again.
 */
package com.selvevik.ui.kit.compose.color

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Every constructor parameter is required and has no default, so building a scheme means supplying
 * all eleven groups; generated equals and hashCode cover all of them.
 */
@Stable
data class MessengerColorScheme(
    val text: Text,
    val background: Background,
    val icon: Icon,
    val basicColors: BasicColors,
    val inputField: InputField,
    val primary: Primary,
    val system: System,
    val misc: Misc,
    val shadow: Shadow,
    val avatarka: Avatarka,
    val avatarkaSecond: AvatarkaSecond
) {
    /**
     * Declaration order fixes the positional constructor and componentN order, so n5 is the
     * eleventh parameter here, after n10. Positional construction must follow that order, while
     * named arguments do not depend on it.
     */
    @Stable
    data class Avatarka(
        val n0: Color,
        val n1: Color,
        val n2: Color,
        val n3: Color,
        val n4: Color,
        val n6: Color,
        val n7: Color,
        val n8: Color,
        val n9: Color,
        val n10: Color,
        val n5: Color,
        val saved: Color
    )

    /**
     * Declares the same properties in the same order as Avatarka but is a distinct type, so a
     * value of one cannot be passed where the other is expected without copying each field.
     */
    @Stable
    data class AvatarkaSecond(
        val n0: Color,
        val n1: Color,
        val n2: Color,
        val n3: Color,
        val n4: Color,
        val n6: Color,
        val n7: Color,
        val n8: Color,
        val n9: Color,
        val n10: Color,
        val n5: Color,
        val saved: Color
    )

    /**
     * The start, middle and end triples for backgrounds and patterns, and the start and end
     * message gradient colors, are independent properties; nothing here ties them together, so
     * callers combine them themselves.
     */
    @Stable
    data class Background(
        val n01Base: Color,
        val leftSidebar: Color,
        val messagePannel: Color,
        val messageScreen: Color,
        val startBackground: Color,
        val middleBackground: Color,
        val endBackground: Color,
        val spacesSidebar: Color,
        val call: Color,
        val introCard: Color,
        val n05Blue: Color,
        val n02Second: Color,
        val n03Third: Color,
        val sheet: Color,
        val messagesAccentMyMessage: Color,
        val messagesAccentSomeoneMessage: Color,
        val messagesBotButton: Color,
        val messagesEndGradient: Color,
        val messagesSomeoneMessage: Color,
        val messagesStartGradient: Color,
        val messagesSystemMessages: Color,
        val messagesSomeoneHistogram: Color,
        val messagesMyHistogram: Color,
        val messagesPrimaryColorMyMessage: Color,
        val messagesBotTextButton: Color,
        val n04Dark: Color,
        val tooltip: Color,
        val modalsBackground: Color,
        val tabBarBackground: Color,
        val headerForMessage: Color,
        val startPattern: Color,
        val middlePattern: Color,
        val endPattern: Color,
    )

    @Stable
    data class BasicColors(
        val n30: Color,
        val n80: Color,
        val n10: Color,
        val n15: Color,
        val n8: Color,
        val n6: Color,
        val n50: Color,
        val n60: Color,
        val n4: Color,
        val white100: Color,
        val white70: Color,
        val white80: Color,
        val white50: Color,
        val white20: Color,
        val white30: Color,
        val black100: Color,
        val black80: Color,
        val black95: Color,
        val black50: Color,
    )

    /**
     * Mixes single semantic colors with a set of vKS colors that has separate default, hover,
     * pressed and focused entries.
     */
    @Stable
    data class Icon(
        val bright: Color,
        val basic: Color,
        val third: Color,
        val disabled: Color,
        val danger: Color,
        val success: Color,
        val colored: Color,
        val newMessageBadge: Color,
        val badgeMuted: Color,
        val tabbar: Color,
        val white: Color,
        val vKSDefault: Color,
        val vKSHover: Color,
        val vKSPressed: Color,
        val vKSFocused: Color
    )

    @Stable
    data class InputField(
        val defaultBackground: Color,
        val disabledBackground: Color,
        val activeLine: Color
    )

    @Stable
    data class Misc(
        val lineDefault: Color,
        val imagePlaceholder: Color,
        val lineSidebar: Color,
        val online: Color
    )

    /**
     * Holds two parallel families, n1 and n2, each with default, hover, pressed and focused
     * states, logo and text colors, and numbered entries; n1ForMention exists only in the n1
     * family.
     */
    @Stable
    data class Primary(
        val n1Hover: Color,
        val n2Hover: Color,
        val n1Default: Color,
        val n2Default: Color,
        val n2Focused: Color,
        val n1Pressed: Color,
        val n1Focused: Color,
        val n2Pressed: Color,
        val n1Logo: Color,
        val n1Text: Color,
        val n1ForMention: Color,
        val n2Logo: Color,
        val n2Text: Color,
        val n150: Color,
        val n250: Color,
        val n130: Color,
        val n230: Color,
        val n140: Color,
        val n240: Color,
        val n120: Color,
        val n220: Color,
        val n110: Color,
        val n210: Color,
    )

    @Stable
    data class Shadow(
        val black16: Color,
        val black24: Color,
        val black10: Color
    )

    /**
     * Danger and success each carry four interaction states and four numbered shades, while
     * warning and info have only a default value.
     */
    @Stable
    data class System(
        val dangerDefault: Color,
        val dangerHover: Color,
        val dangerPressed: Color,
        val dangerFocused: Color,
        val danger40: Color,
        val danger10: Color,
        val danger20: Color,
        val danger30: Color,

        val successDefault: Color,
        val successHover: Color,
        val successPressed: Color,
        val successFocused: Color,
        val success40: Color,
        val success20: Color,
        val success30: Color,
        val success10: Color,

        val warningDefault: Color,

        val infoDefault: Color,
    )

    /**
     * Each property is a single Color with no interaction-state variants, unlike the Primary and
     * System groups.
     */
    @Stable
    data class Text(
        val base: Color,
        val someoneMessage: Color,
        val myMessage: Color,
        val forMyName: Color,
        val baseInverted: Color,
        val second: Color,
        val secondNoOpacity: Color,
        val additionalForBubbles: Color,
        val placeholder: Color,
        val disabled: Color,
        val counter: Color,
        val muted: Color,
        val tooltipText: Color,
        val forAvatar: Color,
        val danger: Color,
        val colored: Color,
    )
}
