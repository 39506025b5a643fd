/*
 * Checks the main screen, which reads the saved address and checks the server. It then either
 * loads the server's index in the web view, or finishes and opens the error screen. Section
 * buttons load main.asp pages, while a back button and the back key call goBack. A finished
 * payment page goes to an outside viewer, and the web view client turns load error codes into
 * error-screen messages.
 */
package zenmero.re;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import org.junit.Test;

public class RestoranActivityTest extends AppTestBase {

    @Test
    public void startLoadsTheSavedServersIndex() throws Exception {
        String address = serve(0);
        // The trailing space does not appear in the expected URL, whose query carries version,
        // device, imei and id in that order.
        save(address + " ");
        RestoranActivity main = start();
        assertFalse(main.isFinishing());
        assertEquals("http://" + address + "/index.asp?version=2&device=android&imei=DEV1&id=AID1",
                web(main).getLastLoadedUrl());
    }

    @Test
    public void noServerOpensTheErrorScreen() throws Exception {
        save("127.0.0.1:" + closedPort());
        RestoranActivity main = start();
        assertTrue(main.isFinishing());
        Intent error = shadowOf(main).getNextStartedActivity();
        assertEquals(ErrorForm.class.getName(), error.getComponent().getClassName());
        assertEquals(NO_CONNECTION, error.getStringExtra("er"));
    }

    @Test
    public void sectionsLoadTheirPagesAndBackGoesBack() throws Exception {
        String address = serve(0);
        save(address);
        RestoranActivity main = start();
        // Buttons 1 to 5 pair by index with the page names; section URLs carry imei but no id,
        // unlike the index.
        int[] buttons = {R.id.imageButton1, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4, R.id.imageButton5};
        String[] pages = {"get_b", "message", "report", "setting", "set"};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals("http://" + address + "/main.asp?page=" + pages[i] + "&version=2&device=android&imei=DEV1",
                    web(main).getLastLoadedUrl());
            // Each page is pushed into the shadow history by hand so the later back steps have
            // entries to go back to.
            web(main).pushEntryToHistory(web(main).getLastLoadedUrl());
        }
        // imageButton6 and then the back key each call goBack once, so the count goes 1 then 2.
        main.findViewById(R.id.imageButton6).performClick();
        assertEquals(1, web(main).getGoBackInvocations());
        main.onBackPressed();
        assertEquals(2, web(main).getGoBackInvocations());
    }

    @Test
    public void paymentPageGoesToAnOutsideViewerAlsoAfterASection() throws Exception {
        save(serve(0));
        // Runs once right after start and once after a section button, so the payment handling is
        // checked with the client in place in both states.
        for (boolean afterSection : new boolean[] {false, true}) {
            RestoranActivity main = start();
            if (afterSection) main.findViewById(R.id.imageButton1).performClick();
            WebView view = main.findViewById(R.id.webView1);
            String pay = "http://127.0.0.1/exppay.asp?sum=5";
            // The history gets the current page and then the payment page, and onPageFinished is
            // called by hand. The screen must send an ACTION_VIEW intent for that URL and call
            // goBack once, leaving the payment page.
            web(main).pushEntryToHistory(web(main).getLastLoadedUrl());
            view.loadUrl(pay);
            web(main).pushEntryToHistory(pay);
            web(main).getWebViewClient().onPageFinished(view, pay);
            Intent viewer = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, viewer.getAction());
            assertEquals(pay, viewer.getDataString());
            assertEquals(1, web(main).getGoBackInvocations());
        }
    }

    @Test
    public void loadErrorsOfBothClientsOpenTheErrorScreen() throws Exception {
        save(serve(0));
        // codes and messages pair by index: ERROR_TIMEOUT, for example, must yield The waiting
        // time is over!.
        int[] codes = {WebViewClient.ERROR_FILE, WebViewClient.ERROR_BAD_URL, WebViewClient.ERROR_TIMEOUT,
                WebViewClient.ERROR_CONNECT, WebViewClient.ERROR_AUTHENTICATION};
        String[] messages = {"Error creating file!", "Error!", "The waiting time is over!", NO_CONNECTION,
                "Error connection to the database!"};
        // The second pass presses imageButton3 first, so errors are also checked after a section
        // load.
        for (boolean afterSection : new boolean[] {false, true}) {
            RestoranActivity main = start();
            if (afterSection) main.findViewById(R.id.imageButton3).performClick();
            WebView view = main.findViewById(R.id.webView1);
            WebViewClient client = web(main).getWebViewClient();
            // ERROR_UNKNOWN is the one code here that changes nothing: the screen stays and starts
            // no activity.
            client.onReceivedError(view, WebViewClient.ERROR_UNKNOWN, "", "");
            assertFalse(main.isFinishing());
            assertNull(shadowOf(main).getNextStartedActivity());
            for (int i = 0; i < codes.length; i++) {
                // After the first mapped code the screen is already finishing, yet each later code
                // still starts its own error intent, taken in turn from the shadow's queue.
                client.onReceivedError(view, codes[i], "", "");
                assertTrue(main.isFinishing());
                assertEquals(messages[i], shadowOf(main).getNextStartedActivity().getStringExtra("er"));
            }
        }
    }

    @Test
    public void menuExitFinishesAndAboutOpensAbout() throws Exception {
        save(serve(0));
        RestoranActivity main = start();
        // Item 3 opens About and finishes; item 2 only finishes and starts nothing.
        selectMenuItem(main, 3);
        assertTrue(main.isFinishing());
        assertEquals(AboutForm.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        RestoranActivity other = start();
        selectMenuItem(other, 2);
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }
}
