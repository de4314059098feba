/*
 * Shared constants for the camera app: delays in milliseconds, handler message codes, activity
 * request codes, preference and intent keys, command numbers, date patterns, tab indexes and
 * broadcast action strings. Other classes read them directly, as FileUtil does for the ".mp4" and
 * ".jpg" suffixes and the picture name prefix, and ShareUtil does for its request codes.
 */
package com.sdk.camera.util;

public interface CameraConstants {
    /**
     * FileUtil.isVideoValid and getLatestVideoFile match saved videos against this suffix, and
     * generatePicturePath ends new picture names with JPG. The match is case-sensitive.
     */
    String MP4 = ".mp4";
    String JPG = ".jpg";
    /**
     * ResolutionRatioUtil appends this to a bitmap height, so a 1080-pixel-tall frame is labelled
     * "1080P".
     */
    String P = "P";
    int MAIN_STREAM = 0;
    int CHILD_STREAM = 1;

    /**
     * Every TIME_ value is in milliseconds, written as seconds times 1000, so 2 * 1000 is a 2000
     * ms delay.
     */
    long TIME_SEARCH_WIFI_SHORT_DELAY = 2 * 1000;
    long TIME_SEARCH_WIFI_LONG_DELAY = 4 * 1000;
    long TIME_SPLASH_DELAY = 2 * 1000;
    long TIME_RECORD_MIN_TIME = 3 * 1000;
    long TIME_SCAN_DELAY_LONG = 5 * 1000;
    long TIME_SCAN_DELAY_NORMAL = 500;
    long TIME_CONNECT_CAMERA_DELAY = 3 * 1000;
    long TIME_FULL_SRCEEN_VIEW_STAY =  2 * 1000;
    long TIME_CONNECT_NEW_WIFI_DELAY = 3 * 1000;
    /**
     * 搜索摄像头IP的超时时间 6s
     */
    long TIME_SEARCH_CAMERA_IP_TIME_OUT = 6 * 1000;
    /**
     * 退出App的间隔2s
     */
    long TIME_EXIT_APP_INTERVAL = 2 * 1000;

    /**
     * 刷新wifi列表的时间间隔,2s
     */
    long TIME_REFRESH_WIFI_INTERVAL = 2 * 1 * 1000;

    /**
     * Starts each generated picture file name and is followed by a time string and ".jpg".
     */
    String PICTURE_PRE_NAME = "robotfish_";

    /**
     * wifi信号最大等级
     */
    int WIFI_MAX_LEVEL = 100;

    /**
     * Fragment更新是用户操作推送
     */
    int CODE_SHOW_PROGRESS = 17;
    int CODE_HIDE_PROGRESS = 33;
    int CODE_SHOW_DEVICE_FRAGMENT = 49;
    int CODE_SHOW_MEDIA_FRAGMENT = 81;

    int MSG_STOP_VIDEO = 256;
    /**
     * These are chained from MSG_STOP_VIDEO, so MSG_START_VIDEO is 257 and MSG_SEARCH_TIME_OUT is
     * 258, and changing MSG_STOP_VIDEO shifts both.
     */
    int MSG_START_VIDEO = MSG_STOP_VIDEO + 1;
    int MSG_SEARCH_TIME_OUT = MSG_START_VIDEO + 1;
    int MSG_GET_PICTURES_FINISHED = 136;
    int MSG_STOP_VIDEO_ONPAUSE = 137;
    int MSG_LOGIN_OK = 12819;
    int MSG_SHOW_CONTROL_LAYOUT = 12817;
    int MSG_SHOW_FIND_LAYOUT = 12818;

    int MSG_SDK_INIT_FINISHED = 153;

    String BUGLY_ID = "YOUR_BUGLY_APP_ID";
    String BUGLY_KEY = "YOUR_BUGLY_APP_KEY";

    int RECYCLER_VIEW_DIVIDER_HEIGHT = 1;

    int ALPHA_VALUE = 100;

    int REQUEST_CODE_SCAN_QR = 4625;
    int REQUEST_CODE_WIFI_LIST = 4626;
    int REQUEST_CODE_PICK_FILE_FOLDER = 4627;
    int REQUEST_CODE_RESOLUTION_RATION_DIALOG = 4628;
    int REQUEST_CODE_WATCH = 4629;
    /**
     * ShareUtil passes these to startActivityForResult, so onActivityResult can tell a picture
     * share (8722) from a video share (8723).
     */
    int REQUEST_CODE_SHARE_PICTURE = 8722;
    int REQUEST_CODE_SHARE_VIDEO = 8723;

    String KEY_MEDIA_SAVE_PATH = "media_save_path";
    String KEY_IS_RECORDING = "is_recording";
    String KEY_RECORDING_TIME_BASE = "recording_time_base";
    String KEY_VIDEO_URL = "video_url";
    String KEY_PICKER_FOLDER_NO_TIP = "picker_folder_no_tip";
    String KEY_FIRST_INSTALL = "first_install";
    String KEY_RESOLUTION_RATIO_INDEX = "resolution_ratio";
    String KEY_DEVICE = "device";
    String KEY_CAMERA_INFO = "cameraInfo_";
    String KEY_WIFI_SSID = "SSID";
    /**
     * 分辨率选项
     */
    String[] RESOLUTION_RATIOS = {"流畅", "高清"};
    int CMD_GET_RESOLUTION_RATIO = 501;
    int CMD_SET_SYSTEM_TIME = 1005;
    int CMD_SET_MEDIA_VIDEO_OSD = 525;
    int CMD_SET_RESOLUTION_RATIO = 523;

    String DATE_FORMAT_CHRONOMETER_TICK = "HH:mm:ss";
    String DATE_FORMAT_VIDEO_TIME = "yyyy.MM.dd HH:mm:ss";

    int OPTION_GO_RECORD_TYPE_VIDEO = 1;
    int OPTION_GO_RECORD_TYPE_PICTURE = 2;

    /**
     * tab的相对位置
     */
    int TAB_DEVICES = 0;
    int TAB_MEDIA = 1;
    int TAB_MINE = 2;
    int TAB_ABOUT = 3;

    String ACTION_LOGIN = "com.sdk.camera.action.login";
    String ACTION_LOGOUT = "com.sdk.camera.action.logout";
    String ACTION_CHECK_NOTICE_UNREAD_COUNT = "com.sdk.camera.action.notice.count.check";
    String ACTION_NETWORK_DISCONNECTED = "com.sdk.camera.network.disconnected";
    String ACTION_NETWORK_AVAILABLE = "com.sdk.camera.network.available";
    String ACTION_INIT_3RD_SDK = "com.sdk.camera.action.initsdk";

    String UMENG_KEY = "YOUR_UMENG_APP_KEY";
}
