/*
 * Fragment and activity helpers. Both setToolbar variants route the navigation icon and, when a
 * handler is given, system back to the same callback. The remaining helpers wrap the Context
 * colour lookups, view lifecycle access, arguments, permission checks and the window's secure
 * flag. They need an attached fragment and throw otherwise.
 */
package com.selvevik.ui.common.ktx

import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.annotation.AttrRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.ui.common.R

/**
 * Unlike the activity variant, this does not make the toolbar the action bar; it sets the icon and
 * handlers on the toolbar directly.
 */
fun Fragment.setToolbar(
  toolbar: Toolbar,
  hideHomeButton: Boolean = false,
  hideTitle: Boolean = false,
  onBackPressed: (() -> Unit)? = null
) {
  // Throws ClassCastException if the host is not an AppCompatActivity.
  val activity = requireActivity() as AppCompatActivity
  // hideHomeButton removes the icon. Otherwise an icon already set on the toolbar is kept, and
  // only a missing one is taken from the theme's homeAsUpIndicator.
  if (hideHomeButton) {
    toolbar.navigationIcon = null
  } else if (toolbar.navigationIcon == null) {
    toolbar.setNavigationIcon(activity.getDrawableFromAttr(R.attr.homeAsUpIndicator))
  }
  if (hideTitle) {
    toolbar.title = null
  }
  // Without a handler, the icon falls back to the activity's own back.
  toolbar.setNavigationOnClickListener {
    if (onBackPressed != null) onBackPressed() else requireActivity().onBackPressed()
  }
  // Registered with the fragment as lifecycle owner, so system back also calls onBackPressed and
  // the callback is removed when the fragment is destroyed.
  if (onBackPressed != null) {
    activity.onBackPressedDispatcher.addCallback(this) {
      onBackPressed()
    }
  }
}

/**
 * The toolbar becomes the support action bar, so the up icon and title are driven by the action
 * bar flags below.
 */
fun AppCompatActivity.setToolbar(
  toolbar: Toolbar,
  hideHomeButton: Boolean = false,
  hideTitle: Boolean = false,
  onBackPressed: (() -> Unit)? = null
) {
  // Must precede the supportActionBar calls, which are no-ops while the action bar is null.
  setSupportActionBar(toolbar)
  supportActionBar?.setDisplayHomeAsUpEnabled(!hideHomeButton)
  supportActionBar?.setDisplayShowTitleEnabled(!hideTitle)
  toolbar.setNavigationOnClickListener {
    if (onBackPressed != null) onBackPressed() else this@setToolbar.onBackPressed()
  }
  if (onBackPressed != null) {
    // The activity is the lifecycle owner here, so the callback stays until the activity is
    // destroyed.
    onBackPressedDispatcher.addCallback(this) {
      onBackPressed()
    }
  }
}

/**
 * Shortcuts to the Context versions through requireContext, so they throw when the fragment is
 * detached.
 */
fun Fragment.getTintFromAttr(@AttrRes attrColor: Int): ColorStateList {
  return requireContext().getTintFromAttr(attrColor)
}

fun Fragment.getColorFromAttr(@AttrRes attrColor: Int): Int {
  return requireContext().getColorFromAttr(attrColor)
}

/**
 * viewLifecycleOwner throws before onCreateView and after onDestroyView.
 */
val Fragment.viewLifecycleScope: LifecycleCoroutineScope
  get() = viewLifecycleOwner.lifecycleScope

val Fragment.viewLifecycle: Lifecycle
  get() = viewLifecycleOwner.lifecycle

/**
 * These JVM names keep the functions from clashing with the property getters above, which have the
 * same signatures.
 */
@JvmName("viewLifecycleScopeOf")
fun Fragment.getViewLifecycleScope(): LifecycleCoroutineScope = viewLifecycleScope

@JvmName("viewLifecycleOf")
fun Fragment.getViewLifecycle(): Lifecycle = viewLifecycle

/**
 * Merges into the existing arguments, keeping keys not given; a repeated key takes the new value.
 * Returns the fragment for chaining.
 */
fun <T : Fragment> T.addArguments(vararg pairs: Pair<String, Any?>): T = apply {
  arguments = arguments.put(*pairs)
}

/**
 * Only reports the current grant; it never asks the user.
 */
fun Fragment.isGrantedPermission(permissionName: String) =
  ContextCompat.checkSelfPermission(requireContext(), permissionName) == PackageManager.PERMISSION_GRANTED

fun Fragment.isNotGrantedPermission(permissionName: String) = !isGrantedPermission(permissionName)

/**
 * Throws when there is no parent or the parent is not a BottomSheetDialogFragment.
 */
inline val Fragment.requireParentBottomSheetDialogFragment get() = requireParentFragment() as BottomSheetDialogFragment

/**
 * The flag applies to the whole activity window and stays set after this fragment leaves, until
 * unblockScreenshots is called.
 */
fun Fragment.blockScreenshots() {
  requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
}

fun Fragment.unblockScreenshots() {
  requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
}
