/*
 * Contract for items that supply a timestamp in milliseconds.
 */
package com.selvevik.ui.global.search.adapter.decorations

interface DateProvider {
    
    val dateInMillis: Long
}
