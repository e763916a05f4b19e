/*
 * Receives Universal Image Loader callbacks for one EffectListAdapter row and writes the outcome
 * into that row's ViewHolder. The row gets the loaded bitmap on success, and the launcher icon
 * when loading fails or is cancelled.
 */
package com.valrivex;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.valrivex.photo.effect.R;

class ImageLoadListener implements ImageLoadingListener {

    final EffectListAdapter owner;
    final ViewHolder holder;

    ImageLoadListener(EffectListAdapter owner, final ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    /**
     * Nothing is set when loading starts, so the row keeps whatever image it already had.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        holder.avatarImage.setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        holder.avatarImage.setImageResource(R.drawable.ic_launcher);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        holder.avatarImage.setImageResource(R.drawable.ic_launcher);
    }
}
