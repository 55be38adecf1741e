/*
 * Listens to responses and keeps, for one or two marker keys, the largest size value seen in the
 * matching message; each value starts at -1. The second key is read only when it is non-null. The
 * getters return null until a non-negative value has been stored, and otherwise a Date taking that
 * value as milliseconds. reset leaves the stored values untouched.
 */
package calmelio;

import java.util.Date;

final class RevisionInfo implements ResponseListener {
	private final String firstKey;
	private final String secondKey;
	private long firstTime = -1;
	private long secondTime = -1;

	public RevisionInfo(String firstKey, String secondKey) {
		this.firstKey = firstKey;
		this.secondKey = secondKey;
	}

	public void update(ResponseMessages event, CommandContext commandContext) {
		firstTime = findLatest(firstKey, firstTime, event);
		if (secondKey != null) {
			secondTime = findLatest(secondKey, secondTime, event);
		}
	}
	
	private static long findLatest(String marker, long oldTime, ResponseMessages event) {
		ResponseMessage message = event.get(marker);
		if (message != null) {
			long time = message.getSize();
			// Only a larger value replaces the stored one: values 5 and then 3 keep 5, and a
			// missing message keeps the old value.
			if (time > oldTime) {
				return time;
			}
		}
		return oldTime;
	}

	public void reset() {
	}
	
	public Date getFirstTime() {
		return firstTime < 0 ? null : new Date(firstTime);
	}

	public Date getSecondTime() {
		return secondTime < 0 ? null : new Date(secondTime);
	}

}
