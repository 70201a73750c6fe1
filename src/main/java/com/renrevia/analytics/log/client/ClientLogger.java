/*
 * Defines the contract shared by the client loggers: setup through either initialize form, a
 * readiness check, and one boolean-returning log method per message type.
 */
package com.renrevia.analytics.log.client;

import com.renrevia.analytics.messages.log.CompositeLoggable;
import com.renrevia.analytics.messages.log.Loggable;
import com.renrevia.analytics.messages.log.LoggableList;

import java.util.Properties;

public interface ClientLogger {

	public void initialize(Properties properties);
	
	public void initialize();
	
	public boolean isInitialized();
	
	public boolean log(Loggable object);
	
	public boolean log(LoggableList list);
	
	public boolean log(CompositeLoggable object);

}
