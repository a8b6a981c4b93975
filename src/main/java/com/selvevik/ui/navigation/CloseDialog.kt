/*
 * Cicerone command naming one DialogScreen, compared by value as a data class.
 */
package com.selvevik.ui.navigation

import com.github.terrakok.cicerone.Command

data class CloseDialog(
    val screen: DialogScreen
) : Command
