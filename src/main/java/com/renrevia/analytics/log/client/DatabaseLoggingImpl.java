package com.renrevia.analytics.log.client;

import com.renrevia.analytics.messages.Actions;
import com.renrevia.analytics.messages.log.CompositeLoggable;
import com.renrevia.analytics.messages.log.Loggable;
import com.renrevia.analytics.messages.log.LoggableList;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 * Connects to the datasource and logs SQL insert queries associated with Loggable types
 * handled by this ClientLogger.
 */
public class DatabaseLoggingImpl extends AbstractServerLogger implements ClientLogger {

	private static Logger logger = Logger.getLogger(DatabaseLoggingImpl.class.getName());
	
	/** Whether to commit the database update explicitly or let the database commit automatically.
	 * Set from DataSourceProvider as per the accepted Analytics system configuration.*/
	private boolean doExplicitCommit;
	
	/** Is already initialized. */
	private boolean initialized;
	
	/** Number of rows in a statement that can be added to a batch. */
	private int rowsPerBatch = DataSourceProvider.getRowsPerBatch();
	
	/** Provider of the datasource. */
	private DataSourceProvider dataSourceProvider;
	
	/** Accepted datasource for the database. */
	private DataSource getDataSource() {
		return dataSourceProvider.getDataSource();
	}
	
	/** Initialize context. */
	@Override
	public void initialize (){
		// Commit mode and batch size are read only after the provider is initialized, so they
		// follow its configuration.
		dataSourceProvider = new DataSourceProvider();
		initialized = dataSourceProvider.initialize();
		doExplicitCommit = dataSourceProvider.doExplicitCommits();
		// This field keeps the value read here. A later change to the provider's static value made
		// by getAppProperties reaches it only on the next initialize.
		rowsPerBatch = DataSourceProvider.getRowsPerBatch();
	}
	
	/** Initialize context. */
	@Override
	public void initialize (Properties props){
		dataSourceProvider = new DataSourceProvider();
		initialized = dataSourceProvider.initialize(props);
		doExplicitCommit = dataSourceProvider.doExplicitCommits();
		rowsPerBatch = DataSourceProvider.getRowsPerBatch();
	}

	@Override
	public boolean isInitialized(){
		return initialized;
	}
	
	/**
	 * Counts the statements added to the current JDBC batch since the last execute. One instance
	 * is passed through all the nested log calls of a composite.
	 */
	private static class BatchDetails {
		
		/** Current statement added to the batch. */
		private int currentAdded;
		
		/** Number of rows in a statement that can be added to a batch. */
		private int rowsPerJDBCBatch;

		public BatchDetails(int rowsPerJDBCBatch) {
			super();
			this.rowsPerJDBCBatch = rowsPerJDBCBatch;
		}

		public int incrementStmtCount() {
			return ++currentAdded;
		}
		
		/**
		 * Returns the count from before the reset, so callers can report how many statements were
		 * flushed.
		 */
		public int resetStmtCount() {
			int prev = currentAdded;
			currentAdded = 0;
			return prev;
		}

		public boolean reachedStmtBatchLimit() {
			return (currentAdded>=rowsPerJDBCBatch);
		}
		
	}
	
