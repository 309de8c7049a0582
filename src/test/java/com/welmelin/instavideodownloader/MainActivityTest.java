/*
 * Drives MainActivity under Robolectric against a real folder on the emulated external storage.
 * Each test writes files with download, starts the activity, then finds a row by file name and
 * clicks its views, presses dialog buttons and reads the next started intent. AsyncTasks run
 * inline from the @Before hook and idle drains the main looper after each action, so thumbnail
 * loads, dialogs and click results are done before any assert. Default shared preferences seed a
 * per-file preview URL and the "info" flag that marks a file as video.
 */
package com.welmelin.instavideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(app);
	/**
	 * The same folder MainActivity lists, so files written here become rows.
	 */
	private final File dir = new File(Environment.getExternalStorageDirectory(), "InstaQuickApp");
	/**
	 * Set only by start; helpers that find rows or started intents read it.
	 */
	private MainActivity activity;

	@Before
	public void runTasksInline() {
		// Background work of each AsyncTask runs on the calling thread, so a thumbnail load is
		// finished once idle has run its onPostExecute.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	/**
	 * Writes the file's own name as its content, so every file is non-empty, e.g. "notes" gives 5
	 * bytes; mkdirs lets the first call create the folder.
	 */
	private File download(String name) throws IOException {
		dir.mkdirs();
		File file = new File(dir, name);
		Files.write(file.toPath(), name.getBytes());
		return file;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ListView list(MainActivity activity) {
		return (ListView) activity.findViewById(R.id.downloads_list);
	}

	private void start() {
		// Runs the activity through to visible so the list has laid out its rows before row looks
		// them up.
		activity = Robolectric.setupActivity(MainActivity.class);
		idle();
	}

	private View row(String name) {
		ListView list = list(activity);
		// Maps a name to its adapter position through the adapter's name array; getChildAt counts
		// from the first visible row, so this holds while the list is unscrolled, and an unknown
		// name gives -1 and a null row.
		return list.getChildAt(Arrays.asList(((ViewListAdapter) list.getAdapter()).name).indexOf(name));
	}

	private void click(String name, int id) {
		row(name).findViewById(id).performClick();
		idle();
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	private Intent started() {
		// Each call consumes one started intent, so a loop reads a fresh intent per click.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void listsOneRowWithItsButtonsForEachFileOfTheFolder() throws IOException {
		download("photo.jpg");
		download("clip.mp4");
		download("notes");
		start();
		// The file with no extension still counts, giving three rows.
		assertEquals(3, list(activity).getAdapter().getCount());
		for (String name : new String[] {"photo.jpg", "clip.mp4", "notes"}) {
			for (int id : new int[] {R.id.btn_play, R.id.btn_repost, R.id.btn_share, R.id.btn_delete}) {
				assertNotNull(row(name).findViewById(id));
			}
		}
	}

	@Test
	public void aMissingFolderGivesAnEmptyList() {
		start();
		// With no folder, listFiles returns null and MainActivity swaps in an empty array.
		assertEquals(0, list(activity).getAdapter().getCount());
	}

	@Test
	public void aStoredUrlLoadsIntoThePreviewAndOnlyAVideoShowsItsMarks() throws IOException {
		File png = new File(app.getCacheDir(), "thumb.png");
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		download("photo.jpg");
		download("clip.mp4");
		// A file name maps to its preview URL; the name plus "info" set to true marks it as video.
		// The 3x2 PNG lets the assert below check width 3.
		pre.edit().putString("photo.jpg", "file://" + png.getAbsolutePath()).putBoolean("clip.mp4info", true).commit();
		start();
		ImageView thumb = (ImageView) row("photo.jpg").findViewById(R.id.image_thumb);
		assertEquals(3, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
		assertEquals(View.GONE, row("photo.jpg").findViewById(R.id.video_icon).getVisibility());
		assertEquals(View.GONE, row("photo.jpg").findViewById(R.id.overlay).getVisibility());
		assertEquals(View.VISIBLE, row("clip.mp4").findViewById(R.id.video_icon).getVisibility());
		assertEquals(View.VISIBLE, row("clip.mp4").findViewById(R.id.overlay).getVisibility());
	}

	@Test
	public void aFileWithNoStoredUrlGetsTheThumbnailOfItsOwnFile() throws IOException {
		download("first.mp4");
		download("second.mp4");
		// listFiles order is not sorted, so the test indexes the same array MainActivity would
		// get.
		File[] files = dir.listFiles(); // in the order that MainActivity lists them
		DataSource source = DataSource.toDataSource(files[1].getAbsolutePath());
		// Metadata and frames go only to files[1], so files[0] keeps a null drawable.
		ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "8");
		ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "6");
		ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
		// Frame times are in microseconds: 0, 0.5 s and 1 s for the 1000 ms duration.
		for (long time : new long[] {0, 500000, 1000000}) {
			ShadowMediaMetadataRetriever.addFrame(source, time, Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));
		}
		start();
		assertNull(((ImageView) row(files[0].getName()).findViewById(R.id.image_thumb)).getDrawable());
		assertNotNull(((ImageView) row(files[1].getName()).findViewById(R.id.image_thumb)).getDrawable());
	}

	@Test
	public void playAndATapOnThePreviewOpenTheFileWithItsType() throws IOException {
		download("clip.mp4");
		download("photo.jpg");
		download("logo.png");
		pre.edit().putBoolean("clip.mp4info", true).commit();
		start();
		String[][] types = {{"clip.mp4", "video/mp4"}, {"photo.jpg", "image/jpeg"}, {"logo.png", "image/png"}};
		for (int id : new int[] {R.id.btn_play, R.id.image_thumb}) {
			for (String[] type : types) {
				click(type[0], id);
				Intent intent = started();
				assertEquals(Intent.ACTION_VIEW, intent.getAction());
				assertEquals(type[1], intent.getType());
				assertEquals(Uri.fromFile(new File(dir, type[0])), intent.getData());
			}
		}
	}

	@Test
	public void withNoAppToOpenItThePlayerDialogOffersTheStoreOrCloses() throws IOException {
		download("clip.mp4");
		download("photo.jpg");
		start();
		for (int id : new int[] {R.id.btn_play, R.id.image_thumb}) {
			// With checking on, starting an intent no app resolves throws, which leads to the
			// player dialog with player_msg.
			shadowOf(app).checkActivities(true);
			click("clip.mp4", id);
			assertEquals(app.getString(R.string.player_msg), shadowOf(dialog()).getMessage());
			press(AlertDialog.BUTTON_NEGATIVE);
			assertFalse(dialog().isShowing());

			click("clip.mp4", id);
			// Checking is turned off before the positive press so the store intent is recorded
			// instead of failing.
			shadowOf(app).checkActivities(false);
			press(AlertDialog.BUTTON_POSITIVE);
			assertFalse(dialog().isShowing());
			Intent store = started();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
		}
	}

	/**
	 * Shared by repost and share; a null pkg means the send intent names no target package.
	 */
	private void assertSendsThroughAChooser(int button, String pkg, int toast) throws IOException {
		download("clip.mp4");
		download("photo.jpg");
		pre.edit().putBoolean("clip.mp4info", true).commit();
		start();
		String[][] files = {{"clip.mp4", "video/*"}, {"photo.jpg", "image/*"}};
		for (String[] file : files) {
			click(file[0], button);
			Intent chooser = started();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals(file[1], send.getType());
			assertEquals(pkg, send.getPackage());
			// The leading and trailing spaces are part of the expected text.
			assertEquals(" #repost w/ @InstaQuick ", send.getStringExtra(Intent.EXTRA_TEXT));
			assertEquals(Uri.fromFile(new File(dir, file[0])), send.getParcelableExtra(Intent.EXTRA_STREAM));
			assertEquals(app.getString(toast), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void repostSendsTheFileAndTextToInstagramOnly() throws IOException {
		assertSendsThroughAChooser(R.id.btn_repost, "com.instagram.android", R.string.repost_toast);
	}

	@Test
	public void shareSendsTheFileAndTextToAnyApp() throws IOException {
		assertSendsThroughAChooser(R.id.btn_share, null, R.string.share_toast);
	}

	@Test
	public void deleteAsksThenRemovesTheFileOnOkAndKeepsItOnCancel() throws IOException {
		File photo = download("photo.jpg");
		File clip = download("clip.mp4");
		start();
		click("photo.jpg", R.id.btn_delete);
		assertEquals(app.getString(R.string.delete_message), shadowOf(dialog()).getMessage());
		press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(photo.exists());

		click("photo.jpg", R.id.btn_delete);
		press(AlertDialog.BUTTON_POSITIVE);
		assertFalse(photo.exists());
		assertTrue(clip.exists());
		// After OK the list shrinks in place to one row; the play click then checks the remaining
		// row still points at clip.mp4.
		assertEquals(1, list(activity).getAdapter().getCount());
		click("clip.mp4", R.id.btn_play);
		assertEquals(Uri.fromFile(clip), started().getData());
	}

	/**
	 * The long press goes on the preview image; the options are a ListView inside the latest
	 * dialog.
	 */
	private ListView longPress(String name) {
		row(name).findViewById(R.id.image_thumb).performLongClick();
		idle();
		return (ListView) dialog().findViewById(R.id.option);
	}

	@Test
	public void longPressOffersDeleteThatRestartsTheListOrCancel() throws IOException {
		File photo = download("photo.jpg");
		File clip = download("clip.mp4");
		start();
		ListView options = longPress("photo.jpg");
		assertEquals(app.getString(R.string.delete), options.getAdapter().getItem(0));
		assertEquals("Cancel", options.getAdapter().getItem(1));
		// Position 1 is Cancel, which closes the dialog and keeps the file.
		options.performItemClick(null, 1, 1);
		idle();
		assertFalse(dialog().isShowing());
		assertTrue(photo.exists());

		options = longPress("photo.jpg");
		AlertDialog optionsDialog = dialog();
		// Delete opens a confirm dialog; its positive button removes the file, closes the options
		// dialog and restarts the activity.
		options.performItemClick(null, 0, 0);
		idle();
		press(AlertDialog.BUTTON_POSITIVE);
		assertFalse(optionsDialog.isShowing());
		assertFalse(photo.exists());
		assertTrue(clip.exists());
		// The restart finishes this activity and starts a new MainActivity carrying the extra
		// "ska".
		assertTrue(activity.isFinishing());
		Intent restart = started();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		assertEquals("sample_user", restart.getStringExtra("ska"));
		// Creating the activity from the restart intent reads the folder again, now with one file.
		MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
		assertEquals(1, list(again).getAdapter().getCount());
	}
}
