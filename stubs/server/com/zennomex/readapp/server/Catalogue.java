// Stand-in for the app's book server: the book catalogue (books.json) and every book-list,
// detail, chapter and content endpoint.
package com.zennomex.readapp.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.zennomex.readapp.server.BookServer.fail;
import static com.zennomex.readapp.server.BookServer.map;
import static com.zennomex.readapp.server.BookServer.num;
import static com.zennomex.readapp.server.BookServer.ok;
import static com.zennomex.readapp.server.BookServer.str;

/**
 * Serves book-list, detail, chapter and content responses from an in-memory map of Book records
 * keyed by id, which keeps the order of the array given to the constructor. Most list endpoints go
 * through books(), which keeps books of the requested "sex" channel (0 meaning both) that pass a
 * predicate; some then sort descending with sorted(), and card() turns each book into a response
 * map whose cover URL is built from server.url(). Results are wrapped by ok or fail, except
 * chapters() and content(), which return a bare list or map. content() raises a book's in-memory
 * reads count, which watching() ranks by before hot.
 */
class Catalogue {
    static final int PAGE = 5;

    private final BookServer server;
    private final Map<Integer, Book> byId = new LinkedHashMap<>();

    Catalogue(BookServer server, Book[] books) {
        this.server = server;
        for (Book b : books) {
            byId.put(b.id, b);
        }
    }

    Book book(String id) {
        double d = num(id);
        return Double.isNaN(d) ? null : byId.get((int) d);
    }

    /** Books of a channel (0 = both) matching a filter, in catalogue order. */
    private List<Book> books(Map<String, String> p, Predicate<Book> filter) {
        int sex = num(p, "sex", 0);
        return byId.values().stream().filter(b -> (sex == 0 || b.sex == sex) && filter.test(b)).collect(Collectors.toList());
    }

    private static List<Book> sorted(List<Book> list, Comparator<Book> order) {
        list.sort(order.reversed());
        return list;
    }

    private Map<String, Object> card(Book b) {
        return map("book_id", b.id, "book_name", b.name, "book_cover", cover(b), "book_author", b.author,
                "book_brief", b.brief, "score", b.score, "mood", String.valueOf(b.mood));
    }

    private List<Map<String, Object>> cards(List<Book> list) {
        return list.stream().map(this::card).collect(Collectors.toList());
    }

    private String cover(Book b) {
        return server.url() + "img/cover/" + b.id + ".png";
    }

    Object search(Map<String, String> p) {
        String key = str(p, "book_name").toLowerCase();
        return ok("ok", cards(key.isEmpty() ? new ArrayList<>() : books(p, b ->
                b.name.toLowerCase().contains(key) || b.author.toLowerCase().contains(key))));
    }

    Object detail(Map<String, String> p) {
        Book b = book(p.get("book_id"));
        if (b == null) {
            return fail("书籍不存在");
        }
        Map<String, Object> m = card(b);
        m.putAll(map("allChapter", b.chapters.size(), "book_charging", 0, "book_complete", b.complete,
                "book_type", b.type, "book_updtime", b.updtime, "book_wordCount", b.words(),
                "newest", b.chapters.get(b.chapters.size() - 1).name));
        return ok("ok", m);
    }

    /** The whole catalogue of a book as a bare array; the app never asks for a second page. */
    Object chapters(Map<String, String> p) {
        Book b = book(p.get("book_id"));
        List<Object> list = new ArrayList<>();
        for (int i = 1; b != null && i <= b.chapters.size(); i++) {
            list.add(map("chapter_pid", b.id, "chapter_name", b.chapters.get(i - 1).name, "chapter_bookid", b.id,
                    "chapter_id", String.valueOf(b.id * 1000 + i), "chapter_type", b.type, "chapter_chapterId", i,
                    "chapter_pCode", "B" + b.id, "chapter_free", 0, "chapter_time", b.updtime));
        }
        return list;
    }

    /** A bare object: there is no status, so an unknown chapter comes back with empty text. */
    Object content(Map<String, String> p) {
        Book b = book(p.get("book_id"));
        int n = num(p, "chapter_chapterId", 0);
        if (b == null || n < 1 || n > b.chapters.size()) {
            return map("content_chapterId", n, "content_content", "");
        }
        b.reads++;
        String text = b.chapters.get(n - 1).text.stream().map(s -> "\u3000\u3000" + s).collect(Collectors.joining("\n"));
        return map("content_id", String.valueOf(b.id * 1000 + n), "content_chapterId", n, "content_pcode", "B" + b.id,
                "content_partner", 0, "content_title", b.chapters.get(n - 1).name, "content_content", text,
                "content_free", 0, "content_time", b.updtime, "content_wordCount", text.length());
    }

