/*
 * Records one content-workflow action, along with the channel, content, document, locale, user,
 * step and workflow it concerns, and binds it as one row of a prepared statement. The constructor
 * fixes the action, and getEvent always derives the event from it, so the stored action and the
 * reported event cannot drift apart. Every string id starts as "N/A", and its setter replaces that
 * only with a non-empty value, so an unset id is bound as "N/A" rather than null. toString and
 * hashCode share one Gson instance that is built on first use.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ContentWorkflowEvent extends AbstractRepositoryObject implements Loggable
{
	private static final long serialVersionUID = -2544198234325738693L;
	private Actions.WorkflowAction action;
	/**
	 * This default is kept until a setter receives a non-empty string; every id field below
	 * follows the same rule.
	 */
	private String channelId = "N/A";
	private String contentId = "N/A";
	private String contentTextId = "N/A";
	private String documentId = "N/A";
	private String localeId = "N/A";
	private String userId = "N/A";
	private String stepId = "N/A";
	private String workflowId = "N/A";
	@SuppressWarnings("unused")
    private transient Gson gson = null;
	
	public ContentWorkflowEvent(Actions.WorkflowAction action) 
	{
		if (action == null)
		{
			throw new IllegalArgumentException("Action cannot be null");
		}
		
		this.action = action; 
	}

	/**
	 * Asks canLog about the event tied to the action; action must be non-null, because getEvent is
	 * called on it directly.
	 */
	public static boolean canLogEvent(Actions.WorkflowAction action) 
	{
		return canLog(action.getEvent());
	}
	
	public String getContenttextId() 
	{
		return contentTextId;
	}

	/**
	 * Null or empty input is ignored rather than clearing the field, so once set, an id cannot go
	 * back to "N/A" through its setter.
	 */
	public void setContenttextId(String contenttextId) 
	{
		if (contenttextId != null && !contenttextId.isEmpty())
		{
			this.contentTextId = contenttextId;
		}
	}
	
	public String getContentId() 
	{
		return contentId;
	}
	
	public void setContentId(String contentId) 
	{
		if (contentId != null && !contentId.isEmpty())
		{
			this.contentId = contentId;
		}
	}

	public String getDocumentId() 
	{
		return documentId;
	}
	
	public void setDocumentId(String documentId) 
	{
		if (documentId != null && !documentId.isEmpty())
		{
			this.documentId = documentId;
		}
	}
	
	public String getUserId() 
	{
		return userId;
	}
	
	public void setUserId(String userId) 
	{
		if (userId != null && !userId.isEmpty())
		{
			this.userId = userId;
		}
	}


	public String getChannelId() 
	{
		return channelId;
	}

	public void setChannelId(String channelId) 
	{
		if (channelId != null && !channelId.isEmpty())
		{
			this.channelId = channelId;
		}
	}

	public String getLocaleId() 
	{
		return localeId;
	}

	public void setLocaleId(String localeId) 
	{
		if (localeId != null && !localeId.isEmpty())
		{
			this.localeId = localeId;
		}
	}

	public String getWorkflowId() 
	{
		return workflowId;
	}

	public void setWorkflowId(String workflowId) 
	{
		if (workflowId != null && !workflowId.isEmpty())
		{
			this.workflowId = workflowId;
		}
	}

	public String getStepId() 
	{
		return stepId;
	}

	public void setStepId(String currentStepId) 
	{
		if (currentStepId != null && !currentStepId.isEmpty())
		{
			this.stepId = currentStepId;
		}
	}

	public Actions.WorkflowAction getAction() 
	{
		return action;
	}

	@Override
	public Actions.Events getEvent() 
	{
		return action.getEvent();
	}
	
	@Override
	public String toString() 
	{
		// Built on first use. Gson skips transient fields by default, so this cached instance
		// never appears in the JSON it produces.
		if (gson == null)
		{
			gson = new Gson();
		}

		String result = gson.toJson(this);

		return result;
	}
	
	/**
	 * The hash is taken from the JSON text, so it changes whenever any serialized field changes;
	 * for example, setting userId from "N/A" to "u1" gives a different value.
	 */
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
		// Only the four workflow start and completion events bind parameters; any other event
		// throws SQLException before anything is set.
		switch (getEvent()){
			case ContentWorkflowStarted:
				case ContentWorkflowStepStarted:
				case ContentWorkflowCompleted:
				case ContentWorkflowStepCompleted:
				// Binds eighteen parameters in a fixed order, so the SQL must list its columns in
				// the same order; parameter 15 is a timestamp and the rest are strings.
				pstmt.setString(1, getAction().name());
				pstmt.setString(2, getChannelId());
				pstmt.setString(3, getContentId());
				pstmt.setString(4, getContenttextId());
				pstmt.setString(5, getDocumentId());
				pstmt.setString(6, getEvent().name());
				pstmt.setString(7, getLocaleId());
				pstmt.setString(8, getRepositoryId());
				pstmt.setString(9, getIpAddress());
				pstmt.setString(10, getReferer());
				pstmt.setString(11, getSessionId());
				pstmt.setString(12, getSessionReportingId());
				pstmt.setString(13, getSessionUserId());
				pstmt.setString(14, getStepId());
				pstmt.setTimestamp(15, convertDatetoTimestamp(getTimestamp()));
				pstmt.setString(16, getTimestampStr());
				pstmt.setString(17, getUserId());
				pstmt.setString(18, getWorkflowId());
				break;
			default:
				throw new SQLException("Unknown Event");
		}
	}	
}
