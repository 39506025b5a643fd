package zenmero.re;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorFormTest {

    static ErrorForm open(String message) {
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
        AboutFormTest.selectMenuItem(error, 3);
        assertTrue(error.isFinishing());
        assertEquals(AboutForm.class.getName(),
                shadowOf(error).getNextStartedActivity().getComponent().getClassName());

        ErrorForm other = open("Error!");
        AboutFormTest.selectMenuItem(other, 2);
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void backTwiceFinishes() {
        AboutFormTest.assertBackTwiceFinishes(open("Error!"));
    }
}
