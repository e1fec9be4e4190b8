/*
 * Folds one failed batch upload into the owner's batch-failure counters: element count, number of
 * failures, total, maximum and minimum time.
 */
package com.tencent.c.a.eventstat;

class BatchFailedTask implements Runnable {
	
	final EventStatistics owner;
	
	final int count;
	
	final int time;
	
	BatchFailedTask(EventStatistics statistics, int elementCount, int elementTime) {
		this.owner = statistics;
		this.count = elementCount;
		this.time = elementTime;
	}
	
	@Override
	public void run() {
		owner.batchUploadFailedCount += count;
		owner.batchUploadFailedTimes ++;
		owner.batchUploadFailedTotalTime += time;
		
		if (time > owner.batchUploadFailedMaxTime) {
			owner.batchUploadFailedMaxTime = time;
		}
		
		if (time < owner.batchUploadFailedMinTime) {
			owner.batchUploadFailedMinTime = time;
		}
		
		// The minimum starts at 0, so a positive time never passes the check above; this sets the
		// first time instead. For example, times 120 then 80 give a minimum of 120 and then 80.
		if (owner.batchUploadFailedMinTime == 0) {
			owner.batchUploadFailedMinTime = time;
		}
	}
}
