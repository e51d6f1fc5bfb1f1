// Stand-in API server (for the video service's backend): the API endpoints, computed from the request and the
// catalogue; sessions, QR codes, favourites, settings and watched lists in memory, uploads and feedback on disk.
package server;

import static server.Catalogue.obj;
import static server.Catalogue.series;

import server.Catalogue.Show;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The constructor maps each API path to an Endpoint, and ApiServer looks one up with route and
 * runs it through the synchronized call, which turns a thrown ApiError into a status-0 answer
 * carrying its code and message. Answers are maps built by ok, list and page. page cuts a list at
 * the numeric start offset and caps size at the given limit, so start 10 with size 12 over 15
 * items gives items 10 to 14, start "15" and more 0. Per-user endpoints resolve _key to a user id
 * through sessions, which qrLogin fills only after confirmQrCode has recorded the scanned code.
 */
final class Api {
    /** Largest page of any list (a smaller `size` parameter is honoured), of home blocks, of keyword suggestions. */
    static final int PAGE = 12, HOME_PAGE = 3, KEYWORDS = 10;

    interface Endpoint { Map<String, Object> call(Call call) throws Exception; }

    static final class ApiError extends Exception {
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    /** One API request: query and form parameters, the base URL ("http://<Host>/"), the raw body. */
    static final class Call {
        final Map<String, String> params, form;
        final String base, contentType;
        final byte[] body;

        Call(Map<String, String> params, Map<String, String> form, String base, String contentType, byte[] body) {
            this.params = params; this.form = form; this.base = base; this.contentType = contentType; this.body = body;
        }

        String param(String name) { return params.getOrDefault(name, ""); }

        String required(String name) throws ApiError {
            if (param(name).isEmpty()) throw new ApiError(400, "missing parameter " + name);
            return param(name);
        }

        int intParam(String name, int absent) throws ApiError {
            try {
                return param(name).isEmpty() ? absent : Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "bad parameter " + name);
            }
        }
    }

    private final Catalogue catalogue;
    private final File uploadDir;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>(), confirmedCodes = new HashMap<>();
    private final Map<Integer, List<String>> favourites = new HashMap<>(), watched = new HashMap<>();
    private final Map<Integer, Integer> adult = new HashMap<>();
    private final Map<String, String> uploads = new HashMap<>();
    private final List<Map<String, String>> statistics = new ArrayList<>();
    private int updateReports, feedbackCount;

    Api(Catalogue catalogue, File uploadDir) {
        this.catalogue = catalogue;
        this.uploadDir = uploadDir;
        routes.put("config/global/TV/1.0", this::globalConfig);
        routes.put("device/oid/TV/1.0", c -> ok("oid", "oid" + ApiServer.md5Hex(("oid:" + c.param("device_code")).getBytes(StandardCharsets.UTF_8)).substring(0, 20)));
        routes.put("statistics/post/TV/1.0", c -> { statistics.add(c.form); return ok(); });
        routes.put("user/settings/TV/1.0", c -> ok("adult", adult.getOrDefault(user(c), 0)));
        routes.put("user/settings/update/TV/1.0", this::updateSetting);
        routes.put("show/channel/list/TV/1.0", c -> list(String.valueOf(catalogue.channels.size()), 0, catalogue.channels));
        routes.put("show/channel/list/ANDROID/1.0", routes.get("show/channel/list/TV/1.0"));
        routes.put("show/filter/conditions/TV/1.0", this::filterConditions);
        routes.put("show/filter/list/TV/1.0", this::filterList);
        routes.put("index/tv/TV/1.0", this::index);
        routes.put("show/detail/TV/1.0", this::detail);
        routes.put("show/detail/ANDROID/1.0", this::detail);
        routes.put("show/play/list/TV/1.0", c -> page(c, Catalogue.episodes(show(c.required("show_id_code")), c.base), PAGE));
        routes.put("show/play/list/ANDROID/1.0", c -> page(c, Catalogue.episodes(c.param("show_id_code").isEmpty()
                ? catalogue.shows.get(0) : show(c.param("show_id_code")), c.base), PAGE));
        routes.put("show/play/info/TV/1.0", this::playInfo);
        routes.put("show/play/info/ANDROID/1.0", this::playInfo);
        routes.put("show/favorite/check/TV/1.0", c -> ok("favorite", favourites(user(c)).contains(show(c.required("show_id_code")).showIdCode) ? 1 : 0));
        routes.put("show/favorite/add/TV/1.0", c -> favourite(c, true));
        routes.put("show/favorite/cancel/TV/1.0", c -> favourite(c, false));
        routes.put("show/favorite/list/TV/1.0", c -> page(c, favourites(user(c)).stream()
                .map(code -> series(catalogue.showsByCode.get(code), c.base)).collect(Collectors.toList()), PAGE));
        routes.put("show/history/sync/TV/1.0", this::historySync);
        routes.put("show/search/TV/1.1", this::search);
        routes.put("keyword/search/TV/1.0", this::keywords);
        routes.put("user/login/qrcode/TV/1.0", this::qrLogin);
        routes.put("user/logout/TV/1.0", c -> { user(c); sessions.remove(c.param("_key")); return ok(); });
        routes.put("system/upload/TV/1.0", this::upload);
        routes.put("system/feedback/TV/1.0", c -> {
            String fid = c.param("fid");
            if (!fid.isEmpty() && !uploads.containsKey(fid)) throw new ApiError(404, "unknown fid " + fid);
            storeFeedback(c.required("content"), c.param("contact"), fid, sessions.get(c.param("_key")));
            return ok();
        });
        routes.put("version/update/check/TV/1.0", this::versionCheck);
        routes.put("version/update/incr/TV/1.0", c -> { updateReports++; return ok(); });
    }

