/*
 * Records a category add, update or delete within a repository hierarchy and binds it to a
 * prepared insert. The constructor maps the generic action to a category event once and caches it.
 * populatePstmt switches on that event to bind fifteen values for an add or update, or six for a
 * delete. toString and hashCode serialize the object with a lazily built Gson.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Hierarchy event for adding, updating or deleting a category; populatePstmt
 * binds its values to the insert statement for the event type.
 */
public class CategoryEvent extends AbstractHierarchy implements Loggable {

    private static final long serialVersionUID = -4089559938474473200L;

    private Actions.Events event;

    private Actions.Action action;

    /**
     * Transient, so serialization leaves it out; it is rebuilt on demand by toString and hashCode.
     */
    private transient Gson gson = null;

    public CategoryEvent(Actions.Action action) {

        if (action == null)
            throw new IllegalArgumentException("Action cannot be null");

        this.action = action;
        // Cached so that getEvent always returns the mapping computed here.
        event = getEventForAction(action);

    }

    /**
     * Maps ADD to CategoryAdd, UPDATE to CategoryUpdate and DELETE to CategoryDelete; any other
     * action falls to the default branch and yields null.
     */
    private static Actions.Events getEventForAction(Actions.Action action) {
        Actions.Events event = null;

        switch (action) {
            case ADD:
                event = Actions.Events.CategoryAdd;
                break;

            case UPDATE:
                event = Actions.Events.CategoryUpdate;
                break;

            case DELETE:
                event = Actions.Events.CategoryDelete;
                break;
            default:
                break;
        }
        return event;
    }

    public static boolean canLogEvent(Actions.Action action) {
        // Lets callers check loggability by action before constructing an event; for an action
        // outside the three mapped ones, canLog receives null.
        return canLog(getEventForAction(action));
    }

    /**
     * @return the action
     */
    @Override
    public Actions.Action getAction() {
        return action;
    }

    /**
     * Return the event associated with the action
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

        // Add and update share one layout, while delete binds a shorter one, so the statement
        // passed in must match the event.
        switch (getEvent()) {
            case CategoryAdd:
            case CategoryUpdate:

                pstmt.setString(1, getAction().name());
                pstmt.setString(2, getEvent().name());
                pstmt.setString(3, getId());
                pstmt.setString(4, getName());
                // The object count is the only int column and is bound with setInt.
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

            case CategoryDelete:
                // A delete binds only the action, event, id, session and time; name, parent,
                // repository and count are not bound.
                pstmt.setString(1, getAction().name());
                pstmt.setString(2, getEvent().name());
                pstmt.setString(3, getId());
                pstmt.setString(4, getSessionId());
                pstmt.setTimestamp(5, convertDatetoTimestamp(getTimestamp()));
                pstmt.setString(6, getTimestampStr());
                break;

            default:
                // An event other than the three category events is reported as an SQLException.
                throw new SQLException("Unknown Event");
        }
    }

}
