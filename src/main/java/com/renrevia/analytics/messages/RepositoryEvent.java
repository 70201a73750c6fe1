/*
 * Represents an add, update or delete on a repository. The event type is fixed at construction
 * from the generic Action and picks one of two layouts when the fields are bound to a
 * PreparedStatement. Id and name start as "N/A": id keeps it against null or empty input, while
 * name accepts anything. toString and hashCode are built from Gson JSON of the object.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class RepositoryEvent extends AbstractSessionObject implements Loggable {

    private static final long serialVersionUID = -6154066738185153269L;
    private Actions.Events event;
    private Actions.Action action;
    private String id = "N/A";
    private String name = "N/A";
    private transient Gson gson = null;

    /**
     * The event is resolved once here. An Action other than ADD, UPDATE or DELETE leaves it null,
     * and switching on that null in populatePstmt then throws NullPointerException.
     */
    public RepositoryEvent(Actions.Action action) {
        if (action == null) {
            throw new IllegalArgumentException("Action cannot be null");
        }
        this.action = action;
        this.event = RepositoryEvent.getEventForAction(action);
    }

    /**
     * Maps the generic action to the repository-specific event; any constant not listed yields
     * null, and a null action throws NullPointerException at the switch.
     */
    private static Actions.Events getEventForAction(Actions.Action action) {
        Actions.Events event = null;
        switch (action) {
            case ADD:
                event = Actions.Events.RepositoryAdd;
                break;
            case UPDATE:
                event = Actions.Events.RepositoryUpdate;
                break;
            case DELETE:
                event = Actions.Events.RepositoryDelete;
                break;
        }
        return event;
    }

    /**
     * Uses the same mapping as the constructor, so callers can check logging before creating an
     * event.
     */
    public static boolean canLogEvent(Actions.Action action) {
        return canLog(RepositoryEvent.getEventForAction(action));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        if ((id != null) && (!id.isEmpty())) {
            this.id = id;
        }
    }

    public String getName() {
        return name;
    }

    /**
     * No guard, so null or empty input replaces the "N/A" default.
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Actions.Events getEvent() {
        return event;
    }

    public Actions.Action getAction() {
        return action;
    }

    @Override
    public String toString() {
        if (gson == null) {
            gson = new Gson();
        }
        String string = gson.toJson(this);
        return string;
    }

    @Override
    public int hashCode() {
        // The hash follows the JSON text, so it changes whenever id, name or any inherited
        // serialized field changes.
        if (gson == null) {
            gson = new Gson();
        }
        String string = gson.toJson(this);
        return string.hashCode();
    }

    public void populatePstmt(final PreparedStatement pstmt) throws SQLException {
        // Add and update share an 11-parameter layout. Delete binds only six: action, event, id,
        // session id and both timestamp forms.
        switch (getEvent()) {
            case RepositoryAdd:
            case RepositoryUpdate:
                pstmt.setString(1, getAction().name());
                pstmt.setString(2, getEvent().name());
                pstmt.setString(3, getId());
                pstmt.setString(4, getName());
                pstmt.setString(5, getIpAddress());
                pstmt.setString(6, getReferer());
                pstmt.setString(7, getSessionId());
                pstmt.setString(8, getSessionReportingId());
                pstmt.setString(9, getSessionUserId());
                pstmt.setTimestamp(10, convertDatetoTimestamp(getTimestamp()));
                pstmt.setString(11, getTimestampStr());
                break;
            case RepositoryDelete:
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
