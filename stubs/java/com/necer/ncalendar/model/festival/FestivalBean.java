// Stand-in for the NCalendar fork's FestivalBean: the answer type of the festival-calendar
// request; the app reads none of its fields.
package com.necer.ncalendar.model.festival;

public class FestivalBean {
}
