/*
 * Part of the stub backend: monitoring and control. Seed tables: "registers" (each device's
 * sensors, identify 1, with the range their readings move in; switches, identify 2, with mode,
 * times, expressions, time parts and state; writable parameters, identify 8, with their value)
 * and "operationLogs". Readings are not stored: a sensor reports every 10 minutes a value that a
 * fixed rule makes from the register and the time, so any date range has data. Device commands
 * stand in for the device platform: they change the register and add a log row.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class MonitorRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter AXIS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** The 16 points, clockwise from north, as the wind screen names them. */
    private static final String[] POINTS = {"北", "北东北", "东北", "东东北", "东", "东东南", "东南", "南东南",
            "南", "南西南", "西南", "西西南", "西", "西西北", "西北", "北西北"};
    private static final String[] MODES = {"手动模式", "时间模式", "参数模式", "", "多时间模式"};

    private MonitorRoutes() {
    }

    static void register(StubServer s) {
        // {equipmentId, identify}: 1 the newest reading of each sensor, 2 the switches, 8 the parameters.
        s.route("/dataInfo/findNewest", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject r : registers(s, req.str("equipmentId"), req.str("identify"))) {
                out.add(row(s, r, newest()));
            }
            return StubServer.ok(out);
        });
        // {equipmentIdList, identify}: the registers of the devices.
        s.route("/registerInfo/findRegisterInfoList", req -> {
            JSONArray out = new JSONArray();
            for (Object id : req.json.getJSONArray("equipmentIdList")) {
                for (JSONObject r : registers(s, String.valueOf(id), req.str("identify"))) {
                    out.add(row(s, r, newest()));
                }
            }
            return StubServer.ok(out);
        });
        // {equipmentId, registerIdList, timeInterval (minutes), startReceivingTime, endReceivingTime}
        s.route("/dataInfo/findAppDataInfoList", req -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject r : listed(s, req)) {
                for (LocalDateTime t : times(req)) {
                    JSONObject d = new JSONObject(true);
                    d.put("time", t.format(TIME));
                    d.put("data", reading(r, t, false));
                    d.put("unit", r.getString("registerTypeUnit"));
                    out.add(d);
                }
            }
            out.sort(Comparator.comparing((JSONObject d) -> d.getString("time")).reversed());
            return StubServer.ok(out);
        });
        // Same request: the time axis and one line of numbers per register (wind in degrees).
        s.route("/dataInfo/findDataInfoChart", req -> {
            List<LocalDateTime> times = times(req);
            JSONArray axis = new JSONArray();
            for (LocalDateTime t : times) {
                axis.add(t.format(AXIS));
            }
            JSONArray names = new JSONArray();
            JSONArray sensor = new JSONArray();
            for (JSONObject r : listed(s, req)) {
                JSONArray values = new JSONArray();
                for (LocalDateTime t : times) {
                    values.add(reading(r, t, true));
                }
                JSONObject line = new JSONObject(true);
                line.put("data", values);
                names.add(r.getString("registerName"));
                sensor.add(line);
            }
            if (names.isEmpty()) {
                return StubServer.fail("寄存器不存在");
            }
            JSONObject chartData = new JSONObject(true);
            chartData.put("name", names);
            chartData.put("sensor", sensor);
            JSONObject data = new JSONObject(true);
            data.put("time", axis);
            data.put("chartData", chartData);
            return StubServer.ok(data);
        });

        // {registerId, equipmentId, switchStatus, personId}: switch a relay by hand.
        s.route("/dataInfo/manualSendOut", req -> {
            JSONObject r = register(s, req.str("registerId"), "2");
            if (r == null) {
                return StubServer.fail("开关不存在");
            }
            r.put("switchStatus", req.str("switchStatus"));
            r.put("receivingTime", LocalDateTime.now().format(TIME));
            log(s, req, r, "手动" + ("0".equals(req.str("switchStatus")) ? "关闭" : "开启"));
            return StubServer.ok(1);
        });
        // {registerId, data, personId}: write a parameter's value.
        s.route("/dataInfo/manualSendOutData", req -> {
            JSONObject r = register(s, req.str("registerId"), "8");
            if (r == null) {
                return StubServer.fail("参数不存在");
            }
            r.put("data", req.str("data"));
            r.put("receivingTime", LocalDateTime.now().format(TIME));
            log(s, req, r, "写入" + req.str("data") + r.getString("registerTypeUnit"));
            return StubServer.ok(1);
        });
        // {registerId, registerModel, ...}: 0 manual; 1 openTime and operationTime (minutes);
        // 2 associationRegisterId, openExpression, closeExpression; 4 moreTimeModelPartRegisterList.
        s.route("/registerInfo/updateRegisterSwitchModel", req -> {
            JSONObject r = register(s, req.str("registerId"), "2");
            int mode = req.json.getIntValue("registerModel");
            if (r == null || req.str("registerModel") == null || mode < 0 || mode >= MODES.length || MODES[mode].isEmpty()) {
                return StubServer.fail("开关或模式不存在");
            }
            r.put("registerModel", mode);
            String detail = "";
            if (mode == 1) {
                r.put("openTime", req.str("openTime"));
                r.put("operationTime", req.json.getIntValue("operationTime"));
                detail = "：" + req.str("openTime") + "开启，持续" + req.json.getIntValue("operationTime") + "分钟";
            } else if (mode == 2) {
                r.put("associationRegisterId", req.json.getIntValue("associationRegisterId"));
                r.put("openExpression", req.str("openExpression"));
                r.put("closeExpression", req.str("closeExpression"));
                detail = "：" + associationName(s, r) + req.str("openExpression") + "开启，" + req.str("closeExpression") + "关闭";
            } else if (mode == 4) {
                JSONArray parts = new JSONArray();
                for (Object o : req.json.getJSONArray("moreTimeModelPartRegisterList")) {
                    JSONObject p = (JSONObject) o;
                    JSONObject part = new JSONObject(true);
                    part.put("openTime", p.getString("openTime"));
                    part.put("runHourNum", p.getString("runHourNum"));
                    part.put("runMinuteNum", p.getString("runMinuteNum"));
                    parts.add(part);
                }
                r.put("moreTimeParts", parts);
                detail = "：" + partsDesc(r);
            }
            log(s, req, r, "改为" + MODES[mode] + detail);
            return StubServer.ok(1);
        });
        // GET ?registerId: the switch with its time parts.
        s.route("/dataInfo/findRegisterInfoTimePart", req -> {
            JSONObject r = register(s, req.str("registerId"), "2");
            if (r == null) {
                return StubServer.fail("开关不存在");
            }
            JSONObject data = row(s, r, newest());
            JSONArray parts = new JSONArray();
            for (JSONObject p : parts(r)) {
                JSONObject part = new JSONObject(true);
                part.put("openTime", p.getString("openTime"));
                part.put("runHourNum", p.getString("runHourNum"));
                part.put("runHourName", "小时");
                part.put("runMinuteNum", p.getString("runMinuteNum"));
                part.put("runMinuteName", "分钟");
                parts.add(part);
            }
            data.put("moreTimePartResponseList", parts);
            return StubServer.ok(data);
        });

        // {personId, operationType, startOperationTime, endOperationTime, page, size}, newest first
        // (of one time, the later row first).
        s.route("/equOperationLog/getEquOperationLogPage", req -> {
            List<JSONObject> found = new ArrayList<>();
            JSONArray logs = s.table("operationLogs");
            for (int i = logs.size() - 1; i >= 0; i--) {
                JSONObject l = logs.getJSONObject(i);
                String t = l.getString("operationTime");
                if (String.valueOf(l.get("personId")).equals(req.str("personId"))
                        && (HomeRoutes.isEmpty(req.str("operationType")) || l.getString("operationType").equals(req.str("operationType")))
                        && (HomeRoutes.isEmpty(req.str("startOperationTime")) || t.compareTo(req.str("startOperationTime")) >= 0)
                        && (HomeRoutes.isEmpty(req.str("endOperationTime")) || t.compareTo(req.str("endOperationTime")) <= 0)) {
                    JSONObject row = new JSONObject(true);
                    row.put("personName", personName(s, l.getIntValue("personId")));
                    row.put("operationContent", l.getString("operationContent"));
                    row.put("operationTime", t);
                    found.add(row);
                }
            }
            found.sort(Comparator.comparing((JSONObject l) -> l.getString("operationTime")).reversed());
            return StubServer.ok(HomeRoutes.page(found, req.json.getIntValue("page"), req.json.getIntValue("size")));
        });
        // The register icons the rows name, as PNG files
        for (Object o : s.table("registers")) {
            String image = ((JSONObject) o).getString("imageUrl");
            if (image != null) {
                s.route("/" + image, req -> StubServer.png(image.hashCode()));
            }
        }
    }

    /** A register as the beans read it, with its reading at the time (sensors) or its state. */
    private static JSONObject row(StubServer s, JSONObject r, LocalDateTime t) {
        JSONObject d = new JSONObject(true);
        d.put("registerId", r.getIntValue("registerId"));
        d.put("registerName", r.getString("registerName"));
        d.put("identify", r.getIntValue("identify"));
        d.put("registerTypeUnit", r.getString("registerTypeUnit"));
        d.put("imageUrl", r.getString("imageUrl"));
        d.put("registerModel", r.getIntValue("registerModel"));
        if (r.getIntValue("identify") == 1) {
            d.put("data", reading(r, t, false));
            d.put("receivingTime", t.format(TIME));
        } else {
            String status = r.getString("switchStatus");
            d.put("data", status != null ? status : r.getString("data"));
            d.put("switchStatus", status);
            d.put("receivingTime", r.getString("receivingTime"));
        }
        d.put("openTime", r.getString("openTime"));
        d.put("operationTime", r.getInteger("operationTime"));
        d.put("associationRegisterId", r.getInteger("associationRegisterId"));
        d.put("associationRegisterInfoName", r.containsKey("associationRegisterId") ? associationName(s, r) : null);
        d.put("openExpression", r.getString("openExpression"));
        d.put("closeExpression", r.getString("closeExpression"));
        d.put("moreTimePartDesc", r.containsKey("moreTimeParts") ? partsDesc(r) : null);
        return d;
    }

    /**
     * The sensor's value at the time: a daily wave within its range plus a little noise, both fixed
     * by the register and the time. Wind is a direction name (or degrees, for the chart).
     */
    private static String reading(JSONObject r, LocalDateTime t, boolean number) {
        double lo = r.getDoubleValue("min");
        double hi = r.getDoubleValue("max");
        int id = r.getIntValue("registerId");
        long slot = t.toLocalDate().toEpochDay() * 144 + (t.getHour() * 60 + t.getMinute()) / 10;
        double noise = Math.abs(Math.sin(id * 12.9898 + slot * 78.233) * 43758.5453) % 1;
        double wave = 0.5 + 0.4 * Math.sin(2 * Math.PI * (slot % 144) / 144.0 + id) + 0.1 * (noise - 0.5);
        double value = lo + (hi - lo) * wave;
        if ("风向".equals(r.getString("registerName"))) {
            int degrees = (int) value % 360;
            return number ? String.valueOf(degrees) : POINTS[(int) Math.round(degrees / 22.5) % 16] + "风";
        }
        return new BigDecimal(value).setScale(hi - lo >= 100 ? 0 : hi - lo >= 5 ? 1 : 2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The newest report time: now, down to the 10 minutes. */
    private static LocalDateTime newest() {
        LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES);
        return now.minusMinutes(now.getMinute() % 10);
    }

    /** The report times from start to end (not after the newest), a timeInterval apart. */
    private static List<LocalDateTime> times(StubServer.Req req) {
        List<LocalDateTime> out = new ArrayList<>();
        LocalDateTime end = LocalDateTime.parse(req.str("endReceivingTime"), TIME);
        LocalDateTime last = end.isBefore(newest()) ? end : newest();
        long step = Math.max(10, Long.parseLong(HomeRoutes.first(req.str("timeInterval"), "60")));
        for (LocalDateTime t = LocalDateTime.parse(req.str("startReceivingTime"), TIME); !t.isAfter(last); t = t.plusMinutes(step)) {
            out.add(t);
        }
        return out;
    }

    /** The request's registers (registerIdList) that are sensors of its device. */
    private static List<JSONObject> listed(StubServer s, StubServer.Req req) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray ids = req.json.getJSONArray("registerIdList");
        for (JSONObject r : registers(s, req.str("equipmentId"), "1")) {
            if (ids != null && ids.contains(r.getIntValue("registerId"))) {
                out.add(r);
            }
        }
        return out;
    }

    private static List<JSONObject> registers(StubServer s, String equipmentId, String identify) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.table("registers")) {
            JSONObject r = (JSONObject) o;
            if (r.getString("equipmentId").equals(equipmentId) && r.getString("identify").equals(identify)) {
                out.add(r);
            }
        }
        return out;
    }

    private static JSONObject register(StubServer s, String registerId, String identify) {
        for (Object o : s.table("registers")) {
            JSONObject r = (JSONObject) o;
            if (r.getString("registerId").equals(registerId) && r.getString("identify").equals(identify)) {
                return r;
            }
        }
        return null;
    }

    /** The name of the sensor a switch in parameter mode follows. */
    private static String associationName(StubServer s, JSONObject r) {
        JSONObject a = register(s, r.getString("associationRegisterId"), "1");
        return a == null ? null : a.getString("registerName");
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> parts(JSONObject r) {
        JSONArray parts = r.getJSONArray("moreTimeParts");
        return parts == null ? Collections.emptyList() : (List<JSONObject>) (List<?>) parts;
    }

    private static String partsDesc(JSONObject r) {
        List<String> out = new ArrayList<>();
        for (JSONObject p : parts(r)) {
            out.add(p.getString("openTime") + "开启" + p.getString("runHourNum") + "小时" + p.getString("runMinuteNum") + "分钟");
        }
        return String.join("；", out);
    }

    private static String personName(StubServer s, int personId) {
        for (Object o : s.table("users")) {
            if (((JSONObject) o).getIntValue("id") == personId) {
                return ((JSONObject) o).getString("name");
            }
        }
        return null;
    }

    /** A row of the operation log: who did what to which device's register, now. */
    private static void log(StubServer s, StubServer.Req req, JSONObject r, String what) {
        JSONObject device = HomeRoutes.equipment(s, r.getIntValue("equipmentId"));
        JSONObject l = new JSONObject(true);
        l.put("id", s.nextId("operationLogs"));
        l.put("personId", req.json.getInteger("personId"));
        l.put("equipmentId", r.getIntValue("equipmentId"));
        l.put("operationType", 3);
        l.put("operationContent", (device == null ? "" : device.getString("equipmentName") + " ") + r.getString("registerName") + " " + what);
        l.put("operationTime", LocalDateTime.now().format(TIME));
        s.table("operationLogs").add(l);
    }
}
