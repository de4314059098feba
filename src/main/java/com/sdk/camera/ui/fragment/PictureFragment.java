/*
 * Lists the picture files of the media save folder in a three-column grid, grouped into one
 * section per day under a full-width header. It serves as the picture page for the parent
 * MediaFragment's edit mode. getData rebuilds mSections from disk on every resume, on being shown
 * and on pull to refresh, and the adapter reads that same list object. Edit actions from the
 * parent go straight to the adapter, and a successful delete triggers another reload.
 */
package com.sdk.camera.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sdk.camera.R;
import com.sdk.camera.adapter.PictureListAdapter;
import com.sdk.camera.entity.PictureInfo;
import com.sdk.camera.util.CameraConstants;
import com.sdk.camera.util.FileComparator;
import com.sdk.camera.util.FileUtil;
import com.sdk.camera.util.StorageUtils;
import com.sdk.camera.util.TimeUtils;
import com.sdk.camera.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The pictures of the media save folder, newest first, in one section a day.
 */
public class PictureFragment extends EditListFragment {

    /**
     * Columns per row; a header row takes all of them.
     */
    private static final int SPAN_COUNT = 3;
    /**
     * Shared with the adapter by reference, so getData must change it in place and then notify,
     * never replace it.
     */
    private final List<List<PictureInfo>> mSections = new ArrayList<>();
    private PictureListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipe;
    private View mEmptyContent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture, container, false);
        mRecyclerView = view.findViewById(R.id.rclview);
        mSwipe = view.findViewById(R.id.swipe);
        mEmptyContent = view.findViewById(R.id.vt_recycler_empty_content);
        view.findViewById(R.id.tv_go_record).setOnClickListener(v -> goRecord());
        // The parent is cast to MediaFragment here, so this fragment must be nested inside one.
        mAdapter = new PictureListAdapter(getActivity(), mSections, (MediaFragment) getParentFragment());
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers span the whole row and pictures take one cell each. For example, a day
                // of four pictures gives a header row, then a full row of three, then a row with
                // one.
                return mAdapter.isSectionHeaderPosition(position) ? SPAN_COUNT : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mSwipe.setColorSchemeResources(R.color.base_color);
        mSwipe.setOnRefreshListener(this::getData);
        return view;
    }

    private void goRecord() {
        if (getParentFragment() instanceof MediaFragment) {
            ((MediaFragment) getParentFragment()).goRecord(CameraConstants.OPTION_GO_RECORD_TYPE_PICTURE);
        }
    }

    private void getData() {
        List<PictureInfo> pictures = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, which leaves the list
        // empty.
        File[] files = new File(StorageUtils.getMediaSavePath()).listFiles(file -> file.isFile() && FileUtil.isPicture(file.getName()));
        if (files != null) {
            for (File file : files) {
                PictureInfo info = new PictureInfo();
                info.setFile(file);
                pictures.add(info);
            }
        }
        // FileComparator sets the order. The grouping below starts a new section only when the day
        // changes, so files of one day must already sit next to each other.
        Collections.sort(pictures, new FileComparator());
        mSections.clear();
        // null never equals a day string, so the first picture always opens a section.
        String day = null;
        for (PictureInfo info : pictures) {
            // For example, pictures dated Monday, Monday, Sunday in that order give two sections,
            // of two pictures and one.
            String pictureDay = TimeUtils.getDayTime(info.getFile().lastModified());
            if (!pictureDay.equals(day)) {
                mSections.add(new ArrayList<>());
                day = pictureDay;
            }
            // The picture joins the last section, which is the one for its day.
            mSections.get(mSections.size() - 1).add(info);
        }
        mAdapter.notifyDataSetChanged();
        // The empty view and the grid swap depending on whether any picture was found.
        mEmptyContent.setVisibility(mSections.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(mSections.isEmpty() ? View.GONE : View.VISIBLE);
        // Ends a pull-to-refresh spinner, and has no effect when none was running.
        mSwipe.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading on every resume picks up files recorded or deleted elsewhere.
        getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment that is only shown again does not resume, so the reload happens here instead.
        if (!hidden) {
            getData();
        }
    }

    @Override
    public void showCheckBox() {
        mAdapter.showCheckBox();
    }

    @Override
    public void hideCheckBox() {
        mAdapter.hideCheckBox();
    }

    @Override
    public void chooseAllItem() {
        mAdapter.chooseAllItem();
    }

    @Override
    public void chooseNoneItem() {
        mAdapter.chooseNoneItem();
    }

    @Override
    public boolean isEmpty() {
        // A section is only made for a picture, so having no sections means having no pictures.
        return mSections.isEmpty();
    }

    /**
     * The adapter deletes the chosen files; the list is then read again.
     */
    @Override
    public void deleteItem() {
        // The toast and the reload happen only when the adapter reports a deletion.
        if (mAdapter.deleteItem()) {
            ToastUtil.show(R.string.delete_yet);
            getData();
        }
    }
}
