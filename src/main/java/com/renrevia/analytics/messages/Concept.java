package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Represents concepts that are logged as part of a conceptEvents
 */
public class Concept extends AbstractObject implements Loggable {

    private static final long serialVersionUID = 8024103645476742343L;

    private transient Gson gson = null;
    private int transactionId = -1;
    private String name;

    /**
     * Id of the transaction to which the concept belongs
     */
    public int getTransactionId() {
        return transactionId;
    }

    /**
     * Id of the transaction to which the concept belongs
     */
    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public String getName() {
        return name;
    }

    /**
     * Name of the concept
     */
    public void setName(String name) {
        // Passed through truncateString with a limit of 1000.
        this.name = truncateString(name, MAX_LENGTH_1000);
    }

    @Override
    public Actions.Events getEvent() {
        return Actions.Events.ConceptEvent;
    }

    @Override
    public String toString() {
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(this);
        return json;
    }

    @Override
    public int hashCode() {
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(this);
        return json.hashCode();
    }

    @Override
    public void populatePstmt(PreparedStatement pstmt) throws SQLException {
        // Only indices 2 and 12 are bound here. ConceptEvents.populatePstmt calls this first and
        // then sets 1 and 3 to 11, so both classes must agree on the 12-parameter layout.
        pstmt.setString(2, getName());
        pstmt.setInt(12, getTransactionId());
    }
}
