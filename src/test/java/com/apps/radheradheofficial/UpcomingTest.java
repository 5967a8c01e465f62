/*
 * Checks the upcoming-events screens against the store data. The list shows each event's title and
 * its dates day first. Tapping the second row's more link starts the event view for that event,
 * and the view shows that event's dates and contact fields. MyDateFormate.yy2dd rewrites only a
 * date that really exists and returns any other text, even empty or null, as it came.
 */
package com.apps.radheradheofficial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.apps.radheradheofficial.Activity.UpcomingView_Activity;
import com.apps.radheradheofficial.Activity.Upcomingevent_Activity;
import com.apps.radheradheofficial.Others.MyDateFormate;

import org.junit.Test;

public class UpcomingTest extends AppTest {

    @Test
    public void eventsShowDayFirstDatesAndMoreOpensTheEvent() {
        Upcomingevent_Activity events = start(Upcomingevent_Activity.class);
        assertEquals("Shrimad Bhagwat Katha", text(row(events, 0, R.id.tv_Title)));
        assertEquals("14-01-2027", text(row(events, 0, R.id.tv_startdate)));
        assertEquals("20-01-2027", text(row(events, 0, R.id.tv_enddate)));
        row(events, 1, R.id.tv_more).performClick();
        Intent opened = nextStarted();
        assertEquals(UpcomingView_Activity.class.getName(), opened.getComponent().getClassName());

        // The view activity is started with the captured intent, so every field it shows must come
        // from what the list put into that intent.
        UpcomingView_Activity event = start(UpcomingView_Activity.class, opened);
        int[] ids = {R.id.tv_startdate, R.id.tv_enddate, R.id.event_address, R.id.tv_event_city,
                R.id.tv_event_state, R.id.tv_event_contry, R.id.tv_event_mobileno};
        String[] shown = {"05-02-2027", "05-02-2027", "Seva Kunj", "Vrindavan", "Uttar Pradesh", "India", "9876500002"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(event.findViewById(ids[i])));
        }
    }

    @Test
    public void dayFirstDateOnlyForARealDate() {
        // 2028 is a leap year, so 29 February is valid; the time part after the T is dropped from
        // the result.
        assertEquals("29-02-2028", MyDateFormate.yy2dd("2028-02-29T06:30:00"));
        assertEquals("TBA", MyDateFormate.yy2dd("TBA"));
        // 30 February does not exist, so the text comes back unchanged rather than rolled over
        // into March.
        assertEquals("2027-02-30", MyDateFormate.yy2dd("2027-02-30"));
        assertEquals("14/01/2027", MyDateFormate.yy2dd("14/01/2027"));
        assertEquals("", MyDateFormate.yy2dd(""));
        assertNull(MyDateFormate.yy2dd(null));
    }
}
