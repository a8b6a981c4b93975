/*
 * Holds one run of characters to tint and applies it to a Spannable as a foreground color read
 * from a theme attribute.
 */
package com.selvevik.ui.kit.ktx

import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.AttrRes
import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY
import com.selvevik.ui.common.ktx.getColorFromAttr

@RestrictTo(LIBRARY)
internal data class SpanModel(
    val start: Int,
    val length: Int,
    @AttrRes val colorAttr: Int
) {
  
  fun setSpan(context: Context, spannable: Spannable) {
    // The span covers start until start + length, end excluded; SPAN_EXCLUSIVE_EXCLUSIVE keeps
    // text inserted at either edge from taking the color.
    spannable.setSpan(
        ForegroundColorSpan(context.getColorFromAttr(colorAttr)),
        start,
        start + length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
  }
}
