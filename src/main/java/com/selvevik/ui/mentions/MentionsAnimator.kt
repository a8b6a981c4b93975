/*
 * Gives a fragment transaction slide_top entry and slide_bottom exit animations, also used when
 * popping.
 */
package com.selvevik.ui.mentions

import androidx.fragment.app.FragmentTransaction

fun FragmentTransaction.addAnimationMentions(): FragmentTransaction {
    return setCustomAnimations(
        R.anim.slide_top,
        R.anim.slide_bottom,
        R.anim.slide_top,
        R.anim.slide_bottom
    )
}