	/**
	 * Returns the connection even when the type cannot be detected. If the datasource throws, the
	 * SQLException is logged and rethrown.
	 */
	private Connection getConnectionAndSetDatabaseType() throws SQLException
	{
		Connection connection = null;
		
		try {
            connection = getDataSource().getConnection();
            
            // The detected type is static and shared. Metadata is queried only while no type has
            // been recorded, so usually only on the first connection.
            if(connection != null && DatabaseTypes.getDatabaseType() == null)
            {
            	DatabaseMetaData metadata = connection.getMetaData();
            	
            	if(metadata != null)
            	{
            		// The product name is uppercased, so the substring checks below ignore case.
            		String databaseType = metadata.getDatabaseProductName() == null ? null : metadata.getDatabaseProductName().toUpperCase();
            		
            		if(databaseType.contains("ORACLE"))
            		{
            			DatabaseTypes.setDatabaseType(DatabaseTypes.DatabaseType.ORACLE);
            		}
            		
            		else if(databaseType.contains("MYSQL"))
            		{
            			DatabaseTypes.setDatabaseType(DatabaseTypes.DatabaseType.MYSQL);
            		}
            		
            		else if(databaseType.contains("MICROSOFT SQL SERVER"))
            		{
            			DatabaseTypes.setDatabaseType(DatabaseTypes.DatabaseType.MSSQL_SERVER);
            		}
            		else 
            		{
            			// The type stays null here, so the next connection will probe the metadata
            			// again.
            			logger.log(Level.SEVERE, "Unknown Database Product Name");
            		}
            	}
            	else
            	{
            		if(logger.isLoggable(Level.FINE))
            		{
            			logger.fine("Could not retrieve metadata from database connection");
            		}
            	}
            }      
            else
            {
            	if(logger.isLoggable(Level.FINE))
        		{
            		logger.fine("Database connection is not set");
        		}
            }	                   
		}
		
		catch(SQLException sqlException) {
			logger.log(Level.SEVERE, "Exception while retrieving the connection : "+sqlException, sqlException);
			if(connection == null) {
				throw sqlException;
			}
		}
		
		return connection;
	}

	/** 
	 * The supplied Loggable is logged into the database.
	 * 
	 * @return true if logged successfully, false in case of any error(s) while logging. */
	@Override
	public boolean log(Loggable loggable){
		
		if(logger.isLoggable(Level.FINE)){
			logger.fine("DatabaseLoggingImpl.log (Loggable) called");
		}
		
		// Invalid input is dropped and reported as logged, so the caller does not resend it. A
		// missing datasource returns false.
		boolean logged=false;
		if(!isValid(loggable, " a Stand alone Loggable")){
			// Cannot do anything but drop this if it is not valid!
			return true;
		}
		
		if(canLog(loggable.getEvent())){
			DataSource datasource=getDataSource();

			if(datasource==null){
				logger.severe("ERROR: Cannot find the dataSource to process. Dropped message:"+loggable);
				return logged;
			}

			// Holds the current query for error messages.
			String[] currentContext = {null};
		
			Connection connection=null;
 	        try {
 	        	connection=getConnectionAndSetDatabaseType();
 	        	// In explicit-commit mode auto-commit must be off before the inner log runs, because
 	        	// the inner log asserts it.
 	        	disableAutoCommitIfNeeded(connection);
 	        	getAppProperties();
				logged=log(loggable, currentContext, connection, null);
				if(!logged){
					// Returning from inside the try still closes the connection in finally. There
					// is no commit on this path.
					return logged;
				}

				// NOTE: We log to Database one loggable per transaction!
 	    		commitIfNeeded(connection);
				logged=true;

				if(logger.isLoggable(Level.FINE)){
					logger.fine("Logging Loggable Item");
				}

			} catch (SQLException sqlException) {
				if(connection!=null){
					// Rollback happens only in explicit-commit mode, which matches commitIfNeeded.
					rollbackIfNeeded(connection, " Loggable: ", loggable);
				}
				logger.log(Level.SEVERE, "Exception while logging "+getSqlQueryMsg(currentContext)
						+" Loggable: "
						+loggable+" : "
						+sqlException, sqlException);
			} finally {
				close(connection);
			}
			
		} else {
			if(logger.isLoggable(Level.FINE)){
				logger.fine("Dropped message: "+loggable.getEvent()+" because it should not be logged");
			}
			
			logged=true;
		}
 		
		return logged;
	}
	
