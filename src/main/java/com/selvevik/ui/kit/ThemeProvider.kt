/*
 * Contract for resolving a Theme from colour settings or a single colour.
 */
package com.selvevik.ui.kit

interface ThemeProvider {

    fun getDefaultTheme(
        isColorThemeEnabled: Boolean,
        colorMode: ThemeHelper.ColorMode,
        isDarkMode: Boolean,
    ): Theme

    /**
     * Takes only a theme colour, with no dark-mode input.
     */
    fun getCallTheme(color: ThemeHelper.ThemeColor): Theme
}
