/*
 * Drives the SoundE and BMusic screens under Robolectric against a database tree and stored sound
 * files kept in a temporary folder. Before each test the JSON tree and two stored files are
 * written, and two system properties point the Firebase database and storage classes at them;
 * after it the properties are cleared. Database and storage callbacks are posted to the main
 * looper, so the helpers idle that looper after opening a screen or clicking, and only then check
 * status text, toasts, dialogs and files on external storage. Rows come straight from the list
 * adapter, so a test can click a view inside a row without laying the list out.
 */
package com.jalretra.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private File database;
	private File storage;

	@Before
	public void writeServerData() throws Exception {
		// key_store_l holds SoundE's sounds and key_m_l BMusic's; children come in key order, so
		// "a" Door lists before "b" Rain and "m" Piano before "x" Lost.
		database = temp.newFile("database.json");
		write(database, "{\"key_store_l\": {"
				+ "\"b\": {\"name\": \"Rain\", \"details\": \"soft\", \"link\": \"gs://bucket/fx/rain.mp3\"},"
				+ "\"a\": {\"name\": \"Door\", \"details\": \"knock\", \"link\": \"gs://bucket/fx/door.mp3\"}},"
				+ "\"key_m_l\": {"
				+ "\"m\": {\"name\": \"Piano\", \"details\": \"calm\", \"link\": \"gs://bucket/music/piano.mp3\"},"
				+ "\"x\": {\"name\": \"Lost\", \"details\": \"gone\", \"link\": \"gs://bucket/music/lost.mp3\"}}}");
		// Only Door and Piano get stored files, so Lost's link has nothing behind it.
		storage = temp.newFolder("storage");
		write(new File(storage, "bucket/fx/door.mp3"), "door bytes");
		write(new File(storage, "bucket/music/piano.mp3"), "piano bytes");
		// The path is read again on every database read, which lets a test rewrite the file after
		// the screen opens.
		System.setProperty("firebase.database", database.getPath());
		System.setProperty("firebase.storage", storage.getPath());
	}

	@After
	public void clearSettings() {
		// System properties outlive a test, so they are cleared; unset, the reads fall back to the
		// sample files.
		System.clearProperty("firebase.database");
		System.clearProperty("firebase.storage");
	}

	@Test
	public void soundEListsSoundEffects() {
		assertOpensAndLists(SoundE.class, "Door", "knock", "Rain", "soft");
	}

	@Test
	public void bMusicListsBackgroundMusic() {
		assertOpensAndLists(BMusic.class, "Piano", "calm", "Lost", "gone");
	}

	@Test
	public void cancelledRereadShowsTheError() throws Exception {
		// Created and started but not resumed, so the first read is still waiting on the looper.
		ActivityController<SoundE> screen = Robolectric.buildActivity(SoundE.class).create().start();
		ListView list = screen.get().findViewById(R.id.listview1);
		// The first read has listed the node once the adapter is set; the child listener's rereads are queued.
		while (list.getAdapter() == null) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		write(database, "not json");
		// Resuming runs the queued reads, which now fail to parse; the status shows "Failed :-"
		// before the error text.
		screen.resume().visible();
		assertTrue(status(screen.get()).startsWith("Failed :-DatabaseError: "));
	}

	@Test
	public void tappingANamePreviewsTheSound() throws Exception {
		SoundE screen = open(SoundE.class);
		// Row 0 of SoundE is Door.
		click(row(screen, 0), R.id.textview1);
		assertTrue(ShadowToast.showedToast("creating file path"));
		assertTrue(ShadowToast.showedToast("loading"));
		assertPreviewed(screen, "Door.mp3", "door bytes");
	}

	@Test
	public void tappingARowEmptiesTheCacheAndPreviews() throws Exception {
		BMusic screen = open(BMusic.class);
		// A file left in the preview cache folder must be gone after the tap.
		File stale = new File(FileUtil.getExternalStorageDir(), "Android/data/Sound.YouTube.effect/cache/stt/old.mp3");
		write(stale, "old");
		click(row(screen, 0), R.id.linear4);
		// "loading" is the latest toast.
		assertEquals("loading", ShadowToast.getTextOfLatestToast());
		assertFalse(stale.exists());
		assertPreviewed(screen, "Piano.mp3", "piano bytes");
	}

	@Test
	public void savingWritesTheSoundToMusic() throws Exception {
		BMusic screen = open(BMusic.class);
		click(row(screen, 0), R.id.imageview1);
		// Saving copies the stored bytes to Music/sound Effect/<name>.mp3.
		assertEquals("piano bytes", read(new File(FileUtil.getExternalStorageDir(), "Music/sound Effect/Piano.mp3")));
		assertEquals("Downloading success", status(screen));
	}

	@Test
	public void savingAgainAsksFirst() throws Exception {
		SoundE screen = open(SoundE.class);
		File saved = new File(FileUtil.getExternalStorageDir(), "Music/sound Effect/Door.mp3");
		// An existing saved file makes the save button ask before writing.
		write(saved, "kept");
		View row = row(screen, 0);

		click(row, R.id.imageview1);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("File Exist", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling after cancel lets any posted download run, so "kept" still being there shows
		// nothing was written.
		idle();
		assertEquals("kept", read(saved));

		click(row, R.id.imageview1);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("door bytes", read(saved));
	}

	@Test
	public void aLinkToNoStoredFileShowsTheError() {
		BMusic screen = open(BMusic.class);
		// Row 1 of BMusic is Lost, whose stored file is missing, so the download fails with this
		// message, shown both as status and as a toast.
		click(row(screen, 1), R.id.textview1);
		String message = "Object does not exist at location: gs://bucket/music/lost.mp3";
		assertEquals(message, status(screen));
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backClosesTheScreen() {
		SoundE screen = open(SoundE.class);
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void helpersWorkAsWritten() {
		SoundE screen = open(SoundE.class);
		screen.showMessage("hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		// A range of one value, 4 to 4, can only give 4.
		assertEquals(4, screen.getRandom(4, 4));
		ListView list = screen.findViewById(R.id.listview1);
		assertEquals(0, screen.getLocationX(list));
		assertTrue(screen.getLocationY(list) > 0);
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setItemChecked(1, true);
		// Positions come back as doubles; with only position 1 checked, the first entry is 1.0,
		// compared exactly with delta 0.
		assertEquals(1.0, screen.getCheckedItemPositonToArray(list).get(0), 0);
	}

	/**
	 * rows alternates name and details, so four strings mean two rows, e.g. Door/knock then
	 * Rain/soft.
	 */
	private void assertOpensAndLists(Class<? extends AppCompatActivity> type, String... rows) {
		ActivityController<? extends AppCompatActivity> controller = Robolectric.buildActivity(type).create().start();
		AppCompatActivity screen = controller.get();
		// Before resume the database read has not run yet.
		assertEquals("Connecting With Server.... ", status(screen));
		// Resume and visible idle the looper, so the queued read fills the list.
		controller.resume().visible();
		assertEquals("Sound Effect", screen.getSupportActionBar().getTitle());
		// The web view has been given an inline HTML page at start.
		assertTrue(shadowOf((WebView) screen.findViewById(R.id.webview1)).getLastLoadedUrl().startsWith("data:text/html"));
		assertEquals("File Loaded", status(screen));
		ListView list = screen.findViewById(R.id.listview1);
		assertEquals(rows.length / 2, list.getAdapter().getCount());
		for (int i = 0; i < rows.length / 2; i++) {
			View row = row(screen, i);
			assertEquals(rows[2 * i], ((TextView) row.findViewById(R.id.textview1)).getText().toString());
			assertEquals(rows[2 * i + 1], ((TextView) row.findViewById(R.id.textview3)).getText().toString());
			// The take_link view is hidden in every row.
			assertEquals(View.GONE, row.findViewById(R.id.take_link).getVisibility());
		}

		// A screen closed (or rotated away) before its list arrives hears nothing more from the database.
		ActivityController<? extends AppCompatActivity> closed = Robolectric.buildActivity(type).create().start().stop().destroy();
		idle();
		assertEquals("Connecting With Server.... ", status(closed.get()));
	}

	private void assertPreviewed(Activity screen, String name, String bytes) throws Exception {
		// A preview copies the sound into cache/stt and writes cache/sgjb/dtp.html, whose audio
		// tag points at that copy as audio/mpeg; the web view then loads the page by file URL.
		File sound = new File(FileUtil.getExternalStorageDir(), "Android/data/Sound.YouTube.effect/cache/stt/" + name);
		File page = new File(FileUtil.getExternalStorageDir(), "Android/data/Sound.YouTube.effect/cache/sgjb/dtp.html");
		assertEquals(bytes, read(sound));
		assertTrue(read(page).contains("src=\"file://" + sound.getPath() + "\" type=\"audio/mpeg\""));
		assertEquals("file://" + page.getPath(), shadowOf((WebView) screen.findViewById(R.id.webview1)).getLastLoadedUrl());
		assertEquals("Downloading success", status(screen));
	}

	private static <T extends Activity> T open(Class<T> type) {
		// setup() creates, starts, resumes and shows the screen; idle then runs the posted read so
		// the list is filled.
		T screen = Robolectric.buildActivity(type).setup().get();
		idle();
		return screen;
	}

	private static View row(Activity screen, int position) {
		ListView list = screen.findViewById(R.id.listview1);
		// A null convertView makes the adapter build a fresh row view on each call.
		return list.getAdapter().getView(position, null, list);
	}

	private static void click(View row, int id) {
		row.findViewById(id).performClick();
		// Idling runs the download and its callbacks before the caller's asserts.
		idle();
	}

	private static String status(Activity screen) {
		// The screen's own textview1 is the status line, a different view from a row's textview1
		// name.
		return ((TextView) screen.findViewById(R.id.textview1)).getText().toString();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void write(File file, String text) throws Exception {
		// Parent folders are made first for nested paths such as bucket/fx; the write replaces any
		// earlier content.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
