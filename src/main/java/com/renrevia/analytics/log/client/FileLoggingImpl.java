/*
 * Both initialize overloads keep no state, so callers checking the boolean results must treat
 * every message passed to any log overload as unlogged.
 */
package com.renrevia.analytics.log.client;

import com.renrevia.analytics.messages.log.CompositeLoggable;
import com.renrevia.analytics.messages.log.Loggable;
import com.renrevia.analytics.messages.log.LoggableList;

import java.util.Properties;

/** File based ClientLogger; logging is not implemented and every call reports failure. */
public class FileLoggingImpl extends AbstractServerLogger implements ClientLogger {

	@Override
	public void initialize() {
		
	}
	
	/** Initialize context. */
	@Override
	public void initialize (Properties props){
		
	}
	
	@Override
	public boolean isInitialized(){
		// Constant false; neither initialize overload sets anything that could change it.
		return false;
	}
	
	@Override
	public boolean log(Loggable object) {
		return false;
	}

	@Override
	public boolean log(LoggableList object) {
		return false;
	}

	@Override
	public boolean log(CompositeLoggable object) {
		return false;
	}

}
