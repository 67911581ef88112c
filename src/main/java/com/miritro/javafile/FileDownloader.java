/*
 * Copies a raw audio resource into a new mp3 file in external storage under a non-cancelable
 * progress dialog, then opens SettingDialog on the saved path. startDownload builds the dialog on
 * the calling thread and runs downloadFile on a new thread. That thread posts progress and the
 * final handoff back through runOnUiThread, so the view fields and counters are shared between
 * both threads.
 */
package com.miritro.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenridor.birds_s.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileDownloader {

	/**
	 * Both are set in downloadFile; localStoreFilePath is the path handed to SettingDialog once
	 * copying ends.
	 */
	String downloadedFileName, localStoreFilePath;

	/**
	 * downloadedSize counts bytes written so far and totalSize holds the resource length; the
	 * posted UI runnables read both.
	 */
	int dwnload_file_id, downloadedSize = 0, totalSize = 0;

	TextView cur_val;

	Dialog dialog;

	ProgressBar pb;

	Activity activity;

	public FileDownloader(Activity context, int file_id) {
		this.activity = context;
		this.dwnload_file_id = file_id;
	}

	/**
	 * showProgress must come first: it assigns dialog, pb and cur_val, which every runnable posted
	 * by downloadFile dereferences.
	 */
	public void startDownload() {
		showProgress(dwnload_file_id);
		new Thread(new Runnable() {
			@Override
			public void run() {
				downloadFile();
			}
		}).start();

	}

	void downloadFile() {

		try {
			File SDCardRoot = Environment.getExternalStorageDirectory();

			// The elapsed-time suffix gives each copy its own name, so repeated saves do not
			// overwrite an earlier file.
			downloadedFileName = "tone" + SystemClock.elapsedRealtime() + ".mp3";
			File file = new File(SDCardRoot, downloadedFileName);
			localStoreFilePath = file.getAbsolutePath();

			FileOutputStream fileOutput = new FileOutputStream(file);

			InputStream inputStream = activity.getResources().openRawResource(
					dwnload_file_id);
			AssetFileDescriptor sampleFD = activity.getResources().openRawResourceFd(dwnload_file_id);

			totalSize = (int) sampleFD.getLength() ;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					pb.setMax(totalSize);
				}
			});

			byte[] buffer = new byte[1024];
			int bufferLength = 0;
	
			while ((bufferLength = inputStream.read(buffer)) > 0) {
				fileOutput.write(buffer, 0, bufferLength);
				downloadedSize += bufferLength;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pb.setProgress(downloadedSize);
						// Float division keeps the fraction: 51200 of 102400 bytes gives 50.0 and
						// the label "Downloaded 50KB / 100KB (50%)", with KB truncated by integer
						// division.
						float per = ((float) downloadedSize / totalSize) * 100;
						cur_val.setText("Downloaded " + downloadedSize / 1024
								+ "KB / " + totalSize / 1024 + "KB (" + (int) per
								+ "%)");
	
					}
				});
	
			}
			// close the streams when complete //
			fileOutput.close();
			inputStream.close();
			sampleFD.close();
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The progress dialog closes before the option list opens on the copied file.
					dialog.dismiss();
					new SettingDialog(activity, localStoreFilePath).showDialog();
					
				}
			});
	
		} catch (final Exception e) {
			// Any failure, including opening the output file, ends here: the progress dialog is
			// closed and the failure is shown as a toast on the UI thread.
			showError("Error : Please check your internet connection " + e);
		}

	}

	void showError(final String err) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
				Toast.makeText(activity, err, Toast.LENGTH_LONG).show();
			}
		});
	}

	void showProgress(int file_id) {
		 dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.myprogressdialog);
		dialog.setTitle("Download Progress");
		dialog.setCancelable(false);
		TextView text = dialog.findViewById(R.id.tv1);
		text.setText("Downloading... ");
		cur_val = dialog.findViewById(R.id.cur_pg_tv);
		cur_val.setText("Starting download...");
		dialog.show();
	
		pb = dialog.findViewById(R.id.progress_bar);
		pb.setProgress(0);
		pb.setProgressDrawable(activity.getResources().getDrawable(
				R.drawable.green_progress));
	}
}
