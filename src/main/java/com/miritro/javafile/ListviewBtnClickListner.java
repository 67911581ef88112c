package com.miritro.javafile;

import android.app.Activity;
import android.view.View;

import com.fenridor.birds_s.R;

/**
 * Dispatches row button clicks by view id. ringtoneId is a raw resource id, used for both playback
 * and saving. Other ids are ignored.
 */
public class ListviewBtnClickListner implements View.OnClickListener{
	int ringtoneId ; 
	int position ;
	private RingtonePlayer player;
	Activity activity ;
	public ListviewBtnClickListner(int ringtoneId,int position,Activity activity){
		this.position  = position ;
		this.activity  = activity ;
		this.ringtoneId = ringtoneId ;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_play1:
			
			player = new RingtonePlayer(ringtoneId,activity);
			player.startPlaying();
			break;
		case R.id.btn_setting1:
			new FileDownloader(activity, ringtoneId).startDownload();
			break;
		default:
			break;
		}
		
	}

}
