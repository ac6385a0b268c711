// stubs/: the replacement of the app's REST backend for tests and local runs. It answers every call of
// ../shared/API.md from stub-data.json, runs the card's SMS login with a console SMS stand-in and a payment
// stand-in page that takes no payment, and serves generated placeholder images.
// Tests: StubServer.start(0), point the app at baseUrl(), stop() at the end. A person: mvn -q -pl stubs compile exec:java
package com.dornelin.stubs;

import static com.dornelin.stubs.Catalog.array;
import static com.dornelin.stubs.Catalog.num;
import static com.dornelin.stubs.Catalog.page;
import static com.dornelin.stubs.Catalog.sorted;
import static com.dornelin.stubs.Catalog.str;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public final class StubServer {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    private static final Pattern BY_ID = Pattern.compile("/v1/(news|promo|events|partner|partner/by-category|products|product-categories|tours|tours/country)/(\\d{1,9})(/products)?");
    private static final Pattern IMAGE = Pattern.compile("/images/([\\w-]{1,64})\\.png");

    private record Reply(int status, String type, Object body) {}

    private static final class Account {
        final String name, surname;
        volatile boolean paid;

        Account(String name, String surname) {
            this.name = name;
            this.surname = surname;
        }
    }

    private final Catalog catalog = Catalog.load();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>(); // phone -> card account
    private final Map<String, String> tokens = new ConcurrentHashMap<>(); // token -> phone
    private final Deque<String> pendingCodes = new ArrayDeque<>(); // issued, not used yet; oldest first
    private final Map<String, String> boundCodes = new ConcurrentHashMap<>(); // phone -> code it logged in with
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final HttpServer http; // on a loopback port of its own, behind front
    private final ServerSocket front; // the public port, see relay()
    private volatile boolean unavailable;
    private final ExecutorService pool;

    private StubServer(int port) throws IOException {
        for (JsonObject a : catalog.all("accounts")) accounts.put(str(a, "phone"), new Account(str(a, "name"), str(a, "surname")));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        front = new ServerSocket(port);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        pool.execute(() -> {
            while (!front.isClosed()) {
                try {
                    Socket client = front.accept();
                    pool.execute(() -> relay(client));
                } catch (IOException e) {
                    // front closed by stop()
                }
            }
        });
    }

    /**
     * HttpServer answers 400 to a request line whose target holds raw non-ASCII bytes or spaces, and the app sends
     * the search text unencoded. So the public port takes each connection, percent-encodes such bytes of the target,
     * adds "Connection: close" (one request per connection) and relays the bytes to and from HttpServer.
     */
    private void relay(Socket client) {
        try (client; Socket back = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            OutputStream toBack = back.getOutputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) if (b != '\r') line.write(b);
            byte[] l = line.toByteArray();
            String text = new String(l, ISO_8859_1);
            int from = text.indexOf(' '), to = text.lastIndexOf(' ');
            StringBuilder mended = new StringBuilder(from < to ? text.substring(0, from + 1) : text);
            for (int i = from + 1; from < to && i < to; i++) {
                int b = l[i] & 0xFF;
                boolean badPercent = b == '%' && !(i + 2 < to && isHex(l[i + 1]) && isHex(l[i + 2]));
                if (b <= 0x20 || b >= 0x7F || "\"<>\\^`{|}".indexOf(b) >= 0 || badPercent) mended.append(String.format("%%%02X", b));
                else mended.append((char) b);
            }
            if (from < to) mended.append(text.substring(to));
            toBack.write((mended + "\r\nConnection: close\r\n").getBytes(ISO_8859_1));
            pool.execute(() -> {
                try {
                    in.transferTo(toBack);
                } catch (IOException e) {
                    // the exchange is over
                }
            });
            back.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException e) {
            // the client went away
        }
    }

    private static boolean isHex(byte b) {
        return Character.digit(b, 16) >= 0;
    }

    /** Starts the server on the port (0 = a free one) and returns it. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return front.getLocalPort();
    }

    /** The app's API base URL for this server: http://localhost:PORT/api */
    public String baseUrl() {
        return "http://localhost:" + port() + "/api";
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException e) {
            // already closed
        }
        http.stop(0);
        pool.shutdownNow();
    }

    /**
     * The SMS stand-in. safe-login gets the phone encrypted and this server holds no key, so a code is tied to
     * a phone only when login-two-step uses it. Returns the newest code still pending (whatever phone asked
     * for it); when none is pending, the code this phone last logged in with; else null.
     */
    public String lastCode(String phone) {
        synchronized (pendingCodes) {
            if (!pendingCodes.isEmpty()) return pendingCodes.peekLast();
        }
        return boundCodes.get(phone);
    }

    /** For tests only: the one way a card becomes PAID (the payment stand-in page never does it). */
    public void markPaid(String phone) {
        accounts.computeIfAbsent(phone, p -> new Account("", "")).paid = true;
    }

    /** For tests only: while on, every call answers 503, as a backend that is down. */
    public void setUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub backend running: " + server.baseUrl() + "  (Ctrl+C stops it)");
        new CountDownLatch(1).await();
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        String site = "http://" + (ex.getRequestHeaders().getFirst("Host") != null ? ex.getRequestHeaders().getFirst("Host") : "localhost:" + port());
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.equals("/api") || path.startsWith("/api/")) path = path.substring(4);
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
            reply = unavailable ? error(503, "Сервис недоступен")
                    : route(ex.getRequestMethod(), path, query(ex.getRequestURI().getRawQuery()), body, token, site);
        } catch (RuntimeException e) {
            reply = error(e instanceof com.google.gson.JsonParseException || e instanceof IllegalStateException ? 400 : 500, e.toString());
        }
        byte[] bytes = reply.body instanceof byte[] b ? b
                : (reply.body instanceof JsonElement j ? gson.toJson(j).replace("\"/images/", "\"" + site + "/images/")
                        .replace("\"/videos/", "\"" + site + "/videos/") : reply.body.toString()).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (var out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Query parameters, decoded; a value that arrives unencoded (as the app sends the search text) is kept as is. */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            String[] kv = part.split("=", 2);
            q.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static Reply ok(JsonElement json) {
        return new Reply(200, "application/json; charset=utf-8", json);
    }

    private static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("error", message);
        return new Reply(status, "application/json; charset=utf-8", o);
    }

    private static Reply found(JsonElement json) {
        return json == null ? error(404, "Не найдено") : ok(json);
    }

    private static JsonObject object(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            if (v instanceof JsonElement e) o.add((String) keysAndValues[i], e);
            else if (v instanceof Boolean b) o.addProperty((String) keysAndValues[i], b);
            else o.addProperty((String) keysAndValues[i], String.valueOf(v));
        }
        return o;
    }

    private Reply route(String method, String path, Map<String, String> q, String body, String token, String site) {
        Catalog c = catalog;
        int page;
        try {
            page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        if (method.equals("GET")) {
            switch (path) { // fixed paths first, then the {id} ones below
                case "/v1/merged-content": return ok(array(c.merged()));
                case "/v1/news": return ok(page(sorted(c.all("news"), "date", true), page));
                case "/v1/promo": return ok(array(sorted(c.all("promos"), "promo_start", true)));
                case "/v1/events": return ok(array(sorted(c.all("events"), "started_at", true)));
                case "/v1/events/upcoming": return ok(array(c.upcomingEvents()));
                case "/v1/partner": return ok(page(c.partners(), page));
                case "/v1/partner/last": {
                    List<JsonObject> newest = sorted(c.partners(), "created_at", true);
                    return ok(array(newest.subList(0, Math.min(5, newest.size()))));
                }
                case "/v1/categories": return ok(array(c.all("partner_categories")));
                case "/v1/partner-videos": return ok(page(sorted(c.all("videos"), "sort_order", false), page));
                case "/v1/products": return ok(page(c.products(p -> true), page));
                case "/v1/product-categories":
                    return ok(object("status", "success", "data", array(c.all("product_categories").stream().map(c::productCategory).collect(Collectors.toList()))));
                case "/v1/product-categories/structured": return ok(object("status", "success", "data", array(c.productCategoriesStructured())));
                case "/v1/tours": return ok(page(c.tours(t -> true), page));
                case "/v1/tour/countries": return ok(array(c.all("tour_countries")));
                case "/v1/search": return ok(object("data", array(c.search(q.getOrDefault("query", "")))));
                case "/settings": return ok(object("success", true, "result", c.data.getAsJsonObject("settings")));
                case "/v1/profile": {
                    String phone = tokens.get(token);
                    Account a = phone == null ? null : accounts.get(phone);
                    if (a == null) return error(401, "Unauthorized");
                    return ok(object("success", true, "result",
                            object("name", a.name, "surname", a.surname, "phone", phone, "card_status", a.paid ? "PAID" : "UNPAID")));
                }
                case "/pay/stand-in":
                    return new Reply(200, "text/html; charset=utf-8", "<!DOCTYPE html><html lang=\"ru\"><head><meta charset=\"utf-8\"><title>Оплата</title></head>"
                            + "<body><h1>Оплата здесь недоступна</h1><p>Это тестовый сервер: платёж не принимается, карта остаётся неоплаченной.</p></body></html>");
                default: break;
            }
            Matcher m = BY_ID.matcher(path);
            if (m.matches()) {
                int id = Integer.parseInt(m.group(2));
                boolean products = m.group(3) != null;
                switch (m.group(1) + (products ? "/products" : "")) {
                    case "news": return found(c.find("news", id));
                    case "promo": return found(c.find("promos", id));
                    case "events": return found(c.find("events", id));
                    case "partner": return found(c.partners().stream().filter(p -> num(p, "id") == id).findFirst().orElse(null));
                    case "partner/by-category":
                        if (c.find("partner_categories", id) == null) return error(404, "Категория не найдена");
                        return ok(array(Catalog.where(c.partners(), p -> num(p, "category_id") == id)));
                    case "products": {
                        List<JsonObject> p = c.products(x -> num(x, "id") == id);
                        return p.isEmpty() ? error(404, "Товар не найден") : ok(object("status", "success", "data", p.get(0)));
                    }
                    case "product-categories/products":
                        if (c.find("product_categories", id) == null) return error(404, "Категория не найдена");
                        return ok(page(c.productsOfCategory(id), page));
                    case "tours": return found(c.tours(t -> num(t, "id") == id).stream().findFirst().orElse(null));
                    case "tours/country":
                        if (c.find("tour_countries", id) == null) return error(404, "Страна не найдена");
                        return ok(page(c.tours(t -> Catalog.countryOf(t) == id), page));
                    default: break;
                }
            }
            Matcher img = IMAGE.matcher(path);
            if (img.matches()) return new Reply(200, "image/png", images.computeIfAbsent(img.group(1), StubServer::placeholder));
        } else if (method.equals("POST")) {
            JsonObject in = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            switch (path) {
                case "/v1/safe-login": return safeLogin(str(in, "encrypted_phone"));
                case "/v1/login-two-step": return loginTwoStep(str(in, "phone"), str(in, "code"));
                case "/v1/transaction":
                    if (!tokens.containsKey(token)) return error(401, "Unauthorized");
                    return ok(object("transaction_url", site + "/pay/stand-in?token=" + token,
                            "message", "Тестовый сервер: оплата не проводится, карта остаётся неоплаченной"));
                case "/v1/profile/deactivate": {
                    String phone = tokens.get(token);
                    if (phone == null) return error(401, "Unauthorized");
                    accounts.remove(phone);
                    tokens.values().removeIf(phone::equals);
                    return ok(object("success", true));
                }
                default: break;
            }
        }
        return error(404, "Не найдено");
    }

    /** Makes a 4-digit code and hands it to the SMS stand-in (the console); the phone stays encrypted. */
    private Reply safeLogin(String encryptedPhone) {
        if (encryptedPhone.isBlank()) return error(400, "Не указан телефон");
        String code = String.format("%04d", random.nextInt(10_000));
        synchronized (pendingCodes) {
            pendingCodes.addLast(code);
        }
        System.out.println("[SMS stand-in] code " + code + " sent to the phone encrypted as "
                + encryptedPhone.substring(0, Math.min(12, encryptedPhone.length())) + "...");
        return ok(object("success", true));
    }

    /** A pending code matching this code is bound to the phone, which then gets (or keeps) an account and a new token. */
    private Reply loginTwoStep(String phone, String code) {
        boolean matched;
        synchronized (pendingCodes) {
            matched = !phone.isBlank() && pendingCodes.removeLastOccurrence(code);
        }
        if (!matched) return ok(object("success", false, "error", "Неверный код"));
        boundCodes.put(phone, code);
        accounts.computeIfAbsent(phone, p -> new Account("", ""));
        byte[] raw = new byte[16];
        random.nextBytes(raw);
        String token = HexFormat.of().formatHex(raw);
        tokens.put(token, phone);
        return ok(object("success", true, "result", token));
    }

    /** A plain placeholder PNG: one solid shape (circle, square or triangle) in a colour taken from the name. */
    private static byte[] placeholder(String name) {
        int h = name.hashCode();
        BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF4F1EC));
        g.fillRect(0, 0, 320, 240);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor((h & 0xFFFF) / 65536f, 0.6f, 0.85f));
        switch (Math.floorMod(h >> 16, 3)) {
            case 0 -> g.fillOval(90, 50, 140, 140);
            case 1 -> g.fillRect(90, 50, 140, 140);
            default -> g.fillPolygon(new int[] {160, 85, 235}, new int[] {45, 195, 195}, 3);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
