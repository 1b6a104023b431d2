/*
 * Runs the launch sequence of Launch.launch, which waits for the bundled database to be copied.
 * The test then reads the country table through MyDBHander to show the copy is in place, and
 * checks that the launcher went on to NewActivty. The count of four and the first name come from
 * the bundled database.
 */
package com.Ixmenex.WakteSalaat;

import static org.junit.Assert.assertEquals;

import com.Ixmenex.WakteSalaat.Classes.MyDBHander;
import com.Ixmenex.WakteSalaat.Classes.country;

import java.util.ArrayList;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherCopiesTheDatabaseAndStartsTheMainScreen() throws Exception {
        Intent next = Launch.launch();

        ArrayList<country> countries = new MyDBHander(RuntimeEnvironment.getApplication()).getcountry();
        assertEquals(4, countries.size());
        assertEquals("المغرب", countries.get(0).name);
        assertEquals(NewActivty.class.getName(), next.getComponent().getClassName());
    }
}
