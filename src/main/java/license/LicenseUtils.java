package license;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * What the licence check sends about this install (signing certificates, their hash, the device id)
 * and the two keys that the licence server's answer installs.
 */
public final class LicenseUtils {
    public static byte[] primaryKey;
    public static byte[] secondaryKey;

    /** The app's signing certificates, or null when the package cannot be read. */
    public static Signature[] getSignatures(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** SHA-256 of the certificate, Base64; null when the digest is not available. */
    public static String signatureHash(Signature signature) {
        try {
            return Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(signature.toByteArray()), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void setPrimaryKey(byte[] key) {
        primaryKey = key;
    }

    public static void setSecondaryKey(byte[] key) {
        secondaryKey = key;
    }
}
