/*
 * Supplies handlers in the order the supervisor tries them; the first one that accepts wins.
 */
package com.selvevik.ui.intent.handler

interface IntentHandlersProvider {
    val handlers: List<IntentHandler>
}
