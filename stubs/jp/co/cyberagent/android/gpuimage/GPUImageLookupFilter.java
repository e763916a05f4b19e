// Stand-in for the GPU image library's lookup filter: it holds the 512x512 lookup table.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageLookupFilter {

	Bitmap table;

	public void setBitmap(Bitmap table) {
		this.table = table;
	}
}
