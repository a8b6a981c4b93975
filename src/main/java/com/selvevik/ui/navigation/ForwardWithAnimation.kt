/*
 * Cicerone command that pairs a FragmentScreen with an Animations value.
 */
package com.selvevik.ui.navigation

import com.github.terrakok.cicerone.Command

data class ForwardWithAnimation(
    val screen: FragmentScreen,
    val animations: Animations,
) : Command
