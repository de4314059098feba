/*
 * Holds one picture cell of the sectioned grid: a thumbnail, a check mark and a container.
 * ButterKnife fills these fields in the constructor. The adapter then calls render and
 * showCheckBox on each bind.
 */
package com.sdk.camera.adapter.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sdk.camera.R;
import com.vincent.module.image.ImageController;

public class CountItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title)
    ImageView imageView;

    @BindView(R.id.ckb)
    public ImageView ckb;
    @BindView(R.id.container)
    View containerView;

    public CountItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void render(String imagePath) {
        // Loads with ImageController's two-argument overload, without the extra value the video
        // list passes.
        ImageController.getInstance().load(imagePath, imageView);
    }

    public void showCheckBox(boolean isVisiable) {
        // INVISIBLE rather than GONE keeps the mark's space, so the cell layout stays the same
        // whether or not the mark shows.
        ckb.setVisibility(isVisiable ? View.VISIBLE : View.INVISIBLE);
    }
}
