/*
 * Tests JMS logging against ActiveMQ by draining AnalyticsQueue through Services.receive and
 * comparing the messages with the sent events by their toString forms. It covers synchronous and
 * asynchronous sending through AnalyticsClientManager, and settings that must leave logging off.
 * It also covers settings loaded when no Properties are given, and SyncJMSLoggingImpl.logList.
 * Each test starts from an empty queue and ends with the configuration-file system property
 * cleared.
 */
package com.renrevia.analytics.log.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renrevia.analytics.log.client.AnalyticsClientManager.LogMethod;
import com.renrevia.analytics.messages.AuthenticationEvent;
import com.renrevia.analytics.messages.events.EventsFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.apache.activemq.ActiveMQConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** LogMethod.JMS against the local ActiveMQ: ObjectMessages on the queue. */
public class JMSLoggingTest {

    private final EventsFactory factory = new EventsFactory();

    @Before
    public void emptyQueue() throws Exception {
        // Draining the queue before each test discards messages left by earlier tests.
        Services.receive("AnalyticsQueue", Services.jms());
    }

    @After
    public void clearConfigurationFile() {
        // Cleared after every test, so a file named in one test does not change where later
        // managers read their settings.
        System.clearProperty(JMSConfig.OK_JMS_CONFIGURATION_FILE);
    }

    private AuthenticationEvent login(String userId) {
        return factory.loginAuthenticationObject(userId, "127.0.0.1", "ref", "s1", "g1", new Date());
    }

    /**
     * Comparing by toString means equality does not depend on the received objects implementing
     * equals or being the same instances.
     */
    private static List<String> json(List<?> events) {
        List<String> json = new ArrayList<String>();
        for (Object event : events) {
            json.add(event.toString());
        }
        return json;
    }

    @Test
    public void syncLogPutsTheEventOnTheQueue() throws Exception {
        Properties settings = Services.jms();
        // With async off, log sends before it returns, so the message can be received right after.
        settings.setProperty(AsyncLoggingImpl.ASYNC_JMS_LOGGING_KEY, "false");
        AnalyticsClientManager manager = new AnalyticsClientManager(LogMethod.JMS, settings);
        manager.initialize();
        assertTrue(AnalyticsClientManager.getInstance().isInitialized());
        assertFalse(AsyncLoggingImpl.isAsyncLogEnabled());
        AuthenticationEvent event = login("sync-user");
        manager.log(event);
        assertEquals(json(List.of(event)), json(Services.receive("AnalyticsQueue", Services.jms())));
    }

    @Test
    public void asyncLogDeliversEveryCallInOrder() throws Exception {
        Properties settings = Services.jms();
        settings.setProperty(AsyncLoggingImpl.ASYNC_JMS_LOGGING_KEY, "true");
        new AnalyticsClientManager(LogMethod.JMS, settings).initialize();
        ClientLogger logger = AnalyticsClientManager.getInstance();
        assertTrue(logger.isInitialized());
        assertTrue(AsyncLoggingImpl.isAsyncLogEnabled());
        List<AuthenticationEvent> events = new ArrayList<AuthenticationEvent>();
        for (int i = 0; i < 30; i++) {
            events.add(login("async-user-" + i));
            assertTrue(logger.log(events.get(i)));
        }
        // The queue size can only be checked as non-negative here, since the consumer may already
        // have emptied the queue.
        assertTrue(AsyncLoggingImpl.getCurrentQueueSize() >= 0);
        // Receiving all thirty messages in the order they were logged shows the consumer keeps
        // call order. Once they are received, the queue size is zero.
        assertEquals(json(events), json(Services.receive("AnalyticsQueue", Services.jms())));
        assertEquals(0, AsyncLoggingImpl.getCurrentQueueSize());
    }

    /** Initializes the manager with these settings, and logs one event: what log answered. */
    private boolean initializeAndLog(Properties settings) {
        new AnalyticsClientManager(LogMethod.JMS, settings).initialize();
        ClientLogger logger = AnalyticsClientManager.getInstance();
        boolean logged = logger.log(login("refused"));
        // Either a logger that reports itself initialized or a log call returning true counts as
        // success, so false means the settings prevented both.
        return logger.isInitialized() || logged;
    }

