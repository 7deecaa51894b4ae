/*
 * Robolectric tests that launch the app through EasterLauncher before each test and drive it
 * through its views. Each year is spread over four wheels, one decimal digit per wheel with the
 * thousands first, for the start and the end of the range. The helpers turn years into wheel
 * positions and back, click the List dates and Reset buttons, and fake touch drags. The tests then
 * check the listed Easter dates, how the range is clamped, the reset and the About dialog.
 */
package uk.ac.velravo.cs.android.easter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.TextView;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EasterActivityTest {
    private static final int[] START = {R.id.startYear1, R.id.startYear2, R.id.startYear3, R.id.startYear4};
    private static final int[] END = {R.id.endYear1, R.id.endYear2, R.id.endYear3, R.id.endYear4};
    /**
     * Read when the test object is built, to match the wheels that launch puts on the current
     * year.
     */
    private final int thisYear = Calendar.getInstance().get(Calendar.YEAR);
    private Activity activity;

    @Before
    public void launch() throws Exception {
        activity = EasterLauncher.launch();
    }

    private WheelView wheel(int id) {
        return activity.findViewById(id);
    }

    /**
     * Reads the digits from the first wheel on. For example, wheels 2, 0, 2, 4 give
     * ((2*10+0)*10+2)*10+4 = 2024.
     */
    private int year(int[] wheels) {
        int year = 0;
        for (int id : wheels) {
            year = year * 10 + wheel(id).getCurrentItem();
        }
        return year;
    }

    /**
     * Walks from the last wheel back with year%10 and year/10. For example, 2024 sets the wheels
     * to 4, 2, 0, 2 in that order, and digits past the fourth are dropped. Passing false skips the
     * scroll animation.
     */
    private void setYear(int[] wheels, int year) {
        for (int i = wheels.length - 1; i >= 0; i--, year /= 10) {
            wheel(wheels[i]).setCurrentItem(year % 10, false);
        }
    }

    /** Sets the wheels, clicks List dates and returns the list it shows. */
    private String listed(int start, int end) {
        setYear(START, start);
        setYear(END, end);
        activity.findViewById(R.id.listDates).performClick();
        return ((TextView) activity.findViewById(R.id.dateList)).getText().toString();
    }

    /**
     * Sends down, move and up at the wheel's vertical centre. The wheel shown here turns by
     * round(dy/item height) items, moving to higher items when dy is negative.
     */
    private void drag(WheelView wheel, float dy) {
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 1, y + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, 1, y + dy, 0));
    }

    @Test
    public void launchShowsTheCurrentYearOnAllWheelsAndAnEmptyList() {
        assertEquals(thisYear, year(START));
        assertEquals(thisYear, year(END));
        assertEquals("", ((TextView) activity.findViewById(R.id.dateList)).getText().toString());
    }

    @Test
    public void dragSpinsAWheelOneDigitPerItemAndWrapsBothWays() {
        WheelView wheel = wheel(R.id.startYear4);
        // Takes half the wheel's height as one item, so this holds only while the wheel is two
        // items tall.
        int itemHeight = wheel.getHeight() / 2;
        // From item 7, for example, this drags up three items: 8, 9, then a wrap to 0.
        drag(wheel, -(10 - wheel.getCurrentItem()) * itemHeight);
        assertEquals(0, wheel.getCurrentItem());
        // One item down from 0 wraps back to 9.
        drag(wheel, itemHeight);
        assertEquals(9, wheel.getCurrentItem());
    }

    @Test
    public void listDatesShowsEasterSundayForEachYear() {
        assertEquals("3/31/24\n4/20/25\n4/5/26\n", listed(2024, 2026));
        assertEquals(2024, year(START));
        assertEquals(2026, year(END));
    }

    @Test
    public void listDatesClampsTheRange() {
        // A start of 1000 is raised to 1583. The list then holds only 1583 and 1584, shown with
        // two-digit years.
        assertEquals("4/10/83\n4/1/84\n", listed(1000, 1584));
        assertEquals(1583, year(START));

        // An end before the start is raised to the start, so only 2026 is listed.
        assertEquals("4/5/26\n", listed(2026, 2000));
        assertEquals(2026, year(END));

        // The range 1900 to 2100 yields 101 lines, so the end is cut to 2000, a hundred years
        // after the start. This is why both the first and the last line end in /00.
        String[] lines = listed(1900, 2100).split("\n");
        assertEquals(101, lines.length);
        assertEquals("4/15/00", lines[0]);
        assertEquals("4/23/00", lines[100]);
        assertEquals(1900, year(START));
        assertEquals(2000, year(END));
    }

    @Test
    public void resetPutsAllWheelsBackOnTheCurrentYear() {
        setYear(START, 1999);
        setYear(END, 2500);
        activity.findViewById(R.id.resetYears).performClick();
        assertEquals(thisYear, year(START));
        assertEquals(thisYear, year(END));
    }

    @Test
    public void aboutShowsTitleIconVersionAndTextAndOkClosesIt() {
        activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.About, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("About Easter Dates", shadowOf(dialog).getTitle().toString());
        assertEquals(R.drawable.icon, shadowOf(dialog).getIconId());
        assertEquals("Version 1.0\n\n" + activity.getString(R.string.aboutText),
                ((TextView) shadowOf(dialog).getView()).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the posted main-thread work so the dismissal takes effect before isShowing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
