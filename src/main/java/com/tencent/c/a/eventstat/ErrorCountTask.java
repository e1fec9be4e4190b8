/*
 * Records one failed upload: it adds to the general failure count and time statistics, then to one
 * error bucket chosen by the error code.
 */
package com.tencent.c.a.eventstat;

class ErrorCountTask implements Runnable {
	
	final EventStatistics owner;
	
	final int count;
	
	final int time;
	
	final int code;
	
	ErrorCountTask(EventStatistics statistics, int elementCount, int uploadTime, int errorCode) {
		this.owner = statistics;
		this.count = elementCount;
		this.time = uploadTime;
		this.code = errorCode;
	}
	
	@Override
	public void run() {
		owner.uploadFailedCount += count;
		owner.uploadFailedTimes ++;
		owner.uploadFailedTotalTime += time;
		
		if (time > owner.uploadFailedMaxTime) {
			owner.uploadFailedMaxTime = time;
		}
		
		if (time < owner.uploadFailedMinTime) {
			owner.uploadFailedMinTime = time;
		}
		
		// The first failure time after a reset becomes the minimum here, because the check above
		// cannot lower a minimum of 0 with a positive time.
		if (owner.uploadFailedMinTime == 0) {
			owner.uploadFailedMinTime = time;
		}
		
		// Codes 4004, 4006, 4003 and 4009 have their own buckets; 4008, 4010 to 4012 and any other
		// code go to the other-error bucket.
		switch (code) {
		case 4004:
			owner.httpErrorCount += count;
			owner.httpErrorTimes ++;
			break;
		case 4006:
			owner.responseMsgErrorCount += count;
			owner.responseMsgErrorTimes ++;
			break;
		case 4003:
			owner.serverErrorCount += count;
			owner.serverErrorTimes ++;
			break;
		case 4009:
			owner.unknownHostErrorCount += count;
			owner.unknownHostErrorTimes ++;
			break;
		case 4008:
		case 4010:
		case 4011:
		case 4012:
			owner.otherErrorCount += count;
			owner.otherErrorTimes ++;
			break;
		default:
			owner.otherErrorCount += count;
			owner.otherErrorTimes ++;
			break;
		}
	}
}