    Endpoint route(String path) { return routes.get(path); }

    /** Runs one endpoint; all state changes happen under this lock. */
    synchronized Map<String, Object> call(Endpoint endpoint, Call call) throws Exception {
        try {
            return endpoint.call(call);
        } catch (ApiError e) {
            return obj("status", 0, "code", e.code, "msg", e.getMessage());
        }
    }

    /** What a phone does after scanning the QR code: false for an unknown user. */
    synchronized boolean confirmQrCode(String code, int userId) {
        if (catalogue.user(userId) == null) return false;
        confirmedCodes.put(code, userId);
        return true;
    }

    synchronized boolean isUpload(String name) { return uploads.containsValue(name); }

    synchronized void storeFeedback(String content, String contact, String fid, Integer userId) throws IOException {
        Files.writeString(new File(uploadDir, "feedback-" + (++feedbackCount) + ".json").toPath(), ApiServer.GSON.toJson(
                obj("content", content, "contact", contact, "fid", fid, "userId", userId, "time", System.currentTimeMillis())));
    }

    private static Map<String, Object> ok(Object... more) {
        Map<String, Object> map = obj("status", 1, "code", 0, "msg", "");
        map.putAll(obj(more));
        return map;
    }

    private static Map<String, Object> list(String start, int more, List<?> items, Object... extra) {
        Map<String, Object> map = ok("start", start, "more", more, "list", items);
        map.putAll(obj(extra));
        return map;
    }

    /** The page of items at the `start` cursor (an offset, "" = 0); `start` of the answer is the next offset. */
    private static Map<String, Object> page(Call c, List<?> items, int cap, Object... extra) throws ApiError {
        int from = c.intParam("start", 0), size = c.intParam("size", cap);
        if (from < 0) throw new ApiError(400, "bad parameter start");
        if (size <= 0 || size > cap) size = cap;
        int to = Math.min(items.size(), from + size);
        return list(String.valueOf(to), to < items.size() ? 1 : 0, from < to ? items.subList(from, to) : List.of(), extra);
    }

    private int user(Call c) throws ApiError {
        if (c.param("_key").isEmpty()) throw new ApiError(102, "login required");
        Integer userId = sessions.get(c.param("_key"));
        if (userId == null) throw new ApiError(103, "session expired");
        return userId;
    }

    private Show show(String code) throws ApiError {
        Show show = catalogue.showsByCode.get(code);
        if (show == null) throw new ApiError(404, "unknown show " + code);
        return show;
    }

    private List<String> favourites(int userId) { return favourites.computeIfAbsent(userId, id -> new ArrayList<>()); }

