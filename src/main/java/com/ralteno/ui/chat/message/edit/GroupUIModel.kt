/*
 * Data-free singleton chat model for the group case.
 */
package com.ralteno.ui.chat.message.edit

object GroupUIModel : ChatUIModel
