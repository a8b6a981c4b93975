/*
 * Keeps a stack of snackbar handlers so only the newest registered one shows snackbars. When none
 * is registered, showSnackbar drops the snackbar.
 */
package com.selvevik.ui.global.snackbar

import java.util.ArrayDeque
import toothpick.InjectConstructor

@InjectConstructor
class GlobalSnackbarHandlersSupervisor {
  // The most recently added handler receives the snackbars
  private val handlers = ArrayDeque<(GlobalSnackbar) -> Unit>()

  fun showSnackbar(snackbar: GlobalSnackbar) {
    handlers.peek()?.invoke(snackbar)
  }

  fun addHandler(handler: GlobalSnackbarHandler) {
    handlers.push(handler)
  }

  fun removeHandler(handler: GlobalSnackbarHandler) {
    handlers.remove(handler)
  }
}
