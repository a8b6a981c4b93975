/*
 * Sealed root that AppNavigator dispatches on, plus builders that key fragment and dialog screens
 * by the reified class's simple name and create instances lazily through a lambda.
 */
package com.selvevik.ui.navigation

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Screen

sealed class AppScreen : Screen {
    override val screenKey: String
        get() = super.screenKey
}

/**
 * simpleName is null for anonymous classes, so the !! throws for them.
 */
inline fun <reified T : Fragment> fragmentScreen(
    arguments: Bundle? = null,
    marked: Boolean = false,
    noinline createFragment: () -> T?
) = FragmentScreen(
    arguments = arguments,
    marked = marked,
    key = T::class.simpleName!!,
    createFragment = createFragment
)


inline fun <reified T : DialogFragment> dialogScreen(
    arguments: Bundle? = null,
    noinline createFragment: () -> T?
) = DialogScreen(
    arguments = arguments,
    key = T::class.simpleName!!,
    createDialog = createFragment
)
