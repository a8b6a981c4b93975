/*
 * Cicerone command that carries a FragmentScreen together with a noChecking flag.
 */
package com.selvevik.ui.navigation

import com.github.terrakok.cicerone.Command

data class ReplaceAndBackClearIfNotExisting(
    val screen: FragmentScreen,
    val noChecking: Boolean,
) : Command
