/*
 * Holds a reputation change for a user (login, user id, points and a reward type) with a fixed
 * UserReputationEvent type and inherited repository and session context. There is no constructor
 * argument: fields are set through setters and then bound by populatePstmt in a 13-parameter
 * layout. Login and userId keep "N/A" on null or empty input, while points and rewardType default
 * to 0 and accept any int.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class UserReputationEvent extends AbstractRepositoryObject implements Loggable {

    private static final long serialVersionUID = 2509218418713774908L;

    private transient Gson gson = null;

    private String login = "N/A";
    private int points = 0;
    private int rewardType = 0;
    private String userId = "N/A";

    /**
     * Static because the event type is the same for every instance.
     */
    public static boolean canLogEvent() {
        return canLog(Actions.Events.UserReputationEvent);
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        if ((login != null) && (!login.isEmpty())) {
            this.login = login;
        }
    }

    public int getPoints() {
        return points;
    }

    /**
     * No range check; negative values are stored and bound as given.
     */
    public void setPoints(int points) {
        this.points = points;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        if ((userId != null) && (!userId.isEmpty())) {
            this.userId = userId;
        }
    }

    @Override
    public Actions.Events getEvent() {
        // Constant, so populatePstmt always takes its single case unless a subclass overrides this
        // method.
        return Actions.Events.UserReputationEvent;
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
        if (gson == null) {
            gson = new Gson();
        }
        String string = gson.toJson(this);
        return string.hashCode();
    }

    public void populatePstmt(final PreparedStatement pstmt) throws SQLException {
        // The default branch is reached only if getEvent is overridden to return something else.
        switch (getEvent()) {
            case UserReputationEvent:
                // Unlike the action-based events, the first parameter is the event name; this
                // layout has no action column.
                pstmt.setString(1, getEvent().name());
                pstmt.setString(2, getLogin());
                pstmt.setInt(3, getPoints());
                pstmt.setString(4, getRepositoryId());
                pstmt.setInt(5, getRewardType());
                pstmt.setString(6, getIpAddress());
                pstmt.setString(7, getReferer());
                pstmt.setString(8, getSessionId());
                pstmt.setString(9, getSessionReportingId());
                pstmt.setString(10, getSessionUserId());
                pstmt.setTimestamp(11, convertDatetoTimestamp(getTimestamp()));
                pstmt.setString(12, getTimestampStr());
                pstmt.setString(13, getUserId());
                break;
            default:
                throw new SQLException("Unknown Event");
        }
    }

}
