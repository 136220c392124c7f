package com.cyridex.piramid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks whether to leave the game: yes finishes the activity, no closes the dialog.
 */
public class GameDialogExit extends AlertDialog {

	public GameDialogExit(final Activity act){
		super(act);
		setMessage("Do you want to exit the game?");
		setButton(BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which){
				act.finish();
			}
		});
		setButton(BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which){
				dialog.dismiss();
			}
		});
	}
}
