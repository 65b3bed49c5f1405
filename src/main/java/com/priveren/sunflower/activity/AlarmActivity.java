package com.priveren.sunflower.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.adapter.AlarmAdapter;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.dao.AlarmDao;
import com.priveren.sunflower.model.PatientRecord;
import com.priveren.sunflower.service.SunflowerAlarmService;
import com.priveren.sunflower.service.SunflowerPushService;
import com.priveren.sunflower.widget.CalendarView;
import com.priveren.sunflower.widget.DateValidator;
import com.priveren.sunflower.widget.SwipeListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows a calendar of alarm days and, under it, the alarms for one selected date.
 */
public class AlarmActivity extends Activity{
	
	private AlarmAdapter adapter;
	private ArrayList alarms;
	//uses for get alarm list from database
	private AlarmDao database = new AlarmDao(this);
	//define which medicine are scheduled for which alarm day
	private Map  alarmsByDate = new HashMap();
	//alarms which will be shown in alarm ListView
	private ArrayList displayedAlarms = new ArrayList();
	//format alarm time 
	private SimpleDateFormat dateFormat;
	private SwipeListView listView;
	CalendarView calendarView;
	
	//refresh calendar
	private void refreshAlarmDays(){
		// Rebuilds alarmsByDate from the database and collects the days to mark. Type 1 gives
		// cycle days; types 2 and 3 give circle days. Each record runs from the date in getStartDate()
		// to the date in getEndDate(), both in date_entry_format.
		ArrayList circleDays = new ArrayList();
		ArrayList cycleDays = new ArrayList();
		alarms = database.getAllAlarms();
		alarmsByDate.clear();
		for(int i = 0; i< alarms.size(); i++){
			PatientRecord entry = (PatientRecord)alarms.get(i);
			//mark days that have alamrs as circled
			Calendar beginCal = Calendar.getInstance();
			Calendar endCal = Calendar.getInstance();
			// If a date fails to parse, that calendar keeps the current moment.
			try {
				beginCal.setTime(dateFormat.parse(entry.getStartDate()));
				endCal.setTime(dateFormat.parse(entry.getEndDate()));
			} catch (ParseException e) {
			}
			// The end date is inclusive, and every visited day gets a list in alarmsByDate, even
			// an empty one.
			while (beginCal.compareTo(endCal) <= 0) {
				String beginDate = dateFormat.format(beginCal.getTime());
				if (!alarmsByDate.containsKey(beginDate)) {
					alarmsByDate.put(beginDate, new ArrayList());
				}
				if (1 == entry.getType()) {
					if (!cycleDays.contains(beginDate)) {
						cycleDays.add(beginDate);
					}
					// getTimes() holds comma-separated entries. Each entry becomes its own record
					// carrying only id, detail, title, type and that entry, so "a,b" shows as
					// two rows.
					String[] times = entry.getTimes().split(",");
					for (String time : times) {
						PatientRecord alarm = new  PatientRecord();
						alarm.setId(entry.getId());
						alarm.setDetail(entry.getDetail());
						alarm.setTitle(entry.getTitle());
						alarm.setType(entry.getType());
						alarm.setTimes(time);
						((ArrayList) alarmsByDate.get(beginDate)).add(alarm);
					}
				} else if (2 == entry.getType()) {
					if (!circleDays.contains(beginDate)) {
						circleDays.add(beginDate);
					}
					((ArrayList) alarmsByDate.get(beginDate)).add(entry);
				} else if (3 == entry.getType()) {
					// Repeats from the current day up to the calendar's max date: every 14 days
					// when frequency is 0, otherwise every frequency months. Calendar clamps month steps,
					// so starting on the 31st lands on the 28th of a short February and stays on
					// the 28th afterwards.
					Calendar maxCal = Calendar.getInstance();
					maxCal.setTime(new Date(calendarView.getMaxDate()));
					// The inner loop leaves beginCal past the max date, so later days up to the
					// end date only receive empty lists.
					while (beginCal.compareTo(maxCal) <= 0) {
						String itBeginDate = dateFormat.format(beginCal.getTime());
						if (!circleDays.contains(itBeginDate)) {
							circleDays.add(itBeginDate);
						}
						if (!alarmsByDate.containsKey(itBeginDate)) {
							alarmsByDate.put(itBeginDate, new ArrayList());
						}
						((ArrayList) alarmsByDate.get(itBeginDate)).add(entry);
						if ((entry.getFrequency()) == 0) {
							beginCal.add(Calendar.DATE, 14);
						} else {
							beginCal.add(Calendar.MONTH, entry.getFrequency());
						}
					}
				}
				beginCal.add(Calendar.DATE, 1);
			}
		}
		
		calendarView.setCircleDays(circleDays);
		calendarView.setCycleDays(cycleDays);
	}
	
