/*
 * Hosts a media screen with two child pages, a video list shown first and a picture list, switched
 * by two title buttons. It also has an edit mode that acts on whichever page is current. Pages are
 * swapped through the child fragment manager by hiding the current one and adding or showing the
 * next, and mCurFragment tracks the visible page. Edit, choose-all and delete clicks cast
 * mCurFragment to EditListFragment and pass the work to it, while mIsPicture, mIsEdit and
 * mIsChooseAll keep the button labels in step with that page.
 */
package com.sdk.camera.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sdk.camera.R;
import com.sdk.camera.adapter.VideoListAdapter;
import com.sdk.camera.base.BaseFragment;
import com.sdk.camera.entity.VideoInfo;
import com.sdk.camera.util.CameraConstants;
import com.sdk.camera.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MediaFragment extends BaseFragment {

    @BindView(R.id.media_title_layout)
    LinearLayout mTitleLayout;

    @BindView(R.id.media_picture)
    Button mPictureButton;

    @BindView(R.id.media_video)
    Button mVideoButton;

    @BindView(R.id.media_edit)
    Button mEditButton;

    @BindView(R.id.media_operate_layout)
    View mOperateLayout;

    @BindView(R.id.tv_choose_all)
    TextView mChooseAllButton;

    /**
     * mIsPicture starts false because onCreateView shows the video page first.
     */
    private boolean mIsPicture = false;
    private boolean mIsEdit = false;
    private boolean mIsChooseAll = false;

    private List<VideoInfo> mList = null;
    private VideoListAdapter mAdapter = null;
    private Handler mHandler = null;

    private Fragment mCurFragment = null;
    private FragmentManager mFragmentManager = null;

    private PictureFragment mPictureFragment = null;
    private VideoFragment mVideoFragment = null;

    /**
     * The handler is bound to the looper of the thread that builds the fragment, and each message
     * it gets only refreshes the adapter over mList.
     */
    public MediaFragment() {
        mList = new ArrayList<>();
        mAdapter = new VideoListAdapter(mList);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mAdapter.notifyDataSetChanged();
            }
        };
    }

    public static MediaFragment newInstance() {
        return new MediaFragment();
    }

    @OnClick(R.id.media_picture)
    void pictureClick() {
        // Acts only when switching away from video, so tapping the tab that is already selected
        // does nothing.
        if (!mIsPicture) {
            mTitleLayout.setBackgroundResource(R.drawable.tps_media_video);
            mPictureButton.setTextColor(getResources().getColor(R.color.white));
            mVideoButton.setTextColor(getResources().getColor(R.color.base_color));
            mIsPicture = true;
            // Made once and reused, so later switches show the instance already added instead of
            // adding another one.
            if (mPictureFragment == null) {
                mPictureFragment = new PictureFragment();
            }
            // Leaving a page ends edit mode: the labels are reset, and the outgoing page hides its
            // checkboxes before it is hidden.
            mIsEdit = false;
            mEditButton.setText(R.string.media_edit);
            mOperateLayout.setVisibility(View.GONE);
            ((EditListFragment)mCurFragment).hideCheckBox();
            switchFragment(mCurFragment, mPictureFragment, 0);
        }
    }

    @OnClick(R.id.media_video)
    void videoClick() {
        if (mIsPicture) {
            mTitleLayout.setBackgroundResource(R.drawable.tps_media_picture);
            mPictureButton.setTextColor(getResources().getColor(R.color.base_color));
            mVideoButton.setTextColor(getResources().getColor(R.color.white));
            mIsPicture = false;
            if (mVideoFragment == null) {
                mVideoFragment = new VideoFragment();
            }
            mIsEdit = false;
            mEditButton.setText(R.string.media_edit);
            mOperateLayout.setVisibility(View.GONE);
            ((EditListFragment)mCurFragment).hideCheckBox();
            switchFragment(mCurFragment, mVideoFragment, 1);
        }
    }

    @OnClick(R.id.media_edit)
    void editClick() {
        EditListFragment fragment = (EditListFragment)mCurFragment;
        if (mIsEdit) {
            mEditButton.setText(R.string.media_edit);
            mOperateLayout.setVisibility(View.GONE);
            fragment.hideCheckBox();
        } else {
            // Edit mode is not entered on an empty page, and the early return leaves mIsEdit
            // unchanged.
            if (fragment.isEmpty()) {
                ToastUtil.show(R.string.no_file);
                return;
            }
            mEditButton.setText(R.string.cancel);
            mOperateLayout.setVisibility(View.VISIBLE);
            // Edit mode starts with nothing chosen, so the first tap chooses all.
            mIsChooseAll = false;
            mChooseAllButton.setText(R.string.media_choose_all);
            fragment.showCheckBox();
        }
        mIsEdit = !mIsEdit;
    }

    @OnClick(R.id.tv_choose_all)
    void chooseAllClick() {
        // Flipped before use, so the label offers the opposite action: after choosing all it
        // offers to choose none.
        mIsChooseAll = !mIsChooseAll;
        EditListFragment fragment = (EditListFragment)mCurFragment;
        if (mIsChooseAll) {
            mChooseAllButton.setText(R.string.media_not_choose_all);
            fragment.chooseAllItem();
        } else {
            mChooseAllButton.setText(R.string.media_choose_all);
            fragment.chooseNoneItem();
        }
    }

    @OnClick(R.id.media_delete)
    void deleteClick() {
        EditListFragment fragment = (EditListFragment)mCurFragment;
        fragment.deleteItem();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here because switchFragment, first called from onCreateView, needs this manager.
        mFragmentManager = getChildFragmentManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.fragment_media, container, false);
        ButterKnife.bind(this, contentView);

        // The video page is made and added once; a view made again keeps the pages already added.
        if (mCurFragment == null) {
            mVideoFragment = new VideoFragment();
            switchFragment(mCurFragment, mVideoFragment, 0);
        }
        return contentView;
    }

    private void switchFragment(Fragment fromFragment, Fragment toFragment, int tabNum) {
        // With no current page the target is simply added; when from and to are the same page,
        // nothing happens.
        if (fromFragment == null) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.media_fragment_container, toFragment, String.valueOf(tabNum)).commit();
            mCurFragment = toFragment;
        } else if (fromFragment != toFragment) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            if (toFragment != null) {
                if (!toFragment.isAdded()) {
                    fragmentTransaction.hide(fromFragment).
                            add(R.id.media_fragment_container, toFragment, String.valueOf(tabNum)).commit();
                } else {
                    fragmentTransaction.hide(fromFragment).show(toFragment).commit();
                }
                mCurFragment = toFragment;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown again: the page it holds reloads its list through its own onHiddenChanged.
        if (!hidden && mCurFragment != null) {
            mCurFragment.onHiddenChanged(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mHandler != null){
            // Drops pending refresh messages so none is handled after the fragment is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
    }

    // trans to record page
    public void goRecord(int type){
        // Asks the host to show the device page through the listener inherited from BaseFragment,
        // passing type in arg1.
        Message msg = new Message();
        msg.what = CameraConstants.CODE_SHOW_DEVICE_FRAGMENT;
        msg.arg1 = type;
        mListener.onFragmentInteraction(msg);
    }

    public boolean isEdit(){
        return mIsEdit;
    }
}
