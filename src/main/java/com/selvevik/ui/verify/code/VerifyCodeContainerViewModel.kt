package com.selvevik.ui.verify.code

import androidx.lifecycle.ViewModel
import java.util.regex.Pattern
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow

class VerifyCodeContainerViewModel : ViewModel() {
    private var lastData: String? = null
    private val _verifiedCode = Channel<String>(capacity = Channel.RENDEZVOUS, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val verifiedCode: Flow<String> = _verifiedCode.receiveAsFlow().filterNotNull()


    // Regex for any alphabetic character, upper or lower case, and digits
    private val regexp = "[a-zA-Z0-9]+"
    private val pattern = Pattern.compile(regexp)


    fun insertData(data: String) {
        // The first value is only stored, never checked, so a code present when watching starts is
        // not emitted.
        if (lastData == null) {
            lastData = data
        } else if (lastData != data && data.isNotBlank()) {
            lastData = data
            // find() walks each alphanumeric run in turn: "Code: 12345" skips "Code", which fails
            // the length check, and sends the first run that passes it.
            pattern.matcher(data).also { matcher ->
                while (matcher.find()) {
                    val foundCode = matcher.group()

                    if (foundCode.checkCodeLength()) {
                        _verifiedCode.trySend(matcher.group())
                        break
                    }
                }
            }
        }

    }
}