    @Test
    public void invalidSettingsLeaveLoggingOff() throws Exception {
        // Each case below changes one setting from the working ones and expects neither
        // initialization nor a logged event.
        Properties disabled = Services.jms();
        disabled.setProperty(JMSConfig.ANALYTICS_LOGGING_ENABLED_KEY, "false");
        assertFalse(initializeAndLog(disabled));

        Properties plainPrincipal = Services.jms();
        // A plain-text principal is refused.
        plainPrincipal.setProperty("java.naming.security.principal", "admin");
        assertFalse(initializeAndLog(plainPrincipal));

        Properties badCredentials = Services.jms();
        badCredentials.setProperty("java.naming.security.credentials", "bm55WUThB4C1mDMcDP==");
        assertFalse(initializeAndLog(badCredentials));

        Properties noQueue = Services.jms();
        // Without a queue name no logger is set up.
        noQueue.remove(JMSConfig.QUEUE_NAME_KEY);
        assertFalse(initializeAndLog(noQueue));

        // A queue name that JNDI does not know: the connection opened before the lookup is closed.
        Properties unknownQueue = Services.jms();
        unknownQueue.setProperty(JMSConfig.QUEUE_NAME_KEY, "NoSuchQueue");
        // JMSConfig and JMSSessionManager are used directly here, so the test can reach the
        // session manager's connection after the failed lookup.
        JMSConfig config = new JMSConfig();
        assertTrue(config.loadProperties(unknownQueue));
        assertFalse(JMSSessionManager.getInstance().initialize(config));
        // The private connection field is read by reflection to check that it was closed.
        Field connection = JMSSessionManager.class.getDeclaredField("connection");
        connection.setAccessible(true);
        assertTrue(((ActiveMQConnection) connection.get(JMSSessionManager.getInstance())).isClosed());

        // None of the refused settings put a message on the queue.
        assertEquals(0, Services.receive("AnalyticsQueue", Services.jms()).size());
    }

    @Test
    public void withoutPropertiesTheSettingsComeFromTheClasspathOrTheNamedFile() throws Exception {
        // Null properties make the manager load its settings itself; in this first case they are
        // found on the classpath.
        new AnalyticsClientManager(LogMethod.JMS, null).initialize();
        assertTrue(AnalyticsClientManager.getInstance().log(login("classpath-user")));
        assertEquals(1, Services.receive("AnalyticsQueue", Services.jms()).size());

        // The named file maps the queue to another physical queue.
        Properties settings = Services.jms();
        // The stored file maps the logical queue to another physical queue. The receive below uses
        // the same settings, so it reads from that queue.
        settings.setProperty("queue.AnalyticsQueue", "analytics.from.file");
        File file = File.createTempFile("ok_jms", ".properties");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            settings.store(out, null);
        }
        // The system property names the file, which the next initialize reads in place of the
        // classpath settings.
        System.setProperty(JMSConfig.OK_JMS_CONFIGURATION_FILE, file.getPath());
        new AnalyticsClientManager(LogMethod.JMS, null).initialize();
        AuthenticationEvent event = login("file-user");
        assertTrue(AnalyticsClientManager.getInstance().log(event));
        assertEquals(json(List.of(event)), json(Services.receive("AnalyticsQueue", settings)));
    }

    @Test
    public void logListSendsTheWholeList() throws Exception {
        JMSConfig config = new JMSConfig();
        assertTrue(config.loadProperties(Services.jms()));
        SyncJMSLoggingImpl logger = new SyncJMSLoggingImpl();
        assertTrue(logger.initialize(config));
        List<Serializable> events = new ArrayList<Serializable>();
        for (int i = 0; i < 3; i++) {
            events.add(login("list-user-" + i));
        }
        // logList sends all three events, and they arrive in list order.
        assertTrue(logger.logList(events));
        assertEquals(json(events), json(Services.receive("AnalyticsQueue", Services.jms())));
    }
}
