package com.miritro.javafile;

/**
 * Receives the entries that LoadRingtonThread publishes, on the UI thread.
 */
public interface ResultLoadListner {
	void onResultLoad(RingtoneDetails[] values);
}
