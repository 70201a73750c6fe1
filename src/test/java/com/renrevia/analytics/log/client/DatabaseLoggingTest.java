/*
 * Drives DatabaseLoggingImpl, mostly through AnalyticsClientManager with LogMethod.DATABASE,
 * against MariaDB, and reads DW_STG_DATA back through Services.column. The cases cover rows named
 * for every event EventsFactory builds, and events marked inactive in DW_STG_EVENT being skipped
 * while log still returns true. They also cover a question and its answers committing or failing
 * together, the batch size taken from STG_PROPERTIES, and DataSources obtained through the JNDI
 * provider defined here.
 */
package com.renrevia.analytics.log.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renrevia.analytics.log.client.AnalyticsClientManager.LogMethod;
import com.renrevia.analytics.messages.Answer;
import com.renrevia.analytics.messages.QuestionEvent;
import com.renrevia.analytics.messages.Rating;
import com.renrevia.analytics.messages.RatingEvents;
import com.renrevia.analytics.messages.events.EventsFactory;
import com.renrevia.analytics.messages.log.CompositeLoggable;
import com.renrevia.analytics.messages.log.Loggable;
import com.renrevia.analytics.messages.log.LoggableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;
import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSource;
import org.junit.Before;
import org.junit.Test;

/** LogMethod.DATABASE against the local MariaDB: rows in DW_STG_DATA. */
public class DatabaseLoggingTest {

    private final EventsFactory factory = new EventsFactory();

    @Before
    public void emptyTables() throws Exception {
        // All three staging tables are emptied before each test: the rows, the event activity
        // flags and the batch-size property. This way no setting from an earlier test carries
        // over.
        Services.sql("DELETE FROM DW_STG_DATA");
        Services.sql("DELETE FROM DW_STG_EVENT");
        Services.sql("DELETE FROM STG_PROPERTIES");
    }

    private static ClientLogger initializedManager() throws Exception {
        new AnalyticsClientManager(LogMethod.DATABASE, Services.jdbc()).initialize();
        return AnalyticsClientManager.getInstance();
    }

    @Test
    public void everyBuiltEventLandsAsRowsNamedForItsEvent() throws Exception {
        AnalyticsClientManager manager = new AnalyticsClientManager(LogMethod.DATABASE, Services.jdbc());
        manager.initialize();
        assertTrue(AnalyticsClientManager.getInstance().isInitialized());
        List<String> expected = new ArrayList<String>();
        for (Object event : EventSamples.everyEvent().values()) {
            // CompositeLoggable is tested first, so a composite goes to the composite overload
            // even if it also matches the other types.
            if (event instanceof CompositeLoggable) {
                manager.log((CompositeLoggable) event);
            } else if (event instanceof Loggable) {
                manager.log((Loggable) event);
            } else if (event instanceof LoggableList) {
                manager.log((LoggableList) event);
            } else {
                // Events that are none of the three types are skipped and add no expected rows.
                continue;
            }
            addRowEvents(event, expected);
        }
        List<String> written = Services.column("EVENT_NAME", "1 = 1");
        // Sorting both lists compares them as multisets: the count of rows for each event name
        // must match, but their order need not.
        Collections.sort(expected);
        Collections.sort(written);
        assertEquals(expected, written);
    }

    /** The event name of each row that the event stands for: itself, then its lists and parts. */
    private static void addRowEvents(Object event, List<String> rows) {
        if (event instanceof Loggable) {
            rows.add(((Loggable) event).getEvent().name());
        }
        // A list adds its own list event name once per item, so a list of three ratings adds three
        // copies of that name.
        if (event instanceof LoggableList) {
            for (Loggable item : ((LoggableList) event).getLoggables()) {
                rows.add(((LoggableList) event).getEvent().name());
            }
        }
        // A composite recurses into its lists first and then into its parts, each adding names by
        // the same rules.
        if (event instanceof CompositeLoggable) {
            for (LoggableList list : ((CompositeLoggable) event).getOrderedLoggableLists()) {
                addRowEvents(list, rows);
            }
            for (Loggable part : ((CompositeLoggable) event).getOrderedLoggables()) {
                addRowEvents(part, rows);
            }
        }
    }

    @Test
    public void inactiveEventIsDroppedAndReportedLogged() throws Exception {
        // AuthenticationLogin is marked inactive. The login call still returns true, but only the
        // logout row is found for session s1.
        Services.sql("INSERT INTO DW_STG_EVENT (EVENT_NAME, ACTIVE) VALUES (?, ?)", "AuthenticationLogin", "false");
        ClientLogger logger = initializedManager();
        assertTrue(logger.log(factory.loginAuthenticationObject("u1", "127.0.0.1", "ref", "s1", "g1", new Date())));
        assertTrue(logger.log(factory.logoutAuthenticationObject("u1", "127.0.0.1", "ref", "s1", "g1", new Date())));
        assertEquals(Arrays.asList("AuthenticationLogout"), Services.column("EVENT_NAME", "SESSION_ID = ?", "s1"));
    }

