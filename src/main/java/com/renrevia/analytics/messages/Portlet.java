/*
 * Holds one key/value pair of a portlet list and binds only its own two columns, 3 and 9, leaving
 * the rest of the row to PortletEvents.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class Portlet extends AbstractObject implements Loggable {
	private static final long serialVersionUID = -7339078093558094292L;
	private transient Gson gson = null;
	private int key;
	private String value;
	
	/**
	 * @return the key
	 */
	public int getKey() {
		return key;
	}
	
	/**
	 * @param key the key to set
	 */
	public void setKey(int key) {
		this.key = key;
	}
	
	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}
	
	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		// The value is stripped of line terminators and truncated before storage, so getValue
		// returns the cleaned form, not the raw input.
		this.value = removeLineTerminationAndTruncate(value);
	}
	
	@Override
	public Actions.Events getEvent() {
		return Actions.Events.PortletEvent;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		if (gson == null) {
			gson = new Gson();
		}
		
		String string = gson.toJson(this);
		
		return string;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		if (gson == null) {
			gson = new Gson();
		}
		
		String string = gson.toJson(this);
		
		return string.hashCode();
	}

	@Override
	public void populatePstmt(PreparedStatement pstmt) throws SQLException {
		// Parameters 3 and 9 are the gaps PortletEvents leaves, so together the two classes fill
		// positions 1 to 9.
		pstmt.setInt(3, getKey());
		pstmt.setString(9, getValue());
		
	}
}
