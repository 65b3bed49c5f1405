/*
 * Robolectric tests of the hospital finder. Opening the finder syncs hospitals from the test
 * ApiServer into the Hospital table. The province and city pickers lead to a list sorted by name,
 * the map screen shows nearby hospitals with their distances, and the detail screen shows one
 * hospital and its marker. Every test enters through openFinder(), which goes from home to the
 * finder and waits until HospitalLastUpdateTime has been written to the Setting table. listCity()
 * builds on openFinder() by driving both pickers through pick(). tapRow() and rowText() work on
 * list rows by asking the adapter for a new view at each position. The server field records every
 * request, so the tests check both what was sent and what was stored.
 */
package com.priveren.sunflower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.priveren.sunflower.activity.HomeActivity;
import com.priveren.sunflower.activity.HospitalActivity;
import com.priveren.sunflower.activity.HospitalDetailActivity;
import com.priveren.sunflower.activity.HospitalListActivity;
import com.priveren.sunflower.activity.HospitalMapActivity;
import com.priveren.sunflower.stubs.ApiServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Hospital finder: sync, province/city list, hospitals near me on the map, detail. */
@RunWith(RobolectricTestRunner.class)
public class HospitalsTest extends AppTest {

    /**
     * The name of the hospital with Id 5, used by the detail test.
     */
    private static final String SHIJIAZHUANG = "石家庄示例医院";

    /** J10: Home → finder; the hospitals come from the server into the Hospital table. */
    @Test
    public void openingTheFinderSyncsHospitalsIntoTheDatabase() {
        openFinder();
        // The first sync makes exactly one hospitals request, and its After field is the stamp for
        // time zero, which asks for everything.
        assertEquals(1, server.requestsTo("hospitals").size());
        assertEquals(ApiServer.stamp(0), server.requestsTo("hospitals").get(0).body.opt("After"));
        // All six hospitals sent by the server are stored as six rows.
        assertEquals(6, rows("SELECT Id FROM Hospital").size());
        // Hospital 5 is stored with its Introduction kept as raw HTML, paragraph tags included.
        assertEquals("[石家庄示例医院|长安区示例路5号|河北省|石家庄市|<p>肿瘤科、放疗科</p>]",
                rows("SELECT Name, Location, Province, City, Introduction FROM Hospital WHERE Id = ?", "5").toString());
        // The sync writes a single HospitalLastUpdateTime row; openFinder() waits on it, and the
        // next sync sends it back.
        assertEquals(1, rows("SELECT Value FROM Setting WHERE Id = ?", "HospitalLastUpdateTime").size());
    }

    /** J10: pick a province and a city, list that city's hospitals sorted by name, open one. */
    @Test
    public void pickingProvinceAndCityListsTheCitysHospitalsAndOpensOne() {
        HospitalListActivity list = listCity("北京市", "北京市");
        // The result count label shows 4 for the capital.
        assertEquals("4", text(list, R.id.tv_result_count));
        ListView rows = list.findViewById(R.id.lv_hospital_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) names.add(rowText(rows, i, R.id.title_text));
        // Collator order for Locale.CHINA (pinyin): dong, qian, shun, xi.
        assertEquals("[东城示例医院, 前门示例医院, 顺义示例医院, 西城示例医院]", names.toString());
        // Row 2 in sorted order is the hospital with Id 4, handed to the detail screen as the
        // HospitalId string extra.
        tapRow(rows, 2);
        assertEquals("4", shadowOf(list).getNextStartedActivity().getStringExtra("HospitalId"));
    }

    /** J11: the location stand-in's fix, the three nearby hospitals as markers and as a list by distance. */
    @Test
    public void hospitalsNearMeShowOnTheMapWithTheirDistance() {
        HospitalActivity finder = openFinder();
        tap(finder.findViewById(R.id.layout_third));
        HospitalMapActivity mapScreen = follow(finder, HospitalMapActivity.class);
        idle();
        // Three hospitals are nearby. Each row shows a name and a distance, in ascending order:
        // 1.1, 1.4, 2.6.
        assertEquals("3", text(mapScreen, R.id.hospital_map_result_count_text));
        ListView rows = mapScreen.findViewById(R.id.hospital_map_result_list_view);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            shown.add(rowText(rows, i, R.id.title_text) + " " + rowText(rows, i, R.id.value));
        }
        assertEquals("[东城示例医院 1.1, 前门示例医院 1.4, 西城示例医院 2.6]", shown.toString());

