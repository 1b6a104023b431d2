/*
 * Calls the two alarm receivers directly with intents that carry only the NOTIFY_MESSAGE text.
 * Robolectric shadows then report the posted notification, the services started or stopped, and
 * where the notification's tap leads. The athan case turns the ShereContent athan switch off and
 * then on: the first receipt must start no service and the second must start AthanAudio, and its
 * tap is followed into CancelAthanActivity. The reminder case checks its text and that it starts
 * nothing.
 */
package com.Ixmenex.WakteSalaat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.Ixmenex.WakteSalaat.Classes.ShereContent;
import com.Ixmenex.WakteSalaat.Service.AthanAudio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class AthanTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

    private static Intent alarm(String message) {
        return new Intent().putExtra(NewActivty.NOTIFY_MESSAGE, message);
    }

    @Test
    public void athanNotifiesPlaysWhenSwitchedOnAndItsTapStopsIt() {
        new ShereContent(app).Set_azan(false);
        new AthanAlarm().onReceive(app, alarm("حان الآن وقت صلاة العصر"));
        // With the switch off, a notification is still posted, but the queue of started services
        // stays empty.
        assertNull(shadowApp.getNextStartedService());

        new ShereContent(app).Set_azan(true);
        new AthanAlarm().onReceive(app, alarm("حان الآن وقت صلاة المغرب"));
        assertEquals(AthanAudio.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        Notification athan = notifications.getNotification(AthanAlarm.NOTIFICATION_ID);
        assertEquals("حان الآن وقت صلاة المغرب", athan.extras.getString(Notification.EXTRA_TEXT));

        // Building CancelAthanActivity from the tap's saved intent runs its onCreate. After that,
        // AthanAudio must be stopped, notification NOTIFICATION_ID removed and the activity
        // finishing.
        Intent tap = shadowOf(athan.contentIntent).getSavedIntent();
        assertEquals(CancelAthanActivity.class.getName(), tap.getComponent().getClassName());
        CancelAthanActivity cancel = Robolectric.buildActivity(CancelAthanActivity.class, tap).create().get();
        assertEquals(AthanAudio.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        assertNull(notifications.getNotification(AthanAlarm.NOTIFICATION_ID));
        assertTrue(cancel.isFinishing());
    }

    @Test
    public void reminderPostsItsMessage() {
        new NotfAthanAlarm().onReceive(app, alarm("تبقي 5 دقائق لآذان الظهر"));
        assertEquals("تبقي 5 دقائق لآذان الظهر", notifications.getNotification(NotfAthanAlarm.NOTIFICATION_ID)
                .extras.getString(Notification.EXTRA_TEXT));
        // The reminder gives AthanAlarm.notify no tap intent and never reads the athan switch, so
        // no sound service starts.
        assertNull(shadowApp.getNextStartedService());
    }
}
