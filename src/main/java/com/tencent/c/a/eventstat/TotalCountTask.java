/*
 * Adds a number of events to the owner's total count, run on the scheduler by
 * EventStatistics.addTotalCount.
 */
package com.tencent.c.a.eventstat;

class TotalCountTask implements Runnable {
	
	final EventStatistics owner;
	
	final int count;
	
	TotalCountTask(EventStatistics statistics, int elementCount) {
		this.owner = statistics;
		this.count = elementCount;
	}
	
	@Override
	public void run() {
		owner.totalCount += count;
	}
}
