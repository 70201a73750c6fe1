/*
 * Holds one answer returned for a question and writes it into a prepared statement that it shares
 * with its AnswerEvents container. The setters normalize input as it arrives: text fields lose
 * line breaks and are cut to a UTF-8 byte budget, and locales are standardized. For most string
 * fields, null or empty input leaves the N/A default in place. populatePstmt fills only the
 * answer-specific parameter indexes and AnswerEvents fills the rest, so the two classes must agree
 * on the index layout.
 */
package com.renrevia.analytics.messages;

import com.google.gson.Gson;
import com.renrevia.analytics.messages.log.Loggable;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.StringTokenizer;

/**
 *The <class>Answer</class> is a class containing information about content
 *
 */
public class Answer extends AbstractObject implements Loggable {
	private static final long serialVersionUID = 4797411214643594650L;
	/**
	 * Created lazily by toString and hashCode. Being transient keeps it out of Java serialization,
	 * and Gson skips transient fields by default, so it does not appear in the JSON either.
	 */
	private transient Gson gson = null;
	
	/**
	 * Only setDocumentId sets this to true, and nothing resets it to false afterwards.
	 */
	private boolean isPublished = false;
	private double score;

	/**
	 * -1 marks a value that was never set; these ints are written to the statement unchanged, so
	 * unset fields reach the database as -1.
	 */
	private int crmIsLinked = -1;
	private int crmIsUnlinked = -1;
	private int displayOrder = -1;
	private int id = -1;
	private int normalizer = -1;
	private int pageNo = -1;
	private int position = -1; // stored one-based by setPosition
	private int purpose = -1;
	
