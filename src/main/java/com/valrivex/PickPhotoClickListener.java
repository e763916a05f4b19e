/*
 * Opens PickPhotoActivity over StartActivity, which stays below it. StartActivity also triggers
 * this through performClick when it is launched with a "from" extra.
 */
package com.valrivex;

import android.content.Intent;
import android.view.View;

class PickPhotoClickListener implements View.OnClickListener {

    final StartActivity activity;

    PickPhotoClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.getApplicationContext(), PickPhotoActivity.class);
        activity.startActivity(i);
    }
}
