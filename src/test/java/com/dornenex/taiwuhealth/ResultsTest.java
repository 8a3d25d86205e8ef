package com.dornenex.taiwuhealth;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dornenex.sdk.lefusdk.lefuPeopleGeneral.LFPeopleGeneral;
import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.taiwuhealth.entity.BodyFat;
import com.dornenex.taiwuhealth.ui.MainActivity;
import com.dornenex.taiwuhealth.ui.activity.BodyFatDetailsActivity;
import com.dornenex.taiwuhealth.ui.activity.CurveActivity;
import com.dornenex.taiwuhealth.ui.activity.HistoryActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest extends AppTest {
    static final long DAY = 24L * 3600 * 1000;

    /** Saves a reading as the app does, then dates it. */
    void reading(double kg, long timeStamp) {
        LFPeopleGeneral g = new LFPeopleGeneral(kg, 168, 1, 24, 500, 0, 0);
        g.getBodyfatParameters();
        BodyFat b = DBManager.insertBodyFat(g, settings(), 500, 0, "CF");
        b.setTimeStamp(timeStamp);
        DBManager.updateBodyFat(b);
    }

    void threeReadingsOnTwoDays() {
        ProfileTest.createFirstUser("Ann");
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
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        View first = list.getExpandableListAdapter().getGroupView(0, false, null, list);
        View second = list.getExpandableListAdapter().getGroupView(1, false, null, list);
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_history_data).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_history_data).getVisibility());
        View third = list.getExpandableListAdapter().getGroupView(2, false, null, list);
        assertEquals(View.GONE, third.findViewById(R.id.tv_history_data).getVisibility());

        reading(74.0, System.currentTimeMillis());
        SmartRefreshLayout refresh = history.findViewById(R.id.refreshHistoricData);
        refresh.autoRefresh();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());
        refresh.autoLoadMore();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());

        list.getOnItemLongClickListener().onItemLongClick(list, first, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals(3, DBManager.queryBodyFatAll().size());

        click(history, R.id.iv_title_share);
        Intent share = next(history);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Ann"));
    }

    @Test
    public void metricRowOpensTheDetailPagerOnThatMetric() {
        threeReadingsOnTwoDays();
        HistoryActivity history = start(HistoryActivity.class, null);
        ExpandableListView list = history.findViewById(R.id.list);
        list.expandGroup(0);
        View child = list.getExpandableListAdapter().getChildView(0, 1, false, null, list);
        list.performItemClick(child, 2, list.getExpandableListAdapter().getChildId(0, 1));
        Intent intent = next(history);
        BodyFatDetailsActivity details = Robolectric.buildActivity(BodyFatDetailsActivity.class, intent).setup().get();
        androidx.viewpager.widget.ViewPager pager = details.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        ShadowLooper.idleMainLooper();
        assertEquals(details.getString(R.string.bodyFat), pager.getAdapter().getPageTitle(2).toString());
        View page = null;
        for (androidx.fragment.app.Fragment f : details.getSupportFragmentManager().getFragments()) {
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
        assertEquals(3, day.size());
        assertEquals(70.0, day.get(0).getY(), 0.01);
        assertEquals(73.0, day.get(2).getY(), 0.01);
        click(main, R.id.tv_week);
        assertTrue(chart.getData().getDataSets().get(0).getValues().size() >= 1);
        click(main, R.id.tv_month);
        assertTrue(chart.getData().getDataSets().get(0).getValues().size() >= 1);
        click(main, R.id.tv_year);
        assertEquals(1, chart.getData().getDataSets().get(0).getValues().size());
        assertEquals(71.7, chart.getData().getDataSets().get(0).getValues().get(0).getY(), 0.05);

        click(main, R.id.iv_screen_transfer);
        Intent full = next(main);
        assertEquals(CurveActivity.class.getName(), full.getComponent().getClassName());
        CurveActivity curve = Robolectric.buildActivity(CurveActivity.class, full).setup().get();
        click(curve, R.id.iv_quanping);
        assertTrue(curve.isFinishing());
    }

    @Test
    public void homeGridCellOpensTheDetailPagerOnItsMetric() {
        threeReadingsOnTwoDays();
        MainActivity main = start(MainActivity.class, null);
        android.widget.GridView grid = main.findViewById(R.id.rcv_home);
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
        assertNull(((LineChart) main.findViewById(R.id.char_view)).getData());
    }
}
