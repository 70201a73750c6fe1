/*
 * Records a channel add, update or delete and binds it to a prepared insert. The constructor turns
 * the generic action into a channel event once and keeps it. Beyond the action and event,
 * workflowId is the one value this class adds; id, name, repository and session values come from
 * inherited getters. populatePstmt picks one of two parameter layouts by event. toString and
 * hashCode serialize the object with a lazily built Gson.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Event for adding, updating or deleting a channel; populatePstmt binds its
 * values to the insert statement for the event type.
 */
public class ChannelEvent extends AbstractIdNameObject implements Loggable {

    private static final long serialVersionUID = 1741892035669545834L;

    //attributes
    private String workflowId = "N/A";
    
    private Actions.Events event;

    private Actions.Action action;

    /**
     * Transient, so Java serialization and Gson both skip it; it is null after deserialization
     * until toString or hashCode creates it.
     */
    private transient Gson gson = null;

    /**
     * @param action
     */
    public ChannelEvent(Actions.Action action) {

        // Rejected up front because getEventForAction switches on the action.
        if (action == null)
            throw new IllegalArgumentException("Action cannot be null");

        this.action = action;
        // Cached so that getEvent and populatePstmt see the mapping computed once here.
        event = getEventForAction(action);

    }

    /**
     * ADD maps to ChannelAdd, UPDATE to ChannelUpdate and DELETE to ChannelDelete; any other
     * action leaves the result null.
     */
    private static Actions.Events getEventForAction(Actions.Action action) {
        Actions.Events event = null;

        switch (action) {
            case ADD:
                event = Actions.Events.ChannelAdd;
                break;

            case UPDATE:
                event = Actions.Events.ChannelUpdate;
                break;

            case DELETE:
                event = Actions.Events.ChannelDelete;
                break;
            default:
                break;
        }

        return event;
    }

    public static boolean canLogEvent(Actions.Action action) {
        // Lets a caller ask whether the mapped event can be logged before constructing one; an
        // unmapped action passes null to canLog.
        return canLog(getEventForAction(action));
    }

    /**
     * @return the workflowId
     */
    public String getWorkflowId() {
        return workflowId;
    }

    /**
     * @param workflowId the workflowId to set
     */
    public void setWorkflowId(String workflowId) {
        // Null or empty input is ignored, so the field stays "N/A" or keeps the last accepted id.
        if (workflowId == null || workflowId.isEmpty())
            return;
        this.workflowId = workflowId;
    }
    
    /**
     * @return the action
     */
    @Override
    public Actions.Action getAction() {
        return action;
    }

    /**
     * @return the event associated with the action
     */
    @Override
    public Actions.Events getEvent() {
        return event;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {

        if (gson == null)
            gson = new Gson();

        String json = gson.toJson(this);

        return json;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        if (gson == null)
            gson = new Gson();

        String json = gson.toJson(this);

        return json.hashCode();
    }

    @Override
    public void populatePstmt(PreparedStatement pstmt) throws SQLException {
        
        // The statement must be the insert for this event, because add and update bind thirteen
        // parameters while delete binds six.
        switch ( getEvent() ){
            case ChannelAdd :
                // fall thru to next case
            case ChannelUpdate:
                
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
                pstmt.setString(12,getTimestampStr());
                
                // The workflow id goes last, after the timestamp pair, and is bound only for add
                // and update.
                pstmt.setString(13, getWorkflowId());
                break;
                
            case ChannelDelete:
                
                // A delete binds only the action, event, id, session and time; name, repository
                // and workflow id are not bound.
                pstmt.setString(1, getAction().name());
                pstmt.setString(2, getEvent().name());
                pstmt.setString(3, getId());
                pstmt.setString(4, getSessionId());
                pstmt.setTimestamp(5, convertDatetoTimestamp(getTimestamp()));
                pstmt.setString(6, getTimestampStr());
                break;
                
            default:
                // Any event other than the three channel events is reported as an SQLException.
                throw new SQLException("Unknown Event");
        }
    }
}
