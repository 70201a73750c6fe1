/*
 * Exposes an event's action as an enum typed by caller inference.
 */
package com.renrevia.analytics.messages;

public interface IMAction {
	public <E extends Enum<?>> E getAction( );
}
