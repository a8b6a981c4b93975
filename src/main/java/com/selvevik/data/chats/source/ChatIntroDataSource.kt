/*
 * Persists whether each of four chat intros has been shown, as one boolean per key in the injected
 * SharedPreferences, and exposes each as a Flow<Boolean>. The init block loads the stored flags
 * into a shared MutableStateFlow of shown keys. Each setter writes its flag and then adds its key
 * to that set. Each getter wraps the state flow in a per-intro Flow class that maps the set to one
 * boolean.
 */
package com.selvevik.data.chats.source

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
internal class ChatIntroDataSource(
    private val sharedPreferences: SharedPreferences
) {

    /**
     * The collector classes hard-code these same strings, so renaming a key here means changing
     * the matching literal there too.
     */
    companion object {
        private const val KEY_SAVED = "saved"
        private const val KEY_SECRET_CHAT = "secret_chat"
        private const val KEY_GROUP_GENERAL = "group_general"
        private const val KEY_GROUP_RANDOM = "group_random"
    }

    /**
     * Each access builds a new cold flow, and collecting it first yields the current state.
     * distinctUntilChanged drops repeats: with saved already shown, adding secret_chat emits a new
     * set, but the saved flow's second true is dropped.
     */
    val getSavedIntroShowedState: Flow<Boolean> get() =
        SavedIntroFlow(introsUpdateEvent, this).distinctUntilChanged()

    /**
     * commit() writes synchronously, so it runs on the IO dispatcher, and the key joins the set
     * only after the write returns.
     */
    suspend fun setSavedIntroAsShowed() = withContext(Dispatchers.IO) {
        sharedPreferences.edit()
            .putBoolean(KEY_SAVED, true)
            .commit()

        // The plus operator builds a new set, so the state flow sees a changed value. If the key
        // is already present, the sets are equal and nothing is emitted.
        introsUpdateEvent.value += KEY_SAVED
    }

    private fun isSavedIntroShowed() = sharedPreferences
        .getBoolean(KEY_SAVED, false)


    val getSecretChatIntroShowedState: Flow<Boolean> get() =
        SecretChatIntroFlow(introsUpdateEvent, this).distinctUntilChanged()

    suspend fun setSecretChatIntroAsShowed() = withContext(Dispatchers.IO) {
        sharedPreferences.edit()
            .putBoolean(KEY_SECRET_CHAT, true)
            .commit()

        introsUpdateEvent.value += KEY_SECRET_CHAT
    }

    private fun isSecretChatIntroShowed() = sharedPreferences
        .getBoolean(KEY_SECRET_CHAT, false)


    val getGeneralGroupIntroShowedState: Flow<Boolean> get() =
        GeneralGroupIntroFlow(introsUpdateEvent, this).distinctUntilChanged()

    suspend fun setGeneralGroupIntroAsShowed() = withContext(Dispatchers.IO) {
        sharedPreferences.edit()
            .putBoolean(KEY_GROUP_GENERAL, true)
            .commit()

        introsUpdateEvent.value += KEY_GROUP_GENERAL
    }

    private fun isGeneralGroupIntroShowed() = sharedPreferences
        .getBoolean(KEY_GROUP_GENERAL, false)


    val getRandomGroupIntroShowedState: Flow<Boolean> get() =
        RandomGroupIntroFlow(introsUpdateEvent, this).distinctUntilChanged()

    suspend fun setRandomGroupIntroAsShowed() = withContext(Dispatchers.IO) {
        sharedPreferences.edit()
            .putBoolean(KEY_GROUP_RANDOM, true)
            .commit()

        introsUpdateEvent.value += KEY_GROUP_RANDOM
    }

    private fun isRandomGroupIntroShowed() = sharedPreferences
        .getBoolean(KEY_GROUP_RANDOM, false)


    // Keys of the intros that have already been shown
    internal val introsUpdateEvent: MutableStateFlow<Set<String>>

    /**
     * Runs on the constructing thread. The getters are computed properties, so they only read
     * introsUpdateEvent after this assignment.
     */
    init {
        val showedIntros = mutableSetOf<String>()
        if (isGeneralGroupIntroShowed()) {
            showedIntros.add(KEY_GROUP_GENERAL)
        }
        if (isRandomGroupIntroShowed()) {
            showedIntros.add(KEY_GROUP_RANDOM)
        }
        if (isSavedIntroShowed()) {
            showedIntros.add(KEY_SAVED)
        }
        if (isSecretChatIntroShowed()) {
            showedIntros.add(KEY_SECRET_CHAT)
        }

        introsUpdateEvent = MutableStateFlow(showedIntros)
    }
}
