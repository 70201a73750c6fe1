package com.renrevia.analytics.log.client;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * <p>
 *     A Singleton holding the JMS connection and destination
 *     shared by all threads. State changes go through
 *     synchronized methods.
 * </p>
 */
public class JMSSessionManager {

    private static Logger logger = Logger.getLogger(JMSSessionManager.class.getName());
    public static final boolean TRANSACTIONAL_MODE = true;
    public static final boolean NON_TRANSACTIONAL_MODE = false;
    //The instance of the JMSSession Manager
    private static JMSSessionManager instance = new JMSSessionManager();
    //The Connection Factory
    private ConnectionFactory connectionFactory = null;
    private Connection connection = null;
    private Destination destination = null;
    private boolean initialized;
    //Set after a failed send, cleared on release
    private boolean hasError;
    private JMSConfig jmsConfig;

    /**
     * What is the session manager instance?
     * @return - this session manager instance
     */
    public static JMSSessionManager getInstance() {
        return instance;
    }

    /**
     * Sends a single object to the queue.
     * @param serializableObject the object to send
     * @param debugMsgs extra text for error messages
     * @return true if the object was sent
     */
    public boolean logObject(final Serializable serializableObject, final Object... debugMsgs){
        // Each call opens its own session and producer on the shared connection, so sessions are
        // never shared between threads. A failed send releases the whole connection, and the next
        // call reconnects through ensureInitialized.
        boolean logged = false;
        logger.entering(getClass().getName(), "logObject");
        if (!ensureInitialized()) {
            return false;
        }

        boolean gotError = false;
        JMSSession jmsSession = null;
        try {
            jmsSession = getJMSSession();
            jmsSession.logObject(serializableObject);
            logged = true;
        } catch (JMSException e) {
            // setHasError(true) returns true, which marks this call for the release below. That
            // release clears the flag again.
            gotError = setHasError(true);
            logger.log(Level.SEVERE, "Caught:"+e+", Could not log to the JMS queue for " + ((debugMsgs != null) ? Arrays.asList(debugMsgs) : ""), e);
        }   catch (RuntimeException e) {
            gotError = setHasError(true);
            logger.log(Level.SEVERE, "Caught:"+e+", Could not log to the JMS queue for " + ((debugMsgs != null) ? Arrays.asList(debugMsgs) : ""), e);
        } finally {
            // The session is closed before the connection, because release below closes the
            // connection the session belongs to.
            if (jmsSession != null) {
                jmsSession.release();
            }
            if (gotError) {
                release();
            }
        }
        logger.exiting(getClass().getName(), "logObject");
        return logged;
    }

    public boolean logList(List<Serializable> list, final Object... debugMsgs){
        boolean logged = false;
        logger.entering(getClass().getName(), "logList");
        if (!ensureInitialized()) {
            return false;
        }
        JMSSession jmsSession = null;

        boolean gotError = false;
        try {
            // Uses a transacted session, so the list is committed as one unit after the last
            // message. If a send fails, commit is never reached and closing the session discards
            // the messages already sent. An empty list commits nothing and still returns true.
            jmsSession = getTXJMSSession();
            jmsSession.logList(list);
            logged = true;
        } catch (JMSException e) {
            gotError = setHasError(true);
            logger.log(Level.SEVERE, "Caught:"+e+", Could not log to the JMS queue for " + ((debugMsgs != null) ? Arrays.asList(debugMsgs) : ""), e);
        }   catch (RuntimeException e) {
            gotError = setHasError(true);
            logger.log(Level.SEVERE, "Caught:"+e+", Could not log to the JMS queue for " + ((debugMsgs != null) ? Arrays.asList(debugMsgs) : ""), e);
        } finally {
            if (jmsSession != null) {
                jmsSession.release();
            }
            if (gotError) {
                release();
            }
        }
        logger.exiting(getClass().getName(), "logList");
        return logged;
    }

    /**
     * A convenience class to wrap JMS Session operations.
     *
     */
    public class JMSSession {
        private Session session;
        private MessageProducer messageProducer;
        private int sentCount;
        private boolean jmsTransactionalMode;

