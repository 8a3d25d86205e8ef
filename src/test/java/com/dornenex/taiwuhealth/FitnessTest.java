/*
 * Checks that weighings reach two fitness services only while their toggle is on. For one service,
 * the record of what was sent is the string fitWeights reads from local preferences; for the
 * other, it is the entries collected in FitbitServer.LOGS, while signInToFitbit plays the
 * browser's part of the sign-in against the local server. Switch state and the access token are
 * read back through SPUtils, and turning the second service off must go through a confirm dialog
 * that clears both.
 */
package com.dornenex.taiwuhealth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ToggleButton;

import com.dornenex.host.FakeScale;
import com.dornenex.host.FitbitServer;
import com.dornenex.taiwuhealth.ui.MainActivity;
import com.dornenex.taiwuhealth.ui.activity.FitbitActivity;
import com.dornenex.taiwuhealth.ui.activity.GoogleFitActivity;
import com.dornenex.taiwuhealth.ui.activity.WebViewFitBitActivity;
import com.dornenex.taiwuhealth.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FitnessTest extends AppTest {

    /**
     * Returns an empty string until something has been stored, so an endsWith check fails when no
     * weight was sent.
     */
    static String fitWeights() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("gms_fitness", Context.MODE_PRIVATE)
                .getString("com.google.weight", "");
    }

    /**
     * Both fitness screens use the same toggle id.
     */
    static void toggle(Activity activity) {
        click(activity, R.id.tb_goolefit);
    }

    @Test
    public void googleFitGetsTheWeightOnlyWhileTurnedOn() {
        FakeScale scale = WeighTest.userWithBoundScale();
        GoogleFitActivity fit = start(GoogleFitActivity.class, null);
        toggle(fit);
        Intent request = shadowOf(fit).getNextStartedActivityForResult().intent;
        // Cancelling the screen started for a result must leave the toggle off; only the second
        // attempt, answered with RESULT_OK, turns it on.
        shadowOf(fit).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertFalse(((ToggleButton) fit.findViewById(R.id.tb_goolefit)).isChecked());
        toggle(fit);
        request = shadowOf(fit).getNextStartedActivityForResult().intent;
        shadowOf(fit).receiveResult(request, Activity.RESULT_OK, request);
        assertTrue(((ToggleButton) fit.findViewById(R.id.tb_goolefit)).isChecked());

        MainActivity main = start(MainActivity.class, null);
        WeighTest.weighOnce(main, scale, 72.5, 500);
        assertTrue(fitWeights().endsWith(":72.5"));

        fit = start(GoogleFitActivity.class, null);
        // The new screen starts with sending on, so this click turns it off; the 72.7 reading
        // below must leave the stored string as it was.
        toggle(fit);
        String before = fitWeights();
        WeighTest.sleep(3100);
        WeighTest.weighOnce(main, scale, 72.7, 500);
        assertEquals(before, fitWeights());
    }

    /** Does the browser's part: signs in on the page the WebView was given and follows the redirect. */
    static void signInToFitbit(WebViewFitBitActivity web) throws Exception {
        WebView view = web.findViewById(R.id.webView);
        String page = shadowOf(view).getLastLoadedUrl();
        // Takes the text between "redirect_uri=" (13 characters) and "&scope", so the redirect
        // must come before the scope parameter; for "...?redirect_uri=R&scope=S" it yields R,
        // still encoded.
        String redirect = page.substring(page.indexOf("redirect_uri=") + 13, page.indexOf("&scope"));
        HttpURLConnection c = (HttpURLConnection) new URL(page.substring(0, page.indexOf("/oauth2/"))
                + "/oauth2/login?redirect_uri=" + redirect).openConnection();
        // Redirects are not followed so the Location header can be read and handed to the WebView
        // client, as a browser navigation would be.
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write("email=ann%40example.com&password=x".getBytes(StandardCharsets.UTF_8));
        // Reading the header sends the posted form and waits for the reply.
        String location = c.getHeaderField("Location");
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, location);
    }

    @Test
    public void fitbitSignInKeepsTheTokenLogsMeasurementsAndRevokesOnSignOut() throws Exception {
        FakeScale scale = WeighTest.userWithBoundScale();
        FitbitActivity fitbit = start(FitbitActivity.class, null);
        toggle(fitbit);
        WebViewFitBitActivity web = Robolectric.buildActivity(WebViewFitBitActivity.class, next(fitbit)).setup().get();
        WebView view = web.findViewById(R.id.webView);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
        Context app = RuntimeEnvironment.getApplication();
        // A redirect carrying the token in the URL fragment is stored as the access token before
        // any real sign-in.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "https://www.weigh-portal.example/auth2/index.html#access_token=t1&state=&user_id=U1");
        assertEquals("t1", SPUtils.get(app, "fit_bit_access_token", ""));
        signInToFitbit(web);
        String token = (String) SPUtils.get(app, "fit_bit_access_token", "");
        assertTrue(token.length() > 0);
        assertTrue((Boolean) SPUtils.get(app, "fit_bit_isChecked", false));

        // LOGS is compared by size from this point, so entries from earlier steps are not counted;
        // the weighing must add two, one of them a weight of 72.5.
        int logged = FitbitServer.LOGS.size();
        MainActivity main = start(MainActivity.class, null);
        WeighTest.weighOnce(main, scale, 72.5, 500);
        assertTrue(waitFor(() -> FitbitServer.LOGS.size() == logged + 2));
        boolean weight = false;
        for (String[] log : FitbitServer.LOGS.subList(logged, logged + 2)) {
            weight |= log[0].equals("weight") && log[2].equals("72.5");
        }
        assertTrue(weight);

        fitbit = start(FitbitActivity.class, null);
        // Draining the started intents leaves only what the toggle click starts, so the null check
        // below shows that sign-out opens no screen, only the dialog.
        while (next(fitbit) != null) {
            // screens started earlier in the test
        }
        toggle(fitbit);
        assertNull(next(fitbit));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        // The token reset is awaited with waitFor rather than checked at once.
        assertTrue(waitFor(() -> "".equals(SPUtils.get(app, "fit_bit_access_token", ""))));
        assertEquals(false, SPUtils.get(app, "fit_bit_isChecked", true));
    }
}
