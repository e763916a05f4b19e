/*
 * Holds one EffectListAdapter row's circular avatar and title views; ImageLoadListener fills
 * avatarImage.
 */
package com.valrivex;

import android.widget.TextView;

public class ViewHolder {
    CircleImageView avatarImage;
    TextView titleText;

    public ViewHolder(EffectListAdapter effectListAdapter) {
        owner = effectListAdapter;
    }

    final EffectListAdapter owner;
}
