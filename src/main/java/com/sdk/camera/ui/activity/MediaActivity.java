/*
 * Lets the user flip between a picture list and a video list inside media_fragment_container, and
 * runs an edit mode that chooses and deletes items. The click handlers keep mIsPicture, mIsEdit
 * and mIsChooseAll in step with the button texts and the operate bar. They pass list work to
 * mCurFragment cast to EditListFragment, so every fragment shown here must be one. switchFragment
 * adds each fragment once and afterwards only hides and shows it. onCreateView inflates
 * fragment_media, binds the views and shows a new VideoFragment, relying on mFragmentManager from
 * onCreate.
 */
package com.sdk.camera.ui.activity;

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
import com.sdk.camera.base.BaseActivity;
import com.sdk.camera.entity.VideoInfo;
import com.sdk.camera.ui.fragment.EditListFragment;
import com.sdk.camera.ui.fragment.MediaFragment;
import com.sdk.camera.ui.fragment.OnFragmentInteractionListener;
import com.sdk.camera.ui.fragment.PictureFragment;
import com.sdk.camera.ui.fragment.VideoFragment;
import com.sdk.camera.util.CameraConstants;
import com.sdk.camera.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MediaActivity extends BaseActivity {

    @BindView(R.id.media_title_layout)
    LinearLayout mTitleLayout;

    @BindView(R.id.media_picture)
    Button mPictureButton;

    @BindView(R.id.media_video)
    Button mVideoButton;

    @BindView(R.id.media_operate_layout)
    View mOperateLayout;

    @BindView(R.id.media_edit)
    Button mEditButton;

    @BindView(R.id.tv_choose_all)
    TextView mChooseAllButton;

    /**
     * False means the video list is active, matching the VideoFragment that onCreateView shows.
     * pictureClick and videoClick each return at once when their type is already active.
     */
    private boolean mIsPicture = false;

    /**
     * Set only by editClick, and reset to false by either type switch.
     */
    private boolean mIsEdit = false;

    /**
     * Whether every item is chosen; flipped by chooseAllClick and cleared whenever edit mode is
     * entered.
     */
    private boolean mIsChooseAll = false;

    private List<VideoInfo> mList = null;

    private VideoListAdapter mAdapter = null;

    private Handler mHandler = null;

    private Fragment mCurFragment = null;

    private FragmentManager mFragmentManager = null;

    private PictureFragment mPictureFragment = null;

    private VideoFragment mVideoFragment = null;

    protected OnFragmentInteractionListener mListener;


    /**
     * Any message sent to mHandler, whatever its what value, makes the adapter redraw. The
     * no-argument Handler constructor ties it to the looper of the thread that creates the
     * activity.
     */
    public MediaActivity() {
        mList = new ArrayList<VideoInfo>();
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
        if (mIsPicture) {
            return;
        }
        // Edit mode is left before the switch: the edit text and operate bar are reset and the
        // outgoing fragment's checkboxes are hidden. This way the list does not come back still in
        // edit mode. The picture fragment is created on first use and tagged "0".
        mTitleLayout.setBackgroundResource(R.drawable.tps_media_video);
        mPictureButton.setTextColor(getResources().getColor(R.color.white));
        mVideoButton.setTextColor(getResources().getColor(R.color.base_color));
        mIsPicture = true;
        if (null == mPictureFragment) {
            mPictureFragment = new PictureFragment();
        }
        mIsEdit = false;
        mEditButton.setText(R.string.media_edit);
        mOperateLayout.setVisibility(View.GONE);
        ((EditListFragment) mCurFragment).hideCheckBox();
        switchFragment(mCurFragment, mPictureFragment, 0);
    }

    @OnClick(R.id.media_video)
    void videoClick() {
        if (!mIsPicture) {
            return;
        }
        // Mirrors pictureClick for the video list, which gets tag "1".
        mTitleLayout.setBackgroundResource(R.drawable.tps_media_picture);
        mPictureButton.setTextColor(getResources().getColor(R.color.base_color));
        mVideoButton.setTextColor(getResources().getColor(R.color.white));
        mIsPicture = false;
        if (null == mVideoFragment) {
            mVideoFragment = new VideoFragment();
        }
        mIsEdit = false;
        mEditButton.setText(R.string.media_edit);
        mOperateLayout.setVisibility(View.GONE);
        ((EditListFragment) mCurFragment).hideCheckBox();
        switchFragment(mCurFragment, mVideoFragment, 1);
    }

    @OnClick(R.id.media_edit_rl)
    void editClick() {
        // Leaving edit mode always succeeds. Entering it on an empty list shows a toast and
        // returns before mIsEdit flips, so the screen stays out of edit mode.
        EditListFragment fragment = (EditListFragment) mCurFragment;
        if (mIsEdit) {
            mEditButton.setText(R.string.media_edit);
            mOperateLayout.setVisibility(View.GONE);
            fragment.hideCheckBox();
        } else {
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
        // The flag flips first and the button then names the opposite action. In a fresh edit
        // mode, one tap sets true, shows media_not_choose_all and chooses every item; a second tap
        // sets false and clears the choice.
        mIsChooseAll = !mIsChooseAll;
        EditListFragment fragment = (EditListFragment) mCurFragment;
        if (mIsChooseAll) {
            mChooseAllButton.setText(R.string.media_not_choose_all);
            fragment.chooseAllItem();
        } else {
            mChooseAllButton.setText(R.string.media_choose_all);
            fragment.chooseNoneItem();
        }
    }

    @OnClick(R.id.tv_delete)
    void deleteClick() {
        // Deletion is left wholly to the fragment; the edit flags and button texts stay as they
        // are.
        EditListFragment fragment = (EditListFragment) mCurFragment;
        fragment.deleteItem();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentManager = getSupportFragmentManager();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_media, container, false);
        ButterKnife.bind(this, contentView);
        // A new VideoFragment replaces any held one. With mCurFragment still null, switchFragment
        // simply adds it.
        mVideoFragment = new VideoFragment();
        switchFragment(mCurFragment, mVideoFragment, 0);
        return contentView;
    }

    /**
     * 切换fragment
     *
     * @param fromFragment
     * @param toFragment
     */
    private void switchFragment(Fragment fromFragment, Fragment toFragment, int tag) {
        // Later calls with a different target hide the current fragment and then either add or
        // show the target, which keeps hidden fragments alive. A same or null target leaves
        // mCurFragment unchanged.
        if (fromFragment == null) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.media_fragment_container, toFragment, String.valueOf(tag)).commit();
            mCurFragment = toFragment;
        } else if (fromFragment != toFragment) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            if (toFragment != null) {
                if (!toFragment.isAdded()) {    // 先判断是否被add过
                    fragmentTransaction.hide(fromFragment).add(R.id.media_fragment_container, toFragment, String.valueOf(tag)).commit(); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    fragmentTransaction.hide(fromFragment).show(toFragment).commit(); // 隐藏当前的fragment，显示下一个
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
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are cleared so that no adapter refresh runs after destruction.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
    }

    /**
     * CODE_SHOW_DEVICE_FRAGMENT makes MainActivity select the devices tab. arg1 carries the type. mListener must be set before
     * this call.
     */
    public void goRecord(int type) {
        Message msg = new Message();
        msg.what = CameraConstants.CODE_SHOW_DEVICE_FRAGMENT;
        msg.arg1 = type;
        mListener.onFragmentInteraction(msg);
    }

    /**
     * Reports the edit flag that editClick toggles.
     */
    public boolean isEdit(){
        return mIsEdit;
    }
}
