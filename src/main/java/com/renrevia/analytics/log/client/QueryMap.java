/*
 * Builds, once per class load, a table from each action event to a parameterized INSERT statement
 * for the DW_STG_DATA staging table, and hands those statements out through one static lookup. A
 * static initializer first asks DatabaseTypes which database is in use and picks two SQL
 * fragments: a key column name and a matching value expression, both empty unless the Oracle check
 * passes. Every statement is then assembled by splicing those fragments in front of its own column
 * list and its own placeholder list. Callers fetch a statement by event, prepare it, and bind
 * values by position in the column order written here.
 */
package com.renrevia.analytics.log.client;

import com.renrevia.analytics.messages.Actions.Events;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no instance state. All data lives in static fields filled during class initialization, so
 * the first use of the class runs the DatabaseTypes checks and builds every query. The JVM
 * finishes that initializer before any thread can run get, and nothing writes to the map
 * afterwards, so later calls only read it.
 */
public class QueryMap {
	
	//maps the action events to the corresponding insert queries
	private static final Map<Events, String> queryMap = new HashMap<Events, String> ();
	
	//data_id constants
	private static final String ORACLE_DATA_ID = "DATA_ID, ";
	/**
	 * Empty, so on this database the DATA_ID column is left out of the column list entirely and
	 * these statements supply no value for it. The Oracle value above ends in a comma and a space
	 * because it is pasted directly in front of the first event column.
	 */
	private static final String MYSQL_DATA_ID = "";
	/**
	 * Same empty fragment as the MySQL one, so the SQL Server statements come out textually
	 * identical to the MySQL statements.
	 */
	private static final String MSSQL_SERVER_DATA_ID = "";
	
	//sequence constants
	private static final String ORACLE_SEQUENCE = "DW_STG_DATA_SEQ.NEXTVAL, ";
	/**
	 * Empty to match MYSQL_DATA_ID. A value expression appears only when a key column is named,
	 * which keeps the column list and the VALUES list the same length. The Oracle value likewise
	 * ends in a comma and a space because it precedes the first placeholder.
	 */
	private static final String MYSQL_SEQUENCE = "";
	/**
	 * Paired with MSSQL_SERVER_DATA_ID. Both must be empty or both non-empty, or the INSERT would
	 * name one more column than it gives values.
	 */
	private static final String MSSQL_SERVER_SEQUENCE = "";
	
	/**
	 * Chosen key-column fragment, assigned only in the static initializer below. If none of the
	 * three DatabaseTypes checks returns true it stays null, and Java string concatenation then
	 * writes the four letters null into every statement at this position.
	 */
	private static String dataId = null;
	/**
	 * Chosen value-expression fragment. It is set in the same branch as dataId, so the two always
	 * come from the same database. It stays null under the same condition and is concatenated as
	 * null in the same way.
	 */
	private static String sequenceStr = null;
	
