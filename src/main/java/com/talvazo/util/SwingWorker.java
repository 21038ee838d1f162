package com.talvazo.util;

import javax.swing.SwingUtilities;

/**
 * Runs construct() on a worker thread and then finished() on the Swing event thread.
 * get() returns the value of construct(), waiting for it if needed.
 */
public abstract class SwingWorker
{
	private Object m_value;
	private boolean m_done = false;

	/** Runs on the worker thread; its result is what get() returns. */
	public abstract Object construct();

	/** Runs on the event thread after construct() has returned. */
	public void finished()
	{
	}

	/** The value of construct(), or null while it is still running. */
	protected synchronized Object getValue()
	{
		return m_value;
	}

	/** Waits for construct() to end and returns its value. */
	public synchronized Object get()
	{
		while (!m_done) {
			try {
				wait();
			}
			catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return null;
			}
		}
		return m_value;
	}

	public void start()
	{
		new Thread(new Runnable() {
			public void run()
			{
				boolean returned = false;
				try {
					Object value = construct();
					synchronized (SwingWorker.this) {
						m_value = value;
					}
					returned = true;
				}
				finally {
					synchronized (SwingWorker.this) {
						m_done = true;
						SwingWorker.this.notifyAll();
					}
				}
				if (returned) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run()
						{
							finished();
						}
					});
				}
			}
		}).start();
	}
}
