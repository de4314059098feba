/*
 * Feeds a ListView one row per Wi-Fi scan result, showing its SSID and a signal level. Rows are
 * inflated from item_wifi only when no recycled row is offered. The scan list is held by
 * reference, so each call reads whatever the caller's list holds at that moment.
 */
package com.sdk.camera.adapter;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sdk.camera.R;
import com.sdk.camera.util.CameraConstants;

import java.util.List;

/**
 * Rows of the Wi-Fi list: the network's name and its signal level out of WIFI_MAX_LEVEL.
 */
public class WifiListAdapter extends BaseAdapter {

    private final List<ScanResult> mList;

    public WifiListAdapter(List<ScanResult> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ScanResult getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wifi, parent, false);
        ScanResult result = mList.get(position);
        ((TextView) view.findViewById(R.id.tv_wifi_name)).setText(result.SSID);
        // calculateSignalLevel maps the raw RSSI in dBm onto 0 up to WIFI_MAX_LEVEL minus one, so
        // a stronger network shows a higher number. The raw dBm value itself is never displayed.
        int level = WifiManager.calculateSignalLevel(result.level, CameraConstants.WIFI_MAX_LEVEL);
        ((TextView) view.findViewById(R.id.tv_wifi_level)).setText(String.valueOf(level));
        return view;
    }
}