	/** 
     * Getting an SQL Query for the supplied Loggable, setting parameters from the Loggable,
     * and then adding it to the Batch. */
	protected boolean log(Loggable loggable, String[] currentContext, Connection connection, BatchDetails batchDetails) throws SQLException{
		boolean logged=false;
		PreparedStatement pstmt = null;
		try {
			if(canLog(loggable.getEvent())){
				// In explicit-commit mode callers must turn auto-commit off. This check runs only
				// when assertions are enabled.
				assert(!doExplicitCommit || !connection.getAutoCommit());
				getAppProperties();
				String sqlQuery=QueryMap.get(loggable.getEvent());
				currentContext[0] = sqlQuery;
				if(sqlQuery==null){
					logger.severe("ERROR: Cannot find SQL Query for event:"+loggable.getEvent()+": Cannot log:"+loggable);
					// An event with no mapped query is dropped and counted as logged rather than
					// failed.
					return true;
				}
				pstmt = connection.prepareStatement(sqlQuery);

				try {
					loggable.populatePstmt(pstmt);
				} catch (RuntimeException e){
					logger.log(Level.SEVERE, "Cannot log Loggable: "+loggable, e);
					pstmt.clearParameters(); // Clean-up potential issue!
					// A Loggable that cannot fill its parameters is dropped and counted as logged,
					// so one bad item does not fail the whole transaction.
					return true;
				}
				pstmt.addBatch();
				if(batchDetails!=null){
					// A single Loggable is executed at once. The shared counter goes back to zero,
					// so statements from an enclosing composite are never counted as pending here.
					batchDetails.incrementStmtCount();
				}
				// An SQLException from the execute propagates to the caller, which rolls back and
				// logs.
				pstmt.executeBatch();
				
				if(batchDetails!=null){
					batchDetails.resetStmtCount();
				}
				logged=true;
			} else {
				if(logger.isLoggable(Level.FINE)){
					logger.fine("Dropped message: "+loggable.getEvent()+" because it should not be logged");
				}
				
				logged=true;
			}
		} finally {
			close(pstmt);
		}
		return logged;
	}
	
	/** 
	 * The supplied LoggableList is logged into the database.
	 * 
	 * @return true if logged successfully, false in case of any error(s) while logging. */
	@Override
	public boolean log(LoggableList loggableList){
		if(logger.isLoggable(Level.FINE)){
			logger.fine("DatabaseLoggingImpl (LoggableList) called");
		}
				
		boolean logged=false;
		if(!isValid(loggableList, " a Stand alone LoggableList")){
			// Cannot do anything but drop this if it is not valid!
			return true;
		}
		
		if(canLog(loggableList.getEvent())){
			DataSource datasource=getDataSource();

			if(datasource==null){
				logger.severe("ERROR: Cannot find the dataSource to process. Dropped message:"+loggableList);
				return logged;
			}

			// Holds the current query for error messages.
			String[] currentContext = {null};
		
			Connection connection=null;
 	        try {
 	        	connection=getConnectionAndSetDatabaseType();
 	        	disableAutoCommitIfNeeded(connection);
 	        	getAppProperties();

				logged=log(loggableList, currentContext, connection, null);
				if(!logged){
					return logged;
				}
				
				// NOTE: We log to Database one loggable list per transaction!
 	    		commitIfNeeded(connection);
				logged=true;

				if(logger.isLoggable(Level.FINE)){
					logger.fine("Logging LoggableList");
				}

			} catch (SQLException sqlException) {
				if(connection!=null){
					rollbackIfNeeded(connection, " LoggableList: ", loggableList);
				}
				logger.log(Level.SEVERE, "Exception while logging "+getSqlQueryMsg(currentContext)
						+" LoggableList: "
						+loggableList+" : "
						+sqlException, sqlException);
			} finally {
				close(connection);
			}
			
		} else {
			if(logger.isLoggable(Level.FINE)){
				logger.fine("Dropped message: "+loggableList.getEvent()+" because it should not be logged");
			}
			
			logged=true;
		}
 		
		return logged;
	}

