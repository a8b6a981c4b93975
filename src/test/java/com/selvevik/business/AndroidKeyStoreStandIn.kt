/*
 * Registers a JCA provider named AndroidKeyStore whose KeyStore and AES KeyGenerator share one
 * in-memory map from alias to key. Generating a key files it under the alias read from the init
 * spec, so a later KeyStore lookup of that alias returns that same key object. Nothing is written
 * to disk, so the keys last only as long as the class's static state.
 */
package com.selvevik.business

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Stand-in for Android's keystore service, which Robolectric lacks: the "AndroidKeyStore" provider
 * with the AES keys that the app's encrypted preferences ask for (androidx.security MasterKey,
 * Tink's keystore client), kept in memory. Robolectric installs it (META-INF/services) before it
 * creates the application, as the app finds the keystore there on a device.
 */
class AndroidKeyStoreStandIn : Provider("AndroidKeyStore", "1.0", "AES keys in memory"), TestEnvironmentLifecyclePlugin {

    /**
     * The JCA creates these nested classes by name when a caller asks this provider for the
     * AndroidKeyStore keystore or an AES key generator.
     */
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesKeys::class.java.name)
    }

    override fun onSetupApplicationState() {
        // The null check keeps a later application setup from adding the provider twice, and
        // addProvider places it last, so callers that name no provider still get AES from the
        // providers ahead of it.
        if (Security.getProvider(name) == null) Security.addProvider(this)
    }

    class AesKeys : KeyGeneratorSpi() {
        private var alias = ""
        private var bits = 256

        // The spec is android.security.keystore.KeyGenParameterSpec, read by its getters.
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            // A key size of zero or less falls back to 256: a spec giving 128 yields 16 key bytes,
            // and one giving -1 yields 32.
            bits = (params.javaClass.getMethod("getKeySize").invoke(params) as Int).takeIf { it > 0 } ?: 256
        }

        override fun engineInit(random: SecureRandom?) = Unit

        override fun engineInit(keysize: Int, random: SecureRandom?) {
            bits = keysize
        }

        /**
         * bits / 8 is the key's byte length, so 256 gives 32 bytes. A new key replaces any earlier
         * key under the same alias in the shared map.
         */
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(bits / 8).also { SecureRandom().nextBytes(it) }, "AES").also { keys[alias] = it }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String?) = null
        override fun engineGetCertificate(alias: String?) = null
        override fun engineGetCreationDate(alias: String?) = keys[alias]?.let { Date() }
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out java.security.cert.Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out java.security.cert.Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: java.security.cert.Certificate?) =
            throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases() = Collections.enumeration(keys.keys)
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String?) = false
        override fun engineGetCertificateAlias(cert: java.security.cert.Certificate?) = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    private companion object {
        /**
         * The companion is shared by every provider, KeyStoreSpi and KeyGeneratorSpi instance the
         * JCA creates, which is how a key generated through one object is found through another;
         * as a ConcurrentHashMap it can be read and written from several threads at once.
         */
        val keys = ConcurrentHashMap<String, Key>()
    }
}
