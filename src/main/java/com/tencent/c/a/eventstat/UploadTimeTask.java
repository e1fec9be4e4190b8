/*
 * Folds one successful upload into the owner's upload-ok count, number of uploads and total,
 * maximum and minimum time.
 */
package com.tencent.c.a.eventstat;

class UploadTimeTask implements Runnable {
	
	final EventStatistics owner;
	
	final int count;
	
	final int time;
	
	UploadTimeTask(EventStatistics statistics, int elementCount, int uploadTime) {
		this.owner = statistics;
		this.count = elementCount;
		this.time = uploadTime;
	}
	
	@Override
	public void run() {
		
		owner.uploadOkCount += count;
		owner.uploadOkTimes ++;
		owner.uploadOkTotalTime += time;
		
		if (time > owner.uploadOkMaxTime) {
			owner.uploadOkMaxTime = time;
		}
		
		if (time < owner.uploadOkMinTime) {
			owner.uploadOkMinTime = time;
		}
		
		// The minimum is 0 after a reset, so the first time is set here; for example, times 50
		// then 30 leave a minimum of 30.
		if (owner.uploadOkMinTime == 0) {
			owner.uploadOkMinTime = time;
		}
	}
}
