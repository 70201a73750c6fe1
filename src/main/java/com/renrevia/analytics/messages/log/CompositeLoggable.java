package com.renrevia.analytics.messages.log;

import java.util.List;

/**
 * A loggable that expands into several others, which must be processed in the returned order.
 */
public interface CompositeLoggable extends Loggable {

	/**
	 * Return ordered lists of loggables. This allows for a reference loggable to
	 * provide properties for each of the loggables in the list.
	 */
	public List<LoggableList> getOrderedLoggableLists();

	/**
	 * Return the loggables in the order they need to be processed.
	 */
	public List<Loggable> getOrderedLoggables();

}
