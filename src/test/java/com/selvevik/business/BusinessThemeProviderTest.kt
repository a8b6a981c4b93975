/*
 * Checks how BusinessThemeProvider picks a theme resource. With the colour themes off, it ignores
 * the colour mode and returns the first colour, light or dark by the dark flag. With them on, it
 * follows the colour mode, and a call theme is dark in the given colour.
 */
package com.selvevik.business

import android.app.Application
import com.selvevik.ui.kit.ThemeHelper.ColorMode
import com.selvevik.ui.kit.ThemeHelper.ThemeColor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BusinessThemeProviderTest {

    private val provider = BusinessThemeProvider()

    @Test
    fun `without the colour themes only the first colour is used, light or dark by the mode`() {
        val dark = provider.getDefaultTheme(false, ColorMode.LIGHT_THEME_THIRD, isDarkMode = true)
        assertEquals(R.style.Theme_App_Dark_First to true, dark.themeRes to dark.isDarkMode)
        val light = provider.getDefaultTheme(false, ColorMode.DARK_THEME_SECOND, isDarkMode = false)
        assertEquals(R.style.Theme_App_Light_First to false, light.themeRes to light.isDarkMode)
    }

    @Test
    fun `with the colour themes the chosen colour mode is used, and a call is dark in the chosen colour`() {
        // Here the colour mode wins over the dark flag: LIGHT_THEME_THIRD with isDarkMode true
        // still gives the light third theme.
        assertEquals(R.style.Theme_App_Light_Third, provider.getDefaultTheme(true, ColorMode.LIGHT_THEME_THIRD, true).themeRes)
        val call = provider.getCallTheme(ThemeColor.THEME_SECOND)
        assertEquals(R.style.Theme_App_Dark_Second to true, call.themeRes to call.isDarkMode)
    }
}
