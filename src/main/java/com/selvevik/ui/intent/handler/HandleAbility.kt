/*
 * Answer from canHandle; in onCreate, EVENTUALLY opens home before handling, while INSTANTLY does
 * not.
 */
package com.selvevik.ui.intent.handler

enum class HandleAbility {
    INSTANTLY,
    EVENTUALLY,
    NO,
}
