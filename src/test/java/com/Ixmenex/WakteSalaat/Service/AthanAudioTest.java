/*
 * Runs AthanAudio through create, one start, its own stop and destroy, using Robolectric's media
 * player, which plays nothing and follows only the duration the provider gives. The test reads the
 * player from the service's package-private field, which it can reach because it sits in the same
 * package.
 */
package com.Ixmenex.WakteSalaat.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AthanAudioTest {

    @Test
    public void playsTheAthanStopsAtItsEndAndReleasesThePlayer() {
        // the device's part: the raw sound lasts three seconds
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ServiceController<AthanAudio> controller = Robolectric.buildService(AthanAudio.class).create().startCommand(0, 1);
        AthanAudio service = controller.get();
        MediaPlayer player = service.player;
        assertTrue(player.isPlaying());

        // Four seconds of idle main-looper time passes the end of the sound set above, so the
        // completion listener has called stopSelf.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(shadowOf(service).isStoppedBySelf());

        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
