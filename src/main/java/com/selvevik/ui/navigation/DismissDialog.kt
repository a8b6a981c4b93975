/*
 * Deprecated command holding a single isBottomDialog flag; CloseDialog supersedes it.
 */
package com.selvevik.ui.navigation

import com.github.terrakok.cicerone.Command

@Deprecated("use CloseDialog")
data class DismissDialog(
    val isBottomDialog: Boolean
) : Command
