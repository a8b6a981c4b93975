/*
 * Turns send intents from other apps into the share sheet. canHandle answers NO or EVENTUALLY
 * based on noneActions checked against ACTION_SEND and ACTION_SEND_MULTIPLE. handle reads the text
 * and stream uris and opens the share dialog through the DialogRouter from the app scope. The two
 * extension functions below do the intent reading and can be used elsewhere in the module.
 */
package com.selvevik.featureshare.presentation

import android.content.Intent
import android.net.Uri
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.intent.handler.HandleAbility
import com.selvevik.ui.intent.handler.IntentHandler
import com.selvevik.ui.navigation.router.DialogRouter
import toothpick.ktp.KTP
import toothpick.ktp.extension.getInstance

/**
 * Takes what another app shares (ACTION_SEND with one stream, ACTION_SEND_MULTIPLE with several)
 * and opens the share sheet over home with its text and files.
 */
class SharingIntentHandler : IntentHandler {

    override fun canHandle(activity: FragmentActivity, intent: Intent?, onCreate: Boolean) =
        if (intent.noneActions(Intent.ACTION_SEND, Intent.ACTION_SEND_MULTIPLE)) {
            HandleAbility.NO
        } else {
            HandleAbility.EVENTUALLY
        }

    override suspend fun handle(activity: FragmentActivity, intent: Intent?, onCreate: Boolean) {
        // canHandle accepts a null intent, but here a null intent throws IllegalArgumentException
        // before any scope is opened.
        requireNotNull(intent)
        // Missing text becomes an empty string, so openShare always gets non-null text. The uri
        // list may be empty.
        KTP.openScope(ScopeName.AppScope).getInstance<DialogRouter>()
            .openShare(intent.sharingText().orEmpty(), intent.sharingUris())
    }
}

/**
 * The extra is read as a CharSequence and turned into a String; the result is null when there is
 * no EXTRA_TEXT.
 */
internal fun Intent.sharingText(): String? = getCharSequenceExtra(Intent.EXTRA_TEXT)?.toString()

/**
 * ACTION_SEND_MULTIPLE reads a list of uris under EXTRA_STREAM, while any other action reads a
 * single uri and yields zero or one element. A missing extra gives an empty list in both branches.
 */
internal fun Intent.sharingUris(): List<Uri> = when (action) {
    Intent.ACTION_SEND_MULTIPLE -> IntentCompat.getParcelableArrayListExtra(this, Intent.EXTRA_STREAM, Uri::class.java)
        .orEmpty()
    else -> listOfNotNull(IntentCompat.getParcelableExtra(this, Intent.EXTRA_STREAM, Uri::class.java))
}
