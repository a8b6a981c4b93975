/*
 * Builds the chat intro data source on request, backed by an app-private shared preferences file.
 */
package com.selvevik.data.chats

import android.content.Context
import com.selvevik.data.chats.source.ChatIntroDataSource
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
internal class ChatIntroDataSourceProvider(
        private val context: Context
) : Provider<ChatIntroDataSource> {
    override fun get(): ChatIntroDataSource {
        // A fixed file name means every built source reads the same stored values.
        val preference = context.getSharedPreferences("chat_intro.pref", Context.MODE_PRIVATE)
        return ChatIntroDataSource(preference)
    }
}
