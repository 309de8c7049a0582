package com.welmelin.instavideodownloader;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ListView;

import java.io.File;

/**
 * The start: lists every file of the "InstaQuickApp" folder on external storage through
 * ViewListAdapter. A long-press delete starts it again with the extra "ska", which reads the folder
 * anew.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_page_list);
		File[] files = new File(Environment.getExternalStorageDirectory(), "InstaQuickApp").listFiles();
		if (files == null) {
			files = new File[0];
		}
		String[] name = new String[files.length];
		String[] paths = new String[files.length];
		String[] size = new String[files.length];
		for (int i = 0; i < files.length; i++) {
			name[i] = files[i].getName();
			paths[i] = files[i].getAbsolutePath();
			size[i] = String.valueOf(files[i].length());
		}
		ListView list = (ListView) findViewById(R.id.downloads_list);
		list.setAdapter(new ViewListAdapter(this, name, paths, size, files.length));
	}
}