    /**
     * Builds question number 7 for the given session, with one Answer per document id in its
     * answer list.
     */
    private QuestionEvent questionWithAnswers(String sessionId, String... documentIds) {
        List<Answer> answers = new ArrayList<Answer>();
        for (String documentId : documentIds) {
            Answer answer = new Answer();
            answer.setDocumentId(documentId);
            answers.add(answer);
        }
        QuestionEvent question = factory.questionObject(7, "How do I reset my password?", "reset password", "127.0.0.1",
                "en-us", "portal", "search", new Date(), new Date(), "ref", sessionId, "g1", "u1", new Date());
        question.setAnswerEvents(factory.answersObject(7, answers, 0, "127.0.0.1", "portal", "ref", sessionId, "g1", "u1", new Date()));
        return question;
    }

    @Test
    public void questionAndItsAnswersAreOneTransaction() throws Exception {
        ClientLogger logger = initializedManager();
        // The question row is followed by one AnswerEvent row per answer, and each answer row
        // carries the question's text.
        assertTrue(logger.log((CompositeLoggable) questionWithAnswers("s2", "DOC1", "DOC2")));
        assertEquals(Arrays.asList("QuestionEvent", "AnswerEvent", "AnswerEvent"), Services.column("EVENT_NAME", "SESSION_ID = ?", "s2"));
        assertEquals(Arrays.asList("How do I reset my password?", "How do I reset my password?"),
                Services.column("QUESTION_TEXT", "EVENT_NAME = ?", "AnswerEvent"));

        // DOCUMENT_ID holds 255 characters: the second answer is refused, and the question goes with it.
        char[] tooLong = new char[300];
        Arrays.fill(tooLong, 'x');
        // One refused answer makes the whole composite return false. It also leaves no row at all
        // for the session, not even the question or the first answer.
        assertFalse(logger.log((CompositeLoggable) questionWithAnswers("s3", "DOC1", new String(tooLong))));
        assertEquals(Collections.emptyList(), Services.column("EVENT_NAME", "SESSION_ID = ?", "s3"));
    }

    /**
     * Ratings are named helpful0, helpful1 and so on, numbered from 0, and all share one referer
     * and session.
     */
    private RatingEvents ratings(String sessionId, int count) {
        List<Rating> list = new ArrayList<Rating>();
        for (int i = 0; i < count; i++) {
            Rating rating = new Rating();
            rating.setRatingName("helpful" + i);
            rating.setRatingNo(i);
            list.add(rating);
        }
        return factory.ratingsObject(7, list, "127.0.0.1", "portal", "the-referer", sessionId, "g1", "u1", new Date());
    }

    @Test
    public void listsAreWrittenWholeAcrossBatchesAndEmptyOnesDropped() throws Exception {
        // ROWS_PER_BATCH of 2 is stored before the first initialize, which logs one rating under
        // the earlier size.
        Services.sql("INSERT INTO STG_PROPERTIES (PROPERTY, VALUE) VALUES (?, ?)", "ROWS_PER_BATCH", "2");
        assertTrue(initializedManager().log(ratings("s4", 1)));
        // The batch size read from STG_PROPERTIES holds from the next initialize on.
        ClientLogger logger = initializedManager();
        assertEquals(2, DataSourceProvider.getRowsPerBatch());
        // Seven ratings in batches of two need four batches (2+2+2+1), and all seven rows must
        // arrive.
        assertTrue(logger.log(ratings("s5", 7)));
        assertEquals(7, Services.column("EVENT_NAME", "SESSION_ID = ?", "s5").size());

        // An empty rating list still returns true and writes no row.
        assertTrue(logger.log(ratings("s6", 0)));
        assertEquals(Collections.emptyList(), Services.column("EVENT_NAME", "SESSION_ID = ?", "s6"));
    }

    @Test
    public void initializeWithoutArgumentsReadsOkaJdbcProperties() throws Exception {
        // Initialized with no properties at all, the logger must find its connection settings
        // itself. It then writes the row with the USER_ID given to the builder.
        DatabaseLoggingImpl logger = new DatabaseLoggingImpl();
        logger.initialize();
        assertTrue(logger.isInitialized());
        assertTrue(logger.log(factory.loginAuthenticationObject("u1", "127.0.0.1", "ref", "s7", "g1", new Date())));
        assertEquals(Arrays.asList("u1"), Services.column("USER_ID", "SESSION_ID = ?", "s7"));
    }

