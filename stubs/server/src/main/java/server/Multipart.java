// Stand-in for the app's backend: reads the form fields of a multipart/form-data upload (profile and
// certificate uploads). Text parts become string fields; a file part becomes "<name>" = its file name and
// "<name>Size" = its length in bytes.
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class Multipart {

    private Multipart() {
    }

    static JsonObject fields(byte[] body, String contentType) {
        JsonObject out = new JsonObject();
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return out;
        }
        String boundary = contentType.substring(b + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        // ISO-8859-1 keeps one char per byte, so offsets stay byte offsets
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String sep = "--" + boundary;
        int pos = all.indexOf(sep);
        while (pos >= 0) {
            int start = pos + sep.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int next = all.indexOf(sep, start);
            if (next < 0) {
                break;
            }
            String part = all.substring(start, next);
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd >= 0) {
                String head = part.substring(0, headEnd);
                String content = part.substring(headEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                String name = param(head, "name");
                String file = param(head, "filename");
                if (name != null) {
                    if (file != null) {
                        out.addProperty(name, file);
                        out.addProperty(name + "Size", content.length());
                    } else {
                        out.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
        return out;
    }

    private static String param(String head, String key) {
        String k = " " + key + "=\"";
        int i = head.indexOf(k);
        if (i < 0) {
            k = ";" + key + "=\"";
            i = head.indexOf(k);
        }
        if (i < 0) {
            return null;
        }
        int e = head.indexOf('"', i + k.length());
        return e < 0 ? null : head.substring(i + k.length(), e);
    }
}
