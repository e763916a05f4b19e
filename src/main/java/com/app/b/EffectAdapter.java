/*
 * Adapter that shows drawables chosen by resource name. setItems replaces the names and triggers a
 * redraw. getView looks up each name as a drawable id in the app package and shows it in a row
 * whose ImageView is cached in an EffectViewHolder tag.
 */
package com.app.b;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valrivex.photo.effect.R;

import java.util.ArrayList;

/**
 * Adapter for effect detail
 * 
 *
 */
public class EffectAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private String simpleName = getClass().getSimpleName();
	/**
	 * Holds drawable resource names as Strings, and getDrawableName and getView cast each element,
	 * so any other type throws.
	 */
	private ArrayList items = new ArrayList();

	public EffectAdapter(Activity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public String getDrawableName(int position) {
		return (String) items.get(position);
	}

	public void setItems(ArrayList data) {
		try {
			// If data is null, addAll throws after the clear, which leaves the list empty, and the
			// change is still published.
			items.clear();
			items.addAll(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getDrawableName(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EffectViewHolder holder = null;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.row_item_effect, null);
			holder = new EffectViewHolder(this);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_main_gallery);
			convertView.setTag(holder);
		}else{
			holder = (EffectViewHolder)convertView.getTag();
		}
		try {
			// Clearing first stops a recycled row from showing its old image. getIdentifier gives
			// 0 for an unknown name, which leaves the view empty.
			holder.imageView.setImageResource(0);
			holder.imageView.setImageBitmap(null);
			holder.imageView.setImageResource(activity.getResources().getIdentifier(
					(String) items.get(position), "drawable",
					activity.getPackageName()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
