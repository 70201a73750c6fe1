/*
 * Records an add, update or delete on a forum, together with the category and discussion board it
 * belongs to, and binds it into a prepared statement. The constructor turns the action into an
 * event once. populatePstmt chooses its layout from that event, binding fourteen parameters for
 * add and update and six for delete. The category and board ids start as "N/A" and change only to
 * non-empty values.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ForumEvent extends AbstractIdNameObject implements Loggable
{
	private static final long serialVersionUID = 2312154793404349859L;
	private Actions.Events event;
	private Actions.Action action;
	private String categoryId = "N/A";
	private String discussionBoardId = "N/A";
	@SuppressWarnings("unused")
    private transient Gson gson = null;
	
	public ForumEvent(Actions.Action action) 
	{
		if (action == null)
		{
			throw new IllegalArgumentException("Action cannot be null");
		}
		
		this.action = action; 
		this.event = getEventForAction(action);
	}

	/**
	 * ADD, UPDATE and DELETE map to the three forum events; any other action yields null.
	 */
	private static Actions.Events getEventForAction(Actions.Action action) 
	{
		Actions.Events event = null;
		
		switch (action)	{
			case ADD:
				event = Actions.Events.ForumAdd;
				break;
	
			case UPDATE:
				event = Actions.Events.ForumUpdate;
				break;
	
			case DELETE:
				event = Actions.Events.ForumDelete;
				break;
	
			default:
				break;
		}

		return event;
	}

	/**
	 * Shares the constructor's mapping, so an unmapped action reaches canLog as null.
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

	public String getCategoryId() 
	{
		return categoryId;
	}

	public void setCategoryId(String categoryId) 
	{
		// Null or empty input leaves the previous value in place, so the id cannot be cleared back
		// to "N/A".
		if (categoryId != null && !categoryId.isEmpty())
		{
			this.categoryId = categoryId;
		}
	}

	public String getDiscussionBoardId() 
	{
		return discussionBoardId;
	}
	
	public void setDiscussionBoardId(String discussionBoardId) 
	{
		if (discussionBoardId != null && !discussionBoardId.isEmpty())
		{
			this.discussionBoardId = discussionBoardId;
		}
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
		// An unmapped action leaves event null, and switching on null throws NullPointerException
		// instead of reaching default.
		switch (getEvent())
		{
			case ForumAdd:
			case ForumUpdate:
				// Unset category and board ids are bound as "N/A" rather than null.
				pstmt.setString(1, getAction().name());
				pstmt.setString(2, getCategoryId());
				pstmt.setString(3, getDiscussionBoardId());
				pstmt.setString(4, getEvent().name());
				pstmt.setString(5, getId());
				pstmt.setString(6, getName());
				pstmt.setString(7, getRepositoryId());
				pstmt.setString(8, getIpAddress());
				pstmt.setString(9, getReferer());
				pstmt.setString(10, getSessionId());
				pstmt.setString(11, getSessionReportingId());
				pstmt.setString(12, getSessionUserId());
				pstmt.setTimestamp(13, convertDatetoTimestamp(getTimestamp()));
				pstmt.setString(14, getTimestampStr());
				break;

			// A delete leaves out the category, board, name, repository and client fields, and
			// binds only action, event, id, session id and both forms of the timestamp.
			case ForumDelete:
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
