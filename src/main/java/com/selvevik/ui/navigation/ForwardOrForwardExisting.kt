/*
 * Cicerone command that wraps one FragmentScreen for the navigator to apply.
 */
package com.selvevik.ui.navigation

import com.github.terrakok.cicerone.Command

data class ForwardOrForwardExisting(
    val screen: FragmentScreen
) : Command
