// Stand-in backend (test helper, not app code): parser for multipart/form-data request bodies
// (RFC 7578), used by the upload endpoints of StubServer.
package com.valriren.stub.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Splits a body on its boundary and copies out each part's bytes, reading only the
 * Content-Disposition name and filename and the Content-Type header. It is looser than RFC 7578
 * and RFC 2046: it also accepts bare LF line ends, it finds a delimiter even where no line break
 * comes before it, and it decodes neither filename* nor backslash-escaped quotes.
 */
final class Multipart {

    /** One part of the body: a form field (fileName == null) or a file. */
    static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private Multipart() {
    }

    static String boundary(String contentType) {
        if (contentType == null) return null;
        for (String p : contentType.split(";")) {
            String t = p.trim();
            if (t.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = t.substring(9).trim();
                if (b.length() > 1 && b.startsWith("\"") && b.endsWith("\"")) b = b.substring(1, b.length() - 1);
                return b.isEmpty() ? null : b;
            }
        }
        return null;
    }

    static List<Part> parse(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int after = pos + delim.length;
            // "--" after the delimiter closes the body
            if (after + 1 < body.length && body[after] == '-' && body[after + 1] == '-') break;
            int headerStart = skipLineEnd(body, after);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int sepLen = 4;
            if (headerEnd < 0) {
                headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
                sepLen = 2;
            }
            if (headerEnd < 0) break;
            int next = indexOf(body, delim, headerEnd + sepLen);
            if (next < 0) break;
            int dataEnd = next;
            // the line break before the next delimiter belongs to the delimiter
            if (dataEnd > 0 && body[dataEnd - 1] == '\n') dataEnd--;
            if (dataEnd > 0 && body[dataEnd - 1] == '\r') dataEnd--;
            Part part = new Part();
            Map<String, String> headers = headers(new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8));
            String disposition = headers.getOrDefault("content-disposition", "");
            part.name = attribute(disposition, "name");
            part.fileName = attribute(disposition, "filename");
            part.contentType = headers.get("content-type");
            int start = headerEnd + sepLen;
            part.data = new byte[Math.max(0, dataEnd - start)];
            System.arraycopy(body, start, part.data, 0, part.data.length);
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static Map<String, String> headers(String block) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String line : block.split("\r?\n")) {
            int c = line.indexOf(':');
            if (c > 0) map.put(line.substring(0, c).trim().toLowerCase(Locale.ROOT), line.substring(c + 1).trim());
        }
        return map;
    }

    /** Reads name="x" / filename="y" from a Content-Disposition value. */
    private static String attribute(String disposition, String key) {
        for (String p : disposition.split(";")) {
            String t = p.trim();
            int eq = t.indexOf('=');
            if (eq > 0 && t.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String v = t.substring(eq + 1).trim();
                if (v.length() > 1 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') i++;
        if (i < b.length && b[i] == '\n') i++;
        return i;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
