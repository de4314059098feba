/*
 * Hosts a two-tab media screen that swaps a picture list and a video list inside one container and
 * runs an edit mode on whichever list is current. Tab clicks restyle the title bar, leave edit
 * mode and call switchFragment, which hides the old list, adds or shows the new one and records it
 * in mCurFragment. Edit, choose-all and delete clicks cast mCurFragment to EditListFragment and
 * hand the work to it, while mIsEdit and mIsChooseAll keep the button labels in step. onCreate
 * must set the fragment manager before onCreateView binds the views and adds the video list.
 */
package peltavik.dcyy.com.ui.activity;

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

public class MediaActivity extends com.sdk.camera.base.BaseActivity{
    /**
     * goRecord calls this without a null check, so it must be set before goRecord is called.
     */
    protected OnFragmentInteractionListener mListener;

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
     * mIsPicture starts false because onCreateView adds the video list first.
     */
    private boolean mIsPicture = false, mIsEdit = false, mIsChooseAll = false;
    private List<VideoInfo> mList = null;
    private VideoListAdapter mAdapter = null;
    private Handler mHandler = null;

    public MediaActivity() {
        // The adapter is built on this same list, so changes to mList show up after a
        // notifyDataSetChanged.
        mList = new ArrayList<>();
        mAdapter = new VideoListAdapter(mList);
        // Every message is handled the same way, whatever its what value: it refreshes the
        // adapter, on the looper of the thread that built this activity.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mAdapter.notifyDataSetChanged();
            }
        };
    }

    /**
     * Returns a new MediaFragment, not an instance of this activity.
     */
    public static MediaFragment newInstance() {
        return new MediaFragment();
    }

    @OnClick(R.id.media_picture)
    void pictureClick() {
        // The guard makes a tap on the tab that is already active do nothing.
        if (mIsPicture == false) {
            mTitleLayout.setBackgroundResource(R.drawable.tps_media_video);
            mPictureButton.setTextColor(getResources().getColor(R.color.white));
            mVideoButton.setTextColor(getResources().getColor(R.color.base_color));
            mIsPicture = true;
            if (mPictureFragment == null) {
                mPictureFragment = new PictureFragment();
            }
            // Switching tabs always leaves edit mode: the label is reset, the operate bar is
            // hidden, and the outgoing list's checkboxes are hidden before that list is hidden.
            mIsEdit = false;
            mEditButton.setText(R.string.media_edit);
            mOperateLayout.setVisibility(View.GONE);
            ((EditListFragment) mCurFragment).hideCheckBox();
            switchFragment(mCurFragment, mPictureFragment, 0);
        }
    }

    @OnClick(R.id.media_video)
    void videoClick() {
        if (mIsPicture == true) {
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
            ((EditListFragment) mCurFragment).hideCheckBox();
            switchFragment(mCurFragment, mVideoFragment, 1);
        }
    }

    @OnClick(R.id.media_edit)
    void editClick() {
        // The cast assumes every list put in the container is an EditListFragment.
        EditListFragment fragment = (EditListFragment) mCurFragment;
        if (mIsEdit == true) {
            mEditButton.setText(R.string.media_edit);
            mOperateLayout.setVisibility(View.GONE);
            fragment.hideCheckBox();
        } else {
            // The early return on an empty list skips the toggle below, so mIsEdit stays false.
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
        // Flipping once after either branch keeps the flag in step with the label that was just
        // set.
        mIsEdit = !mIsEdit;
    }

    @OnClick(R.id.tv_choose_all)
    void chooseAllClick() {
        // The flag is flipped first, so its new value picks the action. After editClick resets it
        // to false, the first tap makes it true and calls chooseAllItem.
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

    @OnClick(R.id.media_delete)
    void deleteClick() {
        EditListFragment fragment = (EditListFragment) mCurFragment;
        // Deletion is left entirely to the fragment, and the edit and choose-all flags are not
        // changed.
        fragment.deleteItem();
    }

    /**
     * mCurFragment stays null until the first switchFragment call, and that call takes the plain
     * add path.
     */
    private Fragment mCurFragment = null;
    private FragmentManager mFragmentManager = null;
    private PictureFragment mPictureFragment = null;
    private VideoFragment mVideoFragment = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentManager = getSupportFragmentManager();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_media, container, false);
        ButterKnife.bind(this, contentView);
        // The video list is the first one shown. Because mCurFragment is still null,
        // switchFragment only adds it.
        mVideoFragment = new VideoFragment();
        switchFragment(mCurFragment, mVideoFragment, 0);
        return contentView;
    }

    /**
     * There are three cases. With no current fragment, toFragment is added. With the same
     * fragment, nothing happens. With a different one, the old fragment is hidden and the new one
     * is added once, or just shown on later switches, so its state is kept. A null toFragment
     * changes nothing, and tabNum becomes the fragment tag.
     */
    private void switchFragment(Fragment fromFragment, Fragment toFragment, int tabNum) {
        if (fromFragment == null) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.media_fragment_container, toFragment, String.valueOf(tabNum)).commit();
            mCurFragment = toFragment;
        } else if (fromFragment != toFragment) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            if (toFragment != null) {
                if (!toFragment.isAdded()) {
                    fragmentTransaction.hide(fromFragment).add(R.id.media_fragment_container, toFragment, String.valueOf(tabNum)).commit();
                } else {
                    fragmentTransaction.hide(fromFragment).show(toFragment).commit();
                }
                mCurFragment = toFragment;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // A null token removes every pending message, so no refresh runs after the activity is
            // destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
    }

    public void goRecord(int type) {//跳转到拍摄界面
        // what tells the listener to show the device screen, and arg1 carries the type passed in.
        Message msg = new Message();
        msg.what = CameraConstants.CODE_SHOW_DEVICE_FRAGMENT;
        msg.arg1 = type;
        mListener.onFragmentInteraction(msg);
    }

    public boolean isEdit() {
        return mIsEdit;
    }
}
