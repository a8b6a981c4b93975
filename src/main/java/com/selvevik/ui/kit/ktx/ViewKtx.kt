package com.selvevik.ui.kit.ktx

import android.text.Layout
import android.view.View
import java.text.Bidi

/**
 * Returns ALIGN_NORMAL when the text's direction matches the view's. Mixed text is judged by its
 * base direction.
 */
fun View.obtainTextAlignmentFor(text: String): Layout.Alignment {
  val bidi = text.toBidiText()
  return when {
    isRTL && (bidi.isRightToLeft || bidi.isMixed && !bidi.baseIsLeftToRight()) -> {
      Layout.Alignment.ALIGN_NORMAL
    }
    !isRTL && (bidi.isLeftToRight || bidi.isMixed && bidi.baseIsLeftToRight()) -> {
      Layout.Alignment.ALIGN_NORMAL
    }
    else                                                                         -> {
      Layout.Alignment.ALIGN_OPPOSITE
    }
  }
}

/**
 * Text with no strong direction characters gets a left-to-right base.
 */
private fun String.toBidiText(): Bidi = Bidi(this, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT)
