/*
 * Lets the user browse folders and hand one back to the caller. open is the only place that
 * changes mFolder: it shows the path, lists only the subfolders, sorts them by name and refreshes
 * the list, so the rows, the path text and the folder that confirm returns stay in step. Browsing
 * starts at the media save folder when it is a directory, otherwise at external storage.
 */
package com.sdk.camera.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sdk.camera.R;
import com.sdk.camera.base.BaseActivity;
import com.sdk.camera.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks a folder: a tap on a row opens it, upper goes to its parent, confirm returns the folder
 * shown under KEY_PATH.
 */
public class FilePickerActivity extends BaseActivity {
    public static final String KEY_PATH = "path";

    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.tv_path)
    TextView mPathView;
    @BindView(R.id.top_divider)
    View mTopDivider;

    private File mFolder;
    private final List<String> mNames = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_picker);
        ButterKnife.bind(this);
        setTopTitle(R.string.select_folder);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mNames);
        mListView.setAdapter(mAdapter);
        // Row names are resolved against the current folder, so each tap moves one level down.
        mListView.setOnItemClickListener((parent, view, position, id) -> open(new File(mFolder, mNames.get(position))));
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(KEY_PATH, mFolder.getAbsolutePath()));
            finish();
        });
        File start = new File(StorageUtils.getMediaSavePath());
        open(start.isDirectory() ? start : Environment.getExternalStorageDirectory());
    }

    void upperFolder() {
        File parent = mFolder.getParentFile();
        // At the root getParentFile returns null, and an unreadable parent would list nothing. In
        // both cases the picker stays where it is.
        if (parent != null && parent.canRead()) {
            open(parent);
        }
    }

    private void open(File folder) {
        mFolder = folder;
        mPathView.setText(folder.getAbsolutePath());
        mNames.clear();
        // listFiles returns null when the folder cannot be read. The list is then left empty
        // instead of failing.
        File[] children = folder.listFiles(File::isDirectory);
        if (children != null) {
            for (File child : children) {
                mNames.add(child.getName());
            }
        }
        // Sorting uses String order, so upper-case names come first; for example "Movies" sorts
        // before "alarms".
        Collections.sort(mNames);
        mAdapter.notifyDataSetChanged();
    }
}
