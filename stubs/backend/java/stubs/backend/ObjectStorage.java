// Part of the backend stand-in (see Backend): stands in for Aliyun OSS, where the app uploads videos
// (OSSClient's multipart upload, at AppUrl.OSS_ENDPOINT), and for the STS server that hands the app its
// upload credentials (AppUrl.STS_SERVER); neither can be had. An upload's parts are kept until it is
// completed, then the whole file is kept and served back like any other upload, at the Location answered.
// It listens on a loopback port of its own, speaking plain HTTP/1.1 itself: the SDK reads the header
// Content-Type by that exact name, and the JDK's server sends it as Content-type.
package stubs.backend;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ObjectStorage {

    private static final Pattern UPLOAD = Pattern.compile("[?&](uploads|uploadId=([^&]*))(?:&|$)");

    /** The parts sent so far of each upload not yet completed, by upload id and part number. */
    private final Map<String, TreeMap<Integer, byte[]>> uploads = new ConcurrentHashMap<>();
    /** Keeps a whole file (its name, its bytes) and answers the URL it is served at. */
    private final BiFunction<String, byte[], String> keep;
    private final ServerSocket server;

    ObjectStorage(BiFunction<String, byte[], String> keep) throws IOException {
        this.keep = keep;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accepting = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket connection = server.accept();
                    Thread serving = new Thread(() -> serve(connection));
                    serving.setDaemon(true);
                    serving.start();
                } catch (IOException closed) {
                    return;
                }
            }
        });
        accepting.setDaemon(true);
        accepting.start();
    }

    String url() {
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    void stop() {
        try {
            server.close();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** What the STS server answers: temporary credentials, good for an hour. */
    static String credentials() {
        return "{\"StatusCode\":200,\"AccessKeyId\":\"STS.standin\",\"AccessKeySecret\":\"standin\",\"SecurityToken\":\"standin\","
                + "\"Expiration\":\"" + Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS) + "\"}";
    }

    /** The requests of one connection, one after another, until the client closes it. */
    private void serve(Socket connection) {
        try (connection; InputStream in = new BufferedInputStream(connection.getInputStream());
             OutputStream out = connection.getOutputStream()) {
            for (String head; !(head = head(in)).isEmpty(); ) {
                String[] request = head.split("\r\n")[0].split(" ");
                Matcher length = Pattern.compile("(?im)^content-length:\\s*(\\d+)").matcher(head);
                byte[] body = in.readNBytes(length.find() ? Integer.parseInt(length.group(1)) : 0);
                out.write(answer(request[0], request[1], body));
                out.flush();
            }
        } catch (IOException | RuntimeException e) {
            // the client went away
        }
    }

    private static String head(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1; ) {
            head.write(b);
            if (head.size() >= 4 && head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                break;
            }
        }
        return head.toString(StandardCharsets.UTF_8);
    }

    /** Starts an upload (?uploads), keeps a part (PUT ?partNumber&uploadId), completes it (POST ?uploadId) or drops it (DELETE). */
    private byte[] answer(String method, String target, byte[] body) throws IOException {
        String path = target.replaceFirst("\\?.*", "").replaceFirst("^/+", "");
        Matcher upload = UPLOAD.matcher(target);
        if (!upload.find()) {
            return reply(400, "", "<Error><Code>InvalidRequest</Code></Error>");
        }
        if (upload.group(1).equals("uploads")) {
            String id = UUID.randomUUID().toString().replace("-", "");
            uploads.put(id, new TreeMap<>());
            return reply(200, "", "<InitiateMultipartUploadResult><Bucket>" + bucket(path) + "</Bucket><Key>" + key(path)
                    + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
        }
        TreeMap<Integer, byte[]> parts = uploads.get(upload.group(2));
        if (parts == null) {
            return reply(404, "", "<Error><Code>NoSuchUpload</Code></Error>");
        } else if (method.equals("PUT")) {
            parts.put(Integer.parseInt(target.replaceFirst(".*partNumber=(\\d+).*", "$1")), body);
            return reply(200, "ETag: \"" + md5(body) + "\"\r\n", "");
        } else if (method.equals("DELETE")) {
            uploads.remove(upload.group(2));
            return reply(204, "", "");
        }
        ByteArrayOutputStream whole = new ByteArrayOutputStream();
        for (byte[] part : uploads.remove(upload.group(2)).values()) {
            whole.write(part);
        }
        String url = keep.apply(key(path).replaceFirst(".*/", ""), whole.toByteArray());
        return reply(200, "", "<CompleteMultipartUploadResult><Location>" + url + "</Location><Bucket>" + bucket(path)
                + "</Bucket><Key>" + key(path) + "</Key><ETag>\"" + md5(whole.toByteArray()) + "\"</ETag></CompleteMultipartUploadResult>");
    }

    private static byte[] reply(int status, String headers, String xml) {
        byte[] body = (xml.isEmpty() ? "" : "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        reply.writeBytes(("HTTP/1.1 " + status + (status < 300 ? " OK" : " Error") + "\r\nContent-Type: application/xml\r\n"
                + "Content-Length: " + body.length + "\r\nx-oss-request-id: " + UUID.randomUUID() + "\r\n" + headers + "\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        reply.writeBytes(body);
        return reply.toByteArray();
    }

    private static String bucket(String path) {
        return path.replaceFirst("/.*", "");
    }

    private static String key(String path) {
        return path.replaceFirst("^[^/]*/", "");
    }

    private static String md5(byte[] content) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(content)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
