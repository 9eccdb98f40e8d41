package com.ti.dvt.control.engine.types;

public interface IRun
{
	public void run();

	public static class Run
	{
		/**
		 * Runs the given IRun on the calling thread, one at a time.
		 */
		public static synchronized void syncRun(IRun run) {
			run.run();
		}
	}
}