    private Map<String, Object> globalConfig(Call c) {
        Map<String, Object> config = obj();
        catalogue.app.config.entrySet().forEach(e -> config.put(e.getKey(), e.getValue()));
        config.put("searchSuggestions", String.join(",", catalogue.app.searchSuggestions));
        config.put("qrcodeLoginUrl", c.base + "qrlogin?code=");
        config.put("tvFeedbackUrl", c.base + "feedback");
        List<Map<String, Object>> notices = new ArrayList<>();
        for (Catalogue.Notice n : catalogue.app.notices) {
            // a jumpUri starting with "/" is a page of this server
            String jumpUri = n.jumpUri != null && n.jumpUri.startsWith("/") ? c.base + n.jumpUri.substring(1) : n.jumpUri;
            notices.add(obj("id", n.id, "displayIndex", n.displayIndex, "jumpUri", jumpUri, "content", n.content));
        }
        return ok("configs", config, "notices", notices);
    }

    private Map<String, Object> updateSetting(Call c) throws ApiError {
        int userId = user(c);
        if (!"adult".equals(c.param("key")) || !c.param("value").matches("[01]")) throw new ApiError(400, "bad setting");
        adult.put(userId, Integer.parseInt(c.param("value")));
        return ok();
    }

    private Map<String, Object> filterConditions(Call c) {
        Map<String, Object> answer = ok();
        catalogue.filters.entrySet().forEach(e -> answer.put(e.getKey(), e.getValue()));
        answer.put("channels", catalogue.channels);
        return answer;
    }

    private static final Pattern YEARS = Pattern.compile("(\\d{4})-(\\d{4})");

    private Map<String, Object> filterList(Call c) throws ApiError {
        int channel = c.intParam("channel_id", 0), type = c.intParam("show_type_id", 0);
        int region = c.intParam("region_id", 0), lang = c.intParam("lang_id", 0);
        Matcher years = YEARS.matcher(c.param("year_range"));
        if (!c.param("year_range").isEmpty() && !years.matches()) throw new ApiError(400, "bad parameter year_range");
        int from = years.matches() ? Integer.parseInt(years.group(1)) : 0;
        int to = years.matches() ? Integer.parseInt(years.group(2)) : 9999;
        Predicate<Show> match = s -> (channel == 0 || s.channelId == channel) && (type == 0 || s.showTypeId == type)
                && (region == 0 || s.regionId == region) && (lang == 0 || s.langId == lang) && s.year >= from && s.year <= to;
        // sort 2: newest first; any other: most popular first
        Comparator<Show> order = c.intParam("sort_id", 0) == 2
                ? Comparator.<Show>comparingInt(s -> -s.year).thenComparingInt(s -> -s.hot) : Comparator.comparingInt(s -> -s.hot);
        return page(c, seriesOf(match, order, c.base), PAGE);
    }

    private List<Map<String, Object>> seriesOf(Predicate<Show> match, Comparator<Show> order, String base) {
        return catalogue.shows.stream().filter(match).sorted(order.thenComparing(s -> s.showIdCode))
                .map(s -> series(s, base)).collect(Collectors.toList());
    }

