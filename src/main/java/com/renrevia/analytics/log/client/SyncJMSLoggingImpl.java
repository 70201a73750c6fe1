/*
 * Sends analytics log objects synchronously through the shared JMSSessionManager singleton, each
 * call returning whether the send succeeded. Only initialize(JMSConfig) is supported, and it must
 * run first to give the manager its configuration; the two inherited initialize methods throw. The
 * three log overloads each send one ObjectMessage, even for a LoggableList. logList sends a plain
 * list in one transactional session, committed after the last message.
 */
package com.renrevia.analytics.log.client;

import com.renrevia.analytics.messages.log.CompositeLoggable;
import com.renrevia.analytics.messages.log.Loggable;
import com.renrevia.analytics.messages.log.LoggableList;

import java.io.Serializable;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SyncJMSLoggingImpl extends AbstractServerLogger implements ClientLogger  {
	public static Logger logger = Logger.getLogger(SyncJMSLoggingImpl.class.getName());
	/**
	 * Records only the result of the last initialize; the manager may reinitialize itself later
	 * during a send, which this flag does not track.
	 */
	private boolean initialized;
	
	@Override
	public boolean isInitialized() {
		return initialized;
	}

	@Override
	public boolean log(Loggable loggableObject) { 
		boolean logged = false;
		try {
			// Runtime exceptions and Errors are caught and logged, so a send failure is reported
			// as false instead of propagating to the caller.
			logged = JMSSessionManager.getInstance().logObject(loggableObject, "the event: ", loggableObject.getEvent());

		} catch (RuntimeException e) {
			logger.log(Level.SEVERE, "Could not log to the JMS queue for the event: " + loggableObject.getEvent(), e);
		}catch (Error t) {
			logger.log(Level.SEVERE, "Could not log to the JMS queue for the event: " + loggableObject.getEvent(), t);
		}
		return logged;
	}
	
	@Override
	public boolean log(LoggableList loggableListObject) {
		boolean logged = false;
		try {
			logged = JMSSessionManager.getInstance().logObject(loggableListObject, "the event: ", loggableListObject.getEvent());
		} catch (RuntimeException e) {
			logger.log(Level.SEVERE, "Could not log to the JMS queue for the event: " + loggableListObject.getEvent(), e);
		}catch (Error t) {
			logger.log(Level.SEVERE, "Could not log to the JMS queue for the event: " + loggableListObject.getEvent(), t);
		}
		return logged;
	}
	
    @Override
    public boolean log(CompositeLoggable compositeLoggableObject) {
        boolean logged = false;
        try {
            logged = JMSSessionManager.getInstance().logObject(compositeLoggableObject, "the event: ", compositeLoggableObject.getEvent());
        } catch (RuntimeException e) {
            logger.log(Level.SEVERE, "Could not log to the JMS queue for the event: " + compositeLoggableObject.getEvent(), e);
        }catch (Error t) {
            logger.log(Level.SEVERE, "Could not log to the JMS queue for the event: " + compositeLoggableObject.getEvent(), t);
        }
        return logged;
    }

	public boolean logList(List<Serializable> list) {
		boolean logged = false;
		// The list must be non-null, since its size is read before the try block.
		String debugMsg = "List of " + list.size() + " events";
		try {
			logged = JMSSessionManager.getInstance().logList(list, debugMsg);
		} catch (RuntimeException e) {
			logger.log(Level.SEVERE, "Could not log to the JMS queue " + debugMsg, e);
		}catch (Error t) {
			logger.log(Level.SEVERE, "Could not log to the JMS queue for " + debugMsg, t);
		}
		return logged;
	}


	/**
	 *  @see AbstractServerLogger#initialize(java.util.Properties)
	 *
	 * @param properties Properties instance
	 */
	@Override
    public void initialize(final Properties properties) {
	    // Throws because the manager needs a prepared JMSConfig, which only initialize(JMSConfig)
	    // accepts.
	    throw new UnsupportedOperationException("ERROR: Use the explicit initialize method instead");
    }

	/**
	 * @see AbstractServerLogger#initialize()
	 */
	@Override
	public void initialize() {
		throw new UnsupportedOperationException("ERROR: Use the explicit initialize method instead");
	}

	public boolean initialize(JMSConfig jmsConfig) {
		logger.fine("SyncJMSLoggingImpl initialize start");
		// Reinitializes the shared singleton, closing any earlier connection, so this affects
		// every user of JMSSessionManager, not just this logger.
		initialized = JMSSessionManager.getInstance().initialize(jmsConfig);
        return initialized;
    }
}
