/*
 * Drives the collection-point map, list and detail screens with the device located at a fixed
 * place, checking titles, address-and-distance lines, load, hours, categories and the phone and
 * navigation intents the screens launch. Both tests register the map package as installed before
 * starting a screen, and then expect navigation to start an androidamap URI. The map test selects
 * points by calling the activity's marker listener itself with markers whose title is the point's
 * index in the list.
 */
package com.pelsaren.qczzhsy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.pelsaren.qczzhsy.JobTest;
import com.pelsaren.qczzhsy.R;

import org.junit.Test;

public class CollectionPointsTest extends JobTest {

    /**
     * Reads a TextView's current text; throws ClassCastException if the id is not a TextView and
     * NullPointerException if the layout lacks it.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Registers a bare PackageInfo with only its name set, so lookups of that package name find it
     * installed.
     */
    private static void amapInstalled() {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app().getPackageManager()).installPackage(amap);
    }

    @Test
    public void mapShowsTheNearestPointThenTheTappedOneAndOpensTheList() {
        locateAt(113.3251, 23.1296, "体育中心");
        amapInstalled();
        CollectionPointsOfMapActivity map = start(CollectionPointsOfMapActivity.class);
        // The first title shown is the point nearest the located position, 15 m away.
        waitFor(() -> text(map, R.id.tv_title).equals("体育西路回收站"));
        assertEquals("广州市天河区体育西路88号 | 距离15m", text(map, R.id.tv_address_and_distance));
        // rv holds the categories of goods the shown point takes; the nearest point has four.
        assertEquals(4, ((RecyclerView) map.findViewById(R.id.rv)).getAdapter().getItemCount());
        // the map calls this with the tapped marker, titled by the point's place in the list
        map.mMarkerListener.onMarkerClick(new Marker(null, new MarkerOptions().title("1"), "1"));
        // Marker title 1 selects the second point in the list, 703 m away with a 500 kg load.
        waitFor(() -> text(map, R.id.tv_title).equals("回收员王师傅"));
        assertEquals("广州市天河区天河北路120号 | 距离703m", text(map, R.id.tv_address_and_distance));
        assertEquals("载重：500kg", text(map, R.id.tv_weight));
        click(map, R.id.ll_tel);
        // The dial URI carries the point's phone number unchanged.
        assertEquals("tel:020-83016137", nextStarted(map).getDataString());
        click(map, R.id.ll_navigation);
        // The navigation URI passes the address as poiname and the point's coordinates, latitude
        // before longitude, with an empty sourceApplication.
        assertEquals("androidamap://navi?sourceApplication=&poiname=广州市天河区天河北路120号&lat=23.1351&lon=113.3285&dev=0",
                nextStarted(map).getDataString());
        // a point that takes no goods yet shows none of the categories of the one before
        map.mMarkerListener.onMarkerClick(new Marker(null, new MarkerOptions().title("8"), "8"));
        // Distances show as whole metres, 15m and 703m above, or as kilometres with one decimal,
        // as 2.5km here.
        waitFor(() -> text(map, R.id.tv_title).equals("华景回收点"));
        assertEquals("广州市天河区华景路9号 | 距离2.5km", text(map, R.id.tv_address_and_distance));
        RecyclerView.Adapter<?> categories = ((RecyclerView) map.findViewById(R.id.rv)).getAdapter();
        // A missing adapter and an empty one both count as showing no categories.
        assertTrue(categories == null || categories.getItemCount() == 0);
        click(map, R.id.tv_list);
        // The list button opens the list screen by explicit component.
        assertEquals(CollectionPointsListActivity.class.getName(), nextStarted(map).getComponent().getClassName());
    }

    @Test
    public void listPagesAndOpensAPointsDetail() {
        locateAt(113.3251, 23.1296, "体育中心");
        amapInstalled();
        CollectionPointsListActivity list = start(CollectionPointsListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        // The first page holds 10 points; also waiting for laid-out children lets the pull-up act
        // on a drawn list.
        waitFor(() -> rv.getAdapter().getItemCount() == 10 && rv.getChildCount() > 0);
        // Pulling up loads the next page, which adds 2 points for 12 in all.
        pullUp(rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        // The second row is the same 703 m point the map showed.
        clickRow(rv, 1, 0);
        Intent intent = nextStarted(list);
        // The detail is started with the exact intent the list launched, so it gets whatever
        // extras identify the point.
        CollectionPointsDetailActivity detail = start(CollectionPointsDetailActivity.class, intent);
        waitFor(() -> text(detail, R.id.tv_title).equals("回收员王师傅"));
        assertEquals("广州市天河区天河北路120号", text(detail, R.id.tv_address));
        assertEquals("距离703m", text(detail, R.id.tv_distance));
        assertEquals("500kg", text(detail, R.id.tv_weight));
        // Opening hours show as start - end.
        assertEquals("09:00 - 20:00", text(detail, R.id.tv_time));
        click(detail, R.id.ll_tel);
        assertEquals("tel:020-83016137", nextStarted(detail).getDataString());
        click(detail, R.id.ll_map);
        assertEquals("androidamap://navi?sourceApplication=&poiname=广州市天河区天河北路120号&lat=23.1351&lon=113.3285&dev=0",
                nextStarted(detail).getDataString());
    }
}
