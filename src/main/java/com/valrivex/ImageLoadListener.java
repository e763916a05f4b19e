package com.valrivex;

import android.graphics.Bitmap;
import android.view.View;

import com.valrivex.photo.effect.R;

/**
 * Puts the loaded bitmap into the holder's avatar, or the launcher icon on the other two
 * callbacks. The first callback leaves the avatar untouched.
 */
class ImageLoadListener implements com.b.a.b.f.a {

    final EffectListAdapter owner;
    final ViewHolder holder;

    ImageLoadListener(EffectListAdapter owner, final ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        holder.avatarImage.setImageBitmap(loadedImage);
    }

    @Override
    public void a(String imageUri, View view, com.b.a.b.a.b failReason) {
        holder.avatarImage.setImageResource(R.drawable.ic_launcher);
    }

    @Override
    public void b(String imageUri, View view) {
        holder.avatarImage.setImageResource(R.drawable.ic_launcher);
    }
}
