/*
 * Joins the audio, HD and SD URL labels with ">>" and saves that text through
 * ShareDialog.saveToFile under the external storage root. A new share dialog is then shown, using
 * the string that call returns as both its content and its share text. Each click replaces
 * activity.shareDialog.
 */
package com.obdera.talvivel.course.activity;

import android.os.Environment;
import android.view.View;

import com.obdera.talvivel.user.widget.ShareDialog;

class ShowUrlDialogClickListener implements View.OnClickListener
{

	ShowUrlDialogClickListener(PlayerUrlActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		String shareText = ShareDialog.saveToFile(
				Environment.getExternalStorageDirectory().getAbsolutePath(), 
				activity.audioUrlView.getText().toString() + ">>" +
				activity.hdUrlView.getText().toString() + ">>" + 
				activity.sdUrlView.getText().toString());
		
		activity.shareDialog = new ShareDialog(activity.activity);
		activity.shareDialog.show();
		activity.shareDialog.setContent(shareText);
		activity.shareDialog.setShareText(shareText);
	}

	private final PlayerUrlActivity activity;
}
