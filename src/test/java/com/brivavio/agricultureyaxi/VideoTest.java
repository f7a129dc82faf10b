/*
 * Robolectric tests run the camera list with its snapshot button, the player with its PTZ
 * controls, and load-more paging against the server's camera routes. openList logs in, opens the
 * list and waits for more than one row, storing the activity and its RecyclerView in fields that
 * code and watch read, so it must run first. watch taps a row's 详情, checks that the preview URL
 * extra carries that row's camera code, and keeps the player's ActivityController in playing so
 * that configuration changes can be driven later. The paging test swaps the stream route for
 * failing handlers and restores the routes with CameraRoutes.register in a finally block.
 */
package com.brivavio.agricultureyaxi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivavio.agricultureyaxi.adapter.VideoListAdapter;
import com.brivavio.agricultureyaxi.ui.video.VideoDetailNewActivity;
import com.brivavio.agricultureyaxi.ui.video.VideoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.CameraRoutes;
import backend.StubServer;

/** A20-A21: the camera list (snapshot, preview) and the player with PTZ. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest extends BackendTest {

    private VideoListActivity list;
    private RecyclerView rows;
    private ActivityController<VideoDetailNewActivity> playing;

    private void openList() {
        loggedInAs("1", "admin");
        list = Robolectric.setupActivity(VideoListActivity.class);
        rows = list.findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter().getItemCount() > 1);
        // A short 50 ms idle lets pending main-looper work settle before rows are tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private String code(int row) {
        // The camera code of an adapter row; the same value is expected in the preview URL, the
        // snapshot record and every PTZ command.
        return ((VideoListAdapter) rows.getAdapter()).getData().get(row).getCameraIndexCode();
    }

    /** 详情 on a row: the preview URL arrives, then the player opens. */
    private VideoDetailNewActivity watch(int row) {
        rows.getChildAt(row).findViewById(R.id.tv_detail).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Besides the row's code, the URL must ask for stream type 0.
        assertEquals("rtsp://media.example:554/openUrl/" + code(row) + "?streamType=0", intent.getStringExtra("videoUrl"));
        playing = Robolectric.buildActivity(VideoDetailNewActivity.class, intent).setup();
        return playing.get();
    }

    @Test
    public void listShowsTheUsersCameras_snapshotReachesThePlatform() {
        openList();
        // The list must hold all of user 1's cameras, so the first page already takes them all.
        long mine = server.table("cameras").stream().filter(c -> ((JSONObject) c).getIntValue("userId") == 1).count();
        assertEquals(mine, ((VideoListAdapter) rows.getAdapter()).getData().size());
        // A snapshot from row 1 must leave exactly one record, naming row 1's code.
        rows.getChildAt(1).findViewById(R.id.tv_take_photo).performClick();
        waitFor(() -> "抓拍成功".equals(latestToast()));
        assertEquals("抓拍成功", latestToast());
        JSONArray shots = server.table("snapshots");
        assertEquals(1, shots.size());
        assertEquals(code(1), shots.getJSONObject(0).getString("cameraIndexCode"));
    }

    @Test
    public void playerPlaysThePreview_ptzSendsStartThenStop() {
        openList();
        VideoDetailNewActivity player = watch(0); // cameraType 1: PTZ
        View cover = player.findViewById(R.id.windowBg);
        // The cover hides once playback has started, and the error text must stay hidden.
        waitFor(() -> cover.getVisibility() == View.GONE);
        assertEquals(View.GONE, player.findViewById(R.id.errotext).getVisibility());

        // taken before the taps, so that the backend adds to this same table
        JSONArray commands = server.table("cameraCommands");
        // 左 then 上 before the first move is answered: each move is stopped with its own command
        player.findViewById(R.id.iv_ptz_left).performClick();
        player.findViewById(R.id.iv_ptz_top).performClick();
        // Four commands are expected, a 0 and a 1 action for each direction; they are sorted
        // because the replies may arrive in any order.
        waitFor(() -> commands.size() == 4);
        List<String> sent = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            JSONObject c = commands.getJSONObject(i);
            assertEquals(code(0), c.getString("cameraIndexCode"));
            sent.add(c.getIntValue("action") + " " + c.getString("command"));
        }
        Collections.sort(sent);
        assertEquals(List.of("0 LEFT", "0 UP", "1 LEFT", "1 UP"), sent);

        VideoDetailNewActivity fixed = watch(2); // cameraType 0: no PTZ
        assertEquals(View.GONE, fixed.findViewById(R.id.iv_ptz_left).getVisibility());
        // turned to landscape and back, it still shows none
        RuntimeEnvironment.setQualifiers("+land");
        // configurationChange recreates the activity, so the new instance is read from playing
        // afterwards.
        playing.configurationChange();
        RuntimeEnvironment.setQualifiers("+port");
        playing.configurationChange();
        VideoDetailNewActivity turned = playing.get();
        assertEquals(View.GONE, turned.findViewById(R.id.iv_ptz_left).getVisibility());
        assertEquals(View.GONE, turned.findViewById(R.id.iv_big).getVisibility());
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() {
        // a hundred more cameras: the list comes in pages of 100
        JSONArray cameras = server.table("cameras");
        // Each clone copies the first camera's other fields and gets a fresh code from more0 to
        // more99.
        for (int i = 0; i < 100; i++) {
            JSONObject c = (JSONObject) cameras.getJSONObject(0).clone();
            c.put("cameraIndexCode", "more" + i);
            cameras.add(c);
        }
        openList();
        // Exactly 100 rows after the first load shows the page size.
        assertEquals(100, ((VideoListAdapter) rows.getAdapter()).getData().size());
        // With this route failing with a service error, scrolling to the end asks for the next
        // page and shows 视频获取失败.
        server.route("/camera/getVideoStreamList", req -> StubServer.fail("服务繁忙"));
        try {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            waitFor(() -> "视频获取失败".equals(latestToast()));
            // the load-more row offers the same page again; a network error fails it again
            server.route("/camera/getVideoStreamList", req -> { throw new java.io.IOException("offline"); });
            // An IOException from the route now yields the network toast instead of the
            // service-error one.
            retryLoadMore(rows);
            waitFor(() -> "请检查您的网络连接".equals(latestToast()));
        } finally {
            // Restoring the routes in finally keeps later steps on normal replies even if a wait
            // above fails.
            CameraRoutes.register(server);
        }
        // Neither failure may have added rows.
        assertEquals(100, ((VideoListAdapter) rows.getAdapter()).getData().size());
        retryLoadMore(rows);
        long mine = server.table("cameras").stream().filter(c -> ((JSONObject) c).getIntValue("userId") == 1).count();
        // With the routes back, the retry must bring the list up to all of user 1's cameras.
        waitFor(() -> ((VideoListAdapter) rows.getAdapter()).getData().size() == mine);
        assertEquals(mine, ((VideoListAdapter) rows.getAdapter()).getData().size());
    }
}
