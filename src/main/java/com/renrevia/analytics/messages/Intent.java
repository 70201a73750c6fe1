/*
 * Holds one intent of an IntentEvents batch and binds only its own columns, 2, 4 and 13, leaving
 * the rest of the row to IntentEvents. The full path and the name pass through inherited cleanup
 * and truncation when set.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.Actions.Events;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class Intent extends AbstractObject implements Loggable {
	private static final long serialVersionUID = -5214417061682961791L;

	private transient Gson gson = null;
	/**
	 * Starts at -1 and is bound as-is at position 13 when never set.
	 */
	private int transactionId = -1;

	private String fullPath;
	
	private String name;
	
	public int getTransactionId() {
		return transactionId;
	}
	
	public void setTransactionId( int transactionId ) {
		this.transactionId = transactionId;
	}
	
	public String getFullPath() {
		return fullPath;
	}

	public void setFullPath( final String fullPath ) {
		this.fullPath = removeLineTerminationAndTruncate(fullPath);
	}

	public String getName() {
		return name;
	}

	public void setName( String name ) {
		this.name = truncateString(name, MAX_LENGTH_1000);
	}

	@Override
	public Events getEvent() {
		return Events.IntentEvent;
	}
	
	@Override
	public String toString() {
		if( gson == null ) {
			gson = new Gson();
		}
		String retVal = gson.toJson(this);
		return retVal;	
	}
	
	@Override
	public int hashCode() {
        if( gson == null ) {
            gson = new Gson();
        }
        String thisJsonStr = gson.toJson(this);
        return thisJsonStr.hashCode();	
	}
	
	@Override
	public void populatePstmt(PreparedStatement pstmt) throws SQLException {
		// These positions interleave with IntentEvents, which fills 1, 3 and 5 to 12, so together
		// the two cover 1 to 13. Path and name are bound as null if never set.
		pstmt.setString(2, getFullPath());			// Full Path
		pstmt.setString(4, getName());				// Name
		pstmt.setInt(13, getTransactionId());		// Transaction ID
	}
}
