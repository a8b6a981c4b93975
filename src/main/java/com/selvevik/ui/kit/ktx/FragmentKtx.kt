/*
 * Wires a toolbar's navigation button and the system back press to one handler, and adds or
 * removes child fragments through the child fragment manager with synchronous commits. Animated
 * removal plays an exit animation on the child's view first and drops the fragment only when that
 * animation ends. Adding is skipped when a fragment with the tag already exists, so repeated calls
 * do not stack copies.
 */
package com.selvevik.ui.kit.ktx

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.addCallback
import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.replace
import com.selvevik.ui.kit.view.Toolbar

fun Fragment.setToolbar(toolbar: Toolbar, onBackPressed: (() -> Unit)? = null) {
    val activity = requireActivity() as AppCompatActivity

    toolbar.setNavigationOnClickListener {
        if (onBackPressed != null) {
            onBackPressed.invoke()
        } else {
            requireActivity().onBackPressed()
        }
    }

    // The dispatcher callback is registered only when a handler is given, and it is tied to this
    // fragment's lifecycle. With no handler, the system back press keeps its default behaviour and
    // only the toolbar button is wired.
    onBackPressed?.let {
        activity.onBackPressedDispatcher.addCallback(this) {
            onBackPressed.invoke()
        }
    }

}

fun Fragment.removeChildFragment(fragment: Fragment, @AnimatorRes @AnimRes animOut: Int) {
    val anim = AnimationUtils.loadAnimation(fragment.requireContext(), animOut)
    anim.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationEnd(p0: Animation?) {
            // Removal waits for the animation's end, so the view stays attached while it plays.
            with(childFragmentManager.beginTransaction()) {
                remove(fragment)
                // commitNow applies the removal at once instead of queueing it, so a lookup by tag
                // right after sees it gone.
                commitNow()
            }
        }

        override fun onAnimationStart(p0: Animation?) {}
        override fun onAnimationRepeat(p0: Animation?) {}
    })

    // If the child has no view, the animation never starts and the listener never removes the
    // fragment.
    fragment.view?.startAnimation(anim)
}

fun Fragment.removeChildFragment(fragmentTag: String, @AnimatorRes @AnimRes animOut: Int) {
    childFragmentManager.findFragmentByTag(fragmentTag)?.let {
        removeChildFragment(it, animOut)
    }
}

fun Fragment.removeChildFragment(fragmentTag: String) {
    childFragmentManager.findFragmentByTag(fragmentTag)?.let {
        with(childFragmentManager.beginTransaction()) {
            remove(it)
            commitNow()
        }
    }
}

fun Fragment.existChildFragment(vararg fragmentTag: String) : Boolean {
    // True as soon as any given tag names an existing child; with no tags it is false.
    val foundFragment = fragmentTag.firstOrNull { childFragmentManager.findFragmentByTag(it) != null }
    return foundFragment != null
}

inline fun <reified T: Fragment> Fragment.setIfAbsent(@IdRes containerViewId: Int, fragmentTag: String) {
    if (childFragmentManager.findFragmentByTag(fragmentTag) != null) return

    with(childFragmentManager.beginTransaction()) {
        // replace puts a new T in the container and takes out whatever fragment is there now.
        replace<T>(
            containerViewId,
            fragmentTag,
            null
        )
        commitNow()
    }
}
