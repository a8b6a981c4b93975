/*
 * A callback that displays a snackbar; screens register one with the supervisor.
 */
package com.selvevik.ui.global.snackbar

typealias GlobalSnackbarHandler = (GlobalSnackbar) -> Unit
