/*
 * Wraps a session's list of portlets so that each element becomes its own row. getLoggables
 * exposes the list, and populatePstmt merges one element's columns with the shared session
 * columns. Event name, IP, session ids and timestamps repeat on every row, while key and value
 * vary per portlet.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;
import com.renrevia.analytics.messages.log.LoggableList;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class PortletEvents extends AbstractSessionObject 
							implements LoggableList {
	private static final long serialVersionUID = -6130030559923603615L;
	private List<Portlet> portletList;
	private transient Gson gson = null;
	
	public static boolean canLogEvent() {
		return canLog(Actions.Events.PortletEvent);
	}

	/**
	 * @return the portletList
	 */
	public List<Portlet> getPortletList() {
		return portletList;
	}

	/**
	 * @param portletList the portletList to set
	 */
	public void setPortletList(List<Portlet> portletList) {
		this.portletList = portletList;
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
	public void populatePstmt(PreparedStatement pstmt, Loggable loggable) throws SQLException {
		
		// The element binds 3 and 9 first; the session values then fill 1, 2 and 4 to 8, so no
		// index is set twice.
		loggable.populatePstmt(pstmt);
				
		pstmt.setString(1, getEvent().name());
		pstmt.setString(2, getIpAddress());
		pstmt.setString(4, getSessionId());
		pstmt.setString(5, getSessionReportingId());
		pstmt.setString(6, getSessionUserId());
		pstmt.setTimestamp(7, convertDatetoTimestamp(getTimestamp()));
		pstmt.setString(8, getTimestampStr());
	}


	@Override
	public List<? extends Loggable> getLoggables() {
		// Returns the stored list itself, which is null if setPortletList was never called.
		return getPortletList();
	}


}