	private String getSqlQueryMsg(String[] currentContext) {
		// Returns an empty string when no query has been recorded yet, such as when the failure
		// happened while getting the connection.
		if(currentContext==null || currentContext.length<=0){
			return "";
		}
		return (currentContext[0]!=null? " with query:["+currentContext[0]+"], " : "");
	}

	/** 
     * Getting a SQL Query for the supplied Loggable List, and then adding statements to be added to the Batch
     * from the Loggable List content. Batch is executed in chunks according to the rowsPerBatch parameter. */
	protected boolean log(LoggableList loggableList, String[] currentContext, Connection connection, BatchDetails batchDetails) throws SQLException{
		boolean logged=false;
		PreparedStatement pstmt = null;
		if(batchDetails==null){
			// A standalone list gets its own counter sized from rowsPerBatch.
			batchDetails=new BatchDetails(rowsPerBatch);
		}
		try {
			assert(!doExplicitCommit || !connection.getAutoCommit());
			getAppProperties();
			String sqlQuery=QueryMap.get(loggableList.getEvent());
			currentContext[0] = sqlQuery;
			if(sqlQuery==null){
				logger.severe("ERROR: Cannot find SQL Query for event:"+loggableList.getEvent()+": Cannot log:"+loggableList);
				return true;
			}
			pstmt = connection.prepareStatement(sqlQuery);

			// Counting starts from zero for this statement, because earlier statements in a
			// composite used a different PreparedStatement.
			batchDetails.resetStmtCount();
			if(!isNullOrEmpty(loggableList.getLoggables())){
				for(Loggable loggable: loggableList.getLoggables()){
					// Null items and items whose event is disabled are skipped. They are never
					// added to the batch or counted.
					if(loggable==null){
						logger.severe("ERROR: Cannot log null loggable part of LoggableList: "+loggableList);
						continue;
					}
					if(logger.isLoggable(Level.FINE)){
						logger.fine("Logging LoggableList Item");
					}
					if(canLog(loggable.getEvent())){
						try {
							loggableList.populatePstmt(pstmt, loggable);
						} catch (RuntimeException e){
							logger.log(Level.SEVERE, "Cannot log LoggableList: "+loggableList+" Loggable: "+loggable, e);
							pstmt.clearParameters(); // Clean-up potential issue!
							continue;
						}
						pstmt.addBatch();
						batchDetails.incrementStmtCount();
						if(batchDetails.reachedStmtBatchLimit()){
							// Large lists are sent in chunks instead of one very large batch. The
							// count restarts after each flush.
							pstmt.executeBatch();
							batchDetails.resetStmtCount();
						}
					} else {
						if(logger.isLoggable(Level.FINE)){
							logger.fine("Dropped message: "+loggable.getEvent()+" because it should not be logged");
						}
					}
				}
				// Everything that is left in the batch!
				pstmt.executeBatch();
			}
			// An empty or null item list still counts as logged, with nothing executed.
			logged=true;
		} finally {
			close(pstmt);
		}
		return logged;
	}
	
