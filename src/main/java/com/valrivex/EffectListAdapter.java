/*
 * Backs a list of PhotoInfo entries and draws each one as a title with a circular image. setItems
 * copies entries into the adapter's own list and refreshes the view. getView reuses row views
 * through a ViewHolder tag.
 */
package com.valrivex;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.a.ImageLoaderHelper;
import com.app.c.PhotoInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valrivex.photo.effect.R;

import java.util.ArrayList;

public class EffectListAdapter extends BaseAdapter
{
    /**
     * This is a raw list. getItemAt casts each entry to PhotoInfo when it reads it, so storing any
     * other type fails there.
     */
    private ArrayList items = new ArrayList();
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    public EffectListAdapter(Context context)
    {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoaderHelper.createImageLoader(context);
    }

    public PhotoInfo getItemAt(int position)
    {
        // Throws IndexOutOfBoundsException for positions outside 0 to getCount()-1.
        return (PhotoInfo) items.get(position);
    }

    public void setItems(ArrayList items)
    {
        try
        {
            this.items.clear();
            // The old entries are cleared first, and later changes to the caller's list don't
            // appear until setItems runs again. If the argument is null, addAll throws, the
            // exception is swallowed and the adapter is left empty.
            this.items.addAll(items);
        } catch (Exception e)
        {

        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int i)
    {
        return getItemAt(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The position doubles as the id, so ids are not stable across setItems calls.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {

        ViewHolder viewHolder;
        // A recycled view already carries its ViewHolder as a tag, so findViewById runs only when
        // a row is first inflated.
        if (view == null)
        {
            view = inflater.inflate(R.layout.addviewitem, null);
            viewHolder = new ViewHolder(this);

            viewHolder.titleText = (TextView) view.findViewById(R.id.txtname);
            viewHolder.avatarImage = (CircleImageView) view.findViewById(R.id.imgimage);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();

        try
        {

            // Concatenating with "" makes a null title show as the text "null".
            viewHolder.titleText.setText("" + ((PhotoInfo) items.get(i)).title);


            if (((PhotoInfo) items.get(i)).label.length() > 0)
            {
                // A non-empty label is treated as an image URI for the loader. An empty label
                // shows the launcher icon instead.
                imageLoader.displayImage(((PhotoInfo) items.get(i)).label, viewHolder.avatarImage, new ImageLoadListener(this, viewHolder));
            } else
            {
                viewHolder.avatarImage.setImageResource(R.drawable.ic_launcher);
            }

        } catch (Exception e)
        {
            Log.e("", "Error View  " + e.getMessage());
        }


        return view;
    }
}
