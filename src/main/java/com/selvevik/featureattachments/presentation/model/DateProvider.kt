/*
 * Lets items of different types be grouped by a date given in milliseconds.
 */
package com.selvevik.featureattachments.presentation.model

/**
 * An item that GroupByDateDecoration can place under a month label.
 */
interface DateProvider {
    val dateInMillis: Long
}
