/*
 * Computes a fingerprint of the certificate that signed the running package. It reads signing data
 * from the package manager, hashes each certificate's encoded bytes with SHA, turns each digest
 * into uppercase hex through toHex and returns the first entry. On API 28 and later the data comes
 * from SigningInfo, and earlier from the signatures array. Any failure gives an empty string
 * instead of an exception.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AppSignatures {
    /**
     * The three branches build the same list of hex digests and differ only in which certificate
     * array they read. An unknown package name, a missing algorithm or a null signingInfo is
     * caught by the final handler, which returns "".
     */
    public static final String getAppSignature(Context context) {
        List signatures;
        Intrinsics.checkParameterIsNotNull(context, "context");
        try {
            // In the standard Java provider list "SHA" is an alias for SHA-1, so each digest is 20
            // bytes and toHex turns it into 40 characters.
            String str = "SHA";
            if (Build.VERSION.SDK_INT >= 28) {
                // 134217728 = PackageManager.GET_SIGNING_CERTIFICATES
                SigningInfo signature = context.getPackageManager().getPackageInfo(context.getPackageName(), 134217728).signingInfo;
                // When the package has several signers, the current content signers are hashed;
                // with one signer, the signing certificate history is used instead.
                if (signature.hasMultipleSigners()) {
                    Intrinsics.checkExpressionValueIsNotNull(signature, "signature");
                    Signature[] apkContentsSigners = signature.getApkContentsSigners();
                    Intrinsics.checkExpressionValueIsNotNull(apkContentsSigners, "signature.apkContentsSigners");
                    Signature[] signaturesArray = apkContentsSigners;
                    Collection signatureStrings = new ArrayList(signaturesArray.length);
                    for (Signature signer : signaturesArray) {
                        // A new MessageDigest is taken for every certificate, so no bytes from an
                        // earlier certificate carry into the next digest.
                        MessageDigest messageDigest = MessageDigest.getInstance(str);
                        messageDigest.update(signer.toByteArray());
                        byte[] digest = messageDigest.digest();
                        Intrinsics.checkExpressionValueIsNotNull(digest, "digest.digest()");
                        signatureStrings.add(AppSignatures.toHex(digest));
                    }
                    signatures = (List) signatureStrings;
                } else {
                    Intrinsics.checkExpressionValueIsNotNull(signature, "signature");
                    Signature[] signingCertificateHistory = signature.getSigningCertificateHistory();
                    Intrinsics.checkExpressionValueIsNotNull(signingCertificateHistory, "signature.signingCertificateHistory");
                    Signature[] signaturesArray2 = signingCertificateHistory;
                    Collection signatureStrings2 = new ArrayList(signaturesArray2.length);
                    for (Signature signer2 : signaturesArray2) {
                        MessageDigest messageDigest = MessageDigest.getInstance(str);
                        messageDigest.update(signer2.toByteArray());
                        byte[] digest = messageDigest.digest();
                        Intrinsics.checkExpressionValueIsNotNull(digest, "digest.digest()");
                        signatureStrings2.add(AppSignatures.toHex(digest));
                    }
                    signatures = (List) signatureStrings2;
                }
            } else {
                // 64 = PackageManager.GET_SIGNATURES
                Signature[] signature3 = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
                Intrinsics.checkExpressionValueIsNotNull(signature3, "signature");
                Collection signatureStrings3 = new ArrayList(signature3.length);
                for (Signature signer3 : signature3) {
                    MessageDigest messageDigest = MessageDigest.getInstance(str);
                    messageDigest.update(signer3.toByteArray());
                    byte[] digest = messageDigest.digest();
                    Intrinsics.checkExpressionValueIsNotNull(digest, "digest.digest()");
                    signatureStrings3.add(AppSignatures.toHex(digest));
                }
                signatures = (List) signatureStrings3;
            }
            Intrinsics.checkParameterIsNotNull(signatures, "receiver$0");
            // Only the first digest is kept; an empty list gives null, which the next check turns
            // into "".
            String str2 = (String) (signatures.isEmpty() ? null : signatures.get(0));
            if (str2 == null) {
                str2 = "";
            }
            return str2;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Each byte becomes two characters. For example, byte 0x3F (63) gives 63 >>> 4 = 3, so '3',
     * and 63 & 15 = 15, so 'F', producing "3F".
     */
    private static String toHex(byte[] bytes) {
        Intrinsics.checkParameterIsNotNull(bytes, "bytes");
        char[] result = new char[(bytes.length * 2)];
        for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed, so masking with 255 maps a byte such as -1 to 255 and keeps
            // the shift from reading sign-extended bits.
            int j = bytes[i] & 255;
            // The first character is picked from the high four bits, the second from the low four.
            result[i * 2] = "0123456789ABCDEF".charAt(j >>> 4);
            result[(i * 2) + 1] = "0123456789ABCDEF".charAt(j & 15);
        }
        return new String(result);
    }
}
