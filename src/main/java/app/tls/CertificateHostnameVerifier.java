/*
 * Checks whether a TLS peer's certificate covers the host being connected to, using only its
 * subject alternative names. Hosts that look like IP addresses are compared with IP entries. Other
 * hosts are lowercased, given a trailing dot and compared with DNS entries, where a single leading
 * wildcard label is allowed. verify takes the first peer certificate from the session and treats
 * an SSLException as a mismatch.
 */
package app.tls;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import util.NetworkUtil;

public final class CertificateHostnameVerifier implements HostnameVerifier {
    public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();

    /**
     * IP entries come first, then DNS names, each kept in certificate order.
     */
    public static ArrayList getAllSubjectAltNames(X509Certificate x509Certificate) {
        List ipAddresses = getSubjectAltNames(x509Certificate, 7);
        List dnsNames = getSubjectAltNames(x509Certificate, 2);
        ArrayList arrayList = new ArrayList(ipAddresses.size() + dnsNames.size());
        arrayList.addAll(ipAddresses);
        arrayList.addAll(dnsNames);
        return arrayList;
    }

    /**
     * type is the general-name tag from the certificate's SAN list: 7 for IP address and 2 for DNS
     * name, as used here. Entries with other tags, entries shorter than two items and null values
     * are skipped. A certificate with no SAN extension, or one that fails to parse, yields an
     * empty list.
     */
    public static List getSubjectAltNames(X509Certificate x509Certificate, int type) {
        ArrayList arrayList = new ArrayList();
        try {
            Collection<List<?>> subjectAlternativeNames = x509Certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List<?> list : subjectAlternativeNames) {
                if (list != null && list.size() >= 2) {
                    Integer num = (Integer) list.get(0);
                    if (num != null && num.intValue() == type) {
                        String str = (String) list.get(1);
                        if (str != null) {
                            arrayList.add(str);
                        }
                    }
                }
            }
            return arrayList;
        } catch (CertificateParsingException unused) {
            return Collections.emptyList();
        }
    }

    public static boolean verifyHostname(String host, X509Certificate x509Certificate) {
        // IP addresses are matched against the IP address entries (type 7)
        if (NetworkUtil.IP_ADDRESS_PATTERN.matcher(host).matches()) {
            List ipAddresses = getSubjectAltNames(x509Certificate, 7);
            int size = ipAddresses.size();
            for (int i = 0; i < size; i++) {
                // This is a case-insensitive text match, so the address must appear in the
                // certificate in the same textual form as the host string.
                if (host.equalsIgnoreCase((String) ipAddresses.get(i))) {
                    return true;
                }
            }
            return false;
        }
        // Host names are matched against the DNS name entries (type 2)
        String hostname = host.toLowerCase(Locale.US);
        for (Object altName : getSubjectAltNames(x509Certificate, 2)) {
            String pattern = (String) altName;
            // Empty values, a leading dot or a trailing double dot cause an entry to be skipped.
            // The host checks do not depend on the entry, so a bad host fails against every entry.
            if (hostname == null || hostname.length() == 0 || hostname.startsWith(".") || hostname.endsWith("..")
                    || pattern == null || pattern.length() == 0 || pattern.startsWith(".") || pattern.endsWith("..")) {
                continue;
            }
            // Both sides get a trailing dot, so "example.com" and "example.com." compare equal.
            String absoluteHost = hostname.endsWith(".") ? hostname : hostname.concat(".");
            if (!pattern.endsWith(".")) {
                pattern = pattern.concat(".");
            }
            pattern = pattern.toLowerCase(Locale.US);
            // Without a wildcard, the absolute forms must match exactly.
            if (!pattern.contains("*")) {
                if (absoluteHost.equals(pattern)) {
                    return true;
                }
                continue;
            }
            // Only a single leading "*." wildcard is accepted, and it covers exactly one label
            if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1 || absoluteHost.length() < pattern.length()
                    || "*.".equals(pattern)) {
                continue;
            }
            String suffix = pattern.substring(1);
            if (!absoluteHost.endsWith(suffix)) {
                continue;
            }
            int prefixLength = absoluteHost.length() - suffix.length();
            if (prefixLength <= 0) {
                return true;
            }
            // A dot inside the prefix means the wildcard would span more than one label. For
            // example, "a.b.example.com." has the prefix "a.b" and is rejected, while "www"
            // matches.
            if (absoluteHost.lastIndexOf('.', prefixLength - 1) == -1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean verify(String str, SSLSession sSLSession) {
        try {
            // Only the leaf certificate, at index 0, is checked, and the cast expects an X.509
            // peer.
            return verifyHostname(str, (X509Certificate) sSLSession.getPeerCertificates()[0]);
        } catch (SSLException unused) {
            return false;
        }
    }
}
