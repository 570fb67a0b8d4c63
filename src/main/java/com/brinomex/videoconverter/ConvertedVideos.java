/*
 * Lists the file names in MainActivity.DEFAULT_PATH in sorted order, one plain text row each.
 */
package com.brinomex.videoconverter;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.io.File;
import java.util.Arrays;

/**
 * Lists the names of the converted videos in MainActivity.DEFAULT_PATH.
 */
public class ConvertedVideos extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] names = new File(MainActivity.DEFAULT_PATH).list();
        // File.list gives null for a missing or unreadable folder, and Arrays.sort would throw on
        // null.
        if (names == null) {
            names = new String[0];
        }
        Arrays.sort(names);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
