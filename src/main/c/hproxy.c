/*
 * hproxy: the native side of com.obdera.encode.Encode. It encodes a downloaded media file for this
 * install, in the form the offline player decodes (app.player.offline.LocalDecodeUtil /
 * VideoDecryptor with com.obdera.framework.crypto.AesUtil):
 *
 *   - the first 1024 bytes of <dir>/<file> are kept, AES-encrypted with the install's key, in
 *     <dir>/videofile.dat, and are zeroed in the file itself;
 *   - playing decrypts videofile.dat back over the head (VideoDecryptor), and the player encodes
 *     the file again when it is done (FileEncodeUtil.resetToEncoded).
 *
 * The cipher is that of AesUtil.encryptWithKey on API 28 and later: AES/ECB/PKCS5Padding under the
 * key generateAesKey(key) = AES/ECB/PKCS5Padding of the key's bytes under themselves (a 16- or
 * 24-byte key gives a 32-byte AES-256 key).
 *
 * Build: gcc -shared -fPIC -O2 -I$JAVA_HOME/include -I$JAVA_HOME/include/linux src/main/c/hproxy.c
 *        -o target/native/libhproxy.so
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define HEAD_SIZE 1024
#define DAT_NAME "videofile.dat"

static uint8_t sbox[256];
static int sbox_ready;

static uint8_t rotl8(uint8_t x, int shift) {
    return (uint8_t) ((x << shift) | (x >> (8 - shift)));
}

static uint8_t xtime(uint8_t x) {
    return (uint8_t) ((x << 1) ^ ((x & 0x80) ? 0x1b : 0));
}

/* The AES S-box, from the inverse in GF(2^8) and the affine map. */
static void init_sbox(void) {
    uint8_t p = 1, q = 1;
    if (sbox_ready) {
        return;
    }
    do {
        p = (uint8_t) (p ^ (p << 1) ^ ((p & 0x80) ? 0x1b : 0));
        q ^= (uint8_t) (q << 1);
        q ^= (uint8_t) (q << 2);
        q ^= (uint8_t) (q << 4);
        if (q & 0x80) {
            q ^= 0x09;
        }
        sbox[p] = (uint8_t) (q ^ rotl8(q, 1) ^ rotl8(q, 2) ^ rotl8(q, 3) ^ rotl8(q, 4) ^ 0x63);
    } while (p != 1);
    sbox[0] = 0x63;
    sbox_ready = 1;
}

/* Round keys of a 16-, 24- or 32-byte key; returns the number of rounds, or 0 for another length. */
static int expand_key(const uint8_t *key, size_t len, uint8_t *w) {
    int nk = (int) (len / 4), nr, total, i, k;
    uint8_t rcon = 1;
    if (len != 16 && len != 24 && len != 32) {
        return 0;
    }
    nr = nk + 6;
    total = 4 * (nr + 1);
    memcpy(w, key, len);
    for (i = nk; i < total; i++) {
        uint8_t t[4];
        memcpy(t, w + 4 * (i - 1), 4);
        if (i % nk == 0) {
            uint8_t u = t[0];
            t[0] = (uint8_t) (sbox[t[1]] ^ rcon);
            t[1] = sbox[t[2]];
            t[2] = sbox[t[3]];
            t[3] = sbox[u];
            rcon = xtime(rcon);
        } else if (nk > 6 && i % nk == 4) {
            for (k = 0; k < 4; k++) {
                t[k] = sbox[t[k]];
            }
        }
        for (k = 0; k < 4; k++) {
            w[4 * i + k] = (uint8_t) (w[4 * (i - nk) + k] ^ t[k]);
        }
    }
    return nr;
}

static void encrypt_block(const uint8_t *w, int nr, uint8_t *s) {
    int round, i, c;
    for (i = 0; i < 16; i++) {
        s[i] ^= w[i];
    }
    for (round = 1; round <= nr; round++) {
        uint8_t t;
        for (i = 0; i < 16; i++) {
            s[i] = sbox[s[i]];
        }
        /* rows: row r is s[r], s[r+4], s[r+8], s[r+12], turned left by r */
        t = s[1]; s[1] = s[5]; s[5] = s[9]; s[9] = s[13]; s[13] = t;
        t = s[2]; s[2] = s[10]; s[10] = t; t = s[6]; s[6] = s[14]; s[14] = t;
        t = s[15]; s[15] = s[11]; s[11] = s[7]; s[7] = s[3]; s[3] = t;
        if (round != nr) {
            for (c = 0; c < 4; c++) {
                uint8_t *col = s + 4 * c;
                uint8_t a0 = col[0], a1 = col[1], a2 = col[2], a3 = col[3];
                uint8_t all = (uint8_t) (a0 ^ a1 ^ a2 ^ a3);
                col[0] ^= (uint8_t) (all ^ xtime((uint8_t) (a0 ^ a1)));
                col[1] ^= (uint8_t) (all ^ xtime((uint8_t) (a1 ^ a2)));
                col[2] ^= (uint8_t) (all ^ xtime((uint8_t) (a2 ^ a3)));
                col[3] ^= (uint8_t) (all ^ xtime((uint8_t) (a3 ^ a0)));
            }
        }
        for (i = 0; i < 16; i++) {
            s[i] ^= w[16 * round + i];
        }
    }
}

