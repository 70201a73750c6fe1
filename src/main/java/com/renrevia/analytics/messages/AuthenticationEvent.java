/*
 * Records an account or login action in a session and binds it to a prepared insert. The action is
 * fixed at construction, and getEvent derives the event from it on every call. populatePstmt binds
 * nine values in one fixed order for each authentication event it lists and rejects any other
 * event. toString and hashCode both use JSON from a lazily created Gson.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Session event for account and login actions; populatePstmt binds its
 * values to the insert statement.
 */
public class AuthenticationEvent extends AbstractSessionObject implements Loggable {

    private static final long serialVersionUID = -1644628596454611080L;
    
    //attributes
    private String userId = "N/A";
    
    /**
     * Never null after construction; getEvent and populatePstmt call methods on it directly.
     */
    private Actions.AuthenticationAction action;
    
    private transient Gson gson = null;

    public AuthenticationEvent(Actions.AuthenticationAction action){
        if (action == null)
            throw new IllegalArgumentException("Action cannot be null");

        this.action = action;
    }
    
    public static boolean canLogEvent(Actions.AuthenticationAction action) {
        // The event comes from action.getEvent(), so a null action throws NullPointerException
        // here.
        return canLog(action.getEvent());
    }
    
    /**
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(String userId) {
        // Null or empty ids are ignored, leaving "N/A" or the last accepted id, which parameter 9
        // then binds.
        if (userId == null || userId.isEmpty())
            return;
        this.userId = userId;
    }

    /**
     * @return the action
     */
    public Actions.AuthenticationAction getAction() {
        return action;
    }

    /**
     * @return the event associated with the action
     */
    @Override
    public Actions.Events getEvent() {
        return action.getEvent();
    }

    /**
     * @return always null
     */
    public String getSQL() {

        return null;
    }//end getSQL()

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

        // The transient gson field is left out of the JSON, so the hash covers only the event's
        // data fields.
        String json = gson.toJson(this);

        return json.hashCode();
    }

    @Override
    public void populatePstmt(PreparedStatement pstmt) throws SQLException {

        // All nine listed events share one column layout; the statement must order its
        // placeholders exactly as bound below.
        switch (getEvent()){
            case AuthenticationAccountLockout :
            case AuthenticationAccountUnlock :
            case AuthenticationLoginDenied :
            case AuthenticationLogin :
            case AuthenticationLogout :
            case AuthenticationPasswordChange :
            case AuthenticationPasswordResetRequested :
            case AuthenticationPasswordResetProcessed :
            case AuthenticationTimedOut:
                
                pstmt.setString(1, getAction().name());
                pstmt.setString(2, getEvent().name());
                pstmt.setString(3, getIpAddress());
                pstmt.setString(4, getReferer());
                pstmt.setString(5, getSessionId());
                pstmt.setString(6, getSessionReportingId());
                pstmt.setTimestamp(7, convertDatetoTimestamp(getTimestamp()));
                pstmt.setString(8,getTimestampStr());
                pstmt.setString(9, getUserId());
                break;
                
            default: 
                // An event outside the list above is reported as an SQLException.
                throw new SQLException("Unknown Event");
        }
    }
}//end class
