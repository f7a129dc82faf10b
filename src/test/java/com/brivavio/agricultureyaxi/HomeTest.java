/*
 * These Robolectric tests drive the home tab of NewMainActivity after loggedInAs sets user 1, and
 * check what the screen shows or starts against the tables of the shared stub server. Menu, scan,
 * account and weather-link taps are checked through the Intent the activity's shadow records,
 * often by building the started screen from that Intent. The map tests derive the expected marker
 * titles from the equipment table, so they follow its data and its order. The location test must
 * seed the shadow LocationManager, the geocoder and the permissions before the activity is
 * created, because the screen asks for its fix as it starts.
 */
package com.brivavio.agricultureyaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.blankj.utilcode.util.SPUtils;
import com.brivavio.agricultureyaxi.ui.PersonalCenterActivity;
import com.brivavio.agricultureyaxi.ui.baozi.BaoZiManageActivity;
import com.brivavio.agricultureyaxi.ui.control.RealTimeActivity;
import com.brivavio.agricultureyaxi.ui.gis.GisMapActivity;
import com.brivavio.agricultureyaxi.ui.miaoqing.MiaoQingManageActivity;
import com.brivavio.agricultureyaxi.ui.pest.PestManageActivity;
import com.brivavio.agricultureyaxi.ui.shachong.ShaChongJinceActivity;
import com.brivavio.agricultureyaxi.ui.shuifei.ShuiFeiManageActivity;
import com.brivavio.agricultureyaxi.ui.wenshi.WenShiAllActivity;
import com.brivavio.agricultureyaxi.ui.zhuisu.QualityTraceabilityActivity;
import com.brivavio.agricultureyaxi.ui.zonghe.ZongHeActivity;
import com.sunfusheng.marqueeview.MarqueeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import google.zxing.activity.CaptureActivity;

