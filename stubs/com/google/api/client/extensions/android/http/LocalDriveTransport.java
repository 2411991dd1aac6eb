// Part of the Drive stand-in (not a library class): an HttpTransport that serves the Drive v3 REST
// calls the real google-api-services-drive client makes (files create/update with resumable or
// multipart upload, get, get alt=media, list with a simple q) from a local folder:
// System property "drive.standin.dir", else the folder the stand-in GoogleAccountCredential names
// (the app's filesDir/drive-standin), else java.io.tmpdir/drive-standin.
// Each file is <id> (content) plus <id>.json (metadata).
package com.google.api.client.extensions.android.http;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.LowLevelHttpRequest;
import com.google.api.client.http.LowLevelHttpResponse;
import com.google.api.client.testing.http.MockLowLevelHttpResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Every request is handled under one lock on the shared session map, so uploads and file writes
 * run one at a time; all state lives in that map and the folder.
 */
final class LocalDriveTransport extends HttpTransport {
    static final String DIR_HEADER = "X-Drive-Standin-Dir";

    /** Open resumable upload sessions: upload id -> session. */
    private static final Map<String, Session> SESSIONS = new HashMap<>();

    private static final class Session {
        File dir;
        String fileId;           // null for a create
        JsonObject metadata;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    }

    @Override
    public boolean supportsMethod(String method) {
        return true;
    }

