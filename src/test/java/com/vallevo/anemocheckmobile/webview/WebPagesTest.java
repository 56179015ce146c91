/*
 * Tests that the app's web screens show HTML served by the API server: the disclaimer reached from
 * "Sign up", and the terms and privacy pages opened from the login screen's links. pageOf checks
 * that a screen is a WebViewScreenActivity and returns the page HTML it loaded, while linkAt finds
 * the clickable span over a given character. Each test then presses the screen's button and checks
 * that the screen is finishing.
 */
package com.vallevo.anemocheckmobile.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.vallevo.anemocheckmobile.AppTestBase;
import com.vallevo.anemocheckmobile.R;
import com.vallevo.anemocheckmobile.signup.activity.SignUpScreenActivity;
import com.vallevo.anemocheckmobile.webview.activity.WebViewScreenActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class WebPagesTest extends AppTestBase {

    /** Waits for the page the server sends and returns the HTML the web view was given. */
    private String pageOf(Activity screen) {
        assertTrue(screen instanceof WebViewScreenActivity);
        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.disclaimerWv));
        // The page arrives from the server after the screen opens, so the test waits until the web
        // view has been given data before reading it.
        waitUntil(() -> web.getLastLoadDataWithBaseURL() != null);
        assertEquals("text/html; charset=utf-8", web.getLastLoadDataWithBaseURL().mimeType);
        return web.getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void theDisclaimerComesFromTheServerAndAgreeingOpensSignUp() {
        click(launch(), "Sign up");
        Activity disclaimer = next();
        // Only the heading is matched, so the rest of the server's page text can change without
        // failing the test.
        assertTrue(pageOf(disclaimer).contains("<h3>Disclaimer</h3>"));
        click(disclaimer, "Agree");
        assertTrue(disclaimer.isFinishing());
        assertTrue(next() instanceof SignUpScreenActivity);
    }

    @Test
    public void theTermsAndPrivacyLinksOpenTheirPages() {
        Activity login = launch();
        TextView links = login.findViewById(R.id.termsPolicyTv);
        Spanned text = (Spanned) links.getText();
        String[] headings = {"<h3>Terms of use</h3>", "<h3>Privacy policy</h3>"};
        String[] words = {"Terms of Use", "Privacy Policy"};
        for (int i = 0; i < 2; i++) {
            // indexOf gives the first character of the link word, e.g. the "T" of "Terms of Use",
            // and the span is looked up at that one position.
            ClickableSpan link = linkAt(text, text.toString().indexOf(words[i]));
            link.onClick(links);
            Activity page = next();
            assertTrue(pageOf(page).contains(headings[i]));
            // The same agreeBtn view that reads "Agree" on the disclaimer must read "Back" on
            // these two pages.
            Button button = page.findViewById(R.id.agreeBtn);
            assertEquals("Back", button.getText().toString());
            click(page, "Back");
            assertTrue(page.isFinishing());
        }
    }

    private static ClickableSpan linkAt(Spanned text, int at) {
        // getSpans over the single character [at, at+1) returns every clickable span that covers
        // it, so overlapping or missing links make the count differ from 1.
        ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
        assertEquals(1, spans.length);
        return spans[0];
    }
}
