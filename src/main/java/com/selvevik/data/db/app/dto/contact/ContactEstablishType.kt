/*
 * Lists the establish states a contact can have and parses stored names back into them.
 */
package com.selvevik.data.db.app.dto.contact

enum class ContactEstablishType {
    UNREGISTERED,
    ESTABLISHED,
    LOADING_ERROR;

    companion object {
        /**
         * Unknown names, such as "ACTIVE", fall back to UNREGISTERED instead of throwing.
         */
        fun getType(type: String): ContactEstablishType {
            return try {
                valueOf(type)
            } catch (e: Exception) {
                UNREGISTERED
            }
        }
    }
}
