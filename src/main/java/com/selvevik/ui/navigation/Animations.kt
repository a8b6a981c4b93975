package com.selvevik.ui.navigation

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes

/**
 * The four fragment transition animations, in the order FragmentTransaction.setCustomAnimations
 * takes them.
 */
data class Animations(
    @AnimatorRes @AnimRes val enter: Int,
    @AnimatorRes @AnimRes val exit: Int,
    @AnimatorRes @AnimRes val popEnter: Int,
    @AnimatorRes @AnimRes val popExit: Int,
)
