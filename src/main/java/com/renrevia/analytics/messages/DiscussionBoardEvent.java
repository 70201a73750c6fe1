/*
 * Records an add, update or delete on a discussion board and binds it into a prepared statement.
 * The constructor maps the action to its event once and stores both. populatePstmt then chooses
 * the parameter layout from that event, and a delete writes a shorter row. The id and name come
 * from the inherited id and name fields, and toString and hashCode use a Gson instance built on
 * first use.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DiscussionBoardEvent extends AbstractIdNameObject implements Loggable
{
	private static final long serialVersionUID = 6634287419436708173L;
	private Actions.Events event;
	private Actions.Action action;
	@SuppressWarnings("unused")
    private transient Gson gson = null;
	
	public DiscussionBoardEvent(Actions.Action action) 
	{
		if (action == null)
		{
			throw new IllegalArgumentException("Action cannot be null");
		}
		
		this.action = action; 
		this.event = getEventForAction(action);
	}

	/**
	 * ADD, UPDATE and DELETE each map to their own event; any other action returns null instead of
	 * failing.
	 */
	private static Actions.Events getEventForAction(Actions.Action action) 
	{
		Actions.Events event = null;
		
		switch (action)	{
			case ADD:
				event = Actions.Events.DiscussionBoardAdd;
				break;
	
			case UPDATE:
				event = Actions.Events.DiscussionBoardUpdate;
				break;
	
			case DELETE:
				event = Actions.Events.DiscussionBoardDelete;
				break;
	
			default:
				break;
		}

		return event;
	}

	/**
	 * Uses the same mapping as the constructor, so an unmapped action reaches canLog as null.
	 */
	public static boolean canLogEvent(Actions.Action action) 
	{
		return canLog(getEventForAction(action));
	}
	
	@Override
	public Actions.Action getAction() 
	{
		return action;
	}

	@Override
	public Actions.Events getEvent() 
	{
		return event;
	}

	@Override
	public String toString() 
	{
		if (gson == null)
		{
			gson = new Gson();
		}

		String result = gson.toJson(this);

		return result;
	}
	
	@Override
	public int hashCode() 
	{
		if (gson == null)
		{
			gson = new Gson();
		}

		String result = gson.toJson(this);
		
		return result.hashCode();
	}

	@Override
	public void populatePstmt(PreparedStatement pstmt) throws SQLException 
    {
		// If the constructor received an unmapped action, event is null, and this switch throws
		// NullPointerException before default is reached.
		switch (getEvent())	{
			case DiscussionBoardAdd:
			case DiscussionBoardUpdate:
				// Add and update bind twelve parameters with the same layout; only the timestamp
				// at 11 is not a string.
				pstmt.setString(1, getAction().name());
				pstmt.setString(2, getEvent().name());
				pstmt.setString(3, getId());
				pstmt.setString(4, getName());
				pstmt.setString(5, getRepositoryId());
				pstmt.setString(6, getIpAddress());
				pstmt.setString(7, getReferer());
				pstmt.setString(8, getSessionId());
				pstmt.setString(9, getSessionReportingId());
				pstmt.setString(10, getSessionUserId());
				pstmt.setTimestamp(11, convertDatetoTimestamp(getTimestamp()));
				pstmt.setString(12, getTimestampStr());
				break;

			// A delete binds only six parameters: action, event, id, session id and both forms of
			// the timestamp.
			case DiscussionBoardDelete:
				pstmt.setString(1, getAction().name());
				pstmt.setString(2, getEvent().name());
				pstmt.setString(3, getId());
				pstmt.setString(4, getSessionId());
				pstmt.setTimestamp(5, convertDatetoTimestamp(getTimestamp()));
				pstmt.setString(6, getTimestampStr());
				break;

			default:
				throw new SQLException("Unknown Event");
		}
	}	
}
