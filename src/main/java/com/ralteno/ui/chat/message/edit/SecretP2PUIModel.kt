/*
 * Marker model for the secret direct-chat kind of ChatUIModel.
 */
package com.ralteno.ui.chat.message.edit

object SecretP2PUIModel : ChatUIModel
