/*
 * Covers how stored readings are shown: the history list with refresh, delete and share, weekly
 * grouping, the trend curve on the home screen and full screen, the detail pager opened from a
 * history row or a home grid cell, and the level bar and home widgets. Readings are written
 * straight to the database by reading(), which runs the body-fat calculation and then rewrites the
 * timestamp so each test can place readings on chosen days. Tests that need the local fallback
 * point Url.WEIGHT_HISTORY at an unreachable address and restore it in a finally block, since the
 * field is static and seen by later tests.
 */
package com.dornenex.taiwuhealth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dornenex.sdk.lefusdk.lefuPeopleGeneral.LFPeopleGeneral;
import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.taiwuhealth.entity.BodyFat;
import com.dornenex.taiwuhealth.entity.BodyItem;
import com.dornenex.taiwuhealth.network.Url;
import com.dornenex.taiwuhealth.ui.MainActivity;
import com.dornenex.taiwuhealth.ui.activity.BodyFatDetailsActivity;
import com.dornenex.taiwuhealth.ui.activity.CurveActivity;
import com.dornenex.taiwuhealth.ui.activity.HistoryActivity;
import com.dornenex.taiwuhealth.ui.widget.BazierAnimView;
import com.dornenex.taiwuhealth.ui.widget.CustomGridView;
import com.dornenex.taiwuhealth.ui.widget.SlideLineBarView;
import com.dornenex.taiwuhealth.utils.BodyLevelUtils;
import com.dornenex.taiwuhealth.utils.TimeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest extends AppTest {
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    static final long DAY = 24L * 3600 * 1000;

    /** Saves a reading as the app does, then dates it. */
    void reading(double kg, long timeStamp) {
        reading(kg, 500, timeStamp);
    }

    /** An impedance of 0 is a weight-only reading: no body fat. */
    void reading(double kg, int impedance, long timeStamp) {
        // Every argument but weight and impedance is fixed, so readings differ only in weight,
        // impedance and time.
        LFPeopleGeneral g = new LFPeopleGeneral(kg, 168, 1, 24, impedance, 0, 0);
        g.getBodyfatParameters();
        BodyFat b = DBManager.insertBodyFat(g, settings(), impedance, 0, "CF");
        // Insertion happens first, so the chosen time has to be written back as a second update.
        b.setTimeStamp(timeStamp);
        DBManager.updateBodyFat(b);
    }

    void threeReadingsOnTwoDays() {
        ProfileTest.createFirstUser("Ann");
        // Anchoring at noon keeps today − DAY − 60000 (11:59 yesterday) and today − DAY (12:00
        // yesterday) on the same calendar day whenever the test runs, giving two readings on one
        // day and one on the next.
        java.util.Calendar noon = java.util.Calendar.getInstance();
        noon.set(java.util.Calendar.HOUR_OF_DAY, 12);
        noon.set(java.util.Calendar.MINUTE, 0);
        long today = noon.getTimeInMillis();
        reading(70.0, today - DAY - 60000);
        reading(72.0, today - DAY);
        reading(73.0, today);
    }

    @Test
    public void historyListsByDayDeletesAndShares() {
        threeReadingsOnTwoDays();
        HistoryActivity history = start(HistoryActivity.class, null);
        ExpandableListView list = history.findViewById(R.id.list);
        // There is one row per reading, and of the three only the third hides tv_history_data.
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        View first = list.getExpandableListAdapter().getGroupView(0, false, null, list);
        View second = list.getExpandableListAdapter().getGroupView(1, false, null, list);
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_history_data).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_history_data).getVisibility());
        View third = list.getExpandableListAdapter().getGroupView(2, false, null, list);
        assertEquals(View.GONE, third.findViewById(R.id.tv_history_data).getVisibility());

        // A reading added after the screen opened shows up only after a pull to refresh; loading
        // more afterwards adds no row. Three seconds of simulated time let each run finish.
        reading(74.0, System.currentTimeMillis());
        SmartRefreshLayout refresh = history.findViewById(R.id.refreshHistoricData);
        refresh.autoRefresh();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());
        refresh.autoLoadMore();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());

        // The long-press handler is called directly on row 0; confirming deletes one of the four
        // readings, leaving three.
        list.getOnItemLongClickListener().onItemLongClick(list, first, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals(3, DBManager.queryBodyFatAll().size());

        click(history, R.id.iv_title_share);
        Intent share = next(history);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Ann"));
        // Switching to weight unit 2 makes the shared text use 斤.
        settings().setWeightUnit(2);
        click(history, R.id.iv_title_share);
        assertTrue(next(history).getStringExtra(Intent.EXTRA_TEXT).contains("斤"));
    }

    static long noon(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Calendar months count from 0, hence month − 1; milliseconds are not cleared and keep the
        // current clock's value.
        c.set(year, month - 1, day, 12, 0, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void weekAveragesKeepTheYearAndRunByDate() {
        ProfileTest.createFirstUser("Ann");
        reading(70.0, noon(2024, 12, 10));
        reading(73.0, noon(2025, 1, 15));
        reading(75.0, noon(2026, 1, 14));
        // Two of the readings fall in the same week number a year apart, and the first lies in a
        // late-year week with a higher number; three results with 70 first and 75 last show that
        // weeks are kept apart by year and sorted by date, not by week number.
        List<BodyFat> weeks = DBManager.queryBodyFatAll(settings().getUid(), 1);
        assertEquals(3, weeks.size());
        assertEquals(70.0, weeks.get(0).getWeightKg(), 0.01);
        assertEquals(75.0, weeks.get(2).getWeightKg(), 0.01);
    }

    static String label(LineChart chart, float x) {
        // Returns the text the x-axis formatter gives for position x, which the tests compare with
        // the dates of the readings.
        return chart.getXAxis().getValueFormatter().getFormattedValue(x, chart.getXAxis());
    }

    @Test
    public void curveLabelsAreTheDatesOfTheirPointsWithGapsAndOnTheLocalFallback() {
        ProfileTest.createFirstUser("Ann");
        // The month is passed 1-based because noon() subtracts one.
        long today = noon(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1,
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // Impedance 0 makes yesterday's reading weight-only, so the fat curve holds today's point
        // alone and its label must be today's date.
        reading(72.0, 0, today - DAY);
        reading(73.0, today);
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.rb_curve);
        click(main, R.id.tv_day);
        click(main, R.id.rb_fat);
        LineChart chart = main.findViewById(R.id.char_view);
        List<Entry> fat = chart.getData().getDataSets().get(0).getValues();
        assertEquals(1, fat.size());
        assertEquals(TimeUtils.dateToMD(today), label(chart, fat.get(0).getX()));

        settings().setLoginStatus(true);
        String url = Url.WEIGHT_HISTORY;
        // Once logged in, the weight tab asks the server first; with the request failing it falls
        // back to both local readings, the first labelled yesterday.
        Url.WEIGHT_HISTORY = "http://127.0.0.1:1/unreachable";
        try {
            click(main, R.id.rb_weight);
            assertTrue(waitFor(() -> chart.getData().getDataSets().get(0).getValues().size() == 2));
            assertEquals(TimeUtils.dateToMD(today - DAY), label(chart, 0));
        } finally {
            Url.WEIGHT_HISTORY = url;
        }
    }

    @Test
    public void fullScreenCurveFollowsTheServerAndFallsBackToLocalReadings() {
        ProfileTest.createFirstUser("Ann");
        long now = System.currentTimeMillis();
        reading(73.0, now);
        settings().setLoginStatus(true);
        // The fake server holds a 70.0 record while the local reading is 73.0, so the first chart
        // value tells which source was used.
        server.records.put("r1", SyncTest.map("infoId", "r1", "uid", settings().getUid(), "weightKg", "70.0",
                "bmi", "24.2", "fat", "20.0", "timeStamp", String.valueOf(now)));
        CurveActivity curve = start(CurveActivity.class, null);
        LineChart chart = curve.findViewById(R.id.lc_lineChart);
        assertTrue(waitFor(() -> chart.getData() != null));
        assertEquals(70.0, chart.getData().getDataSets().get(0).getValues().get(0).getY(), 0.01);

        server.records.clear();
        click(curve, R.id.tv_week);
        // An empty but successful server reply clears the chart rather than falling back to local
        // readings.
        assertTrue(waitFor(() -> chart.getData() == null));

        String url = Url.WEIGHT_HISTORY;
        Url.WEIGHT_HISTORY = "http://127.0.0.1:1/unreachable";
        try {
            click(curve, R.id.tv_day);
            // Only a failed request brings in the local reading, labelled with its own date.
            assertTrue(waitFor(() -> chart.getData() != null));
            assertEquals(73.0, chart.getData().getDataSets().get(0).getValues().get(0).getY(), 0.01);
            assertEquals(TimeUtils.dateToMD(now), label(chart, 0));
        } finally {
            Url.WEIGHT_HISTORY = url;
        }
    }

    @Test
    public void metricRowOpensTheDetailPagerOnThatMetric() {
        threeReadingsOnTwoDays();
        HistoryActivity history = start(HistoryActivity.class, null);
        ExpandableListView list = history.findViewById(R.id.list);
        list.expandGroup(0);
        View child = list.getExpandableListAdapter().getChildView(0, 1, false, null, list);
        // Flat position 2 is child 1 of the expanded group 0: the group header is 0 and its
        // children start at 1.
        list.performItemClick(child, 2, list.getExpandableListAdapter().getChildId(0, 1));
        Intent intent = next(history);
        BodyFatDetailsActivity details = Robolectric.buildActivity(BodyFatDetailsActivity.class, intent).setup().get();
        androidx.viewpager.widget.ViewPager pager = details.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        // Idling lets the pager create its fragment views before their titles and text are read.
        ShadowLooper.idleMainLooper();
        assertEquals(details.getString(R.string.bodyFat), pager.getAdapter().getPageTitle(2).toString());
        View page = null;
        for (androidx.fragment.app.Fragment f : details.getSupportFragmentManager().getFragments()) {
            // The body-fat page is picked by the name it shows rather than by its place in the
            // fragment list.
            if (((TextView) f.getView().findViewById(R.id.tvBodyName)).getText().toString().equals(details.getString(R.string.bodyFat))) {
                page = f.getView();
            }
        }
        assertTrue(((TextView) page.findViewById(R.id.tvBodyValue)).getText().length() > 0);
        assertTrue(((TextView) page.findViewById(R.id.tv_measure_status)).getText().length() > 0);
    }

    @Test
    public void curveChartsTheReadingsPerPeriodAndOpensFullScreen() {
        threeReadingsOnTwoDays();
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.rb_curve);
        LineChart chart = main.findViewById(R.id.char_view);
        List<Entry> day = chart.getData().getDataSets().get(0).getValues();
        // The day view plots each reading, oldest first: 70.0, 72.0, 73.0.
        assertEquals(3, day.size());
        assertEquals(70.0, day.get(0).getY(), 0.01);
        assertEquals(73.0, day.get(2).getY(), 0.01);
        click(main, R.id.tv_week);
        assertTrue(chart.getData().getDataSets().get(0).getValues().size() >= 1);
        click(main, R.id.tv_month);
        assertTrue(chart.getData().getDataSets().get(0).getValues().size() >= 1);
        click(main, R.id.tv_year);
        assertEquals(1, chart.getData().getDataSets().get(0).getValues().size());
        // The year view has a single point, the mean of all three: (70 + 72 + 73) / 3 ≈ 71.67,
        // within 0.05 of 71.7.
        assertEquals(71.7, chart.getData().getDataSets().get(0).getValues().get(0).getY(), 0.05);

        click(main, R.id.iv_screen_transfer);
        Intent full = next(main);
        assertEquals(CurveActivity.class.getName(), full.getComponent().getClassName());
        CurveActivity curve = Robolectric.buildActivity(CurveActivity.class, full).setup().get();
        // The full-screen button on the curve screen closes it.
        click(curve, R.id.iv_quanping);
        assertTrue(curve.isFinishing());
    }

    @Test
    public void homeGridCellOpensTheDetailPagerOnItsMetric() {
        threeReadingsOnTwoDays();
        MainActivity main = start(MainActivity.class, null);
        android.widget.GridView grid = main.findViewById(R.id.rcv_home);
        // Cell 5 passes its index as body_fat_current, and the pager opens on the body-fat page.
        grid.getAdapter().getView(5, null, grid).performClick();
        Intent intent = next(main);
        assertEquals(BodyFatDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(5, intent.getIntExtra("body_fat_current", -1));
        BodyFatDetailsActivity details = Robolectric.buildActivity(BodyFatDetailsActivity.class, intent).setup().get();
        androidx.viewpager.widget.ViewPager pager = details.findViewById(R.id.viewPager);
        assertEquals(main.getString(R.string.bodyFat), pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
    }

    @Test
    public void withNoReadingsHistoryAndCurveAreEmpty() {
        ProfileTest.createFirstUser("Ann");
        HistoryActivity history = start(HistoryActivity.class, null);
        assertEquals(View.VISIBLE, history.findViewById(R.id.tvNoData).getVisibility());
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.rb_curve);
        // With nothing stored, the curve sets no chart data at all rather than an empty set.
        assertNull(((LineChart) main.findViewById(R.id.char_view)).getData());
    }

    @Test
    public void subcutaneousFatPageJudgesTwoThirdsOfTheBodyFatAndItsThumbFollows() {
        BodyItem item = new BodyItem();
        item.setName(RuntimeEnvironment.getApplication().getString(R.string.subcutaneousFat));
        item.setValue("14.0");
        item.setUnit("%");
        item.setHtSex(1);
        item.setHtBMI(25.7);
        // 14.0 is two thirds of the 21.0 body-fat figure; with these values the page's description
        // is the standard level.
        item.setHtBodyfatPercentage(21.0);
        ArrayList<BodyItem> items = new ArrayList<>();
        items.add(item);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BodyFatDetailsActivity.class)
                .putParcelableArrayListExtra("body_fat_detail", items);
        BodyFatDetailsActivity details = Robolectric.buildActivity(BodyFatDetailsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // A single item gives a single page, so the first fragment is that page.
        View page = details.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(details.getString(R.string.subFat_standard),
                ((TextView) page.findViewById(R.id.tv_measure_describe)).getText().toString());

        SlideLineBarView bar = page.findViewById(R.id.slideLineBarView);
        View thumb = bar.findViewById(R.id.thumbImage);
        float first = thumb.getTranslationX();
        assertTrue(first > 0);
        // Setting the subcutaneous list with value 14.0 again must leave the thumb within 1 px of
        // where the page put it.
        bar.setBMIData(BodyLevelUtils.getSubFatList(details, 1), 14.0, 2);
        ShadowLooper.idleMainLooper();
        assertEquals(first, thumb.getTranslationX(), 1);
        // With the other level list and a value of 95, the thumb stops at the right end: its
        // offset equals the track width minus the thumb width.
        bar.setBMIData(BodyLevelUtils.getObsLevelList(details), 95, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(bar.findViewById(R.id.linearProgressView).getWidth() - thumb.getWidth(), thumb.getTranslationX(), 1);
    }

    @Test
    public void homeGridDrawsWithFewCellsAndEachFlyingViewLeaves() {
        ProfileTest.createFirstUser("Ann");
        MainActivity main = start(MainActivity.class, null);
        CustomGridView grid = new CustomGridView(main);
        grid.setNumColumns(2);
        grid.setAdapter(new ArrayAdapter<>(main, android.R.layout.simple_list_item_1, new String[]{"72.5kg"}));
        // One item in two columns leaves the grid with fewer cells than a row holds; measuring it
        // 400 px wide and drawing it to a bitmap must complete without throwing.
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 400, grid.getMeasuredHeight());
        grid.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));

        BazierAnimView bazi = main.findViewById(R.id.bazi);
        int children = bazi.getChildCount();
        View scale = main.findViewById(R.id.iv_scale);
        // Two flying views are started from iv_scale; after three seconds of simulated time each
        // must have been removed again, returning the child count to where it began.
        bazi.startCartAnim(scale, scale, android.R.layout.simple_list_item_1);
        bazi.startCartAnim(scale, scale, android.R.layout.simple_list_item_1);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(children, bazi.getChildCount());
    }
}
