/*
 * Fired by the alarm that NewActivty sets at the next prayer: posts a notification with the
 * NOTIFY_MESSAGE text, whose tap goes through CancelAthanActivity, and starts the AthanAudio
 * service when the athan switch is on.
 */
package com.Ixmenex.WakteSalaat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Ixmenex.WakteSalaat.Classes.ShereContent;
import com.Ixmenex.WakteSalaat.Service.AthanAudio;

public class AthanAlarm extends BroadcastReceiver {

	public static final int NOTIFICATION_ID = 1;
	static final String CHANNEL_ID = "athan";

	@Override
	public void onReceive(Context context, Intent intent) {
		notify(context, NOTIFICATION_ID, intent.getStringExtra(NewActivty.NOTIFY_MESSAGE),
				CancelAthanActivity.getCancelAthanIntent(NOTIFICATION_ID, context));
		if (new ShereContent(context).Get_azan()) {
			context.startService(new Intent(context, AthanAudio.class));
		}
	}

	static void notify(Context context, int id, String message, PendingIntent tap) {
		NotificationManager notMan = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notMan.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
				context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
		Notification.Builder builder = new Notification.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.drawable.ic_notification)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(message)
				.setAutoCancel(true);
		if (tap != null) {
			builder.setContentIntent(tap);
		}
		notMan.notify(id, builder.build());
	}
}
