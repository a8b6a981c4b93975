package com.selvevik.featureSettingsAuthMethods.presentation.model

import com.selvevik.ui.common.adapter.DisplayableItem

sealed class AuthMethodUIModel : DisplayableItem {
    data class EmailAuthMethodUIModel(
        val email: String,
        val clickable: Boolean,
    ) : AuthMethodUIModel() {
        /**
         * The email doubles as the item id, so two rows with the same email share one id.
         */
        override val itemId: String = email
    }

    data class PhoneAuthMethodUIModel(
        val phone: String,
        val clickable: Boolean,
    ) : AuthMethodUIModel() {
        /**
         * The phone doubles as the item id, so two rows with the same phone share one id.
         */
        override val itemId: String = phone
    }

    // Fixed item ids: 0 for "add email", 1 for "add phone".
    class AddEmailAuthMethodUIModel : AuthMethodUIModel() {
        override val itemId: Int = 0
        /**
         * No state: hash is the fixed id and equality checks only the type.
         */
        override fun hashCode(): Int = itemId
        override fun equals(other: Any?): Boolean = other is AddEmailAuthMethodUIModel
    }

    class AddPhoneAuthMethodUIModel : AuthMethodUIModel() {
        override val itemId: Int = 1
        override fun hashCode(): Int = itemId
        override fun equals(other: Any?): Boolean = other is AddPhoneAuthMethodUIModel
    }
}
