/*
 * Handles the HTTP reply that fills AddViewActivity's list. A successful body is decoded as UTF-8
 * JSON into a PhotoList, its items are appended to activity.items, and the whole list is pushed to
 * the adapter. A reply with an empty item list closes the activity, and failures are only logged.
 */
package com.valrivex;

import android.util.Log;

import com.app.c.PhotoList;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class AddViewResponseHandler extends AsyncHttpResponseHandler {

    final AddViewActivity activity;

    public AddViewResponseHandler(AddViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String response = new String(responseBody, "UTF-8");
            Log.e("", "response " + response);
            // An empty body leaves the list untouched and the activity open; only a parsed list
            // with zero items finishes it.
            if (response.length() > 0) {
                PhotoList list = new Gson().fromJson(response, PhotoList.class);
                if (list.items.size() > 0) {
                    activity.items.addAll(list.items);
                    activity.adapter.setItems(activity.items);
                } else {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.e("", "throwable " + error.getMessage());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
