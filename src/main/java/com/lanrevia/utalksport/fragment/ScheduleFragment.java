/*
 * Shows a schedule list built on the shared AppConstants.scheduleIds and reloads it in the
 * background. A receiver registered in onCreate and removed in onDestroy listens for three
 * actions. onResume arms a repeating alarm that broadcasts one of them and onPause cancels it, so
 * timed reloads happen only while the fragment is resumed. Timed reloads and taps on the progress
 * bar both run ScheduleTask, whose result scrolls the list to the adapter's current position and
 * redraws it. Status broadcasts only redraw rows.
 */
package com.lanrevia.utalksport.fragment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.lanrevia.utalksport.activity.ScheduleActivity;
import com.lanrevia.utalksport.adapter.ScheduleAdapter;
import com.lanrevia.utalksport.json.AppConstants;
import com.lanrevia.utalksport.listener.ActivityLaunchListener;
import com.lanrevia.utalksport.service.PageLoadTask;
import com.lanrevia.utalksport.service.PageType;

public class ScheduleFragment extends BaseFragment{

	private ScheduleAdapter scheduleAdapter;
	private UpdateReceiver updateReceiver;
	/**
	 * The same string is used by the filter in onCreate, the alarm intent in onResume and the
	 * check in UpdateReceiver, so changing one without the others stops the alarm from causing
	 * reloads.
	 */
	private String updateAction="radiofa_ScheduleWidgetUpdate";
	private PendingIntent alarmIntent;
	private AlarmManager alarmManager;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps one receiver instance for this fragment object, the same one onDestroy
		// unregisters.
		if (updateReceiver == null) {
			updateReceiver = new UpdateReceiver();
		}
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.usport.intent.action.UPLISTVIEWSTATUS");
        filter.addAction("media_state");
        filter.addAction(updateAction);
        // Registered on the hosting activity, so broadcasts arrive from onCreate until onDestroy,
        // even while no view exists.
        getActivity().registerReceiver(updateReceiver, filter);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(scheduleAdapter==null ){
			// Built once and kept across later onActivityCreated calls, so the adapter stays tied
			// to the shared scheduleIds list.
			scheduleAdapter = new ScheduleAdapter(getActivity(),AppConstants.scheduleIds);			
		}		
		// Without a list view only the progress bar listener below is set.
		if(listView!=null){			
			listView.setAdapter(scheduleAdapter);			
			listView.setOnScrollListener(scheduleAdapter);
			listView.setOnItemClickListener(new ActivityLaunchListener( scheduleAdapter, ScheduleActivity.class));
		}
		// This makes the progress bar act as a manual retry button, handled by
		// RefreshClickListener.
		progressBar.setOnClickListener(new RefreshClickListener(this));	
	}

	/**
	 * Inner class, so it reads this fragment's listView and scheduleAdapter. PageLoadTask does the
	 * fetch and the base result handling.
	 */
	class ScheduleTask extends PageLoadTask {		
		
    	public ScheduleTask(PageType pageType,ProgressBar progressBar) {
			super(pageType,progressBar);
		}
    	@Override
    	protected void onPreExecute() {
    	    super.onPreExecute();   		
    	}
		@Override
		protected String fetchPage(String... params) {			
			// Overwrites the caller's argument with the fixed race-info address, so the string
			// passed to execute is ignored.
			params[0]="http://www.appsite.example/index.php?m=content&c=app&a=get_race_info";
			return super.fetchPage(params);
		}
		@Override
		protected void handleResult(String result) {	
			super.handleResult(result);			
			if(scheduleAdapter!=null){
				if(progressBar!=null&&listView!=null){
					// Jumps to findCurrentPosition before notifyDataSetChanged, and only when the
					// list view is present.
					listView.setSelection(scheduleAdapter.findCurrentPosition());
				}
				scheduleAdapter.notifyDataSetChanged();
			}				
		}
    }
	@Override
	public void onResume() {
		super.onResume();
		// periodic broadcast that triggers a schedule reload every 30 seconds
		Intent intent = new Intent(updateAction);
		alarmIntent = PendingIntent.getBroadcast(this.getActivity(), 0, intent, 0);
	    alarmManager = (AlarmManager)this.getActivity().getSystemService(Context.ALARM_SERVICE);
	    // A trigger time of 0 is already past, so the first broadcast fires at once and then every
	    // 30000 ms. RTC does not wake a sleeping device.
	    alarmManager.setRepeating(AlarmManager.RTC, 0, 1000*30, alarmIntent);
	}
	@Override
	public void onPause() {
		super.onPause();
		// alarmManager is null only before the first onResume or after an earlier onPause, so this
		// block runs once per resume.
		if(alarmManager!=null){
			alarmManager.cancel(alarmIntent);
			// Also cancels the PendingIntent itself, so the next onResume creates a new one.
			alarmIntent.cancel();
			alarmIntent=null;
			alarmManager=null;
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, which uses the same receiver instance.
		getActivity().unregisterReceiver(updateReceiver);
	}
	// refreshes the list on playback/status changes and reloads the schedule on the periodic alarm
	private class UpdateReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
		    if (intent != null) {
		    	final String action = intent.getAction();
		    	// Both status actions only redraw the rows with current data and fetch nothing.
		    	if("media_state".equals(action)||"com.usport.intent.action.UPLISTVIEWSTATUS".equals(action)){
		    		if(scheduleAdapter!=null){
		    			scheduleAdapter.notifyDataSetChanged();
		    		}
		    	}else if(updateAction.equals(action)){
		    		// With no schedule ids the reload gets the progress bar. With any it
		    		// gets null.
		    		switch (AppConstants.scheduleIds.size()) {
					case 0:
						new ScheduleTask(PageType.SCHEDULE_DEFAULT,progressBar).execute("");
						break;
					default:
						new ScheduleTask(PageType.SCHEDULE_DEFAULT,null).execute("");
						break;
					}
		    	}
		    }
		}
		
	}	
}
