/*
 * Captures a user segment event with a transaction id, question id, name and collision count,
 * using a fixed event type and inherited session data. populatePstmt has no event check and binds
 * the same 13 parameters for every instance. toString and hashCode come from Gson JSON of the
 * object.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class UserSegmentEvent extends AbstractSessionObject implements Loggable {

    private static final long serialVersionUID = 1845042699869573608L;

    /**
     * Both ids stay -1 until set; their setters accept any int without validation.
     */
    private int transactionId = -1;
    private int questionId = -1;
    /**
     * No default: stays null until setName, which truncates through truncateString with
     * MAX_LENGTH_1000.
     */
    private String name;
    private int collision;

    private transient Gson gson = null;

    public static boolean canLogEvent() {
        return canLog(Actions.Events.UserSegmentEvent);
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int id) {
        this.questionId = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = truncateString(name, MAX_LENGTH_1000);
    }

    public int getCollision() {
        return collision;
    }

    public void setCollision(int collision) {
        this.collision = collision;
    }

    @Override
    public Actions.Events getEvent() {
        return Actions.Events.UserSegmentEvent;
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
        // Lazily rebuilt, since the transient field is null after deserialization; the hash
        // changes with any serialized field.
        if (gson == null) {
            gson = new Gson();
        }
        String string = gson.toJson(this);
        return string.hashCode();
    }

    public void populatePstmt(final PreparedStatement pstmt) throws SQLException {
        // Indices follow the alphabetical order of the getter names, with getQuerySource
        // inherited, and the prepared statement's placeholders must use the same order.
        pstmt.setInt(1, getCollision());
        pstmt.setString(2, getEvent().name());
        pstmt.setString(3, getIpAddress());
        pstmt.setString(4, getName());
        pstmt.setString(5, getQuerySource());
        pstmt.setInt(6, getQuestionId());
        pstmt.setString(7, getReferer());
        pstmt.setString(8, getSessionId());
        pstmt.setString(9, getSessionReportingId());
        pstmt.setString(10, getSessionUserId());
        pstmt.setTimestamp(11, convertDatetoTimestamp(getTimestamp()));
        pstmt.setString(12, getTimestampStr());
        pstmt.setInt(13, getTransactionId());
    }

}
