// Stands in for Google Play services.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class GooglePlayServicesUtil {
	private static final String PACKAGE = "com.google.android.gms";
	public static int isGooglePlayServicesAvailable(Context context){
		ApplicationInfo info;
		try {
			info = context.getPackageManager().getApplicationInfo(PACKAGE, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return ConnectionResult.SERVICE_MISSING;
		}
		if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
			return ConnectionResult.SERVICE_INVALID;
		}
		return info.enabled ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_DISABLED;
	}
	public static boolean isUserRecoverableError(int errorCode){
		return errorCode == ConnectionResult.SERVICE_MISSING || errorCode == ConnectionResult.SERVICE_DISABLED;
	}
	/**
	 * This stub ignores errorCode and always builds the same message, whereas Google Play services
	 * builds its dialog according to the code.
	 */
	public static Dialog getErrorDialog(int errorCode, final Activity activity, final int requestCode, DialogInterface.OnCancelListener cancelListener){
		return new AlertDialog.Builder(activity)
			.setMessage("This app needs Google Play services.")
			.setPositiveButton("Get", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE)), requestCode);
				}
			})
			.setOnCancelListener(cancelListener)
			.create();
	}
}
