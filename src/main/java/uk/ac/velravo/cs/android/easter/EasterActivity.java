package uk.ac.velravo.cs.android.easter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class EasterActivity extends Activity {
	/** The number of visible items in each wheel. */
	private static final int WHEEL_VISIBLE = 2;
	/** The text size of every wheel item. */
	private static final int WHEEL_TEXT_SIZE = 28;
	/** The text size of the about dialog text. */
	private static final int ABOUT_TEXT_SIZE = 20;
	/** The padding of the about dialog text. */
	private static final int ABOUT_PADDING = 5;
	
	/** The minimum for any year we can validly enter.
	 */
	private static final int YEAR_MIN = 1583;
	/** The maximum for any year we can validly enter (the last year where the year
	 * value takes up only four characters).
	 */
	private static final int YEAR_MAX = 9999;
	/** The maximum number of dates we will list in one calculation.
	 */
	private static final int DATES_MAX = 100;
	
	/** A formatter to display dates per local convention */
	private DateFormat dateFormat;
	/** Calendar for today's date */
	private Calendar currentCalendar;
	/** The current year */
	private int currentYear;
	
	/** Start year WheelView item for first character */
	private WheelView startYear1;
	/** Start year WheelView item for second character */
	private WheelView startYear2;
	/** Start year WheelView item for third character */
	private WheelView startYear3;
	/** Start year WheelView item for fourth character */
	private WheelView startYear4;
	/** End year WheelView item for first character */
	private WheelView endYear1;
	/** End year WheelView item for second character */
	private WheelView endYear2;
	/** End year WheelView item for third character */
	private WheelView endYear3;
	/** End year WheelView item for fourth character */
	private WheelView endYear4;
	/** TextView for listing years */
	private TextView dateList;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        dateFormat = android.text.format.DateFormat.getDateFormat(getApplicationContext());
        currentCalendar = Calendar.getInstance();
        currentYear = currentCalendar.get(Calendar.YEAR);
        
        //referencing Year WheelViews using findViewById
        startYear1 = createWheel(R.id.startYear1);
        startYear2 = createWheel(R.id.startYear2);
        startYear3 = createWheel(R.id.startYear3);
        startYear4 = createWheel(R.id.startYear4);
        endYear1 = createWheel(R.id.endYear1);
        endYear2 = createWheel(R.id.endYear2);
        endYear3 = createWheel(R.id.endYear3);
        endYear4 = createWheel(R.id.endYear4);
        
      //referencing dateList using findViewById
        dateList = findViewById(R.id.dateList);
        
        // Not animated at startup; both wheel sets start on the current year.
        setYears(currentYear,currentYear,false);
    }
    
    /** Create a WheelView item to be used as a digit in a year with start and end
     * year WheelView items. 
     * 
     * @param id The id of the GUI element in main.xml
     * @return The configured year digit wheel
     */
    private WheelView createWheel(int id) {
        // The layout must contain a WheelView under this id, or the assignment fails.
        WheelView wheel = findViewById(id);
        // Each wheel holds one decimal digit, 0 to 9, so four wheels give years 0000 to 9999.
        NumericWheelAdapter adapter = new NumericWheelAdapter(this, 0, 9);
        //Set the appearance of the digits in the WheelAdapter
        adapter.setTextSize(WHEEL_TEXT_SIZE);
        
        wheel.setVisibleItems(WHEEL_VISIBLE);
        wheel.setViewAdapter(adapter);
        // Cyclic so spinning past 9 wraps to 0 and back.
        wheel.setCyclic(true);
        //give wheel spin "bounce", not abrupt halt
        wheel.setInterpolator(new AnticipateOvershootInterpolator());
        
        return wheel;
    }
    
    /** Get the Easter Sunday date for a particular year.
     * 
     * @param year the year to calculate
     * @return The Easter Sunday date for the year
     */
    private String getEaster(int year) {
    	// Split the year into century (b) and year within the century (c), the variables that
        // derive the Golden Number of the current metonic cycle.
        int b = year/100;
        int c = year%100;
        // Every step uses integer division and remainder, so none of these lines can be merged or
        // reordered without changing the result; k comes out as 3 for March or 4 for April.
        int a = (5 * b + c) % 19;
        int d = 3 * (b + 25) / 4;
        int d_m = 3 * (b + 25) % 4;
        int e = 8 * (b + 11) / 25;
        int f = (19 * a + d - e) % 30;
        int g = (a + f * 11) / 319;
        // Worked example for 2024: b=20, c=24, a=10, d=33, d_m=3, e=9, f=4, g=0, h=36, i=0, j=5,
        // k=3, k_m=29, l=31, which gives 31 March.
        int h = ((60 * (5 - d_m)) + c) / 4;
        int i = ((60 * (5 - d_m)) + c) % 4;
        int j = (2 * h - i - f + g) % 7;
        int k = (f - g + j + 110) / 30;
        int k_m = (f - g + j + 110) % 30;
        int l = k_m + 5 - k;
        
        //get the date itself
        Date easterDate = new Date(year-1900,k-1,l);
        // Formatted with the device's short date convention, so the text differs between locales.
        return dateFormat.format(easterDate);
    }
    
    public void listDates(View v){
    	
    	//read start year from the wheels
    	int startYearInt=startYear1.getCurrentItem() * 1000 +
    					 startYear2.getCurrentItem() * 100 +
    					 startYear3.getCurrentItem() * 10 +
    					 startYear4.getCurrentItem();
    	//check for first possible date for Easter calculation
       	if(startYearInt<YEAR_MIN){
    		// Years before YEAR_MIN are raised to it rather than rejected, so a start of 0000
    		// lists from YEAR_MIN.
    		startYearInt=YEAR_MIN;
    	}
    	
    	//read end year from the wheels
    	int endYearInt=endYear1.getCurrentItem() * 1000 +
		 							endYear2.getCurrentItem() * 100 +
		 							endYear3.getCurrentItem() * 10 +
		 							endYear4.getCurrentItem();
    	//check that end year is not before start year
    	if(endYearInt<startYearInt){
    		// An end before the start collapses the range to a single year instead of producing an
    		// empty list.
    		endYearInt=startYearInt;
    	}
    	
    	//limit number of years to DATES_MAX
    	if((endYearInt-startYearInt)>DATES_MAX){
    		// The range is inclusive, so DATES_MAX as a difference allows up to DATES_MAX+1 dates.
    		endYearInt=startYearInt+DATES_MAX;
    	}
    	//limit end year to YEAR_MAX
    	if(endYearInt>YEAR_MAX){
    		// Runs after the DATES_MAX clamp, so only a range ending past 9999 reaches here; it is
    		// moved back to the last 101 four-digit years, keeping the same maximum span.
    		endYearInt=YEAR_MAX;
    		startYearInt=YEAR_MAX-DATES_MAX;
    	}
    	// Writes the clamped years back to the wheels so the shown years match the listed dates.
    	setYears(startYearInt,endYearInt,true);
    	String dates="";
    	// Inclusive loop, one line per year; at most 101 lines given the clamps above.
    	for(int year=startYearInt;year<=endYearInt;year++) {
    		dates+=getEaster(year)+"\n";
    	}
    	dateList.setText(dates);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The menu is inflated from R.menu.menu; returning true makes it shown.
        inflater.inflate(R.menu.menu, menu);
    	return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Every menu item opens the About dialog, since the item is never checked.
    	String pkg = getPackageName();
    	String versionName = "";
    	try {
    		PackageInfo info = getPackageManager().getPackageInfo(pkg, PackageManager.GET_META_DATA);
    		// If the package lookup fails, versionName stays empty and the dialog shows only the
    		// label.
    		versionName = info.versionName;    	
    	} catch (PackageManager.NameNotFoundException e) {
    		//nothing can be done if we can't get package info (fall back to empty version string)
    	}
    	String strAbout = getString(R.string.aboutString) + " " +
    			getString(R.string.app_name);
    	String strVersion = getString(R.string.versionString) + " " + versionName;
    	String strMessage = getString(R.string.aboutText);
    	TextView msgTextView = new TextView(this);
    	msgTextView.setPadding(ABOUT_PADDING, ABOUT_PADDING, ABOUT_PADDING, ABOUT_PADDING);
    	msgTextView.setTextSize(ABOUT_TEXT_SIZE);
    	msgTextView.setText(strVersion + "\n\n" + strMessage);
    	// Turns any links, addresses or numbers in the about text into clickable spans.
    	Linkify.addLinks(msgTextView,Linkify.ALL);

    	
    	AlertDialog.Builder dialogueBuilder = new AlertDialog.Builder(this);
    	dialogueBuilder.setTitle(strAbout);
    	dialogueBuilder.setCancelable(true);
    	dialogueBuilder.setIcon(R.drawable.icon);
    	// A null listener means OK just dismisses the dialog.
    	dialogueBuilder.setPositiveButton(getString(android.R.string.ok), null);
    	dialogueBuilder.setView(msgTextView);
    	AlertDialog alertDialogue = dialogueBuilder.create();
    	alertDialogue.show();

    	// return true means the event has been handled fully
    	return true;
    }
    
    /**
     * Reset all WheelViews for start and end years to the current year.
     */
    public void resetYears(View v) {   
    	setYears(currentYear, currentYear, true);
    }
    
    /** Set the start and end year wheels digit by digit. */
    private void setYears(int myStartYearInt, int myEndYearInt, boolean smooth){
         // Digits are taken most significant first; a year above 9999 would give a first digit
         // above 9, which listDates prevents by clamping.
         startYear1.setCurrentItem(myStartYearInt/1000,smooth);
         startYear2.setCurrentItem(myStartYearInt/100%10,smooth);
         startYear3.setCurrentItem(myStartYearInt/10%10,smooth);
         startYear4.setCurrentItem(myStartYearInt%10,smooth);
         endYear1.setCurrentItem(myEndYearInt/1000,smooth);
         endYear2.setCurrentItem(myEndYearInt/100%10,smooth);
         endYear3.setCurrentItem(myEndYearInt/10%10,smooth);
         endYear4.setCurrentItem(myEndYearInt%10,smooth);
    }
}
