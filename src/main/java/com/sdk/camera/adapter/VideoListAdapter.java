/*
 * Lists video files, one row each, with a thumbnail, modified time, size, resolution and duration.
 * Row clicks go to an outside OnItemClickListener with the row position read from the view tag.
 * Selection is a sorted set of positions: it is toggled by click(), filled by chooseAllItem() and
 * emptied by the show/hide and choose-none methods. deleteItem() deletes the files of the selected
 * positions from storage and removes their entries from the list.
 */
package com.sdk.camera.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.camera.R;
import com.sdk.camera.entity.VideoInfo;
import com.sdk.camera.util.FileUtil;
import com.sdk.camera.util.TimeUtils;
import com.vincent.module.image.ImageController;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Passed unchanged to ImageController.load with every thumbnail request.
     */
    private static final int ROUND = 10;
    private OnItemClickListener mOnItemClickListener = null;
    private List<VideoInfo> mVideoList = null;
    private boolean mIsShowCheckBox = false;
    /**
     * A TreeSet, so deleteItem walks the selected positions in ascending order, which its index
     * shifting relies on.
     */
    private TreeSet<Integer> mEditList = null;

    public VideoListAdapter(List<VideoInfo> videoList) {
        mVideoList = videoList;
        mEditList = new TreeSet<>();
    }

    @Override
    public VideoListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_list, parent, false);
        //设置item点击事件
        v.setOnClickListener(this);
        return new VideoListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(VideoListAdapter.ViewHolder holder, int position) {
        // Stores the position so onClick can report it without looking it up.
        holder.itemView.setTag(position);
        VideoInfo entity = mVideoList.get(position);

        // The entity hash in the image tag shows which video a recycled view already displays, so
        // the thumbnail is reloaded only when it changes.
        if (holder.img.getTag(R.id.imageloader_uri) == null || (int) holder.img.getTag(R.id.imageloader_uri) != entity.hashCode()) {
            holder.img.setTag(R.id.imageloader_uri, entity.hashCode());
            ImageController.getInstance().load(entity.getFile().getPath(), holder.img, ROUND);
        }


        holder.ckb.setVisibility(mIsShowCheckBox ? View.VISIBLE : View.INVISIBLE);
        // Selection is by position, so this reflects the set as it stands after the last click or
        // delete.
        holder.ckb.setImageResource(mEditList.contains(position) ? R.drawable.video_select : R.drawable.video_unselect);
        File file = entity.getFile();
        long time = file.lastModified();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        holder.tv_date.setText(sdf.format(time));
        holder.tv_size.setText(FileUtil.getStandardFileLengthStr(file.length()));
        holder.tv_resolution_ratio.setText(entity.getResolutionRatio());
        holder.tv_duration.setText("时长: " + TimeUtils.formatTime(entity.getDuration()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mVideoList == null ? 0 : mVideoList.size();
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView ckb;
        TextView tv_date;
        TextView tv_duration;
        TextView tv_size;
        TextView tv_resolution_ratio;

        public ViewHolder(View view) {
            super(view);

            img = view.findViewById(R.id.img);
            ckb = view.findViewById(R.id.ckb);
            tv_date = view.findViewById(R.id.tv_date);
            tv_duration = view.findViewById(R.id.tv_duration);
            tv_size = view.findViewById(R.id.tv_size);
            tv_resolution_ratio = view.findViewById(R.id.tv_resolution_ratio);
        }
    }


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

    public boolean deleteItem() {
        if (!mEditList.isEmpty()) {
            // When the selection count equals the list size, every file is deleted and the list is
            // cleared with one full refresh.
            if (mEditList.size() == mVideoList.size()) {
                Iterator<Integer> iterator = mEditList.iterator();
                while (iterator.hasNext()) {
                    VideoInfo videoInfo = mVideoList.get(iterator.next());
                    FileUtil.delete(videoInfo.getFile().getAbsolutePath());
                }
                mVideoList.clear();
                mEditList.clear();
                notifyDataSetChanged();
            } else {
                // Each earlier removal shifts later rows up by one. Ascending order lets pos = i -
                // index find the row. Example with selected {1,3,4}: remove 1; then 3-1=2; then
                // 4-2=2.
                Iterator<Integer> iterator = mEditList.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    int i = iterator.next();
                    int pos = i - index;
                    VideoInfo videoInfo = mVideoList.get(pos);
                    mVideoList.remove(pos);
                    FileUtil.delete(videoInfo.getFile().getAbsolutePath());
                    notifyItemRemoved(pos);
                    // Rebinds the rows after the removed one so their tags hold their new
                    // positions.
                    notifyItemRangeChanged(pos, mVideoList.size());
                    ++index;
                }
            }
            mEditList.clear();

            return true;
        }
        return false;
    }

    public void chooseAllItem() {
        mEditList.clear();
        for (int i = 0; i < mVideoList.size(); ++i) {
            mEditList.add(i);
        }
        notifyDataSetChanged();
    }

    public void chooseNoneItem() {
        mEditList.clear();
        notifyDataSetChanged();
    }

    /**
     * Toggles the position in the selection and redraws only that row.
     */
    public void click(int position) {
        if (mEditList.contains(position)) {
            mEditList.remove(position);
        } else {
            mEditList.add(position);
        }
        notifyItemChanged(position);
    }

    /**
     * Replaces the list reference only; no refresh is sent and selected positions are kept.
     */
    public void setData(List<VideoInfo> newVideoList) {
        mVideoList = newVideoList;
    }
}
