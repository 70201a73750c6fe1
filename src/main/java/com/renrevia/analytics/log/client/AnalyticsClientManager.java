/*
 * Selects and builds a single process-wide ClientLogger from a LogMethod and Properties, then
 * forwards log calls to it. Every field is static, so each constructor call overwrites the
 * settings shared by all instances and by getInstance(). The required order is: construct,
 * optionally call setProperties, then initialize(). initialize() builds the logger for the chosen
 * method and stores it in INSTANCE, and only after that do getInstance() and the log methods reach
 * a logger.
 */
package com.renrevia.analytics.log.client;

import com.renrevia.analytics.messages.log.CompositeLoggable;
import com.renrevia.analytics.messages.log.Loggable;
import com.renrevia.analytics.messages.log.LoggableList;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AnalyticsClientManager {

	public static Logger logger = Logger.getLogger("AnalyticsClientManager");
	private static boolean initialized = false;
	private static LogMethod logMethod = null;
	private static Properties properties = null;
	private static ClientLogger INSTANCE = null;
	private static List<LogMethod> logMethods = new ArrayList<LogMethod>();

	public enum LogMethod {
		COMPOSITE, DATABASE, FILE, JMS
	}

	public AnalyticsClientManager(LogMethod logMethod, Properties properties) {
		AnalyticsClientManager.logMethod = logMethod;
		AnalyticsClientManager.properties = properties;
	}

	/**
	 * The list is handed to CompositeLoggingImpl on initialize(); the single-method constructor
	 * leaves any earlier list in place.
	 */
	public AnalyticsClientManager(List<LogMethod> logMethods, Properties properties) {
		logMethod = LogMethod.COMPOSITE;
		AnalyticsClientManager.logMethods = logMethods;
		AnalyticsClientManager.properties = properties;
	}

	public void setProperties(Properties properties) {
		AnalyticsClientManager.properties = properties;
	}

	/**
	 * A null logMethod makes this switch throw NullPointerException, and FILE throws
	 * UnsupportedOperationException.
	 */
	public void initialize() {
		switch (logMethod) {
		case DATABASE:
			initializeDatabaseLogging(properties);
			break;
		case FILE:
			initializeFileLogging(properties);
			break;
		case JMS:
			initializeJMSLogging(properties);
			break;
		case COMPOSITE:
			initializeCompositeLogging(properties);
			break;
		}

	}// end method initialize()

	private void initializeCompositeLogging(Properties properties) {

		// If initialize throws, the exception is logged and swallowed: INSTANCE keeps the new
		// logger but initialized is not set, and a true value from an earlier call is never
		// cleared.
		INSTANCE = new CompositeLoggingImpl(logMethods);

		try {
			INSTANCE.initialize(properties);
			initialized = true;
		} catch (Exception e) {
			logger.log(Level.SEVERE, "ERROR: Caught :" + e + "  while initializing Composite Logging using properties:" + properties, e);
		}

	}// end method initializeCompositeLogging()

	private void initializeDatabaseLogging(Properties properties) {

		INSTANCE = new DatabaseLoggingImpl();

		try {
			INSTANCE.initialize(properties);
			initialized = true;
		} catch (Exception e) {
			logger.log(Level.SEVERE, "ERROR: Caught :" + e + "  while initializing Analytics Database Logging using properties:" + properties, e);
		}

	}// end initializeDatabaseLogging()

	private void initializeFileLogging(Properties properties) {

		/**
		 * Not supported!
		 */
		throw new UnsupportedOperationException();

	}// end initializeFileLogging()

	private void initializeJMSLogging(Properties properties) {

		INSTANCE = new JMSLoggingImpl();

		try {
			INSTANCE.initialize(properties);
			initialized = true;
		} catch (Exception e) {
			logger.log(Level.SEVERE, "ERROR: Caught :" + e + "  while initializing Analytics JMS Logging using properties:" + properties, e);
		}

	}// end initializeJMSLogging()

	/**
	 * It only writes a log message when called before a successful initialize(); it still returns
	 * INSTANCE, which is null if initialize() was never run.
	 */
	public static synchronized ClientLogger getInstance() {

		if (!initialized) {
			logger.severe("You must initialize the AnalyticsClientManager before calling getInstance()");
		}

		return INSTANCE;
	}// end method getInstance()

	/**
	 * Each forward drops the boolean result and throws NullPointerException while INSTANCE is
	 * null.
	 */
	public void log(Loggable loggable) {
		INSTANCE.log(loggable);
	}

	public void log(LoggableList loggableList) {
		INSTANCE.log(loggableList);
	}

	public void log(CompositeLoggable compositeLoggable) {
		INSTANCE.log(compositeLoggable);
	}

}// end class AnalyticsClientManager
