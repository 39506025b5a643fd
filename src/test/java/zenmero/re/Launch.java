package zenmero.re;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric hosts the app. Saves the server address given as -Dserver through the settings
 * screen, starts the main screen from the intent that Save sends, and prints what it shows.
 * Run: mvn -q test -Dtest=Launch -Dserver=127.0.0.1:8083
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() {
        Context device = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) device.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("000000000000000");
        Settings.System.putString(device.getContentResolver(), Settings.Secure.ANDROID_ID, "0000000000000000");

        Aktiv2 settings = Robolectric.buildActivity(Aktiv2.class).setup().get();
        ((EditText) settings.findViewById(R.id.editText1)).setText(System.getProperty("server", ""));
        settings.findViewById(R.id.button1).performClick();

        RestoranActivity main = Robolectric.buildActivity(RestoranActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        Intent error = shadowOf(main).getNextStartedActivity();
        if (error == null) {
            System.out.println(shadowOf((WebView) main.findViewById(R.id.webView1)).getLastLoadedUrl());
        } else {
            ErrorForm form = Robolectric.buildActivity(ErrorForm.class, error).setup().get();
            System.out.println(((TextView) form.findViewById(R.id.textView3)).getText());
        }
    }
}
