/*
 * Keeps the light/dark mode and color choice in private shared preferences, caches them in fields,
 * and builds Theme values from them through ThemeProvider. Mode and color changes go through
 * changeColorMode, which saves both, updates the fields and fires a data-free change event. The
 * Default and Call theme flows turn each event into a freshly read theme, and the state properties
 * wrap them with a starting value. Top-level activity extensions apply a theme's resource and bar
 * appearance, recreate the activity when the observed theme changes, and switch edge-to-edge
 * drawing on or off.
 */
package com.selvevik.ui.kit

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.annotation.AttrRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.edit
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.selvevik.common.ktx.withState
import com.selvevik.ui.common.ktx.getColorFromAttr
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class ThemeHelper(
    private val context: Context,
    private val themeProvider: ThemeProvider,
) {
    /**
     * Opened on first access, which is the init block, so the file is read when the helper is
     * built.
     */
    private val sharedPreferences by lazy {
        context.getSharedPreferences(
            "ui_mode.pref",
            Context.MODE_PRIVATE,
        )
    }
    /**
     * Read once on first access and then kept for the helper's lifetime; false when the key is
     * absent.
     */
    private val colorThemeEnabled by lazy {
        @Suppress("DEPRECATION")
        sharedPreferences.getBoolean(
            KEY_THEME_FLAG,
            false,
        )
    }

    /**
     * With one extra slot and DROP_OLDEST, tryEmit never suspends, and a burst of changes leaves
     * only the newest event pending for a slow collector.
     */
    private val _changesEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Null until restored from preferences or filled with a default by getMode or getColor.
     */
    private var savedUIMode: Mode? = null
    private var savedUIColor: ThemeColor? = null

    init {
        @Suppress("DEPRECATION")
        val uiModeFlagString: String? = sharedPreferences.getString(KEY_UI_MODE, null)
        // A missing or unknown stored name gives null, so getMode later falls back to the
        // AppCompat night mode.
        savedUIMode = Mode.values().find { it.name == uiModeFlagString }

        @Suppress("DEPRECATION")
        val uiColorModeFlagString = sharedPreferences.getString(KEY_UI_COLOR_MODE, null)
        savedUIColor = ThemeColor.values().find { it.name == uiColorModeFlagString }
        _changesEvents.tryEmit(Unit)
    }

    val isColorThemeEnabled get() = colorThemeEnabled

    /**
     * The dark flag follows the mode, and FOLLOW_SYSTEM uses the configuration, e.g. FOLLOW_SYSTEM
     * with night mode on gives true.
     */
    val defaultTheme: Theme get() {
        val mode: Boolean =
            when (getMode()) {
                ThemeHelper.Mode.DARK -> true
                ThemeHelper.Mode.LIGHT -> false
                ThemeHelper.Mode.FOLLOW_SYSTEM -> isSystemInDarkTheme()
            }
        return themeProvider.getDefaultTheme(
            isColorThemeEnabled,
            getColorMode(),
            mode,
        )
    }

    /**
     * Depends only on the color; the mode plays no part.
     */
    val callTheme: Theme get() = themeProvider.getCallTheme(getColor())

    /**
     * Each read builds a new flow. Its initial value is computed then, and later values come only
     * from change events.
     */
    val defaultThemeState: StateFlow<Theme> get() = DefaultThemeFlow(_changesEvents, this)
        .withState(defaultTheme)

    /**
     * Like defaultThemeState, a new flow is built on every read, starting from callTheme at that
     * moment.
     */
    val callThemeState: StateFlow<Theme> get() = CallThemeFlow(_changesEvents, this)
        .withState(callTheme)

    /**
     * No-op when both match the current values, which can themselves be defaults saved by this
     * comparison. The fields are set before the event so collectors re-reading the helper see the
     * new pair.
     */
    private fun changeColorMode(mode: Mode, color: ThemeColor) {
        if (mode == getMode() && color == getColor()) {
            return
        } else {
            savedUIMode = mode
            sharedPreferences.edit {
                @Suppress("DEPRECATION")
                putString(KEY_UI_MODE, mode.name)
            }

            savedUIColor = color
            sharedPreferences.edit {
                @Suppress("DEPRECATION")
                putString(KEY_UI_COLOR_MODE, color.name)
            }

            _changesEvents.tryEmit(Unit)
        }
    }

    /**
     * Always resets the color, e.g. DARK with THEME_THIRD then changeMode(DARK) gives DARK with
     * THEME_FIRST and fires an event.
     */
    fun changeMode(mode: Mode) {
        changeColorMode(mode, ThemeColor.THEME_FIRST)
    }

    /**
     * Keeps the current mode and changes only the color.
     */
    fun changeColor(colorMode: ThemeColor) {
        changeColorMode(mode = getMode(), color = colorMode)
    }

    /**
     * Only writes the preference and fires no change event; isColorThemeEnabled returns the value
     * read at first access.
     */
    fun setColorThemeEnabled(isEnabled: Boolean) {
        sharedPreferences.edit {
            @Suppress("DEPRECATION")
            putBoolean(KEY_THEME_FLAG, isEnabled)
        }
    }

    /**
     * A saved mode wins. Otherwise the AppCompat night mode is mapped, with any value other than
     * NO or YES becoming FOLLOW_SYSTEM, and the result is saved so later calls return it even if
     * AppCompat changes.
     */
    fun getMode(): Mode {
        val themeModeByAppCompat = when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_NO -> Mode.LIGHT
            AppCompatDelegate.MODE_NIGHT_YES -> Mode.DARK
            else -> Mode.FOLLOW_SYSTEM
        }
        return savedUIMode ?: themeModeByAppCompat.apply {
            savedUIMode = this
            sharedPreferences.edit {
                @Suppress("DEPRECATION")
                putString(KEY_UI_MODE, this@apply.name)
            }
        }
    }

    /**
     * Falls back to THEME_FIRST and saves it, so the default is fixed after the first read.
     */
    private fun getColor(): ThemeColor = savedUIColor ?: ThemeColor.THEME_FIRST.apply {
        savedUIColor = this
        sharedPreferences.edit {
            @Suppress("DEPRECATION")
            putString(KEY_UI_COLOR_MODE, this@apply.name)
        }
    }

    /**
     * Combines mode and color; the else branch is FOLLOW_SYSTEM, e.g. FOLLOW_SYSTEM, system night
     * and THEME_SECOND give DARK_THEME_SECOND.
     */
    fun getColorMode(): ColorMode {
        val color = getColor()
        val mode = getMode()
        return when (mode) {
            Mode.DARK -> when (color) {
                ThemeColor.THEME_FIRST -> ColorMode.DARK_THEME_FIRST
                ThemeColor.THEME_SECOND -> ColorMode.DARK_THEME_SECOND
                ThemeColor.THEME_THIRD -> ColorMode.DARK_THEME_THIRD
            }

            Mode.LIGHT -> when (color) {
                ThemeColor.THEME_FIRST -> ColorMode.LIGHT_THEME_FIRST
                ThemeColor.THEME_SECOND -> ColorMode.LIGHT_THEME_SECOND
                ThemeColor.THEME_THIRD -> ColorMode.LIGHT_THEME_THIRD
            }

            else ->
                if (isSystemInDarkTheme()) {
                    when (color) {
                        ThemeColor.THEME_FIRST -> ColorMode.DARK_THEME_FIRST
                        ThemeColor.THEME_SECOND -> ColorMode.DARK_THEME_SECOND
                        ThemeColor.THEME_THIRD -> ColorMode.DARK_THEME_THIRD
                    }
                } else {
                    when (color) {
                        ThemeColor.THEME_FIRST -> ColorMode.LIGHT_THEME_FIRST
                        ThemeColor.THEME_SECOND -> ColorMode.LIGHT_THEME_SECOND
                        ThemeColor.THEME_THIRD -> ColorMode.LIGHT_THEME_THIRD
                    }
                }
        }
    }

    /**
     * Reads the injected context's configuration; UI_MODE_NIGHT_UNDEFINED counts as light.
     */
    private fun isSystemInDarkTheme(): Boolean {
        return (
            context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK
            ) == Configuration.UI_MODE_NIGHT_YES
    }

    enum class Mode {
        DARK, LIGHT, FOLLOW_SYSTEM
    }

    /**
     * Constant names are what gets stored, so renaming one makes a saved value resolve to null in
     * init.
     */
    enum class ThemeColor {
        THEME_SECOND, THEME_THIRD, THEME_FIRST
    }

    enum class ColorMode {
        LIGHT_THEME_SECOND, LIGHT_THEME_THIRD, LIGHT_THEME_FIRST,
        DARK_THEME_SECOND, DARK_THEME_THIRD, DARK_THEME_FIRST

    }

    /**
     * Each key is marked deprecated to steer callers to the helper's methods, which suppress the
     * warning where they touch the key.
     */
    private companion object {
        @Deprecated(
            message = "Do not use this key directly, use ThemeHelper methods instead",
            replaceWith = ReplaceWith("ThemeHelper.getMode()")
        )
        internal const val KEY_UI_MODE = "key_ui_mode"

        @Deprecated(
            message = "Do not use this key directly, use ThemeHelper methods instead",
        )
        internal const val KEY_UI_COLOR_MODE = "key_ui_color_mode"

        @Deprecated(
            message = "Do not use this key directly, use ThemeHelper methods instead",
        )
        internal const val KEY_THEME_FLAG = "key_theme_flag"
    }
}

