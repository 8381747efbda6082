/*
 * Plays one raw resource once on the alarm stream. It takes transient audio focus that lets other
 * audio duck, and gives the focus back when playback ends. Each call builds its own MediaPlayer,
 * which is released on a setup failure or in its completion listener.
 */
package it.gmg.android.alfadpf;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public final class SoundPlayer {
	public final Context context;

	public SoundPlayer(Context context) {
		this.context = context;
	}

	public void play(int soundId) {
		// A null context makes play do nothing.
		if (context != null) {
			final AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			MediaPlayer mp = new MediaPlayer();
			try {
				mp.setDataSource(context, Uri.parse(
						ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
								+ context.getPackageName() + "/" + soundId));
				mp.setAudioStreamType(AudioManager.STREAM_ALARM);
				mp.setLooping(false);
				mp.prepare();
			} catch (IllegalArgumentException | IOException | IllegalStateException | SecurityException e) {
				// A setup failure releases the player and returns before focus is requested, so
				// there is no focus left to abandon.
				mp.release();
				return;
			}

			am.requestAudioFocus(null, AudioManager.STREAM_ALARM, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);

			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer player) {
					player.release();
					am.abandonAudioFocus(null);
				}
			});
			mp.start();
		}
	}
}
