/*
 * Builds Google+ share intents with PlusShare.Builder and launches them from the caller's
 * Activity, either as plain text with a link or as an interactive post with a call-to-action
 * button and deep-link IDs. init checks Play Services and calls showDialog with the dialog ID that
 * onCreateDialog handles, so the host Activity must forward its onCreateDialog here. The host must
 * likewise forward onActivityResult so results for both request codes are handled. One lazily
 * created instance is shared through getInstance.
 */
package com.talnora.google.share.entrance;

import android.app.Activity;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.PlusShare;

public class EfunGoogleShare {
	/**
	 * Both share forms use this request code, so onActivityResult cannot tell them apart.
	 */
	private static final int REQUEST_CODE_INTERACTIVE_POST = 1;
	private static final String LABEL_VIEW_ITEM = "VIEW_ITEM";
	private static final String DEEPID = "/+/mobile/android/";
	/**
	 * Passed to the Play Services error dialog, whose result comes back to onActivityResult under
	 * this code.
	 */
	private static final int REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES = 2;
	private static final int DIALOG_GET_GOOGLE_PLAY_SERVICES = 1;
	private PlusClient mPlusClient;
	private static EfunGoogleShare efunGoogleShare=null;
	public enum Type{
		NORMAL,DEEP;
	}
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static EfunGoogleShare getInstance(){
		if(efunGoogleShare==null){
			efunGoogleShare=new EfunGoogleShare();
		}
		return efunGoogleShare;
	}
	public void init(final Activity act){
		int available = GooglePlayServicesUtil.isGooglePlayServicesAvailable(act);
	    if (available != ConnectionResult.SUCCESS) {
	    	// Execution carries on after this call, so the action bar setup below still runs when
	    	// Play Services is missing.
	    	act.showDialog(DIALOG_GET_GOOGLE_PLAY_SERVICES);
	    }
	    // getActionBar only exists from Honeycomb on, so older devices skip this step.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ActionBar actionBar = act.getActionBar();
			if (actionBar != null) {
				actionBar.setDisplayHomeAsUpEnabled(true);
			}
		}
	}
	public void share(Activity act,String text,String link,Type type){
		// Switching on a null type throws NullPointerException, and the default branch never runs
		// for the two declared constants.
		switch (type) {
		case NORMAL:
			shareNor(act, text, link);
			break;
		case DEEP:
			shareDeep(act, text, link);
			break;
		default:
			break;
		}
	}
	public void shareNor(Activity act,String text,String link){
		act.startActivityForResult(getIntent(act,text,link),REQUEST_CODE_INTERACTIVE_POST);
	}
	public void shareDeep(Activity act,String text,String link){
		act.startActivityForResult(getInteractivePostIntent(act,text,link),REQUEST_CODE_INTERACTIVE_POST);
	}
	/**
	 * 创建一个纯文本分享的Intent
	 * @param text 分享的文字
	 * @param link 要分享的地址
	 * @return 分享用的Intent
	 */
	public Intent getIntent(Activity act,String text, String link) {
		return new PlusShare.Builder(act)
	    	    .setType("text/plain")
	    	    .setText(text)
	    	    .setContentUrl(Uri.parse(link))
	    	    .getIntent();
	}
	/**
	 * 创建一个带"VIEW_ITEM"按钮和深层链接的互动帖子Intent
	 * @return 分享用的Intent
	 */
	private Intent getInteractivePostIntent(Activity act,String text,String link) {
		// For a link L, the button URL becomes "L/?view=true" and its deep-link ID becomes DEEPID
		// followed by "/?view=true".
		String pattern = "/?view=true";
	    Uri callToActionUrl = Uri.parse(link+pattern);
	    String callToActionDeepLinkId = DEEPID + pattern;
	    PlusShare.Builder builder =
        new PlusShare.Builder(act);
	    builder.addCallToAction(LABEL_VIEW_ITEM, callToActionUrl,callToActionDeepLinkId);
	    builder.setContentUrl(Uri.parse(link));
	    // The content deep link is set with no title, description or thumbnail.
	    builder.setContentDeepLinkId(DEEPID, null, null, null);
	    builder.setText(text);
	    return builder.getIntent();
	}
	public Dialog onCreateDialog(final Activity act,int id) {
		OnCancelListener listener=new OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				act.finish();
			}
		};
		Log.d("efun", "onCreateDialog");
	    switch(id) {
	      case DIALOG_GET_GOOGLE_PLAY_SERVICES:
	        // Availability is checked again because the status may have changed since init, and
	        // null means no dialog is shown.
	        int available = GooglePlayServicesUtil.isGooglePlayServicesAvailable(act);
	        if (available == ConnectionResult.SUCCESS) {
	          return null;
	        }
	        // Recoverable errors get Play Services' own resolution dialog, and cancelling it
	        // finishes the Activity.
	        if (GooglePlayServicesUtil.isUserRecoverableError(available)) {
	          return GooglePlayServicesUtil.getErrorDialog(
	              available, act, REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES,listener);
	        }
	        // Unrecoverable errors get a plain message dialog that also finishes the Activity when
	        // cancelled.
	        return new AlertDialog.Builder(act)
	          .setMessage("Sign in with Google is not available.")
	          .setCancelable(true)
	          .setOnCancelListener(listener)
	          .create();
	      default:
	        return null;
	  }
	}
	/**
	 * 在需要处的地方调用
	 * @param requestCode 请求码
	 * @param responseCode 结果码
	 * @param intent 返回的数据
	 */
	public void onActivityResult(Activity act,int requestCode, int responseCode, Intent intent) {
		switch (requestCode) {
	      case REQUEST_CODE_INTERACTIVE_POST:
	        if (responseCode != Activity.RESULT_OK) {
	          // Unable to create the item or the user hit the back button to exit. Not much we can
	          // do here but log it.
	          Log.e("efun", "Failed to create interactive post");
	        }
	        break;
	      case REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES:
	        // If the user did not resolve Play Services, the Activity is closed.
	        if (responseCode != Activity.RESULT_OK) {
	          Log.e("efun", "Unable to sign the user in.");
	          act.finish();
	        }
	        break;
	    }
	}
}
