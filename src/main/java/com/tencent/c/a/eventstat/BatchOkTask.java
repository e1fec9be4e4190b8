/*
 * Folds one successful batch upload into the owner's batch-success counters, with a running total,
 * maximum and minimum time.
 */
package com.tencent.c.a.eventstat;

class BatchOkTask implements Runnable {
	
	final EventStatistics owner;
	
	final int count;
	
	final int time;
	
	BatchOkTask(EventStatistics statistics, int elementCount, int elementTime) {
		this.owner = statistics;
		this.count = elementCount;
		this.time = elementTime;
	}
	
	@Override
	public void run() {
		owner.batchUploadOkCount += count;
		owner.batchUploadOkTimes ++;
		owner.batchUploadOkTotalTime += time;
		
		if (time > owner.batchUploadOkMaxTime) {
			owner.batchUploadOkMaxTime = time;
		}
		
		if (time < owner.batchUploadOkMinTime) {
			owner.batchUploadOkMinTime = time;
		}
		
		// With the minimum reset to 0, the first time is recorded here; later smaller times
		// replace it through the check above.
		if (owner.batchUploadOkMinTime == 0) {
			owner.batchUploadOkMinTime = time;
		}
	}
}
