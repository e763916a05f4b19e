package com.valrivex;

import android.content.Intent;
import android.view.View;

/**
 * Asks for an image from the gallery. The result returns with request code 102.
 */
class GalleryClickListener implements View.OnClickListener {

    final PickPhotoActivity activity;

    GalleryClickListener(PickPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(intent, 102);
    }
}
