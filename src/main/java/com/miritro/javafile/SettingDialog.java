/*
 * Shows a list of save options for an audio file path and carries out the chosen one: registering
 * the file in MediaStore as a system default, starting a contact picker, or sharing it. The
 * constructor stores the path and creates the dialog. showDialog fills the list from the
 * setting_dialog string array and registers this object as its click listener, so onItemClick
 * dispatches by row position and then dismisses the dialog.
 */
package com.miritro.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.fenridor.birds_s.R;

import java.io.File;

public class SettingDialog implements AdapterView.OnItemClickListener {

	private Activity act;
	/**
	 * Static, so each new SettingDialog replaces the path that the actions of every instance read.
	 */
	public static String  filePath;
	private Dialog dialog;
	private String [] optionArray ;
	/**
	 * Request code sent with the contact picker so the activity's onActivityResult can recognize
	 * that result.
	 */
	public static final int CONTACT_CHOOSER_ACTIVITY_CODE=73729;
	
	
	public SettingDialog(Activity activity , String path) {
		super();
		act = activity;
		filePath = path;
		dialog =new Dialog(activity);
		dialog.setTitle("Save As a");
	}

		public void showDialog(){
		dialog.setContentView(R.layout.layout_listview);
		 ListView mainGridView = dialog.findViewById(R.id.main_grid_view);
		 optionArray = act.getResources().getStringArray(R.array.setting_dialog);
		   ArrayAdapter itemsAdapter = new ArrayAdapter(act, android.R.layout.simple_list_item_1,optionArray );
		  mainGridView.setAdapter(itemsAdapter);
		  mainGridView.setOnItemClickListener(this);
		  mainGridView.setBackgroundColor(Color.WHITE);
		  dialog.show();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows map to 0 ringtone, 1 alarm, 2 notification, 3 contact picker and 4 share; useToneAs
		// takes ring, notification, alarm in that order, so row 1 sets the third flag.
		switch (position) {
		case 0:
				useToneAs(true , false , false);
			 break;
			 
		case 1:
			useToneAs(false , false , true);
			 break;
		case 2:
				useToneAs(false , true , false);
			 break;
		case 3:
				 contactRingtone();
				 break;
		case 4:
				 shareRingtone();
				 break;

		default:
			break;
		}
	 dialog.dismiss();
	}
	 public void shareRingtone(){
		 
		 
		 File sharetone = new File(filePath);
		    // A file Uri built from the stored path goes in as the stream extra, and a chooser
		    // titled "Share Via" lets the user pick the target app.
		    Uri audioUri = Uri.fromFile(sharetone); 
		    Intent share = new Intent(android.content.Intent.ACTION_SEND);
		    share.setType("audio/*");
		    share.putExtra(Intent.EXTRA_STREAM, audioUri);
		    act.startActivity(Intent.createChooser(share, "Share Via"));
   }
	 
	 public void contactRingtone (){
		  Intent contactPickerIntent =
	                new Intent(Intent.ACTION_PICK);
	        contactPickerIntent.setType("vnd.android.cursor.dir/contact");
	      act.startActivityForResult(contactPickerIntent, CONTACT_CHOOSER_ACTIVITY_CODE);
	 }
	 
	 
	 /**
	  * Only one default changes even if several flags are true: ring wins over notification, and
	  * notification over alarm; with all flags false the file is only inserted and "Set" is still
	  * shown.
	  */
	 public  void useToneAs(boolean ring , boolean notification , boolean alarm){
		 
			
			File ringFile = new File(filePath);
			
			if (ringFile.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.MediaColumns.DATA, ringFile.getAbsolutePath());
				values.put(MediaStore.MediaColumns.TITLE, "ring");
				values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
				values.put(MediaStore.MediaColumns.SIZE, ringFile.length());
				values.put(MediaStore.Audio.Media.ARTIST, "tone" + SystemClock.elapsedRealtime());
				// All three type flags are set whatever target is chosen, so the entry is listed
				// as ringtone, notification and alarm sound alike.
				values.put(MediaStore.Audio.Media.IS_RINGTONE , true);
				values.put(MediaStore.Audio.Media.IS_NOTIFICATION , true);
				values.put(MediaStore.Audio.Media.IS_ALARM , true);
				values.put(MediaStore.Audio.Media.IS_MUSIC , false);
				
				Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringFile.getAbsolutePath());
				Uri newUri = act.getContentResolver().insert(uri, values);

				// Failures while changing the system default are printed and shown instead of "Set".
				try {
				if(ring){
					RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_RINGTONE, newUri);	
					Log.i("ring_path", ringFile.getAbsolutePath());
				}else if (notification){
					RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_NOTIFICATION, newUri);
					Log.i("notification_path", ringFile.getAbsolutePath());
				} else if (alarm){
					RingtoneManager.setActualDefaultRingtoneUri(act, RingtoneManager.TYPE_ALARM, newUri);
					
					Log.i("alarm_path", ringFile.getAbsolutePath());
				}
				
				}catch(Throwable t){
					t.printStackTrace();
					Toast.makeText(act, "Error : " + t, Toast.LENGTH_SHORT).show();
					return;
				}
				Toast.makeText(act, "Set", Toast.LENGTH_SHORT).show();
				return;

			}else{
				// A missing file logs its path and shows "Error--404" without touching MediaStore.
				Log.i("file path", ringFile.getAbsolutePath());
			Toast.makeText(act, "Error--404", Toast.LENGTH_SHORT).show();
			}
	 
	 }

}
