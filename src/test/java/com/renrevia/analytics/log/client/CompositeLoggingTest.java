/*
 * Logs through a composite of DATABASE and JMS built by AnalyticsClientManager. Each event must
 * appear both as a DW_STG_DATA row and as a message on AnalyticsQueue. With FILE in the list the
 * call returns false, while the other targets still receive the event. FILE alone fails at
 * initialize.
 */
package com.renrevia.analytics.log.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renrevia.analytics.log.client.AnalyticsClientManager.LogMethod;
import com.renrevia.analytics.messages.AuthenticationEvent;
import com.renrevia.analytics.messages.events.EventsFactory;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;

/** LogMethod.COMPOSITE to MariaDB and ActiveMQ at once, and the unsupported FILE. */
public class CompositeLoggingTest {

    @Before
    public void emptyTargets() throws Exception {
        // Empties the table and drains the queue, so each test counts only its own rows and
        // messages.
        Services.sql("DELETE FROM DW_STG_DATA");
        Services.receive("AnalyticsQueue", Services.jms());
    }

    private static ClientLogger initializedComposite(LogMethod... methods) throws Exception {
        Properties settings = Services.jdbc();
        settings.putAll(Services.jms());
        // Asynchronous JMS logging is turned off, so the message is already on the queue when log
        // returns and the test can receive it at once.
        settings.setProperty(AsyncLoggingImpl.ASYNC_JMS_LOGGING_KEY, "false");
        new AnalyticsClientManager(Arrays.asList(methods), settings).initialize();
        // The logger is taken from the static getInstance after initialize, not from the manager
        // object just built.
        return AnalyticsClientManager.getInstance();
    }

    private static AuthenticationEvent login(String sessionId) {
        return new EventsFactory().loginAuthenticationObject("u1", "127.0.0.1", "ref", sessionId, "g1", new Date());
    }

    @Test
    public void eventReachesTheTableAndTheQueue() throws Exception {
        ClientLogger logger = initializedComposite(LogMethod.DATABASE, LogMethod.JMS);
        AuthenticationEvent event = login("c1");
        assertTrue(logger.log(event));
        assertEquals(Arrays.asList("AuthenticationLogin"), Services.column("EVENT_NAME", "SESSION_ID = ?", "c1"));
        List<Object> received = Services.receive("AnalyticsQueue", Services.jms());
        assertEquals(1, received.size());
        // The received message and the sent event are compared by their toString forms.
        assertEquals(event.toString(), received.get(0).toString());
    }

    @Test
    public void fileIsUnsupported() throws Exception {
        ClientLogger logger = initializedComposite(LogMethod.DATABASE, LogMethod.FILE, LogMethod.JMS);
        // FILE makes the result false, yet DATABASE and JMS each still get one copy, as the next
        // two asserts count.
        assertFalse(logger.log(login("c2")));
        assertEquals(1, Services.column("EVENT_NAME", "SESSION_ID = ?", "c2").size());
        assertEquals(1, Services.receive("AnalyticsQueue", Services.jms()).size());

        // A later composite without FILE no longer hands calls to it.
        assertTrue(initializedComposite(LogMethod.DATABASE).log(login("c3")));

        try {
            // FILE as the only method fails in initialize with UnsupportedOperationException.
            new AnalyticsClientManager(LogMethod.FILE, Services.jdbc()).initialize();
            throw new AssertionError("FILE was accepted");
        } catch (UnsupportedOperationException expected) {
        }
    }
}
