/*
 * Drives the about screen under Robolectric and checks its ways out: the button, the exit menu
 * item and the back key each leave the activity finishing.
 */
package zenmero.re;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutFormTest extends AppTestBase {

    @Test
    public void buttonFinishesAndOpensMainScreen() {
        AboutForm about = Robolectric.buildActivity(AboutForm.class).setup().get();
        // button3 must both finish the screen and start the main screen, and the started intent is
        // read from the shadow.
        about.findViewById(R.id.button3).performClick();
        assertTrue(about.isFinishing());
        assertEquals(RestoranActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuExitFinishes() {
        AboutForm about = Robolectric.buildActivity(AboutForm.class).setup().get();
        selectMenuItem(about, 2);
        assertTrue(about.isFinishing());
    }

    @Test
    public void backTwiceFinishes() {
        assertBackTwiceFinishes(Robolectric.buildActivity(AboutForm.class).setup().get());
    }
}
