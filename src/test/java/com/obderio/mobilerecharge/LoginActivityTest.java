package com.obderio.mobilerecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoginActivityTest extends StandInTestBase {

    @Test
    public void logsInAndShowsAccountOnHomeScreen() {
        HomeScreenActivity home = login("9000000001", "1234");
        String shown = textOf(home.getWindow().getDecorView());
        assertTrue(shown, shown.contains("RaviRetail"));
        assertTrue(shown, shown.contains("User"));
        assertEquals(23, ((android.widget.GridView) home.findViewById(R.id.gridView1)).getAdapter().getCount());
    }
}
