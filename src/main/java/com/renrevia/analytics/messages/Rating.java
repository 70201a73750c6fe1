package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * A single rating inside RatingEvents; it binds indexes 3, 5, 7 and 13, and the container fills
 * the rest of 1–14.
 */
public class Rating extends AbstractObject implements Loggable {
	private static final long serialVersionUID = -2008088219682261985L;
	private transient Gson gson = null;
	private int transactionId = -1;
	/**
	 * Unlike the question locale, this has no "N/A" default, so an unset locale binds SQL NULL.
	 */
	private String locale;
	private int ratingNo;
	private String ratingName;

	/**
	 * @return the ratingNo
	 */
	public int getRatingNo() {
		return ratingNo;
	}

	/**
	 * @param ratingNo
	 *            the ratingNo to set
	 */
	public void setRatingNo(int ratingNo) {
		this.ratingNo = ratingNo;
	}

	/**
	 * @return the ratingName
	 */
	public String getRatingName() {
		return ratingName;
	}

	/**
	 * @param ratingName
	 *            the name to set
	 */
	public void setRatingName(String ratingName) {
		// The rating name is cut at 1000 by truncateString, but line terminators are not stripped
		// here.
		this.ratingName = truncateString(ratingName, MAX_LENGTH_1000);
	}

	/**
	 * @return the transactionId
	 */
	public int getTransactionId() {
		return transactionId;
	}

	/**
	 * @param transactionId
	 *            the transactionId to set
	 */
	public void setTransactionId(int transactionId) {
		this.transactionId = transactionId;
	}

	/**
	 * @return the locale
	 */
	public String getLocale() {
		return locale;
	}

	/**
	 * @param locale
	 *            the locale to set
	 */
	public void setLocale(String locale) {
		// A null or empty locale is ignored, so an earlier value is kept.
		if ((locale != null) && (!locale.isEmpty())) {
			this.locale = standardizeLocale(locale);
		}
	}

	@Override
	public Actions.Events getEvent() {
		return Actions.Events.RatingEvent;
	}

	/*
	 * (non-Javadoc)
	 * 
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
	 * 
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

		pstmt.setString(3, getLocale());
		pstmt.setString(5, getRatingName());
		pstmt.setInt(7, getRatingNo());
		pstmt.setInt(13, getTransactionId());

	}

}
