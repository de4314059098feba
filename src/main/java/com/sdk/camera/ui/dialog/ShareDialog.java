/*
 * Built through newInstance, which stores the file path in the arguments; onCreate reads it back.
 * Both the rows offered and the extra key sent depend on whether FileUtil.isVideo accepts the
 * path. Each row is a TextView added to the dialog_share layout in getItems order. A tap starts
 * ShareActivity with that row's flag and the path, then closes the dialog.
 */
package com.sdk.camera.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.camera.R;
import com.sdk.camera.share.Item;
import com.sdk.camera.share.OnItemClickListener;
import com.sdk.camera.share.ShareActivity;
import com.sdk.camera.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers the share targets of one file, a picture or a video, and hands the chosen one to
 * ShareActivity.
 */
public class ShareDialog extends DialogFragment implements OnItemClickListener {

    private String mPath;

    /**
     * Android restores arguments when it recreates the fragment through the no-argument
     * constructor, so the path survives a rotation.
     */
    public static ShareDialog newInstance(String path) {
        ShareDialog dialog = new ShareDialog();
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPath = getArguments().getString("path");
    }

    /**
     * Flags 1 to 5 share a picture, 6 and 8 a video.
     */
    private List<Item> getItems() {
        List<Item> items = new ArrayList<>();
        // Click uses the same isVideo test to choose the extra key, so the rows offered match the
        // key ShareActivity receives. A video path yields two rows; any other path yields five.
        if (FileUtil.isVideo(mPath)) {
            items.add(new Item(getString(R.string.share_wechat), "6"));
            items.add(new Item(getString(R.string.share_favorite), "8"));
        } else {
            items.add(new Item(getString(R.string.share_wechat), "1"));
            items.add(new Item(getString(R.string.share_moments), "2"));
            items.add(new Item(getString(R.string.share_favorite), "3"));
            items.add(new Item(getString(R.string.share_qq), "4"));
            items.add(new Item(getString(R.string.share_qzone), "5"));
        }
        return items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.dialog_share, container, false);
        for (Item item : getItems()) {
            // The four-argument constructor applies R.style.row as the default style and needs API
            // 21 or later.
            TextView row = new TextView(getContext(), null, 0, R.style.row);
            row.setText(item.getName());
            row.setOnClickListener(v -> click(item));
            view.addView(row);
        }
        return view;
    }

    @Override
    public void click(Item item) {
        Intent intent = new Intent(getContext(), ShareActivity.class);
        intent.putExtra("flag", item.getFlag());
        // For example, a path that isVideo accepts, chosen with flag "6", is sent under
        // cache_video_url. Any other path goes under cache_picture_url.
        intent.putExtra(FileUtil.isVideo(mPath) ? "cache_video_url" : "cache_picture_url", mPath);
        startActivity(intent);
        dismiss();
    }
}
