/*
 * Indexes a fixed set of certificates by subject name. To find the issuer of a certificate, it
 * matches the certificate's issuer name and then checks the signature. Several certificates may
 * share a subject; they are kept in insertion order and tried in that order.
 */
package app.tls;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class TrustAnchorIndex implements IssuerLookup {
    public final LinkedHashMap<X500Principal, Set<X509Certificate>> subjectToCertificates;

    /**
     * Equal certificates under the same subject collapse into one set entry. Subjects keep their
     * first-seen order in the map.
     */
    public TrustAnchorIndex(X509Certificate... certificates) {
        LinkedHashMap<X500Principal, Set<X509Certificate>> linkedHashMap = new LinkedHashMap<>();
        this.subjectToCertificates = linkedHashMap;
        for (X509Certificate x509Certificate : certificates) {
            X500Principal subject = x509Certificate.getSubjectX500Principal();
            Set<X509Certificate> sameSubject = linkedHashMap.get(subject);
            if (sameSubject == null) {
                sameSubject = new LinkedHashSet<>(1);
                linkedHashMap.put(subject, sameSubject);
            }
            sameSubject.add(x509Certificate);
        }
    }

    @Override
    public final X509Certificate findIssuer(X509Certificate x509Certificate) {
        // The name lookup only narrows the candidates; the signature check below decides.
        Set<X509Certificate> set = this.subjectToCertificates.get(x509Certificate.getIssuerX500Principal());
        if (set != null) {
            for (X509Certificate candidate : set) {
                PublicKey publicKey = candidate.getPublicKey();
                try {
                    // verify throws on a bad signature or wrong key, and that moves on to the next
                    // candidate. The first candidate that verifies is returned.
                    x509Certificate.verify(publicKey);
                    return candidate;
                } catch (Exception unused) {
                }
            }
        }
        // Returns null when no subject matches or no candidate's key verifies the signature.
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two indexes are equal when their maps hold equal sets under equal subjects. Map equality
        // ignores insertion order.
        return obj == this || ((obj instanceof TrustAnchorIndex) && ((TrustAnchorIndex) obj).subjectToCertificates.equals(this.subjectToCertificates));
    }

    @Override
    public final int hashCode() {
        return this.subjectToCertificates.hashCode();
    }
}
