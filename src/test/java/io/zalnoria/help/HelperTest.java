package io.zalnoria.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HelperTest {

    @Test
    public void versionNamesCompareByNumberPerPart() {
        assertTrue(Helper.compareVersionNames("1.2.9", "1.10") < 0);
        assertTrue(Helper.compareVersionNames("2.0.185", "2.0.184") > 0);
        assertEquals(0, Helper.compareVersionNames("1.2", "1.2.0"));
    }
}
