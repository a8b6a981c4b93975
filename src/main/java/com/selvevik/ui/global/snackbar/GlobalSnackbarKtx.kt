/*
 * Extensions that register screens as snackbar displayers and post snackbars through the
 * app-scoped supervisor. An activity stays registered from the call until its ON_DESTROY. A
 * fragment is registered only while its viewLifecycle is resumed, so a resumed fragment's handler
 * sits above its activity's. A posted snackbar goes to whichever handler was pushed last.
 */
package com.selvevik.ui.global.snackbar

import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.kit.R
import toothpick.ktp.KTP
import toothpick.ktp.extension.getInstance

fun FragmentActivity.provideGlobalSnackbarHandler(handler: GlobalSnackbarHandler) {
  // Skipping a destroyed activity avoids registering a handler that no ON_DESTROY would ever
  // remove.
  if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
  val handlersSupervisor = KTP.openScope(ScopeName.AppScope).getInstance<GlobalSnackbarHandlersSupervisor>()
  val o = object : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
      when (event) {
        Lifecycle.Event.ON_DESTROY -> {
          // Detaching here and removing the handler keeps the supervisor from holding the
          // activity's handler after destruction.
          lifecycle.removeObserver(this)
          handlersSupervisor.removeHandler(handler)
        }

        else -> Unit
      }
    }
  }
  lifecycle.addObserver(o)
  handlersSupervisor.addHandler(handler)
}

fun Fragment.provideGlobalSnackbarHandler(handler: GlobalSnackbarHandler) {
  if (viewLifecycle.currentState == Lifecycle.State.DESTROYED) return
  val handlersSupervisor = KTP.openScope(ScopeName.AppScope).getInstance<GlobalSnackbarHandlersSupervisor>()
  val o = object : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
      when (event) {
        // Pause and resume toggle registration, so a fragment in the background never receives
        // snackbars.
        Lifecycle.Event.ON_RESUME -> handlersSupervisor.addHandler(handler)
        Lifecycle.Event.ON_PAUSE -> handlersSupervisor.removeHandler(handler)
        Lifecycle.Event.ON_DESTROY -> {
          viewLifecycle.removeObserver(this)
          handlersSupervisor.removeHandler(handler)
        }

        else -> Unit
      }
    }
  }
  viewLifecycle.addObserver(o)
  if (viewLifecycle.currentState == Lifecycle.State.RESUMED) {
    handlersSupervisor.addHandler(handler)
  }
}

fun FragmentActivity.showGlobalSnackbar(
  text: String,
  @AttrRes backgroundColorAttr: Int = R.attr.colorBackgroundTooltip,
  @AttrRes textColorAttr: Int = R.attr.colorTextBaseInverted,
) {
  KTP.openScope(ScopeName.AppScope).getInstance<GlobalSnackbarHandlersSupervisor>()
    .showSnackbar(
      GlobalSnackbar(
        text = text,
        backgroundColorAttr = backgroundColorAttr,
        textColorAttr = textColorAttr,
      )
    )
}

/**
 * Resolves the string resource and uses the default colours.
 */
fun FragmentActivity.showGlobalSnackbar(@StringRes text: Int) {
  showGlobalSnackbar(text = getString(text))
}
