/*
 * Adapts a list of ReminderEntry items into small rows that show a title and, when the entry has a
 * file id, an image loaded from a remote attachment endpoint. getView inflates a new
 * item_small_entry row on every call. Universal Image Loader fetches and caches the image.
 */
package com.priveren.sunflower.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.model.ReminderEntry;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ItemAdapter extends ArrayAdapter {
	private Context context;

	public ItemAdapter(Context context, int resourceId, List items) {
		super(context, resourceId, items);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Items must be ReminderEntry instances, or this cast throws.
		ReminderEntry entry = (ReminderEntry)getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and convertView is not reused.
		View view = mInflater.inflate(R.layout.item_small_entry, null);
		
		TextView text = (TextView) view.findViewById(R.id.smallname);
		text.setText(entry.getTitle());
		ImageView icon = (ImageView) view.findViewById(R.id.smallPhoto);
		// The icon is requested only when the file id is non-empty. Otherwise the ImageView
		// is left as inflated.
		if(!TextUtils.isEmpty(entry.getFileId())){
		// Images are cached in memory and on disk. RGB_565 uses two bytes per pixel instead of
		// four, and drops alpha.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		// The base address comes from the "sunflower.api.base" system property, with a built-in
		// default. The file id, category and md5 are appended as query parameters.
		ImageLoader.getInstance().displayImage(System.getProperty("sunflower.api.base", "https://app-ext.example/api/")+"attachment?filename="+entry.getFileId()+"&category="+entry.getCategory()+"&md5="+entry.getMd5(), icon, options);
		}
		
		return view;
	}
}
