/*
 * Clickable span that draws its text underlined in a fixed color and passes its link string to a
 * callback on tap.
 */
package com.selvevik.ui.kit.message

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

data class LinkSpan(
    val link: String,
    @ColorInt val color: Int,
    val onClickLink: (String) -> Unit
) : ClickableSpan() {
  
  override fun updateDrawState(ds: TextPaint) {
    ds.color = color
    ds.isUnderlineText = true
  }
  
  override fun onClick(widget: View) {
    onClickLink(link)
  }
}
