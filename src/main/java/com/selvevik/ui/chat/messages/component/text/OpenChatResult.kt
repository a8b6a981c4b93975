package com.selvevik.ui.chat.messages.component.text

sealed interface OpenChatResult {

    /**
     * Failures are plain enum constants; UNKNOWN_ERROR stands for any exception thrown while
     * opening a chat.
     */
    enum class Failure : OpenChatResult {

        /**
         * Chat not exist.
         */
        CHAT_NOT_EXIST,

        /**
         * One of the block mechanisms is used.
         */
        CHAT_ACCESS_RESTRICTIONS,

        /**
         * Unsupported chat type for synchronization.
         */
        UNSUPPORTED_SYNC_CHAT_TYPE,

        /**
         * Connection problem.
         */
        CONNECTION_PROBLEM,

        /**
         * Some unknown error.
         */
        UNKNOWN_ERROR
    }

    /**
     * Success opened chat.
     */
    object Success : OpenChatResult
}
