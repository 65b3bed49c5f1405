/*
 * Builds rows of medicine names, each with a cycling pill image, an optional selection mark and a
 * delete button. A delete click goes through MedicineClickListener, which opens either the notice
 * dialog or the delete confirmation. Confirming runs MedicineDeleteListener, which deletes through
 * this adapter's DAO, removes the entry from items and redraws. The dialogs' other buttons only
 * close them.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.dao.MedicineDao;
import com.priveren.sunflower.model.Credential;

import java.util.List;

/**
 * Medicine rows built from Credential items, each showing its medicine name. Deleting needs
 * the context to be an AlarmSelectMedicineActivity.
 */
public class MedicineAdapter extends ArrayAdapter {

	/**
	 * The name of the medicine to mark as chosen; null turns off all selection marking in getView.
	 */
	private String selectedName;
	/**
	 * MedicineDeleteListener uses this to delete the medicine's row.
	 */
	MedicineDao database;

	/**
	 * The same list passed to the superclass, so MedicineDeleteListener's removal from it changes
	 * the rows shown.
	 */
	List items;
	Context context;

	/**
	 * One MedicineDao is created per adapter, for the given context.
	 */
	public MedicineAdapter(Context context, int resource, List objects,
						   String selectedName) {
		super(context, resource, objects);
		this.selectedName = selectedName;
		this.context = context;
		database = new MedicineDao(context);
		this.items = objects;
	}

	/**
	 * show a notice dialog with a single dismiss button
	 */
	final void showConfirmDialog() {
		final Dialog dialog = DialogHelper.createDialog(context,
				R.layout.general_complete_alert_dialog);
		final TextView text1 = (TextView) dialog.findViewById(R.id.title_text);
		text1.setText(R.string.alarm_invalid_macaroon_header);
		final TextView text2 = (TextView) dialog.findViewById(R.id.text2);
		text2.setText(R.string.alarm_invalid_macaroon_body);
		final Button button = (Button) dialog
				.findViewById(R.id.alert_ok_button);

		// MedicineClickListener opens this dialog for a medicine whose file name is not null.
		button.setOnClickListener(new DialogDismissListener(this, dialog));
		dialog.show();
	}

	/**
	 * show the delete medicine dialog
	 */
	final void showDeleteDialog(final Credential credential) {
		final Dialog dialog = DialogHelper.createDialog(context,
				R.layout.medicine_dialog);
		final TextView text1 = (TextView) dialog.findViewById(R.id.title_text);
		text1.setText(R.string.log_delete_title);
		final TextView text2 = (TextView) dialog.findViewById(R.id.text2);
		text2.setText(R.string.medicine_delete_body);
		final Button button = (Button) dialog
				.findViewById(R.id.dialog_submit_button);
		button.setText(R.string.log_delete_submit);

		// Only the submit button deletes; cancelling leaves the medicine in place.
		button.setOnClickListener(new MedicineDeleteListener(this, dialog, credential));
		final Button close = (Button) dialog
				.findViewById(R.id.dialog_cancel_button);
		close.setText(R.string.btn_cancel);

		close.setOnClickListener(new DialogCancelListener(this, dialog));
		dialog.show();
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final Credential credential = (Credential) getItem(position);
		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final View view = inflater.inflate(R.layout.list_alarm_select_row, null);
		final TextView name = (TextView) view.findViewById(R.id.fullNameTextView);
		final ImageView pill = (ImageView) view.findViewById(R.id.pill_imageview);

		name.setText(credential.getMedicineName());

		// Pictures cycle every five rows by position: position 7 gives 7 % 5 = 2 and so the third
		// image. The default branch is not reached for the non-negative positions a list passes.
		switch (position % 5) {
		case 0:
				pill.setImageResource(R.drawable.medicine_default_image_01);
			break;
			case 1:
				pill.setImageResource(R.drawable.medicine_default_image_02);
				break;
			case 2:
				pill.setImageResource(R.drawable.medicine_default_image_03);
				break;
			case 3:
				pill.setImageResource(R.drawable.medicine_default_image_04);
				break;
			case 4:
				pill.setImageResource(R.drawable.medicine_default_image_05);
				break;
			default:
				break;
		}

		// When a selected name is given, the first mark is hidden on every row. Only the row whose
		// name equals it exactly, case included, gets the second mark and the highlight colour.
		if (selectedName != null) {
			final ImageView check = (ImageView) view
					.findViewById(R.id.option1_imageview);
			check.setVisibility(View.GONE);
			if (selectedName.equals(credential.getMedicineName())) {
				final ImageView check2 = (ImageView) view
						.findViewById(R.id.option2_imageview);
				check2.setVisibility(View.VISIBLE);

				final LinearLayout linear = (LinearLayout) view
						.findViewById(R.id.medicine_linear_layout);
				linear.setBackgroundColor(context.getResources().getColor(
						R.color.list_select_color));
			}
		}

		final Button delete = (Button) view.findViewById(R.id.delete_button);
		// Every row's delete button goes through MedicineClickListener, which chooses between the
		// notice dialog and the confirmation.
		delete.setOnClickListener(new MedicineClickListener(this, credential));

		return view;
	}

}