    @Test
    public void ratingAndRelatedContentRemovalRowsHoldTheirValues() throws Exception {
        ClientLogger logger = initializedManager();
        assertTrue(logger.log(ratings("s8", 1)));
        assertEquals(Arrays.asList("helpful0"), Services.column("NAME", "SESSION_ID = ?", "s8"));
        assertEquals(Arrays.asList("the-referer"), Services.column("REFERER", "SESSION_ID = ?", "s8"));

        // Removing related content becomes a ContentRelatedDelete row with action DELETE, and the
        // second argument, C0, is stored as RELATED_FROM_CONTENT_ID.
        assertTrue(logger.log(factory.contentRelatedEventRemoveObject("C1", "C0", "R1", "s9", new Date())));
        assertEquals(Arrays.asList("ContentRelatedDelete"), Services.column("EVENT_NAME", "SESSION_ID = ?", "s9"));
        assertEquals(Arrays.asList("DELETE"), Services.column("ACTION_EVENT", "SESSION_ID = ?", "s9"));
        assertEquals(Arrays.asList("C0"), Services.column("RELATED_FROM_CONTENT_ID", "SESSION_ID = ?", "s9"));
    }

    /** A JNDI provider that finds dataSource under any name, as an application server does. */
    public static class Jndi implements InitialContextFactory {
        /**
         * Static, so the test can set it before DatabaseLoggingImpl creates its InitialContext;
         * every context made afterwards returns it.
         */
        static DataSource dataSource;

        public Context getInitialContext(Hashtable<?, ?> environment) {
            // The proxy answers every lookup with dataSource, whatever the name, and every other
            // Context method with null.
            return (Context) java.lang.reflect.Proxy.newProxyInstance(Context.class.getClassLoader(), new Class<?>[] {Context.class},
                    (proxy, method, args) -> method.getName().equals("lookup") ? dataSource : null);
        }
    }

    /** Initializes a logger whose DataSource comes from JNDI, pooled by DBCP on that JDBC URL. */
    private static DatabaseLoggingImpl jndiLogger(String url) throws Exception {
        // Driver, user and password come from the JDBC settings. Only the URL is chosen by the
        // caller, so a failing address can be given.
        Properties jdbc = Services.jdbc();
        BasicDataSource dataSource = new BasicDataSource();
        dataSource.setDriverClassName(jdbc.getProperty("DRIVER_NAME"));
        dataSource.setUrl(url);
        dataSource.setUsername(jdbc.getProperty("USER"));
        dataSource.setPassword(jdbc.getProperty("PASSWORD"));
        Jndi.dataSource = dataSource;
        Properties jndi = new Properties();
        // Only the factory class is passed, so the logger's JNDI lookup goes to Jndi.
        jndi.setProperty(Context.INITIAL_CONTEXT_FACTORY, Jndi.class.getName());
        DatabaseLoggingImpl logger = new DatabaseLoggingImpl();
        logger.initialize(jndi);
        return logger;
    }

    @Test
    public void jndiDataSourceWithoutTheNonXaFlagKeepsTheRows() throws Exception {
        // The factory is also set as a system property, so contexts made without the passed
        // environment use Jndi too. It is cleared in finally so later tests do not see it.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Jndi.class.getName());
        try {
            DatabaseLoggingImpl logger = jndiLogger(Services.jdbc().getProperty("URL"));
            assertTrue(logger.log(factory.loginAuthenticationObject("u1", "127.0.0.1", "ref", "s10", "g1", new Date())));
            assertTrue(logger.log((CompositeLoggable) questionWithAnswers("s10", "DOC1")));
            // The login and the composite both commit through the JNDI DataSource, giving three
            // rows in this order.
            assertEquals(Arrays.asList("AuthenticationLogin", "QuestionEvent", "AnswerEvent"), Services.column("EVENT_NAME", "SESSION_ID = ?", "s10"));
        } finally {
            System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
        }
    }

    @Test
    public void unavailableDataSourceMakesLogReturnFalse() throws Exception {
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Jndi.class.getName());
        try {
            // The URL points at port 1, where the test expects no database, so the lookup finds a
            // DataSource but log returns false.
            assertFalse(jndiLogger("jdbc:mysql://localhost:1/analytics").log(ratings("s11", 1)));
        } finally {
            System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
        }
        // Found with the given JNDI environment, not found again without it.
        assertFalse(jndiLogger(Services.jdbc().getProperty("URL")).log(ratings("s11", 1)));
        // Neither failed call left a row for s11.
        assertEquals(Collections.emptyList(), Services.column("EVENT_NAME", "SESSION_ID = ?", "s11"));
    }
}
