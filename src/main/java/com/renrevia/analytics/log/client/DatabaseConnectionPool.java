package com.renrevia.analytics.log.client;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Logger;

import org.apache.commons.dbcp.ConnectionFactory;
import org.apache.commons.dbcp.DriverManagerConnectionFactory;
import org.apache.commons.dbcp.PoolableConnectionFactory;
import org.apache.commons.dbcp.PoolingDriver;
import org.apache.commons.pool.impl.GenericObjectPool;

/** 
 * This represents the pool of connections to be used
 * 
 *
 */
public class DatabaseConnectionPool
{
  public static Logger logger = Logger.getLogger(DatabaseConnectionPool.class.getName());

  /**
   * Must match the suffix of DB_URL; the PoolingDriver finds the pool by this name.
   */
  private static final String POOL_NAME = "analyticspool";
  /**
   * The "jdbc:apache:commons:dbcp:" prefix routes DriverManager to the PoolingDriver, which takes
   * the rest as the pool name.
   */
  private static final String DB_URL = "jdbc:apache:commons:dbcp:" + POOL_NAME;

  public static boolean initializePool(String jdbcUrl, String jdbcPassword, String jdbcUser, String jdbcDriver,
                                          int minConnections, int maxConnections, int maxIdle, int minIdle, 
                                          int maxActive, int maxWait, int timeBetweenEvictionRunsMillis, int numTestsPerEvictionRun, 
                                          int minEvictableIdleTimeMillis, boolean testOnBorrow, boolean testOnReturn, 
                                          boolean testWhileIdle, String validationQuery)
  {
    try
    {
      System.out.println("Initializing DatabaseConnectionPool");
      // An unknown or null driver name throws here, so no pool is registered.
      Class.forName(jdbcDriver);
      // First, we'll need a ObjectPool that serves as the
      // actual pool of connections.
      //
      // We'll use a GenericObjectPool instance, although
      // any ObjectPool implementation will suffice.
      //
      GenericObjectPool connectionPool = new GenericObjectPool(null);

      // Next, we'll create a ConnectionFactory that the
      // pool will use to create Connections.
      // We'll use the DriverManagerConnectionFactory,
      // using the connection settings passed in.
      //
      ConnectionFactory connectionFactory = new DriverManagerConnectionFactory(jdbcUrl, jdbcUser, jdbcPassword);
      
      //
      // Now we'll create the PoolableConnectionFactory, which wraps
      // the "real" Connections created by the ConnectionFactory with
      // the classes that implement the pooling functionality.
      //
      PoolableConnectionFactory poolableConnectionFactory = new PoolableConnectionFactory(connectionFactory, connectionPool, null, validationQuery, false, true);
      
      // Opens minConnections real connections eagerly; a failed connect throws, skipping the
      // limits and pool registration.
      for (int i = 0; i < minConnections; i++)
      {
        connectionPool.addObject();
      }
      
      // set max number of connections in the pool
      connectionPool.setMaxActive(maxConnections);

      // Option which sets the maximum number of connections in
      // the pool that do not correspond to an active database 
      // connection a met any one time. In other words, it is
      // the maximum number of "spare" or idle connections we are
      // willing to have.
      connectionPool.setMaxIdle(maxIdle);      

      //Option which sets the minimum number of connections in
      //the pool that do not correspond to an active database 
      //connection a met any one time. It is a good idea to set 
      //this to a non-zero value so that the pool can be "primed"
      //with connections to minimize the impact of a database 
      //failure on the system
      
      connectionPool.setMinIdle(minIdle); // default is 0      
      
      // This second call overrides maxConnections, so maxActive is the cap that takes effect.
      connectionPool.setMaxActive(maxActive); // default is 8
      
      // A negative value lets a borrow block without limit once maxActive connections are out.
      connectionPool.setMaxWait(maxWait);
      
      // A non-positive interval means no evictor runs, so the eviction settings that follow are
      // not applied in practice.
      connectionPool.setTimeBetweenEvictionRunsMillis(timeBetweenEvictionRunsMillis);
      
      connectionPool.setNumTestsPerEvictionRun(numTestsPerEvictionRun);

      connectionPool.setMinEvictableIdleTimeMillis(minEvictableIdleTimeMillis);

      connectionPool.setTestOnBorrow(testOnBorrow); // default is false

      connectionPool.setTestOnReturn(testOnReturn); // default is false
            
      connectionPool.setTestWhileIdle(testWhileIdle); // default is false
      
      
      //
      // Finally, we create the PoolingDriver itself...
      //
      PoolingDriver driver = new PoolingDriver();
      //
      // ...and register our pool with it.
      //
      driver.registerPool(POOL_NAME, connectionPool);
      //
      // Now we can just use the connect string DB_URL
      // to access our pool of Connections.
      //
      return true;
    }
    catch(SQLException e)
    {
        // Failures are printed and not rethrown; false tells the caller that no pool was
        // registered.
        e.printStackTrace();
    }
    catch(ClassNotFoundException e)
    {
        e.printStackTrace();
    }
    catch(Exception e)
    {
        e.printStackTrace();
    }
    return false;
  }
  
  public static Connection getConnection() throws SQLException
  {
    // Throws SQLException when no pool has been registered under POOL_NAME.
    return DriverManager.getConnection(DB_URL);
  }
}
