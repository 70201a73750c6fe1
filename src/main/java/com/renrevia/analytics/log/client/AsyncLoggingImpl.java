package com.renrevia.analytics.log.client;

import com.renrevia.analytics.messages.log.CompositeLoggable;
import com.renrevia.analytics.messages.log.Loggable;
import com.renrevia.analytics.messages.log.LoggableList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Queues log calls and returns at once. A single consumer thread hands batches to an
 * AbstractServerLogger.
 */
public class AsyncLoggingImpl implements ClientLogger {

	public static Logger logger = Logger.getLogger(AsyncLoggingImpl.class.getName());

	/**
	 * Default queue size is 100,000 events
	 */
	private static final int DEFAULT_MAX_QUEUE_SIZE = 100000;

	/**
	 * Default batch size is 20 messages
	 */
	private static final int DEFAULT_SEND_BATCH_SIZE = 20;

	/**
	 * JMSConfig reads the first key; the other two are read only by
	 * initialize(AbstractServerLogger, Properties).
	 */
	public static final String ASYNC_JMS_LOGGING_KEY = "ok.async.logging";
	public static final String ASYNC_LOG_MAX_QUEUE_SIZE_KEY = "ok.async.max.queue.size";
	public static final String ASYNC_LOG_BATCH_SIZE_KEY = "ok.async.batch.size";

	/**
	 * Default queue size/batch size is 100,000 events & 20 messages
	 */
	private int queueSize = DEFAULT_MAX_QUEUE_SIZE;
	private int sendBatchSize = DEFAULT_SEND_BATCH_SIZE;

	private BlockingQueue<Serializable> blockingQueue;

