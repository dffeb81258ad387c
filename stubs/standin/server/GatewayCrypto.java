/*
 * Part of the stand-in server for the app's servers: the server side of the encryption the client
 * code defines. Gateway (com/obdera/dlnet/mivonix/MivonixRequest): the client wraps a fresh AES key
 * with the gateway's RSA public key ("aesKey") and encrypts the JSON parameters with that AES key
 * ("params"). Token values (com/obdera/framework/crypto/RequestEncoder): DES, Base64 written with
 * . - _ for + / =. Keys and cipher names come from standin.properties.
 */
package standin.server;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class GatewayCrypto {

    private final String rsaTransform;
    private final String aesTransform;
    private final String publicKey;
    private final PrivateKey privateKey;
    private final byte[] desKey = new byte[8];

    GatewayCrypto(Properties settings) throws Exception {
        rsaTransform = settings.getProperty("gateway.rsa.transform");
        aesTransform = settings.getProperty("gateway.aes.transform");
        publicKey = settings.getProperty("gateway.rsa.public");
        byte[] pkcs8 = Base64.getDecoder().decode(settings.getProperty("gateway.rsa.private"));
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(pkcs8));
        byte[] des = settings.getProperty("token.des.key").getBytes(StandardCharsets.UTF_8);
        System.arraycopy(des, 0, desKey, 0, Math.min(des.length, desKey.length));
    }

    /** The RSA public key as the client stores it (Base64 of the X.509 encoding). */
    public String publicKey() {
        return publicKey;
    }

    /** Unwraps the client's AES key ("aesKey" of a gateway body). */
    public String unwrapAesKey(String wrapped) throws Exception {
        Cipher cipher = Cipher.getInstance(rsaTransform);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return new String(cipher.doFinal(Base64.getDecoder().decode(wrapped.trim())), StandardCharsets.UTF_8);
    }

    /** Decrypts text the client encrypted with its AES key. */
    public String aesDecrypt(String base64, String aesKey) throws Exception {
        Cipher cipher = Cipher.getInstance(aesTransform);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
    }

    /** Encrypts a token value the way RequestEncoder.decodeRequestData reads it. */
    public String desEncode(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(desKey, "DES"));
        String b64 = Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        return b64.replace("+", ".").replace("/", "-").replace("=", "_");
    }
}
