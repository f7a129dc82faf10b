/*
 * Part of the stub backend: insect traps and their photos and counts, spore traps and their photos,
 * insect-killing lamps and their reports. The photos the lists name are served as small PNGs made
 * here.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.net.URI;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class InsectRoutes {

    private InsectRoutes() {
    }

    static void register(StubServer s) {
        // 虫情设备, by the user the request names
        s.route("/ownInsectEquipment/getOwnInsectEquipmentList", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject e : rows(s, "insectEquipment", "personId", req.str("personId"))) {
                JSONObject d = new JSONObject(true);
                d.put("id", e.getIntValue("id"));
                d.put("insectCode", e.getString("insectCode"));
                d.put("insectName", e.getString("insectName"));
                out.add(d);
            }
            return StubServer.ok(out);
        });
        // 虫情图片 of one device between two times, newest first
        s.route("/ownInsectPicture/getOwnInsectPictureList", req -> StubServer.ok(newestFirst(
                between(rows(s, "insectPictures", "insectCode", req.str("insectCode")), "updateTime",
                        req.str("createStartTime"), req.str("createEndTime")), "updateTime")));
        s.route("/insectPicture/deleteInsectPicture", req -> removeById(s, "insectPictures", req.str("id")));

        // 识别数量 of one photo
        s.route("/recognitionNum/getRecognitionNumList", req -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject r : rows(s, "recognitionNums", "pictureId", req.str("pictureId"))) {
                if (String.valueOf(r.get("cameraId")).equals(req.str("cameraId"))) {
                    out.add(r);
                }
            }
            return StubServer.ok(out);
        });
        s.route("/recognitionNum/saveRecognitionNum", req -> {
            JSONObject r = new JSONObject(true);
            r.put("id", s.nextId("recognitionNums"));
            r.put("pictureId", req.json.getIntValue("pictureId"));
            r.put("cameraId", req.json.getIntValue("cameraId"));
            r.put("cameraName", req.str("cameraName"));
            r.put("recognitionName", req.str("recognitionName"));
            r.put("recognitionCount", req.str("recognitionCount"));
            s.table("recognitionNums").add(r);
            return StubServer.ok(r.getIntValue("id"));
        });
        s.route("/recognitionNum/updateRecognitionNum", req -> {
            JSONObject r = byId(s, "recognitionNums", req.str("id"));
            if (r == null) {
                return StubServer.fail("记录不存在");
            }
            r.put("recognitionName", req.str("recognitionName"));
            r.put("recognitionCount", req.str("recognitionCount"));
            return StubServer.ok(1);
        });
        s.route("/recognitionNum/deleteRecognitionNum", req -> removeById(s, "recognitionNums", req.str("id")));

        // 孢子仪 and its photos, a page at a time
        s.route("/sporeEquipment/getSporeEquipmentList", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject e : rows(s, "sporeEquipment", "userId", req.str("userId"))) {
                JSONObject d = new JSONObject(true);
                d.put("deviceAddr", e.getString("deviceAddr"));
                d.put("deviceAddrName", e.getString("deviceAddrName"));
                out.add(d);
            }
            return StubServer.ok(out);
        });
        s.route("/spore/getSporeDataAIByDO", req -> StubServer.ok(page("rows", newestFirst(
                between(rows(s, "sporePictures", "deviceAddr", req.str("deviceAddr")), "createTime",
                        req.str("beginTime"), req.str("endTime")), "createTime"),
                req.str("pages"), req.str("limit"))));

        // 杀虫灯, their reports a page at a time, and per-day totals for the chart
        s.route("/cqBugEquipment/getCqBugEquipmentList", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject e : rows(s, "cqBugEquipment", "userId", req.str("userId"))) {
                JSONObject d = new JSONObject(true);
                d.put("id", e.getIntValue("id"));
                d.put("deviceCode", e.getString("deviceCode"));
                d.put("deviceCodeName", e.getString("deviceCodeName"));
                d.put("createTime", e.getString("createTime"));
                d.put("deviceCodeStatus", e.getInteger("deviceCodeStatus"));
                out.add(d);
            }
            return StubServer.ok(out);
        });
        s.route("/aReportSituation/getCQ8AppBugList", req -> StubServer.ok(page("bugList", newestFirst(
                lampReports(s, req), "collectionTime"), req.str("page"), req.str("size"))));
        s.route("/aReportSituation/getCQ8BugStatisticsChart", req -> {
            Map<String, BigDecimal[]> days = new TreeMap<>();
            for (JSONObject r : lampReports(s, req)) {
                BigDecimal[] sum = days.computeIfAbsent(r.getString("collectionTime").substring(0, 10),
                        k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO});
                sum[0] = sum[0].add(new BigDecimal(r.getString("wd")));
                sum[1] = sum[1].add(new BigDecimal(r.getString("sd")));
                sum[2] = sum[2].add(new BigDecimal(r.getString("bugValue")));
            }
            String[] names = {"温度", "湿度", "杀虫量"};
            JSONArray sensor = new JSONArray();
            for (int i = 0; i < names.length; i++) {
                JSONArray values = new JSONArray();
                for (BigDecimal[] sum : days.values()) {
                    values.add(sum[i].toPlainString());
                }
                JSONObject one = new JSONObject(true);
                one.put("name", names[i]);
                one.put("data", values);
                sensor.add(one);
            }
            JSONObject chartData = new JSONObject(true);
            chartData.put("sensor", sensor);
            JSONObject data = new JSONObject(true);
            data.put("axisName", new ArrayList<>(days.keySet()));
            data.put("chartData", chartData);
            return StubServer.ok(data);
        });

        // The photos the seed names, as PNG files under their paths
        for (String[] t : new String[][]{{"insectPictures", "insectPictureUrl"}, {"sporePictures", "imagesUrl"}}) {
            for (Object o : s.table(t[0])) {
                String url = ((JSONObject) o).getString(t[1]);
                String path = URI.create(url).getPath();
                s.route(path, req -> {
                    for (Object p : s.table(t[0])) {
                        JSONObject pic = (JSONObject) p;
                        if (pic.getString(t[1]).equals(url)) {
                            return StubServer.png(pic.getIntValue("id"));
                        }
                    }
                    return StubServer.fail("图片不存在");
                });
            }
        }
    }

    /** The rows of a table whose field equals the request's value. */
    private static List<JSONObject> rows(StubServer s, String table, String field, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.table(table)) {
            JSONObject r = (JSONObject) o;
            if (String.valueOf(r.get(field)).equals(value)) {
                out.add(r);
            }
        }
        return out;
    }

    /** The rows whose time ("yyyy-MM-dd HH:mm:ss") lies within the bounds; a missing bound is open. */
    private static List<JSONObject> between(List<JSONObject> rows, String field, String from, String to) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows) {
            String t = r.getString(field);
            if ((from == null || t.compareTo(from) >= 0) && (to == null || t.compareTo(to) <= 0)) {
                out.add(r);
            }
        }
        return out;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows, String field) {
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString(field)).reversed());
        return rows;
    }

    /** Page n (from 1) of the rows, with the total. */
    private static JSONObject page(String key, List<JSONObject> rows, String page, String size) {
        int n = Math.max(1, Integer.parseInt(page));
        int limit = Integer.parseInt(size);
        int from = Math.min(rows.size(), (n - 1) * limit);
        JSONObject data = new JSONObject(true);
        data.put(key, new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit))));
        data.put("total", rows.size());
        return data;
    }

    private static List<JSONObject> lampReports(StubServer s, StubServer.Req req) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : between(rows(s, "cqBugReports", "deviceCode", req.str("deviceCode")),
                "collectionTime", req.str("startTime"), req.str("endTime"))) {
            JSONObject row = new JSONObject(true);
            row.put("collectionTime", r.getString("collectionTime"));
            row.put("wd", r.getString("wd"));
            row.put("sd", r.getString("sd"));
            row.put("bugValue", r.getString("bugValue"));
            out.add(row);
        }
        return out;
    }

    private static JSONObject byId(StubServer s, String table, String id) {
        for (Object o : s.table(table)) {
            if (String.valueOf(((JSONObject) o).get("id")).equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject removeById(StubServer s, String table, String id) {
        JSONObject r = byId(s, table, id);
        if (r == null) {
            return StubServer.fail("记录不存在");
        }
        s.table(table).remove(r);
        return StubServer.ok(1);
    }
}
