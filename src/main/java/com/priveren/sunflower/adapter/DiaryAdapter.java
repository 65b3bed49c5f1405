/*
 * Shows SessionRecord diary entries as rows with a title, a formatted date and an audio image, and
 * runs deletion through a confirmation dialog. A row's delete button opens showDeleteDialog
 * through DiaryItemClickListener. The dialog's submit button then hands the record and its row
 * position to DiaryDeleteListener, which uses this adapter's storage helper, its note DAO and both
 * entry lists.
 */
package com.priveren.sunflower.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.Utility.SunflowerStorage;
import com.priveren.sunflower.dao.NoteDao;
import com.priveren.sunflower.model.SessionRecord;

import java.text.SimpleDateFormat;
import java.util.List;

public class DiaryAdapter extends ArrayAdapter {

	Context context;
	/**
	 * A second list that DiaryDeleteListener keeps in step by removing the deleted record's id
	 * from it.
	 */
	List filteredEntries;
	/**
	 * The same list given to the ArrayAdapter superclass, so removing from it changes the rows
	 * shown after notifyDataSetChanged.
	 */
	List entries;

	SunflowerStorage recordHelper = new SunflowerStorage();
	NoteDao database;

	public DiaryAdapter(Context context, int resource, List entries, List filteredEntries) {
		super(context, resource, entries);
		this.context = context;
		database = new NoteDao(context);
		this.entries = entries;
		this.filteredEntries = filteredEntries;
	}

	/**
	 * The position is the row index at the time the row was built, and DiaryDeleteListener removes
	 * that index from entries.
	 */
	final void showDeleteDialog(final SessionRecord item, final int position) {
		final Dialog dialog = DialogHelper.createDialog(context,
				R.layout.medicine_dialog);
		final TextView text1 = (TextView) dialog.findViewById(R.id.title_text);
		text1.setText(R.string.log_delete_title);
		final TextView text2 = (TextView) dialog.findViewById(R.id.text2);
		text2.setText(R.string.diary_delete_body);
		final Button button = (Button) dialog.findViewById(R.id.dialog_submit_button);
		button.setText(R.string.log_delete_submit);
		button.setOnClickListener(new DiaryDeleteListener(this, dialog, item, position));

		final Button close = (Button) dialog.findViewById(R.id.dialog_cancel_button);
		close.setText(R.string.btn_cancel);
		close.setOnClickListener(new DiaryDialogCancelListener(this, dialog));
		dialog.show();
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {

		final SessionRecord entry = (SessionRecord) getItem(position);

		final LayoutInflater linflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final View view = linflater.inflate(R.layout.list_default_row, null);

		// The pattern comes from a string resource, so it can differ by resource configuration.
		final SimpleDateFormat formatter = new SimpleDateFormat(view.getResources().getString(R.string.diary_date_formatter));
		// Format.format takes the boxed Long as a Number and reads it as milliseconds since the
		// epoch.
		final String date = formatter.format(Long.valueOf(entry.getTimestamp()));

		final TextView header = (TextView) view.findViewById(R.id.title_text);
		final ImageView image = (ImageView) view.findViewById(R.id.image1);
		final TextView subTitle = (TextView) view.findViewById(R.id.emailTextView);

		subTitle.setText(date);
		header.setText(entry.getTitle());

		// Rows without an audio file hide the image but keep its space, because INVISIBLE still takes up
		// layout.
		if (entry.getAudioFile() == null) {
			image.setVisibility(View.INVISIBLE);
		}

		final Button delete = (Button) view.findViewById(R.id.delete_button);
		// A click opens the confirmation dialog rather than deleting at once.
		delete.setOnClickListener(new DiaryItemClickListener(this, entry, position));

		return view;
	}

}
