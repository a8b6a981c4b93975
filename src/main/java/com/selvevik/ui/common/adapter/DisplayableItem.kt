/*
 * Contract for list items: an identity key and equality.
 */
package com.selvevik.ui.common.adapter

interface DisplayableItem {
    val itemId: Any
    override fun equals(other: Any?):Boolean
}
