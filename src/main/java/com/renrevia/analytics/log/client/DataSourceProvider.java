package com.renrevia.analytics.log.client;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/** 
 * Provides the JDBC DataSource used to write the Analytics rows to the DB, either looked up
 * via JNDI or created on top of a DBCP connection pool.
 */
public class DataSourceProvider
{
  /**
   * Static, so the three copies of the JDBC settings below are shared by every provider instance;
   * only the DBCP path fills them.
   */
  public static Logger logger = Logger.getLogger(DataSourceProvider.class.getName());

  private static String url = null;
  private static String user = null;
  private static String password = null;
  private static String driverName = null;
  
  /**
   * Name of the properties that contain the JDBC settings for this module
   */
  public static final String JDBC_PROPERTIES = "oka_jdbc.properties";
  
  /**
   * JDBC URL
   */
  public static final String URL = "URL";

  /**
   * Fully qualified JDBC driver class name, loaded with Class.forName before the pool is built.
   */
  public static final String DRIVER_NAME = "DRIVER_NAME";

  /**
   * JDBC user
   */
  public static final String USER = "USER";

  /**
   * JDBC password
   */
  public static final String PASSWORD = "PASSWORD";
  
  /**
   * The default number of rows to batch up when sending logging info to the database.
   */
  private static final int DEFAULT_ROWS_PER_BATCH = 32;

  /**
   * A property that can be set to determine how many rows (at most) the client should batch up
   * before sending the info to the database.
   */
  private static final String ROWS_PER_BATCH_KEY = "ROWS_PER_BATCH";
  
  /**
   * Parsed from property ROWS_PER_BATCH or DEFAULT_ROWS_PER_BATCH.
   */
  private static int rowsPerBatch = DEFAULT_ROWS_PER_BATCH;

  /**
   * The default max question text length in InformationLog db table.
   */
  private static final int DEFAULT_QUESTION_TEXT_MAX_LENGTH = 1000;

  /**
   * A property that can be set to determine the max length of question text to log in the
   * InformationLog db table. 
   */
  private static final String QUESTION_TEXT_MAX_LENGTH_KEY = "QUESTION_TXT_MAX_LEN";
  
  /**
   * Parsed from property QUESTION_TXT_MAX_LEN or DEFAULT_QUESTION_TEXT_MAX_LENGTH.
   */
  private static int questionTextMaxLen = DEFAULT_QUESTION_TEXT_MAX_LENGTH;

  /**
   * A JDBC dataSource name, usually set by the Container.
   */
  public static final String JDBC_DATASOURCE_NAME_KEY = "oka.jdbc.datasource.name";
  
  /**
   * The default dataSource name to lookup.
   */
  public static final String DEFAULT_JDBC_DATASOURCE_NAME = "jdbc/AnalyticsDataSource";

  /**
   * Set to true to keep the looked up dataSource and commit explicitly. Not meant for XA environments.
   */
  private static final String JDBC_DATASOURCE_NON_XA_TX_KEY = "oka.jdbc.datasource.non.xa.tx";

  /**
   * Cached only by the DBCP path or when the non-XA flag is set; otherwise it stays null and every
   * getDataSource call repeats the JNDI lookup.
   */
  private DataSource dataSource = null;
  
  /**
   * Resolved once on the first lookup and kept, so later calls with other properties still use the
   * first name.
   */
  private String dataSourceName = null;

  /**
   * Set on the first successful lookup or DBCP setup; it decides INFO versus FINE logging and
   * makes the non-XA flag be read only once.
   */
  private boolean initialized = false;
  
  private boolean doExplicitCommit = false;
  
  /**
   * Gets the dataSource provided within the Context, or alternatively from the DBCP.
   * @return DataSource 
   */
  public DataSource getDataSource()
  {
    if (dataSource != null)
    {
      return dataSource;
    }
    else
    {
      // Null properties means the default JNDI environment, with the name resolved on an earlier
      // lookup or the default name.
      return lookupDefaultDataSource(null);
    }
  }
  
  /**
   * True if commits have to be done explicitly (DBCP dataSource or non-XA flag set).
   * @return boolean
   */
  public boolean doExplicitCommits()
  {
    return doExplicitCommit;
  }
  