/**
 * setTheme affects only views inflated after it, so this has to run before the content view is
 * set.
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
        // Suspends until the state holds a theme unequal to the one applied here; the current
        // value is skipped because it matches.
        themeState.first { theme -> theme != currentTheme }
        // The recreated activity calls this again and applies the new theme; lifecycleScope
        // cancels a pending wait when the activity is destroyed.
        recreate()
    }
}

/**
 * Both bars share one style with a transparent scrim, so content shows behind them; the theme only
 * picks light or dark icons.
 */
fun AppCompatActivity.enableEdgeToEdgeWithTheme(theme: Theme) {
    val barsStyle = if (theme.isDarkMode) {
        SystemBarStyle.dark(Color.Transparent.toArgb())
    } else {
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

/**
 * Makes the window fit system insets again before the bar colors are restored from the theme.
 */
fun AppCompatActivity.disableEdgeToEdgeWithTheme(toTheme: Theme) {
    WindowCompat.setDecorFitsSystemWindows(window, true)
    revertSystemBarsColorsToTheme(toTheme)
}

fun Fragment.setSystemBarsColor(@AttrRes colorAttr: Int) = requireActivity()
    .let { it as AppCompatActivity }
    .setSystemBarsColor(colorAttr)

/**
 * The attribute is resolved against the activity's theme, and both bars get the same color.
 */
fun AppCompatActivity.setSystemBarsColor(@AttrRes colorAttr: Int) {
    val color = getColorFromAttr(colorAttr)
    window.statusBarColor = color
    window.navigationBarColor = color
}

fun Fragment.revertSystemBarsColorsToTheme(theme: Theme) = requireActivity()
    .let { it as AppCompatActivity }
    .revertSystemBarsColorsToTheme(theme)

/**
 * Bar colors come back from the activity theme's own attributes. From Q the contrast scrims are
 * turned off so those colors show unchanged.
 */
fun AppCompatActivity.revertSystemBarsColorsToTheme(theme: Theme) {
    val isThemeDark = theme.isDarkMode
    window.statusBarColor = getColorFromAttr(android.R.attr.statusBarColor)
    window.navigationBarColor = getColorFromAttr(android.R.attr.navigationBarColor)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced = false
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = !isThemeDark
            isAppearanceLightNavigationBars = !isThemeDark
        }
    } else {
        // From O both bar icon colors follow the theme; below O only the status bar's is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowInsetsControllerCompat(window, window.decorView).apply {
                isAppearanceLightStatusBars = !isThemeDark
                isAppearanceLightNavigationBars = !isThemeDark
            }
        } else {
            WindowInsetsControllerCompat(window, window.decorView).apply {
                isAppearanceLightStatusBars = !isThemeDark
            }
        }
    }
}

/**
 * Wraps the context with the theme's resource, so views inflated through it use that theme without
 * changing the activity's.
 */
fun Context.withTheme(theme: Theme): Context = ContextThemeWrapper(this, theme.themeRes)
