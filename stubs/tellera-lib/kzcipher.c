/*
 * Stand-in for the native library "tellera-lib" (not available from any registry here), the part
 * that com.tellera.call.KZCipherData uses: Kuznyechik (GOST R 34.12-2015) block encryption in ECB
 * mode with PKCS#7 padding on the last part ("GOST3412-2015/ECB/PKCS7Padding", as the app names the
 * transformation). KZCipherFile's and VoipManager's natives are not part of it.
 *
 * Built by app/pom.xml with the machine's gcc into app/target/native/libtellera-lib.so.
 *
 * The natives are registered in JNI_OnLoad under the names the class declares them with: Kotlin
 * gives `internal` members a module suffix (nativeEncrypt$module), so each native method of
 * KZCipherData is matched by its name before any '$'.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define BLOCK 16
#define ROUNDS 10

/* The substitution pi of GOST R 34.12-2015. */
static const uint8_t PI[256] = {
    252, 238, 221, 17, 207, 110, 49, 22, 251, 196, 250, 218, 35, 197, 4, 77,
    233, 119, 240, 219, 147, 46, 153, 186, 23, 54, 241, 187, 20, 205, 95, 193,
    249, 24, 101, 90, 226, 92, 239, 33, 129, 28, 60, 66, 139, 1, 142, 79,
    5, 132, 2, 174, 227, 106, 143, 160, 6, 11, 237, 152, 127, 212, 211, 31,
    235, 52, 44, 81, 234, 200, 72, 171, 242, 42, 104, 162, 253, 58, 206, 204,
    181, 112, 14, 86, 8, 12, 118, 18, 191, 114, 19, 71, 156, 183, 93, 135,
    21, 161, 150, 41, 16, 123, 154, 199, 243, 145, 120, 111, 157, 158, 178, 177,
    50, 117, 25, 61, 255, 53, 138, 126, 109, 84, 198, 128, 195, 189, 13, 87,
    223, 245, 36, 169, 62, 168, 67, 201, 215, 121, 214, 246, 124, 34, 185, 3,
    224, 15, 236, 222, 122, 148, 176, 188, 220, 232, 40, 80, 78, 51, 10, 74,
    167, 151, 96, 115, 30, 0, 98, 68, 26, 184, 56, 130, 100, 159, 38, 65,
    173, 69, 70, 146, 39, 94, 85, 47, 140, 163, 165, 125, 105, 213, 149, 59,
    7, 88, 179, 64, 134, 172, 29, 247, 48, 55, 107, 228, 136, 217, 231, 137,
    225, 27, 131, 73, 76, 63, 248, 254, 141, 83, 170, 144, 202, 216, 133, 97,
    32, 113, 103, 164, 45, 43, 9, 91, 203, 155, 37, 208, 190, 229, 108, 82,
    89, 166, 116, 210, 230, 244, 180, 192, 209, 102, 175, 194, 57, 75, 99, 182,
};

/* The coefficients of the linear function l, for the bytes a15 .. a0 (first byte first). */
static const uint8_t L_COEF[BLOCK] = {148, 32, 133, 16, 194, 192, 1, 251, 1, 192, 194, 16, 133, 32, 148, 1};

static uint8_t PI_INV[256];
static uint8_t MUL[BLOCK][256]; /* MUL[i][x] = L_COEF[i] * x in GF(2^8) mod x^8 + x^7 + x^6 + x + 1 */

static uint8_t gf_mul(uint8_t a, uint8_t b) {
    uint8_t product = 0;
    while (b) {
        if (b & 1) product ^= a;
        a = (uint8_t)((a << 1) ^ ((a & 0x80) ? 0xC3 : 0));
        b >>= 1;
    }
    return product;
}

static void init_tables(void) {
    for (int x = 0; x < 256; x++) {
        PI_INV[PI[x]] = (uint8_t)x;
        for (int i = 0; i < BLOCK; i++) MUL[i][x] = gf_mul(L_COEF[i], (uint8_t)x);
    }
}

/* L = R^16: each R puts l(a) in front and drops the last byte. */
static void transform_l(uint8_t *a) {
    for (int round = 0; round < BLOCK; round++) {
        uint8_t x = 0;
        for (int i = 0; i < BLOCK; i++) x ^= MUL[i][a[i]];
        memmove(a + 1, a, BLOCK - 1);
        a[0] = x;
    }
}

static void transform_l_inverse(uint8_t *a) {
    for (int round = 0; round < BLOCK; round++) {
        uint8_t first = a[0];
        memmove(a, a + 1, BLOCK - 1);
        a[BLOCK - 1] = first;
        uint8_t x = 0;
        for (int i = 0; i < BLOCK; i++) x ^= MUL[i][a[i]];
        a[BLOCK - 1] = x;
    }
}

