/*
 * Models a system message as a set of nullable event payloads, at least one of which construction
 * requires, plus optional string arguments. The init block runs on every construction, including
 * copy(), so an instance with no payload can't exist; argsArray then hands the arguments out as an
 * array.
 */
package com.selvevik.data.db.environment.dto.message.system

data class MessageSystemDto(

    val groupCall: MessageSystemCallDto? = null,

    val groupCallStart: MessageSystemCallStartDto? = null,

    val groupCreate: MessageSystemCreateDto? = null,

    val groupRename: MessageSystemRenameDto? = null,

    val groupClearAllHistory: MessageSystemClearAllHistoryDto? = null,

    val messagePin: MessageSystemPinDto? = null,

    val messageDeleted: MessageSystemDeletedDto? = null,

    val messageMultiPin: MessageSystemMultiPinDto? = null,

    val messageSystemUnpin: MessageSystemUnpinDto? = null,

    val participantAdd: MessageSystemAddDto? = null,

    val participantJoin: MessageSystemJoinDto? = null,

    val participantLeave: MessageSystemLeaveDto? = null,

    val participantRemove: MessageSystemRemoveDto? = null,

    val secretP2PCreated: MessageSystemSecretP2PCreatedDto? = null,

    val screenshot: MessageSystemScreenshotDto? = null,

    val workspaceMemberRemoved: MessageSystemWorkspaceMemberRemovedDto? = null,

    val enableAutoDelete: MessageSystemEnableAutoDeleteDto? = null,

    val disableAutoDelete: MessageSystemDisableAutoDeleteDto? = null,

    val argString: List<String>? = null

) {

    /**
     * check throws IllegalStateException when all eighteen payloads are null. argString is left
     * out, so arguments alone don't satisfy it, and nothing here stops several payloads from being
     * set at once.
     */
    init {
        // A system message must carry at least one event payload.
        check(
            groupCall != null ||
                    groupCallStart != null ||
                    groupCreate != null ||
                    groupRename != null ||
                    groupClearAllHistory != null ||
                    messagePin != null ||
                    messageDeleted != null ||
                    messageMultiPin != null ||
                    messageSystemUnpin != null ||
                    participantAdd != null ||
                    participantJoin != null ||
                    participantLeave != null ||
                    participantRemove != null ||
                    secretP2PCreated != null ||
                    screenshot != null ||
                    workspaceMemberRemoved != null ||
                    enableAutoDelete != null ||
                    disableAutoDelete != null
        )
    }

    /**
     * Computed on each read, so every call builds a new array; a null argString gives an empty
     * array rather than null.
     */
    val argsArray: Array<String>
        get() = argString.orEmpty().toTypedArray()
}
