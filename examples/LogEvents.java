import com.renrevia.analytics.log.client.AnalyticsClientManager;
import com.renrevia.analytics.log.client.AnalyticsClientManager.LogMethod;
import com.renrevia.analytics.log.client.AsyncLoggingImpl;
import com.renrevia.analytics.log.client.ClientLogger;
import com.renrevia.analytics.log.client.DataSourceProvider;
import com.renrevia.analytics.log.client.JMSConfig;
import com.renrevia.analytics.messages.Answer;
import com.renrevia.analytics.messages.QuestionEvent;
import com.renrevia.analytics.messages.Rating;
import com.renrevia.analytics.messages.events.EventsFactory;
import com.renrevia.analytics.messages.log.CompositeLoggable;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * Logs a login, a question with two answers and a list of ratings, and prints what each log call
 * returned. Arguments: one log method (DATABASE or JMS), or several for COMPOSITE, and optionally a
 * settings file (*.properties) used instead of the shipped oka_jdbc.properties and ok_jms.properties.
 */
public class LogEvents {

    public static void main(String[] args) throws Exception {
        List<LogMethod> methods = new ArrayList<LogMethod>();
        Properties settings = new Properties();
        for (String arg : args) {
            if (arg.endsWith(".properties")) {
                try (InputStream in = new FileInputStream(arg)) {
                    settings.load(in);
                }
            } else {
                methods.add(LogMethod.valueOf(arg));
            }
        }
        if (settings.isEmpty()) {
            settings.putAll(DataSourceProvider.getProperties("Example", DataSourceProvider.JDBC_PROPERTIES));
            settings.putAll(JMSConfig.loadProperties(JMSConfig.JMS_PROPERTIES, "Example"));
        }
        AnalyticsClientManager manager = (methods.size() == 1)
                ? new AnalyticsClientManager(methods.get(0), settings)
                : new AnalyticsClientManager(methods, settings);
        manager.initialize();
        ClientLogger logger = AnalyticsClientManager.getInstance();

        EventsFactory factory = new EventsFactory();
        Date now = new Date();
        System.out.println("login: " + logger.log(
                factory.loginAuthenticationObject("jdoe", "127.0.0.1", "help-page", "example-session", "support", now)));

        List<Answer> answers = new ArrayList<Answer>();
        for (String documentId : new String[] {"KB1001", "KB1002"}) {
            Answer answer = new Answer();
            answer.setDocumentId(documentId);
            answer.setText("Answer " + documentId);
            answers.add(answer);
        }
        QuestionEvent question = factory.questionObject(1, "How do I reset my password?", "reset password",
                "127.0.0.1", "en-US", "portal", "search", now, now, "help-page", "example-session", "support", "jdoe", now);
        question.setAnswerEvents(factory.answersObject(1, answers, 0, "127.0.0.1", "portal", "help-page",
                "example-session", "support", "jdoe", now));
        System.out.println("question with answers: " + logger.log((CompositeLoggable) question));

        List<Rating> ratings = new ArrayList<Rating>();
        for (int i = 1; i <= 2; i++) {
            Rating rating = new Rating();
            rating.setRatingName("helpful");
            rating.setRatingNo(i);
            ratings.add(rating);
        }
        System.out.println("ratings: " + logger.log(factory.ratingsObject(1, ratings, "127.0.0.1", "portal", "help-page",
                "example-session", "support", "jdoe", now)));

        // The async consumer is a daemon thread, which exiting stops: exit once it has taken
        // everything from its queue, and has had a moment to send the last batch it took. The exit
        // also ends the threads of the JMS connection, which is never closed.
        if (AsyncLoggingImpl.isAsyncLogEnabled()) {
            while (AsyncLoggingImpl.getCurrentQueueSize() > 0) {
                Thread.sleep(100);
            }
            Thread.sleep(1000);
        }
        System.exit(0);
    }
}
