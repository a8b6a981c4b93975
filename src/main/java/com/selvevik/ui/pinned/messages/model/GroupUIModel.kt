/*
 * Declares one shared, field-less ChatUIModel instance, so every reference is the same object.
 */
package com.selvevik.ui.pinned.messages.model

object GroupUIModel : ChatUIModel
