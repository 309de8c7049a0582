package com.welmelin.instavideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Environment;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static File download(String name) throws IOException {
		File dir = new File(Environment.getExternalStorageDirectory(), "InstaQuickApp");
		dir.mkdirs();
		File file = new File(dir, name);
		Files.write(file.toPath(), name.getBytes());
		return file;
	}

	@Test
	public void listsOneRowWithItsButtonsForEachFileOfTheFolder() throws IOException {
		download("photo.jpg");
		download("clip.mp4");
		download("notes");
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.downloads_list);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(3, list.getChildCount());
		for (int i = 0; i < 3; i++) {
			for (int id : new int[] {R.id.btn_play, R.id.btn_repost, R.id.btn_share, R.id.btn_delete}) {
				assertNotNull(list.getChildAt(i).findViewById(id));
			}
		}
	}
}
