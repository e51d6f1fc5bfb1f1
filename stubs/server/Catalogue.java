// Stand-in API server (for the video service's backend): the catalogue it serves, read from the JSON files of its
// data folder, and the JSON objects of the app's beans made from it.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Catalogue {
    static final class Channel { int channelId; String channelName; String notice; int catId; int close; }
    static final class Show {
        String showIdCode, showTitle, showDesc, showImg, media;
        int channelId, showTypeId, regionId, langId, year, hot, episodes;
    }
    static final class Banner { int id, seq, channelId; String title, image, show; }
    static final class Row { int type; String title; List<String> shows; }
    static final class Block { int channelId, blockId; String title; List<Row> rows; }
    static final class Home { List<Banner> banners; List<Block> blocks; }
    static final class Notice { int id, displayIndex; String jumpUri, content; }
    static final class Version { long versionCode; String versionName, content, packageName, marketId, file; int updateType; }
    static final class User { int userId; String username; }
    static final class App {
        JsonObject config;
        List<String> searchSuggestions, hotKeywords;
        List<Notice> notices;
        Version version;
        List<User> users;
    }

    final File dir;
    final List<Channel> channels;
    final List<Show> shows;
    final JsonObject filters;
    final Home home;
    final App app;
    final Map<String, Show> showsByCode = new LinkedHashMap<>();
    /** The files it serves, as "media/<name>", "images/<name>" and "files/<name>" under its folder. */
    final Set<String> files = new HashSet<>();

    Catalogue(File dir) throws IOException {
        this.dir = dir;
        channels = read("channels.json", new TypeToken<List<Channel>>() {}.getType());
        shows = read("shows.json", new TypeToken<List<Show>>() {}.getType());
        filters = read("filters.json", JsonObject.class);
        home = read("home.json", Home.class);
        app = read("app.json", App.class);
        for (Show show : shows) {
            showsByCode.put(show.showIdCode, show);
            files.add("media/" + show.media);
            files.add("images/" + show.showImg);
        }
        for (Banner banner : home.banners) files.add("images/" + banner.image);
        files.add("files/" + app.version.file);
    }

    private <T> T read(String name, Type type) throws IOException {
        return new Gson().fromJson(Files.readString(new File(dir, name).toPath(), StandardCharsets.UTF_8), type);
    }

    Channel channel(int channelId) {
        for (Channel channel : channels) if (channel.channelId == channelId) return channel;
        return null;
    }

    User user(int userId) {
        for (User user : app.users) if (user.userId == userId) return user;
        return null;
    }

    /** A Series as the lists carry it; base is "http://<Host>/". */
    static Map<String, Object> series(Show show, String base) {
        return obj("showIdCode", show.showIdCode, "showTitle", show.showTitle, "showImg", base + "images/" + show.showImg,
                "showDesc", show.showDesc, "clientHistoryTs", 0);
    }

    /** The show's episodes: play id "<showIdCode>-<seq>", all playing the show's media file as mp4. */
    static List<Map<String, Object>> episodes(Show show, String base) {
        List<Map<String, Object>> list = new ArrayList<>();
        long yearStart = LocalDate.of(show.year, 1, 1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        for (int seq = 1; seq <= show.episodes; seq++) {
            Map<String, Object> episode = obj("status", 0, "playIdCode", show.showIdCode + "-" + seq, "langId", show.langId,
                    "sourceId", 1, "resolution", "SD", "seq", seq, "createTime", yearStart + seq * 86_400_000L,
                    "displayName", String.valueOf(seq), "episodeName", "Episode " + seq, "showIdCode", show.showIdCode,
                    "playType", 2, "playUrl", base + "media/" + show.media, "dbUpdateMs", 0, "failedReason", 0);
            for (int i = 1; i <= 5; i++) episode.put("reserve" + i, null);
            episode.put("external", 0);
            list.add(episode);
        }
        return list;
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }
}
