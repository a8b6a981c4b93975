package com.selvevik.social.data.onboarding

import android.app.Application
import com.selvevik.social.domain.onboarding.entities.Onboarding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The calls onboarding is due until it is marked shown, and due again after the store is cleared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClientOnboardingRepositoryImplTest {

    private val repository = ClientOnboardingRepositoryImpl(
        ClientOnboardingDataSourceProvider(RuntimeEnvironment.getApplication()).get()
    )

    @Test
    fun callsOnboardingIsShownOnceUntilCleared() = runBlocking {
        assertTrue(repository.getNeedShowOnce(Onboarding.CALLS))
        repository.shown(Onboarding.CALLS)
        assertFalse(repository.getNeedShowOnce(Onboarding.CALLS))
        assertTrue(repository.getNeedShowOnce(Onboarding.HUSH))
        repository.clearAl()
        assertTrue(repository.getNeedShowOnce(Onboarding.CALLS))
    }
}
