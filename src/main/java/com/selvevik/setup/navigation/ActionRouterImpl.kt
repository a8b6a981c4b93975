/*
 * Carries out UI actions for ActionRouter in two ways: direct work on a context through
 * router.doOnContext (toasts, clipboard, store links), or an ActivityScreen handed to
 * router.navigateTo whose lambda builds the Intent once a context is supplied. File actions expose
 * local files as content URIs through FileProvider under the app's authority string and grant the
 * receiver read access. The only mutable state is the last toast.
 */
package com.selvevik.setup.navigation

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.provider.Settings
import android.widget.Toast

import androidx.core.content.FileProvider

import com.selvevik.common.LocalRID
import com.selvevik.common.ktx.toFile
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalFileId
import com.selvevik.setup.MainActivity
import com.selvevik.setup.R
import com.selvevik.ui.navigation.ActivityScreen
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.Router

import toothpick.InjectConstructor

@InjectConstructor
class ActionRouterImpl(
    private val router: Router
) : ActionRouter {

    /**
     * Holds the toast from the String overload of showToast so the next such call can cancel it
     * first; toasts shown by copyText are not stored here.
     */
    private var toast: Toast? = null

    /**
     * Resolves the resource id with the context, then hands the text to the String overload.
     */
    override fun showToast(text: Int) = router.doOnContext {
        showToast(it.getString(text))
    }

    override fun showToast(text: String) = router.doOnContext {
        // Cancelling the previous toast replaces it at once instead of queueing a second one
        // behind it.
        toast?.cancel()
        toast = Toast
            .makeText(it, text, Toast.LENGTH_SHORT)
            .also { it.show() }
    }

    /**
     * The clip gets an empty label; only the plain text matters to paste targets.
     */
    override fun copyText(text: String, showCopyToast: Boolean) = router.doOnContext {
        (it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("", text))
        if (showCopyToast) {
            Toast.makeText(it, R.string.mobile_copied_success, Toast.LENGTH_SHORT).show()
        }
    }

    override fun openLink(link: String) = router.navigateTo(ActivityScreen(
        key = "link",
        startActivityIntent = { context ->
            val source = if (!link.startsWith("http://") && !link.startsWith("https://"))
                "http://$link" else link
            Intent(Intent.ACTION_VIEW, Uri.parse(source)).apply {
                // Browser.EXTRA_APPLICATION_ID, set to this app's package so the browser can tell
                // which app sent the link.
                putExtra("com.android.browser.application_id", context.packageName)
            }
        }
    ))

    /**
     * Same scheme rule as openLink, but the Intent names MainActivity explicitly, so the link is
     * delivered to this app instead of an outside browser.
     */
    override fun openLinkInternal(link: String) = router.navigateTo(ActivityScreen(
        key = "link",
        startActivityIntent = { context ->
            val source = if (!link.startsWith("http://") && !link.startsWith("https://"))
                "http://$link" else link
            Intent(Intent.ACTION_VIEW, Uri.parse(source), context, MainActivity::class.java)
        }
    ))

    override fun openFile(
        chatStateId: ChatStateId?,
        internalFileId: InternalFileId,
        localRID: LocalRID,
        mimeType: String
    ) = requireEnvironment()

    /**
     * FileProvider.getUriForFile throws IllegalArgumentException if the file lies outside the
     * paths configured for this authority.
     */
    override fun openFileExternal(
        localRID: LocalRID,
        mimeType: String
    ) = router.navigateTo(ActivityScreen(
        key = "file",
        startActivityIntent = { context ->
            val uri = FileProvider.getUriForFile(
                context,
                context.getString(R.string.file_provider_authority),
                localRID.toFile()
            )
            Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, mimeType)
                // Without this flag the viewing app cannot read the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
    ))

    override fun shareFile(fileRIDAndNames: List<Pair<LocalRID, String>>) = router.navigateTo(ActivityScreen(
        key = "share_file",
        startActivityIntent = { context ->
            val send = Intent(Intent.ACTION_SEND_MULTIPLE)
            send.type = "*/*"
            val uris = fileRIDAndNames.map { (localRID, displayFileName) ->
                FileProvider.getUriForFile(
                    context,
                    context.getString(R.string.file_provider_authority),
                    localRID.toFile(),
                    displayFileName
                )
            }
            send.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            Intent.createChooser(send, context.getString(R.string.mobile_common_share))
        }
    ))

    override fun shareFile(
        localRID: LocalRID,
        displayFileName: String,
        mimeType: String
    ) = router.navigateTo(ActivityScreen(
        key = "share_file",
        startActivityIntent = { context ->
            val uri = FileProvider.getUriForFile(
                context,
                context.getString(R.string.file_provider_authority),
                localRID.toFile(),
                displayFileName
            )
            val send = Intent(Intent.ACTION_SEND)
            send.type = mimeType
            send.putExtra(Intent.EXTRA_STREAM, uri)
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (send.resolveActivity(context.packageManager) != null) {
                Intent.createChooser(send, context.getString(R.string.mobile_common_share))
            } else {
                // Fallback, e.g. for a MIME type such as application/x-custom that no installed
                // app accepts.
                val send2 = Intent(Intent.ACTION_SEND)
                send2.type = "*/*"
                send2.putExtra(Intent.EXTRA_STREAM, uri)
                send2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                Intent.createChooser(send2, context.getString(R.string.mobile_common_share))
            }
        }
    ))

    override fun shareText(text: String) = router.navigateTo(ActivityScreen(
        key = "share_text",
        startActivityIntent = { context ->
            val send = Intent(Intent.ACTION_SEND)
            send.putExtra(Intent.EXTRA_TEXT, text)
            send.type = "text/plain"
            Intent.createChooser(send, context.getString(R.string.mobile_common_share))
        }
    ))

    /**
     * ACTION_CALL dials immediately and needs the CALL_PHONE permission, otherwise starting it
     * raises SecurityException.
     */
    override fun openCall(phone: String) = router.navigateTo(ActivityScreen(
        key = "tel",
        startActivityIntent = { activity ->
            Intent(Intent.ACTION_CALL).apply {
                data = Uri.parse("tel:$phone")
            }
        }
    ))

    /**
     * Uri.fromParts escapes the address, and the mailto SENDTO action offers only apps that handle
     * mailto links.
     */
    override fun openEmail(email: String) = router.navigateTo(ActivityScreen(
        key = "email",
        startActivityIntent = { activity ->
            Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))
        }
    ))

    override fun openSms(phone: String, body: String) = router.navigateTo(ActivityScreen(
        key = "sms",
        startActivityIntent = { context ->
            Intent(Intent.ACTION_VIEW).apply {
                // Uri.encode escapes characters such as + or spaces so the number survives URI
                // parsing.
                data = Uri.parse("smsto:" + Uri.encode(phone))
                putExtra("sms_body", body)
            }
        }
    ))

    override fun openSmsFewRecipients(phones: List<String>, body: String) = router.navigateTo(ActivityScreen(
        key = "sms",
        startActivityIntent = { context ->
            Intent(Intent.ACTION_SENDTO).apply {
                // Numbers are joined with ';' and not encoded, so ["123", "456"] gives
                // "smsto:123;456".
                data = Uri.parse("smsto:" + phones.joinToString(";"))
                putExtra("sms_body", body)
            }
        }
    ))

    /**
     * Both branches use the same settings action; they differ only in the extras each Android
     * version reads.
     */
    override fun openNotificationSettings() = router.navigateTo(ActivityScreen(
        key = "notification_settings",
        startActivityIntent = { context ->
            val intent: Intent
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // This extra key is the value of Settings.EXTRA_APP_PACKAGE, read from Android O
                // on.
                intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
            } else {
                // Before O, the screen reads the app_package and app_uid extras instead.
                intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
            }
            intent
        }
    ))

    override fun openAppDetailsSettings() = router.navigateTo(ActivityScreen(
        key = "app_details_settings",
        startActivityIntent = { context ->
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // The package: URI tells the details screen which app to show.
                data = Uri.fromParts("package", context.packageName, null)
            }
        }
    ))

    override fun openBiometricEnroll(biometric: Int) = router.navigateTo(ActivityScreen(
        key = "app_biometric_enroll",
        startActivityIntent = { context ->
            when {
                // ACTION_FINGERPRINT_ENROLL is used from API 28 on; older versions open the
                // general settings screen.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Intent(Settings.ACTION_FINGERPRINT_ENROLL)
                else -> Intent(Settings.ACTION_SETTINGS)
            }
        }
    ))

    override fun openAddContact(phone: String, name: String) = router.navigateTo(ActivityScreen(
        key = "add_contact",
        startActivityIntent = { context ->
            Intent(Intent.ACTION_INSERT).apply {
                // Inserting a raw contact opens the contact editor with phone and name already
                // filled in.
                type = ContactsContract.RawContacts.CONTENT_TYPE
                putExtra(ContactsContract.Intents.Insert.PHONE, phone)
                putExtra(ContactsContract.Intents.Insert.NAME, name)
            }
        }
    ))

    override fun exit() {
        router.exit()
    }

    override fun openPlayStore() = router.doOnContext {
        val appPackageName = it.applicationContext?.packageName
        try {
            it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (e: ActivityNotFoundException) {
            it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }

    /**
     * Same pattern as openPlayStore: the RuStore app scheme first, then the web page for this
     * package.
     */
    override fun openAppInRuStore() = router.doOnContext {
        val appPackageName = it.applicationContext?.packageName
        try {
            it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("rustore://apps.rustore.ru/app/$appPackageName")))
        } catch (e: ActivityNotFoundException) {
            it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.rustore.ru/app/$appPackageName")))
        }
    }

    /**
     * Opens the store's home page rather than this app's entry, with the same app-then-web
     * fallback.
     */
    override fun openRuStore() = router.doOnContext {
        try {
            it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("rustore://apps.rustore.ru/")))
        } catch (e: ActivityNotFoundException) {
            it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.rustore.ru/")))
        }
    }

    override fun openRuStoreLanding() = openLink("https://www.rustore.ru")

    private fun requireEnvironment(): Nothing = error("Require Environment")
}
