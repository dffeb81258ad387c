/*
 * Stand-in for the data behind the app's servers (no such server can be had here): named tables of
 * JSON records (users, devices, subjects, courses and videos, shop items, cart, orders, addresses,
 * papers and questions, answers and records, messages, news, banners, versions ...), seeded from
 * stubs/standin/server/seed.json and changed only by the requests the server answers.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataStore {

    /** Selects records of a table. */
    public interface Filter {
        boolean accept(JsonObject record);
    }

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<String, List<JsonObject>>();

    /** Loads the seed file and then each seed-*.json beside it (one per part of the server). */
    public static DataStore load(Path seedFile) throws IOException {
        DataStore store = new DataStore();
        store.loadSeed(seedFile);
        List<Path> parts = new ArrayList<Path>();
        DirectoryStream<Path> dir = Files.newDirectoryStream(seedFile.toAbsolutePath().getParent(), "seed-*.json");
        try {
            for (Path part : dir) {
                parts.add(part);
            }
        } finally {
            dir.close();
        }
        Collections.sort(parts);
        for (Path part : parts) {
            store.loadSeed(part);
        }
        return store;
    }

    private void loadSeed(Path seedFile) throws IOException {
        DataStore store = this;
        Reader reader = new InputStreamReader(Files.newInputStream(seedFile), StandardCharsets.UTF_8);
        try {
            JsonObject seed = new JsonParser().parse(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
                List<JsonObject> rows = store.table(table.getKey());
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            }
        } finally {
            reader.close();
        }
    }

    private List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<JsonObject>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The names of the tables, in the order they were first filled. */
    public synchronized List<String> tableNames() {
        return new ArrayList<String>(tables.keySet());
    }

    /** Copies of the matching records, in table order. */
    public synchronized List<JsonObject> find(String table, Filter filter) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject row : table(table)) {
            if (filter == null || filter.accept(row)) {
                found.add(row.deepCopy());
            }
        }
        return found;
    }

    /** A copy of the first matching record, or null. */
    public synchronized JsonObject first(String table, Filter filter) {
        List<JsonObject> found = find(table, filter);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Records whose field equals the value (compared as text). */
    public List<JsonObject> where(String table, final String field, final String value) {
        return find(table, new Filter() {
            @Override
            public boolean accept(JsonObject record) {
                return value != null && value.equals(text(record, field));
            }
        });
    }

    /** Adds the record with the next free "id" and returns a copy of what was stored. */
    public synchronized JsonObject insert(String table, JsonObject record) {
        List<JsonObject> rows = table(table);
        long next = 1;
        for (JsonObject row : rows) {
            if (row.has("id")) {
                next = Math.max(next, row.get("id").getAsLong() + 1);
            }
        }
        JsonObject stored = record.deepCopy();
        stored.addProperty("id", next);
        rows.add(stored);
        return stored.deepCopy();
    }

    /** Sets the given fields on every matching record; returns how many were changed. */
    public synchronized int update(String table, Filter filter, JsonObject fields) {
        int n = 0;
        for (JsonObject row : table(table)) {
            if (filter.accept(row)) {
                for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                    row.add(field.getKey(), field.getValue().deepCopy());
                }
                n++;
            }
        }
        return n;
    }

    /** Removes every matching record; returns how many were removed. */
    public synchronized int delete(String table, Filter filter) {
        int n = 0;
        List<JsonObject> rows = table(table);
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (filter.accept(rows.get(i))) {
                rows.remove(i);
                n++;
            }
        }
        return n;
    }

    /** The field as text, "" when absent or null. */
    public static String text(JsonObject record, String field) {
        JsonElement e = record.get(field);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static JsonArray toArray(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        for (JsonObject record : records) {
            array.add(record);
        }
        return array;
    }
}