    Object banners(Map<String, String> p) {
        int sex = num(p, "sex", 0);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < server.config.banners.size(); i++) {
            BookServer.Banner ban = server.config.banners.get(i);
            if (sex == 0 || ban.sex == sex) {
                list.add(map("ban_img", server.url() + "img/banner/" + i + ".png", "ban_book", String.valueOf(ban.book)));
            }
        }
        return ok("ok", list);
    }

    /** Editor picks (listType 1), hottest five (2) and serialising books (3) of the channel. */
    Object recommend(Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Integer> picks = server.config.picks.get(String.valueOf(num(p, "sex", 0)));
        for (Integer id : picks == null ? server.config.picks.get("0") : picks) {
            list.add(typed(byId.get(id), 1));
        }
        sorted(books(p, b -> true), Comparator.comparingInt(b -> b.hot)).stream().limit(5).forEach(b -> list.add(typed(b, 2)));
        books(p, b -> b.complete == 0).forEach(b -> list.add(typed(b, 3)));
        return ok("ok", list);
    }

    private Map<String, Object> typed(Book b, int listType) {
        Map<String, Object> m = card(b);
        m.put("listType", listType);
        return m;
    }

    /** "Others are reading": the books most read on this server, then the hottest. */
    Object watching() {
        List<Book> all = new ArrayList<>(byId.values());
        all.sort(Comparator.comparingInt((Book b) -> b.reads).thenComparingInt(b -> b.hot).reversed());
        return ok("ok", cards(all.subList(0, Math.min(4, all.size()))));
    }

    Object shelf() {
        return ok("ok", server.config.shelf.stream().map(byId::get).map(this::card).collect(Collectors.toList()));
    }

    /** Books of the category ids in book_type ("3,2,17"); "0" or no numeric id means any. */
    Object youLike(Map<String, String> p) {
        Set<Integer> types = new HashSet<>();
        for (String t : str(p, "book_type").split(",")) {
            double d = num(t);
            if (!Double.isNaN(d)) {
                types.add((int) d);
            }
        }
        boolean any = types.isEmpty() || types.contains(0);
        return ok("ok", cards(books(p, b -> any || types.contains(b.type))));
    }

    Object finished(Map<String, String> p) {
        return ok("ok", cards(books(p, b -> b.complete == 1)));
    }

    /** rank_type 1 by the hot figure, 2 by popularity (mood). */
    Object rank(Map<String, String> p) {
        boolean mood = num(p, "rank_type", 1) == 2;
        return ok("ok", cards(sorted(books(p, b -> true), Comparator.comparingInt(b -> mood ? b.mood : b.hot))));
    }

    /** Filters by channel, category (0 all) and status (2 all), pages by PAGE; magess is the page count. */
    Object classify(Map<String, String> p) {
        int type = num(p, "book_type", 0);
        int status = num(p, "book_complete", 2);
        List<Book> all = books(p, b -> (type == 0 || b.type == type) && (status == 2 || b.complete == status));
        int page = Math.max(1, num(p, "pageNum", 1));
        int from = Math.min(all.size(), (page - 1) * PAGE);
        return ok(String.valueOf((all.size() + PAGE - 1) / PAGE), cards(all.subList(from, Math.min(all.size(), from + PAGE))));
    }

    /** popular: the channel by the hot figure; serialize: its serialising books. */
    Object lookMore(Map<String, String> p, boolean serialising) {
        return ok("ok", cards(sorted(books(p, b -> !serialising || b.complete == 0), Comparator.comparingInt(b -> b.hot))));
    }

    /** A book of books.json; reads is counted in memory from content requests. */
    static class Book {
        int id, type, sex, complete, mood, hot;
        String name, author, brief, score, color, updtime;
        List<Chapter> chapters;
        transient int reads;

        int words() {
            return chapters.stream().flatMap(c -> c.text.stream()).mapToInt(String::length).sum();
        }
    }

    static class Chapter {
        String name;
        List<String> text;
    }
}