	/** 
	 * The supplied CompositeLoggable is logged into the database.
	 * 
	 * @return true if logged successfully, false in case of any error(s) while logging. */
	@Override
	public boolean log(CompositeLoggable compositeLoggable){
		if(logger.isLoggable(Level.FINE)){
			logger.fine("DatabaseLoggingImpl (CompositeLoggable) called");
		}
				
		boolean logged=false;
		if(!isValid(compositeLoggable, " a Stand alone CompositeLoggable")){
			// Cannot do anything but drop this if it is not valid!
			return true;
		}
		
		if(canLog(compositeLoggable.getEvent())){
			DataSource datasource=getDataSource();

			if(datasource==null){
				logger.severe("ERROR: Cannot find the dataSource to process. Dropped message:"+compositeLoggable);
				return logged;
			}

			// Holds the current query for error messages.
			String[] currentContext = {null};
		
			Connection connection=null;
 	        try {
 	        	connection=getConnectionAndSetDatabaseType();
 	        	disableAutoCommitIfNeeded(connection);
 	        	getAppProperties();
 	        	BatchDetails batchDetails=new BatchDetails(rowsPerBatch);

				logged=log(compositeLoggable, currentContext, connection, batchDetails);
				if(!logged){
					// No commit happens when no part was logged. The finally block still closes
					// the connection.
					return false;
				}

				// NOTE: We log to Database one composite loggable per transaction!
 	    		commitIfNeeded(connection);
				logged=true;

				if(logger.isLoggable(Level.FINE)){
					logger.fine("Logging CompositeLoggable");
				}

			} catch (SQLException sqlException) {
				if(connection!=null){
					rollbackIfNeeded(connection, " CompositeLoggable: ", compositeLoggable);
				}
				logger.log(Level.SEVERE, "Exception while logging "+getSqlQueryMsg(currentContext)
						+" CompositeLoggable: "
						+compositeLoggable+" : "
						+sqlException, sqlException);
			} finally {
				close(connection);
			}
			
		} else {
			if(logger.isLoggable(Level.FINE)){
				logger.fine("Dropped message: "+compositeLoggable.getEvent()+" because it should not be logged");
			}
			
			logged=true;
		}
 		
		return logged;
	}
	
	
	/** Logs a {@link CompositeLoggable} into the database (but does not commit partial transaction until all events are logged)
	 * @throws SQLException */
	protected boolean log(CompositeLoggable compositeLoggable, String[] currentContext, Connection connection, BatchDetails batchDetails) throws SQLException{
		if(batchDetails==null){
			batchDetails=new BatchDetails(rowsPerBatch);
		}
			
		// Every part shares this one connection, so in explicit-commit mode the caller's single
		// commit covers all of them. Order: the composite itself, then each list, then each loose
		// Loggable.
		assert(!doExplicitCommit || !connection.getAutoCommit());
		boolean logged=false;
		
		if(compositeLoggable instanceof Loggable){
			// The fact that it extends Loggable means that it should be persisted (like any other Loggable).
			logged = log((Loggable)compositeLoggable, currentContext, connection, batchDetails);
		}
		
		List<LoggableList> orderedLoggableLists = compositeLoggable.getOrderedLoggableLists();
		if(orderedLoggableLists!=null && !orderedLoggableLists.isEmpty()){
			for(LoggableList loggableList: orderedLoggableLists){
				boolean loggedOne = false;
				if(isValid(loggableList, " part of CompositeLoggable: ", compositeLoggable)){
					// Only logging non-null and non-empty loggable-lists!
					loggedOne = log(loggableList, currentContext, connection, batchDetails);
				}
				// The result is true if any part was logged. Invalid or empty parts are skipped
				// and do not fail the rest.
				logged = logged || loggedOne;
			}
		}
		
		List<Loggable> orderedLoggables = compositeLoggable.getOrderedLoggables();
		if(orderedLoggables!=null && !orderedLoggables.isEmpty()){
			for(Loggable loggable: orderedLoggables){
				boolean loggedOne = false;
				if(isValid(loggable, " part of CompositeLoggable: ", compositeLoggable)){
					// Only logging non-null loggables!
					loggedOne = log(loggable, currentContext, connection, batchDetails);
				}
				logged = logged || loggedOne;
			}
		}
			
		return logged;
	}

	private boolean isValid(Loggable loggable, Object ... msgs) {
		if(loggable==null){
			logger.info("INFO: Client is logging a null Loggable object: "+ Arrays.asList(msgs));
			return false;
		}
		return true;
	}
	
