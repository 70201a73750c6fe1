/*
 * Describes a user add or update, with the event taken from the UserAction passed to the
 * constructor. Identifier fields default to "N/A" and keep it against null or empty input. First
 * and last names always pass through truncateString with MAX_LENGTH_50. populatePstmt binds one
 * 17-parameter layout shared by UserAdd and UserUpdate and throws SQLException for any other event
 * the action maps to. toString and hashCode derive from Gson JSON of the object.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class UserEvent extends AbstractSessionObject implements IMAction, Loggable {

    private static final long serialVersionUID = 2041968479681782324L;

    private String repositoryId = "N/A";
    private String id = "N/A";
    private String login = "N/A";
    private String firstName = "N/A";
    private String lastName = "N/A";
    private String localeId = "N/A";
    private String reportingId = "N/A";
    private String viewId = "N/A";

    /**
     * Source of the event type; getEvent reads it on every call, so the two cannot disagree.
     */
    private Actions.UserAction action;

    /**
     * Transient, so it stays out of the JSON; it is rebuilt lazily in toString and hashCode.
     */
    private transient Gson gson = null;

    /**
     * Rejects null because getEvent and populatePstmt dereference the action.
     */
    public UserEvent(Actions.UserAction action) {
        if (action == null) {
            throw new IllegalArgumentException("Action cannot be null");
        }
        this.action = action;
    }

    /**
     * Static check on the action's event before an instance exists; a null action throws
     * NullPointerException.
     */
    public static boolean canLogEvent(Actions.UserAction action) {
        return canLog(action.getEvent());
    }

    public String getRepositoryId() {
        return repositoryId;
    }

    public void setRepositoryId(String repositoryId) {
        if ((repositoryId != null) && (!repositoryId.isEmpty())) {
            this.repositoryId = repositoryId;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String userId) {
        if ((userId != null) && (!userId.isEmpty())) {
            this.id = userId;
        }
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        if ((login != null) && (!login.isEmpty())) {
            this.login = login;
        }
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        // Always overwrites the field with truncateString's result against the inherited
        // MAX_LENGTH_50 limit, so the "N/A" default does not survive a call.
        this.firstName = truncateString(firstName, MAX_LENGTH_50);
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = truncateString(lastName, MAX_LENGTH_50);
    }

    public String getLocaleId() {
        return localeId;
    }

    public void setLocaleId(String localeId) {
        if ((localeId != null) && (!localeId.isEmpty())) {
            this.localeId = localeId;
        }
    }

    public String getReportingId() {
        return reportingId;
    }

    /**
     * The value ends up in reportingId and is bound at index 8, separately from the inherited
     * session reporting id at 13.
     */
    public void setReportingId(String reportingUserGroup) {
        if ((reportingUserGroup != null) && (!reportingUserGroup.isEmpty())) {
            this.reportingId = reportingUserGroup;
        }
    }

    public Actions.UserAction getAction() {
        return action;
    }

    public Actions.Events getEvent() {
        return action.getEvent();
    }

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        if ((viewId != null) && (!viewId.isEmpty())) {
            this.viewId = viewId;
        }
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
        // Lazy creation also restores the Gson after deserialization. The resulting hash changes
        // whenever any serialized field changes.
        if (gson == null) {
            gson = new Gson();
        }
        String string = gson.toJson(this);
        return string.hashCode();
    }

    public void populatePstmt(final PreparedStatement pstmt) throws SQLException {
        // Add and update share one layout, with viewId last at 17, after the two timestamp forms.
        switch (getEvent()) {
            case UserAdd:
            case UserUpdate:
                pstmt.setString(1, getAction().name());
                pstmt.setString(2, getEvent().name());
                pstmt.setString(3, getFirstName());
                pstmt.setString(4, getId());
                pstmt.setString(5, getLastName());
                pstmt.setString(6, getLocaleId());
                pstmt.setString(7, getLogin());
                pstmt.setString(8, getReportingId());
                pstmt.setString(9, getRepositoryId());
                pstmt.setString(10, getIpAddress());
                pstmt.setString(11, getReferer());
                pstmt.setString(12, getSessionId());
                pstmt.setString(13, getSessionReportingId());
                pstmt.setString(14, getSessionUserId());
                pstmt.setTimestamp(15, convertDatetoTimestamp(getTimestamp()));
                pstmt.setString(16, getTimestampStr());
                pstmt.setString(17, getViewId());
                break;
            default:
                // Reached when the action maps to anything other than UserAdd or UserUpdate;
                // nothing has been bound yet at that point.
                throw new SQLException("Unknown Event");
        }
    }
}
