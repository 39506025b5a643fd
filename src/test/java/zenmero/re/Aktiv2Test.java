/*
 * Checks the settings screen, which edits the server address kept in the app's file. The main menu
 * opens it showing the saved address, and Save writes the field and finishes. The exit item leaves
 * the file unchanged, and button2 writes only for one tested address. Intents forwarded from
 * settings make the main screen load from the saved server.
 */
package zenmero.re;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import org.junit.Test;
import org.robolectric.Robolectric;

public class Aktiv2Test extends AppTestBase {

    /**
     * Builds the screen through its full lifecycle and types into the address field without
     * pressing anything, so each test picks the button or menu item that decides what is saved.
     */
    static Aktiv2 settings(String typed) {
        Aktiv2 settings = Robolectric.buildActivity(Aktiv2.class).setup().get();
        ((EditText) settings.findViewById(R.id.editText1)).setText(typed);
        return settings;
    }

    @Test
    public void menuOpensSettingsAndSaveChangesTheServer() throws Exception {
        String address = serve(0);
        save(address);
        RestoranActivity main = start();
        selectMenuItem(main, 1);
        Intent open = shadowOf(main).getNextStartedActivity();
        Aktiv2 settings = Robolectric.buildActivity(Aktiv2.class, open).setup().get();
        EditText field = settings.findViewById(R.id.editText1);
        assertEquals(address, field.getText().toString());

        // A second live server makes the change visible: after button1 the file holds other, and
        // the main screen built from the forwarded intent loads its index from that host.
        String other = serve(0);
        field.setText(other);
        settings.findViewById(R.id.button1).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(other, saved());
        RestoranActivity back = Robolectric.buildActivity(RestoranActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertTrue(web(back).getLastLoadedUrl().startsWith("http://" + other + "/index.asp?"));
    }

    @Test
    public void button2SavesOnlyTheDefaultAddress() throws Exception {
        save("127.0.0.1:8083");
        Aktiv2 settings = settings("127.0.0.1:9");
        settings.findViewById(R.id.button2).performClick();
        assertEquals("127.0.0.1:8083", saved());
        assertFalse(settings.isFinishing());
        assertEquals(RestoranActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // With this address typed, button2 writes it and finishes instead.
        Aktiv2 reset = settings("203.0.113.10:83");
        reset.findViewById(R.id.button2).performClick();
        assertEquals("203.0.113.10:83", saved());
        assertTrue(reset.isFinishing());
    }

    @Test
    public void menuSaveWritesAndExitLeaves() throws Exception {
        save("127.0.0.1:8083");
        Aktiv2 leave = settings("127.0.0.1:9");
        selectMenuItem(leave, Aktiv2.IDM_EXIT);
        assertTrue(leave.isFinishing());
        assertEquals("127.0.0.1:8083", saved());

        Aktiv2 settings = settings("127.0.0.1:9");
        // Save through the menu writes the field and finishes, the same as button1.
        selectMenuItem(settings, Aktiv2.IDM_SAVE);
        assertTrue(settings.isFinishing());
        assertEquals("127.0.0.1:9", saved());
    }
}