	private boolean isValid(LoggableList loggableList, Object ... msgs) {
		if(loggableList==null){
			logger.info("INFO: Client is logging a null LoggableList object: "+ Arrays.asList(msgs));
			return false;
		}
		// An empty list is rejected the same way as a null one, both on its own and as part of a
		// composite.
		if(isNullOrEmpty(loggableList.getLoggables())){
			logger.info("INFO: Client is logging a null or empty Loggable "+loggableList.getLoggables()+" of LoggableList:"+loggableList+", "+Arrays.asList(msgs));
			return false;
		}
		return true;
	}
	
	private boolean isValid(CompositeLoggable compositeLoggable, Object ... msgs) {
		if(compositeLoggable==null){
			logger.severe("ERROR: Client is logging invalid data. Cannot log null CompositeLoggable object: "+Arrays.asList(msgs));
			return false;
		}
		// A CompositeLoggable that is also a Loggable may have no collections, so skip the collections validation!
		if(!(compositeLoggable instanceof Loggable) 
				&& isNullOrEmpty(compositeLoggable.getOrderedLoggableLists()) 
				&& isNullOrEmpty(compositeLoggable.getOrderedLoggables())){
			logger.severe("ERROR: Client is logging invalid data. Cannot log CompositeLoggable "
							+compositeLoggable
							+" which cannot generate one row of data to be inserted! "+Arrays.asList(msgs));
			return false;
		}
		return true;
	}
	
	private boolean isNullOrEmpty(List<?> list) {
		return list==null || list.isEmpty();
	}
	
	/**
	 * Auto-commit is turned off only when committing explicitly; otherwise the connection keeps
	 * its commit mode, and the database commits automatically.
	 */
	private void disableAutoCommitIfNeeded(Connection connection) throws SQLException {
		if(doExplicitCommit){
			connection.setAutoCommit(false);
		}
	}

	/**
	 * When doExplicitCommit is false, commit is never called here.
	 */
	private void commitIfNeeded(Connection connection) throws SQLException {
		if(doExplicitCommit){
			connection.commit();
		}
	}

	private void rollbackIfNeeded(Connection connection, Object ... msgs) {
		if(doExplicitCommit){
			rollback(connection, msgs);
		}
	}
	
	/**
	 * A rollback failure is logged but not thrown, so the caller can still report the original
	 * SQLException.
	 */
	private static boolean rollback(Connection connection, Object ... msgs){
		boolean success=false;
		if(connection!=null){
			try {
				connection.rollback();
				success=true;
			} catch (SQLException e) {
				logger.log(Level.SEVERE, "ERROR: While rollingback connection: "+Arrays.asList(msgs), e);
			}
		}
		return success;
	}
	
	private static boolean close(Statement stmt){
		boolean success=false;
		if(stmt!=null){
			try {
				stmt.close();		
				success=true;
			} catch (SQLException e1) {
				if(logger.isLoggable(Level.SEVERE)){
					logger.log(Level.SEVERE, "Unable to close java.sql.Statement", e1);
				}
			}
		}
		return success;
	}
	

	private static boolean close(Connection connection) {
		boolean success=false;
		if(connection!=null){
			try {
				// Returns false when the connection is already closed, as well as when close
				// fails.
				if(!connection.isClosed()){
					connection.close();
					success=true;
				}		
			} catch (SQLException e1) {
				if(logger.isLoggable(Level.SEVERE)){
					logger.log(Level.SEVERE, "Unable to close java.sql.Connection", e1);
				}
			}
		}
		return success;
	}

