/*
 * Binds the supervisor as a singleton, so every lookup shares one handler stack.
 */
package com.selvevik.ui.global.snackbar

import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val uiGlobalSnackbarAppModule by lazy {
  module {
    bind<GlobalSnackbarHandlersSupervisor>().singleton()
  }
}
