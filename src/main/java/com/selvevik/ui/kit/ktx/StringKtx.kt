/*
 * Tints each unbroken run of characters whose type is format, surrogate or other symbol with a
 * theme color, and returns the result as a SpannableString.
 */
package com.selvevik.ui.kit.ktx

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import androidx.annotation.AttrRes
import com.selvevik.ui.kit.R

fun String.fixEmojiColor(
    context: Context,
    @AttrRes colorAttr: Int = R.attr.colorTextSecondNoOpacity
): CharSequence {
  val spannable: Spannable = SpannableString(this)
  
  var currentChar = 0
  var newSpan: SpanModel? = null
  // This walks UTF-16 chars, so a surrogate pair counts as two. For example, in "a😀b" the pair at
  // indices 1 and 2 becomes a single run with start 1 and length 2.
  forEach { char ->
    val typeCurrentChar = Character.getType(char)
    when (typeCurrentChar) {
      Character.FORMAT.toInt(), Character.SURROGATE.toInt(), Character.OTHER_SYMBOL.toInt() -> {
        // This grows the open run by one, or starts a new run at this index.
        newSpan = newSpan?.copy(length = newSpan!!.length + 1)
            ?: SpanModel(start = currentChar, length = 1, colorAttr = colorAttr)
      }
      else                                           -> {
        // Any other character closes the pending run and applies it.
        newSpan?.setSpan(context, spannable)
        newSpan = null
      }
    }
    currentChar++
  }
  // A run that reaches the end of the string is applied here.
  newSpan?.setSpan(context, spannable)
  
  return spannable
}