/* AES/ECB/PKCS5Padding; out needs len + 16 bytes. Returns the output length, or 0 for a bad key. */
static size_t aes_ecb_pkcs5(const uint8_t *key, size_t key_len, const uint8_t *in, size_t len, uint8_t *out) {
    uint8_t w[240];
    size_t out_len = (len / 16 + 1) * 16, i;
    int nr;
    init_sbox();
    nr = expand_key(key, key_len, w);
    if (nr == 0) {
        return 0;
    }
    memcpy(out, in, len);
    memset(out + len, (int) (out_len - len), out_len - len);
    for (i = 0; i < out_len; i += 16) {
        encrypt_block(w, nr, out + i);
    }
    return out_len;
}

static int all_zero(const uint8_t *b, size_t n) {
    size_t i;
    for (i = 0; i < n; i++) {
        if (b[i] != 0) {
            return 0;
        }
    }
    return 1;
}

/*
 * Encodes the file at path with the key: 0 when encoded now, 1 when it already was (head zeroed),
 * -1 when the file can't be read or written, -2 when it is shorter than the head, -3 for a key
 * the cipher can't take.
 */
static int encode_self(const char *path, const char *key) {
    uint8_t head[HEAD_SIZE], derived[48], dat[HEAD_SIZE + 16];
    size_t key_len = strlen(key), derived_len, dat_len;
    const char *slash = strrchr(path, '/');
    char *dat_path;
    size_t dir_len = slash == NULL ? 0 : (size_t) (slash - path + 1);
    FILE *file, *out;

    file = fopen(path, "r+b");
    if (file == NULL) {
        return -1;
    }
    if (fread(head, 1, HEAD_SIZE, file) != HEAD_SIZE) {
        fclose(file);
        return -2;
    }
    if (all_zero(head, HEAD_SIZE)) {
        fclose(file);
        return 1;
    }
    if (key_len > 32) {
        fclose(file);
        return -3;
    }
    derived_len = aes_ecb_pkcs5((const uint8_t *) key, key_len, (const uint8_t *) key, key_len, derived);
    dat_len = derived_len == 0 ? 0 : aes_ecb_pkcs5(derived, derived_len, head, HEAD_SIZE, dat);
    if (dat_len == 0) {
        fclose(file);
        return -3;
    }

    dat_path = malloc(dir_len + sizeof(DAT_NAME));
    if (dat_path == NULL) {
        fclose(file);
        return -1;
    }
    memcpy(dat_path, path, dir_len);
    memcpy(dat_path + dir_len, DAT_NAME, sizeof(DAT_NAME));
    out = fopen(dat_path, "wb");
    free(dat_path);
    if (out == NULL) {
        fclose(file);
        return -1;
    }
    if (fwrite(dat, 1, dat_len, out) != dat_len || fclose(out) != 0) {
        fclose(file);
        return -1;
    }

    /* the head is kept in videofile.dat now: clear it in the file */
    memset(head, 0, HEAD_SIZE);
    if (fseek(file, 0, SEEK_SET) != 0 || fwrite(head, 1, HEAD_SIZE, file) != HEAD_SIZE) {
        fclose(file);
        return -1;
    }
    return fclose(file) == 0 ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_obdera_encode_Encode_reEncodefile4self(JNIEnv *env, jclass cls, jstring in, jstring out) {
    const char *path, *key;
    jint result;
    (void) cls;
    if (in == NULL || out == NULL) {
        return -1;
    }
    /* the callers hand the install's key as the second argument */
    path = (*env)->GetStringUTFChars(env, in, NULL);
    key = (*env)->GetStringUTFChars(env, out, NULL);
    result = (path == NULL || key == NULL) ? -1 : encode_self(path, key);
    if (path != NULL) {
        (*env)->ReleaseStringUTFChars(env, in, path);
    }
    if (key != NULL) {
        (*env)->ReleaseStringUTFChars(env, out, key);
    }
    return result;
}

/*
 * Files inside a course zip: nothing in the app calls this (downloaded zips are unpacked by
 * base.module.media.download.unzip.UnzipUtil), so it only answers that it did nothing.
 */
JNIEXPORT jint JNICALL Java_com_obdera_encode_Encode_reEncodefile4zip(JNIEnv *env, jclass cls, jstring src, jstring in,
                                                                      jstring out, jstring realname) {
    (void) env;
    (void) cls;
    (void) src;
    (void) in;
    (void) out;
    (void) realname;
    return -1;
}
