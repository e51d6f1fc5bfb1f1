// Stand-in API server (for the video service's backend, which can't be had): an HTTP server on the loopback address
// that checks each API request's sign, answers ciphered unless _No_Encrypt_=1, and serves the catalogue's files,
// the phone's QR login confirmation and the feedback page. Tests call start(port, dataDir); by hand, main.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * handle tries the paths in a fixed order. First come catalogue files and recorded uploads, which
 * go through file and may return a single Range slice with 206 or a 416. Next are the QR page and
 * its confirm post, then the feedback page. Any other path is looked up as an Api endpoint: an
 * unknown path gets 404, and a sign that does not match gets 403. Form values override query
 * values of the same name before Api.call runs. An exception is answered with a 500 giving its
 * text, and the finally block closes the exchange.
 */
public final class ApiServer {
    static final String SIGN_KEY = "YOUR_SIGN_KEY", CIPHER_KEY = "YOUR_CIPHER_KEY";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Catalogue catalogue;
    private final Api api;
    private final File uploadDir;

    private ApiServer(int port, File dataDir) throws IOException {
        catalogue = new Catalogue(dataDir);
        uploadDir = Files.createTempDirectory("stand-in-server-uploads").toFile();
        api = new Api(catalogue, uploadDir);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on the loopback address; port 0 takes any free port. */
    public static ApiServer start(int port, File dataDir) throws IOException {
        return new ApiServer(port, dataDir);
    }

    public int port() { return http.getAddress().getPort(); }

    /** The API base URL, e.g. "http://127.0.0.1:8080/". */
    public String baseUrl() {
        String host = http.getAddress().getAddress().getHostAddress();
        return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + port() + "/";
    }

    /** Where uploads (f1-<name>, ...) and feedback records (feedback-1.json, ...) are written: a new temp folder. */
    public File uploadDir() { return uploadDir; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Arguments: [port] [dataDir], by default 8080 and stubs/server/data. Runs until killed. */
    public static void main(String[] args) throws Exception {
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data");
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, data);
        System.out.println("Stand-in API server at " + server.baseUrl() + " (data " + data + ", uploads " + server.uploadDir + ")");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> form = contentType.startsWith("application/x-www-form-urlencoded")
                    ? form(new String(body, StandardCharsets.UTF_8)) : new LinkedHashMap<>();
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (catalogue.files.contains(path.substring(1))) {
                file(ex, new File(catalogue.dir, path.substring(1)));
            } else if (path.startsWith("/uploads/") && api.isUpload(name)) {
                file(ex, new File(uploadDir, name));
            } else if (path.equals("/qrlogin")) {
                send(ex, 200, "text/html; charset=UTF-8", qrPage(query.getOrDefault("code", "")));
            } else if (path.equals("/qrlogin/confirm")) {
                confirm(ex, form.getOrDefault("code", ""), form.getOrDefault("user_id", ""));
            } else if (path.equals("/feedback")) {
                feedbackPage(ex, form);
            } else {
                Api.Endpoint endpoint = api.route(path.substring(1));
                if (endpoint == null) {
                    text(ex, 404, "not found");
                } else if (!sign(query).equals(query.get("sign"))) {
                    text(ex, 403, "sign error");
                } else {
                    Map<String, String> params = new LinkedHashMap<>(query);
                    params.putAll(form);
                    String json = GSON.toJson(api.call(endpoint, new Api.Call(params, form, base, contentType, body)));
                    send(ex, 200, "application/json; charset=UTF-8", "1".equals(query.get("_No_Encrypt_")) ? json : encrypt(json));
                }
            }
        } catch (Exception e) {
            text(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** The sign as the app's SignInterceptor makes it: query pairs by name, the (unsigned) body, the key. */
    static String sign(Map<String, String> query) throws GeneralSecurityException {
        StringBuilder text = new StringBuilder("__QUERY::");
        new TreeMap<>(query).forEach((name, value) -> {
            if (!name.isEmpty() && !value.isEmpty() && !name.equals("sign")) text.append(name).append('=').append(value).append('&');
        });
        text.append("__BODY::__KEY::").append(SIGN_KEY);
        return md5Hex(text.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** What the app's SignCipher decrypts: AES/ECB/PKCS5, the key's MD5 digest as AES-128 key, then Base64. */
    static String encrypt(String json) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5(CIPHER_KEY.getBytes(StandardCharsets.UTF_8)), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    static byte[] md5(byte[] data) throws GeneralSecurityException {
        return MessageDigest.getInstance("MD5").digest(data);
    }

    static String md5Hex(byte[] data) throws GeneralSecurityException {
        StringBuilder hex = new StringBuilder();
        for (byte b : md5(data)) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    /** Decoded name=value pairs of a query string or form body; a repeated name keeps its last value. */
    private static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void text(HttpExchange ex, int status, String body) throws IOException {
        send(ex, status, "text/plain; charset=UTF-8", body);
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    /** Serves a (small) file, or with 206 the part that a "Range: bytes=from-to" header asks for. */
    private static void file(HttpExchange ex, File file) throws IOException {
        byte[] data = Files.readAllBytes(file.toPath());
        int from = 0, to = data.length - 1, status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null) {
            Matcher m = RANGE.matcher(range.trim());
            if (m.matches() && !m.group(1).isEmpty()) {
                from = Integer.parseInt(m.group(1));
                if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
            } else if (m.matches() && !m.group(2).isEmpty()) {
                from = Math.max(0, data.length - Integer.parseInt(m.group(2)));
            } else {
                from = data.length;
            }
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                text(ex, 416, "range not satisfiable");
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        String name = file.getName();
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream");
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : to - from + 1);
        if (!head) ex.getResponseBody().write(data, from, to - from + 1);
    }

    private void confirm(HttpExchange ex, String code, String userId) throws IOException {
        if (code.isEmpty() || !userId.matches("\\d{1,9}")) {
            text(ex, 400, "code and user_id required");
        } else if (api.confirmQrCode(code, Integer.parseInt(userId))) {
            text(ex, 200, "ok");
        } else {
            text(ex, 404, "unknown user");
        }
    }

    /** The page the TV's QR code points to: pick a user and confirm the code. */
    private String qrPage(String code) {
        StringBuilder options = new StringBuilder();
        for (Catalogue.User user : catalogue.app.users) {
            options.append("<option value=\"").append(user.userId).append("\">").append(html(user.username)).append("</option>");
        }
        return "<!DOCTYPE html><html><body><h3>Log in on the TV</h3><p>Code: " + html(code) + "</p>"
                + "<form method=\"post\" action=\"/qrlogin/confirm\"><input type=\"hidden\" name=\"code\" value=\"" + html(code)
                + "\"><select name=\"user_id\">" + options + "</select> <button>Confirm</button></form></body></html>";
    }

    /** The page of the TV's feedback QR code: a form on GET, stored like the app's feedback on POST. */
    private void feedbackPage(HttpExchange ex, Map<String, String> form) throws IOException {
        if (!ex.getRequestMethod().equals("POST")) {
            send(ex, 200, "text/html; charset=UTF-8", "<!DOCTYPE html><html><body><h3>Feedback</h3><form method=\"post\" "
                    + "action=\"/feedback\"><textarea name=\"content\"></textarea><br><input name=\"contact\" "
                    + "placeholder=\"contact\"> <button>Send</button></form></body></html>");
        } else if (form.getOrDefault("content", "").isEmpty()) {
            text(ex, 400, "content required");
        } else {
            api.storeFeedback(form.get("content"), form.getOrDefault("contact", ""), "", null);
            text(ex, 200, "ok");
        }
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The file name and content of the multipart/form-data part with the given name, or null. */
    static Map.Entry<String, byte[]> part(String contentType, byte[] body, String name) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!boundary.find()) return null;
        // ISO-8859-1 keeps one char per byte, so string positions are body positions
        String text = new String(body, StandardCharsets.ISO_8859_1), delimiter = "\r\n--" + boundary.group(1);
        Pattern named = Pattern.compile("(?i)(^|[;\\s])name=\"" + Pattern.quote(name) + "\"");
        int at = text.indexOf(delimiter.substring(2));
        while (at >= 0) {
            int headStart = text.indexOf("\r\n", at) + 2, headEnd = text.indexOf("\r\n\r\n", headStart);
            int next = headEnd < 0 ? -1 : text.indexOf(delimiter, headEnd + 4);
            if (headStart < 2 || next < 0) return null;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            if (named.matcher(head).find()) {
                Matcher fileName = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
                return Map.entry(fileName.find() && !fileName.group(1).isEmpty() ? fileName.group(1) : "upload",
                        Arrays.copyOfRange(body, headEnd + 4, next));
            }
            at = next + 2;
        }
        return null;
    }
}
