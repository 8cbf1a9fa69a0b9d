/*
 * Resolves every address for a host name with InetAddress.getAllByName and returns them as a
 * fixed-size list. A null host name, and any NullPointerException raised during the lookup, are
 * both reported as UnknownHostException. In the second case the original exception is kept as the
 * cause.
 */
package net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

/**
 * 手动对域名进行IP查找，规避android源码上的漏洞
 */
public final class DnsLookup {

    public static List lookupAll(String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        try {
            return Arrays.asList(InetAddress.getAllByName(hostname));
        } catch (NullPointerException e) {
            UnknownHostException unknownHostException =
                    new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }
}
