/*
 * Action carrying an optional workspace id and a list of group ids.
 */
package com.selvevik.featureNotificationMessage.data.model

data class RemoveMessageNotificationAction(val groupWorkspaceId: Long?, val groupId:List<Long>) :
    NotificationAction()
