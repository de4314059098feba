/*
 * Carries a video's file, duration and resolution label between screens as a Parcelable. Only the
 * file's path goes into the Parcel, and a new File is built from it on the other side, so both
 * ends refer to the same path rather than the same object.
 */
package com.sdk.camera.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * A video file with its duration in milliseconds and its resolution label, e.g. "720P".
 */
public class VideoInfo extends BaseFileInfo implements Parcelable {
    private long duration;
    private String resolutionRatio;

    public VideoInfo() {
    }

    /**
     * Reads back in the order writeToParcel writes: path, duration in milliseconds, then
     * resolution label. Any mismatch shifts every later value into the wrong field.
     */
    protected VideoInfo(Parcel in) {
        setFile(new File(in.readString()));
        duration = in.readLong();
        resolutionRatio = in.readString();
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getFile().getPath());
        dest.writeLong(duration);
        dest.writeString(resolutionRatio);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getResolutionRatio() {
        return resolutionRatio;
    }

    public void setResolutionRation(String resolutionRatio) {
        this.resolutionRatio = resolutionRatio;
    }
}
