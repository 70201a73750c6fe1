/*
 * Fans every log call out to up to three target loggers, one each for database, file and JMS,
 * built from the LogMethod list given to the constructor. The list and the three targets are
 * static, so a new instance or a new initialize(Properties) replaces them for all instances.
 * initialize(Properties) must run before logging; each log method then calls each target that is
 * set and reports success only if none of them failed. Because it extends AbstractServerLogger,
 * logObject() routes a queued object to the matching log method here.
 */
package com.renrevia.analytics.log.client;

import com.renrevia.analytics.log.client.AnalyticsClientManager.LogMethod;
import com.renrevia.analytics.messages.log.CompositeLoggable;
import com.renrevia.analytics.messages.log.Loggable;
import com.renrevia.analytics.messages.log.LoggableList;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CompositeLoggingImpl extends AbstractServerLogger implements ClientLogger {

	private static Logger logger = Logger.getLogger(CompositeLoggingImpl.class.getName());

	private static List<LogMethod> logMethods = new ArrayList<LogMethod>();

	private static ClientLogger DB_INSTANCE = null;
	private static ClientLogger FILE_INSTANCE = null;
	private static ClientLogger JMS_INSTANCE = null;

	/**
	 * This per-instance flag reflects only the last target initialized, since each helper clears
	 * it before its own attempt and sets it after. For [DATABASE, JMS] with the database failing
	 * and JMS succeeding it ends true, and with an empty list it stays false.
	 */
	private boolean initialized;

	public CompositeLoggingImpl(List<LogMethod> logMethods) {
		CompositeLoggingImpl.logMethods = logMethods;
	}

	/**
	 * This explicit initialize method signature (see subsequent initialize
	 * methods) should be called instead. This is how the
	 * AnalyticsClientManager will initialize an instance.
	 */
	@Override
	public void initialize() {

		throw new UnsupportedOperationException("ERROR: Use the explicit initialize method instead");

	}// end method initialize()

	@Override
	public void initialize(Properties properties) {

		// The list is walked in order. A COMPOSITE entry throws and skips later entries, while
		// loggers built from earlier entries stay set. Targets of an earlier initialize that the
		// list does not name are dropped first.
		DB_INSTANCE = null;
		FILE_INSTANCE = null;
		JMS_INSTANCE = null;
		// A repeated entry builds a new logger that replaces the one from the earlier entry.
		for (LogMethod logMethod : logMethods) {

			switch (logMethod) {
			case COMPOSITE:
				throw new UnsupportedOperationException("ERROR: LogMethod.COMPOSITE is not supported. Only LogMethod.DATABASE, LogMethod.FILE & LogMethod.JMS");
			case DATABASE:
				initializeDatabaseLogging(properties);
				// This message is written once the helper returns, including when the helper
				// caught and logged an initialization failure.
				logger.info("Database Logging Initialized");
				break;
			case FILE:
				initializeFileLogging();
				logger.info("File Logging Initialized");
				break;
			case JMS:
				initializeJMSLogging(properties);
				logger.info("JMS Logging Initialized");
				break;
			}

		}// end for
	}

	private void initializeDatabaseLogging(Properties properties) {

		// The target is stored before its initialize call, so a logger whose initialization threw
		// still receives log calls afterwards.
		DB_INSTANCE = new DatabaseLoggingImpl();

		try {
			initialized = false;
			DB_INSTANCE.initialize(properties);
			initialized = true;
		} catch (Exception e) {
			logger.log(Level.SEVERE, "ERROR: Caught :" + e + "  while initializing Analytics Database Logging using properties:" + properties, e);
		}

	}// end initializeDatabaseLogging()

	private void initializeFileLogging() {

		initialized = false;
		// The file target needs no properties and is counted as initialized once constructed.
		FILE_INSTANCE = new FileLoggingImpl();
		initialized = true;

	}// end initializeFileLogging()

	private void initializeJMSLogging(Properties properties) {

		JMS_INSTANCE = new JMSLoggingImpl();

		try {
			initialized = false;
			JMS_INSTANCE.initialize(properties);
			initialized = true;
		} catch (Exception e) {
			logger.log(Level.SEVERE, "ERROR: Caught :" + e + "  while initializing Analytics JMS Logging using properties:" + properties, e);
		}

	}// end initializeJMSLogging()

	@Override
	public boolean isInitialized() {
		return initialized;
	}

	/*
	 * (non-Javadoc)
	 * @see com.renrevia.analytics.log.client.ClientLogger#log(com.renrevia.analytics.messages.log.Loggable)
	 */
	@Override
	public boolean log(Loggable loggable) {

		boolean db_logged = false;

		boolean file_logged = false;

		boolean jms_logged = false;

		// A target that is not set counts as logged. Each set target is called in the order
		// database, file, JMS, even after an earlier one returned false. With only DB_INSTANCE and
		// JMS_INSTANCE set, false from the database and true from JMS gives false.
		if (DB_INSTANCE != null) {
			db_logged = DB_INSTANCE.log(loggable);
		} else {
			db_logged = true;
		}

		if (FILE_INSTANCE != null) {
			file_logged = FILE_INSTANCE.log(loggable);
		} else {
			file_logged = true;
		}

		if (JMS_INSTANCE != null) {
			jms_logged = JMS_INSTANCE.log(loggable);
		} else {
			jms_logged = true;
		}

		return db_logged && file_logged && jms_logged;

	}// end method log()

	/*
	 * (non-Javadoc)
	 * @see com.renrevia.analytics.log.client.ClientLogger#log(com.renrevia.analytics.messages.log.LoggableList)
	 */
	@Override
	public boolean log(LoggableList loggableList) {

		boolean db_logged = false;

		boolean file_logged = false;

		boolean jms_logged = false;

		if (DB_INSTANCE != null) {
			db_logged = DB_INSTANCE.log(loggableList);
		} else {
			db_logged = true;
		}

		if (FILE_INSTANCE != null) {
			file_logged = FILE_INSTANCE.log(loggableList);
		} else {
			file_logged = true;
		}

		if (JMS_INSTANCE != null) {
			jms_logged = JMS_INSTANCE.log(loggableList);
		} else {
			jms_logged = true;
		}

		return db_logged && file_logged && jms_logged;

	}// end method log()

	@Override
	public boolean log(CompositeLoggable compositeLoggable) {

		boolean db_logged = false;

		boolean file_logged = false;

		boolean jms_logged = false;

		if (DB_INSTANCE != null) {
			db_logged = DB_INSTANCE.log(compositeLoggable);
		} else {
			db_logged = true;
		}

		if (FILE_INSTANCE != null) {
			file_logged = FILE_INSTANCE.log(compositeLoggable);
		} else {
			file_logged = true;
		}

		if (JMS_INSTANCE != null) {
			jms_logged = JMS_INSTANCE.log(compositeLoggable);
		} else {
			jms_logged = true;
		}

		return db_logged && file_logged && jms_logged;

	}// end log()

}// end class CompositeLoggingImpl
