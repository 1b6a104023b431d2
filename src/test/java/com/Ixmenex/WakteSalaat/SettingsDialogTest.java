/*
 * Drives NewActivty's settings dialog through its country and city spinners, two switches and save
 * button. The first test leaves the first-time flag untouched, so the dialog opens at once and
 * cannot be cancelled. The second saves a city and clears the flag first, so the dialog opens only
 * from a click on the city name and can be cancelled. Saving in either test stores the chosen city
 * in ShereContent, finishes the activity, and starts a new NewActivty, which is built to read its
 * header.
 */
package com.Ixmenex.WakteSalaat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.Ixmenex.WakteSalaat.Classes.City;
import com.Ixmenex.WakteSalaat.Classes.ShereContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogTest {

    private final ShereContent settings = new ShereContent(RuntimeEnvironment.getApplication());

    /** Picks a country and a city in the dialog and presses save. */
    private static void choose(Dialog dialog, int country, int city) {
        ((Spinner) dialog.findViewById(R.id.spinner)).setSelection(country);
        // Idling lets the posted selection callback run, which refills spinner2 with that
        // country's cities before one is picked.
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) dialog.findViewById(R.id.spinner2)).setSelection(city);
        // Likewise lets the city selection reach the dialog before save is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.button).performClick();
    }

    @Test
    public void firstRunListsCountriesThenTheirCitiesAndSavesTheChoice() throws Exception {
        NewActivty first = Robolectric.buildActivity(NewActivty.class, Launch.launch()).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        Spinner countries = dialog.findViewById(R.id.spinner);
        assertEquals(4, countries.getAdapter().getCount());
        assertEquals("المغرب", ((TextView) countries.getSelectedView()).getText().toString());

        ((Switch) dialog.findViewById(R.id.switch_moazen)).setChecked(true);
        ((Switch) dialog.findViewById(R.id.switch_samear)).setChecked(true);
        // Each switch writes to ShereContent as soon as it changes, before any save.
        assertTrue(settings.Get_azan());
        assertTrue(settings.Get_SumerTime());

        countries.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        Spinner cities = dialog.findViewById(R.id.spinner2);
        // Country index 1 lists four cities, all with country code SA.
        assertEquals(4, cities.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            assertEquals("SA", ((City) cities.getAdapter().getItem(i)).country_code);
        }
        choose(dialog, 1, 1);

        // Saving country 1, city 1 stores that city and also clears the first-time flag.
        assertEquals("مكة المكرمة", settings.GetCity().name);
        assertFalse(settings.Get_FirstTime());
        assertTrue(first.isFinishing());
        // The restart intent left by the finishing activity is built into a new screen to read its
        // header.
        Intent again = shadowOf(first).getNextStartedActivity();
        NewActivty shown = Robolectric.buildActivity(NewActivty.class, again).setup().get();
        assertTrue(((TextView) shown.findViewById(R.id.tv_cityname)).getText().toString()
                .endsWith(" مكة المكرمة ,السعودية"));
    }

    @Test
    public void cityNameOpensACancelableDialogThatSavesANewCity() throws Exception {
        Intent intent = Launch.launch();
        settings.SetCity(new City("5", "الرياض", "SA", "24.7136", "46.6753", "3"));
        settings.Set_FirstTime(false);
        NewActivty activity = Robolectric.buildActivity(NewActivty.class, intent).setup().get();

        activity.findViewById(R.id.tv_cityname).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).isCancelable());
        // Cancelling closes the dialog without touching the saved city.
        dialog.cancel();
        assertEquals("الرياض", settings.GetCity().name);

        activity.findViewById(R.id.tv_cityname).performClick();
        // The same dialog path with country 2 and its first city replaces the saved city.
        choose(ShadowDialog.getLatestDialog(), 2, 0);
        assertEquals("القاهرة", settings.GetCity().name);
        assertTrue(activity.isFinishing());
        NewActivty shown = Robolectric.buildActivity(NewActivty.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) shown.findViewById(R.id.tv_cityname)).getText().toString()
                .endsWith(" القاهرة ,مصر"));
    }
}
