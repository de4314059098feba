/*
 * Mutable holder tying one playback session together: the connection and play ids, a port id, and
 * the audio player and OpenGL ES renderer used for output. Fields are public and also have plain
 * getters and setters, so both routes read and write the same value.
 */
package com.sdk.camera.camera;

import com.android.audio.AudioPlayer;
import com.android.opengles.OpenglesRender;

public class PlayerEntry {
    public long m_login_id;  // 连接句柄 ID
    public long m_play_id;  // 播放 ID
    public int m_port_id;
    public AudioPlayer m_audio; ///< 音频播放器
    public OpenglesRender m_video; ///< 视频播放器

    public long getM_login_id() {
        return m_login_id;
    }

    public void setM_login_id(long m_login_id) {
        this.m_login_id = m_login_id;
    }

    public long getM_play_id() {
        return m_play_id;
    }

    public void setM_play_id(long m_play_id) {
        this.m_play_id = m_play_id;
    }

    public int getM_port_id() {
        return m_port_id;
    }

    public void setM_port_id(int m_port_id) {
        this.m_port_id = m_port_id;
    }

    public AudioPlayer getM_audio() {
        return m_audio;
    }

    public void setM_audio(AudioPlayer m_audio) {
        this.m_audio = m_audio;
    }

    public OpenglesRender getM_video() {
        return m_video;
    }

    public void setM_video(OpenglesRender m_video) {
        this.m_video = m_video;
    }
}
