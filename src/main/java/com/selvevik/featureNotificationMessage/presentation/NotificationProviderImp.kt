/*
 * Implements NotificationProvider on top of NotificationManagerCompat. create themes the app
 * context to find the logo drawable used as the small icon, and cancel and cancelAll remove posted
 * notifications.
 */
package com.selvevik.featureNotificationMessage.presentation

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.selvevik.featureNotificationMessage.R
import com.selvevik.ui.common.ktx.getDrawableFromAttr
import com.selvevik.ui.kit.ThemeHelper
import com.selvevik.ui.kit.withTheme

class NotificationProviderImp(
    private val context: Context,
    private val themeHelper: ThemeHelper,
) : NotificationProvider {

    /**
     * One manager is obtained at construction and reused for both kinds of cancel.
     */
    private val notificationManager = NotificationManagerCompat.from(context)

    /**
     * The small icon is the logo of the theme chosen now, so a theme change shows on the next
     * notification.
     */
    override fun create(): MessageNotification = MessageNotification(
        context = context,
        smallIcon = context.withTheme(themeHelper.defaultTheme).getDrawableFromAttr(R.attr.icNotificationIconLogo),
    )

    override fun cancel(id: Int) {
        notificationManager.cancel(id)
    }

    /**
     * Removes every notification this app has posted, both chats and summaries.
     */
    override fun cancelAll() {
        notificationManager.cancelAll()
    }
}
