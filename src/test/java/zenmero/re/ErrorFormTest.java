/*
 * Checks the error screen, which shows the message passed in the er extra. It offers a retry
 * button, menu items for About and exit, and exits on a second back press. Retry is checked
 * against one port that first has no listener and then has one.
 */
package zenmero.re;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ErrorFormTest extends AppTestBase {

    static ErrorForm open(String message) {
        // er is the same extra key the main screen fills, as RestoranActivityTest reads it.
        Intent intent = new Intent().putExtra("er", message);
        return Robolectric.buildActivity(ErrorForm.class, intent).setup().get();
    }

    @Test
    public void showsTheMessageItIsStartedWith() {
        ErrorForm error = open("The waiting time is over!");
        assertEquals("The waiting time is over!", ((TextView) error.findViewById(R.id.textView3)).getText().toString());
    }

    @Test
    public void menuAboutOpensAboutAndExitFinishes() {
        ErrorForm error = open("Error!");
        // Item 3 starts the about screen and finishes. Item 2 finishes and starts nothing, checked
        // on a fresh screen so no earlier intent is read.
        selectMenuItem(error, 3);
        assertTrue(error.isFinishing());
        assertEquals(AboutForm.class.getName(),
                shadowOf(error).getNextStartedActivity().getComponent().getClassName());

        ErrorForm other = open("Error!");
        selectMenuItem(other, 2);
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void retryOpensTheMainScreenOnceTheSavedServerAnswers() throws Exception {
        // The same port is used twice: with no listener the retry stays and starts nothing, and
        // once serve(port) binds it, retry finishes and starts the main screen. The error screen
        // is built from the intent the main screen sent when its check failed.
        int port = closedPort();
        save("127.0.0.1:" + port);
        RestoranActivity main = start();
        ErrorForm error = Robolectric.buildActivity(ErrorForm.class, shadowOf(main).getNextStartedActivity()).setup().get();
        error.findViewById(R.id.button4).performClick();
        assertFalse(error.isFinishing());
        assertNull(shadowOf(error).getNextStartedActivity());

        serve(port);
        error.findViewById(R.id.button4).performClick();
        assertTrue(error.isFinishing());
        assertEquals(RestoranActivity.class.getName(),
                shadowOf(error).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceFinishes() {
        assertBackTwiceFinishes(open("Error!"));
    }
}
