/*
 * Tells DiffUtil how two VideoInfo lists differ by comparing the items' hashCode values, and
 * treats a null list as empty.
 */
package com.sdk.camera.util;

import android.support.v7.util.DiffUtil;

import com.sdk.camera.entity.VideoInfo;

import java.util.List;

/**
 * 自定义比较器
 */
public class DiffVideoInfoCallBack extends DiffUtil.Callback {

    private List<VideoInfo> mOldDatas, mNewDatas;

    public DiffVideoInfoCallBack(List<VideoInfo> mOldDatas, List<VideoInfo> mNewDatas) {
        this.mOldDatas = mOldDatas;
        this.mNewDatas = mNewDatas;
    }

    @Override
    public int getOldListSize() {
        return mOldDatas != null ? mOldDatas.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return mNewDatas != null ? mNewDatas.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity is judged by equal hashCode results, as VideoInfo defines them. Positions are
        // only read from lists that are non-null.
        return mOldDatas.get(oldItemPosition).hashCode() == mNewDatas.get(newItemPosition).hashCode();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // 新旧数据相同位置的对象
        VideoInfo beanOld = mOldDatas.get(oldItemPosition);
        // Content equality uses the same hashCode test as areItemsTheSame, so any pair judged to
        // be the same item is also judged unchanged and gets no change update.
        VideoInfo beanNew = mNewDatas.get(newItemPosition);
        // 比较两个数据资源是否相等,相等不需要刷新，不相等才需要刷新
        return (beanOld.hashCode() == beanNew.hashCode());
    }
}