	private String collectionName;
	private String contentType;
	/**
	 * These N/A defaults survive null or empty input, because the matching setters ignore such
	 * values.
	 */
	private String crmCaseId = NOT_APPLICABLE;
	private String documentId = NOT_APPLICABLE;
	private String locale = NOT_APPLICABLE;
	private String questionLocaleId = NOT_APPLICABLE;
	private String questionQuerySource = null;
	private String questionText = null;
	private String questionNormalizedText = null;
	private String text;
	private String type;
	private String url;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}	
	public String getContentSourceType() {
		return contentType;
	}
	public void setContentSourceType(String docType) {
		// Cuts to 255 UTF-8 bytes; null or empty input passes through unchanged.
		this.contentType = AbstractObject.truncateString(docType, AbstractObject.MAX_LENGTH_255);
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		// Strips carriage returns, line feeds and form feeds, then cuts to 4000 UTF-8 bytes. When
		// the text contains multi-byte characters and is cut, one further character is dropped
		// from the end.
		this.text = removeLineTerminationAndTruncate(text);
	}
	public String getDocumentId() {
		return documentId;
	}

	// An id in the form "first:second" keeps the second part and marks the answer as published
	public void setDocumentId(String documentId) {
		// StringTokenizer skips empty tokens, so ":b" counts as one token and is stored as "b"
		// without being marked published. Input with three or more tokens, such as "a:b:c", leaves
		// the field unchanged.
		if (documentId == null || documentId
			.isEmpty()) {
			return;
		}
		StringTokenizer token = new StringTokenizer(documentId, ":");

		if (token.countTokens() == 1) {
					this.documentId = token.nextToken();
		} else if (token.countTokens() == 2) {
			token.nextToken();
			this.documentId = token.nextToken();
			this.isPublished = true;
		}
	}
	public double getScore() {
		return score;
	}
	public void setScore(double score) {
		this.score = score;
	}
	public int getPageNo() {
		return pageNo;
	}
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	public int getPosition() {
		return position;
	}
	/**
	 * -1 is ignored, so the field stays at its default; any other value is shifted up by one, so 0
	 * is stored as 1 and 4 as 5.
	 */
	public void setPosition(int position) {
		if (position != -1) {
			this.position = position + 1;
		}
	}
	public int getDisplayOrder() {
		return displayOrder;
	}
	public void setDisplayOrder(int displayOrder) {
		this.displayOrder = displayOrder;
	}
	
	public int getPurpose() {
		return purpose;
	}
	public void setPurpose(int purpose) {
		this.purpose = purpose;		
	}
	public String getLocale() {
		return locale;
	}	
	public void setLocale(String locale) {
		// standardizeLocale turns "-" into "_" and recases the parts, so "EN-us" becomes "en_US"
		// and "FR" becomes "fr". Input with more than two parts, such as "a_b_c", comes back as
		// null.
		if (locale != null && !(locale.isEmpty())) {
			this.locale = standardizeLocale(locale);
		}
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = removeLineTerminationAndTruncate(url);
	}
	public int getNormalizer() {
		return normalizer;
	}
	public void setNormalizer(int normalizer) {
		this.normalizer = normalizer;
	}
	public String getCollectionName() {
		return collectionName;
	}
	public void setCollectionName(String collectionName) {
		// Uses a 50-byte limit, which is tighter than the 255 bytes used for the content source
		// type.
		this.collectionName = AbstractObject.truncateString(collectionName, AbstractObject.MAX_LENGTH_50);
	}
	public String getCrmCaseId() {
		return crmCaseId;
	}
	public void setCrmCaseId(String crmCaseId) {
		if (crmCaseId != null && !(crmCaseId.isEmpty())) {
			this.crmCaseId = crmCaseId;
		}
	}
	public int getCrmIsLinked() {
		return crmIsLinked;
	}
	public void setCrmIsLinked(int crmIsLinked) {
		this.crmIsLinked = crmIsLinked;
	}
	public int getCrmIsUnlinked() {
		return crmIsUnlinked;
	}
	public void setCrmIsUnlinked(int crmIsUnlinked) {
		this.crmIsUnlinked = crmIsUnlinked;
	}
	public String getQuestionLocaleId() {
		return questionLocaleId;
	}
	public void setQuestionLocaleId(String questionLocaleId) {
		if (questionLocaleId != null && !(questionLocaleId.isEmpty())) {
			this.questionLocaleId = standardizeLocale(questionLocaleId);
		}
	}
	public String getQuestionQuerySource() {
		return questionQuerySource;
	}
	public void setQuestionQuerySource(String queryInitiator) {
		this.questionQuerySource = queryInitiator;
	}
	public String getQuestionText() {
		return questionText;
	}

	public void setQuestionText(String query) {
		this.questionText = removeLineTerminationAndTruncate(query);
	}
	
	public String getQuestionNormalizedText() {
		return questionNormalizedText;
	}
	public void setQuestionNormalizedText(String normQuery) {
		this.questionNormalizedText = removeLineTerminationAndTruncate(normQuery);
	}


	@Override
	public Events getEvent() {
		return Events.AnswerEvent;
	}
	
	///////////////////////////////////////////////////////////////////
	// Overridden Methods:
	///////////////////////////////////////////////////////////////////
	@Override
	public String toString() {
		// Serializes every non-transient field to JSON, including the private isPublished flag.
		if ( gson == null ) {
			 gson = new Gson();
		}
		String string = gson.toJson(this);
		return string;
	}
	
	/**
	 * The hash follows the full JSON text, so it changes whenever any setter changes state; an
	 * Answer held in a hash-based collection must not be modified while it is there.
	 */
	@Override
	public int hashCode() {
		if ( gson == null ) {
			 gson = new Gson();
		}
		String string = gson.toJson(this);
		return string.hashCode();
	}
	
	
	///////////////////////////////////////////////////////////////////
	// Loggable Implementation Methods:
	///////////////////////////////////////////////////////////////////
	@Override
	public void populatePstmt(PreparedStatement pstmt) throws SQLException {
			// Indexes not set here are filled by the owning event list
			pstmt.setString(2, getCrmCaseId());
			// The answer writes indexes 2-6, 9-20, 22, 26 and 30-32. AnswerEvents supplies 1, 7,
			// 8, 21, 23-25 and 27-29, so together the two classes cover parameters 1 to 32 with no
			// overlap.
			pstmt.setString(3, getCollectionName());
			pstmt.setInt(4, getDisplayOrder());
			pstmt.setString(5, getDocumentId());
			pstmt.setString(6, getContentSourceType());
			pstmt.setInt(9, getCrmIsLinked());
			// Written as a Y/N string; it is Y only after setDocumentId has received the two-part
			// colon form.
			pstmt.setString(10, this.isPublished ? "Y" : "N");
			pstmt.setInt(11, getCrmIsUnlinked());
			pstmt.setString(12, getLocale());
			pstmt.setInt(13, getNormalizer());
			pstmt.setInt(14, getPageNo());

			// Writes the one-based value, or -1 if setPosition only ever received -1.
			pstmt.setInt(15, getPosition());
			pstmt.setInt(16, getPurpose());
			pstmt.setString(17, getQuestionLocaleId());
			pstmt.setString(18, getQuestionQuerySource());
			pstmt.setString(19, getQuestionText());
			pstmt.setString(20, getQuestionNormalizedText());
			pstmt.setDouble(22, getScore());
			
			// falls back to the URL when no text is present
			pstmt.setString(26,  this.getText() == null ? this.getUrl() : this.getText()); 
			
			pstmt.setInt(30, getId());
			pstmt.setString(31, getType());
			pstmt.setString(32, getUrl());
	}
}
