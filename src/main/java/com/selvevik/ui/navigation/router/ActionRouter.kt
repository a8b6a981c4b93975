/*
 * Declares the outward actions a screen can request: store pages, calls, SMS, email, system
 * settings, links, files, sharing, clipboard, toasts and exit. Each action is one method that
 * takes plain values or domain ids, and no method takes a Context or returns a value.
 */
package com.selvevik.ui.navigation.router

import com.selvevik.common.LocalRID
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalFileId

interface ActionRouter {

    fun openAppInRuStore()
    fun openRuStoreLanding()
    fun openRuStore()
    fun openPlayStore()
    fun openAddContact(phone: String, name: String)

    fun openCall(phone: String)

    fun openSms(phone: String, body: String)
    fun openSmsFewRecipients(phone: List<String>, body: String)

    fun openEmail(email: String)

    fun openAppDetailsSettings()

    fun openNotificationSettings()

    // for biometric
    fun openBiometricEnroll(biometric: Int)

    fun openLink(link: String)

    fun openLinkInternal(link: String)

    fun openFile(chatStateId: ChatStateId?, internalFileId: InternalFileId, localRID: LocalRID, mimeType: String)

    fun openFileExternal(localRID: LocalRID, mimeType: String)

    fun shareFile(localRID: LocalRID, displayFileName: String, mimeType: String)

    fun shareFile(fileRIDAndNames: List<Pair<LocalRID, String>>)

    fun shareText(text: String)

    /**
     * showCopyToast defaults to true, so copying without a toast needs an explicit false.
     */
    fun copyText(text: String, showCopyToast: Boolean = true)

    fun showToast(text: Int)

    fun showToast(text: String)

    fun exit()
}
