/*
 * Plays one audio file with a new MediaPlayer on each start and keeps an AnimationDrawable in step
 * with playback. start prepares the file asynchronously; playback begins and isPlaying turns true
 * only in the prepared callback. When the file ends, the completion listener releases the player
 * through stop, clears isPlaying and rewinds the animation to its first frame.
 */
package com.pelvenix.operation.utils.audiohelp;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.TextView;

import java.util.List;

public class UPlayer implements IVoiceManager {
	private final String TAG = UPlayer.class.getName();

	private MediaPlayer mPlayer;
	private String path;
	public boolean isPlaying;
	private Context context;
	TextView tvTime;
	List<AnimationDrawable> mAnimationDrawables;
	AnimationDrawable animationDrawable;
	public UPlayer(String filePath, Context context,TextView tvTime,List<AnimationDrawable> mAnimationDrawables,AnimationDrawable animationDrawable) {
		this.path = filePath;
		this.context = context;
		this.tvTime = tvTime;
		this.mAnimationDrawables = mAnimationDrawables;
		this.animationDrawable =animationDrawable;
	}

	@Override
	public boolean start() {
		try {

			// A new player on each call; a player from an earlier start is not released here.
			mPlayer = new MediaPlayer();
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					// stop releases and clears the player, so the animation is reset only after
					// playback resources are freed.
					stop();
					isPlaying= false;
					animationDrawable.stop();
					animationDrawable.selectDrawable(0);
				}
			});
			mPlayer.setDataSource(path);
			mPlayer.prepareAsync();
			mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer player) {
					player.start();
					// Set only once preparation finishes, so isPlaying is still false right after
					// start returns.
					isPlaying = true;

				}
			});

		} catch (Exception e) {
			// Any failure in setup, such as a bad path, is only logged; start still returns false.
			Log.e(TAG, "prepare() failed" + e);
		}
		return false;
	}
	public boolean isPlaying(){
		return isPlaying;
	}

	@Override
	public boolean stop() {
		// The null check makes a repeated stop, or a stop before start, do nothing.
		if (mPlayer != null){
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
		return false;
	}

}
