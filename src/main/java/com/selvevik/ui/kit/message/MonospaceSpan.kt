/*
 * Span that draws its text in the platform monospace font family; it is open for subclassing.
 */
package com.selvevik.ui.kit.message

import android.text.style.TypefaceSpan

open class MonospaceSpan : TypefaceSpan(FAMILY_MONOSPACE) {
  companion object {
    private const val FAMILY_MONOSPACE = "monospace"
  }
}