        /**
         * Create a non transactional JMS Session with the queue
         */
        public JMSSession() {
            this(NON_TRANSACTIONAL_MODE);
        }

        /**
         * Create a JMS Session with the queue based on the JMS transactional mode.
         * @param jmsTransactionalMode - boolean value indicating the JMS transactional mode.
         */
        public JMSSession(final boolean jmsTransactionalMode) {
            this.jmsTransactionalMode = jmsTransactionalMode;
        }

        /**
         * Get the Session from the queue
         * @return - the session used to connect to the queue
         * @throws JMSException - if the session cannot be created
         */
        public Session getSession() throws JMSException {
            // Created on first use and reused until release. The transacted flag is fixed at
            // construction.
            if (session == null) {
                session = connection.createSession(this.jmsTransactionalMode, Session.AUTO_ACKNOWLEDGE);
            }
            return session;
        }

        public MessageProducer getProducer() throws JMSException {
            if (messageProducer == null) {
                // Uses the manager's destination at the time of first use.
                messageProducer = getSession().createProducer(destination);
            }
            return messageProducer;
        }

        public int getSentCount() {
            return sentCount;
        }

        public void logObject(final Serializable serializableObject) throws JMSException {
            final ObjectMessage objectMessage = getSession().createObjectMessage();
            objectMessage.setObject(serializableObject);
            getProducer().send(objectMessage);
            // Counted only after send returns, so it holds the number of messages handed to the
            // producer.
            sentCount++;
        }

        public void logList(final List<Serializable> list ) throws JMSException {
            for (final Serializable serializableObject: list) {
                final ObjectMessage objectMessage = getSession().createObjectMessage();
                objectMessage.setObject(serializableObject);
                getProducer().send(objectMessage);
                sentCount++;
            }
            if (jmsTransactionalMode) {
                getSession().commit();
            }
        }

        /**
         * Either field may be null; the close helpers skip null. After release, the next use
         * creates a fresh session and producer.
         */
        public void release() {
            close(messageProducer);
            messageProducer = null;
            close(session);
            session = null;
        }


    }

    /**
     * Creates a non transactional session, where commit() is not invoked.
     * @return JMSSession not in transactional state.
     * @throws JMSException
     */
    private JMSSession getJMSSession() throws JMSException {
        return new JMSSession();
    }

    /**
     * Creates a transactional session, where messages
     * are only written to JMS on batch completion.
     * @return JMSSession in transactional state.
     * @throws JMSException
     */
    private JMSSession getTXJMSSession() throws JMSException {
        return new JMSSession(TRANSACTIONAL_MODE);
    }

    /**
     * Whether initialization has completed.
     * @return - boolean, true if initialization complete, false otherwise
     */
    private synchronized boolean isInitialized() {
        return initialized;
    }

    /**
     * Method to set the error of the class
     * @param hasError - is there an error with the session?
     * @return the value that was set
     */
    private synchronized boolean setHasError(boolean hasError) {
        this.hasError = hasError;
        return this.hasError;
    }

    /**
     * Make sure the session is initialized.
     * @return - true if the session is initialized
     */
    private synchronized boolean ensureInitialized() {
        // While hasError is set, no reconnect is tried and true is returned. Once release clears
        // it, the next call reconnects with the stored config. Synchronized so only one thread
        // reconnects at a time.
        if (!hasError && !isInitialized()) {
            return _initialize();
        }
        return true;
    }

    /**
     * Initializes using the JMS Configuration stored by the first successful
     * call to {@link #initialize(JMSConfig)}.
     * @return - true if successfully connected to the queue
     */
    public synchronized boolean _initialize() {
        // Uses the config kept from the first call that passed the property checks. If no call
        // has, this logs and returns false.
        return initialize(jmsConfig);
    }

