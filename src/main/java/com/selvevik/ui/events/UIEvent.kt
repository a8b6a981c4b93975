package com.selvevik.ui.events

/**
 * A one-off notification carried by UIEventSource.events; collectors tell the kinds apart by type.
 */
interface UIEvent
