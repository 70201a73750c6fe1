/*
 * Holds a named custom event with optional comments and three name-keyed maps of numeric, string
 * and date values; getEvent always reports CustomEvent. Unlike the other messages here, it has no
 * populatePstmt. Its setters keep the caller's map objects rather than copies, so later changes to
 * those maps show through the getters.
 */
package com.renrevia.analytics.messages;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class CustomEvent extends AbstractObject implements Serializable
{
	private static final long serialVersionUID = 6577083840857527677L;

	private String eventName;
	
	private String eventNameComments;
	
	private Map<String, Number> numericMap;
	
	private Map<String, String> stringMap;
	
	private Map<String, Date> dateMap;
	
	public String getEventName() 
	{	
		return eventName;
	}

	public void setEventName(String eventName) 
	{
		this.eventName = eventName;
	}

	public String getEventNameComments() 
	{
		return eventNameComments;
	}

	public void setEventNameComments(String eventNameComments) 
	{
		this.eventNameComments = eventNameComments;
	}

	public Map<String, Number> getNumericMap() 
	{
		return numericMap;
	}

	public void setNumericMap(Map<String, Number> numericMap) 
	{
		this.numericMap = numericMap;
	}

	public Map<String, String> getStringMap() 
	{
		return stringMap;
	}

	public void setStringMap(Map<String, String> stringMap) 
	{
		this.stringMap = stringMap;
	}

	public Map<String, Date> getDateMap() 
	{
		return dateMap;
	}

	public void setDateMap(Map<String, Date> dateMap) 
	{
		this.dateMap = dateMap;
	}

	@Override
	public Actions.Events getEvent() 
	{
		return Actions.Events.CustomEvent;
	}
}
