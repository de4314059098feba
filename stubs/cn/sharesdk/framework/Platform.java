// Stand-in for a ShareSDK platform (the sharing service itself is not reached): share keeps the
// last ShareParams it was given and tells the listener, where one is set, that it completed.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_SHARE = 9;
    private final String mName;
    private PlatformActionListener mListener;
    private ShareParams mLastShareParams;

    protected Platform(String name) {
        mName = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /**
     * Calls onComplete at once, on the caller's thread, with an empty map, and never onError. The
     * real platform sends the share through the ShareSDK service and reports success or failure
     * later.
     */
    public void share(ShareParams params) {
        mLastShareParams = params;
        if (mListener != null) {
            mListener.onComplete(this, ACTION_SHARE, new HashMap<>());
        }
    }

    public ShareParams getLastShareParams() {
        return mLastShareParams;
    }

    public static class ShareParams {
        private String mTitle;
        private String mText;
        private String mImagePath;
        private String mFilePath;
        private Bitmap mImageData;
        private int mShareType;
        private boolean mShareTencentWeibo = true;

        public void setTitle(String title) {
            mTitle = title;
        }

        public void setText(String text) {
            mText = text;
        }

        public String getImagePath() {
            return mImagePath;
        }

        public void setImagePath(String imagePath) {
            mImagePath = imagePath;
        }

        public String getFilePath() {
            return mFilePath;
        }

        public void setFilePath(String filePath) {
            mFilePath = filePath;
        }

        public void setImageData(Bitmap imageData) {
            mImageData = imageData;
        }

        public int getShareType() {
            return mShareType;
        }

        public void setShareType(int shareType) {
            mShareType = shareType;
        }

        public void setShareTencentWeibo(boolean shareTencentWeibo) {
            mShareTencentWeibo = shareTencentWeibo;
        }
    }
}
