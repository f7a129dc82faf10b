/*
 * Tests the trace screen's processing and sales screens: sending unprocessed harvests to
 * processing, listing the processed batches, selling one batch and listing the stock.
 * MachineActivity serves both the unprocessed and the processed list, opened from different icons.
 * Each test starts at openTrace, reaches a form through a list row's action button, fills and
 * submits it, then checks the list that the save reloads.
 */
package com.brivavio.agricultureyaxi.ui.zhuisu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;

import com.brivavio.agricultureyaxi.R;

import org.junit.Test;

/** Jobs B15-B18: processing a harvest, the processed batches, a sale and the stock. */
public class ProcessingSaleTest extends TraceTest {

    @Test
    public void b15_harvestSentToProcessingLeavesTheUnprocessedList() throws Exception {
        QualityTraceabilityActivity trace = openTrace();
        click(trace, R.id.iv_weijiagong);
        MachineActivity list = next(trace);
        // There is one unprocessed harvest, and its row shows the batch code.
        waitFor(() -> count(list, R.id.rv_list) == 1);
        assertTrue(text(row(list, R.id.rv_list, 0)).contains("20240710009"));
        row(list, R.id.rv_list, 0).findViewById(R.id.tv_go_type).performClick();
        ToMachineActivity a = next(list);
        type(a, R.id.et_sum_machine, "3000");
        type(a, R.id.et_chanchu, "2600");
        choose(a, R.id.spinner_pj, 2);
        // Choosing a processing type loads its machines, so the test waits for all 4 before
        // checking the first.
        waitFor(() -> count(a, R.id.rv_machine) == 4);
        row(a, R.id.rv_machine, 0).findViewById(R.id.iv_check).performClick();
        pickDate(a, R.id.tv_start_time);
        pickDate(a, R.id.tv_end_time);
        type(a, R.id.et_person, "李四");
        pickPhoto(a);
        submit(a, R.id.tv_commit, "加工成功");
        // The unprocessed list, still open behind the form, reloads after the save and loses its
        // only row.
        waitFor(() -> count(list, R.id.rv_list) == 0);
        assertEquals(0, count(list, R.id.rv_list));
    }

    @Test
    public void b16_processedBatches() {
        QualityTraceabilityActivity trace = openTrace();
        click(trace, R.id.iv_yijiagong);
        MachineActivity a = next(trace);
        waitFor(() -> count(a, R.id.rv_list) == 1);
        String row = text(row(a, R.id.rv_list, 0));
        // The row opens with the block name and its 去销售 button text, the step names are joined by
        // a comma, and the two quantities are shown as decimals.
        assertTrue(row, row.startsWith("一号地块 去销售") && row.contains("玉米") && row.contains("清洗,烘干 ")
                && row.contains("1500.0") && row.contains("2000.0"));
    }

    @Test
    public void b17_saleOfAProcessedBatchTakesTheTypedSupplyFromTheHarvestsStock() {
        QualityTraceabilityActivity trace = openTrace();
        click(trace, R.id.iv_yijiagong);
        MachineActivity list = next(trace);
        waitFor(() -> count(list, R.id.rv_list) == 1);
        row(list, R.id.rv_list, 0).findViewById(R.id.tv_go_type).performClick();
        ToSalseActivity a = next(list);
        // The form starts with the batch's crop and 1500 as the supply, which the test overwrites
        // with 1200.
        assertEquals("玉米 1500", shown(a, R.id.tv_pinzhong) + " " + shown(a, R.id.et_privode));
        type(a, R.id.et_privode, "1200");
        type(a, R.id.et_price, "6.5");
        type(a, R.id.et_guige, "10kg/箱");
        choose(a, R.id.spinner_pj, 1);
        type(a, R.id.et_zl_info, "无农残");
        type(a, R.id.et_baozhuang, "纸箱");
        type(a, R.id.et_chandi, "山东");
        type(a, R.id.et_person, "李四");
        type(a, R.id.et_phone, "13800000000");
        type(a, R.id.et_detail, "新鲜玉米");
        submit(a, R.id.tv_commit, "数据提交成功");
        click(trace, R.id.iv_kc);
        KuCunActivity stock = next(trace);
        waitFor(() -> count(stock, R.id.rv_list) == 2);
        // After selling 1200, stock row 0 is expected at 4600.0kg.
        assertTrue(text(row(stock, R.id.rv_list, 0)).contains("4600.0kg"));
    }

    @Test
    public void b18_stockList_saleStartsFromAHarvest() {
        QualityTraceabilityActivity trace = openTrace();
        click(trace, R.id.iv_kc);
        KuCunActivity a = next(trace);
        waitFor(() -> count(a, R.id.rv_list) == 2);
        String row = text(row(a, R.id.rv_list, 1));
        assertTrue(row, row.contains("番茄") && row.contains("二号地块") && row.contains("3200.0kg"));
        row(a, R.id.rv_list, 1).findViewById(R.id.tv_sale).performClick();
        Intent sale = shadowOf(a).getNextStartedActivity();
        // The sale intent carries the harvest id and the stock without its decimal, as 3200.
        assertEquals("9 3200", sale.getStringExtra("id") + " " + sale.getStringExtra("storage"));

        // a harvest whose picture is gone shows none after a pull, whichever row showed it
        ImageView first = row(a, R.id.rv_list, 0).findViewById(R.id.iv_pic);
        // The first row's picture must load before it is stripped, so the later null checks show
        // that the reload cleared it.
        waitFor(() -> first.getDrawable() != null);
        for (Object record : server.table("farmRecords")) {
            ((JSONObject) record).remove("picture");
        }
        SwipeRefreshLayout pull = a.findViewById(R.id.swipe_refresh);
        pull.setRefreshing(true);
        ((KucunFragment) a.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        waitFor(() -> !pull.isRefreshing());
        // Both rows are checked, so a recycled row cannot keep an image from before the pull.
        for (int i = 0; i < 2; i++) {
            assertNull(((ImageView) row(a, R.id.rv_list, i).findViewById(R.id.iv_pic)).getDrawable());
        }
    }
}