	void openAlarmEditor(int position) {
		// The row in displayedAlarms may be a per-entry copy. The full stored alarm is looked up
		// by id, and request code 0 is the one onActivityResult checks.
		PatientRecord alarmItem = (PatientRecord)this.displayedAlarms.get(position);
		PatientRecord alarm = findAlarmById(alarmItem.getId());
		Intent intent = new Intent(this, AlarmNewActivity.class);
		intent.putExtra("alarm", alarm);
		startActivityForResult(intent, 0);
	}
	
	
	/**
	 * Insertion sort by the time parsed from getTimes(). An entry goes before the first shown one
	 * with a strictly later time, so equal times keep database order. A date without alarms just
	 * clears the list.
	 */
	void showAlarmsForDate(String date){
		this.displayedAlarms.clear();
		String timeFormat = getResources().getString(R.string.timeFormat);
		String[] periodNames = {getResources().getString(R.string.morning),
				getResources().getString(R.string.afternoon)};
		ArrayList alarmsForDate = (ArrayList)alarmsByDate.get(date);
		if(alarmsForDate != null){
			for(int j=0;j<alarmsForDate.size();j++){
				int insertPosition = this.displayedAlarms.size();
		
				for(int i=0;i<this.displayedAlarms.size();i++){
					long dateInMS = DateValidator.parseDateMillis(
							((PatientRecord)this.displayedAlarms.get(i)).getTimes(), timeFormat, periodNames);
					long alarmForDateInMS = DateValidator.parseDateMillis(
							((PatientRecord)alarmsForDate.get(j)).getTimes(), timeFormat, periodNames);
					if(dateInMS > alarmForDateInMS){
						insertPosition = i;
						break;
					}
				}
		
				this.displayedAlarms.add(insertPosition,alarmsForDate.get(j));
			}
		}
		
		adapter.notifyDataSetChanged();
	}
	
	
	//find selected alarm 
	private PatientRecord findAlarmById(int id) {
		// Returns an empty record rather than null when no id matches.
		PatientRecord ret = new PatientRecord();
		for (int j = 0; j < this.alarms.size(); j++) {
			if (((PatientRecord) this.alarms.get(j)).getId() == id) {
				ret = (PatientRecord) this.alarms.get(j);
				break;
			}
		}
		return ret;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm);
		
		CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
        .setDefaultFontPath("fonts/RobotoCondensed-Regular.ttf")
        .setFontAttrId(R.attr.fontPath)
        .build());
		
		// Must exist before refreshAlarmDays, which parses and formats with it.
		this.dateFormat = new SimpleDateFormat(getResources().getString(R.string.date_entry_format));
		
		Button btnClose = (Button)this.findViewById(R.id.close);
		Button btnNew = (Button)this.findViewById(R.id.newAlarm);
		
		btnClose.setOnClickListener(new AlarmCloseListener(this));
		btnNew.setOnClickListener(new AlarmNewListener(this));
	
		listView = (SwipeListView)findViewById(R.id.listView);
		// Has to be assigned before refreshAlarmDays, because type 3 alarms read its max date.
		calendarView = (CalendarView)findViewById(R.id.calendar);
		//refresh calendar days
		refreshAlarmDays();
		//setup calendar
		calendarView.init();
		calendarView.setOnDateChangeListener(new AlarmDateChangeListener(this));
		//setup alarm list view
		adapter = new AlarmAdapter(this, R.layout.item_content_entry, this.displayedAlarms);
		// The adapter holds displayedAlarms itself, so that list is changed in place and never
		// replaced.
		this.listView.setAdapter(this.adapter);
		this.listView.setSwipeListViewListener(new AlarmItemOpenListener(this));
		
		//click for day title
		TextView titleText = (TextView)this.findViewById(R.id.smallname);
		titleText.setOnClickListener(new AlarmDateClickListener(this));

		// Runs after the adapter exists, since it notifies it. Today's key is formatted the same
		// way as the alarmsByDate keys.
		showAlarmsForDate(dateFormat.format(new Date()));
		
		PageTracker.trackPage(getApplication(), Const.START_ACTIVITY_ALARM);
		
		Button btnPrompt = (Button)this.findViewById(R.id.btnPrompt);
		btnPrompt.setOnClickListener(new AlarmPromptClickListener(this));
	}
	
	//refresh alarms and calendar days
	private void refreshAll(){
		// The shown list is not rebuilt here. It keeps its rows until showAlarmsForDate runs
		// again.
		refreshAlarmDays();
		calendarView.refresh();
		startService(new Intent(this, SunflowerPushService.class));
	}
	
	//cancel alarm by given id
	private void cancelAlarmTimer(int alarmId){
		Intent updateIntent = new Intent(this, SunflowerAlarmService.class);
		// alarmId is the request code, so only the pending service intent scheduled under that id
		// is cancelled.
		PendingIntent sender = PendingIntent.getService(this, alarmId, updateIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);	
	}
	
	//remove medicine from alarm, deleting the alarm when it is the last one
	public void removeMedicineFromAlarm(int alarmId, String medicine){
		cancelAlarmTimer(alarmId);
		PatientRecord alarm = new PatientRecord();
		//find alarm by id
		for(int j=0;j<this.alarms.size();j++){
			if(((PatientRecord)this.alarms.get(j)).getId() == alarmId){
				alarm = (PatientRecord)this.alarms.get(j);
				break;	
			}
		}
		
		// With a single entry the whole alarm is deleted instead of rewritten.
		if(alarm.getTimes().split(",").length == 1){
			//delete alarm from database
			database.deleteAlarm(alarmId);
		}else{
			String newAlarmTime = "";
			String[] times = alarm.getTimes().split(",");
			// Only the first matching entry is dropped: removing "a" from "a,b,a" leaves "b,a".
			boolean first = false;
			//alarm has multiple medicine and remove the specified medicine
			for(String time : times){
				if(time.equals(medicine) && !first){
					first=true;
					continue;
				}
				// Each kept entry gets a trailing comma, which the substring below cuts off.
				newAlarmTime += (time + ",");
			}
			
			//update alarm time
			database.updateAlarmTime(alarmId, newAlarmTime.substring(0, newAlarmTime.length()-1));
		}

		refreshAll();
		adapter.notifyDataSetChanged();
		this.listView.closeOpenedItems();
	}
	
	//refresh after the alarm editor returns
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    if(requestCode == 0)
	    	if(resultCode == 20){
	    		int alarmId = data.getIntExtra("alarm",0);
	    		if(alarmId != 0){
	    			cancelAlarmTimer(alarmId);
	    		}
	    		
	    		refreshAll();
	    	}
	  // Swiped rows close for every result, not only code 20.
	  this.listView.closeOpenedItems();  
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
