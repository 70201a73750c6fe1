/*
 * Front-end analytics logger that builds a JMSConfig, then hands every log call to a delegate: a
 * SyncJMSLoggingImpl, wrapped in an AsyncLoggingImpl when the configuration asks for asynchronous
 * logging. Both public initialize methods load the configuration and pass the result to the
 * private initialize, which must run before log calls can reach JMS. Until a delegate exists, each
 * log call returns false.
 */
package com.renrevia.analytics.log.client;

import com.renrevia.analytics.messages.log.CompositeLoggable;
import com.renrevia.analytics.messages.log.Loggable;
import com.renrevia.analytics.messages.log.LoggableList;

import java.io.Serializable;
import java.util.Properties;
import java.util.logging.Logger;

public class JMSLoggingImpl extends AbstractServerLogger implements ClientLogger {
    public static Logger logger = Logger.getLogger(JMSLoggingImpl.class.getName());
    private boolean initialized;
    private ClientLogger delegateLogger;
    private JMSConfig jmsConfig ;


    @Override
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Without a delegate the call only reports failure; the other two log overloads follow the
     * same pattern.
     */
    @Override
    public boolean log(Loggable loggableObject) {
        if (delegateLogger != null) {
            return delegateLogger.log(loggableObject);
        } else {
            return logIfError(loggableObject);
        }
    }


    @Override
    public boolean log(LoggableList loggableListObject) {
        if (delegateLogger != null) {
            return delegateLogger.log(loggableListObject);
        } else {
            return logIfError(loggableListObject);
        }
    }

    @Override
    public boolean log(CompositeLoggable compositeLoggableObject) {
        if (delegateLogger != null) {
            return delegateLogger.log(compositeLoggableObject);
        } else {
            return logIfError(compositeLoggableObject);
        }
    }

    private boolean logIfError(Serializable object) {
        // A configuration that was loaded but switched off is an expected state, so it fails
        // quietly; a missing or broken configuration is logged as an error.
        if (jmsConfig != null && !jmsConfig.isAnalyticsLoggingEnabled()) {
            return false;
        }
        logger.severe("ERROR: Could not log the message:"+object);
        return false;
    }


    /**
     *  @see AbstractServerLogger#initialize(java.util.Properties)
     *  This method initializes JMSConfig  for given property
     *  as well as the distributed logger in use.
     *
     * @param properties Properties instance
     */
    @Override
    public void initialize(Properties properties) {
        logger.fine("JMSLoggingImpl initialize start: "+properties);
        JMSConfig jmsConfig = new JMSConfig();
        boolean initialized = jmsConfig.loadProperties(properties);
        initialize(initialized, jmsConfig);
    }

    /**
     * @see AbstractServerLogger#initialize()
     */
    @Override
    public void initialize() {
        logger.fine("JMSLoggingImpl initialize start");
        JMSConfig jmsConfig = new JMSConfig();
        boolean initialized = jmsConfig.loadProperties();
        initialize(initialized, jmsConfig);
    }

    /**
     * Sets up the delegate logger from the given jmsConfig if it was loaded successfully.
     * @param initialized whether the jmsConfig was loaded
     * @param jmsConfig the loaded configuration
     * @return true if the delegate logger is initialized
     */
    private boolean initialize(boolean initialized, JMSConfig jmsConfig) {
        // Stored even when loading failed, so logIfError can still consult the enabled flag.
        this.jmsConfig=jmsConfig;

        if (!initialized) {
            if (jmsConfig != null && !jmsConfig.isAnalyticsLoggingEnabled()) {
                return false;
            } else {
                logger.severe("ERROR: Even the JMSConfig is NOT initialized. This means until server is restarted with correct JMS Configuration, no Analytics Logging will happen!");
                return false;
            }
        }


        SyncJMSLoggingImpl realLogger = new SyncJMSLoggingImpl();
        // The synchronous logger is built first because the async wrapper is given it to send
        // through.
        boolean realOk = realLogger.initialize(jmsConfig);

        if (jmsConfig.isLogAsynchronously()) {

            AsyncLoggingImpl asyncLogger = new AsyncLoggingImpl();
            boolean asyncOk = asyncLogger.initialize(realLogger, jmsConfig.getInitialContextProperties());
            // The delegate is set even when either initialize reported failure, so later log calls
            // still go through it; only the initialized flag records the failure.
            delegateLogger = asyncLogger;

            this.initialized = realOk && asyncOk;
        } else {
            delegateLogger = realLogger;
            this.initialized = realOk;
        }
        return this.initialized;
    }

    /**
     * Get the delegate logger.
     * @return the delegate logger
     */
    ClientLogger getDelegateLogger() {
        return delegateLogger;
    }
}
