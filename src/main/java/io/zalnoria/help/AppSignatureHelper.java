package io.zalnoria.help;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The 11-character app hash the SMS Retriever API looks for at the end of the verification SMS:
 * SHA-256 of "package signature", first 9 bytes, Base64 without padding or wrapping.
 */
public class AppSignatureHelper {
    private static final String TAG = AppSignatureHelper.class.getSimpleName();

    private static final String HASH_TYPE = "SHA-256";
    private static final int NUM_HASHED_BYTES = 9;
    private static final int NUM_BASE64_CHAR = 11;

    private final Context context;

    public AppSignatureHelper(Context context) {
        this.context = context;
    }

    /**
     * One hash per signing certificate of this package; empty only when the package manager
     * reports no signature.
     */
    public ArrayList<String> getAppSignatures() {
        ArrayList<String> appCodes = new ArrayList<>();
        try {
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            // A package that cannot be found is logged, and the empty list is returned.
            Signature[] signatures = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null) {
                for (Signature signature : signatures) {
                    // toCharsString gives the certificate as hex text, and that text is what gets
                    // hashed.
                    String hash = hash(packageName, signature.toCharsString());
                    if (hash != null) {
                        appCodes.add(hash);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Unable to find package to obtain hash.", e);
        }
        return appCodes;
    }

    private static String hash(String packageName, String signature) {
        // The single space is part of the hashed input. Any other separator gives a different
        // hash.
        String appInfo = packageName + " " + signature;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(HASH_TYPE);
            messageDigest.update(appInfo.getBytes(StandardCharsets.UTF_8));
            // 9 bytes are 72 bits, which Base64 writes as exactly 12 characters with no padding.
            // Cutting to 11 keeps 66 bits.
            byte[] hashSignature = Arrays.copyOfRange(messageDigest.digest(), 0, NUM_HASHED_BYTES);
            String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
            return base64Hash.substring(0, NUM_BASE64_CHAR);
        } catch (NoSuchAlgorithmException e) {
            // The caller skips a null hash, so a failure here only leaves that signature out.
            Log.e(TAG, "hash:NoSuchAlgorithm", e);
        }
        return null;
    }
}
