/*
 * Holds one piece of rating feedback text with its transaction id and binds only columns 1, 2 and
 * 12 of the shared row, leaving the session columns to RatingFeedbackEvents.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class RatingFeedback extends AbstractObject implements Loggable {
	private static final long serialVersionUID = -7960174976116952866L;
	private transient Gson gson = null;
	/**
	 * -1 stands for no transaction and is written to parameter 12 when the setter is never called.
	 */
	private int transactionId = -1;
	private String comments;

	/**
	 * @return the transactionId
	 */
	public int getTransactionId() {
		return transactionId;
	}

	/**
	 * @param transactionId the transactionId to set
	 */
	public void setTransactionId(int transactionId) {
		this.transactionId = transactionId;
	}

	/**
	 * @return the comments
	 */
	public String getComments() {
		return comments;
	}

	/**
	 * @param comments the comments to set
	 */
	public void setComments(String comments) {
		// Line terminators are removed and the text is truncated before storage, so a multi-line
		// comment is saved as one line.
		this.comments = removeLineTerminationAndTruncate(comments);
	}

	@Override
	public Actions.Events getEvent() {
		return Actions.Events.RatingFeedbackEvent;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		if (gson == null) {
			gson = new Gson();
		}
		
		String string = gson.toJson(this);
		
		return string;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		if (gson == null) {
			gson = new Gson();
		}
		
		String string = gson.toJson(this);
		
		return string.hashCode();
	}

	@Override
	public void populatePstmt(PreparedStatement pstmt) throws SQLException {
		// Unlike Rating, this element also binds the event name, at position 2.
		pstmt.setString(1, getComments());
		pstmt.setString(2, getEvent().name());
		pstmt.setInt(12, getTransactionId());
	}

}
