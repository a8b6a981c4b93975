/*
 * Checks a list of words against condition words: each word but the last must equal, ignoring
 * case, a distinct remaining condition, and the last word need only be contained in one.
 */
package com.selvevik.ui.kit.ktx

fun List<String>.matchBy(conditions: List<String>): Boolean {
    // Joining and splitting on spaces breaks multi-word conditions into words, e.g. ["New York"]
    // gives ["New", "York"]; then ["new", "yo"] matches, as "new" uses up "New" and "yo" is in
    // "York". An empty list returns true.
    val remainedConditions = conditions.joinToString(" ").split(" ").toMutableList()

    forEachIndexed { index: Int, s: String ->
        if (index == lastIndex) {
            return s.isPartialMatch(remainedConditions)
        } else {
            val result = s.fullMatch(remainedConditions) ?: return false
            remainedConditions.remove(result)
        }
    }
    return true
}

private fun String.fullMatch(conditions: List<String>): String? {
    conditions.forEach { condition ->
        if (condition.equals(this, true)) return condition
    }
    return null
}

private fun String.isPartialMatch(conditions: List<String>): Boolean {
    conditions.forEach { condition ->
        if (condition.contains(this, true)) return true
    }
    return false
}
