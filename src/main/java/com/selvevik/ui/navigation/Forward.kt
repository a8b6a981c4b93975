/*
 * Command carrying a target Cicerone Screen and a replaceInContainer flag.
 */
package com.selvevik.ui.navigation

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Screen

data class Forward(
    val screen: Screen,
    val replaceInContainer: Boolean
) : Command
