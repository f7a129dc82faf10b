/*
 * Part of the stub backend: the home screen and messages (devices, weather, messages, alarm
 * reports). Seed tables: "equipment", "messages", "alarmReports", "weather".
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class HomeRoutes {

    private HomeRoutes() {
    }

    public static void register(StubServer s) {
        // The user's devices; callers send personId/equipmentType or userId/type.
        s.route("/equipmentInfo/findEquipmentInfoList", req -> {
            String user = first(req.str("personId"), req.str("userId"));
            String type = first(req.str("equipmentType"), req.str("type"));
            JSONArray list = new JSONArray();
            for (Object o : s.table("equipment")) {
                JSONObject e = (JSONObject) o;
                if (e.getString("personId").equals(user)
                        && (isEmpty(type) || e.getString("equipmentType").equals(type))) {
                    list.add(e);
                }
            }
            return StubServer.ok(list);
        });

        // Messages of the given types, newest first, paged by page (from 1) and size.
        s.route("/index/getMessagePage", req -> {
            JSONArray types = req.json.getJSONArray("messageTypeList");
            List<JSONObject> found = new ArrayList<>();
            for (Object o : s.table("messages")) {
                JSONObject m = (JSONObject) o;
                if (m.getString("personId").equals(req.str("personId"))
                        && (types == null || types.contains(m.getIntValue("messageType")))) {
                    found.add(m);
                }
            }
            found.sort(Comparator.comparing((JSONObject m) -> m.getString("messageTime")).reversed());
            return StubServer.ok(page(found, req.json.getIntValue("page"), req.json.getIntValue("size")));
        });

        // {deleteAlarmIdRequestList:[{id, idType}], personId}: idType is the alarm's messageType.
        s.route("/index/deleteAlarmList", req -> {
            JSONArray items = req.json.getJSONArray("deleteAlarmIdRequestList");
            int removed = 0;
            for (Object o : items == null ? new JSONArray() : items) {
                JSONObject item = (JSONObject) o;
                removed += removeMessages(s, req.str("personId"), item.getString("id"), item.getString("idType"));
            }
            return StubServer.ok(removed);
        });

        // DELETE ?idList=1,2&personId=1 (announcements).
        s.route("/notice/deleteNoticeList", req -> {
            int removed = 0;
            for (String id : String.valueOf(req.query.get("idList")).split(",")) {
                removed += removeMessages(s, req.query.get("personId"), id.trim(), "1");
            }
            return StubServer.ok(removed);
        });

        // The user's alarm reports, newest first, with the device's name.
        s.route("/alarm/findAlarmReportList", req -> {
            List<JSONObject> found = new ArrayList<>();
            for (Object o : s.table("alarmReports")) {
                JSONObject a = (JSONObject) o;
                if (a.getString("userId").equals(req.str("userId"))) {
                    JSONObject row = new JSONObject(true);
                    row.putAll(a);
                    JSONObject device = equipment(s, a.getIntValue("equipmentId"));
                    row.put("equipmentName", device == null ? null : device.getString("equipmentName"));
                    found.add(row);
                }
            }
            found.sort(Comparator.comparing((JSONObject a) -> a.getString("receivingTime")).reversed());
            return StubServer.ok(found);
        });

        // The QWeather stand-in's queries: the weather of the nearest seeded place.
        s.route("/v7/weather/now", req -> {
            JSONObject w = nearestWeather(s, req.query.get("location"));
            JSONObject answer = new JSONObject(true);
            if (w == null) {
                answer.put("code", "400");
                return answer;
            }
            JSONObject now = new JSONObject(true);
            // Unlike the public QWeather service, whose now object also carries readings such as
            // feelsLike, pressure and obsTime, this stub fills in only these six fields, taken
            // from the seeded row nearest to the coordinate rather than for the coordinate itself.
            for (String key : Arrays.asList("temp", "icon", "text", "windDir", "windScale", "humidity")) {
                now.put(key, w.getString(key));
            }
            answer.put("code", "200");
            answer.put("fxLink", w.getString("fxLink"));
            answer.put("now", now);
            return answer;
        });
        // Always code "200": the next two hours' summary at the nearest place.
        s.route("/v7/minutely/5m", req -> {
            JSONObject w = nearestWeather(s, req.query.get("location"));
            if (w == null) {
                // An unreadable location gets the first seeded row's summary here, and the answer
                // holds only code and summary, without the five-minute precipitation list that the
                // public QWeather minutely endpoint returns beside its summary.
                w = s.table("weather").getJSONObject(0);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("code", "200");
            answer.put("summary", w.getString("summary"));
            return answer;
        });
    }

    /** One page ({content, totalElements}) of a list; page counts from 1. */
    static JSONObject page(List<JSONObject> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(page - 1, 0) * Math.max(size, 0));
        int to = size > 0 ? Math.min(all.size(), from + size) : all.size();
        JSONObject data = new JSONObject(true);
        data.put("content", new JSONArray(new ArrayList<>(all.subList(from, to))));
        data.put("totalElements", all.size());
        return data;
    }

    static JSONObject equipment(StubServer s, int equipmentId) {
        for (Object o : s.table("equipment")) {
            if (((JSONObject) o).getIntValue("equipmentId") == equipmentId) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static int removeMessages(StubServer s, String personId, String id, String messageType) {
        int before = s.table("messages").size();
        s.table("messages").removeIf(o -> {
            JSONObject m = (JSONObject) o;
            return m.getString("id").equals(id) && m.getString("personId").equals(personId)
                    && m.getString("messageType").equals(messageType);
        });
        return before - s.table("messages").size();
    }

    /** The seeded place nearest to "lon,lat"; null when the location can't be read. */
    private static JSONObject nearestWeather(StubServer s, String location) {
        String[] parts = String.valueOf(location).split(",");
        double lon;
        double lat;
        try {
            lon = Double.parseDouble(parts[0]);
            lat = Double.parseDouble(parts[1]);
        } catch (RuntimeException e) {
            return null;
        }
        JSONObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Object o : s.table("weather")) {
            JSONObject w = (JSONObject) o;
            double d = Math.hypot(w.getDoubleValue("longitude") - lon, w.getDoubleValue("latitude") - lat);
            if (d < bestDistance) {
                bestDistance = d;
                best = w;
            }
        }
        return best;
    }

    static String first(String a, String b) {
        return isEmpty(a) ? b : a;
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
