/*
 * Drives each farm-record form that a block's timeline opens, plus the seed purchase form, through
 * TraceTest's helpers. Each test opens the trace screen, opens a block's timeline with
 * openTimeline, taps the record's entry, fills the form and submits, waiting for the toast that
 * names the outcome. Where a form has a required field or choice, a refused first submit is
 * checked before the accepted one. After a save the timeline reloads, and assertNewRecord checks
 * its size, the last row's text and that row's picture count. Block 0's timeline is expected at 8
 * rows and block 1's at 3, while the seed purchase is checked in the server's purchaseRecords
 * table.
 */
package com.brivavio.agricultureyaxi.ui.zhuisu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brivavio.agricultureyaxi.R;

import org.junit.Test;

/** Jobs B8-B14: farm records, each shown afterwards in the block's timeline, and a seed purchase. */
public class FarmRecordTest extends TraceTest {

    @Test
    public void b8_planting() throws Exception {
        // Block 1's timeline is expected at 3 rows after the save, and its header crop name should
        // read 黄瓜 once the timeline reloads.
        LandManageActivity timeline = openTimeline(openTrace(), 1);
        click(timeline, R.id.ll_plant);
        PlantActivity a = next(timeline);
        pickSeed(a, R.id.tv_choose_seed, 2);
        pickFromDialog(a, R.id.tv_seed_laiyuan, 0);
        pickDate(a, R.id.tv_plant_time);
        type(a, R.id.tv_person_charge, "王五");
        pickPhoto(a);
        // A lone dot is refused as a missing area, with the prompt toast, before 6 is typed over
        // it and accepted.
        type(a, R.id.et_plant_area, ".");
        submit(a, R.id.btn_commit, "请输入种植面积");
        type(a, R.id.et_plant_area, "6");
        submit(a, R.id.btn_commit, "栽种成功~");
        assertNewRecord(timeline, 3, "种植面积（亩）：6", 1);
        assertEquals("黄瓜", shown(timeline, R.id.tv_plant_name));
    }

    @Test
    public void b9_watering_thePlaceholderTypeIsRefused() throws Exception {
        LandManageActivity timeline = openTimeline(openTrace(), 0);
        click(timeline, R.id.ll_water);
        WaterActivity a = next(timeline);
        pickDate(a, R.id.tv_plant_time);
        type(a, R.id.tv_person_charge, "张三");
        pickPhoto(a);
        pickVideo(a);
        // Spinner position 0 is the placeholder and is refused, while position 2 is saved and
        // shown as 喷灌.
        choose(a, R.id.spinner, 0);
        submit(a, R.id.btn_commit, "请选择灌溉方式");
        choose(a, R.id.spinner, 2);
        submit(a, R.id.btn_commit, "浇水成功");
        // Two pictures are expected because both the picked photo and the picked video appear in
        // the row's media list.
        assertNewRecord(timeline, 8, "浇水方式：喷灌", 2);
    }

    @Test
    public void b10_fertilizing_asksForTheWay() {
        LandManageActivity timeline = openTimeline(openTrace(), 0);
        click(timeline, R.id.ll_shifei);
        FertilizerActivity a = next(timeline);
        type(a, R.id.tv_fertilizer_name, "有机肥");
        type(a, R.id.tv_fertilizer_factory, "史丹利");
        type(a, R.id.et_fertilizer_number, "30");
        pickDate(a, R.id.tv_plant_time);
        type(a, R.id.tv_person_charge, "张三");
        // No way is chosen yet, so the first submit stops at the prompt and the timeline gains no
        // row.
        submit(a, R.id.btn_commit, "请选择施肥方式");
        choose(a, R.id.spinner, 3);
        // the block's pictures are gone on the server: the reloaded rows show none of them
        for (Object record : server.table("farmRecords")) {
            ((JSONObject) record).remove("picture");
        }
        submit(a, R.id.btn_commit, "施肥成功");
        // 0 pictures are expected, since no photo was picked for this record.
        assertNewRecord(timeline, 8, "肥料名称：有机肥", 0);
        // All 8 rows are checked, not just the new one, and a list with no adapter counts as 0
        // pictures.
        for (int i = 0; i < 8; i++) {
            RecyclerView pics = row(timeline, R.id.rv_list, i).findViewById(R.id.rv_pic);
            assertEquals(0, pics.getAdapter() == null ? 0 : pics.getAdapter().getItemCount());
        }
    }

