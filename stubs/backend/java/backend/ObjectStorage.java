package backend;

import backend.AccountStore.StoredObject;
import backend.AccountStore.StsToken;
import backend.Backend.Request;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

/**
 * Stand-in for the object storage (Aliyun OSS) the app uploads pictures to, at the address of
 * oss_endpoint in res/values/config.xml: 127.0.0.1:8092 (-Dbackend.ossPort=...). The backend
 * issues STS credentials; this server accepts a PutObject (PUT /key; the SDK puts
 * "//key" to an IP endpoint) only with live ones (their security token, and their key id in the
 * OSS authorization), keeps the bytes in the issuing store (store.account()), and serves them
 * back at /key. An upload's callback is not made (its address is not on this machine); the reply
 * stands for the callback server's answer. A plain socket server, one request per connection: the
 * JDK's HttpServer refuses the SDK's "//key". One server per process starts with the first STS
 * credentials and serves the store that issued the latest ones; the server and its handler are
 * kept in the system properties, so that every copy of this class (Robolectric loads one per
 * sandbox) finds them.
 */
final class ObjectStorage {

    /**
     * Objects over 10 MiB (10 << 20 = 10,485,760 bytes) are refused here, while OSS itself accepts
     * a single PutObject of up to 5 GB.
     */
    static final int MAX_OBJECT_BYTES = 10 << 20;
    private static final String SERVER = "backend.objectStorage.server";
    private static final String HANDLER = "backend.objectStorage.handler";

    private ObjectStorage() {
    }

    static void register(Backend b) {
        b.route("GET", "api/basic/oss/getStsToken", ObjectStorage::stsToken);
    }

