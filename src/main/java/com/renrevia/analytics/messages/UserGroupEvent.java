/*
 * Records an add, update or delete of a user group. The constructor maps the generic Action to a
 * group-specific event once, and populatePstmt binds inherited hierarchy and session fields. Add
 * and update write 15 parameters; delete writes six. toString and hashCode are derived from Gson
 * JSON of the object.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class UserGroupEvent extends AbstractHierarchy implements Loggable {

    private static final long serialVersionUID = -5151139873529185008L;

    private Actions.Events event;
    private Actions.Action action;
    private transient Gson gson = null;

    /**
     * The event is fixed here; an Action outside ADD, UPDATE and DELETE leaves it null, and
     * populatePstmt would then throw NullPointerException at its switch.
     */
    public UserGroupEvent(Actions.Action action) {
        if (action == null) {
            throw new IllegalArgumentException("Action cannot be null");
        }
        this.action = action;
        this.event = UserGroupEvent.getEventForAction(action);
    }

    /**
     * Any constant not listed yields null, and a null action throws NullPointerException.
     */
    private static Actions.Events getEventForAction(Actions.Action action) {
        Actions.Events event = null;
        switch (action) {
            case ADD:
                event = Actions.Events.UserGroupAdd;
                break;
            case UPDATE:
                event = Actions.Events.UserGroupUpdate;
                break;
            case DELETE:
                event = Actions.Events.UserGroupDelete;
                break;
        }
        return event;
    }

    /**
     * Shares the constructor's mapping, so the check matches the event an instance would carry.
     */
    public static boolean canLogEvent(Actions.Action action) {
        return canLog(UserGroupEvent.getEventForAction(action));
    }

    public Actions.Action getAction() {
        return action;
    }

    public Actions.Events getEvent() {
        return event;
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
        // Rebuilt lazily because the transient field is null after deserialization; the hash
        // tracks every serialized field, inherited ones included.
        if (gson == null) {
            gson = new Gson();
        }
        String string = gson.toJson(this);
        return string.hashCode();
    }

    public void populatePstmt(final PreparedStatement pstmt) throws SQLException {
        // Parameter order must match the placeholders of the statement prepared for the matching
        // event.
        switch (getEvent()) {
            case UserGroupAdd:
            case UserGroupUpdate:
                pstmt.setString(1, getAction().name());
                pstmt.setString(2, getEvent().name());
                pstmt.setString(3, getId());
                pstmt.setString(4, getName());
                // Object count is the only value bound as an int; the other hierarchy values are
                // bound as strings.
                pstmt.setInt(5, getObjectCount());
                pstmt.setString(6, getObjectId());
                pstmt.setString(7, getParentId());
                pstmt.setString(8, getRepositoryId());
                pstmt.setString(9, getIpAddress());
                pstmt.setString(10, getReferer());
                pstmt.setString(11, getSessionId());
                pstmt.setString(12, getSessionReportingId());
                pstmt.setString(13, getSessionUserId());
                pstmt.setTimestamp(14, convertDatetoTimestamp(getTimestamp()));
                pstmt.setString(15, getTimestampStr());
                break;
            case UserGroupDelete:
                // Delete keeps only action, event, id, session id and both timestamp forms.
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