typedef struct {
    uint8_t keys[ROUNDS][BLOCK];
} Cipher;

static void xor_block(uint8_t *a, const uint8_t *b) {
    for (int i = 0; i < BLOCK; i++) a[i] ^= b[i];
}

/* LSX[k](a) */
static void lsx(uint8_t *a, const uint8_t *k) {
    xor_block(a, k);
    for (int i = 0; i < BLOCK; i++) a[i] = PI[a[i]];
    transform_l(a);
}

static void expand_key(Cipher *cipher, const uint8_t key[32]) {
    uint8_t a1[BLOCK], a0[BLOCK], c[BLOCK], t[BLOCK];
    memcpy(a1, key, BLOCK);
    memcpy(a0, key + BLOCK, BLOCK);
    memcpy(cipher->keys[0], a1, BLOCK);
    memcpy(cipher->keys[1], a0, BLOCK);
    for (int i = 1; i <= 32; i++) {
        memset(c, 0, BLOCK);
        c[BLOCK - 1] = (uint8_t)i;
        transform_l(c); /* C_i = L(Vec128(i)) */
        memcpy(t, a1, BLOCK);
        lsx(t, c);
        xor_block(t, a0); /* F[C_i](a1, a0) = (LSX[C_i](a1) ^ a0, a1) */
        memcpy(a0, a1, BLOCK);
        memcpy(a1, t, BLOCK);
        if (i % 8 == 0) {
            memcpy(cipher->keys[i / 4], a1, BLOCK);
            memcpy(cipher->keys[i / 4 + 1], a0, BLOCK);
        }
    }
}

static void encrypt_block(const Cipher *cipher, uint8_t *a) {
    for (int i = 0; i < ROUNDS - 1; i++) lsx(a, cipher->keys[i]);
    xor_block(a, cipher->keys[ROUNDS - 1]);
}

static void decrypt_block(const Cipher *cipher, uint8_t *a) {
    xor_block(a, cipher->keys[ROUNDS - 1]);
    for (int i = ROUNDS - 2; i >= 0; i--) {
        transform_l_inverse(a);
        for (int j = 0; j < BLOCK; j++) a[j] = PI_INV[a[j]];
        xor_block(a, cipher->keys[i]);
    }
}

static int hex_value(char c) {
    if (c >= '0' && c <= '9') return c - '0';
    if (c >= 'a' && c <= 'f') return c - 'a' + 10;
    if (c >= 'A' && c <= 'F') return c - 'A' + 10;
    return -1;
}

static void throw_illegal_argument(JNIEnv *env, const char *message) {
    jclass type = (*env)->FindClass(env, "java/lang/IllegalArgumentException");
    if (type != NULL) (*env)->ThrowNew(env, type, message);
}

/* A 256-bit key as 64 hex digits; 0 when the key is not that. */
static jlong native_init(JNIEnv *env, jobject self, jstring hexKey) {
    (void)self;
    if (hexKey == NULL) return 0;
    const char *hex = (*env)->GetStringUTFChars(env, hexKey, NULL);
    if (hex == NULL) return 0;
    uint8_t key[32];
    int ok = strlen(hex) == 64;
    for (int i = 0; ok && i < 32; i++) {
        int high = hex_value(hex[2 * i]), low = hex_value(hex[2 * i + 1]);
        ok = high >= 0 && low >= 0;
        key[i] = (uint8_t)(high << 4 | low);
    }
    (*env)->ReleaseStringUTFChars(env, hexKey, hex);
    Cipher *cipher = ok ? malloc(sizeof(Cipher)) : NULL;
    if (cipher != NULL) expand_key(cipher, key);
    memset(key, 0, sizeof(key));
    return (jlong)(intptr_t)cipher;
}

static void native_release(JNIEnv *env, jobject self, jlong handle) {
    (void)env;
    (void)self;
    Cipher *cipher = (Cipher *)(intptr_t)handle;
    if (cipher == NULL) return;
    memset(cipher, 0, sizeof(Cipher));
    free(cipher);
}

/* Whole blocks, or with padding any length: PKCS#7 adds 1..16 bytes of the pad length. */
static jbyteArray native_encrypt(JNIEnv *env, jobject self, jlong handle, jbyteArray in, jboolean padding) {
    (void)self;
    const Cipher *cipher = (const Cipher *)(intptr_t)handle;
    jsize length = (*env)->GetArrayLength(env, in);
    if (!padding && length % BLOCK != 0) {
        throw_illegal_argument(env, "Kuznyechik: data without padding must be whole 16-byte blocks");
        return NULL;
    }
    jsize outLength = padding ? (length / BLOCK + 1) * BLOCK : length;
    uint8_t *data = malloc(outLength > 0 ? (size_t)outLength : 1);
    if (data == NULL) return NULL;
    (*env)->GetByteArrayRegion(env, in, 0, length, (jbyte *)data);
    memset(data + length, outLength - length, (size_t)(outLength - length));
    for (jsize at = 0; at < outLength; at += BLOCK) encrypt_block(cipher, data + at);
    jbyteArray out = (*env)->NewByteArray(env, outLength);
    if (out != NULL) (*env)->SetByteArrayRegion(env, out, 0, outLength, (const jbyte *)data);
    free(data);
    return out;
}