  /**
   * Get the number of rows to send to the server at once when writing
   * logging info to the database.
   * 
   * @return The number of rows to send at once.
   */
  public static int getRowsPerBatch()
  {
    return rowsPerBatch;
  }
  
  /**
   * Get the maximum length of question text to log in the InformationLog table.
   * 
   * @return The maximum length to use.
   */
  public static int getQestionTextMaxLen()
  {
    return questionTextMaxLen;
  }


  private DataSource lookupDefaultDataSource(Properties properties)
  {
    if (dataSource == null)
    {
      /**
       * Look for the dataSourceName in the properties.
       * If it's not there, then use default name
       */
      if (dataSourceName == null)
      {
        dataSourceName = (properties != null) ? properties.getProperty(JDBC_DATASOURCE_NAME_KEY) : null;
        
        if (dataSourceName == null)
        {
          dataSourceName = DEFAULT_JDBC_DATASOURCE_NAME;
        }
      }
  
      try
      {
        // The whole properties set is passed as the JNDI environment; null gives the default
        // environment.
        InitialContext ic = new InitialContext(properties);
        DataSource ds = (DataSource)ic.lookup(dataSourceName);
        ic.close();
  
        if (!initialized)
        {
          if (logger.isLoggable(Level.INFO))
          {
            logger.info("Found dataSource named:" + dataSourceName + " - DS:" + ds);
          }
        }
        else
        {
          if (logger.isLoggable(Level.FINE))
          {
            logger.fine("Found dataSource named:" + dataSourceName + " - DS:" + ds);
          }          
        }
        // Explicit commits are only enabled when the non-XA flag is set
        if (!initialized)
        {
          // Only a value equal to "true", in any case, enables it; a missing key or null
          // properties gives false.
          boolean isNonXAEnv = (properties != null) ? Boolean.parseBoolean(properties.getProperty(JDBC_DATASOURCE_NON_XA_TX_KEY)) : false;
          if (isNonXAEnv)
          {
            doExplicitCommit = true;
            // Caching here makes later getDataSource calls skip JNDI and return this same
            // instance.
            this.dataSource = ds;
            logger.severe("CAUTION: Setting explict commit to true - this flag should not be used in XA environments like WebLogic MDBs in EAR files!");              
          }
          
          initialized = true;
        }
        
        return ds;
      }
      catch (NamingException e)
      {
        logger.log(Level.SEVERE, "ERROR: While looking up JDBC dataSource:" + dataSourceName +
                   ": " + e, e);
      }
      // A null result makes initialize fall back to the DBCP pool; initialized stays false, so the
      // next lookup logs at INFO again.
      return null;
    }
    else
    {
      return dataSource;
    }
  }
  
  private DataSource initializeDBCPDataSource(Properties properties)
  {
    if (logger.isLoggable(Level.INFO))
    {
      logger.info("Initializing DatabaseLoggingImpl");
    }

    // With null properties, or when the pool cannot be built, initialize reports failure.
    if (properties != null)
    {
      url = properties.getProperty(URL);
      driverName =  properties.getProperty(DRIVER_NAME);
      user = properties.getProperty(USER);
      password = properties.getProperty(PASSWORD);
  
      // Arguments in order: 2 connections opened up front, cap 8, max idle 8, min idle 0, max
      // active 8, wait -1 (borrow may block without limit), eviction interval -1 (no evictor
      // runs), 3 tests per run, idle time 1000*60*30 = 1,800,000 ms (30 minutes), no
      // borrow/return/idle tests, empty validation query.
      if (!DatabaseConnectionPool.initializePool(url, password, user, driverName, 2, 8, 8, 0,
                                            8, -1, -1, 3, 1000 * 60 * 30, false, false, false, ""))
      {
        return null;
      }

      DataSource dataSource = new DBCPDataSource();
      this.dataSource = dataSource; 
      initialized = true;
      // DBCP connections always need explicit commits, whatever the non-XA flag says.
      doExplicitCommit = true;
        
      if (logger.isLoggable(Level.INFO))
      {
        logger.info("Initialized using DBCPDataSource!");
      }

      return dataSource;          
    }
    return null;
  }
  