    private Map<String, Object> index(Call c) throws ApiError {
        int channel = c.intParam("channel_id", -1);
        if (channel < 0) throw new ApiError(400, "missing parameter channel_id");
        List<Map<String, Object>> blocks = new ArrayList<>();
        for (Catalogue.Block block : catalogue.home.blocks) {
            if (block.channelId != channel) continue;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Catalogue.Row row : block.rows) {
                List<Map<String, Object>> cells = new ArrayList<>();
                for (String code : row.shows) {
                    Show show = catalogue.showsByCode.get(code);
                    cells.add(obj("title", show.showTitle, "img", c.base + "images/" + show.showImg, "show", series(show, c.base),
                            "blockId", block.blockId, "blockTitle", row.title, "blockType", row.type));
                }
                rows.add(obj("type", row.type, "rowId", block.blockId * 10 + rows.size() + 1, "blockId", block.blockId,
                        "cells", cells, "banners", List.of(), "filterConditions", List.of(), "title", obj("title", row.title),
                        "bannerScroll", true));
            }
            blocks.add(obj("channelId", channel, "blockId", block.blockId, "title", block.title, "rows", rows));
        }
        List<Map<String, Object>> banners = new ArrayList<>();
        if (c.intParam("start", 0) == 0) {
            for (Catalogue.Banner b : catalogue.home.banners) {
                if (b.channelId == channel) banners.add(obj("id", b.id, "seq", b.seq, "imageUrl", c.base + "images/" + b.image,
                        "title", b.title, "show", series(show(b.show), c.base)));
            }
        }
        return page(c, blocks, HOME_PAGE, "banners", banners);
    }

    private Map<String, Object> detail(Call c) throws ApiError {
        Show show = show(c.required("show_id_code"));
        Map<String, Object> series = series(show, c.base);
        series.put("plays", Catalogue.episodes(show, c.base));
        // the show's place among its channel's shows by popularity, 1 = most popular
        long rank = 1 + catalogue.shows.stream().filter(s -> s.channelId == show.channelId && s.hot > show.hot).count();
        return ok("entity", series, "cntSortByHot", rank);
    }

    private Map<String, Object> playInfo(Call c) throws ApiError {
        Show show = show(c.required("show_id_code"));
        String play = c.required("play_id_code");
        for (Map<String, Object> episode : Catalogue.episodes(show, c.base)) {
            if (play.equals(episode.get("playIdCode"))) return ok("entity", obj("playType", 2, "playUrl", episode.get("playUrl")));
        }
        throw new ApiError(404, "unknown episode " + play);
    }

    private Map<String, Object> favourite(Call c, boolean add) throws ApiError {
        List<String> list = favourites(user(c));
        String code = show(c.required("show_id_code")).showIdCode;
        list.remove(code);
        if (add) list.add(0, code);
        return ok();
    }

    private Map<String, Object> historySync(Call c) throws ApiError {
        int userId = user(c);
        watched.put(userId, Arrays.stream(c.param("show_id_codes").split(","))
                .map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList()));
        return ok();
    }

    /** Shows of the channels with that catId (0 = all) whose title contains the keyword, any case. */
    private Predicate<Show> titled(int cat, String keyword) {
        return s -> (cat == 0 || catalogue.channel(s.channelId).catId == cat)
                && s.showTitle.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    private Map<String, Object> search(Call c) throws ApiError {
        Predicate<Show> match = titled(c.intParam("cat_id", 0), c.param("keyword"));
        return page(c, seriesOf(match, Comparator.comparingInt(s -> -s.hot), c.base), PAGE);
    }

    private Map<String, Object> keywords(Call c) throws ApiError {
        Predicate<Show> match = titled(c.intParam("cat_code", 0), c.param("keyword"));
        List<String> words = c.param("keyword").isEmpty() ? catalogue.app.hotKeywords : catalogue.shows.stream().filter(match)
                .sorted(Comparator.comparingInt(s -> -s.hot)).limit(KEYWORDS).map(s -> s.showTitle).collect(Collectors.toList());
        return list("", 0, words.stream().map(w -> obj("keyword", w)).collect(Collectors.toList()));
    }

    private Map<String, Object> qrLogin(Call c) throws ApiError {
        Integer userId = confirmedCodes.remove(c.required("account"));
        if (userId == null) return ok("entity", null);
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, userId);
        return ok("entity", obj("key", key, "userId", userId, "username", catalogue.user(userId).username));
    }

    private Map<String, Object> upload(Call c) throws Exception {
        Map.Entry<String, byte[]> part = ApiServer.part(c.contentType, c.body, "file");
        if (part == null) throw new ApiError(400, "missing part file");
        String fid = "f" + (uploads.size() + 1), name = fid + "-" + part.getKey().replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(new File(uploadDir, name).toPath(), part.getValue());
        uploads.put(fid, name);
        return ok("fid", fid, "url", c.base + "uploads/" + name, "size", part.getValue().length);
    }

    private Map<String, Object> versionCheck(Call c) throws Exception {
        Catalogue.Version v = catalogue.app.version;
        if (v.versionCode <= c.intParam("versioncode", 0)) return ok("entity", null);
        byte[] apk = Files.readAllBytes(new File(catalogue.dir, "files/" + v.file).toPath());
        return ok("entity", obj("url", c.base + "files/" + v.file, "packageSize", apk.length, "packageMd5", ApiServer.md5Hex(apk),
                "versionName", v.versionName, "versionCode", v.versionCode, "content", v.content, "packageName", v.packageName,
                "marketId", v.marketId, "name", v.file, "updateType", v.updateType));
    }
}
