/*
 * Part of the stub backend: quality traceability. Land blocks, their farm records (type 1 planting,
 * 2 watering, 3 fertilizing, 4 disease, 5 pest, 6 weeding, 7 harvest), processing, sales, seed
 * purchases, dictionaries, seeds and uploaded files. Store keys: landBlocks, farmRecords,
 * machinings, sales, purchaseRecords, dictionaries, seeds, uploads.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

final class TraceRoutes {

    /** The time field of each record type, by type. */
    private static final String[] TIME = {null, "plantTime", "irrigationTime", "irrigationTime",
            "medicationTime", "medicationTime", "weedTime", "recoveryTime"};
    private static final Set<String> NUMBERS = Set.of("landBlockArea", "plantArea", "number", "estimateYield",
            "cost", "actualYield", "investmentNum", "produceNum", "price", "supply");
    private static final Set<String> INTS = Set.of("id", "userId", "landBlockId", "seedId", "recoveryId",
            "medicationAmount", "weedAmount");

    private TraceRoutes() {
    }

    static void register(StubServer s) {
        s.route("/landBlock/getLandBlockList", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject b : blocksOf(s, req.str("userId"))) {
                out.add(summary(s, b));
            }
            return StubServer.ok(out);
        });
        s.route("/landBlock/getLandBlockById", req -> {
            JSONObject block = find(s, "landBlocks", req.str("landBlockById"));
            if (block == null) {
                return StubServer.fail("地块不存在");
            }
            JSONObject data = summary(s, block);
            JSONObject seed = find(s, "seeds", data.getString("seedId"));
            data.put("picture", seed == null ? null : seed.getString("picture"));
            String plant = data.getString("plantTime");
            if (plant != null) {
                String end = data.getString("recoveryTime");
                data.put("plantDay", ChronoUnit.DAYS.between(day(plant), end == null ? LocalDate.now() : day(end)));
            }
            List<JSONObject> records = records(s, r -> r.getIntValue("landBlockId") == block.getIntValue("id"));
            records.sort(Comparator.comparing(TraceRoutes::time));
            data.put("objects", records);
            return StubServer.ok(data);
        });
        s.route("/landBlock/saveLandBlock", req -> {
            JSONObject block = fields(req.json);
            block.put("id", s.nextId("landBlocks"));
            block.put("multiplePlant", req.json.getBooleanValue("multiplePlant"));
            s.table("landBlocks").add(block);
            return StubServer.ok(true);
        });
        s.route("/landBlock/updateLandBlock", req -> {
            JSONObject block = find(s, "landBlocks", req.str("id"));
            if (block == null) {
                return StubServer.fail("地块不存在");
            }
            JSONObject changes = fields(req.json);
            changes.remove("userId");
            block.putAll(changes);
            return StubServer.ok(true);
        });
        s.route("/landBlock/deleteLandBlock", req -> {
            JSONObject block = find(s, "landBlocks", req.str("landBlockById"));
            if (block == null) {
                return StubServer.fail("地块不存在");
            }
            s.table("landBlocks").remove(block);
            s.table("farmRecords").removeIf(r -> ((JSONObject) r).getIntValue("landBlockId") == block.getIntValue("id"));
            return StubServer.ok(true);
        });
        s.route("/dictionaries/getDictionariesList", req -> StubServer.ok(
                select(s, "dictionaries", d -> d.getString("type").equals(req.str("type")))));
        s.route("/seed/getSeedList", req -> StubServer.ok(select(s, "seeds", d -> mine(d, req.str("userId")))));
        s.route("/file/uploadFile", req -> {
            List<StubServer.Upload> files = req.files.get("file");
            if (files == null || files.isEmpty()) {
                return StubServer.fail("请选择文件");
            }
            List<String> paths = new ArrayList<>();
            for (StubServer.Upload f : files) {
                int dot = f.name == null ? -1 : f.name.lastIndexOf('.');
                String path = "/upload/" + (s.table("uploads").size() + 1) + (dot < 0 ? "" : f.name.substring(dot));
                JSONObject file = new JSONObject(true);
                file.put("path", path);
                file.put("data", Base64.getEncoder().encodeToString(f.bytes));
                s.table("uploads").add(file);
                serveFile(s, path);
                paths.add(path);
            }
            return StubServer.ok(String.join(",", paths));
        });
        record(s, "/plant/addPlant", 1);
        record(s, "/irrigation/saveIrrigation", 2);
        record(s, "/fertilizer/saveFertilizer", 3);
        record(s, "/disease/saveDisease", 4);
        record(s, "/insectPest/saveInsectPest", 5);
        record(s, "/recovery/saveRecovery", 7);
        s.route("/recovery/getRecoveryList", req -> {
            boolean unprocessed = "true".equals(req.str("machining"));
            List<JSONObject> harvests = harvestsOf(s, req.str("userId"));
            harvests.removeIf(h -> unprocessed && h.getBooleanValue("machining"));
            return StubServer.ok(harvests);
        });
        s.route("/Machining/saveMachining", req -> {
            JSONObject harvest = find(s, "farmRecords", req.str("recoveryId"));
            if (harvest == null || harvest.getIntValue("type") != 7) {
                return StubServer.fail("采收记录不存在");
            }
            JSONObject m = fields(req.json);
            m.put("id", s.nextId("machinings"));
            try {
                m.put("machiningType", String.join(",", JSON.parseArray(req.str("machiningType"), String.class)));
            } catch (RuntimeException notAList) {
                m.put("machiningType", req.str("machiningType"));
            }
            s.table("machinings").add(m);
            return StubServer.ok(true);
        });
        s.route("/Machining/getMachiningList", req -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject h : harvestsOf(s, req.str("userId"))) {
                for (JSONObject m : select(s, "machinings", m -> m.getIntValue("recoveryId") == h.getIntValue("id"))) {
                    JSONObject row = (JSONObject) m.clone();
                    for (String k : new String[]{"landBlockName", "recoveryTime", "seedName", "seedType"}) {
                        row.put(k, h.get(k));
                    }
                    out.add(row);
                }
            }
            out.sort(Comparator.comparing((JSONObject m) -> m.getIntValue("id")).reversed());
            return StubServer.ok(out);
        });
        s.route("/sale/saveSale", req -> {
            JSONObject harvest = find(s, "farmRecords", req.str("recoveryId"));
            if (harvest == null || harvest.getIntValue("type") != 7) {
                return StubServer.fail("采收记录不存在");
            }
            JSONObject sale = fields(req.json);
            sale.put("id", s.nextId("sales"));
            s.table("sales").add(sale);
            // What is put on sale leaves the harvest's stock.
            BigDecimal supply = sale.getBigDecimal("supply");
            if (supply != null) {
                harvest.put("storage", harvest.getBigDecimal("storage").subtract(supply).max(BigDecimal.ZERO));
            }
            return StubServer.ok(true);
        });
        s.route("/purchaseRecord/savePurchaseRecord", req -> {
            if (find(s, "seeds", req.str("seedId")) == null) {
                return StubServer.fail("种子不存在");
            }
            JSONObject purchase = fields(req.json);
            purchase.put("id", s.nextId("purchaseRecords"));
            s.table("purchaseRecords").add(purchase);
            return StubServer.ok(true);
        });
        // Files and QR codes of the seed data; uploads and new harvests add their own.
        for (Object o : s.table("uploads")) {
            serveFile(s, ((JSONObject) o).getString("path"));
        }
        for (Object o : s.table("farmRecords")) {
            serveQrCode(s, ((JSONObject) o).getString("qrCode"));
        }
    }

    /** A save of one record type: the record joins its block's timeline. */
    private static void record(StubServer s, String path, int type) {
        s.route(path, req -> {
            JSONObject block = find(s, "landBlocks", req.str("landBlockId"));
            if (block == null) {
                return StubServer.fail("地块不存在");
            }
            JSONObject r = fields(req.json);
            int id = s.nextId("farmRecords");
            r.put("id", id);
            r.put("type", type);
            if (type == 1) {
                JSONObject seed = find(s, "seeds", req.str("seedId"));
                r.put("seedName", seed == null ? null : seed.getString("seedName"));
            }
            if (type == 7) {
                JSONObject sum = summary(s, block);
                r.put("seedId", sum.get("seedId"));
                r.put("seedName", sum.get("seedName"));
                r.put("plantTime", sum.get("plantTime"));
                r.put("storage", r.get("actualYield"));
                r.put("batchCode", time(r).substring(0, 10).replace("-", "") + String.format("%03d", id));
                r.put("qrCode", "/qrCode/" + r.getString("batchCode") + ".png");
                serveQrCode(s, r.getString("qrCode"));
            }
            s.table("farmRecords").add(r);
            return StubServer.ok(true);
        });
    }

    /** A block with its crop: the seed and time of its latest planting, and that crop's harvest. */
    private static JSONObject summary(StubServer s, JSONObject block) {
        JSONObject out = (JSONObject) block.clone();
        JSONObject plant = latest(s, block, 1);
        JSONObject harvest = latest(s, block, 7);
        out.put("seedId", plant == null ? null : plant.get("seedId"));
        out.put("seedName", plant == null ? null : plant.getString("seedName"));
        out.put("plantTime", plant == null ? null : time(plant));
        boolean harvested = harvest != null && (plant == null || time(harvest).compareTo(time(plant)) >= 0);
        out.put("recoveryTime", harvested ? time(harvest) : null);
        return out;
    }

    private static JSONObject latest(StubServer s, JSONObject block, int type) {
        return records(s, r -> r.getIntValue("landBlockId") == block.getIntValue("id") && r.getIntValue("type") == type)
                .stream().max(Comparator.comparing(TraceRoutes::time)).orElse(null);
    }

    /** The user's harvests, newest first, with block, seed and whether they were processed. */
    private static List<JSONObject> harvestsOf(StubServer s, String userId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : blocksOf(s, userId)) {
            for (JSONObject r : records(s, r -> r.getIntValue("type") == 7 && r.getIntValue("landBlockId") == b.getIntValue("id"))) {
                JSONObject h = (JSONObject) r.clone();
                JSONObject seed = find(s, "seeds", h.getString("seedId"));
                h.put("landBlockName", b.getString("landBlockName"));
                h.put("seedType", seed == null ? null : seed.getString("seedType"));
                h.put("userId", b.get("userId"));
                h.put("machining", !select(s, "machinings", m -> m.getIntValue("recoveryId") == h.getIntValue("id")).isEmpty());
                out.add(h);
            }
        }
        out.sort(Comparator.comparing(TraceRoutes::time).reversed());
        return out;
    }

    private static List<JSONObject> blocksOf(StubServer s, String userId) {
        return select(s, "landBlocks", b -> mine(b, userId));
    }

    private static boolean mine(JSONObject row, String userId) {
        return userId == null || String.valueOf(row.get("userId")).equals(userId);
    }

    private static List<JSONObject> records(StubServer s, Predicate<JSONObject> which) {
        return select(s, "farmRecords", which);
    }

    private static List<JSONObject> select(StubServer s, String table, Predicate<JSONObject> which) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.table(table)) {
            if (which.test((JSONObject) o)) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    private static JSONObject find(StubServer s, String table, String id) {
        List<JSONObject> found = select(s, table, r -> r.getString("id").equals(id));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The request's fields, numbers as numbers (the app sends them as text). */
    private static JSONObject fields(JSONObject body) {
        JSONObject out = new JSONObject(true);
        for (String k : body.keySet()) {
            Object v = body.get(k);
            boolean number = v instanceof String && !((String) v).trim().isEmpty() && (NUMBERS.contains(k) || INTS.contains(k));
            out.put(k, number ? (INTS.contains(k) ? (Object) new BigDecimal(((String) v).trim()).intValue() : new BigDecimal(((String) v).trim())) : v);
        }
        return out;
    }

    private static String time(JSONObject record) {
        String t = record.getString(TIME[record.getIntValue("type")]);
        return t == null ? "" : t;
    }

    private static LocalDate day(String time) {
        return LocalDate.parse(time.substring(0, 10));
    }

    private static void serveFile(StubServer s, String path) {
        s.route(path, req -> {
            JSONObject file = select(s, "uploads", f -> f.getString("path").equals(path)).stream().findFirst().orElse(null);
            return file == null ? StubServer.fail("文件不存在") : Base64.getDecoder().decode(file.getString("data"));
        });
    }

    /** A harvest's QR image, drawn from its batch code. */
    private static void serveQrCode(StubServer s, String path) {
        if (path == null) {
            return;
        }
        s.route(path, req -> {
            BitMatrix m = new QRCodeWriter().encode(path.substring(8, path.length() - 4), BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            return png.toByteArray();
        });
    }
}
