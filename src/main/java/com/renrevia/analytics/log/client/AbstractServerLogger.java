package com.renrevia.analytics.log.client;

import com.renrevia.analytics.messages.log.CompositeLoggable;
import com.renrevia.analytics.messages.log.Loggable;
import com.renrevia.analytics.messages.log.LoggableList;

import java.io.Serializable;
import java.util.logging.Logger;

/**
 * Base for loggers that write queued objects themselves. Subclasses supply the three log
 * overloads, and logObject routes each dequeued object to one of them.
 */
public abstract class AbstractServerLogger implements ClientLogger {

	private static Logger logger = Logger.getLogger(AbstractServerLogger.class.getName());

	/**
	 * Used only by the AsyncLogging java queue consumer when unpacking all
	 * queued objects
	 */
	public boolean logObject(Serializable object) {

		// Returns false for null or an unrecognised type. These cases are logged and not thrown,
		// so the consumer loop keeps running.
		if (null == object) {
			logger.severe("ERROR: Cannot log null object!");
			return false;
		}

		/**
		 * This is only used by the AsyncLoggingImpl.JavaQueueConsumer
		 */

		if (object instanceof CompositeLoggable) {
			// The checks run from most specific to least. If an object implements several of these
			// types, the first match picks the overload.
			return log((CompositeLoggable) object);
		} else if (object instanceof LoggableList) {
			return log((LoggableList) object);
		} else if (object instanceof Loggable) {
			return log((Loggable) object);
		} else {
			logger.severe("ERROR: Cannot handle unknown object type:" + object);
			return false;
		}

	}// end method logObject()

}// end class AbstractServerLogger
