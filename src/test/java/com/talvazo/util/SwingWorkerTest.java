/*
 * Checks that SwingWorker runs construct off the event dispatch thread and finished on it. Its
 * result must reach get from the caller's thread, and both get and getValue inside finished.
 */
package com.talvazo.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class SwingWorkerTest
{
	@Test
	void valueOfConstructReachesFinishedOnEventThread() throws Exception
	{
		CompletableFuture<Boolean> constructOnEdt = new CompletableFuture<>();
		CompletableFuture<Object[]> finished = new CompletableFuture<>();
		SwingWorker worker = new SwingWorker() {
			public Object construct()
			{
				constructOnEdt.complete(SwingUtilities.isEventDispatchThread());
				return "success";
			}

			public void finished()
			{
				finished.complete(new Object[] {SwingUtilities.isEventDispatchThread(), get(), getValue()});
			}
		};
		worker.start();

		// get is expected to wait for construct's result, because nothing else waits between start
		// and this call.
		assertEquals("success", worker.get());
		// finished may run after get returns, so the test waits up to 10 s for it instead of
		// reading its values at once.
		Object[] seen = finished.get(10, TimeUnit.SECONDS);
		assertFalse(constructOnEdt.get());
		assertTrue((Boolean) seen[0]);
		assertEquals("success", seen[1]);
		assertEquals("success", seen[2]);
	}
}
