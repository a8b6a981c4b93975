/*
 * Cicerone command that holds one DialogScreen for the navigator to apply.
 */
package com.selvevik.ui.navigation

import com.github.terrakok.cicerone.Command

data class OpenIfNotExistDialog(
    val screen: DialogScreen
) : Command
