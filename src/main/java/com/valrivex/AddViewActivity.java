/*
 * Shows a list backed by an EffectListAdapter and requests the app catalog over HTTP as soon as
 * the screen is created. onCreate wires the list, the adapter and AddViewItemClickListener, then
 * calls loadApps, which sends a GET with a 5000 ms timeout and passes the response to
 * AddViewResponseHandler along with this activity.
 */
package com.valrivex;

import android.app.Activity;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.loopj.android.http.AsyncHttpClient;
import com.valrivex.photo.effect.R;

import java.util.ArrayList;

public class AddViewActivity extends Activity {

	private ListView playStoreList;
	ArrayList items=new ArrayList();
	EffectListAdapter adapter;

	AdapterView.OnItemClickListener itemClickListener=new AddViewItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.addviewactivity);
		// Replaces the list made by the field initializer, so the adapter is given this fresh,
		// empty list.
		items=new ArrayList();
		adapter=new EffectListAdapter(getApplicationContext());
		playStoreList=(ListView)findViewById(R.id.lstplaystorelist);
		playStoreList.setAdapter(adapter);
		adapter.setItems(items);
		playStoreList.setOnItemClickListener(itemClickListener);
		loadApps();
	}

	/**
	 * Methode used to get the list of applications available with options
	 * */
	private void loadApps()
	{
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(5000);
		client.get(getApplicationContext(), "http://catalog.example/App_API/index.php/App/getApp", new AddViewResponseHandler(this));
	}
}
