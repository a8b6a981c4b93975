/*
 * Stateless singleton implementing the sealed Metadata type, so every use shares one instance.
 */
package com.selvevik.ui.chat.messages.model

object EmptyMetadata : MessageUIModel.Metadata
