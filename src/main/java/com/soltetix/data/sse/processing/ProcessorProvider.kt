/*
 * Caches one CompoundProcessor for each environment, taken from that environment's dependency
 * scope.
 */
package com.soltetix.data.sse.processing

import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.getTargetEnvironmentScope
import toothpick.InjectConstructor
import toothpick.ktp.KTP
import java.util.concurrent.ConcurrentHashMap

@InjectConstructor
class ProcessorProvider {

    private val values = ConcurrentHashMap<Environment, CompoundProcessor>()

    fun getProcessor(environment: Environment): CompoundProcessor {
        // The lookup runs only on a cache miss; later calls get the stored instance.
        return values.getOrPut(environment) {
            KTP.getTargetEnvironmentScope(environment).getInstance(CompoundProcessor::class.java)
        }
    }
}