static jbyteArray native_decrypt(JNIEnv *env, jobject self, jlong handle, jbyteArray in, jboolean padding) {
    (void)self;
    const Cipher *cipher = (const Cipher *)(intptr_t)handle;
    jsize length = (*env)->GetArrayLength(env, in);
    if (length % BLOCK != 0 || (padding && length == 0)) {
        throw_illegal_argument(env, "Kuznyechik: encrypted data must be whole 16-byte blocks");
        return NULL;
    }
    uint8_t *data = malloc(length > 0 ? (size_t)length : 1);
    if (data == NULL) return NULL;
    (*env)->GetByteArrayRegion(env, in, 0, length, (jbyte *)data);
    for (jsize at = 0; at < length; at += BLOCK) decrypt_block(cipher, data + at);
    jsize outLength = length;
    if (padding) {
        int pad = data[length - 1];
        int valid = pad >= 1 && pad <= BLOCK;
        for (int i = 1; valid && i <= pad; i++) valid = data[length - i] == pad;
        if (!valid) {
            free(data);
            throw_illegal_argument(env, "Kuznyechik: bad PKCS#7 padding");
            return NULL;
        }
        outLength -= pad;
    }
    jbyteArray out = (*env)->NewByteArray(env, outLength);
    if (out != NULL) (*env)->SetByteArrayRegion(env, out, 0, outLength, (const jbyte *)data);
    free(data);
    return out;
}

static const JNINativeMethod METHODS[] = {
    {"nativeInitWith", "(Ljava/lang/String;)J", (void *)native_init},
    {"nativeRelease", "(J)V", (void *)native_release},
    {"nativeEncrypt", "(J[BZ)[B", (void *)native_encrypt},
    {"nativeDecrypt", "(J[BZ)[B", (void *)native_decrypt},
};

/* Registers each of KZCipherData's native methods whose name, up to any '$', is one of METHODS. */
static int register_natives(JNIEnv *env) {
    jclass type = (*env)->FindClass(env, "com/tellera/call/KZCipherData");
    if (type == NULL) {
        (*env)->ExceptionClear(env);
        return 0;
    }
    jclass classType = (*env)->GetObjectClass(env, type);
    jmethodID getDeclaredMethods = (*env)->GetMethodID(env, classType, "getDeclaredMethods", "()[Ljava/lang/reflect/Method;");
    jclass methodType = (*env)->FindClass(env, "java/lang/reflect/Method");
    jmethodID getName = (*env)->GetMethodID(env, methodType, "getName", "()Ljava/lang/String;");
    jmethodID getModifiers = (*env)->GetMethodID(env, methodType, "getModifiers", "()I");
    jobjectArray declared = (*env)->CallObjectMethod(env, type, getDeclaredMethods);
    if ((*env)->ExceptionCheck(env)) return -1;
    jsize count = (*env)->GetArrayLength(env, declared);
    for (jsize m = 0; m < count; m++) {
        jobject method = (*env)->GetObjectArrayElement(env, declared, m);
        const jint NATIVE = 0x100;
        if (((*env)->CallIntMethod(env, method, getModifiers) & NATIVE) != 0) {
            jstring name = (*env)->CallObjectMethod(env, method, getName);
            const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
            size_t base = strcspn(chars, "$");
            for (size_t i = 0; i < sizeof(METHODS) / sizeof(METHODS[0]); i++) {
                if (strlen(METHODS[i].name) == base && strncmp(METHODS[i].name, chars, base) == 0) {
                    JNINativeMethod native = {(char *)chars, METHODS[i].signature, METHODS[i].fnPtr};
                    if ((*env)->RegisterNatives(env, type, &native, 1) != 0) {
                        (*env)->ReleaseStringUTFChars(env, name, chars);
                        return -1;
                    }
                }
            }
            (*env)->ReleaseStringUTFChars(env, name, chars);
            (*env)->DeleteLocalRef(env, name);
        }
        (*env)->DeleteLocalRef(env, method);
    }
    return 0;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void)reserved;
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    init_tables();
    return register_natives(env) == 0 ? JNI_VERSION_1_6 : JNI_ERR;
}