    /**
     * Initializes the JMSSession Manager
     * @param jmsConfig – Instance of JMS Configuration containing the name of the connectionFactory
     *                 and destination name as well as the initial context properties.
     * @return - true if successfully initialized with the queue
     */
    public synchronized boolean initialize(final JMSConfig jmsConfig) {
        // Reset first, so an early return or a caught exception below leaves the manager not
        // initialized.
        initialized = false;
        if (jmsConfig == null) {
            logger.severe("ERROR: Cannot initialize JMS object with null JMSConfig");
            return initialized;
        }
        Properties properties = jmsConfig.getInitialContextProperties();
        if (properties == null || properties.isEmpty()) {
            logger.severe("ERROR: Cannot initialize JMS object with null or empty configuration: ["+properties+"]");
            return initialized;
        }
        // Only the first accepted config is kept. Later calls connect with their own config, but
        // reconnects still use the stored one.
        if (this.jmsConfig == null) {
            this.jmsConfig = jmsConfig;
        }

        try {
            InitialContext ctx = new InitialContext(properties);
            logger.info("Initial Context ="+ctx);
            connectionFactory = (ConnectionFactory)ctx.lookup(jmsConfig.getConnectionFactoryName());
            logger.info("ConnectionFactory ="+connectionFactory);
            // A connection from an earlier initialize is closed before it is replaced.
            close(connection);
            connection = connectionFactory.createConnection();
            destination = (Destination)ctx.lookup(jmsConfig.getDestinationName());
            ctx.close();


            // Initialized only when all three are non-null, since a lookup may return null without
            // throwing.
            if (connectionFactory != null && connection != null && destination != null) {
                initialized = true;
                logger.info("Analytics JMSSessionManager initialized!!");
            } else {
                logger.severe("Analytics JMSSessionManager can NOT be initialized!!");
            }

        } catch (NamingException e) {
             logger.log(Level.SEVERE, "Could not connect to the JMS Queue, QueueFactory or Initial Context, please verify your settings in the ok_jms.properties file located in the classpathfile. Analytics logging is NOT enabled!! \n\r" + (e.getRootCause() != null ? e.getRootCause().getMessage() : e.getMessage()), e);
        } catch (JMSException e) {
            logger.log(Level.SEVERE, "A JMS exception occurred - Analytics logging is NOT enabled!!. Please review the message and stack trace for more details \r\n" + e + ":" + (e.getCause() != null ? e.getCause().getMessage() : e.getMessage()) + "\r\n", e);
        }
        // A connection that is not used, because a step above failed, is closed.
        if (!initialized) {
            close(connection);
        }

        return initialized;
    }

    /**
     * Releases this JMS connections. This method is synchronized for thread
     * safety, that is only one thread at a time gets to make change to the JMS
     * queue.
     */
    public synchronized void release() {
        // Clears hasError along with the connection, so ensureInitialized reconnects on the next
        // log call.
        close(connection);
        connection = null;
        connectionFactory = null;
        setHasError(false);
        destination = null;
        initialized = false;
    }

    /**
     * Each close helper accepts null and logs a JMSException rather than throwing it, so cleanup
     * continues.
     */
    public static void close(final Connection connection) {
        if (connection != null) {
            try {
                connection.close();
            } catch (JMSException e) {
                logger.log(Level.SEVERE, "ERROR: While closing "+connection + ", Caught "+e, e);
            }
        }
    }

    public static void close(final Session session) {
        if (session != null) {
            try {
                session.close();
            } catch (JMSException e) {
                logger.log(Level.SEVERE, "ERROR: While closing "+session + ", Caught "+e, e);
            }
        }
    }

    public static void close(final MessageProducer messageProducer) {
        if (messageProducer != null) {
            try {
                messageProducer.close();
            } catch (JMSException e) {
                logger.log(Level.SEVERE, "ERROR: While closing "+messageProducer + ", Caught "+e, e);
            }
        }
    }

    public static void close(final MessageConsumer messageConsumer) {
        if (messageConsumer != null) {
            try {
                messageConsumer.close();
            } catch (JMSException e) {
                logger.log(Level.SEVERE, "ERROR: While closing "+messageConsumer + ", Caught "+e, e);
            }
        }
    }

}
