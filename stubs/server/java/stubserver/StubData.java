// Part of the stand-in API server (see StubServer): reads the data files of stubs/server/data.
package stubserver;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Data files of the stand-in API server (see StubServer), read once at start from its data folder:
 * tab-separated rows (blank lines and lines starting with # are skipped) and server.properties.
 */
final class StubData {
    /** A province (level 1, parent 0), city (level 2) or district/county (level 3). */
    static final class Area {
        String id;
        String parentId;
        String name;
        int level;
    }

    /** An account, kept in memory only. */
    static final class User {
        String userId;
        String loginName = "";
        String userName;
        String loginTel;
        String userTel;
        String password;
        String encLoginNameValue;
        String provinceId = "";
        String cityId = "";
        String areaId = "";
        Long birthday; // epoch seconds
        String signature = "";
        String headPicture = "";
        String userAddress = "";
        String createDate;
    }

    final Path dir;
    final Map<String, Area> areas = new LinkedHashMap<>();
    final List<String[]> products;
    final List<String[]> notices;
    final List<String[]> versions;
    final List<String[]> users;
    final Properties props = new Properties();

    StubData(Path dir) throws IOException {
        this.dir = dir;
        for (String[] row : rows("areas.tsv", 3)) {
            Area a = new Area();
            a.id = row[0];
            a.parentId = row[1];
            a.name = row[2];
            areas.put(a.id, a);
        }
        for (Area a : areas.values()) {
            Area parent = areas.get(a.parentId);
            if (parent == null && !"0".equals(a.parentId)) {
                throw new IOException("areas.tsv: unknown parent " + a.parentId + " of " + a.id);
            }
            a.level = parent == null ? 1 : "0".equals(parent.parentId) ? 2 : 3;
        }
        products = rows("products.tsv", 3);
        notices = rows("notices.tsv", 6);
        versions = rows("versions.tsv", 8);
        users = rows("users.tsv", 5);
        try (Reader r = Files.newBufferedReader(dir.resolve("server.properties"), StandardCharsets.UTF_8)) {
            props.load(r);
        }
    }

    private List<String[]> rows(String name, int columns) throws IOException {
        List<String[]> out = new ArrayList<>();
        int n = 0;
        for (String line : Files.readAllLines(dir.resolve(name), StandardCharsets.UTF_8)) {
            n++;
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] row = line.split("\t", -1);
            if (row.length < columns) {
                throw new IOException(name + ":" + n + ": expected " + columns + " tab-separated columns");
            }
            out.add(row);
        }
        return out;
    }

    List<Area> children(String parentId) {
        List<Area> out = new ArrayList<>();
        for (Area a : areas.values()) {
            if (a.parentId.equals(parentId)) {
                out.add(a);
            }
        }
        return out;
    }

    /** The province an area of any level lies in. */
    Area provinceOf(Area a) {
        while (a != null && a.level > 1) {
            a = areas.get(a.parentId);
        }
        return a;
    }
}