	/**
	 * One thread means objects reach the server logger in the order they were queued. It is a
	 * daemon thread, so it does not keep the application's JVM alive.
	 */
	private ExecutorService executorService = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable);
		thread.setDaemon(true);
		return thread;
	});

	private boolean initialized;

	/**
	 * This explicit initialize method signature (see subsequent initialize
	 * methods) should be called instead.
	 */
	@Override
	public void initialize(Properties properties) {

		throw new UnsupportedOperationException("ERROR: Use the explicit initialize method instead");

	}// end method initialize()

	@Override
	public void initialize() {

		throw new UnsupportedOperationException("ERROR: Use the explicit initialize method instead");

	}// end method initialize()

	/**
	 * Missing or unparsable values fall back to the defaults of 100000 and 20.
	 */
	public boolean initialize(AbstractServerLogger serverLogger, Properties properties) {

		String queueSizeStr = (properties == null ? null : properties.getProperty(ASYNC_LOG_MAX_QUEUE_SIZE_KEY));
		int queueSize = AnalyticsUtil.parseInt(queueSizeStr, DEFAULT_MAX_QUEUE_SIZE);

		String sendBatchSizeStr = (properties == null ? null : properties.getProperty(ASYNC_LOG_BATCH_SIZE_KEY));
		int sendBatchSize = AnalyticsUtil.parseInt(sendBatchSizeStr, DEFAULT_SEND_BATCH_SIZE);

		return initialize(serverLogger, queueSize, sendBatchSize);
	}

	public boolean initialize(AbstractServerLogger serverLogger, int queueSize, int sendBatchSize) {

		if (serverLogger == null) {
			return false;
		}

		// A queue size below one, which LinkedBlockingQueue rejects, and a negative batch size
		// fall back to the defaults.
		this.queueSize = (queueSize < 1 ? DEFAULT_MAX_QUEUE_SIZE : queueSize);
		this.sendBatchSize = (sendBatchSize < 0 ? DEFAULT_SEND_BATCH_SIZE : sendBatchSize);

		/**
		 * Create with max queue length;
		 */
		this.blockingQueue = new LinkedBlockingQueue<Serializable>(this.queueSize);

		// The consumer gets the same queue instance the log methods offer to.
		JavaQueueConsumer queueConsumer = new JavaQueueConsumer(serverLogger, this.blockingQueue, this.sendBatchSize);

		executorService.execute(queueConsumer);

		initialized = true;

		return initialized;
	}

	@Override
	public boolean isInitialized() {
		return initialized;
	}

	@Override
	public boolean log(Loggable object) {

		// offer() never blocks the calling thread; a full queue drops the event and returns false.
		// Before initialize the queue is null, and this throws NullPointerException.
		boolean queued = blockingQueue.offer(object);

		/**
		 * If queue is full, log the fact that event was dropped
		 */
		if (!queued) {
			logger.warning(this + ": dropping Analytics Event Message because queue is full:" + object);
		}

		return queued;
	}// end method log(Loggable)

	@Override
	public boolean log(LoggableList object) {

		boolean queued = blockingQueue.offer(object);

		/**
		 * If queue is full, log the fact that event was dropped
		 */
		if (!queued) {
			logger.warning(this + ": dropping Analytics Event Message because queue is full:" + object);
		}

		return queued;
	}// end method log(LoggableList)

	@Override
	public boolean log(CompositeLoggable object) {

		boolean queued = blockingQueue.offer(object);

		/**
		 * If queue is full, log the fact that event was dropped
		 */
		if (!queued) {
			logger.warning(this + ": dropping Analytics Event Message because queue is full:" + object);
		}

		return queued;
	}// end method log(CompositeLoggable)

	public static class JavaQueueConsumer implements Runnable {

		private AbstractServerLogger serverLogger;
		private BlockingQueue<Serializable> blockingQueue;
		private int batchSize = DEFAULT_SEND_BATCH_SIZE;

		public JavaQueueConsumer(AbstractServerLogger serverLogger, BlockingQueue<Serializable> blockingQueue, int batchSize) {
			this.serverLogger = serverLogger;
			this.blockingQueue = blockingQueue;
			this.batchSize = batchSize;
		}

		/**
		 * Loops forever. Runtime exceptions are logged so the single executor thread keeps
		 * consuming.
		 */
		public void run() {

			logger.info(this + ".run() started");

			while (true) {

				try {
					processQueued();
				} catch (RuntimeException e) {
					/**
					 * This thread must not die! log error and continue
					 */
					logger.log(Level.SEVERE, "ERROR: Caught " + e, e);
				}

			}// end while

		}// end method run()

		/**
		 * Blocks for the first object, then drains the queue without blocking up to batchSize.
		 * With batchSize 20 that is one take plus up to 19 polls, giving 20.
		 */
		private void processQueued() {

			Serializable object = null;

			/**
			 * BLOCK until at least one object to process.
			 */
			while (true) {

				try {
					// An interrupt is swallowed and the take retried, so interrupting does not end
					// this thread.
					object = blockingQueue.take();
				} catch (InterruptedException e) {
				}

				if (object != null) {
					break;
				}

			}// end while

			/**
			 * At this point we KNOW that there is at least one item to process.
			 * Process it directly. But, we must also take care to pull batchSize
			 * - 1 additional messages. MUST be non-blocking!
			 */

			List<Serializable> list = new ArrayList<Serializable>();

			/**
			 * First pull the object we already pulled above.
			 */
			list.add(object);

			/**
			 * MUST loop on poll() until no more objects available. Each produced
			 * object should be added to the list. Break out of the loop when we
			 * reach batch size
			 */
			while (null != (object = blockingQueue.poll())) {
				// The size check comes after the add. With a batchSize of 0 or 1, a batch still
				// holds two objects when a second is queued.
				list.add(object);

				/** must break if batch size reached */
				if (list.size() >= batchSize) {
					break;
				}

			}// end while()

			if (logger.isLoggable(Level.FINER)) {
				logger.info(this + ": Found " + list.size() + " objects to persist! Queue still has:" + blockingQueue.size());
			}

			/**
			 * For each object that was found, persist it directly.
			 */
			for (Serializable serializable : list) {
				// Return values are ignored. A RuntimeException here skips the rest of this batch,
				// and run() logs it.
				serverLogger.logObject(serializable);
			}

		}// end method processQueued()

	}// end class JavaQueueConsumer

	/**
	 * Returns -1000 if the manager instance is not JMSLoggingImpl, -100 if its delegate is not
	 * async, -1 if the queue is not created, else the queue length.
	 */
	public static int getCurrentQueueSize() {

		if (AnalyticsClientManager.getInstance() instanceof JMSLoggingImpl) {

			ClientLogger delegateLogger = ((JMSLoggingImpl) AnalyticsClientManager.getInstance()).getDelegateLogger();

			if (delegateLogger != null && delegateLogger instanceof AsyncLoggingImpl) {

				BlockingQueue<?> queue = ((AsyncLoggingImpl) delegateLogger).blockingQueue;

				if (queue != null) {
					return queue.size();
				} else {
					return -1;
				}

			} else {
				return -100;
			}

		} else {
			return -1000;
		}

	}// end method getCurrentQueueSize()

	/**
	 * True only when the manager instance is JMSLoggingImpl and its delegate is an
	 * AsyncLoggingImpl.
	 */
	public static boolean isAsyncLogEnabled() {

		if (AnalyticsClientManager.getInstance() instanceof JMSLoggingImpl) {

			ClientLogger delegateLogger = ((JMSLoggingImpl) AnalyticsClientManager.getInstance()).getDelegateLogger();

			if (delegateLogger != null && delegateLogger instanceof AsyncLoggingImpl) {
				return true;
			}

		}

		return false;
	}

}// end class AsyncLoggingImpl
