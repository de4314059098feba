/*
 * Shares a camera picture or video through ShareSDK to one WeChat or QQ destination and then
 * closes. onCreate makes sure the media save directory exists. It then reads the picture path,
 * video path and destination flag from the launching intent and hands the matching path to one of
 * seven share methods. Every share method follows the same steps: look up the platform by name,
 * fill a new ShareParams, attach the listener field and call share. The platform and params fields
 * are overwritten on each call and hold only the latest request.
 */
package com.sdk.camera.share;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.sdk.camera.R;
import com.sdk.camera.util.StorageUtils;

import java.io.File;

public class ShareActivity extends AppCompatActivity {

    private Platform platform;
    private Platform.ShareParams shareParams;
    public  String flag ;
    private PlatformActionListener platformActionListener;
    /**
     * Static and assigned in each onCreate from StorageUtils; it stays null until this activity
     * has been created once.
     */
    public static String SAVE_REAL_PATH ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SAVE_REAL_PATH = StorageUtils.getMediaSavePath();
        // Creates the save directory on first use; File.mkdir makes only the last path level, so
        // the parent must already exist.
        if (!new File(SAVE_REAL_PATH).exists()) {
            new File(SAVE_REAL_PATH).mkdir();
        }

        String pictureName = getIntent().getStringExtra("cache_picture_url");
        String videoName = getIntent().getStringExtra("cache_video_url");
        // String.valueOf in the switch below turns a missing flag into the text null, which
        // matches no case, so switching on a null string never throws.
        flag = getIntent().getStringExtra("flag");
        // Flags 1 to 5 share a picture and flags 6 and 8 share a video; any other value, or none,
        // shares nothing and the activity just closes.
        switch (String.valueOf(flag)) {
            case "1":
                wechatSharePic(pictureName);
                break;
            case "2":
                wechatMomentsSharePic(pictureName);
                break;
            case "3":
                wechatFavoriteSharePic(pictureName);
                break;
            case "4":
                qqSharePic(pictureName);
                break;
            case "5":
                qZoneSharePic(pictureName);
                break;
            case "6":
                wechatShareVid(videoName);
                break;
            case "8":
                wechatFavoriteShareVid(videoName);
                break;
        }
        // Runs in every case, including when no branch matched, and right after share is called
        // without waiting for it to complete, so this activity never stays on screen.
        finish();
    }

    /**
     * 分享视频到微信好友调用方法
     */
    private void wechatShareVid(String videoName) {
        platform = ShareSDK.getPlatform(Wechat.NAME);
        shareParams = new Platform.ShareParams();
        // A video share carries a bitmap decoded from the fish_share drawable as image data, the
        // video path as file path, and share type 8. Both video methods use type 8, while all five
        // picture methods use 2.
        shareParams.setImageData(BitmapFactory.decodeResource(this.getResources(), R.drawable.fish_share));
        shareParams.setFilePath(videoName);
        shareParams.setText("文本");
        shareParams.setTitle("小螺号视频");
        shareParams.setShareType(8);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(shareParams);
    }

    /**
     * 分享图片到微信好友调用方法
     */
    private void wechatSharePic(String pictureName) {
        platform = ShareSDK.getPlatform(Wechat.NAME);
        shareParams = new Platform.ShareParams();
        shareParams.setTitle("标题");
        shareParams.setText("文本");
        // Picture shares pass the path through setImagePath, so pictureName must name a readable
        // file; a null extra is passed on as it is.
        shareParams.setImagePath(pictureName);
        shareParams.setShareType(2);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(shareParams);
    }

    /**
     * 分享图片到微信朋友圈调用方法
     */
    private void wechatMomentsSharePic(String pictureName) {
        // Unlike the WeChat friends share, the Moments share sets no title.
        platform = ShareSDK.getPlatform(WechatMoments.NAME);
        shareParams = new Platform.ShareParams();
        shareParams.setText("文本");
        shareParams.setImagePath(pictureName);
        shareParams.setShareType(2);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(shareParams);
    }
    /**
     * 分享图片到微信收藏调用方法
     */
    private void wechatFavoriteSharePic(String pictureName) {
        platform = ShareSDK.getPlatform(WechatFavorite.NAME);
        shareParams = new Platform.ShareParams();
        shareParams.setText("文本");
        shareParams.setImagePath(pictureName);
        shareParams.setShareType(2);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(shareParams);
    }

    /**
     * 分享图片到QQ调用方法
     */
    private void qqSharePic(String pictureName) {
        platform = ShareSDK.getPlatform(QQ.NAME);
        shareParams = new Platform.ShareParams();
        shareParams.setImagePath(pictureName);
        // The listener is attached here before the share type is set; the order does not matter
        // because nothing is sent until share is called.
        platform.setPlatformActionListener(platformActionListener);
        shareParams.setShareType(2);
        platform.share(shareParams);
    }
    /**
     * 分享图片到QQ空间调用方法
     */
    private void qZoneSharePic(String pictureName) {
        platform = ShareSDK.getPlatform(QZone.NAME);
        shareParams = new Platform.ShareParams();
        shareParams.setImagePath(pictureName);
        shareParams.setText("文本");
        shareParams.setShareTencentWeibo(false);
        shareParams.setShareType(2);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(shareParams);
    }

    /**
     * 分享视频到微信收藏调用方法
     */
    private void wechatFavoriteShareVid(String videoName) {
        platform = ShareSDK.getPlatform(WechatFavorite.NAME);
        shareParams = new Platform.ShareParams();
        // Same as wechatShareVid except for the WeChat Favorite platform and the smaller
        // fish_small drawable used as image data.
        shareParams.setImageData(BitmapFactory.decodeResource(this.getResources(), R.drawable.fish_small));
        shareParams.setFilePath(videoName);
        shareParams.setText("文本");
        shareParams.setTitle("小螺号视频");
        shareParams.setShareType(8);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(shareParams);
    }
}
