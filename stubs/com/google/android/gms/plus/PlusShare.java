// Stands in for Google Play services.
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PlusShare {
	public static class Builder {
		private final Intent mIntent = new Intent(Intent.ACTION_SEND).setPackage("com.google.android.apps.plus");
		public Builder(Activity activity) {
		}
		public Builder setType(String type) {
			mIntent.setType(type);
			return this;
		}
		public Builder setText(CharSequence text) {
			mIntent.putExtra(Intent.EXTRA_TEXT, text);
			return this;
		}
		public Builder setContentUrl(Uri uri) {
			mIntent.putExtra("CONTENT_URL", uri);
			return this;
		}
		public Builder addCallToAction(String label, Uri url, String deepLinkId) {
			mIntent.putExtra("CALL_TO_ACTION_LABEL", label);
			mIntent.putExtra("CALL_TO_ACTION_URL", url);
			mIntent.putExtra("CALL_TO_ACTION_DEEP_LINK_ID", deepLinkId);
			return this;
		}
		/**
		 * This stub stores only the id and drops title, description and thumbnail, which the
		 * library's builder also puts in the intent.
		 */
		public Builder setContentDeepLinkId(String id, String title, String description, Uri thumbnail) {
			mIntent.putExtra("CONTENT_DEEP_LINK_ID", id);
			return this;
		}
		public Intent getIntent() {
			return mIntent;
		}
	}
}
