package com.valrivex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.content.Intent;
import com.app.c.AppUtils;
import com.valrivex.photo.effect.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void start() throws Exception {
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("ad children " + a.adContainer.getChildCount());
        Bitmap lut = BitmapFactory.decodeResource(a.getResources(), R.drawable.lookup3);
        System.out.println("lut " + lut.getWidth() + " " + Integer.toHexString(lut.getPixel(10, 10)));
        Bitmap t = BitmapFactory.decodeStream(a.getAssets().open("pip/frame0/moby.png"));
        System.out.println("moby " + t.getWidth() + " " + Integer.toHexString(t.getPixel(0, 0)) + " " + Integer.toHexString(t.getPixel(85, 88)));
        Bitmap b = AppUtils.blurBitmap(a, t, 25);
        System.out.println("blur " + b.getWidth() + " " + Integer.toHexString(b.getPixel(85, 88)));
    }
}
