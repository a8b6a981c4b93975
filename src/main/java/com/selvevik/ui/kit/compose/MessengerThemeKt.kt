/*
 * Defines the composition locals read through MessengerTheme, plus three theme entry points that
 * all end in one provider. The Theme overload takes both schemes from a Theme value. The boolean
 * overload picks the dark or light Messenger scheme together with a default Material3 scheme. The
 * last overload provides the scheme, the shimmer theme and the layout direction, then wraps the
 * content in MaterialTheme.
 */
package com.selvevik.ui.kit.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.selvevik.ui.kit.Theme
import com.selvevik.ui.kit.compose.color.MessengerColorScheme
import com.selvevik.ui.kit.compose.color.StubDarkColorScheme
import com.selvevik.ui.kit.compose.color.variant1.Variant1DarkThemeFirstColorScheme
import com.selvevik.ui.kit.compose.color.variant1.Variant1LightThemeFirstColorScheme
import com.selvevik.ui.kit.compose.typography.MessengerTypography
import com.valentinilk.shimmer.LocalShimmerTheme

/**
 * A static local: providing a new scheme recomposes the whole provided subtree. The stub dark
 * scheme applies when no MessengerTheme is above.
 */
val LocalMessengerColorScheme: ProvidableCompositionLocal<MessengerColorScheme> =
    staticCompositionLocalOf { StubDarkColorScheme }
/**
 * None of these overloads provides typography, so readers always get this default
 * MessengerTypography().
 */
val LocalMessengerTypography: ProvidableCompositionLocal<MessengerTypography> =
    staticCompositionLocalOf { MessengerTypography() }


@Composable
fun MessengerTheme(theme: Theme, content: @Composable () -> Unit) {
    MessengerTheme(
        colorScheme = theme.composeColorScheme,
        materialColorScheme = theme.composeMaterialColorScheme,
        content = content,
    )
}

@Composable
fun MessengerTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    lightScheme: MessengerColorScheme = Variant1LightThemeFirstColorScheme,
    darkScheme: MessengerColorScheme = Variant1DarkThemeFirstColorScheme,
    content: @Composable () -> Unit
) {
    // Example: darkTheme = true yields darkScheme paired with Material3's default
    // darkColorScheme(). The Material scheme is not derived from the Messenger scheme.
    MessengerTheme(
        colorScheme = when (darkTheme) {
            true -> darkScheme
            false -> lightScheme
        },
        materialColorScheme = when (darkTheme) {
            true -> darkColorScheme()
            false -> lightColorScheme()
        },
        content = content,
    )
}

@Composable
fun MessengerTheme(
    colorScheme: MessengerColorScheme,
    materialColorScheme: ColorScheme,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalMessengerColorScheme provides colorScheme,
        LocalShimmerTheme provides shimmerTheme,
        LocalLayoutDirection provides when (LocalConfiguration.current.layoutDirection) {
            LayoutDirection.Rtl.ordinal -> LayoutDirection.Rtl
            else -> LayoutDirection.Ltr
        },
    ) {
        // MaterialTheme sits inside the provider, so the content sees both the Material scheme and
        // the Messenger locals.
        MaterialTheme(
            colorScheme = materialColorScheme,
            content = content,
        )
    }
}
