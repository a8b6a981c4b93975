/*
 * Command pairing a FragmentScreen with an integer requestCode, compared by value.
 */
package com.selvevik.ui.navigation

import com.github.terrakok.cicerone.Command

data class ForwardForResult(
    val screen: FragmentScreen,
    val requestCode: Int
) : Command
