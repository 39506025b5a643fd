/*
 * Gives each screen test a fixed device identity before it runs, and local HTTP servers that
 * answer 200 to any path and are stopped afterwards. Other helpers write and read the address file
 * the settings screen uses. Menu and back-key helpers call an activity's own callbacks directly
 * and assert what those callbacks leave behind.
 */
package zenmero.re;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import com.sun.net.httpserver.HttpServer;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** What the screens' tests share: a device id, servers on this machine, the saved address, menus and back presses. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * The exact text the error screen receives in its er extra when the main screen's server check
     * fails.
     */
    static final String NO_CONNECTION = "No connection to the internet! Check the connection status!";
    /**
     * Static so that stop can shut down every server started during a test; it is cleared there so
     * the next test starts with an empty list.
     */
    static final List<HttpServer> servers = new ArrayList<>();

    /** A server on this machine whose every path answers 200. */
    static String serve(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Length -1 sends headers with no body, which is all a reachability check needs.
        server.createContext("/", exchange -> { exchange.sendResponseHeaders(200, -1); exchange.close(); });
        server.start();
        servers.add(server);
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Opens and closes a socket on a free port, so the number returned has no listener right
     * afterwards; ErrorFormTest later starts a server on that same port.
     */
    static int closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) { return socket.getLocalPort(); }
    }

    /** Writes the server address where the settings screen keeps it. */
    static void save(String address) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // MODE_PRIVATE replaces any earlier content; no newline is written, and saved reads back a
        // single line.
        try (OutputStreamWriter out = new OutputStreamWriter(context.openFileOutput("file.txt", Context.MODE_PRIVATE))) {
            out.write(address);
        }
    }

    @Before
    public void device() {
        Context context = RuntimeEnvironment.getApplication();
        // The main screen's index URL carries these values, so RestoranActivityTest expects
        // imei=DEV1&id=AID1.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("DEV1");
        Settings.System.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "AID1");
    }

    @After
    public void stop() {
        // stop(0) closes each server at once without waiting for exchanges in progress.
        servers.forEach(server -> server.stop(0));
        servers.clear();
    }

    static RestoranActivity start() {
        return Robolectric.buildActivity(RestoranActivity.class).setup().get();
    }

    static ShadowWebView web(RestoranActivity main) {
        return shadowOf((WebView) main.findViewById(R.id.webView1));
    }

    static String saved() throws Exception {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().openFileInput("file.txt")))) {
            // Only the first line is returned, or null when the file is empty.
            return in.readLine();
        }
    }

    /** Builds the activity's options menu as the device would and selects the item with that id. */
    static void selectMenuItem(Activity activity, int id) {
        RoboMenu menu = new RoboMenu(activity);
        // Fills the menu the way the activity's own code does, so the id must exist there; the
        // assertion names a missing id instead of passing null to onOptionsItemSelected.
        activity.onCreateOptionsMenu(menu);
        assertNotNull("menu item " + id, menu.findItem(id));
        activity.onOptionsItemSelected(menu.findItem(id));
    }

    /** The first back press only warns, the second finishes. */
    static void assertBackTwiceFinishes(Activity activity) {
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // ShadowToast keeps the latest toast's text, so the warning is checked between the two
        // presses.
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
