/*
 * Adapter for PhotoItem thumbnails with a selection highlight. setItems copies the given list and
 * triggers a redraw. getView reuses rows through a ProfileViewHolder tag and shows each item's
 * bitmap. It paints the row's LinearLayout white when the item is selected and transparent
 * otherwise.
 */
package com.app.b;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrivex.photo.effect.R;

import java.util.ArrayList;

/**
 *Adapter for folder image list
 * 
 *
 */
public class ProfilePhotoAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Elements are expected to be PhotoItem objects, because getPhoto and getView cast them.
	 */
	private ArrayList items;
	private LayoutInflater inflater;

	public ProfilePhotoAdapter(Activity ctx) {
		items = new ArrayList();
		inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		activity = ctx;
	}

	public PhotoItem getPhoto(int position) {
		return (PhotoItem) items.get(position);
	}

	@SuppressWarnings("unchecked")
	public void setItems(ArrayList data) {
		try {
			items.clear();
			// A null list is ignored silently and leaves the list cleared, yet
			// notifyDataSetChanged still runs.
			items.addAll(data);
		} catch (Exception e) {
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getPhoto(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProfileViewHolder holder = null;
		if (convertView == null) {
			holder = new ProfileViewHolder(this);
			convertView = inflater.inflate(R.layout.profile_photo_item, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.imgthumb);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.lnrlayout);
			convertView.setTag(holder);
		} else {
			holder = (ProfileViewHolder) convertView.getTag();
		}
		try {
			holder.imageView
					.setImageBitmap(((PhotoItem) items.get(position)).bitmap);

			// Both branches set the background, because a recycled row keeps the color of the item
			// it last showed.
			if (((PhotoItem) items.get(position)).selected)
				holder.layout
						.setBackgroundColor(activity.getResources().getColor(
								R.color.white));

			else
				holder.layout.setBackgroundColor(activity.getResources()
						.getColor(android.R.color.transparent));

		} catch (Exception e) {

		}

		return convertView;
	}
}
