/*
 * Downloads an APK on the IntentService worker thread, shows percent progress in notification 0,
 * then opens the package installer on the saved file. createIntent puts the URL in the start
 * Intent. onStart counts start requests, and onHandleIntent skips its work once more than one has
 * arrived. Bytes stream into a .tmp file in the external cache directory, which is renamed to a
 * timestamped .apk and passed to the installer, through a FileProvider content URI on Android 7
 * and later. Progress, success and failure reuse one builder and notification id, so each state
 * replaces the last.
 */
package com.pelvenix.operation.helper;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.pelvenix.operation.R;
import com.pelvenix.operation.sp.ApkUpdataSharedPreference;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class APKDownloadService extends IntentService {
	public Context mContext;
	public static final String TAG = APKDownloadService.class.getSimpleName();

	public static final String DOWNLOAD_URL = "DOWNLOAD_URL";

	private NotificationManager mNotifyManager;
	private NotificationCompat.Builder mBuilder;

	/**
	 * Counts start requests received since the service was created; onHandleIntent reads it and
	 * onDestroy resets it.
	 */
	private int count = 0;

	public APKDownloadService() {
		super(TAG);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Resetting here lets a later start, after the service has stopped, download again.
		count = 0;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		count++;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Any intent handled after a second start request has arrived is dropped, so overlapping
		// requests do not download twice.
		if (count > 1) {
			return;
		}

		FileOutputStream out = null;
		InputStream in = null;
		mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mBuilder = new NotificationCompat.Builder(this);

		String title = getString(getApplicationInfo().labelRes);
		mBuilder.setContentTitle(title).setSmallIcon(R.drawable.ic_download);
		// Posts the 0% notification before connecting.
		updateProgress(0);

		String strURL = intent.getStringExtra(DOWNLOAD_URL);
		try {
			URL url = new URL(strURL);
			HttpURLConnection c = (HttpURLConnection) url.openConnection();
			c.setRequestMethod("GET"); // 设置请求方法为GET
			c.setDoOutput(false);
			c.setConnectTimeout(30000); // 指定超时时间
			c.setReadTimeout(30000);
			c.setRequestProperty("Connection", "Keep-Alive"); // 保留客户端和服务器之间的连接
			c.setRequestProperty("Charset", "UTF-8");
			c.setRequestProperty("Accept-Encoding", "gzip, deflate");
			c.connect();

			long bytetotal = c.getContentLength();// 获取内容长度
			long bytesum = 0;// 接收到的字节
			int byteread = 0;// 每次接收到的字节
			in = c.getInputStream();

			File downloadPath = getExternalCacheDir().getAbsoluteFile();
			// The .apk and .tmp names each take their own currentTimeMillis reading and can
			// differ. Writing to .tmp first keeps a partial download from sitting under the .apk
			// name.
			File APKOutputFile = new File(downloadPath, getString(R.string.app_name)
					+ System.currentTimeMillis() + ".apk");
			File tmp = new File(downloadPath, getString(R.string.app_name)
					+ System.currentTimeMillis() + ".tmp");
			if (tmp.exists()) {
				tmp.delete();
			}
			out = new FileOutputStream(tmp);
			byte[] buffer = new byte[6 * 1024];
			int progess = 0;
			while ((byteread = in.read(buffer)) != -1) {
				bytesum += byteread;
				out.write(buffer, 0, byteread);
				// Posts only when the whole percent changes. With bytetotal 1,000,000, 6,144 bytes
				// give 0 (no update) and 12,288 give 1, so a large file posts about one
				// notification per percent.
				if(progess != ((int)((bytesum * 100) / bytetotal))){
					progess = (int) ((bytesum * 100) / bytetotal);
					updateProgress(progess);
				}

			}

			if (APKOutputFile.exists())
			{
				APKOutputFile.delete();
			}
			tmp.renameTo(APKOutputFile);
			// Stores the file name with a leading slash through ApkUpdataSharedPreference.
			ApkUpdataSharedPreference.putApkInfoString("/"+APKOutputFile.getName());
			Intent install = new Intent(Intent.ACTION_VIEW);
			//修改文件权限
			String apkParentPath = APKOutputFile.toString();
			// Mode 644 gives the owner read-write and everyone else read. The process is started
			// but not awaited.
			String[] commands = new String[] { "chmod", "644", apkParentPath};
			ProcessBuilder builder = new ProcessBuilder(commands);
			builder.start();

			// Android 7+ throws on a file:// URI that leaves the app; there the installer reads the APK through the FileProvider
			Uri apkUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
					? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", APKOutputFile)
					: Uri.fromFile(APKOutputFile);
			install.setDataAndType(apkUri,
					"application/vnd.android.package-archive");
			// Required because the activity is started from a service, not an Activity.
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Lets the installer read the FileProvider content URI.
			install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			install.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

			startActivity(install);
			// Wraps the same install Intent, so tapping the finished notification reopens the
			// installer.
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0, install, PendingIntent.FLAG_UPDATE_CURRENT);

			mBuilder.setContentText(getString(R.string.download_finish))
					// Removes the progress bar
					.setProgress(0, 0, false);
			mBuilder.setContentIntent(contentIntent);
			Notification notification = mBuilder.build();
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			mNotifyManager.notify(0, notification);

		} catch (Exception e) {
			// Any exception, from a bad URL to a read error, ends here and replaces the progress
			// notification with the failure text.
			e.printStackTrace();

			mBuilder.setContentText(getString(R.string.update_failure))
					// Removes the progress bar
					.setProgress(0, 0, false);
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
			mBuilder.setContentIntent(contentIntent);
			Notification notification = mBuilder.build();
			mNotifyManager.notify(0, notification);

		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	}

	/**
	 * Update the Notification
	 */
	private void updateProgress(int progress) {
		// 当点击消息时弹出的intent
		mBuilder.setContentText(getString(R.string.downloading_apk_withprogress, progress))
				.setProgress(100, progress, false);
		// Rebuilds notification 0 on each call, so onHandleIntent must set mBuilder and
		// mNotifyManager before the first call.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
		mBuilder.setContentIntent(contentIntent);

		// Issues the notification
		mNotifyManager.notify(0, mBuilder.build());
	}

	/**
	 * Factory method to create intent for IntentService.
	 *
	 * @param context Context
	 * @param strURL  url of the apk
	 * @return Intent
	 */
	public static Intent createIntent(Context context, String strURL) {
		// The URL travels in the DOWNLOAD_URL extra, which onHandleIntent reads.
		Intent intent = new Intent();
		intent.setClass(context, APKDownloadService.class);
		intent.putExtra(DOWNLOAD_URL, strURL);
		return intent;
	}
}
