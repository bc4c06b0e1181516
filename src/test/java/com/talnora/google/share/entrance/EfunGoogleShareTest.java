/*
 * Robolectric tests that drive the EfunGoogleShare singleton through ShareExampleActivity, which
 * forwards its create, dialog and result callbacks to it. The Play services stub judges
 * availability from a fake package that install puts in the package manager, so what is installed
 * decides which dialog appears. Shares are checked through the intent started for result, and
 * failures through the host finishing or the "efun" log tag.
 */
package com.talnora.google.share.entrance;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class EfunGoogleShareTest {
	private static final String LINK = "http://example.com";
	private static final String FIX = "This app needs Google Play services.";
	/**
	 * This is the same singleton the activity calls, so dialogs built here see whatever package
	 * state was installed last.
	 */
	private final EfunGoogleShare helper = EfunGoogleShare.getInstance();

	/**
	 * The stub reads only these two fields: without FLAG_SYSTEM it reports SERVICE_INVALID, and
	 * with it the enabled field picks SUCCESS or SERVICE_DISABLED.
	 */
	private void install(int flags, boolean enabled) {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.google.android.gms";
		ApplicationInfo app = info.applicationInfo = new ApplicationInfo();
		app.flags = flags;
		app.enabled = enabled;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	private ShareExampleActivity start() {
		return Robolectric.buildActivity(ShareExampleActivity.class).setup().get();
	}

	@Test
	public void initTurnsOnUpAndOffersTheFixThatFinishesTheHostWhenItFails() {
		// Nothing is installed, so the stub reports SERVICE_MISSING, which it counts as
		// recoverable, and start brings up the get-services dialog.
		ShareExampleActivity act = start();
		assertNotEquals(0, act.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(FIX, shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog delivers the button click through the main looper, so the queue is drained
		// before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		IntentForResult fix = shadowOf(act).getNextStartedActivityForResult();
		assertEquals(2, fix.requestCode);
		assertFalse(act.isFinishing());
		shadowOf(act).receiveResult(fix.intent, Activity.RESULT_CANCELED, null);
		assertTrue(act.isFinishing());
	}

	@Test
	public void theDialogFollowsTheServicesAndCancellingFinishesTheHost() {
		// Flags 0 gives SERVICE_INVALID, which is not recoverable, so the plain not-available
		// message is expected instead of the fix.
		install(0, true);
		ShareExampleActivity act = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sign in with Google is not available.", shadowOf(dialog).getMessage());
		// System but disabled gives SERVICE_DISABLED, recoverable again, so id 1 now yields the
		// fix dialog; system and enabled gives SUCCESS and no dialog, and id 2 yields none either
		// way.
		install(ApplicationInfo.FLAG_SYSTEM, false);
		assertEquals(FIX, shadowOf((AlertDialog) helper.onCreateDialog(act, 1)).getMessage());
		install(ApplicationInfo.FLAG_SYSTEM, true);
		assertNull(helper.onCreateDialog(act, 1));
		assertNull(helper.onCreateDialog(act, 2));
		dialog.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(act.isFinishing());
	}

	@Test
	public void normalShareStartsATextPostWithRequestCode1() {
		ShareExampleActivity act = start();
		helper.share(act, "Hello", LINK, EfunGoogleShare.Type.NORMAL);
		IntentForResult post = shadowOf(act).getNextStartedActivityForResult();
		assertEquals(1, post.requestCode);
		assertEquals("text/plain", post.intent.getType());
		assertEquals("Hello", post.intent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.parse(LINK), post.intent.getParcelableExtra("CONTENT_URL"));
	}

	@Test
	public void deepShareStartsAnInteractivePostAndAFailedPostIsOnlyLogged() {
		ShareExampleActivity act = start();
		helper.share(act, "Hello", LINK, EfunGoogleShare.Type.DEEP);
		IntentForResult post = shadowOf(act).getNextStartedActivityForResult();
		Intent intent = post.intent;
		assertEquals(1, post.requestCode);
		assertEquals("Hello", intent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.parse(LINK), intent.getParcelableExtra("CONTENT_URL"));
		assertEquals("VIEW_ITEM", intent.getStringExtra("CALL_TO_ACTION_LABEL"));
		assertEquals(Uri.parse(LINK + "/?view=true"), intent.getParcelableExtra("CALL_TO_ACTION_URL"));
		assertEquals("/+/mobile/android//?view=true", intent.getStringExtra("CALL_TO_ACTION_DEEP_LINK_ID"));
		assertEquals("/+/mobile/android/", intent.getStringExtra("CONTENT_DEEP_LINK_ID"));
		ShadowLog.clear();
		shadowOf(act).receiveResult(intent, Activity.RESULT_CANCELED, null);
		assertFalse(act.isFinishing());
		assertEquals("Failed to create interactive post", ShadowLog.getLogsForTag("efun").get(0).msg);
	}
}