/** A7-A13: the home tab (menu, device map, location and weather, links). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends BackendTest {

    /**
     * The login is set before the activity is built, so the screen's first requests already carry
     * user 1.
     */
    private static NewMainActivity home() {
        loggedInAs("1", "admin");
        return Robolectric.setupActivity(NewMainActivity.class);
    }

    /**
     * Titles come back in the order getMapScreenMarkers gives them, and callers compare whole
     * lists, so marker order matters as well as the set of names.
     */
    private static List<String> titles(AMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) {
            titles.add(m.getTitle());
        }
        return titles;
    }

    @Test
    @Config(qualifiers = "h800dp") // a phone's height: the grid's three rows get their room
    public void everyMenuEntryOpensItsScreen() {
        NewMainActivity main = home();
        RecyclerView menu = main.findViewById(R.id.recycler_view);
        // Each row holds the label shown, the screen a tap must start and its "type" extra. The
        // three entries that share RealTimeActivity are told apart only by "0", "1" and "2"; null
        // means the tap passes no such extra.
        Object[][] expected = {
                {"气象监测", RealTimeActivity.class, "0"}, {"墒情监测", RealTimeActivity.class, "1"},
                {"虫情监测", PestManageActivity.class, null}, {"水质监测", RealTimeActivity.class, "2"},
                {"温室监测", WenShiAllActivity.class, null}, {"质量追溯", QualityTraceabilityActivity.class, null},
                {"综合监测", ZongHeActivity.class, null}, {"病情监测", BaoZiManageActivity.class, null},
                {"水肥灌溉", ShuiFeiManageActivity.class, null}, {"苗情监测", MiaoQingManageActivity.class, null},
                {"杀虫监测", ShaChongJinceActivity.class, null}};
        // The adapter must hold exactly these eleven entries, so adding or removing a menu item
        // breaks the loop's pairing and this check.
        assertEquals(expected.length, menu.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            // This returns null for a row that is not laid out, which is why the config gives the
            // screen enough height for all rows.
            RecyclerView.ViewHolder item = menu.findViewHolderForAdapterPosition(i);
            assertEquals(expected[i][0], ((TextView) item.itemView.findViewById(R.id.tv_text)).getText().toString());
            item.itemView.performClick();
            // getNextStartedActivity takes the Intent off the shadow's queue, so each pass reads
            // the screen its own tap started.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) expected[i][1]).getName(), next.getComponent().getClassName());
            // For an entry with no extra, getStringExtra gives null, which matches the null in the
            // table.
            assertEquals(expected[i][2], next.getStringExtra("type"));
        }
    }

    @Test
    public void mapsShowOneMarkerPerDeviceWithCoordinates() {
        List<String> expected = new ArrayList<>();
        // The expected titles are user 1's devices that have a latitude, in table order; other
        // users' devices and devices with an empty latitude give no marker.
        for (Object o : server.table("equipment")) {
            JSONObject e = (JSONObject) o;
            if (e.getIntValue("personId") == 1 && !e.getString("latitude").isEmpty()) {
                expected.add(e.getString("equipmentName"));
            }
        }
        NewMainActivity main = home();
        AMap map = ((MapView) main.findViewById(R.id.map)).getMap();
        // Markers appear only after the device reply arrives, so the test waits instead of reading
        // the map at once.
        waitFor(() -> !map.getMapScreenMarkers().isEmpty());
        assertEquals(expected, titles(map));
        // The camera must centre on latitude 31.3412, to within 1e-6.
        assertEquals(31.3412, map.getCameraPosition().target.latitude, 1e-6);

        main.findViewById(R.id.iv_up_gis).performClick();
        // The full map screen is built from the Intent the icon started, so it loads the devices
        // itself.
        GisMapActivity gis = Robolectric.buildActivity(GisMapActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AMap full = ((MapView) gis.findViewById(R.id.map)).getMap();
        waitFor(() -> !full.getMapScreenMarkers().isEmpty());
        assertEquals(expected, titles(full));

        // a first device without coordinates is skipped on both maps too
        server.table("equipment").getJSONObject(0).put("latitude", "");
        // Dropping index 0 assumes the first table row was in the list, that is, it belonged to
        // user 1 and had a latitude.
        expected.remove(0);
        // A new home screen is built because the first one has already loaded its markers and will
        // not reflect the changed table.
        AMap again = ((MapView) home().findViewById(R.id.map)).getMap();
        waitFor(() -> !again.getMapScreenMarkers().isEmpty());
        assertEquals(expected, titles(again));
        // The first screen's icon is tapped again; the GisMapActivity it starts queries the
        // changed table on its own.
        main.findViewById(R.id.iv_up_gis).performClick();
        gis = Robolectric.buildActivity(GisMapActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AMap fullAgain = ((MapView) gis.findViewById(R.id.map)).getMap();
        waitFor(() -> !fullAgain.getMapScreenMarkers().isEmpty());
        assertEquals(expected, titles(fullAgain));
    }

    @Test
    public void locationFixFillsPlaceAndWeather_moreOpensTheWeatherPage() {
        Context app = RuntimeEnvironment.getApplication();
        // The location permissions are granted before the screen starts, so its location request
        // runs instead of asking the user.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.3412);
        fix.setLongitude(119.0823);
        fix.setTime(System.currentTimeMillis());
        // The fix is placed as the GPS provider's last known location, which the location client
        // then reports.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality("南京市");
        address.setSubLocality("高淳区");
        address.setFeatureName("桠溪镇");
        // The geocoder answers any lookup with this one address, so the place text does not depend
        // on the coordinates.
        shadowOf(AMapLocationClient.getGeocoder(app)).setFromLocation(List.of(address));

        NewMainActivity main = home();
        TextView tmp = main.findViewById(R.id.tv_tmp);
        MarqueeView marquee = main.findViewById(R.id.marquee_horizontal);
        // The temperature leaves its "--°" placeholder and the marquee gets a view only once the
        // weather replies are in.
        waitFor(() -> !"--°".equals(tmp.getText().toString()) && marquee.getCurrentView() != null);
        // The place line joins sub-locality and feature name, while the locality alone is stored
        // under "city".
        assertEquals("高淳区桠溪镇", ((TextView) main.findViewById(R.id.tv_locate)).getText().toString());
        assertEquals("南京市", SPUtils.getInstance().getString("city"));
        assertEquals("24°", tmp.getText().toString());
        assertEquals("多云 丨  东南风2级 丨 湿度68%", ((TextView) main.findViewById(R.id.tv_weather_detail)).getText().toString());
        assertEquals("\uD83C\uDF27未来两小时无降水", ((TextView) marquee.getCurrentView()).getText().toString());

        main.findViewById(R.id.iv_weather_more).performClick();
        WeatherHtmlActivity page = Robolectric.buildActivity(WeatherHtmlActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("https://www.qweather.example/weather/gaochun.html",
                shadowOf((WebView) page.findViewById(R.id.privacy)).getLastLoadedUrl());

        // a weather reply that arrives after the screen has closed is dropped (the backend
        // answers once its lock is free)
        synchronized (server) {
            // Holding the server's lock keeps this second screen's weather request unanswered
            // until the screen is destroyed.
            Robolectric.buildActivity(NewMainActivity.class).setup().pause().stop().destroy();
        }
        // Once the lock is free, the pending reply reaches the destroyed screen; the test passes
        // only if that late reply is dropped without error.
        waitForReplies();
    }

    @Test
    public void scanAsksForTheCamera_accountNameOpensPersonalCenter() {
        NewMainActivity main = home();
        main.findViewById(R.id.tv_device_code).performClick();
        // Without the camera permission, the first tap only requests it and starts nothing.
        assertTrue(shadowOf(main).getLastRequestedPermission().requestedPermissions[0].equals(Manifest.permission.CAMERA));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.tv_device_code).performClick();
        // After the grant, the same tap starts the scanner.
        assertEquals(CaptureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.tv_account_name).performClick();
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("个人中心", ((TextView) center.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void firstBackAsksForASecond() {
        NewMainActivity main = home();
        // onKeyDown is called directly, so the back key goes to the activity's own handler and not
        // through the window.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", latestToast());
        // The first press only shows the toast; the activity stays open.
        assertFalse(main.isFinishing());
    }
}
