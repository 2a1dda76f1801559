// Stand-in for the app's backend: the ciphers it shares with the app. Mobiles and passenger info travel
// AES-encrypted (the same algorithm, key and IV as the app's com.torvenor.travel.utils.AESUtil), passwords
// arrive as SHA-256 hex digests (SHA256Util); the wallet keystore is sealed with the wallet password.
package server;

import com.torvenor.travel.utils.SHA256Util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Crypto {

    static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    static final String KEY = "TrvAppAesKey2019";
    static final String IV = "TrvAppAesIv20190";

    private static final SecureRandom RANDOM = new SecureRandom();

    private Crypto() {
    }

    static String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        return encrypt(plain, KEY.getBytes(StandardCharsets.UTF_8));
    }

    static String decrypt(String text) {
        if (text == null) {
            return null;
        }
        return decrypt(text, KEY.getBytes(StandardCharsets.UTF_8));
    }

    static String encrypt(String plain, byte[] key) {
        try {
            Cipher c = Cipher.getInstance(TRANSFORMATION);
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String decrypt(String text, byte[] key) {
        try {
            Cipher c = Cipher.getInstance(TRANSFORMATION);
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** A mobile as the app sent it: plain digits, or AES text that is decrypted. */
    static String plainMobile(String mobile) {
        if (mobile == null) {
            return null;
        }
        String m = mobile.trim();
        if (m.matches("\\+?[0-9 -]{5,20}")) {
            return m.replace(" ", "").replace("-", "");
        }
        String d = decrypt(m);
        return d != null ? d.trim() : m;
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    /** A wallet keystore: a fresh private key sealed with the wallet password, and its address. */
    static String[] newWallet(String walletPassword) {
        String privateKey = randomHex(32);
        String address = "0x" + SHA256Util.getSHA256(privateKey).substring(24);
        byte[] key = new byte[16];
        System.arraycopy(hexBytes(SHA256Util.getSHA256(walletPassword)), 0, key, 0, 16);
        String sealed = encrypt(privateKey, key);
        String keystore = "{\"address\":\"" + address.substring(2) + "\",\"crypto\":{\"cipher\":\"aes-128-cbc\",\"ciphertext\":\""
                + sealed + "\",\"kdf\":\"sha256\",\"mac\":\"" + SHA256Util.getSHA256(sealed + walletPassword) + "\"},\"version\":3}";
        return new String[]{address, keystore};
    }

    private static byte[] hexBytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