    @Override
    protected LowLevelHttpRequest buildRequest(final String method, final String url) {
        return new LowLevelHttpRequest() {
            private final Map<String, String> headers = new HashMap<>();

            @Override
            public void addHeader(String name, String value) {
                headers.put(name.toLowerCase(Locale.ROOT), value);
            }

            @Override
            public LowLevelHttpResponse execute() throws IOException {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (getStreamingContent() != null) {
                    getStreamingContent().writeTo(body);
                }
                byte[] bytes = body.toByteArray();
                // The client may gzip request content; it is unpacked first so the stored bytes
                // and the parsed JSON are plain.
                if (getContentEncoding() != null && getContentEncoding().contains("gzip")) {
                    ByteArrayOutputStream plain = new ByteArrayOutputStream();
                    try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            plain.write(buf, 0, n);
                        }
                    }
                    bytes = plain.toByteArray();
                }
                String override = headers.get("x-http-method-override");
                String m = override != null ? override : method;
                synchronized (SESSIONS) {
                    return handle(m, url, headers, bytes, getContentType());
                }
            }
        };
    }

    private static File folder(Map<String, String> headers) {
        String dir = System.getProperty("drive.standin.dir");
        if (dir == null) {
            dir = headers.get(DIR_HEADER.toLowerCase(Locale.ROOT));
        }
        if (dir == null) {
            dir = new File(System.getProperty("java.io.tmpdir"), "drive-standin").getPath();
        }
        File f = new File(dir);
        f.mkdirs();
        return f;
    }

    private static Map<String, String> query(URI uri) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = uri.getRawQuery();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return q;
    }

    private static MockLowLevelHttpResponse json(int status, JsonElement body) {
        return new MockLowLevelHttpResponse()
                .setStatusCode(status)
                .setContentType("application/json; charset=UTF-8")
                .setContent(body.toString());
    }

    private static MockLowLevelHttpResponse notFound(String id) {
        JsonObject err = new JsonObject();
        JsonObject inner = new JsonObject();
        inner.addProperty("code", 404);
        inner.addProperty("message", "File not found: " + id + ".");
        err.add("error", inner);
        return json(404, err);
    }

    private LowLevelHttpResponse handle(String method, String url, Map<String, String> headers,
                                        byte[] body, String contentType) throws IOException {
        URI uri = URI.create(url);
        Map<String, String> q = query(uri);
        String path = uri.getPath();
        File dir = folder(headers);

        // Second step of a resumable upload: the content, sent to the session URL.
        if (q.containsKey("upload_id")) {
            Session s = SESSIONS.get(q.get("upload_id"));
            if (s == null) {
                return notFound(q.get("upload_id"));
            }
            s.bytes.write(body);
            String range = headers.get("content-range");
            String total = range == null ? String.valueOf(s.bytes.size()) : range.substring(range.lastIndexOf('/') + 1);
            // A total of * means the size is not yet known; with "bytes 0-99/250" after 100 bytes,
            // 100 < 250 gives 308 and Range bytes=0-99.
            if (!"*".equals(total) && s.bytes.size() >= Long.parseLong(total)) {
                SESSIONS.remove(q.get("upload_id"));
                return json(200, save(s.dir, s.fileId, s.metadata, s.bytes.toByteArray()));
            }
            MockLowLevelHttpResponse incomplete = new MockLowLevelHttpResponse().setStatusCode(308);
            if (s.bytes.size() > 0) {
                incomplete.addHeader("Range", "bytes=0-" + (s.bytes.size() - 1));
            }
            return incomplete;
        }

        boolean upload = path.startsWith("/upload/");
        String rest = path.substring(path.indexOf("/drive/v3/files") + "/drive/v3/files".length());
        String id = rest.startsWith("/") ? rest.substring(1) : null;

        if (upload) {
            JsonObject metadata;
            byte[] content = null;
            if ("multipart".equals(q.get("uploadType"))) {
                byte[][] parts = multipart(body, contentType);
                metadata = parseObject(parts[0]);
                content = parts[1];
            } else {
                metadata = parseObject(body);
            }
            if (id != null && !new File(dir, id + ".json").exists()) {
                return notFound(id);
            }
            if (content != null) {
                return json(200, save(dir, id, metadata, content));
            }
            Session s = new Session();
            s.dir = dir;
            s.fileId = id;
            s.metadata = metadata;
            String uploadId = UUID.randomUUID().toString();
            SESSIONS.put(uploadId, s);
            return new MockLowLevelHttpResponse().setStatusCode(200)
                    .addHeader("Location", uri.getScheme() + "://" + uri.getAuthority() + path
                            + "?uploadType=resumable&upload_id=" + uploadId);
        }

        // Returns every match in one page, in the folder's listing order, with no nextPageToken,
        // where Drive pages results and honours pageSize and orderBy.
        if (id == null && "GET".equals(method)) {
            JsonArray files = new JsonArray();
            File[] all = dir.listFiles();
            if (all != null) {
                for (File f : all) {
                    if (f.getName().endsWith(".json")) {
                        JsonObject meta = parseObject(Files.readAllBytes(f.toPath()));
                        if (matches(meta, q.get("q"))) {
                            files.add(meta);
                        }
                    }
                }
            }
            JsonObject list = new JsonObject();
            list.addProperty("kind", "drive#fileList");
            list.add("files", files);
            return json(200, list);
        }
        if (id == null && "POST".equals(method)) {
            return json(200, save(dir, null, parseObject(body), new byte[0]));
        }
        if (id == null) {
            return notFound("");
        }
        File metaFile = new File(dir, id + ".json");
        if (!metaFile.exists()) {
            return notFound(id);
        }
        switch (method) {
            case "GET":
                if ("media".equals(q.get("alt"))) {
                    return new MockLowLevelHttpResponse().setStatusCode(200)
                            .setContentType("application/octet-stream")
                            .setContent(Files.readAllBytes(new File(dir, id).toPath()));
                }
                return json(200, parseObject(Files.readAllBytes(metaFile.toPath())));
            case "PATCH":
                return json(200, save(dir, id, parseObject(body), null));
            // DELETE lands here and answers 404, whereas Drive deletes the file.
            default:
                return notFound(id);
        }
    }

    /** Stores content (unless null) and merges the metadata; returns the stored metadata. */
    private static JsonObject save(File dir, String id, JsonObject changes, byte[] content) throws IOException {
        JsonObject meta;
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            meta = new JsonObject();
            meta.addProperty("kind", "drive#file");
            meta.addProperty("id", id);
            meta.addProperty("name", "Untitled");
            meta.addProperty("mimeType", "application/octet-stream");
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            meta.addProperty("createdTime", f.format(new Date()));
        } else {
            meta = parseObject(Files.readAllBytes(new File(dir, id + ".json").toPath()));
        }
        if (changes != null) {
            for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
                // A changed id is ignored, so a file keeps the id it was created with.
                if (!"id".equals(e.getKey())) {
                    meta.add(e.getKey(), e.getValue());
                }
            }
        }
        if (content != null) {
            Files.write(new File(dir, id).toPath(), content);
            meta.addProperty("size", String.valueOf(content.length));
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        meta.addProperty("modifiedTime", f.format(new Date()));
        Files.write(new File(dir, id + ".json").toPath(), meta.toString().getBytes(StandardCharsets.UTF_8));
        return meta;
    }

    private static JsonObject parseObject(byte[] bytes) {
        String s = new String(bytes, StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) {
            return new JsonObject();
        }
        return JsonParser.parseString(s).getAsJsonObject();
    }

    private static final Pattern CLAUSE = Pattern.compile(
            "\\s*(?:(name|mimeType)\\s*(=|!=|contains)\\s*'((?:[^'\\\\]|\\\\.)*)'|'((?:[^'\\\\]|\\\\.)*)'\\s+in\\s+parents|trashed\\s*=\\s*(true|false))\\s*",
            Pattern.CASE_INSENSITIVE);

    /** Understands name/mimeType (=, !=, contains), 'id' in parents and trashed, joined by "and". */
    private static boolean matches(JsonObject meta, String q) {
        if (q == null || q.trim().isEmpty()) {
            return true;
        }
        for (String clause : q.split("(?i)\\s+and\\s+")) {
            Matcher m = CLAUSE.matcher(clause);
            // An unread clause filters nothing here, where Drive rejects the query with 400.
            if (!m.matches()) {
                continue;
            }
            if (m.group(1) != null) {
                String field = m.group(1).equalsIgnoreCase("name") ? "name" : "mimeType";
                String value = m.group(3).replaceAll("\\\\(.)", "$1");
                String actual = meta.has(field) ? meta.get(field).getAsString() : "";
                String op = m.group(2).toLowerCase(Locale.ROOT);
                boolean ok = op.equals("contains") ? actual.contains(value)
                        : op.equals("=") ? actual.equals(value) : !actual.equals(value);
                if (!ok) {
                    return false;
                }
            } else if (m.group(4) != null) {
                String parent = m.group(4).replaceAll("\\\\(.)", "$1");
                // Parent ids are found by a quoted substring of the parents array's JSON text.
                if (!meta.has("parents") || !meta.get("parents").getAsJsonArray().toString().contains("\"" + parent + "\"")) {
                    return false;
                }
            } else if ("true".equalsIgnoreCase(m.group(5))) {
                return false;
            }
        }
        return true;
    }

    /** Splits a multipart/related body into its metadata part and its content part. */
    private static byte[][] multipart(byte[] body, String contentType) {
        String boundary = contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        byte[][] parts = new byte[2][];
        int n = 0;
        int start = text.indexOf(delimiter);
        // Only the first two parts are kept, metadata then content; a missing part becomes empty
        // bytes.
        while (start >= 0 && n < 2) {
            int partStart = start + delimiter.length();
            if (text.startsWith("--", partStart)) {
                break;
            }
            int end = text.indexOf("\r\n" + delimiter, partStart);
            if (end < 0) {
                break;
            }
            String part = text.substring(partStart, end);
            int headersEnd = part.indexOf("\r\n\r\n");
            String partBody = headersEnd < 0 ? "" : part.substring(headersEnd + 4);
            parts[n++] = partBody.getBytes(StandardCharsets.ISO_8859_1);
            start = end + 2;
        }
        if (parts[0] == null) {
            parts[0] = new byte[0];
        }
        if (parts[1] == null) {
            parts[1] = new byte[0];
        }
        return parts;
    }
}