        BaiduMap map = ((MapView) mapScreen.findViewById(R.id.hospital_map_view)).getMap();
        // There is one marker overlay per nearby hospital, in the same order as the list, so
        // overlay 2 is the last row's hospital.
        assertEquals(3, map.getOverlays().size());
        // The location data is set to the fixed latitude 39.915.
        assertEquals(39.915, map.getMyLocationData().latitude, 1e-9);
        Marker westCity = (Marker) map.getOverlays().get(2);
        pastDoubleTapGuard();
        assertTrue(westCity.performClick());
        // Clicking a marker opens an info window whose view is a Button labelled with the
        // hospital's name.
        assertEquals("西城示例医院", ((Button) map.getInfoWindow().getBitmapDescriptor().getView()).getText().toString());

        tapRow(rows, 1);
        HospitalDetailActivity detail = follow(mapScreen, HospitalDetailActivity.class);
        assertEquals("前门示例医院", text(detail, R.id.tv_hospital_name));
    }

    /** Under a locale with a decimal comma the nearby list shows each distance and a marker its name. */
    @Test
    public void hospitalsNearMeShowTheirDistanceUnderADecimalCommaLocale() {
        Locale before = Locale.getDefault();
        // The German locale formats decimals with a comma. The list must still show 1.1, and a
        // marker click must still label its hospital.
        Locale.setDefault(Locale.GERMANY);
        try {
            HospitalActivity finder = openFinder();
            tap(finder.findViewById(R.id.layout_third));
            HospitalMapActivity mapScreen = follow(finder, HospitalMapActivity.class);
            idle();
            ListView rows = mapScreen.findViewById(R.id.hospital_map_result_list_view);
            assertEquals("1.1", rowText(rows, 0, R.id.value));
            BaiduMap map = ((MapView) mapScreen.findViewById(R.id.hospital_map_view)).getMap();
            pastDoubleTapGuard();
            assertTrue(((Marker) map.getOverlays().get(2)).performClick());
            assertEquals("西城示例医院", ((Button) map.getInfoWindow().getBitmapDescriptor().getView()).getText().toString());
        } finally {
            // Restoring the default in finally keeps the locale from leaking into later tests in
            // the same JVM.
            Locale.setDefault(before);
        }
    }

    /** J12: the detail shows name, address, departments, and a marker at the hospital that labels itself. */
    @Test
    public void hospitalDetailShowsItsFieldsAndItsMarker() {
        HospitalListActivity list = listCity("河北省", "石家庄市");
        tapRow(list.findViewById(R.id.lv_hospital_list), 0);
        HospitalDetailActivity detail = follow(list, HospitalDetailActivity.class);
        idle();
        assertEquals(SHIJIAZHUANG, text(detail, R.id.tv_hospital_name));
        assertEquals("长安区示例路5号", text(detail, R.id.tv_hospital_address));
        // The departments text is the prov_city_label string followed by the introduction with its
        // paragraph tags stripped. trim removes the whitespace around the rendered HTML.
        assertEquals(detail.getString(R.string.prov_city_label) + "肿瘤科、放疗科",
                text(detail, R.id.tv_dialog_text).trim());

        BaiduMap map = ((MapView) detail.findViewById(R.id.bmapView)).getMap();
        assertEquals(1, map.getOverlays().size());
        Marker marker = (Marker) map.getOverlays().get(0);
        // The marker sits at the hospital's stored coordinates, checked to within 1e-9.
        assertEquals(38.0428, marker.getPosition().latitude, 1e-9);
        assertEquals(114.5149, marker.getPosition().longitude, 1e-9);
        pastDoubleTapGuard();
        assertTrue(marker.performClick());
        assertEquals(SHIJIAZHUANG, ((Button) map.getInfoWindow().getBitmapDescriptor().getView()).getText().toString());
    }

    /** The sync's merge: the next sync sends the saved time, drops deleted hospitals, stores the address placeholder. */
    @Test
    public void nextSyncSendsTheSavedTimeAndMergesChangesAndDeletions() {
        openFinder();
        // Each change below is dated a minute after the saved sync time, so the next sync's After
        // filter takes it in.
        long saved = Long.parseLong(rows("SELECT Value FROM Setting WHERE Id = ?", "HospitalLastUpdateTime").get(0));
        String later = ApiServer.stamp(saved + 60000);
        // The first server hospital, row Id 1, is deleted, and the second, Id 2, loses its
        // address.
        server.hospitals.get(0).deleted = true;
        server.hospitals.get(0).updateDate = later;
        server.hospitals.get(1).address = "";
        server.hospitals.get(1).updateDate = later;
        openFinder();
        // Merging the deletion brings the six rows down to five.
        await(() -> rows("SELECT Id FROM Hospital").size() == 5);
        // The second request sends the stamp of the saved time as After.
        assertEquals(ApiServer.stamp(saved), server.requestsTo("hospitals").get(1).body.opt("After"));
        // An empty address is stored as the save_info_undefined string, and row 1 is gone.
        assertEquals("[2|" + app().getString(R.string.save_info_undefined) + "]",
                rows("SELECT Id, Location FROM Hospital WHERE Id IN (?, ?)", "1", "2").toString());
    }

    /** The pickers: cities of the chosen province only, in order; another province clears the city and search. */
    @Test
    public void anotherProvinceClearsTheChosenCityAndDisablesSearch() {
        HospitalActivity finder = openFinder();
        View search = finder.findViewById(R.id.btn_big_submit);
        tap(finder.findViewById(R.id.layout_first));
        pick("河北省");
        tap(finder.findViewById(R.id.layout_second));
        ListView cities = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        // The city picker lists only the chosen province's two cities, in this order.
        assertEquals("保定市 石家庄市", cities.getItemAtPosition(0) + " " + cities.getItemAtPosition(1));
        assertEquals(2, cities.getCount());
        pick("保定市");
        // Search is enabled once both a province and a city are chosen.
        assertTrue(search.isEnabled());
        tap(finder.findViewById(R.id.layout_first));
        pick("北京市");
        // Choosing another province clears the city field and disables search again.
        assertEquals("", text(finder, R.id.einput_phone_input));
        assertFalse(search.isEnabled());
    }

    // ------------------------------------------------------------------ steps

    /** Home from the launcher, past the guide, then the hospital button; waits for the sync to land. */
    private HospitalActivity openFinder() {
        HomeActivity home = home();
        tap(home.findViewById(R.id.btn_clinic));
        HospitalActivity finder = follow(home, HospitalActivity.class);
        // Waiting on the Setting row, rather than on the screen, ensures the sync has written its
        // tables before any test queries them.
        await(() -> !rows("SELECT Value FROM Setting WHERE Id = ?", "HospitalLastUpdateTime").isEmpty());
        return finder;
    }

    /** Picks the province and city in their pickers and searches. */
    private HospitalListActivity listCity(String province, String city) {
        HospitalActivity finder = openFinder();
        View search = finder.findViewById(R.id.btn_big_submit);
        // Search stays disabled until both pickers have a value.
        assertFalse(search.isEnabled());
        tap(finder.findViewById(R.id.layout_first));
        pick(province);
        tap(finder.findViewById(R.id.layout_second));
        pick(city);
        // The province is shown in einput_third_layout and the city in einput_phone_input.
        assertEquals(province, text(finder, R.id.einput_third_layout));
        assertEquals(city, text(finder, R.id.einput_phone_input));
        tap(search);
        return follow(finder, HospitalListActivity.class);
    }

    /** Taps the row with this text in the picker dialog that is showing. */
    private static void pick(String choice) {
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        ListView options = picker.findViewById(R.id.listView1);
        for (int i = 0; i < options.getCount(); i++) {
            // Items are compared with equals, so the choice must match the picker's text exactly.
            if (choice.equals(options.getItemAtPosition(i))) {
                tapRow(options, i);
                // A successful pick also closes the picker dialog.
                assertFalse(picker.isShowing());
                return;
            }
        }
        // A choice that is not offered fails the test with its name in the message.
        throw new AssertionError(choice + " not offered");
    }

    private static void tapRow(ListView list, int position) {
        pastDoubleTapGuard();
        // The adapter makes a new row view, and the position is passed as both the position and
        // the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private static String rowText(ListView list, int position, int id) {
        ListAdapter adapter = list.getAdapter();
        // The TextView comes from a new row view, so the text is what the adapter produces for
        // that position, not what is on screen.
        return ((TextView) adapter.getView(position, null, list).findViewById(id)).getText().toString();
    }
}
