/*
 * Checks the helpers the events rely on: lenient parsing, the database-type switch and the insert
 * it picks, string cleaning and byte-bounded cuts, numeric id and locale normalization, and UTC
 * timestamps. Two tests change global state, the database type and the default time zone, and the
 * time-zone test restores the zone in a finally block.
 */
package com.renrevia.analytics.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renrevia.analytics.log.client.AnalyticsUtil;
import com.renrevia.analytics.log.client.DatabaseTypes;
import com.renrevia.analytics.log.client.DatabaseTypes.DatabaseType;
import com.renrevia.analytics.log.client.QueryMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

/** The helpers the jobs rest on: parsing, the database type, and the string, id, locale and date rules of the events. */
public class HelpersTest {

    @Test
    public void parsingTrimsAndFallsBack() {
        assertEquals(42, AnalyticsUtil.parseInt(" 42 ", 7));
        // Text that is not wholly a number after trimming gives the fallback, as null does.
        assertEquals(7, AnalyticsUtil.parseInt("4x", 7));
        assertEquals(7, AnalyticsUtil.parseInt(null, 7));
        assertTrue(AnalyticsUtil.parseBoolean(" TRUE "));
        assertFalse(AnalyticsUtil.parseBoolean("yes"));
        assertFalse(AnalyticsUtil.parseBoolean(null));
    }

    @Test
    public void mySqlTypeBuildsInsertsWithoutDataId() {
        // Clearing the type first shows that no predicate is true by default, so the MySQL check
        // below cannot pass on state left by another test.
        DatabaseTypes.setDatabaseType(null);
        assertFalse(DatabaseTypes.isOracle() || DatabaseTypes.isMySQL() || DatabaseTypes.isMSSQLServer());
        DatabaseTypes.setDatabaseType(DatabaseType.MYSQL);
        assertTrue(DatabaseTypes.isMySQL());
        assertFalse(DatabaseTypes.isOracle() || DatabaseTypes.isMSSQLServer());
        assertTrue(QueryMap.get(Actions.Events.AuthenticationLogin).startsWith("INSERT INTO DW_STG_DATA (ACTION_EVENT, "));
        // CustomEvent has no fixed insert, so the map returns null for it.
        assertNull(QueryMap.get(Actions.Events.CustomEvent));
    }

    @Test
    public void stringsAreCleanedAndCutAtByteLength() {
        assertEquals("abc", AbstractObject.removeLineTerminationAndTruncate("a\r\nb\fc"));
        assertEquals("abcd", AbstractObject.truncateString("abcdef", 4));
        // If each of these characters takes two bytes, five bytes hold only two whole ones, and
        // the checks require the cut to stay within the limit without splitting a character into a
        // replacement mark.
        String cut = AbstractObject.truncateString("\u00e9\u00e9\u00e9", 5);
        assertTrue(AbstractObject.byteCount(cut) <= 5);
        assertFalse(cut.contains("\ufffd"));
        assertEquals(-1, AbstractObject.byteCount(null));
    }

    @Test
    public void idsAndLocalesAreNormalized() {
        assertEquals("12015,1301", AbstractObject.convertObjectIdListToString(new ArrayList<String>(Arrays.asList("3.1", "2.15"))));
        assertEquals("1005", AbstractObject.convertObjectIdToNumeric("0.5"));
        assertEquals("a,b", AbstractObject.convertListToString(new ArrayList<String>(Arrays.asList("b", "a"))));
        LocaleEvent event = new LocaleEvent(Actions.LocaleAction.ADD);
        assertEquals("en_US", event.standardizeLocale("EN-us"));
        assertEquals("fr", event.standardizeLocale("FR"));
        assertNull(event.standardizeLocale("a_b_c"));
    }

    @Test
    public void timestampIsKeptInUtc() {
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
            AuthenticationEvent event = new AuthenticationEvent(Actions.AuthenticationAction.LOGIN);
            event.setTimestamp(new Date(1700000000000L));
            // The expected text is the UTC reading of the instant, five hours later than New York
            // shows in November, so a pass proves the default zone is ignored.
            assertEquals("2023-11-14 22:13:20.000", event.getTimestampStr());
            event.setTimestamp(null);
            assertNull(event.getTimestampStr());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
