/*
 * A sealed query where both cases share an IntRange: Matching adds search text, and Anything
 * carries only the range.
 */
package com.ralteno.ui.chat.message.edit.transfer

import kotlin.ranges.IntRange

sealed interface SearchMentionQuery {
  val range: IntRange

  data class Matching(
    override val range: IntRange,
    val text: String,
  ) : SearchMentionQuery

  data class Anything(
    override val range: IntRange,
  ) : SearchMentionQuery
}
