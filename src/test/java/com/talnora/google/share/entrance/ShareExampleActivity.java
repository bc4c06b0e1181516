/*
 * A minimal Activity that wires the EfunGoogleShare singleton into the host lifecycle: it calls
 * init on create, delegates dialog creation by id, and forwards every activity result after the
 * superclass has seen it.
 */
package com.talnora.google.share.entrance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

// The example host: a screen that does the host's part and no more.
public class ShareExampleActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EfunGoogleShare.getInstance().init(this);
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		return EfunGoogleShare.getInstance().onCreateDialog(this, id);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		EfunGoogleShare.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}
}
