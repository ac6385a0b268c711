// Part of stubs/, the replacement of the app's backend for tests and local runs: the catalogue read from
// stub-data.json and shaped into the JSON the app parses (nested category/city/days, search items, pages).
package com.dornelin.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Catalog {
    static final int PAGE_SIZE = 10;
    private static final String[] DAYS = {"Понедельник", "Вторник", "Среда", "Четверг", "Пятница", "Суббота", "Воскресенье"};
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    final JsonObject data;

    Catalog(JsonObject data) {
        this.data = data;
    }

    static Catalog load() {
        try (Reader r = new InputStreamReader(Catalog.class.getResourceAsStream("/stub-data.json"), StandardCharsets.UTF_8)) {
            return new Catalog(JsonParser.parseReader(r).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("stub-data.json not readable", e);
        }
    }

    List<JsonObject> all(String table) {
        List<JsonObject> out = new ArrayList<>();
        data.getAsJsonArray(table).forEach(e -> out.add(e.getAsJsonObject().deepCopy()));
        return out;
    }

    JsonObject find(String table, int id) {
        return all(table).stream().filter(o -> o.get("id").getAsInt() == id).findFirst().orElse(null);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** ApiResponseDto: {data, current_page, last_page, total}; pages of PAGE_SIZE, page 1 when none is asked. */
    static JsonObject page(List<JsonObject> items, int page) {
        int from = Math.min((page - 1) * PAGE_SIZE, items.size());
        JsonObject o = new JsonObject();
        o.add("data", array(items.subList(from, Math.min(from + PAGE_SIZE, items.size()))));
        o.addProperty("current_page", page);
        o.addProperty("last_page", Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        o.addProperty("total", items.size());
        return o;
    }

    static <T> List<T> where(List<T> items, Predicate<T> p) {
        return items.stream().filter(p).collect(Collectors.toList());
    }

    /** Sorts by a text field (dates "yyyy-MM-dd HH:mm:ss" sort as text) or by a number field. */
    static List<JsonObject> sorted(List<JsonObject> items, String key, boolean newestFirst) {
        boolean numeric = !items.isEmpty() && items.get(0).get(key).getAsJsonPrimitive().isNumber();
        Comparator<JsonObject> c = numeric ? Comparator.comparingInt(o -> num(o, key)) : Comparator.comparing(o -> str(o, key));
        items.sort(newestFirst ? c.reversed() : c);
        return items;
    }

    // ---- partners: category and city nested, "hours" {"1": "09:00-21:00"} becomes days with their pivot
    JsonObject partner(JsonObject p, LocalDateTime now) {
        JsonObject category = find("partner_categories", num(p, "category_id"));
        JsonObject city = find("partner_cities", num(p, "city_id"));
        if (category != null) p.add("category", category);
        if (city != null) p.add("city", city);
        JsonObject hours = p.getAsJsonObject("hours");
        p.remove("hours");
        boolean open = false;
        if (hours != null) {
            JsonArray days = new JsonArray();
            int today = now.getDayOfWeek().getValue();
            for (int d = 1; d <= 7; d++) {
                if (!hours.has(String.valueOf(d))) continue;
                String[] t = hours.get(String.valueOf(d)).getAsString().split("[-:]");
                JsonObject pivot = new JsonObject();
                pivot.addProperty("partner_id", num(p, "id"));
                pivot.addProperty("day_id", d);
                pivot.addProperty("from_hours", t[0]);
                pivot.addProperty("from_minutes", t[1]);
                pivot.addProperty("to_hours", t[2]);
                pivot.addProperty("to_minutes", t[3]);
                JsonObject day = new JsonObject();
                day.addProperty("id", d);
                day.addProperty("name", DAYS[d - 1]);
                day.add("pivot", pivot);
                day.addProperty("open_today", d == today);
                days.add(day);
                if (d == today) {
                    String from = t[0] + ":" + t[1], to = t[2] + ":" + t[3], at = now.toLocalTime().toString().substring(0, 5);
                    open = to.compareTo(from) > 0 ? at.compareTo(from) >= 0 && at.compareTo(to) < 0 : at.compareTo(from) >= 0 || at.compareTo(to) < 0;
                }
            }
            p.add("days", days);
        }
        p.addProperty("isOpen", open);
        return p;
    }

    List<JsonObject> partners() {
        LocalDateTime now = LocalDateTime.now();
        return all("partners").stream().map(p -> partner(p, now)).collect(Collectors.toList());
    }

    // ---- news and promos, alone and merged (type "news" / "promo", newest first)
    List<JsonObject> merged() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : all("news")) {
            n.addProperty("type", "news");
            n.addProperty("promo_start", "");
            n.addProperty("promo_end", "");
            out.add(n);
        }
        for (JsonObject p : all("promos")) {
            p.addProperty("type", "promo");
            p.addProperty("date", str(p, "created_at"));
            out.add(p);
        }
        return sorted(out, "date", true);
    }

    List<JsonObject> upcomingEvents() {
        String now = LocalDateTime.now().format(STAMP);
        return sorted(where(all("events"), e -> str(e, "started_at").compareTo(now) >= 0), "started_at", false);
    }

    // ---- products: category {id, title, icon} nested, content_html made from content
    JsonObject product(JsonObject p) {
        JsonObject c = find("product_categories", num(p, "category_id"));
        if (c != null) {
            JsonObject category = new JsonObject();
            for (String k : new String[] {"id", "title", "icon"}) category.add(k, c.get(k));
            p.add("category", category);
        }
        p.addProperty("content_html", "<p>" + str(p, "content") + "</p>");
        return p;
    }

    List<JsonObject> products(Predicate<JsonObject> filter) {
        return sorted(where(all("products"), filter), "sort", false).stream().map(this::product).collect(Collectors.toList());
    }

    /** Products of a category or of its children. */
    List<JsonObject> productsOfCategory(int id) {
        return products(p -> num(p, "category_id") == id || num(find("product_categories", num(p, "category_id")), "parent_id") == id);
    }

    /** Category with its products_count (its own products and its children's). */
    JsonObject productCategory(JsonObject c) {
        c.addProperty("products_count", productsOfCategory(num(c, "id")).size());
        return c;
    }

    List<JsonObject> productCategoriesStructured() {
        List<JsonObject> all = sorted(all("product_categories"), "sort", false);
        List<JsonObject> top = where(all, c -> !c.has("parent_id") || c.get("parent_id").isJsonNull());
        for (JsonObject t : top) {
            List<JsonObject> children = where(all, c -> num(c, "parent_id") == num(t, "id"));
            t.add("children", array(children.stream().map(this::productCategory).collect(Collectors.toList())));
        }
        return top;
    }

    // ---- tours: city {id, name, country_id, country} nested
    JsonObject tour(JsonObject t) {
        JsonObject city = find("tour_cities", num(t, "city_id"));
        if (city != null) {
            JsonObject country = find("tour_countries", num(city, "country_id"));
            if (country != null) city.add("country", country);
            t.add("city", city);
        }
        return t;
    }

    List<JsonObject> tours(Predicate<JsonObject> filter) {
        return where(all("tours").stream().map(this::tour).collect(Collectors.toList()), filter);
    }

    static int countryOf(JsonObject tour) {
        return tour.has("city") ? num(tour.getAsJsonObject("city"), "country_id") : 0;
    }

    // ---- search over titles and contents of every kind; items {id, entity_id, type, title, content, content_markdown, images, price}
    List<JsonObject> search(String query) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        if (q.isEmpty()) return out;
        addHits(out, q, "partner", partners(), "desc", "image");
        addHits(out, q, "news", all("news"), "content", "image");
        addHits(out, q, "promo", all("promos"), "content", "image");
        addHits(out, q, "event", all("events"), "content", "image");
        addHits(out, q, "shop", products(p -> true), "content", "images");
        addHits(out, q, "tour", tours(t -> true), "description", "photos");
        return out;
    }

    private static void addHits(List<JsonObject> out, String q, String type, List<JsonObject> items, String textKey, String imageKey) {
        for (JsonObject o : items) {
            String text = str(o, textKey).replaceAll("<[^>]*>", "");
            if (!(str(o, "title") + "\n" + text).toLowerCase(Locale.ROOT).contains(q)) continue;
            JsonObject hit = new JsonObject();
            hit.addProperty("id", out.size() + 1);
            hit.addProperty("entity_id", num(o, "id"));
            hit.addProperty("type", type);
            hit.addProperty("title", str(o, "title"));
            hit.addProperty("content", text);
            hit.addProperty("content_markdown", o.has("content_markdown") ? str(o, "content_markdown") : text);
            JsonElement img = o.get(imageKey);
            JsonArray images = img != null && img.isJsonArray() ? img.getAsJsonArray() : new JsonArray();
            if (img != null && img.isJsonPrimitive()) images.add(img);
            hit.add("images", images);
            if (o.has("price")) hit.addProperty("price", num(o, "price"));
            out.add(hit);
        }
    }
}
