/*
 * Groups the style resource, both Compose color schemes and the dark-mode flag that together make
 * up one app theme.
 */
package com.selvevik.ui.kit

import androidx.annotation.StyleRes
import androidx.compose.material3.ColorScheme
import com.selvevik.ui.kit.compose.color.MessengerColorScheme

data class Theme(

    @param:StyleRes val themeRes: Int,

    /* Compose Color Schemes */
    val composeMaterialColorScheme: ColorScheme,
    val composeColorScheme: MessengerColorScheme,

    val isDarkMode: Boolean,

    )
