/*
 * Classifies characters and counts emoji by their Unicode general category.
 */
package com.selvevik.ui.kit.message.ktx

fun Char.isEmojiSymbol(): Boolean {
  return when (Character.getType(this)) {
    19, 28, 16, 6 -> true
    else -> false
  }
}

fun String.countEmoji(): Int {
  // Up to nine characters, the count is half the length (8 characters give 4); longer strings
  // combine tallies of character categories.
  if (length / 2 <= 4) return length / 2

  val types = mapIndexed { index, _ -> Character.getType(this[index]) }
  return types.count { it == 19 } / 2 - types.count { it == 16 } + types.count { it == 28 }
}
