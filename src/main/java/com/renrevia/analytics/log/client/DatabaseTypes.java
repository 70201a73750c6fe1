package com.renrevia.analytics.log.client;

import java.util.logging.Logger;

/**
 * Provides all the DatabaseTypes currently supported by Analytics 
 * along with static methods to get/set the current Database Type.  
 *
 */
public class DatabaseTypes 
{
	/** Logger for DatabaseTypes. */
	public static Logger logger = Logger.getLogger(DatabaseTypes.class.getName());
	
	/**
	 * The {@link DatabaseType}s currently supported. 
	 */
	public enum DatabaseType
	{
		ORACLE, 
		MYSQL,
		MSSQL_SERVER
	}
	
	/** The current DatabaseType being used by the Application */
	private static DatabaseType currentDatabaseType = null;
	
	/**
	 * Sets the current DatabaseType being used by the Application.
	 * @param databaseType : The {@link DatabaseType} to be set.
	 */
	public static void setDatabaseType(DatabaseType databaseType)
	{
		currentDatabaseType = databaseType;
	}
	
	/** 
	 * @return The current {@link DatabaseType} used.
	 */
	public static DatabaseType getDatabaseType()
	{
		return currentDatabaseType;
	}
	
	/**
	 * @return Whether the system DatabaseType has been set already or not.  
	 */
	public static boolean isDatabaseTypeSet()
	{
		return currentDatabaseType != null;
	}
	
	/**
	 * Is the current DatabaseType set for the system is Oracle.  
	 */
	public static boolean isOracle()
	{
		return currentDatabaseType == DatabaseType.ORACLE;
	}
	
	/**
	 * Is the current DatabaseType set for the system is MySQL.  
	 */
	public static boolean isMySQL()
	{
		return currentDatabaseType == DatabaseType.MYSQL;
	}
	
	/**
	 * Is the current DatabaseType set for the system is MSSQLServer.  
	 */
	public static boolean isMSSQLServer()
	{
		return currentDatabaseType == DatabaseType.MSSQL_SERVER;
	}

}
