/*
 * Shows pictures as a sectioned grid, one section per inner list, each headed by a day-and-weekday
 * title taken from the first picture's file time. Tapping a picture does one of two things, chosen
 * by MediaFragment.isEdit(). In edit mode the tap toggles the picture in a selection map and
 * redraws. Otherwise it opens the image in ImageViewDialog. The selection map is shared by the
 * bind, show/hide, choose-all/none and delete methods.
 */
package com.sdk.camera.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sdk.camera.R;
import com.sdk.camera.adapter.viewholders.CountFooterViewHolder;
import com.sdk.camera.adapter.viewholders.CountHeaderViewHolder;
import com.sdk.camera.adapter.viewholders.CountItemViewHolder;
import com.sdk.camera.entity.PictureInfo;
import com.sdk.camera.ui.dialog.ImageViewDialog;
import com.sdk.camera.ui.fragment.MediaFragment;
import com.sdk.camera.util.FileUtil;
import com.sdk.camera.util.TimeUtils;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PictureListAdapter extends SectionedRecyclerViewAdapter<CountHeaderViewHolder,
        CountItemViewHolder, CountFooterViewHolder> {

    /**
     * Asked on every tap whether taps select pictures or open them.
     */
    private final MediaFragment mediaFragment;
    protected FragmentActivity context = null;
    /**
     * Outer list is sections and inner lists are the pictures in each; section and position
     * indexes from the base adapter index straight into it.
     */
    private final List<List<PictureInfo>> list;
    /**
     * Selected pictures keyed by their hashCode, so a second tap on the same picture finds and
     * removes its entry.
     */
    private Map<Integer, PictureInfo> mEditList = null;
    private boolean mIsShowCheckBox = false;

    public PictureListAdapter(FragmentActivity context, List<List<PictureInfo>> list, MediaFragment mediaFragment) {
        this.context = context;
        this.list = list;
        mEditList = new HashMap<>();
        this.mediaFragment = mediaFragment;
    }

    @Override
    protected int getItemCountForSection(int section) {
        return list.get(section).size();
    }

    @Override
    protected int getSectionCount() {
        return list.size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Sections never get a footer, so the footer view holder is never bound.
        return false;
    }

    protected LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }

    @Override
    protected CountHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.view_count_header, parent, false);
        return new CountHeaderViewHolder(view);
    }

    @Override
    protected CountFooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.view_count_footer, parent, false);
        return new CountFooterViewHolder(view);
    }

    @Override
    protected CountItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.view_count_item, parent, false);
        return new CountItemViewHolder(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(CountHeaderViewHolder holder, int section) {
        // An empty section has no first picture to date, so its header is left unrendered.
        if (!list.get(section).isEmpty()) {
            String date = TimeUtils.getDayTime(list.get(section).get(0).getFile().lastModified());
            // The date string is passed back into getWeek to append the weekday, giving a title of
            // the form "<day> <week>".
            String title = date + " " + TimeUtils.getWeek(date);
            holder.render(title);
        }
    }

    @Override
    protected void onBindSectionFooterViewHolder(CountFooterViewHolder holder, int section) {
    }

    @Override
    protected void onBindItemViewHolder(CountItemViewHolder holder, final int section, final int position) {
        final PictureInfo pictureInfo = list.get(section).get(position);
        final String imagePath = pictureInfo.getFile().getPath();
        holder.render(imagePath);
        holder.showCheckBox(mIsShowCheckBox);
        // A new listener is set on every bind, so a recycled view always acts on the picture it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String path = pictureInfo.getFile().getPath();
                if (mediaFragment.isEdit()) {
                    if (!mEditList.containsKey(pictureInfo.hashCode())) {
                        mEditList.put(pictureInfo.hashCode(), pictureInfo);

                    } else {
                        mEditList.remove(pictureInfo.hashCode());
                    }
                    notifyDataSetChanged();
                } else {
                    // The null check guards the dialog call; in the shown code, context is set
                    // once from the constructor.
                    if (context != null) {
                        ImageViewDialog.show(context, path);
                    }
                }
            }
        });
        // This runs after showCheckBox, so the mark's final visibility follows selection
        // membership rather than mIsShowCheckBox.
        holder.ckb.setVisibility(mEditList.containsKey(pictureInfo.hashCode()) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Entering or leaving check mode always starts from an empty selection.
     */
    public void showCheckBox() {
        mIsShowCheckBox = true;
        mEditList.clear();
        notifyDataSetChanged();
    }

    public void hideCheckBox() {
        mIsShowCheckBox = false;
        mEditList.clear();
        notifyDataSetChanged();
    }

    /**
     * Deletes the file of each selected picture and clears the selection. It returns false when
     * nothing was selected. The section lists are left as they are.
     */
    public boolean deleteItem() {
        if (!mEditList.isEmpty()) {
            Iterator<Integer> iterator = mEditList.keySet().iterator();
            while (iterator.hasNext()) {
                PictureInfo pictureInfo = mEditList.get(iterator.next());
                FileUtil.delete(pictureInfo.getFile().getAbsolutePath());
            }
            mEditList.clear();
            return true;
        }
        return false;
    }

    /**
     * Clears first, then adds every picture of every section.
     */
    public void chooseAllItem() {
        mEditList.clear();
        for (List<PictureInfo> pictureInfoList : list) {
            for (PictureInfo pictureInfo : pictureInfoList) {
                mEditList.put(pictureInfo.hashCode(), pictureInfo);
            }
        }
        notifyDataSetChanged();
    }

    public void chooseNoneItem() {
        mEditList.clear();
        notifyDataSetChanged();
    }
}
