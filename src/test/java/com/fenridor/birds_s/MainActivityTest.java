/*
 * Drives the launched activity through its list rows under Robolectric: loading, playing, saving a
 * tone to a file, failures, and each entry of the save options dialog. Each test starts from a
 * fresh activity from Start.launch. The save helper clicks a row's save button and polls through
 * await until dialogs or a toast appear, and choose then picks an entry in the newest dialog.
 * SettingDialog.filePath, read after a save, is how the tests find the copied file.
 */
package com.fenridor.birds_s;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.miritro.javafile.SettingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private Activity activity;
	private ListView list;

	@Before
	public void open() throws Exception {
		activity = Start.launch();
		list = activity.findViewById(R.id.main_grid_view);
	}

	private View row(int position) {
		// getChildAt indexes visible children only, so the adapter position is shifted by the
		// first visible one; with row 0 at the top, position 4 is child 4, and an offscreen row
		// gives null.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Clicks the row's save button and waits for the options dialog after the progress one, or a toast. */
	private void save(int position) throws InterruptedException {
		int dialogs = ShadowDialog.getShownDialogs().size(), toasts = ShadowToast.shownToastCount();
		row(position).findViewById(R.id.btn_setting1).performClick();
		// The wait needs either two new dialogs (the progress one and the options one) or one new
		// toast for the failure path.
		await(() -> ShadowDialog.getShownDialogs().size() > dialogs + 1
				|| ShadowToast.shownToastCount() > toasts);
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		// The loop runs at most 1000 rounds of 10 ms, about ten seconds; on timeout it simply
		// returns and the caller's assertions fail instead.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			// This runs work posted to the main looper, where background results arrive.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Picks an entry of the "Save As a" dialog. */
	private static void choose(int position) {
		// The options dialog reuses the main_grid_view id for its own list.
		ListView uses = ShadowDialog.getLatestDialog().findViewById(R.id.main_grid_view);
		uses.performItemClick(null, position, position);
	}

	@Test
	public void listsTheTwentyTonesWhileLoadingShows() {
		Dialog loading = ShadowDialog.getShownDialogs().get(0);
		assertTrue(loading instanceof ProgressDialog);
		// The loading dialog is shown first during launch and is already dismissed once all rows
		// have loaded.
		assertFalse(loading.isShowing());
		assertEquals(20, list.getCount());
		for (int i = 0; i < 20; i++) {
			// getView with no recycled view builds each row fresh, so rows below the screen are
			// checked too.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals("Birds " + (i + 1), Start.text(row, R.id.title));
			assertTrue(row.findViewById(R.id.btn_play1).hasOnClickListeners());
			assertTrue(row.findViewById(R.id.btn_setting1).hasOnClickListeners());
		}
	}

	@Test
	public void playButtonPlaysThatRowsTone() {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		row(2).findViewById(R.id.btn_play1).performClick();
		row(5).findViewById(R.id.btn_play1).performClick();
		// Positions are zero-based while raw names start at 1, so row 2 plays ringtone_3; players
		// are recorded in creation order.
		assertEquals(R.raw.ringtone_3, players.get(0).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		assertEquals(R.raw.ringtone_6, players.get(1).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
	}

	@Test
	public void saveCopiesTheToneAndOffersFiveUses() throws Exception {
		save(4);
		byte[] tone = activity.getResources().openRawResource(R.raw.ringtone_5).readAllBytes();
		File saved = new File(SettingDialog.filePath);
		assertTrue(saved.getName().matches("tone\\d+\\.mp3"));
		assertArrayEquals(tone, Files.readAllBytes(saved.toPath()));
		// Index 0 is the loading dialog, so the save's progress dialog is second.
		Dialog progress = ShadowDialog.getShownDialogs().get(1);
		// This is integer division, so a 50,000-byte tone shows as 48KB.
		int kb = tone.length / 1024;
		assertEquals("Downloaded " + kb + "KB / " + kb + "KB (100%)",
				((TextView) progress.findViewById(R.id.cur_pg_tv)).getText().toString());
		assertFalse(progress.isShowing());
		ListView uses = ShadowDialog.getLatestDialog().findViewById(R.id.main_grid_view);
		assertEquals(5, uses.getCount());
	}

	@Test
	public void failedCopyShowsError() throws Exception {
		// Storage points at a directory that was never created, so the copy cannot write its file.
		ShadowEnvironment.setExternalStorageDirectory(Files.createTempDirectory("sd").resolve("gone"));
		save(0);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
		assertFalse(ShadowDialog.getShownDialogs().get(1).isShowing());
	}

	@Test
	public void ringtoneAlarmAndNotificationEachBecomeTheirDefault() throws Exception {
		MediaStoreStandIn media = (MediaStoreStandIn) ShadowContentResolver
				.getProvider(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
		int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_ALARM,
				RingtoneManager.TYPE_NOTIFICATION};
		// The expected ids assume one insert per pass. MediaStoreStandIn numbers rows from 1, so
		// the ringtone pass expects row 1 and the notification pass row 3.
		for (int use = 0; use < 3; use++) {
			save(use);
			choose(use);
			assertEquals("Set", ShadowToast.getTextOfLatestToast());
			Uri set = RingtoneManager.getActualDefaultRingtoneUri(activity, types[use]);
			assertEquals(use + 1, ContentUris.parseId(set));
			assertEquals(SettingDialog.filePath, media.row(set).getAsString(MediaStore.MediaColumns.DATA));
		}
	}

	@Test
	public void missingFileIsNotSet() throws Exception {
		save(1);
		// Removing the copy before choosing means the set step finds no file.
		new File(SettingDialog.filePath).delete();
		choose(0);
		assertEquals("Error--404", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pickedContactGetsTheTone() throws Exception {
		save(2);
		choose(3);
		ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(SettingDialog.CONTACT_CHOOSER_ACTIVITY_CODE, picker.requestCode);
		Uri contact = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7);
		// This delivers the result to onActivityResult as if contact 7 were picked.
		shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(contact));
		List<ShadowContentResolver.UpdateStatement> updates =
				shadowOf(activity.getContentResolver()).getUpdateStatements();
		// The newest update statement is the one the picker result caused.
		ShadowContentResolver.UpdateStatement update = updates.get(updates.size() - 1);
		assertEquals(contact, update.getUri());
		assertEquals(Uri.fromFile(new File(SettingDialog.filePath)).toString(),
				update.getContentValues().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
	}

	@Test
	public void shareOffersTheSavedFile() throws Exception {
		save(3);
		choose(4);
		// Sharing goes through a chooser that wraps the ACTION_SEND intent.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(Uri.fromFile(new File(SettingDialog.filePath)),
				share.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
