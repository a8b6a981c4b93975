package com.selvevik.ui.kit

import android.content.Context
import android.os.Build
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.annotation.AttrRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.selvevik.ui.common.ktx.getColorFromAttr
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/**
 * The theme is read once and applied; later emissions go through recreate(), which runs onCreate
 * again and calls this with the new value.
 */
fun AppCompatActivity.syncThemeWith(themeState: StateFlow<Theme>) {
    val currentTheme = themeState.value
    setTheme(currentTheme.themeRes)
    WindowInsetsControllerCompat(window, window.decorView).apply {
        isAppearanceLightStatusBars = !currentTheme.isDarkMode
        isAppearanceLightNavigationBars = !currentTheme.isDarkMode
    }
    // Recreate the activity once the theme differs from the one applied above.
    lifecycleScope.launch {
        // Suspends until a theme different from the captured one is emitted; the coroutine is
        // cancelled with the activity's lifecycle.
        themeState.first { theme -> theme != currentTheme }
        recreate()
    }
}

fun AppCompatActivity.enableEdgeToEdgeWithTheme(theme: Theme) {
    val barsStyle = if (theme.isDarkMode) {
        SystemBarStyle.dark(Color.Transparent.toArgb())
    } else {
        // Scrim and dark scrim are both transparent, so the bars stay fully transparent.
        SystemBarStyle.light(Color.Transparent.toArgb(), Color.Transparent.toArgb())
    }
    enableEdgeToEdge(barsStyle, barsStyle)
}

/**
 * Throws if the fragment is detached or its host is not an AppCompatActivity.
 */
fun Fragment.disableEdgeToEdgeWithTheme(toTheme: Theme) = requireActivity()
    .let { it as AppCompatActivity }
    .disableEdgeToEdgeWithTheme(toTheme)

fun AppCompatActivity.disableEdgeToEdgeWithTheme(toTheme: Theme) {
    // Restores inset fitting first, so content no longer draws behind the bars.
    WindowCompat.setDecorFitsSystemWindows(window, true)
    revertSystemBarsColorsToTheme(toTheme)
}

fun Fragment.setSystemBarsColor(@AttrRes colorAttr: Int) = requireActivity()
    .let { it as AppCompatActivity }
    .setSystemBarsColor(colorAttr)

fun AppCompatActivity.setSystemBarsColor(@AttrRes colorAttr: Int) {
    val color = getColorFromAttr(colorAttr)
    window.statusBarColor = color
    window.navigationBarColor = color
}

fun Fragment.revertSystemBarsColorsToTheme(theme: Theme) = requireActivity()
    .let { it as AppCompatActivity }
    .revertSystemBarsColorsToTheme(theme)

fun AppCompatActivity.revertSystemBarsColorsToTheme(theme: Theme) {
    val isThemeDark = theme.isDarkMode
    window.statusBarColor = getColorFromAttr(android.R.attr.statusBarColor)
    window.navigationBarColor = getColorFromAttr(android.R.attr.navigationBarColor)
    // Contrast enforcement exists from Q on; left on, the system may draw a scrim over the theme
    // colors.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced = false
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = !isThemeDark
            isAppearanceLightNavigationBars = !isThemeDark
        }
    } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowInsetsControllerCompat(window, window.decorView).apply {
                isAppearanceLightStatusBars = !isThemeDark
                isAppearanceLightNavigationBars = !isThemeDark
            }
        } else {
            // Before O only the status bar icons are switched.
            WindowInsetsControllerCompat(window, window.decorView).apply {
                isAppearanceLightStatusBars = !isThemeDark
            }
        }
    }
}

fun Context.withTheme(theme: Theme): Context = ContextThemeWrapper(this, theme.themeRes)
