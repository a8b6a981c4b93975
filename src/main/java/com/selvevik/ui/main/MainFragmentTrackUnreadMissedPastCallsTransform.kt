/*
 * Pairs an unread missed-call count with a last past-call view timestamp, unchanged.
 */
package com.selvevik.ui.main

private val mainFragmentTrackUnreadMissedPastCallsTransform: suspend (Int, Long) -> Pair<Int, Long> =
    { unreadMissedCallsCount, lastPastCallEntryViewTs -> unreadMissedCallsCount to lastPastCallEntryViewTs }