	//initialize information for each action code
	static 
	{	
		//check the database
		if (DatabaseTypes.isOracle()) {
			// Worked example: with these fragments the AuthenticationLogin statement begins INSERT
			// INTO DW_STG_DATA (DATA_ID, ACTION_EVENT, and its values begin
			// (DW_STG_DATA_SEQ.NEXTVAL, ?. DATA_ID takes the next value of that sequence, and the
			// nine placeholders line up with the nine remaining columns. Because the sequence is
			// not a placeholder, parameter index 1 is ACTION_EVENT on every database.
			dataId = ORACLE_DATA_ID;
			sequenceStr = ORACLE_SEQUENCE;
		} else if (DatabaseTypes.isMySQL()) {
			// The checks run in order and only the first true one is used, so if more than one
			// DatabaseTypes method returned true the Oracle fragments would win. The database type
			// is read only this once; later changes in what DatabaseTypes reports do not alter
			// statements already built. If a check throws, class initialization fails with
			// ExceptionInInitializerError and later uses of the class fail as well.
			dataId = MYSQL_DATA_ID;
			sequenceStr = MYSQL_SEQUENCE;
		} else if (DatabaseTypes.isMSSQLServer()) {
			// SQL Server gets the same empty fragments as MySQL. Both therefore produce statements
			// without DATA_ID, and placeholder positions match across all three databases.
			dataId = MSSQL_SERVER_DATA_ID;
			sequenceStr = MSSQL_SERVER_SEQUENCE;
		}
		
		// The key fragments are read at this point, so they must be assigned above before the
		// first put. Every statement lists its columns and then exactly one ? per column, and the
		// caller binds by position in the written order. Here index 1 is ACTION_EVENT and index 9
		// is USER_ID. The nine authentication events from here through AuthenticationTimedOut
		// share this same nine-column text.
		queryMap.put(Events.AuthenticationAccountLockout, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, IP_ADDRESS, REFERER, SESSION_ID, SESSION_REPORTING_GROUP_ID, TIMESTAMP, TIMESTAMP_STR, USER_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.AuthenticationAccountUnlock, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, IP_ADDRESS, REFERER, SESSION_ID, SESSION_REPORTING_GROUP_ID, TIMESTAMP, TIMESTAMP_STR, USER_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.AuthenticationLoginDenied, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, IP_ADDRESS, REFERER, SESSION_ID, SESSION_REPORTING_GROUP_ID, TIMESTAMP, TIMESTAMP_STR, USER_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.AuthenticationLogin, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, IP_ADDRESS, REFERER, SESSION_ID, SESSION_REPORTING_GROUP_ID, TIMESTAMP, TIMESTAMP_STR, USER_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.AuthenticationLogout, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, IP_ADDRESS, REFERER, SESSION_ID, SESSION_REPORTING_GROUP_ID, TIMESTAMP, TIMESTAMP_STR, USER_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.AuthenticationPasswordChange, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, IP_ADDRESS, REFERER, SESSION_ID, SESSION_REPORTING_GROUP_ID, TIMESTAMP, TIMESTAMP_STR, USER_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.AuthenticationPasswordResetRequested, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, IP_ADDRESS, REFERER, SESSION_ID, SESSION_REPORTING_GROUP_ID, TIMESTAMP, TIMESTAMP_STR, USER_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.AuthenticationPasswordResetProcessed, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, IP_ADDRESS, REFERER, SESSION_ID, SESSION_REPORTING_GROUP_ID, TIMESTAMP, TIMESTAMP_STR, USER_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.AuthenticationTimedOut, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, IP_ADDRESS, REFERER, SESSION_ID, SESSION_REPORTING_GROUP_ID, TIMESTAMP, TIMESTAMP_STR, USER_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// Unlike the authentication rows, this one carries content references and SESSION_USER_ID
		// alongside USER_ID. It has 22 columns, so positions 1 to 22 must be bound in exactly this
		// order.
		queryMap.put(Events.CaseLinkAdd, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, CASELINK_ID, CHANNEL_ID, CONTENT_ID, CONTENTTEXT_ID, DOCUMENT_ID, EVENT_NAME, ID, LOCALE_ID, NAME, " +
				"PRIORITY, REPOSITORY_ID, IP_ADDRESS, REFERER, SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, USER_ID, VERSION_AUTHOR_ID, VERSION_OWNER_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// This delete records ACTION_EVENT, EVENT_NAME, ID, REPOSITORY_ID, SESSION_ID, TIMESTAMP
		// and TIMESTAMP_STR, seven columns in all. Every other delete below except
		// ContentRelatedDelete drops REPOSITORY_ID and has six columns.
		queryMap.put(Events.CaseLinkDelete, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, REPOSITORY_ID, SESSION_ID, TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?)");
		// CategoryAdd and CategoryUpdate use the same fifteen-column text, and so do the UserGroup
		// and View add and update pairs further down. Binding code written for one of these six
		// events matches the positions of the others.
		queryMap.put(Events.CategoryAdd, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, NAME, OBJECT_COUNT, OBJECT_ID, PARENT_ID, REPOSITORY_ID, IP_ADDRESS, REFERER, " +
				"SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.CategoryDelete, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, SESSION_ID, TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.CategoryUpdate, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, NAME, OBJECT_COUNT, OBJECT_ID, PARENT_ID, REPOSITORY_ID, IP_ADDRESS, REFERER, " +
				"SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// Channel rows end with WORKFLOW_ID after TIMESTAMP_STR, so it is always the last bound
		// parameter, at position 13. ChannelUpdate below uses identical text.
		queryMap.put(Events.ChannelAdd, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, NAME, REPOSITORY_ID, IP_ADDRESS, REFERER, SESSION_ID, SESSION_REPORTING_GROUP_ID, " +
				"SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, WORKFLOW_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.ChannelDelete, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, SESSION_ID, TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.ChannelUpdate, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, NAME, REPOSITORY_ID, IP_ADDRESS, REFERER, SESSION_ID, SESSION_REPORTING_GROUP_ID, " +
				"SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, WORKFLOW_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// The widest content statement, with 29 columns. Its column order puts CONTENTTEXT_ID
		// before CONTENT_ID, the reverse of the other content events that carry both columns.
		// Positional binding copied from another content event would swap those two values here.
		queryMap.put(Events.ContentEvent, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, BASED_MAJOR_VERSION, " +
				"BASED_MINOR_VERSION, CATEGORY_ID_LIST, CHANNEL_ID, CONTENTTEXT_ID, CONTENT_ID, DOCUMENT_ID, EVENT_NAME, " +
				"EXPIRATION_DATE, INDEX_MASTER_ID, LOCALE_ID, MAJOR_VERSION, MINOR_VERSION, PUBLISHED_DATE, REPOSITORY_ID, " +
				"IP_ADDRESS, REFERER, SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, " +
				"TIMESTAMP, TIMESTAMP_STR, TYPE, USER_GROUP_ID_LIST, VERSION_AUTHOR_ID, VERSION_OWNER_ID, " +
				"VIEW_ID_LIST, WORKFLOW_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// This row has no ACTION_EVENT column and starts with EVENT_NAME, so position 1 is
		// EVENT_NAME and the numeric rating goes last in VALUE_NUM at position 17. ContentView,
		// MessageRating, TopicRating, UserReputationEvent and every search-session event from
		// AnswerEvent on except EscalationEvent also lack ACTION_EVENT.
		queryMap.put(Events.ContentRating, "INSERT INTO DW_STG_DATA (" + dataId + "EVENT_NAME, CHANNEL_ID, CONTENT_ID, " +
				"CONTENTTEXT_ID, LOCALE_ID, REPOSITORY_ID, IP_ADDRESS, REFERER, SESSION_ID, " +
				"SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, USER_ID, VERSION_AUTHOR_ID, " +
				"VERSION_OWNER_ID, VALUE_NUM)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// Related-content rows carry both CONTENT_ID and RELATED_FROM_CONTENT_ID. The delete
		// variant below keeps just those two plus the event, repository, session and time columns,
		// eight in all.
		queryMap.put(Events.ContentRelatedAdd, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, CHANNEL_ID, CONTENT_ID, "
				+ "DOCUMENT_ID, RELATED_FROM_CONTENT_ID, EVENT_NAME, LOCALE_ID, REPOSITORY_ID, IP_ADDRESS, REFERER, " +
				"SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, USER_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.ContentRelatedDelete, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, CONTENT_ID, "
				+ "RELATED_FROM_CONTENT_ID, EVENT_NAME, REPOSITORY_ID, SESSION_ID, " +
				"TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.ContentView, "INSERT INTO DW_STG_DATA (" + dataId + "CHANNEL_ID, CONTENT_ID, "
				+ "CONTENTTEXT_ID, DOCUMENT_ID, EVENT_NAME, LOCALE_ID, REPOSITORY_ID, IP_ADDRESS, REFERER, " +
				"SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, TYPE, USER_ID, " +
				"VERSION_AUTHOR_ID, VERSION_OWNER_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// The four content workflow events from here share one 18-column text in which
		// WORKFLOW_STEP_ID comes before TIMESTAMP and WORKFLOW_ID comes last. Since the statement
		// text is identical, any difference between these four in the table comes only from the
		// values bound.
		queryMap.put(Events.ContentWorkflowCompleted, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, CHANNEL_ID, CONTENT_ID, "
				+ "CONTENTTEXT_ID, DOCUMENT_ID, EVENT_NAME, LOCALE_ID, REPOSITORY_ID, IP_ADDRESS, REFERER, " +
				"SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, WORKFLOW_STEP_ID, TIMESTAMP, " +
				"TIMESTAMP_STR, USER_ID, WORKFLOW_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.ContentWorkflowStarted, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, CHANNEL_ID, CONTENT_ID, "
				+ "CONTENTTEXT_ID, DOCUMENT_ID, EVENT_NAME, LOCALE_ID, REPOSITORY_ID, IP_ADDRESS, REFERER, " +
				"SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, WORKFLOW_STEP_ID, TIMESTAMP, " +
				"TIMESTAMP_STR, USER_ID, WORKFLOW_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.ContentWorkflowStepCompleted, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, CHANNEL_ID, CONTENT_ID, "
				+ "CONTENTTEXT_ID, DOCUMENT_ID, EVENT_NAME, LOCALE_ID, REPOSITORY_ID, IP_ADDRESS, REFERER, " +
				"SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, WORKFLOW_STEP_ID, TIMESTAMP, " +
				"TIMESTAMP_STR, USER_ID, WORKFLOW_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.ContentWorkflowStepStarted, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, CHANNEL_ID, CONTENT_ID, "
				+ "CONTENTTEXT_ID, DOCUMENT_ID, EVENT_NAME, LOCALE_ID, REPOSITORY_ID, IP_ADDRESS, REFERER, " +
				"SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, WORKFLOW_STEP_ID, TIMESTAMP, " +
				"TIMESTAMP_STR, USER_ID, WORKFLOW_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.DiscussionBoardAdd, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, NAME, REPOSITORY_ID, "
				+ "IP_ADDRESS, REFERER, SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.DiscussionBoardDelete, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, SESSION_ID, TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.DiscussionBoardUpdate, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, NAME, REPOSITORY_ID, "
				+ "IP_ADDRESS, REFERER, SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// Forum rows place CATEGORY_ID and DISCUSSION_BOARD_ID right after ACTION_EVENT, at
		// positions 2 and 3. ForumUpdate further down uses the same 14 columns.
		queryMap.put(Events.ForumAdd, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, CATEGORY_ID, DISCUSSION_BOARD_ID, "
				+ "EVENT_NAME, ID, NAME, REPOSITORY_ID, IP_ADDRESS, REFERER, SESSION_ID, " +
				"SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.ForumDelete, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, "
				+ "SESSION_ID, TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?)");
		// Message rows add STATUS and TYPE_NUM, and place TOPIC_ID between TIMESTAMP_STR and
		// TYPE_NUM. Their trailing positions therefore differ from the topic statements, even
		// though both end with USER_ID. ForumMessageUpdate uses identical text.
		queryMap.put(Events.ForumMessageAdd, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, FORUM_ID, ID, "
				+ "REPOSITORY_ID, IP_ADDRESS, REFERER, SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, " +
				"STATUS, TIMESTAMP, TIMESTAMP_STR, TOPIC_ID, TYPE_NUM, USER_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.ForumMessageDelete, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, "
				+ "SESSION_ID, TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.ForumMessageUpdate, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, FORUM_ID, ID, "
				+ "REPOSITORY_ID, IP_ADDRESS, REFERER, SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, " +
				"STATUS, TIMESTAMP, TIMESTAMP_STR, TOPIC_ID, TYPE_NUM, USER_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// Topic rows add LOCALE_ID and NAME after ID and keep FORUM_ID at position 3.
		// ForumTopicAdd and ForumTopicUpdate share this 17-column text.
		queryMap.put(Events.ForumTopicAdd, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, FORUM_ID, ID, "
				+ "LOCALE_ID, NAME, REPOSITORY_ID, IP_ADDRESS, REFERER, SESSION_ID, " +
				"SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, STATUS, TIMESTAMP, TIMESTAMP_STR, " +
				"TYPE_NUM, USER_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.ForumTopicDelete, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, "
				+ "SESSION_ID, TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.ForumTopicUpdate, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, FORUM_ID, ID, "
				+ "LOCALE_ID, NAME, REPOSITORY_ID, IP_ADDRESS, REFERER, SESSION_ID, " +
				"SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, STATUS, TIMESTAMP, TIMESTAMP_STR, " +
				"TYPE_NUM, USER_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.ForumUpdate, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, CATEGORY_ID, DISCUSSION_BOARD_ID, "
				+ "EVENT_NAME, ID, NAME, REPOSITORY_ID, IP_ADDRESS, REFERER, SESSION_ID, " +
				"SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// Locale rows put IS_ACTIVE and IS_DEFAULT at positions 4 and 5, place QUERY_SOURCE
		// between IP_ADDRESS and REFERER, and end with TYPE. LocaleUpdate is the same 15 columns.
		queryMap.put(Events.LocaleAdd, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, IS_ACTIVE, IS_DEFAULT, " +
				"NAME, IP_ADDRESS, QUERY_SOURCE, REFERER, SESSION_ID, " +
				"SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, TYPE)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.LocaleUpdate, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, "
				+ "IS_ACTIVE, IS_DEFAULT, NAME, IP_ADDRESS, QUERY_SOURCE, REFERER, SESSION_ID, " +
				"SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, TYPE)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// LookupDataStarted and LookupDataEnded use one 10-column text with no ID column. Start
		// and end differ only in the values bound.
		queryMap.put(Events.LookupDataStarted, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, "
				+ "IP_ADDRESS, REFERER, SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, TYPE)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.LookupDataEnded, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, "
				+ "IP_ADDRESS, REFERER, SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, TYPE)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// MessageRating has 12 columns, with MESSAGE_ID at position 2 and the rating in VALUE_NUM
		// at position 12.
		queryMap.put(Events.MessageRating, "INSERT INTO DW_STG_DATA (" + dataId + "EVENT_NAME, MESSAGE_ID, REPOSITORY_ID, "
				+ "IP_ADDRESS, REFERER, SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, " +
				"USER_ID, VALUE_NUM)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// The approval statement ends with COMPLETED_USER_ID after TIMESTAMP_STR. The submission
		// statement below places SUBMITTED_USER_ID before TIMESTAMP instead. The rejection
		// statement keeps ACTION_EVENT_REASON and COMPLETED_USER_ID but drops the content columns,
		// 14 in all.
		queryMap.put(Events.RecommendationApproved, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, ACTION_EVENT_REASON, "
				+ "CASELINK_NAME, CHANNEL_ID, COMMENTS, CONTENT_ID, CONTENTTEXT_ID, DOCUMENT_ID, EVENT_NAME, ID, " +
				"LOCALE_ID, NAME, PRIORITY, REPOSITORY_ID, IP_ADDRESS, REFERER, SESSION_ID, " +
				"SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, COMPLETED_USER_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.RecommendationRejected, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, ACTION_EVENT_REASON, "
				+ "EVENT_NAME, ID, NAME, REPOSITORY_ID, IP_ADDRESS, REFERER, SESSION_ID, " +
				"SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, COMPLETED_USER_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.RecommendationSubmitted, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, CASELINK_NAME, "
				+ "CHANNEL_ID, COMMENTS, CONTENT_ID, CONTENTTEXT_ID, DOCUMENT_ID, EVENT_NAME, ID, " +
				"LOCALE_ID, NAME, PRIORITY, REPOSITORY_ID, IP_ADDRESS, REFERER, SESSION_ID, " +
				"SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, SUBMITTED_USER_ID, TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// Repository rows have no REPOSITORY_ID column; the repository row is keyed by ID. Add and
		// update share this 11-column statement.
		queryMap.put(Events.RepositoryAdd, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, NAME, IP_ADDRESS, "
				+ "REFERER, SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.RepositoryDelete, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, SESSION_ID, "
				+ "TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.RepositoryUpdate, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, NAME, IP_ADDRESS, "
				+ "REFERER, SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// TopicRating has neither IP_ADDRESS nor REFERER, which gives 10 columns. Reusing
		// MessageRating's positional order here would shift every value after REPOSITORY_ID.
		queryMap.put(Events.TopicRating, "INSERT INTO DW_STG_DATA (" + dataId + "EVENT_NAME, TOPIC_ID, REPOSITORY_ID, "
				+ "SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, USER_ID, VALUE_NUM)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// UserAdd and UserUpdate share this 17-column text. FIRST_NAME comes before ID at position
		// 3, and VIEW_ID is last.
		queryMap.put(Events.UserAdd, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, FIRST_NAME, ID, "
				+ "LAST_NAME, LOCALE_ID, LOGIN, REPORTING_USERGROUP_ID, REPOSITORY_ID, IP_ADDRESS, REFERER, SESSION_ID, " +
				"SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, VIEW_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.UserGroupAdd, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, NAME, OBJECT_COUNT, OBJECT_ID, " +
				"PARENT_ID, REPOSITORY_ID, IP_ADDRESS, REFERER, SESSION_ID, " +
				"SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.UserGroupDelete, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, SESSION_ID, TIMESTAMP, "
				+ "TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.UserGroupUpdate, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, NAME, OBJECT_COUNT, " +
				"OBJECT_ID, PARENT_ID, REPOSITORY_ID, IP_ADDRESS, REFERER, " +
				"SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// UserReputationEvent starts at EVENT_NAME and places PURPOSE right after REPOSITORY_ID,
		// with 13 columns ending in USER_ID.
		queryMap.put(Events.UserReputationEvent, "INSERT INTO DW_STG_DATA (" + dataId + "EVENT_NAME, LOGIN, POINTS, REPOSITORY_ID, PURPOSE, " +
				"IP_ADDRESS, REFERER, SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, USER_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.UserUpdate, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, FIRST_NAME, ID, LAST_NAME, LOCALE_ID, " +
				"LOGIN, REPORTING_USERGROUP_ID, REPOSITORY_ID, IP_ADDRESS, REFERER, " +
				"SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, VIEW_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.ViewAdd, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, NAME, OBJECT_COUNT, OBJECT_ID, " +
				"PARENT_ID, REPOSITORY_ID, IP_ADDRESS, REFERER, SESSION_ID, " +
				"SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.ViewDelete, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, SESSION_ID, TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.ViewUpdate, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, NAME, OBJECT_COUNT, OBJECT_ID, " +
				"PARENT_ID, REPOSITORY_ID, IP_ADDRESS, REFERER, SESSION_ID, " +
				"SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// WorkflowAdd lists 12 columns with no WORKFLOW_ID, and WorkflowUpdate further down
		// matches it. The workflow step add and update statements instead end with WORKFLOW_ID at
		// position 13.
		queryMap.put(Events.WorkflowAdd, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, NAME, "
				+ "REPOSITORY_ID, IP_ADDRESS, REFERER, SESSION_ID, " +
				"SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.WorkflowDelete, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, SESSION_ID, "
				+ "TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.WorkflowStepAdd, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, NAME, " +
				"REPOSITORY_ID, IP_ADDRESS, REFERER, SESSION_ID, SESSION_REPORTING_GROUP_ID, " +
				"SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, WORKFLOW_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.WorkflowStepDelete, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, SESSION_ID, "
				+ "TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.WorkflowStepUpdate, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, NAME, " +
				"REPOSITORY_ID, IP_ADDRESS, REFERER, SESSION_ID, SESSION_REPORTING_GROUP_ID, " +
				"SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, WORKFLOW_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.WorkflowUpdate, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, NAME, " +
				"REPOSITORY_ID, IP_ADDRESS, REFERER, SESSION_ID, SESSION_REPORTING_GROUP_ID, " +
				"SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// Work team rows put PARENT_ID right after NAME, at position 5. Add and update share these
		// 13 columns.
		queryMap.put(Events.WorkTeamAdd, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, NAME, " +
				"PARENT_ID, REPOSITORY_ID, IP_ADDRESS, REFERER, SESSION_ID, " +
				"SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.WorkTeamDelete, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, SESSION_ID, "
				+ "TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.WorkTeamUpdate, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, ID, NAME, " +
				"PARENT_ID, REPOSITORY_ID, IP_ADDRESS, REFERER, SESSION_ID, " +
				"SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// The widest statement in the map, with 32 columns. QUESTION_ID sits near the end at
		// position 29, followed by TRANSACTION_ID, TYPE and URL. Most other search-session events
		// list QUESTION_ID early instead.
		queryMap.put(Events.AnswerEvent, "INSERT INTO DW_STG_DATA (" + dataId + "EVENT_NAME, CASELINK_ID, COLLECTION_NAME, " +
				"DISPLAY_ORDER, DOCUMENT_ID, DOCUMENT_TYPE, FACET_CLICKTHRU_ID, IP_ADDRESS, " +
				"IS_LINKED, IS_PUBLISHED, IS_UNLINKED, LOCALE_ID, NORMALIZER, PAGE_NUMBER, " +
				"POSITION, PURPOSE, QUESTION_LOCALE_ID, QUERY_SOURCE, QUESTION_TEXT, TEXT_NORMALIZED, " +
				"REFERER, SCORE, SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, " +
				"TEXT, TIMESTAMP, TIMESTAMP_STR, QUESTION_ID, TRANSACTION_ID, TYPE, " +
				"URL)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// Clickthru rows start with ANSWER_ID, TEXT and URL at positions 1 to 3, so EVENT_NAME is
		// only at position 4. The statement has 20 columns ending in TYPE.
		queryMap.put(Events.ClickthruEvent, "INSERT INTO DW_STG_DATA (" + dataId + "ANSWER_ID, TEXT, URL, EVENT_NAME, " +
				"FACET_CLICKTHRU_ID, IP_ADDRESS, LOCALE_ID, POSITION, QUERY_SOURCE, " +
				"QUESTION_ID, QUESTION_LOCALE_ID, QUESTION_TEXT, REFERER, SESSION_ID, " +
				"SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, TRANSACTION_ID, " +
				"TYPE)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.ConceptEvent, "INSERT INTO DW_STG_DATA (" + dataId + "EVENT_NAME, NAME, IP_ADDRESS, " +
				"QUERY_SOURCE, QUESTION_ID, REFERER, SESSION_ID, " +
				"SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, " +
				"TRANSACTION_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// EscalationEvent is the only search-session statement that includes ACTION_EVENT, at
		// position 1, with 13 columns ending in TYPE.
		queryMap.put(Events.EscalationEvent, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, IP_ADDRESS, "
				+ "QUERY_SOURCE, QUESTION_ID, REFERER, SESSION_ID, " +
				"SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, " +
				"TRANSACTION_ID, TYPE)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// FacetClickthruEvent and FacetEvent use identical 14-column text with FULL_PATH at
		// position 2. IntentEvent below is the same list without the trailing TYPE, 13 columns.
		queryMap.put(Events.FacetClickthruEvent, "INSERT INTO DW_STG_DATA (" + dataId + "EVENT_NAME, FULL_PATH, IP_ADDRESS, "
				+ "NAME, QUERY_SOURCE, QUESTION_ID, REFERER, SESSION_ID, " +
				"SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, " +
				"TRANSACTION_ID, TYPE)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.FacetEvent, "INSERT INTO DW_STG_DATA (" + dataId + "EVENT_NAME, FULL_PATH, IP_ADDRESS, "
				+ "NAME, QUERY_SOURCE, QUESTION_ID, REFERER, SESSION_ID, " +
				"SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, " +
				"TRANSACTION_ID, TYPE)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.IntentEvent, "INSERT INTO DW_STG_DATA (" + dataId + "EVENT_NAME, FULL_PATH, IP_ADDRESS, "
				+ "NAME, QUERY_SOURCE, QUESTION_ID, REFERER, SESSION_ID, " +
				"SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, " +
				"TRANSACTION_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.PagingEvent, "INSERT INTO DW_STG_DATA (" + dataId + "EVENT_NAME, IP_ADDRESS, PAGE_NUMBER, " +
				"QUERY_SOURCE, QUESTION_ID, QUESTION_LOCALE_ID, QUESTION_TEXT, REFERER, SESSION_ID, " +
				"SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, TRANSACTION_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// Portlet rows have no REFERER and store a KEY_NUM and VALUE pair, nine columns in all.
		queryMap.put(Events.PortletEvent, "INSERT INTO DW_STG_DATA (" + dataId + "EVENT_NAME, IP_ADDRESS, KEY_NUM, SESSION_ID, " +
				"SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, " +
				"TIMESTAMP, TIMESTAMP_STR, VALUE)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// Question rows are the only ones here with START_DATE and END_DATE, at positions 10 and 2
		// of their 16 columns.
		queryMap.put(Events.QuestionEvent, "INSERT INTO DW_STG_DATA (" + dataId + "EVENT_NAME, END_DATE, IP_ADDRESS, " +
				"LOCALE_ID, QUERY_SOURCE, REFERER, SESSION_ID, SESSION_REPORTING_GROUP_ID, " +
				"SESSION_USER_ID, START_DATE, TEXT, TEXT_NORMALIZED, " +
				"TIMESTAMP, TIMESTAMP_STR, TRANSACTION_ID, TYPE)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// RatingEvent puts VALUE_NUM in the middle at position 7 and QUESTION_ID last at position
		// 14, after TRANSACTION_ID.
		queryMap.put(Events.RatingEvent, "INSERT INTO DW_STG_DATA (" + dataId + "EVENT_NAME, IP_ADDRESS, LOCALE_ID, " +
				"QUERY_SOURCE, NAME, REFERER, VALUE_NUM, " +
				"SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, " +
				"TRANSACTION_ID, QUESTION_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.RatingFeedbackEvent, "INSERT INTO DW_STG_DATA (" + dataId + "COMMENTS, EVENT_NAME, IP_ADDRESS, " +
				"QUERY_SOURCE, QUESTION_ID, REFERER, SESSION_ID, " +
				"SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, " +
				"TRANSACTION_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.UserSegmentEvent, "INSERT INTO DW_STG_DATA (" + dataId + "COLLISION, EVENT_NAME, IP_ADDRESS, " +
				"NAME, QUERY_SOURCE, QUESTION_ID, REFERER, SESSION_ID, " +
				"SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, " +
				"TRANSACTION_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// The five AnswerFlow events other than AnswerFlowDisplay share this 18-column text, with
		// DURATION right after TIMESTAMP_STR. AnswerFlowDisplay appends DOCUMENT_ID_LIST as a 19th
		// column.
		queryMap.put(Events.AnswerFlowBranch, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, EVENT_ID, "
				+ "EVENT_ID_PREV, ID, IP_ADDRESS, IS_GOAL, PROCESS_NAME, " +
				"SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, " +
				"DURATION, " +
				"STEP_ID, STEP_NAME, VERSION, AF_SESSION_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.AnswerFlowCallProcess, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, EVENT_ID, "
				+ "EVENT_ID_PREV, ID, IP_ADDRESS, IS_GOAL, PROCESS_NAME, " +
				"SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, " +
				"DURATION, " +
				"STEP_ID, STEP_NAME, VERSION, AF_SESSION_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.AnswerFlowDisplay, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, EVENT_ID, "
				+ "EVENT_ID_PREV, ID, IP_ADDRESS, IS_GOAL, PROCESS_NAME, " +
				"SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, " +
				"DURATION, " +
				"STEP_ID, STEP_NAME, VERSION, AF_SESSION_ID, DOCUMENT_ID_LIST)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.AnswerFlowServiceCall, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, EVENT_ID, "
				+ "EVENT_ID_PREV, ID, IP_ADDRESS, IS_GOAL, PROCESS_NAME, " +
				"SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, " +
				"DURATION, " +
				"STEP_ID, STEP_NAME, VERSION, AF_SESSION_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		queryMap.put(Events.AnswerFlowSetVariable, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, EVENT_ID, "
				+ "EVENT_ID_PREV, ID, IP_ADDRESS, IS_GOAL, PROCESS_NAME, " +
				"SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, " +
				"DURATION, " +
				"STEP_ID, STEP_NAME, VERSION, AF_SESSION_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// Last entry. Any Events constant not put here has no statement, and get returns null for
		// it. A second put with an existing key would silently replace the earlier statement,
		// since HashMap keeps one value per key.
		queryMap.put(Events.AnswerFlowStart, "INSERT INTO DW_STG_DATA (" + dataId + "ACTION_EVENT, EVENT_NAME, EVENT_ID, "
				+ "EVENT_ID_PREV, ID, IP_ADDRESS, IS_GOAL, PROCESS_NAME, " +
				"SESSION_ID, SESSION_REPORTING_GROUP_ID, SESSION_USER_ID, TIMESTAMP, TIMESTAMP_STR, " +
				"DURATION, " +
				"STEP_ID, STEP_NAME, VERSION, AF_SESSION_ID)"
				+ " VALUES (" + sequenceStr + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		
		
	}
	
	/**
	 * 
	 * @param key The Action code
	 * @return 	The query for this action code or null if the action code was not found
	 */
	public static String get(Events key)
	{
		// Returns the String built during class initialization, so each call costs only a hash
		// lookup. It yields null for a constant with no entry, and also for a null key, because
		// HashMap accepts null keys and none is stored. A null result means no INSERT exists for
		// that event.
		return queryMap.get(key);
	}

}
