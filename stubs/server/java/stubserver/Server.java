// Stand-in for the app's server: HTTP on the JDK's com.sun.net.httpserver, the work done by Store in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The stand-in server. {@link #start(int)} runs it in-process; {@link #main(String[])} runs it alone.
 * The methods after baseUrl() play the collector's, the WeChat app's and a dropped line's side and read what the
 * store "sent".
 * WeChat's sign-in service answers under sns/ ({@link WeChatSignIn}).
 */
public class Server {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store;
    private final WeChatSignIn weChat = new WeChatSignIn();
    private final Set<String> dropping = ConcurrentHashMap.newKeySet();

    private Server(Store store) {
        this.store = store;
    }

    /** Starts on 127.0.0.1 at the given port (0 = a free one). */
    public static Server start(int port) {
        try {
            // Binds to the loopback address only, so nothing off this machine can connect, unlike
            // the app's real server, which phones reach over the network.
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            Server server = new Server(new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/", loadSeed()));
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server running at " + server.baseUrl());
    }

    public String baseUrl() {
        return store.base;
    }

    /** The last code "sent" to tel for purpose "regist", "login" or "forget"; null if none. */
    public String lastCode(String tel, String purpose) {
        synchronized (store) {
            Store.Code code = store.codes.get(purpose + ":" + tel);
            return code == null ? null : code.code;
        }
    }

    /** Registers an ordinary user and returns a login token for it. */
    public String createUser(String tel, String password) {
        synchronized (store) {
            return store.createUser(tel, password);
        }
    }

    /** Plays the WeChat app: a sign-in code, good once, for the WeChat person with this nickname. */
    public String weChatCode(String nickname, int sex, String headimgurl) {
        synchronized (weChat) {
            return weChat.issueCode(nickname, sex, headimgurl);
        }
    }

    /** The number of the newest order of the user with this tel; null if none. */
    public String lastOrderNum(String tel) {
        synchronized (store) {
            return store.lastOrderNum(tel);
        }
    }

    public void setOrderStatus(String ordernum, int status) {
        synchronized (store) {
            store.order(ordernum).status = status;
        }
    }

    /** The collector has taken the order: it awaits evaluation and its points and green value are credited. */
    public void collectOrder(String ordernum) {
        synchronized (store) {
            store.collect(store.order(ordernum));
        }
    }

    public void creditPoints(String tel, double points) {
        synchronized (store) {
            store.credit(store.byTel(tel), points, "平台奖励");
        }
    }

    /** Plays a dropped line: the next request to this path gets its headers and then no body. */
    public void dropNext(String path) {
        dropping.add(path.toLowerCase(Locale.ROOT));
    }

    /** Whether the request that dropNext waits for has yet to come. */
    public boolean dropPending(String path) {
        return dropping.contains(path.toLowerCase(Locale.ROOT));
    }

    private static JsonObject loadSeed() throws IOException {
        File file = new File(System.getProperty("stubserver.seed", "stubs/server/seed.json"));
        try {
            File dir = new File(Server.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (int i = 0; i < 5 && !file.isFile() && dir != null; i++, dir = dir.getParentFile()) {
                file = new File(dir, "stubs/server/seed.json");
            }
        } catch (Exception ignored) {
            // keep the path given
        }
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Request r = parse(ex);
            String path = r.path.toLowerCase(Locale.ROOT);
            if (dropping.remove(path)) {
                // Declares a 64-byte body and closes without writing any of it, so the client sees
                // the reply cut off, which a real server would not do on purpose.
                ex.sendResponseHeaders(200, 64);
                return;
            }
            if (path.startsWith("files/") || path.startsWith("img/")) {
                byte[] bytes;
                synchronized (store) {
                    // QR images are drawn here from the user's share link, and every other img/
                    // path gets a solid-colour placeholder, not the artwork a real server would
                    // serve.
                    bytes = path.startsWith("img/qr-") ? qrCode(store.shareUrl(r.path.substring(7)))
                            : path.startsWith("img/") ? placeholder(r.path.substring(4)) : store.files.get(r.path.substring(6));
                }
                if (bytes == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, contentType(path), bytes);
                }
                return;
            }
            Object reply;
            if (path.startsWith("sns/")) {
                synchronized (weChat) {
                    reply = weChat.call(path, r);
                }
            } else {
                synchronized (store) {
                    reply = store.call(path, r);
                }
            }
            int code = reply == null ? 404 : 200;
            if (reply == null) {
                reply = Store.fail("接口不存在");
            }
            send(ex, code, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8", GSON.toJson(Store.fail("服务器错误")).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** A request: query and form or multipart fields merged, files by part name, the token as §0.2 says. */
    static class Request {
        String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String token = "";

        boolean has(String key) {
            return params.containsKey(key);
        }

        /** The value as sent, "" when absent. */
        String raw(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        String str(String key) {
            return raw(key).trim();
        }

        int num(String key, int def) {
            try {
                return (int) Double.parseDouble(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** NaN when absent or not a number. */
        double dbl(String key) {
            try {
                return Double.parseDouble(str(key));
            } catch (NumberFormatException e) {
                return Double.NaN;
            }
        }
    }

    private static Request parse(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            parseMultipart(body, type, r);
        } else if (body.length > 0 && !type.contains("json")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
        String token = r.str("token");
        if (token.isEmpty()) {
            token = ex.getRequestHeaders().getFirst("token");
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if ((token == null || token.isEmpty()) && auth != null && auth.startsWith("Bearer ")) {
            token = auth.substring(7);
        }
        r.token = token == null ? "" : token.trim();
        return r;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!key.isEmpty()) {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private static void parseMultipart(byte[] body, String type, Request r) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!b.find()) {
            return;
        }
        // ISO-8859-1 maps each byte to one char, so the parts' bytes come back unchanged
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = NAME.matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = FILENAME.matcher(head);
            if (file.find()) {
                r.files.put(name.group(1), bytes);
                r.fileNames.put(name.group(1), file.group(1));
            } else {
                r.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (name.endsWith(".gif")) {
            return "image/gif";
        } else if (name.endsWith(".webp")) {
            return "image/webp";
        }
        return "application/octet-stream";
    }

    /** The QR code, as a PNG, that holds text; null when there is no text. */
    private static byte[] qrCode(String text) throws IOException, WriterException {
        if (text == null) {
            return null;
        }
        BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        return png(image);
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private final Map<String, byte[]> placeholders = new HashMap<>();

    /** A plain placeholder picture for the seed's art: one solid colour taken from its name, wide for banners. */
    private byte[] placeholder(String name) throws IOException {
        byte[] png = placeholders.get(name);
        if (png == null) {
            BufferedImage image = name.startsWith("banner") ? new BufferedImage(750, 320, BufferedImage.TYPE_INT_RGB)
                    : new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    image.setRGB(x, y, rgb);
                }
            }
            png = png(image);
            placeholders.put(name, png);
        }
        return png;
    }
}
