/*
 * Deprecated command pairing a FragmentScreen with a bottom-dialog flag; ShowDialog supersedes it.
 */
package com.selvevik.ui.navigation

import com.github.terrakok.cicerone.Command

@Deprecated("use ShowDialog")
data class ForwardDialog(
    val screen: FragmentScreen,
    val isBottomDialog: Boolean
) : Command
