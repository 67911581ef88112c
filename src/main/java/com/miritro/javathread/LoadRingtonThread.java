/*
 * Builds a fixed list of twenty ringtone entries on a background thread and delivers them one at a
 * time to the activity that created the task, under a "Loading..." progress dialog. The
 * constructor shows the dialog at once, before execute is called, and keeps the activity as a
 * ResultLoadListner. doInBackground builds the list via getRingtoneDetails and publishes each
 * entry; onProgressUpdate forwards each one on the UI thread, and onPostExecute closes the dialog.
 */
package com.miritro.javathread;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.fenridor.birds_s.R;
import com.miritro.javafile.ResultLoadListner;
import com.miritro.javafile.RingtoneDetails;

import java.util.ArrayList;
import java.util.List;

public class LoadRingtonThread extends AsyncTask<String, RingtoneDetails, Void> {
	/**
	 * Shown in the constructor and dismissed in onPostExecute only if it is still showing.
	 */
	private ProgressDialog dialog;
	private ResultLoadListner resultLoadListner ;
	public LoadRingtonThread(Activity activity) {
		// The cast requires the passed activity to implement ResultLoadListner; otherwise
		// construction throws ClassCastException before the dialog exists.
		resultLoadListner = (ResultLoadListner) activity;
		dialog= new ProgressDialog(activity);
		dialog.setMessage("Loading...");
		 dialog.show();
	}
	
	/**
	 * Display titles, paired by number with the raw resources ringtone_1 to ringtone_20 in
	 * getRingtoneDetails.
	 */
	private static final String RINGTONE_TITLE_1 = "Birds 1";
	private static final String RINGTONE_TITLE_2 ="Birds 2";
	private static final String RINGTONE_TITLE_3 ="Birds 3";
	private static final String RINGTONE_TITLE_4 ="Birds 4";
	private static final String RINGTONE_TITLE_5 ="Birds 5";
	private static final String RINGTONE_TITLE_6 ="Birds 6";
	private static final String RINGTONE_TITLE_7 ="Birds 7";
	private static final String RINGTONE_TITLE_8 ="Birds 8";
	private static final String RINGTONE_TITLE_9 ="Birds 9";
	private static final String RINGTONE_TITLE_10 ="Birds 10";
	private static final String RINGTONE_TITLE_11 ="Birds 11";
	private static final String RINGTONE_TITLE_12 ="Birds 12";
	private static final String RINGTONE_TITLE_13 ="Birds 13";
	private static final String RINGTONE_TITLE_14 ="Birds 14";
	private static final String RINGTONE_TITLE_15 ="Birds 15";
	private static final String RINGTONE_TITLE_16 ="Birds 16";
	private static final String RINGTONE_TITLE_17 ="Birds 17";
	private static final String RINGTONE_TITLE_18 ="Birds 18";
	private static final String RINGTONE_TITLE_19 ="Birds 19";
	private static final String RINGTONE_TITLE_20 ="Birds 20";
	
	@Override
	protected Void doInBackground(String... params) {
		// The String params are never read, so every run produces the same list.
		List<RingtoneDetails> details = getRingtoneDetails();
		for (int i = 0; i < details.size(); i++) {
			// Each entry is published separately, so onProgressUpdate runs twenty times, each with
			// a one-element array, and the listener can add rows as they arrive.
			publishProgress(details.get(i));
		}
		return null;
	}
	
	
	@Override
	protected void onProgressUpdate(RingtoneDetails... values) {
		// The varargs array is forwarded as received, so the listener sees the entries in list
		// order.
		resultLoadListner.onResultLoad(values);
		super.onProgressUpdate(values);
	}
	@Override
	protected void onPostExecute(Void result) {
		// The guard keeps dismiss from running on a dialog that is already closed.
		if (dialog.isShowing()) {
			dialog.dismiss();

		}
		
		super.onPostExecute(result);
	}
	
