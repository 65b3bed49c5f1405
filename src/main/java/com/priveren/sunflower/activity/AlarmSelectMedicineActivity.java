/*
 * Lists the stored medicines in a swipe list with a footer cell for adding a new one, and returns
 * the picked medicine's name to the caller. The "medicineName" extra from the starting intent is
 * passed to every adapter built here. onCreate and reloadMedicines both read the list from
 * MedicineDao and build a fresh MedicineAdapter. Picking an entry ends the screen with result code
 * 20 and the name as the "medicineName" extra. The add dialog hands its input field and the dialog
 * to a listener.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.DialogHelper;
import com.priveren.sunflower.adapter.MedicineAdapter;
import com.priveren.sunflower.dao.MedicineDao;
import com.priveren.sunflower.model.Credential;
import com.priveren.sunflower.widget.SwipeListView;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public  class AlarmSelectMedicineActivity extends Activity {
	
	private ArrayList medicines;
	//uses for get medicine list from database
	MedicineDao medicineDatabase;
	private MedicineAdapter adapter;
	
	SwipeListView listView;
	
	Credential selectedMedicine = new Credential();
	
	String searchText;

	final void onMedicineSelected(AdapterView adapterView, int position){
		// The name returned under "medicineName" is read from getMedicineName() of the chosen entry.
		Credential entry = (Credential)adapterView.getItemAtPosition(position);
		Intent intent = new Intent();
		intent.putExtra("medicineName", entry.getMedicineName());
		// Result code 20 is what the caller must check to read "medicineName".
		setResult(20,intent);
		finish();
	}

	

	//reload medicine list
	public void reloadMedicines(){
		// Uses the same starting-intent extra as onCreate, so the adapter marks the same name
		// after a reload.
		String medicineName = this.getIntent().getStringExtra("medicineName");
		// Closes any swiped-open row before the adapter is replaced, so no row stays open over the
		// reloaded data.
		this.listView.closeOpenedItems();
		this.medicines = medicineDatabase.getMedicines();
		// Builds a new adapter instead of notifying the old one, so the freshly read list is
		// shown.
		adapter = new MedicineAdapter(this, R.layout.item_content_entry, medicines, medicineName);
		this.listView.setAdapter(adapter);	
	}
		
	//input medicine name using dialog
	final void showAddMedicineDialog(){
		final Dialog addDialog = DialogHelper.createDialog(this, R.layout.dialog_input);
	     
	    	   
	    EditText input = (EditText)addDialog.findViewById(R.id.input_txt);
	    Button btnClose = (Button)addDialog.findViewById(R.id.btn_no);
	    Button btnOK = (Button)addDialog.findViewById(R.id.btn_yes);
	    
	    btnClose.setOnClickListener(new AlarmSelectMedicineDismissListener(this, addDialog));
	    
	    // Gets both the text field and the dialog, so it can read the typed name and close the
	    // dialog.
	    btnOK.setOnClickListener(new MedicineNameInputListener(this,input, addDialog));
	    addDialog.show();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
        .setDefaultFontPath("fonts/RobotoCondensed-Regular.ttf")
        .setFontAttrId(R.attr.fontPath)
        .build());
		
		setContentView(R.layout.activity_alarm_select_medicine);
		
		String medicineName = this.getIntent().getStringExtra("medicineName");
		
		this.listView = (SwipeListView)this.findViewById(R.id.list);
		
		medicineDatabase = new MedicineDao(this);
		this.medicines = medicineDatabase.getMedicines();
		adapter = new MedicineAdapter(this, R.layout.item_content_entry, medicines, medicineName);
		this.listView.setAdapter(adapter);
		// Row swipe and open events go to MedicineItemOpenListener.
		this.listView.setSwipeListViewListener(new MedicineItemOpenListener(this));
		//active add medicine button to cell
		View viewAddCell = getLayoutInflater().inflate(R.layout.view_add_medicine_cell,null);
		listView.addFooterView(viewAddCell);
		
		Button btnClose = (Button)this.findViewById(R.id.btn_back);
		btnClose.setOnClickListener(new AlarmSelectMedicineCloseListener(this));
		
		
		Button buttonAddMedicine = (Button)viewAddCell.findViewById(R.id.btn_add);
		// The add button sits inside the footer view, so it is found there and not in the activity
		// layout.
		buttonAddMedicine.setOnClickListener(new AlarmSelectMedicineAddListener(this));
	}

	  @Override
	  public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);

	  }

	  @Override
	  protected void attachBaseContext(Context newBase) {
	    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	  }
}
