/*
 * Shows the videos in the media save directory as a one-column list, with pull-to-refresh, an
 * empty view, a record shortcut, and edit-mode selection and deletion. Each resume, unhide or
 * pull-to-refresh calls getData, which starts getVideoThumbnails. That filters and reads the
 * directory on an io thread into a new list, probes each file with getVideoInfo, then sorts the
 * list and diffs it against the shown list. The DiffResult goes to mHandler tagged with its scan
 * number, and the handler applies only the latest scan by swapping mVideoList and the adapter
 * data. Edit commands from the parent are forwarded to the adapter.
 */
package com.sdk.camera.ui.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sdk.camera.R;
import com.sdk.camera.adapter.VideoListAdapter;
import com.sdk.camera.entity.VideoInfo;
import com.sdk.camera.ui.activity.PlayVideoActivity;
import com.sdk.camera.util.CameraConstants;
import com.sdk.camera.util.DiffVideoInfoCallBack;
import com.sdk.camera.util.DisposableUtil;
import com.sdk.camera.util.FileComparator;
import com.sdk.camera.util.FileUtil;
import com.sdk.camera.util.Logger;
import com.sdk.camera.util.ResolutionRatioUtil;
import com.sdk.camera.util.StorageUtils;
import com.sdk.camera.util.ToastUtil;
import com.sdk.camera.util.VideoNamePattern;
import com.sdk.camera.view.RecyclerViewDivider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *video界面；
 */
public class VideoFragment extends EditListFragment implements VideoListAdapter.OnItemClickListener{
    private static final String TAG = VideoFragment.class.getSimpleName();
    @BindView(R.id.rclview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.vt_recycler_empty_content)
    View mEmptyContent;

    private GridLayoutManager mLayoutManager=null;
    private VideoListAdapter mAdapter=null;
    /**
     * The shown list; after each applied scan the handler replaces it whole rather than editing
     * it, so a running scan can diff against it while filling its own list.
     */
    private volatile List<VideoInfo> mVideoList=null;
    private FileComparator mFileComparator=new FileComparator();
    private Disposable mDisposable=null;
    /**
     * The list the newest scan fills; getVideoThumbnails points it at a fresh list before
     * scanning, and the handler makes it the shown list.
     */
    private List<VideoInfo> newVideoList =new ArrayList<VideoInfo>();
    /**
     * Counts the scans; a diff is applied only while no newer scan has started.
     */
    private int mScanCount = 0;
    private VideoNamePattern mPattern=new VideoNamePattern();

    public VideoFragment() {
        super();
        mVideoList =new ArrayList<>();
        // onCreateView replaces this adapter with one built on the same mVideoList, so a rebuilt
        // view shows the last applied list.
        mAdapter=new VideoListAdapter(mVideoList);
    }

