package com.selvevik.common.ktx

/**
 * Matches query by all keywords in list. If some arguments are blank, they are ignored.
 * For example:
 * givenList: ["apple", "kiwi", " ", "lime 2000"] and query "i" return true
 * but query "z" return false, because there is no value that matches "z"
 */
fun List<String>.matchAllQuery(query: String): Boolean {
    // A blank query throws IllegalArgumentException.
    require(query.isNotBlank())

    val list = this
        .filterNotNull()
        .filter { it.isNotBlank() }

    if (list.isEmpty()) return false

    // Values containing spaces are split into separate words below.
    val valueWithoutDuplicates = list.joinToString(" ")
    val sortedValueQueries = query.trim()
        .split(" ")
        .sortedByDescending { it.length }

    for (valueQuery in sortedValueQueries) {
        if (!valueWithoutDuplicates.contains(valueQuery, ignoreCase = true)) return false
    }

    // Each query word has to match a different word of the values
    val splitValues = valueWithoutDuplicates.split(" ").toMutableList()
    for (valueQuery in sortedValueQueries) {
        val typeValue = splitValues.indexOfFirst { it.contains(valueQuery, ignoreCase = true) }
        if (typeValue == -1) return false
        splitValues.removeAt(typeValue)
    }

    return true
}
