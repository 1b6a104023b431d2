/*
 * Plays the athan sound from res/raw once, stops itself when the sound ends, and stops the sound
 * and frees the player when it is stopped.
 */
package com.Ixmenex.WakteSalaat.Service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.Ixmenex.WakteSalaat.R;

public class AthanAudio extends Service {

	MediaPlayer player;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (player == null) {
			player = MediaPlayer.create(this, R.raw.athan);
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopSelf();
				}
			});
			player.start();
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
