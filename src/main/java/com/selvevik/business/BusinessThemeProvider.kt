/*
 * Picks the app's theme for ordinary screens and for calls. Both paths first reduce their inputs
 * to one ColorMode and then pass it through toTheme. toTheme pairs each mode with the app style of
 * the same name, a default Material 3 light or dark scheme, the matching variant 1 scheme and a
 * dark flag.
 */
package com.selvevik.business

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import com.selvevik.ui.kit.Theme
import com.selvevik.ui.kit.ThemeHelper.ColorMode
import com.selvevik.ui.kit.ThemeHelper.ThemeColor
import com.selvevik.ui.kit.ThemeProvider
import com.selvevik.ui.kit.compose.color.variant1.Variant1DarkThemeFirstColorScheme
import com.selvevik.ui.kit.compose.color.variant1.Variant1DarkThemeSecondColorScheme
import com.selvevik.ui.kit.compose.color.variant1.Variant1DarkThemeThirdColorScheme
import com.selvevik.ui.kit.compose.color.variant1.Variant1LightThemeFirstColorScheme
import com.selvevik.ui.kit.compose.color.variant1.Variant1LightThemeSecondColorScheme
import com.selvevik.ui.kit.compose.color.variant1.Variant1LightThemeThirdColorScheme

/**
 * The business app's themes: the variant 1 colour schemes over the app's theme styles. Without the
 * colour themes only the first colour is used, light or dark by the mode; a call is always dark in
 * the chosen colour.
 */
class BusinessThemeProvider : ThemeProvider {

    override fun getDefaultTheme(
        isColorThemeEnabled: Boolean,
        colorMode: ColorMode,
        isDarkMode: Boolean,
    ): Theme = when {
        // With colour themes on, the saved colorMode decides alone and isDarkMode is ignored:
        // DARK_THEME_THIRD with isDarkMode false still gives the dark third theme.
        isColorThemeEnabled -> colorMode
        // With colour themes off, only the first colour exists. isDarkMode true gives
        // DARK_THEME_FIRST, and false falls to LIGHT_THEME_FIRST.
        isDarkMode -> ColorMode.DARK_THEME_FIRST
        else -> ColorMode.LIGHT_THEME_FIRST
    }.toTheme()

    /**
     * The caller chooses only the colour and the mode is always dark: THEME_SECOND becomes
     * DARK_THEME_SECOND.
     */
    override fun getCallTheme(color: ThemeColor): Theme = when (color) {
        ThemeColor.THEME_FIRST -> ColorMode.DARK_THEME_FIRST
        ThemeColor.THEME_SECOND -> ColorMode.DARK_THEME_SECOND
        ThemeColor.THEME_THIRD -> ColorMode.DARK_THEME_THIRD
    }.toTheme()

    /**
     * The when is exhaustive over ColorMode, so a new mode does not compile until it gets a theme
     * here. The last argument is true for the three dark modes only.
     */
    private fun ColorMode.toTheme(): Theme = when (this) {
        ColorMode.LIGHT_THEME_FIRST ->
            Theme(R.style.Theme_App_Light_First, lightColorScheme(), Variant1LightThemeFirstColorScheme, false)
        ColorMode.LIGHT_THEME_SECOND ->
            Theme(R.style.Theme_App_Light_Second, lightColorScheme(), Variant1LightThemeSecondColorScheme, false)
        ColorMode.LIGHT_THEME_THIRD ->
            Theme(R.style.Theme_App_Light_Third, lightColorScheme(), Variant1LightThemeThirdColorScheme, false)
        ColorMode.DARK_THEME_FIRST ->
            Theme(R.style.Theme_App_Dark_First, darkColorScheme(), Variant1DarkThemeFirstColorScheme, true)
        ColorMode.DARK_THEME_SECOND ->
            Theme(R.style.Theme_App_Dark_Second, darkColorScheme(), Variant1DarkThemeSecondColorScheme, true)
        ColorMode.DARK_THEME_THIRD ->
            Theme(R.style.Theme_App_Dark_Third, darkColorScheme(), Variant1DarkThemeThirdColorScheme, true)
    }
}
