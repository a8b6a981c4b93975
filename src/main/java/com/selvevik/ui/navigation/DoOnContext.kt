/*
 * Command carrying a callback that takes an Android Context as its argument.
 */
package com.selvevik.ui.navigation

import android.content.Context
import com.github.terrakok.cicerone.Command

data class DoOnContext(
    val block: (Context) -> Unit
) : Command