    /**
     * Built with no Looper argument, so it runs on the looper of the thread that creates the
     * fragment; scans post here so the adapter and views change only on that thread.
     */
    private final Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A diff of a scan that a newer one has replaced was computed for a list that is no
            // longer newVideoList, so it is dropped.
            if (msg.arg1 != mScanCount) {
                return;
            }
            // Example: scan 1 starts, then a refresh starts scan 2 and mScanCount becomes 2; scan
            // 1's message carries arg1 1 and is dropped, and scan 2's is applied.
            DiffUtil.DiffResult result= (DiffUtil.DiffResult) msg.obj;
            // Updates are dispatched while the old list is still current, then the new list
            // becomes the shown one.
            result.dispatchUpdatesTo(mAdapter);
            mVideoList = newVideoList;
            mAdapter.setData(newVideoList);
            mEmptyContent.setVisibility(mVideoList.isEmpty()?View.VISIBLE:View.GONE);
            mRecyclerView.setVisibility(!mVideoList.isEmpty()?View.VISIBLE:View.GONE);
            // Ends the spinner that getData started.
            mSwipe.setRefreshing(false);
        }
    };
    @OnClick(R.id.tv_go_record)
    void goRecord(){
        Fragment fragment=getParentFragment();
        // The record shortcut does nothing unless the parent is a MediaFragment.
        if (fragment instanceof MediaFragment){
            ((MediaFragment) fragment).goRecord(CameraConstants.OPTION_GO_RECORD_TYPE_VIDEO);
        }
    }

    private void getData() {
        // Ends a running scan's subscription; a diff it already posted is still dropped by the
        // scan-number check.
        DisposableUtil.dispose(mDisposable);
        mSwipe.setRefreshing(true);
        // The empty view is hidden while the scan runs, and the handler sets its final visibility.
        mEmptyContent.setVisibility(View.INVISIBLE);
        getVideoThumbnails(StorageUtils.getMediaSavePath());
    }

    @Nullable
    @Override
    public View  onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video,container,false);
        ButterKnife.bind(this,view);
        // A span count of 1 makes the grid a single vertical column.
        mLayoutManager = new GridLayoutManager(getActivity(), 1);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mAdapter= new VideoListAdapter(mVideoList);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext(),LinearLayoutManager.HORIZONTAL,CameraConstants.RECYCLER_VIEW_DIVIDER_HEIGHT, R.color.mine_divider_color));
        SimpleItemAnimator animator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        // With change animations off, an item changed by a diff or a selection is redrawn in place
        // without the cross-fade.
        animator.setSupportsChangeAnimations(false);
        mSwipe.setColorSchemeResources(R.color.base_color);
        mSwipe.setOnRefreshListener(this::getData);
        return view;
    }

    /**
     * Builds a fresh list on each call rather than editing the one the adapter shows. The
     * missing-directory, unlistable and completed-scan paths all end by posting a DiffResult to
     * mHandler, marked with the number of this scan. A scan adds only to its own list.
     */
    private void getVideoThumbnails(final String videoPath) {
        File file = new File(videoPath);
        // The field and the local point at the same new list, so the handler later shows exactly
        // what this scan filled.
        final List<VideoInfo> videoList = newVideoList =new ArrayList<VideoInfo>();
        // The scan number is taken before any work, so every path below tags its message with it.
        final int scan = ++mScanCount;
        if (file.exists() && file.isDirectory()) {//判断文件目录是否存在
            Logger.i(TAG,"mainThread:"+Thread.currentThread().getName());
            File[] files = file.listFiles();
            if (files != null) {
                // Only files whose names match mPattern and that FileUtil treats as video are
                // emitted.
                Observable.fromArray(file.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        return mPattern.isMatch(file.getName()) && FileUtil.isVideo(file.getPath());
                    }
                })).observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                        .subscribe(new Observer<File>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                mDisposable=d;
                                Logger.i(TAG, "doOnSubscribe:"+Thread.currentThread().getName());
                            }

                            @Override
                            public void onNext(File file) {
                                Logger.i(TAG, "doOnNext:"+Thread.currentThread().getName());
                                VideoInfo videoInfo = getVideoInfo(file);
                                // Files whose duration can't be read come back null and are left
                                // out of the list.
                                if (videoInfo != null) {
                                    videoList.add(videoInfo);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                DisposableUtil.dispose(mDisposable);
                            }

                            @Override
                            public void onComplete() {
                                Logger.i(TAG, "doOnComplete:"+Thread.currentThread().getName());
                                DisposableUtil.dispose(mDisposable);
                                if (!videoList.isEmpty()){
                                    // The comparator orders the list before diffing, so the diff
                                    // sees the final order.
                                    Collections.sort(videoList, mFileComparator);
                                }
                                // The diff runs on the io thread against the current mVideoList
                                // with move detection on, and only the result crosses to the
                                // handler.
                                DiffUtil.DiffResult result=DiffUtil.calculateDiff(new DiffVideoInfoCallBack(mVideoList,videoList),true);
                                Message message=mHandler.obtainMessage();
                                message.obj=result;
                                message.arg1=scan;
                                message.sendToTarget();
                            }
                        });
            }else {
                // The directory exists but could not be listed, so the empty new list is diffed,
                // which clears the shown list.
                DiffUtil.DiffResult result=DiffUtil.calculateDiff(new DiffVideoInfoCallBack(mVideoList,newVideoList),true);
                Message message=mHandler.obtainMessage();
                message.obj=result;
                message.arg1=scan;
                message.sendToTarget();
            }
        }else {
            // The missing directory is created, and the empty list is posted as this scan's
            // result.
            file.mkdirs();
            DiffUtil.DiffResult result=DiffUtil.calculateDiff(new DiffVideoInfoCallBack(mVideoList,newVideoList),true);
            Message message=mHandler.obtainMessage();
            message.obj=result;
            message.arg1=scan;
            message.sendToTarget();
        }
    }
    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    public VideoInfo getVideoInfo(File file) {
        String filePath = file.getPath();
        Bitmap b = null;
        String duration = null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        // Any failure to open or decode leaves duration null, so the file is skipped below.
        try {
            mmr.setDataSource(filePath);
            b = mmr.getFrameAtTime();
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // Released in finally so the retriever's resources are freed on failure too.
                mmr.release();
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
            }
        }
        // 无法读取时长的文件跳过
        if (duration == null) {
            return null;
        }
        VideoInfo videoBean=new VideoInfo();
        videoBean.setFile(file);
        if (b != null) {
            // The resolution ratio comes from the frame's bitmap and is left unset when no frame
            // was decoded.
            videoBean.setResolutionRation(ResolutionRatioUtil.getResolutionRatio(b));
            Logger.i("tag","##file:"+file.getName()+"分辨率"+b.getWidth()+"X"+b.getHeight());
        }
        // METADATA_KEY_DURATION is a decimal string in milliseconds.
        videoBean.setDuration(Long.parseLong(duration));
        return videoBean;
    }

    @Override
    public void onItemClick(View view, int position) {
        MediaFragment fragment= (MediaFragment) getParentFragment();
        // In edit mode a tap toggles selection; otherwise it opens the player with the tapped
        // item.
        if (fragment.isEdit()){
            mAdapter.click(position);
        }else {
            VideoInfo info=mVideoList.get(position);
            Intent intent=new Intent(getContext(), PlayVideoActivity.class);
            // The player reads the item under the key "info".
            intent.putExtra("info",info);
            startActivity(intent);
        }
    }

    @Override
    public void showCheckBox() {
        mAdapter.showCheckBox();

    }

    @Override
    public void onResume(){
        super.onResume();
        // Every resume rescans, so files added or removed while away appear.
        getData();
    }

    /**
     * A scan still running, and its diff, end with the page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DisposableUtil.dispose(mDisposable);
        mHandler.removeCallbacksAndMessages(null);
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

    public void deleteItem() {
        // The toast and the view swap happen only when the adapter reports a deletion.
        if (mAdapter.deleteItem()){
            ToastUtil.show(R.string.delete_yet);
            // Emptiness is read from mVideoList after the adapter has deleted.
            mEmptyContent.setVisibility(mVideoList.isEmpty()?View.VISIBLE:View.GONE);
            mRecyclerView.setVisibility(mVideoList.isEmpty()?View.GONE:View.VISIBLE);
        }
    }

    @Override
    public boolean isEmpty() {
        return mVideoList.isEmpty();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 重新显示时刷新列表
        if(!hidden){
            getData() ;
        }
    }
}