  /**
   *
   * [Determines rows per batch that will be written to DB.]
   * <p>
   * This method sets the number of rows to be written to DB on batch basis.
   * 
   * @param properties Properties to be used for initialization.
   * 
   */
  public static void setRowsPerBatch(Properties properties)
  {
    // Default applies when properties are null or empty or the key is absent; it is also the
    // fallback handed to the parser.
    int value = DEFAULT_ROWS_PER_BATCH;

    if (properties != null && !properties.isEmpty())
    {
      String rowsPerJDBCBatchStr = properties.getProperty(ROWS_PER_BATCH_KEY);

      if (rowsPerJDBCBatchStr != null)
      {
        value = AnalyticsUtil.parseInt(rowsPerJDBCBatchStr, DEFAULT_ROWS_PER_BATCH);
      }
    }
    rowsPerBatch = value;
    System.out.println("Rows Per Batch: " +rowsPerBatch );
  }
  
  /**
   *
   * [Determine max length of question text written to InformationLog db table.]
   * <p>
   * This method sets the max length of question text that will be written to
   * InformationLog db table.
   * 
   * @param properties Properties to be used for initialization.
   * 
   */
  public static void setQuestionTextMaxLen(Properties properties)
  {
    // Default applies when properties are null or empty or the key is absent; it is also the
    // fallback handed to the parser.
    int value = DEFAULT_QUESTION_TEXT_MAX_LENGTH;
    
    if (properties != null && !properties.isEmpty())
    {
      String questionTextMaxLenStr = properties.getProperty(QUESTION_TEXT_MAX_LENGTH_KEY);
      
      if (questionTextMaxLenStr != null)
      {
        value = AnalyticsUtil.parseInt(questionTextMaxLenStr, DEFAULT_QUESTION_TEXT_MAX_LENGTH);
      }
    }
    questionTextMaxLen = value;
  }

  /**
   * Initialize the Database and Logger.
   * @return true if properties read from the file "oka_jdbc.properties" and initialized.
   */  
  public boolean initialize()
  {
    try
    {
      // A missing resource yields empty properties, so initialization still tries JNDI with the
      // default name.
      Properties props = getProperties("Database Logger", JDBC_PROPERTIES);
      return initialize(props);
    }
    catch (IOException e)
    {
      logger.log(Level.SEVERE, "ERROR: While reading the JDBC Properties file:" + JDBC_PROPERTIES + ":" + e, e);
      return false;
    }
  }
    
  /**
   * 
   * [This method initializes the client database and Logger. It must be called first before anything else is called.]
   * <p>
   * This method initializes the client database and Logger. It must be called first before anything else is called.
   * 
   * @param properties Properties to be used for initialization.
   * @return true if a dataSource was found via JNDI or created from the properties.
   */
  public boolean initialize(Properties properties)
  {
      // JNDI is tried first; the DBCP pool is built only when the lookup returns null.
      DataSource dataSource = lookupDefaultDataSource(properties);
      
      if (dataSource == null)
      {
        dataSource = initializeDBCPDataSource(properties);
      }
      
      if (dataSource == null)
      {
        logger.severe("ERROR: Cannot initialize DataSource either from JNDI or Properties");
        return false;
      }
    
    return true;    
  }

  /**
   * 
   * [This method reads properties from the given properties file.]
   * <p>
   * This method reads properties from the given properties file.
   * 
   * @param debugMsg prefix for the log message
   * @param propertiesFileName name of the properties resource on the classpath
   * @return the loaded properties, empty if the resource was not found
   * @throws IOException if the resource cannot be read
   */
  public static Properties getProperties(String debugMsg, String propertiesFileName) throws IOException
  {
    Properties properties = new Properties();
    URL path;
    // Null when the resource is not on the classpath; the empty Properties is then returned.
    InputStream in = DataSourceProvider.class.getClassLoader().getResourceAsStream(propertiesFileName);

    if (in != null)
    {
      // Looked up separately only to log where the file came from.
      path = DataSourceProvider.class.getClassLoader().getResource(propertiesFileName);
      properties.load(in);
      logger.info(debugMsg + " properties file:" + propertiesFileName + " from path:" + path + " in=" + in);
      in.close();
    }
    return properties;
  }  
}