	/** Lazily loads the event configuration on first use; synchronized so that it is loaded only once. */
	private synchronized Properties getEventConfig() {
		// The first result is cached, even when the query failed part way. A failed load is not
		// retried, and canLog then treats every missing event as enabled.
		if(eventProperties==null){
			if(logger.isLoggable(Level.FINE)){
				logger.fine("DatabaseLoggingImpl (getEventConfig) called");
			}
			Properties properties = new Properties();
			Connection connection = null;
			Statement stmt = null;

			DataSource datasource=getDataSource();
			if(datasource==null){
				logger.severe("ERROR: Cannot find the dataSource to process");
				// This early return leaves the cache null, so the next call tries again.
				return properties;
			}
	        try {
	        	connection=getConnectionAndSetDatabaseType();
	        	connection.setAutoCommit(false);
                stmt = connection.createStatement();
                ResultSet rs = stmt.executeQuery("SELECT EVENT_NAME, ACTIVE FROM DW_STG_EVENT ORDER BY EVENT_NAME");
                while(rs.next()){
                	String eventName = rs.getString("EVENT_NAME");
                	String active = rs.getString("ACTIVE");
                	// Rows with a null name or null flag are ignored, so those events count as
                	// enabled.
                	if(eventName!=null && active !=null){
                		properties.setProperty(eventName, active);
                	}
                }
                if(logger.isLoggable(Level.FINE)){
                	logger.fine("Populated Properties");
	    		}

			} catch (SQLException sqlException){
				logger.log(Level.SEVERE, "Exception while retrieving event configuration ", sqlException);
			} finally {
                close(stmt);
				close(connection);
			}
			// The result is cached even if the query threw.
			eventProperties = properties;
		}
		
		return eventProperties;

	}
	
	/** Lazily loads the application properties on first use; synchronized so that they are loaded only once. */
	private synchronized Properties getAppProperties() {
		// Loaded once per instance and cached even when the query failed, so a later fix in the
		// table needs a new instance.
		if(applicationProperties==null){
			if(logger.isLoggable(Level.FINE)){
				logger.fine("DatabaseLoggingImpl (getAppProperties) called");
			}
			Properties properties = new Properties();
			Connection connection = null;
			Statement stmt = null;

			DataSource datasource=getDataSource();
			if(datasource==null){
				logger.severe("ERROR: Cannot find the dataSource to process");
				return properties;
			}
	        try {
	        	connection=getConnectionAndSetDatabaseType();
	        	connection.setAutoCommit(false);
                stmt = connection.createStatement();
                ResultSet rs = stmt.executeQuery("SELECT PROPERTY, VALUE FROM STG_PROPERTIES ORDER BY PROPERTY");
                while(rs.next()){
                	String property = rs.getString("PROPERTY");
                	String value = rs.getString("VALUE");
                	if(property!=null && value !=null){
                		properties.setProperty(property, value);
                	}
                }
                if(logger.isLoggable(Level.FINE)){
                	logger.fine("Populated Application Properties");
	    		}

			} catch (SQLException sqlException){
				logger.log(Level.SEVERE, "Exception while retrieving application properties ", sqlException);
			} finally {
                close(stmt);
				close(connection);
			}
			applicationProperties = properties;
			// Some special default values are refreshed from DB!
			DataSourceProvider.setQuestionTextMaxLen(applicationProperties);
			DataSourceProvider.setRowsPerBatch(applicationProperties);
		}
		
		return applicationProperties;

	}

	/** Just a utility to check if an event should be processed based on configuration. */
	private boolean canLog(Actions.Events event){
		// An event is enabled unless its configured value equals FALSE, ignoring case. A missing
		// event counts as enabled. For example, ACTIVE "false" disables the event, while "N" or
		// "0" leaves it enabled.
		boolean canLog=true;
		String value = getEventConfig().getProperty(event.name());
		if (value!=null && value.equalsIgnoreCase("FALSE")){
			canLog=false;

			if(logger.isLoggable(Level.FINE)){
				logger.fine("LOG = FALSE: "+event.name());
			}
		} else {
			if(logger.isLoggable(Level.FINE)){
				logger.fine("LOG = TRUE : "+event.name());
			}
		}
		return canLog;
	}
	
	
	/** The current properties for the application. */
	private Properties applicationProperties = null;
	
	/** The current event configuration. */
	private Properties eventProperties = null;
	
}
