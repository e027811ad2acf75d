package io.zalnoria.help;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateHelperTest {

    @Test
    public void gregorianDatesBecomeJalali() {
        assertEquals("1403/01/01", DateHelper.getJalaliDate("2024-03-20T10:00:00"));
        assertEquals("1403/12/30", DateHelper.getJalaliDate("2025-03-20T10:00:00"));
        assertEquals("1404/01/01", DateHelper.getJalaliDate("2025-03-21T10:00:00"));
        assertEquals("1357/11/22", DateHelper.getJalaliDate("1979-02-11T10:00:00"));
        assertEquals("", DateHelper.getJalaliDate("not a date"));
    }

    @Test
    public void timesAreUnpadded() {
        assertEquals("0:0", DateHelper.getJalaliTime("2024-03-20T00:00:00"));
        assertEquals("8:5", DateHelper.getJalaliTime("2024-03-20T08:05:00.000"));
        assertEquals("23:59", DateHelper.getJalaliTime("2024-03-20T23:59:00"));
    }
}
