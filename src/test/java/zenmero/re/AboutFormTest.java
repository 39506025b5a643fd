package zenmero.re;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutFormTest {

    /** Builds the activity's options menu as the device would and selects the item with that id. */
    static void selectMenuItem(Activity activity, int id) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertNotNull("menu item " + id, menu.findItem(id));
        activity.onOptionsItemSelected(menu.findItem(id));
    }

    /** The first back press only warns, the second finishes. */
    static void assertBackTwiceFinishes(Activity activity) {
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buttonFinishesAndOpensMainScreen() {
        AboutForm about = Robolectric.buildActivity(AboutForm.class).setup().get();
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
