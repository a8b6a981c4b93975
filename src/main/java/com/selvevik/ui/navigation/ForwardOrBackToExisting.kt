/*
 * Cicerone navigation command that carries a single FragmentScreen for a navigator to act on.
 */
package com.selvevik.ui.navigation

import com.github.terrakok.cicerone.Command

data class ForwardOrBackToExisting(
    val screen: FragmentScreen,
) : Command
