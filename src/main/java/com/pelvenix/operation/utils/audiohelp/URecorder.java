/*
 * Records microphone audio as AAC in an ADTS stream to a fixed path. start builds and configures a
 * new MediaRecorder and begins recording; stop ends the recording, releases the recorder and
 * clears it. resetRecord resets the recorder and disables the given view for one second.
 */
package com.pelvenix.operation.utils.audiohelp;

import android.media.MediaRecorder;
import android.util.Log;
import android.widget.TextView;

import com.pelvenix.operation.AppContext;

import java.io.IOException;

public class URecorder implements IVoiceManager {
	private final String TAG = URecorder.class.getName();
	private MediaRecorder mRecorder;
	private String path;

	public URecorder(String path) {
		this.path = path;
		// start replaces this recorder before recording.
		mRecorder = new MediaRecorder();
	}

	@Override
	public boolean start() {
		try {
			mRecorder = new MediaRecorder();
			mRecorder.setOutputFile(path);
			// MediaRecorder requires the source, then the output format, then the encoder, with
			// prepare following all configuration and preceding start.
			mRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mRecorder.prepare();
			mRecorder.start();
		} catch (IOException e) {
			// Only IOException is caught; other exceptions from configuration or start reach the
			// caller.
			Log.e(TAG, "prepare() failed");
		}
		return false;
	}

	public void reset(){
		mRecorder.reset();
	}

	public void resetRecord(final TextView tv_record) {
        // After stop the recorder is null, so the view is left untouched.
        if(mRecorder == null) {
            return;
        }
		tv_record.setEnabled(false);
		mRecorder.reset();

		// Re-enables the view 1000 ms later on the app's shared handler.
		AppContext.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_record.setEnabled(true);
            }
        }, 1000);
	}


	@Override
	public boolean stop() {
		if (mRecorder != null) {
			try {
				// MediaRecorder.stop throws when recording ended without usable data; the catch
				// puts a new recorder in place so the release below has a non-null object.
				mRecorder.stop();
			} catch (Exception e) {
				mRecorder = null;
				//new出再释放
				mRecorder = new MediaRecorder();
			}
			mRecorder.release();
			// Cleared so a second stop does nothing.
			mRecorder = null;
		}
		return false;
	}
}
