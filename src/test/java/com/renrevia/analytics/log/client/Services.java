package com.renrevia.analytics.log.client;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.naming.InitialContext;

/**
 * The MariaDB and ActiveMQ that scripts/services.sh starts, reached with the shipped settings, as
 * the tests read what the loggers wrote.
 */
final class Services {

    static {
        System.setProperty("org.apache.activemq.SERIALIZABLE_PACKAGES", "java.lang,java.util,com.renrevia.analytics");
    }

    /** oka_jdbc.properties, as a new instance. */
    static Properties jdbc() throws Exception {
        return DataSourceProvider.getProperties("Test", DataSourceProvider.JDBC_PROPERTIES);
    }

    /** ok_jms.properties from the classpath, as a new instance. */
    static Properties jms() throws Exception {
        System.clearProperty(JMSConfig.OK_JMS_CONFIGURATION_FILE);
        return JMSConfig.loadProperties(JMSConfig.JMS_PROPERTIES, "Test");
    }

    /** Runs one statement on the analytics database. */
    static void sql(String sql, Object... params) throws Exception {
        try (Connection connection = connect(); PreparedStatement stmt = prepare(connection, sql, params)) {
            stmt.executeUpdate();
        }
    }

    /** The values of one column of DW_STG_DATA in the rows that match, in the order written. */
    static List<String> column(String column, String where, Object... params) throws Exception {
        List<String> values = new ArrayList<String>();
        try (Connection connection = connect();
                PreparedStatement stmt = prepare(connection, "SELECT " + column + " FROM DW_STG_DATA WHERE " + where + " ORDER BY DATA_ID", params);
                ResultSet rs = stmt.executeQuery()) {
            while (rs.next()) {
                values.add(rs.getString(1));
            }
        }
        return values;
    }

    /** Receives what the queue of that JNDI name holds, until it stays empty for two seconds. */
    static List<Object> receive(String queueName, Properties jndi) throws Exception {
        Properties env = new Properties();
        env.putAll(jndi);
        env.remove("java.naming.security.principal");
        env.remove("java.naming.security.credentials");
        InitialContext context = new InitialContext(env);
        javax.jms.Connection connection = ((ConnectionFactory) context.lookup("ConnectionFactory")).createConnection();
        List<Object> received = new ArrayList<Object>();
        try {
            connection.start();
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            MessageConsumer consumer = session.createConsumer((Destination) context.lookup(queueName));
            Message message;
            while ((message = consumer.receive(2000)) != null) {
                received.add(((ObjectMessage) message).getObject());
            }
        } finally {
            connection.close();
        }
        return received;
    }

    private static Connection connect() throws Exception {
        Properties jdbc = jdbc();
        return DriverManager.getConnection(jdbc.getProperty("URL"), jdbc.getProperty("USER"), jdbc.getProperty("PASSWORD"));
    }

    private static PreparedStatement prepare(Connection connection, String sql, Object... params) throws Exception {
        PreparedStatement stmt = connection.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            stmt.setObject(i + 1, params[i]);
        }
        return stmt;
    }
}
