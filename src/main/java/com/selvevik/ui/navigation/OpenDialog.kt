/*
 * Cicerone command that carries a DialogScreen for the navigator to act on.
 */
package com.selvevik.ui.navigation

import com.github.terrakok.cicerone.Command

data class OpenDialog(val screen: DialogScreen) : Command
