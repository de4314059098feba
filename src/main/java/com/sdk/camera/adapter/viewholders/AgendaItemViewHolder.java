/*
 * Holds one agenda row for a RecyclerView. ButterKnife binds the title TextView once in the
 * constructor, so callers reach it through textView without searching the row again.
 */
package com.sdk.camera.adapter.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sdk.camera.R;

public class AgendaItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title)
    TextView textView;

    public AgendaItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