		/**
		 * Has no side effects, so it can be called without running the task; each call returns a
		 * new ArrayList whose order, Birds 1 first to Birds 20 last, sets the order in which rows
		 * reach the listener.
		 */
		public List<RingtoneDetails> getRingtoneDetails() {
			List<RingtoneDetails> details = new ArrayList<RingtoneDetails>();

			// Every block sets the raw id first and the title second; adding a ringtone takes a
			// new title constant, a new raw resource and a block like this one.
			RingtoneDetails ringtone_1 = new RingtoneDetails();
			ringtone_1.setRingtoneid(R.raw.ringtone_1);
			ringtone_1.setTitle(RINGTONE_TITLE_1);
			details.add(ringtone_1);

			RingtoneDetails ringtone_2 = new RingtoneDetails();
			ringtone_2.setRingtoneid(R.raw.ringtone_2);
			ringtone_2.setTitle(RINGTONE_TITLE_2);
			details.add(ringtone_2);

			RingtoneDetails ringtone_3 = new RingtoneDetails();
			ringtone_3.setRingtoneid(R.raw.ringtone_3);
			ringtone_3.setTitle(RINGTONE_TITLE_3);
			details.add(ringtone_3);

			RingtoneDetails ringtone_4 = new RingtoneDetails();
			ringtone_4.setRingtoneid(R.raw.ringtone_4);
			ringtone_4.setTitle(RINGTONE_TITLE_4);
			details.add(ringtone_4);

			RingtoneDetails ringtone_5 = new RingtoneDetails();
			ringtone_5.setRingtoneid(R.raw.ringtone_5);
			ringtone_5.setTitle(RINGTONE_TITLE_5);
			details.add(ringtone_5);

			RingtoneDetails ringtone_6 = new RingtoneDetails();
			ringtone_6.setRingtoneid(R.raw.ringtone_6);
			ringtone_6.setTitle(RINGTONE_TITLE_6);
			details.add(ringtone_6);

			RingtoneDetails ringtone_7 = new RingtoneDetails();
			ringtone_7.setRingtoneid(R.raw.ringtone_7);
			ringtone_7.setTitle(RINGTONE_TITLE_7);
			details.add(ringtone_7);

			RingtoneDetails ringtone_8 = new RingtoneDetails();
			ringtone_8.setRingtoneid(R.raw.ringtone_8);
			ringtone_8.setTitle(RINGTONE_TITLE_8);
			details.add(ringtone_8);

			RingtoneDetails ringtone_9 = new RingtoneDetails();
			ringtone_9.setRingtoneid(R.raw.ringtone_9);
			ringtone_9.setTitle(RINGTONE_TITLE_9);
			details.add(ringtone_9);

			RingtoneDetails ringtone_10 = new RingtoneDetails();
			ringtone_10.setRingtoneid(R.raw.ringtone_10);
			ringtone_10.setTitle(RINGTONE_TITLE_10);
			details.add(ringtone_10);

			RingtoneDetails ringtone_11 = new RingtoneDetails();
			ringtone_11.setRingtoneid(R.raw.ringtone_11);
			ringtone_11.setTitle(RINGTONE_TITLE_11);
			details.add(ringtone_11);

			RingtoneDetails ringtone_12 = new RingtoneDetails();
			ringtone_12.setRingtoneid(R.raw.ringtone_12);
			ringtone_12.setTitle(RINGTONE_TITLE_12);
			details.add(ringtone_12);

			RingtoneDetails ringtone_13 = new RingtoneDetails();
			ringtone_13.setRingtoneid(R.raw.ringtone_13);
			ringtone_13.setTitle(RINGTONE_TITLE_13);
			details.add(ringtone_13);

			RingtoneDetails ringtone_14 = new RingtoneDetails();
			ringtone_14.setRingtoneid(R.raw.ringtone_14);
			ringtone_14.setTitle(RINGTONE_TITLE_14);
			details.add(ringtone_14);

			RingtoneDetails ringtone_15 = new RingtoneDetails();
			ringtone_15.setRingtoneid(R.raw.ringtone_15);
			ringtone_15.setTitle(RINGTONE_TITLE_15);
			details.add(ringtone_15);

			RingtoneDetails ringtone_16 = new RingtoneDetails();
			ringtone_16.setRingtoneid(R.raw.ringtone_16);
			ringtone_16.setTitle(RINGTONE_TITLE_16);
			details.add(ringtone_16);

			RingtoneDetails ringtone_17 = new RingtoneDetails();
			ringtone_17.setRingtoneid(R.raw.ringtone_17);
			ringtone_17.setTitle(RINGTONE_TITLE_17);
			details.add(ringtone_17);

			RingtoneDetails ringtone_18 = new RingtoneDetails();
			ringtone_18.setRingtoneid(R.raw.ringtone_18);
			ringtone_18.setTitle(RINGTONE_TITLE_18);
			details.add(ringtone_18);

			RingtoneDetails ringtone_19 = new RingtoneDetails();
			ringtone_19.setRingtoneid(R.raw.ringtone_19);
			ringtone_19.setTitle(RINGTONE_TITLE_19);
			details.add(ringtone_19);

			RingtoneDetails ringtone_20 = new RingtoneDetails();
			ringtone_20.setRingtoneid(R.raw.ringtone_20);
			ringtone_20.setTitle(RINGTONE_TITLE_20);
			details.add(ringtone_20);

			// The returned list always holds exactly twenty entries.
			return details;

		}
		
		
	}
