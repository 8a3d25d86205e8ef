/*
 * Exercises the main screen's personal tab and the screens it opens, under Robolectric and the
 * AppTest base. It checks that each settings row starts its activity and that the weight-unit
 * toggle switches both the home grid and the curve chart between pounds and kilograms. It also
 * checks that FAQ questions open their answer screen with the matching strings, and that the
 * about, contact, privacy and terms screens show their content. personalTab seeds one user and one
 * stored reading before the main screen opens, so the unit test has a weight to display.
 */
package com.dornenex.taiwuhealth;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.dornenex.sdk.lefusdk.lefuPeopleGeneral.LFPeopleGeneral;
import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.taiwuhealth.entity.BodyItem;
import com.dornenex.taiwuhealth.ui.MainActivity;
import com.dornenex.taiwuhealth.ui.activity.AboutActivity;
import com.dornenex.taiwuhealth.ui.activity.BindingDeviceActivity;
import com.dornenex.taiwuhealth.ui.activity.CommonDetailsActivity;
import com.dornenex.taiwuhealth.ui.activity.CommonIssueActivity;
import com.dornenex.taiwuhealth.ui.activity.ContactUsActivity;
import com.dornenex.taiwuhealth.ui.activity.FamilyActivity;
import com.dornenex.taiwuhealth.ui.activity.FitbitActivity;
import com.dornenex.taiwuhealth.ui.activity.GoogleFitActivity;
import com.dornenex.taiwuhealth.ui.activity.PrivacyActivity;
import com.dornenex.taiwuhealth.ui.activity.TermsServicesActivity;
import com.dornenex.taiwuhealth.ui.activity.UserInfoEditActivity;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    /**
     * Creates user "Ann", stores one SDK-computed reading of 72.5 kg at 168 cm with impedance 500,
     * opens MainActivity and switches to the personal tab. getBodyfatParameters is called before
     * the insert, as WeighTest does before reading the composition getters.
     */
    MainActivity personalTab() {
        ProfileTest.createFirstUser("Ann");
        LFPeopleGeneral g = new LFPeopleGeneral(72.5, 168, 1, 24, 500, 0, 0);
        g.getBodyfatParameters();
        DBManager.insertBodyFat(g, settings(), 500, 0, "CF");
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.rb_personal);
        return main;
    }

    @Test
    public void everyRowOpensItsScreen() {
        MainActivity main = personalTab();
        // Parallel with screens: rows[i] must open screens[i], so a new row needs its activity at
        // the same index.
        int[] rows = {R.id.ll_1_modify, R.id.ll_2_binding, R.id.ll_4_family, R.id.ll_5_goole_fit, R.id.ll_6_fit_bit,
                R.id.ll_7_privacy, R.id.ll_8_problem_email, R.id.ll_9_personal, R.id.ll_10_about, R.id.ll_TermsServices};
        Class<?>[] screens = {UserInfoEditActivity.class, BindingDeviceActivity.class, FamilyActivity.class,
                GoogleFitActivity.class, FitbitActivity.class, PrivacyActivity.class, ContactUsActivity.class,
                CommonIssueActivity.class, AboutActivity.class, TermsServicesActivity.class};
        // The started intent is read right after each click, so each assertion sees only what that
        // row launched.
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
        }
    }

    /**
     * Treats item 0 of the home grid as the weight and joins its value and unit, e.g. "72.5" +
     * "kg" gives "72.5kg".
     */
    static String homeWeight(MainActivity main) {
        GridView grid = main.findViewById(R.id.rcv_home);
        return ((BodyItem) grid.getAdapter().getItem(0)).getValue() + ((BodyItem) grid.getAdapter().getItem(0)).getUnit();
    }

    @Test
    @Config(qualifiers = "ja")
    public void unitSwitchShowsPoundsOnHomeAndCurveThenKilograms() {
        MainActivity main = personalTab();
        click(main, R.id.tb_switching);
        assertEquals(1, settings().getWeightUnit());
        click(main, R.id.rb_home);
        // 72.5 kg × 2.2046 ≈ 159.83, shown with one decimal as 159.8.
        assertEquals("159.8lbs", homeWeight(main));
        click(main, R.id.rb_curve);
        // The chart is looked up once and read again after the unit changes back, so the same view
        // must be refreshed with the new values.
        LineChart chart = main.findViewById(R.id.char_view);
        // The 0.05 tolerance absorbs the rounding from 159.83 to 159.8.
        assertEquals(159.8, chart.getData().getDataSets().get(0).getValues().get(0).getY(), 0.05);
        click(main, R.id.rb_personal);
        click(main, R.id.tb_switching);
        assertEquals(0, settings().getWeightUnit());
        click(main, R.id.rb_home);
        assertEquals("72.5kg", homeWeight(main));
        click(main, R.id.rb_curve);
        assertEquals(72.5, chart.getData().getDataSets().get(0).getValues().get(0).getY(), 0.05);
    }

    @Test
    public void eachQuestionOpensItsAnswer() {
        CommonIssueActivity faq = start(CommonIssueActivity.class, null);
        click(faq, R.id.tv_issue_8);
        Intent answer = next(faq);
        // The intent from the FAQ click is handed to a freshly built details screen, so the extras
        // alone decide which text it shows.
        CommonDetailsActivity details = Robolectric.buildActivity(CommonDetailsActivity.class, answer).setup().get();
        assertEquals(faq.getString(R.string.issue_8_1), ((TextView) details.findViewById(R.id.tv_commonDetails)).getText().toString());
        assertEquals(faq.getString(R.string.issue_8_1_1), ((TextView) details.findViewById(R.id.tv_commonDetails_1)).getText().toString());
        click(faq, R.id.tv_issue_15);
        details = Robolectric.buildActivity(CommonDetailsActivity.class, next(faq)).setup().get();
        // The expected string for question 15 does not follow the question's number.
        assertEquals(faq.getString(R.string.issue_To_1_2), ((TextView) details.findViewById(R.id.tv_commonDetails)).getText().toString());
    }

    @Test
    public void informationScreensShowTheirContent() {
        AboutActivity about = start(AboutActivity.class, null);
        // Only the ending of the version text is checked, so any prefix label passes.
        assertTrue(((TextView) about.findViewById(R.id.tv_about_version)).getText().toString().endsWith("1.0"));
        ContactUsActivity contact = start(ContactUsActivity.class, null);
        click(contact, R.id.tv_contact_mail);
        Intent mail = next(contact);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The contact link must produce an ACTION_SENDTO intent whose data is "mailto:" plus the
        // configured address.
        assertEquals("mailto:" + contact.getString(R.string.contact_email), mail.getDataString());
        PrivacyActivity privacy = start(PrivacyActivity.class, null);
        assertEquals("file:///android_asset/help_es.html",
                shadowOf((WebView) privacy.findViewById(R.id.webViewPrivacy)).getLastLoadedUrl());
        TermsServicesActivity terms = start(TermsServicesActivity.class, null);
        // The terms screen uses the view id webViewPrivacy, the same id as the privacy screen.
        assertEquals("file:///android_asset/terms_service_es.html",
                shadowOf((WebView) terms.findViewById(R.id.webViewPrivacy)).getLastLoadedUrl());
    }
}
