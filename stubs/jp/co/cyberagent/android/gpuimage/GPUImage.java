// Stand-in for the GPU image library, which needs a GPU that this host lacks: it applies the
// lookup filter on the CPU. The table holds 8x8 tiles of 64x64 cells; a pixel's blue picks the
// tile, its red the cell's column and its green the cell's row.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {

	private Bitmap image;
	private GPUImageLookupFilter filter;

	public GPUImage(Context context) {
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public void setFilter(GPUImageLookupFilter filter) {
		this.filter = filter;
	}

	public Bitmap getBitmapWithFilterApplied() {
		int width = image.getWidth();
		int height = image.getHeight();
		int[] pixels = new int[width * height];
		image.getPixels(pixels, 0, width, 0, 0, width, height);
		int[] table = new int[512 * 512];
		filter.table.getPixels(table, 0, 512, 0, 0, 512, 512);
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			int tile = cell(p & 0xFF);
			int x = (tile % 8) * 64 + cell((p >> 16) & 0xFF);
			int y = (tile / 8) * 64 + cell((p >> 8) & 0xFF);
			pixels[i] = (p & 0xFF000000) | (table[y * 512 + x] & 0x00FFFFFF);
		}
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, width, 0, 0, width, height);
		return result;
	}

	private static int cell(int channel) {
		return (channel * 63 + 127) / 255;
	}
}
