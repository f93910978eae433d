// Part of the backend stand-in (see Backend): the records the app has sent, by collection, in memory.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    /** Set by the server only. */
    static final Set<String> SERVER_FIELDS = Set.of("id", "userId", "createTime", "updateTime");
    /** Paging, and createTime sent as the time the list was asked for. */
    private static final Set<String> PAGING = Set.of("pageNum", "pageSize", "createTime");

    private final Map<String, Map<String, JsonObject>> collections = new HashMap<>();
    private long lastId;

    Map<String, JsonObject> all(String collection) {
        return collections.computeIfAbsent(collection, c -> new LinkedHashMap<>());
    }

    /** A new record from the fields sent, with its id, owner and time of creation. */
    JsonObject create(String collection, JsonObject owner, Map<String, String> fields) {
        JsonObject record = new JsonObject();
        merge(record, fields, SERVER_FIELDS);
        record.addProperty("id", ++lastId);
        fields.forEach((name, value) -> {
            if (value.contains("{id}") && !SERVER_FIELDS.contains(name)) {
                record.addProperty(name, value.replace("{id}", String.valueOf(lastId)));
            }
        });
        if (owner != null) {
            record.add("userId", owner.get("id"));
            JsonObject user = view(owner);
            user.add("uniqueId", owner.get("id"));
            record.add("user", user);
        }
        record.addProperty("createTime", System.currentTimeMillis());
        record.addProperty("updateTime", record.get("createTime").getAsLong());
        all(collection).put(String.valueOf(lastId), record);
        return view(record);
    }

    JsonObject find(String collection, String id) {
        JsonObject record = all(collection).get(id);
        if (record == null) {
            throw new Backend.Failure(Backend.FAILED, "不存在或已删除");
        }
        return record;
    }

    /** The record whose id was sent as keyName, or (A+B) the one that has all those fields as sent. */
    JsonObject find(String collection, String keyName, Map<String, String> fields) {
        if (!keyName.contains("+")) {
            return find(collection, fields.get(keyName));
        }
        for (JsonObject record : all(collection).values()) {
            if (Arrays.stream(keyName.split("\\+")).allMatch(name -> record.has(name) && record.get(name).getAsString().equals(fields.get(name)))) {
                return record;
            }
        }
        throw new Backend.Failure(Backend.FAILED, "不存在或已删除");
    }

    /** The record named by keyName (see find) takes in the other fields sent. */
    JsonObject update(String collection, String keyName, Map<String, String> fields) {
        JsonObject record = find(collection, keyName, fields);
        Map<String, String> changes = new HashMap<>(fields);
        Arrays.asList(keyName.split("\\+")).forEach(changes::remove);
        merge(record, changes, SERVER_FIELDS);
        record.addProperty("updateTime", System.currentTimeMillis());
        return view(record);
    }

    Object delete(String collection, String id) {
        all(collection).remove(find(collection, id).get("id").getAsString());
        return null;
    }

    /** One page (pageNum from 1, pageSize) of the records (oldest first), newest first. */
    static JsonObject page(List<JsonObject> records, Map<String, String> params) {
        List<JsonObject> found = new ArrayList<>(records);
        Collections.reverse(found);
        int pageNum = Math.max(1, Integer.parseInt(params.getOrDefault("pageNum", "1")));
        int pageSize = Integer.parseInt(params.getOrDefault("pageSize", "10"));
        JsonArray list = new JsonArray();
        found.stream().skip((long) (pageNum - 1) * pageSize).limit(pageSize).forEach(list::add);
        JsonObject pagination = new JsonObject();
        pagination.addProperty("pageNum", pageNum);
        pagination.addProperty("pageSize", pageSize);
        pagination.addProperty("totalCount", found.size());
        pagination.addProperty("totalPage", (found.size() + pageSize - 1) / pageSize);
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.add("pagination", pagination);
        return page;
    }

    /**
     * Whether the record agrees with every field sent that it has, and mentions the keyword sent. A filter on a
     * field that the server sets (its owner, userId) excludes a record that lacks it: reference data, made by no user.
     */
    static boolean agrees(JsonObject record, Map<String, String> params) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            JsonElement value = record.get(param.getKey());
            if (param.getKey().equals("keyword")) {
                if (record.entrySet().stream().noneMatch(field -> field.getValue().isJsonPrimitive()
                        && field.getValue().getAsString().contains(param.getValue()))) {
                    return false;
                }
            } else if (!PAGING.contains(param.getKey()) && (value == null ? SERVER_FIELDS.contains(param.getKey())
                    : value.isJsonPrimitive() && !value.getAsString().equals(param.getValue()))) {
                return false;
            }
        }
        return true;
    }

    static void merge(JsonObject record, Map<String, String> fields, Set<String> kept) {
        fields.forEach((name, value) -> {
            if (!kept.contains(name)) {
                record.addProperty(name, value);
            }
        });
    }

    /** What the app gets to see of a record: all but the password; a field sent as JSON text also comes parsed as NAMEInfo. */
    static JsonObject view(JsonObject record) {
        JsonObject copy = record.deepCopy();
        copy.remove("password");
        for (String name : record.keySet()) {
            String value = record.get(name).isJsonPrimitive() ? record.get(name).getAsString() : "";
            if (value.startsWith("{") || value.startsWith("[")) {
                copy.add(name + "Info", JsonParser.parseString(value));
            }
        }
        return copy;
    }
}
