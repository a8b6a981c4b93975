/*
 * Runs in WorkManager to send keys for one incoming key request. It reads the request and the
 * environment from the input data, then calls KeysSender from that environment's scope.
 */
package com.selvevik.data.messages.encryption

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.worker.ktx.extraEnvironment
import com.selvevik.domain.environment.getTargetEnvironmentScope
import toothpick.ktp.KTP
import toothpick.ktp.extension.getInstance

class SendKeysWorker(
	appContext: Context,
	private val workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {
	
	companion object {
		/**
		 * cancelSendKeysWorkers cancels every job carrying this tag.
		 */
		const val TAG = "com.selvevik.data.messages.encryption.SendKeysWorker"
	}
	
	override suspend fun doWork(): Result {
		// runSafe hands any exception to the app-scope ExceptionHandler, and onErrorValue turns it
		// into Result.failure, so WorkManager does not retry the job.
		return KTP
			.openScope(ScopeName.AppScope)
			.getInstance<ExceptionHandler>()
			.runSafe {
				KTP
					.getTargetEnvironmentScope(workerParams.inputData.extraEnvironment())
					.getInstance<KeysSender>()
					.sendKeys(workerParams.inputData.extraKeysRequest())
				Result.success()
			}
			.onErrorValue(Result.failure())
	}
}
