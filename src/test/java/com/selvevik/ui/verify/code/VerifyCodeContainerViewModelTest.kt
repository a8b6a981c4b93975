/*
 * Feeds a sequence of clipboard texts to the verify-code view model and checks that only the 5- or
 * 6-symbol codes from new clips are emitted on verifiedCode.
 */
package com.selvevik.ui.verify.code

import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A code copied to the clipboard is entered for the user: only a new clip counts, and its first run of
 * letters and digits that is 5 or 6 long is entered; what was there when watching started does not.
 */
class VerifyCodeContainerViewModelTest {

    @Test
    fun `only a new clip holding a 5 or 6 symbol code is entered`() = runBlocking {
        val viewModel = VerifyCodeContainerViewModel()
        val entered = mutableListOf<String>()
        val collector = launch { viewModel.verifiedCode.toList(entered) }
        // Lets the collector subscribe before anything is inserted.
        yield()
        // Trace: the first value is not entered, its repeat is not new, 1234 and 1234567 have the
        // wrong length, Code: 12345 yields 12345 because Code has only four letters, the second
        // ab12C repeats, and a blank has no run.
        listOf("123456", "123456", "1234", "1234567", "Code: 12345", "ab12C", "ab12C", " ", "987654").forEach {
            viewModel.insertData(it)
            yield()
        }
        collector.cancel()
        assertEquals(listOf("12345", "ab12C", "987654"), entered)
    }
}
