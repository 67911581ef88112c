package com.miritro.javafile;

import android.app.Activity;
import android.view.View;

import com.fenridor.birds_s.R;

/**
 * Dispatches row button clicks by view id. url holds a raw resource id, used for both playback and
 * saving. Other ids are ignored.
 */
public class ListviewBtnClickListner implements View.OnClickListener{
	int url ; 
	int position ;
	private RingtonePlayer player;
	Activity activity ;
	public ListviewBtnClickListner(int mediaUrl,int position,Activity activity){
		this.position  = position ;
		this.activity  = activity ;
		this.url = mediaUrl ;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_play1:
			
			player = new RingtonePlayer(url,activity);
			player.startPlaying();
			break;
		case R.id.btn_setting1:
			FileDownloader downloader = new FileDownloader(activity, url);
			downloader.startDownload();
			break;
		default:
			break;
		}
		
	}

}