    /** -> {accessKeyId, accessKeySecret, securityToken, expiration (ISO-8601, 1 h ahead)}. */
    static Object stsToken(Request r) {
        StsToken t = r.store.account().issueSts(r.user().id, "STS." + Store.randomHex(8), Store.randomHex(16), Store.randomHex(24));
        Store store = r.store;
        Function<Object[], byte[][]> handler = q -> handle(store, q);
        System.getProperties().put(HANDLER, handler);
        startOnce();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accessKeyId", t.accessKeyId);
        m.put("accessKeySecret", t.accessKeySecret);
        m.put("securityToken", t.securityToken);
        m.put("expiration", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC)
                .format(Instant.ofEpochMilli(t.expireTime)));
        return m;
    }

    private static void startOnce() {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(SERVER) == null) {
                listen();
            }
        }
    }

    private static void listen() {
        try {
            ServerSocket s = new ServerSocket(Integer.getInteger("backend.ossPort", 8092), 50,
                    InetAddress.getByName(System.getProperty("backend.host", "127.0.0.1")));
            System.getProperties().put(SERVER, s);
            daemon(() -> {
                while (true) {
                    try {
                        Socket c = s.accept();
                        daemon(() -> serve(c));
                    } catch (IOException e) {
                        return;
                    }
                }
            });
            System.out.println("stand-in object storage listening on " + s.getLocalSocketAddress());
        } catch (IOException e) {
            System.out.println("[oss] cannot listen: " + e);
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "object-storage");
        t.setDaemon(true);
        t.start();
    }

    private static void serve(Socket c) {
        try (c) {
            c.setSoTimeout(15_000);
            DataInputStream in = new DataInputStream(c.getInputStream());
            String[] line = readLine(in).split(" ");
            Map<String, String> h = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String x = readLine(in); !x.isEmpty(); x = readLine(in)) {
                int i = x.indexOf(':');
                if (i > 0) {
                    h.put(x.substring(0, i).trim(), x.substring(i + 1).trim());
                }
            }
            String path = line.length < 2 ? "" : URLDecoder.decode(line[1].replaceAll("\\?.*", ""), StandardCharsets.UTF_8)
                    .replaceAll("^/+", "");
            byte[] body = body(in, h);
            @SuppressWarnings("unchecked")
            Function<Object[], byte[][]> handler = (Function<Object[], byte[][]>) System.getProperties().get(HANDLER);
            byte[][] reply = handler.apply(new Object[]{line[0], path, h, body});
            System.out.println("[oss] " + line[0] + " /" + path + " -> " + new String(reply[0], StandardCharsets.UTF_8).split(" ")[1]);
            OutputStream out = c.getOutputStream();
            out.write(reply[0]);
            out.write(reply[1]);
            out.flush();
        } catch (IOException | RuntimeException e) {
            System.out.println("[oss] " + e);
        }
    }

    /** {method, path, headers, body} -> the reply, from the store's objects. */
    @SuppressWarnings("unchecked")
    private static byte[][] handle(Store store, Object[] request) {
        String method = (String) request[0];
        String path = (String) request[1];
        synchronized (store) {
            // Only PUT and GET are answered here; every other method, including the DELETE, HEAD
            // and POST uploads that OSS supports, gets a 405 from this stub.
            return "PUT".equals(method) ? put(store, path, (Map<String, String>) request[2], (byte[]) request[3])
                    : "GET".equals(method) ? get(store, path) : error(405, "MethodNotAllowed", "只支持PUT和GET");
        }
    }

    /** {status line and headers, body} of a reply. */
    private static byte[][] reply(int status, String reason, Map<String, String> headers, byte[] body) {
        StringBuilder s = new StringBuilder("HTTP/1.1 ").append(status).append(' ').append(reason).append("\r\n");
        headers.forEach((k, v) -> s.append(k).append(": ").append(v).append("\r\n"));
        s.append("Content-Length: ").append(body.length).append("\r\nConnection: close\r\n\r\n");
        return new byte[][]{s.toString().getBytes(StandardCharsets.UTF_8), body};
    }

    private static byte[][] put(Store store, String path, Map<String, String> h, byte[] body) {
        if (path.isEmpty()) {
            return error(400, "InvalidObjectName", "缺少对象名");
        }
        StsToken t = store.account().sts(h.get("x-oss-security-token"));
        String auth = h.get("Authorization");
        // Only a live security token and the key id at the start of the Authorization header are
        // checked here; OSS also checks the signature after the colon against the AccessKeySecret
        // and rejects a mismatch, which this stub never does.
        if (t == null || auth == null || !auth.startsWith("OSS " + t.accessKeyId + ":")) {
            return error(403, "InvalidAccessKeyId", "临时凭证无效");
        }
        // A zero-byte body is refused here, whereas OSS stores empty objects.
        if (body == null || body.length == 0) {
            return error(400, "InvalidArgument", "对象为空或超过10MB");
        }
        StoredObject o = new StoredObject();
        o.key = path;
        o.contentType = h.get("Content-Type");
        o.data = body;
        o.userId = t.userId;
        store.account().putObject(o);
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("ETag", "\"" + md5(body) + "\"");
        headers.put("x-oss-request-id", Store.randomHex(12));
        if (h.containsKey("x-oss-callback")) {
            headers.put("Content-Type", "application/json");
            return reply(200, "OK", headers, "{\"Status\":\"OK\"}".getBytes(StandardCharsets.UTF_8));
        }
        return reply(200, "OK", headers, new byte[0]);
    }

    private static byte[][] get(Store store, String path) {
        StoredObject o = store.account().object(path);
        if (o == null) {
            return error(404, "NoSuchKey", "对象不存在");
        }
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Content-Type", o.contentType == null ? "application/octet-stream" : o.contentType);
        return reply(200, "OK", headers, o.data);
    }

    private static byte[][] error(int status, String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + Store.randomHex(12) + "</RequestId><HostId>127.0.0.1</HostId></Error>";
        return reply(status, code, Map.of("Content-Type", "application/xml"), xml.getBytes(StandardCharsets.UTF_8));
    }

    /** The request body: Content-Length bytes, or chunks; null when over the limit. */
    private static byte[] body(DataInputStream in, Map<String, String> h) throws IOException {
        if ("chunked".equalsIgnoreCase(h.get("Transfer-Encoding"))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); n > 0;
                    n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                if (out.size() + n > MAX_OBJECT_BYTES) {
                    return null;
                }
                out.write(in.readNBytes(n));
                readLine(in);
            }
            return out.toByteArray();
        }
        long length = Long.parseLong(h.getOrDefault("Content-Length", "0"));
        if (length > MAX_OBJECT_BYTES) {
            return null;
        }
        byte[] b = new byte[(int) length];
        in.readFully(b);
        return b;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int x = in.read(); x != '\n'; x = in.read()) {
            if (x < 0) {
                throw new IOException("connection closed");
            }
            if (x != '\r') {
                b.write(x);
            }
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
