/*
 * Reads the analytics JMS settings from a properties file or a supplied Properties instance and
 * turns them into the values a JMS client needs. Every loadProperties path ends in the private
 * _loadProperties(Properties, String). That method checks the enabled flag, takes the connection
 * factory and queue names, decrypts the naming principal and credentials in place, and reads the
 * async flag, returning true only if each step passes. The getters are meaningful only after a
 * load returned true; on a false return, fields set before the failing step keep their values. The
 * static loadProperties(String, String) finds the file, preferring a path from the
 * OK_JMS_CONFIGURATION_FILE system property over the classpath.
 */
package com.renrevia.analytics.log.client;

import com.renrevia.infra.security.OKEncryptionException;
import com.renrevia.infra.security.OKResourceEncryption;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class JMSConfig {
    public static Logger logger = Logger.getLogger(JMSConfig.class.getName());
    public static final String JMS_PROPERTIES = "ok_jms.properties";
    public static final String QUEUE_CONNECTION_FACTORY_KEY = "ok.queue.connnection.factory.name";
    public static final String QUEUE_NAME_KEY = "ok.queue.name";
    public static final String ANALYTICS_LOGGING_ENABLED_KEY = "ok.analytics.logging.enabled";

    public static final String OK_JMS_CONFIGURATION_FILE = "OK_JMS_CONFIGURATION_FILE";

    private static final String JAVA_NAMING_SECURITY_PRINCIPAL = "java.naming.security.principal";

    private static final String JAVA_NAMING_SECURITY_CREDENTIALS = "java.naming.security.credentials";


    /**
     * Name of the classpath resource to load; it is overwritten on every loadProperties(String)
     * call.
     */
    private String jmsPropertiesFileName = JMS_PROPERTIES;

    private Properties properties;
    private String destinationName = null;
    private String connectionFactoryName = null;
    private boolean logAsynchronously;
    /**
     * Set from the enabled key on every non-empty load, even when a later step fails, so callers
     * can tell a deliberately disabled setup from a broken one.
     */
    private boolean analyticsLoggingEnabled;

    /**
     * Null resets to the default name instead of reusing the name from an earlier call; the chosen
     * name is used only when no system-property file exists.
     */
    public boolean loadProperties(String jmsPropertiesFileName) {
        // A supplied file name takes precedence over the default one.
        if (jmsPropertiesFileName != null) {
            this.jmsPropertiesFileName = jmsPropertiesFileName;
        } else {
            this.jmsPropertiesFileName = JMS_PROPERTIES;
        }

        return _loadProperties();
    }

    public boolean loadProperties()  {
        return loadProperties(JMS_PROPERTIES);
    }

    /**
     * load properties from supplied properties instance.
     * @param properties Properties instance
     */
    public boolean loadProperties(final Properties properties) {
        // A null or empty instance is treated as absent, so the call falls back to loading the
        // default file instead of failing.
        if (properties != null && !properties.isEmpty()) {
            return _loadProperties(properties,
                    "ERROR: supplied properties is invalid!, Analytics Logging is NOT enabled!");
        } else {
            return loadProperties();
        }
    }



    public String getDestinationName() {
        return destinationName;
    }

    public String getConnectionFactoryName() {
        return connectionFactoryName;
    }

    public Properties getInitialContextProperties() {
        return properties;
    }

    public boolean isLogAsynchronously() {
        return logAsynchronously;
    }

    protected boolean isAnalyticsLoggingEnabled() {
        return analyticsLoggingEnabled;
    }

    private boolean _loadProperties() {
        try {
            // The loader returns null when no file or resource is found; that null is passed on
            // and reported through the error message below, not as an exception.
            Properties properties = loadProperties(jmsPropertiesFileName,"JMS ");
            return _loadProperties(properties,
                    "ERROR: Cannot load properties from file:" +
                            jmsPropertiesFileName + ", Analytics Logging is NOT enabled!");
        } catch (IOException e) {
            // Only open or read failures land here; a missing file does not, because the loader
            // returns null for it.
            logger.log(Level.SEVERE, "ERROR: While reading the JMS Properties file:"+
                    jmsPropertiesFileName + ", Analytics Logging is NOT enabled!" + e, e );
            return false;
        }
    }

    private boolean _loadProperties(final Properties properties, final String errorMsg) {
        if ((properties != null) && !properties.isEmpty()) {
            logger.info("JMS configuration properties " + properties.toString());
            final String enabledStr = properties.getProperty(ANALYTICS_LOGGING_ENABLED_KEY);
            // The flag is checked before anything else, so a disabled configuration returns false
            // without requiring queue names or credentials.
            analyticsLoggingEnabled = AnalyticsUtil.parseBoolean(enabledStr);
            if (!analyticsLoggingEnabled) {
                logger.warning("NOTE: Analytics Logging is NOT enabled because property: " +
                        "[" + ANALYTICS_LOGGING_ENABLED_KEY + "]" +
                        " is configured as [" + enabledStr + "]");
                return false;
            }
            final String connectionFactoryName = properties.getProperty(QUEUE_CONNECTION_FACTORY_KEY);
            final String destinationName = properties.getProperty(QUEUE_NAME_KEY);

            logger.info("Analytics Queue Connection Factory Name: "+ connectionFactoryName);
            logger.info("Analytics Queue Name: "+ destinationName);
            // Both names are required; the fields are updated only when both are present, so a
            // failed load leaves names from an earlier load in place.
            if (connectionFactoryName == null || destinationName == null) {
                logger.severe("ERROR: Found invalid connectionFactoryName:["+connectionFactoryName+"] or ["+destinationName+"]");
                return false;
            } else {
                this.connectionFactoryName = connectionFactoryName;
                this.destinationName = destinationName;
            }

            // decryptProperties edits the given instance itself, so with
            // loadProperties(Properties) the caller's object ends up holding the decrypted
            // principal and credentials.
            Properties resources = decryptProperties(properties);
            if (resources == null) {
                logger.severe("ERROR: While decrypting principal or credentials.");
                return false;
            } else {
                // Must be assigned before getAsyncLoggingValue, which reads this field rather than
                // the local parameter.
                this.properties = resources;
            }
            logAsynchronously = getAsyncLoggingValue();
            logger.info("Asynchronous JMS logging set to " + logAsynchronously
                    + " because Property:" + AsyncLoggingImpl.ASYNC_JMS_LOGGING_KEY
                    + " is set to ["
                    + properties.getProperty(AsyncLoggingImpl.ASYNC_JMS_LOGGING_KEY) + "]");
            return true;

        }  else {
            logger.severe(errorMsg);
            return false;
        }
    }

    /**
     * Removes all whitespace before parsing, so " tr ue " becomes "true" and yields true; parsing
     * ignores case, so TRUE also yields true, while "yes" or a missing key yields false.
     */
    private boolean getAsyncLoggingValue() {

        String asyncLoggingVal = properties.getProperty(AsyncLoggingImpl.ASYNC_JMS_LOGGING_KEY);

        if (asyncLoggingVal != null && !asyncLoggingVal.isEmpty()) {
            asyncLoggingVal = asyncLoggingVal.trim();
            asyncLoggingVal = asyncLoggingVal.replaceAll("\\s",""); //trim spaces if any
        }
        //Caution: Boolean.parseBoolean returns false if the string is null or empty
        return Boolean.parseBoolean(asyncLoggingVal);
    }


	private Properties decryptProperties(Properties properties) {

        assert (properties != null);

        String encryptedPrincipal = properties.getProperty(JAVA_NAMING_SECURITY_PRINCIPAL);
        String encryptedCredentials = properties.getProperty(JAVA_NAMING_SECURITY_CREDENTIALS);

        // Both entries are blanked before validation, so on any failure path the instance holds
        // empty strings instead of the encrypted values.
        properties.setProperty(JAVA_NAMING_SECURITY_PRINCIPAL, "");
        properties.setProperty(JAVA_NAMING_SECURITY_CREDENTIALS, "");

        if ((encryptedPrincipal == null) || (encryptedCredentials == null) ) {
            logger.severe("ERROR: Found invalid encryptedPrincipal:["+encryptedPrincipal+"] or encryptedCredentials:["+encryptedCredentials+"]");
            return null;
        }

        String principal = null;
        String credentials = null;
        // Each value is decrypted in its own try so a failure in one is logged separately from the
        // other; a null from either then fails the whole step.
        try {
            principal = OKResourceEncryption.decryptResource(encryptedPrincipal);
        } catch (OKEncryptionException e) {
            logger.log(Level.SEVERE, "ERROR: While decrypting principal: ["+encryptedPrincipal+"]", e);
        }
        try {
            credentials = OKResourceEncryption.decryptResource(encryptedCredentials);
        } catch (OKEncryptionException e) {
            logger.log(Level.SEVERE, "ERROR: While decrypting credentials: ["+encryptedCredentials+"]", e);
        }
        if ((principal == null) || (credentials == null) ) {
            return null;
        } else {
            properties.put(JAVA_NAMING_SECURITY_PRINCIPAL, principal);
            properties.put(JAVA_NAMING_SECURITY_CREDENTIALS, credentials);
        }

        return properties;
    }

    /**
     * Returns null rather than throwing when neither source exists; an IOException from reading
     * still propagates, after the finally block closes the stream.
     */
    public static Properties loadProperties(final String propertiesFileName,
                                              final String debugMsg) throws IOException {
        Properties properties = null;
        InputStream in = null;
        //Check if the OK_JMS_CONFIGURATION_FILE system property is set, if so read the JMS configuration from there.
        String jmsConfigurationFilePath = System.getProperty(OK_JMS_CONFIGURATION_FILE);
        if (jmsConfigurationFilePath != null) {
            File jmsConfigurationFile = new File(jmsConfigurationFilePath);
            // If the system property names a path that does not exist, lookup falls through to the
            // classpath without a separate warning.
            if(jmsConfigurationFile.exists()) {
                in = new FileInputStream (jmsConfigurationFile);
                logger.info(debugMsg + " Found OK_JMS_CONFIGURATION_FILE SYSTEM property. JMS configuration file will be read from:" +jmsConfigurationFile.getCanonicalPath() + ", "+
                        " in="+in);
            }
        }

        if (in == null) {
            logger.info(debugMsg + ": Looking for JMS configuration file on the classpath.");
            in = JMSConfig.class.getClassLoader().getResourceAsStream(propertiesFileName);

            // Used only for the log line; the stream above is what gets read, and a null URL here
            // means the resource was not found.
            URL path = JMSConfig.class.getClassLoader().getResource(propertiesFileName);
            logger.info(debugMsg + ": JMS configuration file:"+propertiesFileName+" will be read from path:"+path+", "+
                    " in="+in);
        }

        if (in != null) {
            try {
                properties = new Properties();
                properties.load(in);
            } finally {
                in.close();
            }
        }
        return properties;
    }
}
