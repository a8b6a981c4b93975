/*
 * Snackbar request: message text plus theme attribute ids for the background and text colours.
 */
package com.selvevik.ui.global.snackbar

import com.selvevik.ui.kit.R

data class GlobalSnackbar(
  val text: String,
  val backgroundColorAttr: Int = R.attr.colorBackgroundTooltip,
  val textColorAttr: Int = R.attr.colorTextBaseInverted,
)