    @Test
    public void b11_diseaseTreatment_showsTheDiseaseName() throws Exception {
        LandManageActivity timeline = openTimeline(openTrace(), 0);
        click(timeline, R.id.ll_bing);
        DiseaseActivity a = next(timeline);
        fillTreatment(a, "白粉病");
        submit(a, R.id.btn_commit, "添加成功");
        assertNewRecord(timeline, 8, "病害名称：白粉病", 1);
    }

    @Test
    public void b12_pestTreatment() throws Exception {
        LandManageActivity timeline = openTimeline(openTrace(), 0);
        click(timeline, R.id.ll_cao);
        PestHarmActivity a = next(timeline);
        fillTreatment(a, "蚜虫");
        // The fields match the disease form, but this screen's success toast differs, so the toast
        // text tells the two apart.
        submit(a, R.id.btn_commit, "添加虫害成功");
        assertNewRecord(timeline, 8, "虫害名称：蚜虫", 1);
    }

    /**
     * Fills the fields that the disease and pest forms share under the same ids, with the name in
     * tv_fertilizer_name and spinner row 1 chosen once its dictionary has filled it. It declares
     * Exception because pickPhoto writes a temporary file.
     */
    private static void fillTreatment(android.app.Activity a, String name) throws Exception {
        type(a, R.id.tv_fertilizer_name, name);
        type(a, R.id.tv_fertilizer_factory, "吡虫啉");
        type(a, R.id.tv_factory, "华邦");
        choose(a, R.id.spinner, 1);
        type(a, R.id.et_fertilizer_number, "50");
        pickDate(a, R.id.tv_plant_time);
        type(a, R.id.tv_person_charge, "李四");
        pickPhoto(a);
    }

    @Test
    public void b13_harvest() throws Exception {
        LandManageActivity timeline = openTimeline(openTrace(), 0);
        click(timeline, R.id.ll_shou);
        PickActivity a = next(timeline);
        pickDate(a, R.id.tv_plant_time);
        type(a, R.id.et_fertilizer_number, "650");
        type(a, R.id.et_yield, "1000");
        type(a, R.id.et_total, "900");
        type(a, R.id.tv_person_charge, "张三");
        pickPhoto(a);
        submit(a, R.id.btn_commit, "采收成功");
        // The new row shows et_total's 900, not the 1000 typed into et_yield.
        assertNewRecord(timeline, 8, "实际总产（公斤）：900", 1);
    }

    @Test
    public void b14_seedPurchase() throws Exception {
        LandManageActivity timeline = openTimeline(openTrace(), 0);
        click(timeline, R.id.ll_seed);
        AddSeedActivity a = next(timeline);
        // Row 1 of the source dialog is saved as 外部采购, and pickFromDialog first waits for pending
        // replies so the dialog's list is filled.
        pickFromDialog(a, R.id.tv_seed_source, 1);
        pickSeed(a, R.id.tv_seed_name, 1);
        type(a, R.id.et_qiye, "种业公司");
        pickDate(a, R.id.tv_time);
        type(a, R.id.et_num, "20");
        type(a, R.id.et_price, "150");
        pickPhoto(a);
        submit(a, R.id.btn_commit, "添加成功");
        JSONObject saved = server.table("purchaseRecords").getJSONObject(0);
        // The saved row joins source, seed id, seed name and the typed company, so seed list row 1
        // is expected as id 2, 番茄.
        assertEquals("外部采购 2 番茄 种业公司", saved.getString("seedSource") + " " + saved.getString("seedId") + " "
                + saved.getString("seedName") + " " + saved.getString("company"));
        // The picture is stored as the uploaded server path, not as the temp file's local path.
        assertTrue(saved.getString("picture").startsWith("/upload/"));
    }
}
