/*
 * Part of the stub backend: cameras. The list and the filter popup read the "cameras" table;
 * preview URLs, PTZ commands, snapshots and capacity stand in for the video platform: commands
 * are recorded in "cameraCommands", snapshots in "snapshots".
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public final class CameraRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private CameraRoutes() {
    }

    public static void register(StubServer s) {
        // {userId, page, size, cameraTypeId?, cameraIndexCode?} -> {content: [...]}
        s.route("/camera/getVideoStreamList", req -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject c : cameras(s, req.str("userId"), req.str("cameraTypeId"))) {
                if (HomeRoutes.isEmpty(req.str("cameraIndexCode")) || c.getString("cameraIndexCode").equals(req.str("cameraIndexCode"))) {
                    found.add(c);
                }
            }
            return StubServer.ok(HomeRoutes.page(found, req.json.getIntValue("page"), req.json.getIntValue("size")));
        });

        // The device filter popup: [{cameraId, cameraName}] of the user's cameras of one kind.
        s.route("/cameraType/getCameraTypeList", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject c : cameras(s, req.str("userId"), req.str("cameraTypeId"))) {
                JSONObject item = new JSONObject(true);
                item.put("cameraId", c.getString("cameraIndexCode"));
                item.put("cameraName", c.getString("cameraName"));
                list.add(item);
            }
            return StubServer.ok(list);
        });

        s.route("/camera/getCameraPreviewURL", req -> {
            JSONObject c = camera(s, req.str("cameraIndexCode"));
            if (c == null) {
                return StubServer.fail("摄像头不存在");
            }
            String protocol = HomeRoutes.isEmpty(req.str("protocol")) ? "rtsp" : req.str("protocol");
            JSONObject data = new JSONObject(true);
            data.put("url", protocol + "://media.example:554/openUrl/" + c.getString("cameraIndexCode")
                    + "?streamType=" + req.str("streamType"));
            return StubServer.ok(data);
        });

        // {cameraIndexCode, action (0 start, 1 stop), command, speed}: only PTZ cameras (type 1, 2).
        s.route("/camera/cameraControl", req -> {
            JSONObject c = camera(s, req.str("cameraIndexCode"));
            if (c == null || (c.getIntValue("cameraType") != 1 && c.getIntValue("cameraType") != 2)) {
                return StubServer.fail("该摄像头不支持云台控制");
            }
            JSONObject command = new JSONObject(true);
            command.put("id", s.nextId("cameraCommands"));
            command.put("cameraIndexCode", c.getString("cameraIndexCode"));
            command.put("action", req.json.getIntValue("action"));
            command.put("command", req.str("command"));
            command.put("speed", req.json.getIntValue("speed"));
            command.put("time", LocalDateTime.now().format(TIME));
            s.table("cameraCommands").add(command);
            return StubServer.ok(null);
        });

        // {cameraIndexCode}: the snapshot's picture path as data.
        s.route("/snapshots/manualPhotography", req -> {
            JSONObject c = camera(s, req.str("cameraIndexCode"));
            if (c == null) {
                return StubServer.fail("摄像头不存在");
            }
            JSONObject shot = new JSONObject(true);
            int id = s.nextId("snapshots");
            shot.put("id", id);
            shot.put("cameraIndexCode", c.getString("cameraIndexCode"));
            shot.put("userId", c.getIntValue("userId"));
            shot.put("picUrl", "/snapshots/" + c.getString("cameraIndexCode") + "_" + id + ".jpg");
            shot.put("time", LocalDateTime.now().format(TIME));
            s.table("snapshots").add(shot);
            return StubServer.ok(shot.getString("picUrl"));
        });
    }

    /** The user's cameras, of one cameraTypeId when given. */
    static List<JSONObject> cameras(StubServer s, String userId, String cameraTypeId) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : s.table("cameras")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("userId").equals(userId)
                    && (HomeRoutes.isEmpty(cameraTypeId) || c.getString("cameraTypeId").equals(cameraTypeId))) {
                found.add(c);
            }
        }
        return found;
    }

    static JSONObject camera(StubServer s, String cameraIndexCode) {
        for (Object o : s.table("cameras")) {
            if (((JSONObject) o).getString("cameraIndexCode").equals(cameraIndexCode)) {
                return (JSONObject) o;
            }
        }
        return null;
    }
}
