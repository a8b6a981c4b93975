/*
 * Builds the delegate that fills a SessionUIModel row with info, location and a time line. The
 * current session gets a fixed active label in the success color and no click handler. Other
 * sessions report their sessionId on click and show a date from formatDate.
 */
package com.selvevik.ui.settings.sessions.delegates

import android.content.Context
import android.view.View

import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.isSameDay
import com.selvevik.ui.kit.ktx.getLocaleForDates
import com.selvevik.ui.setting.sessions.R
import com.selvevik.ui.setting.sessions.databinding.ItemSessionBinding
import com.selvevik.ui.settings.sessions.model.SessionUIModel

import java.util.Calendar

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.format.DateTimeFormatter

internal fun settingSessionAdapterDelegate(onClick: (Long) -> Unit): AdapterDelegate<SessionUIModel, DisplayableItem, ItemSessionBinding> =
    adapterDelegate(
        inflate = { _, layoutInflater, root -> ItemSessionBinding.inflate(layoutInflater, root, false) },
    ) {
        bind { item ->
            with(binding) {
                tvSessionInfo.text = item.info
                // Null or blank info hides the line.
                tvSessionInfo.visibility = if (item.info.isNullOrBlank()) View.GONE else View.VISIBLE
                tvSessionIpCityCountry.text = item.location
                if (item.isCurrent) {
                    tvSessionTime.text = tvSessionTime.context.getString(R.string.mobile_active_session)
                    tvSessionTime.setTextColor(binding.root.context.getColorFromAttr(R.attr.colorSystemSuccessDefault))
                    tvSessionTime.visibility = View.VISIBLE
                } else {
                    // Only non-current rows get a listener; onViewRecycled clears it, so a reused
                    // holder later shown as current is not clickable.
                    root.setOnClickListener { onClick(item.sessionId) }
                    val timeText = formatDate(item.date, root.context)
                    tvSessionTime.text = timeText
                    // A null date yields an empty string, which hides the line.
                    tvSessionTime.visibility = if (timeText.isBlank()) View.GONE else View.VISIBLE
                }
            }
        }
        onViewRecycled {
            binding.root.setOnClickListener(null)
        }
    }

// Shows only the time for today's dates and the full date otherwise.
private fun formatDate(date: Long?, context: Context): String {
    return if (date == null) {
        ""
    } else {
        val currentCalendar = Calendar.getInstance()
        val eventCalendar = Calendar.getInstance().apply {
            timeInMillis = date
        }

        // The date is compared with the device's current day: a session from earlier today shows
        // as a time such as 09:30, and one from any other day shows month, day and year.
        val pattern = if (eventCalendar.isSameDay(currentCalendar)) {
            "HH:mm"
        } else {
            "MMM d, yyyy"
        }

        // DateTimeUtils turns the Calendar into a zoned date-time in its default zone, which is
        // then formatted with the locale for dates.
        DateTimeFormatter.ofPattern(pattern, context.getLocaleForDates())
            .format(DateTimeUtils.toZonedDateTime(eventCalendar)) ?: ""
    }
}
