/*
 * Wraps the TimeRecord store that GameCanvas.saveTimeRecord fills with one UTF time string;
 * loadRecords reads every record back into parallel arrays of record IDs and strings.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class RecordStorage {

	/**
	 * Package-visible so GameCanvas can reopen it; each operation opens it and closes it again.
	 */
	RecordStore store;

	String storeName = "TimeRecord";
	
	
	public static int recordCount;

	public int[] recordIds;
	
	public static String[] savedTimes;

	/**
	 * Returns 0 if the call throws, for example on a closed store, because the exception is
	 * swallowed.
	 */
	public final int countRecords() {
		int recordCount = 0;
		try {
			recordCount = this.store.getNumRecords();

		} catch (Exception e) {

		}
		return recordCount;
	}
	
	public RecordStorage() {
		try {
			store = RecordStore.openRecordStore(storeName, true);
		} catch (Exception e) {
			System.out.println("Exception in Open RecordStore.");
		}
	}

	public void loadRecords() {
		try {
			store = RecordStore.openRecordStore(storeName, true);
			RecordEnumeration e = store .enumerateRecords(null, null, true);
			int count = countRecords(); 
			savedTimes = null;
			recordIds = null;
			// Both arrays are sized from the count taken after opening; each record fills the next
			// slot, read with readUTF to match saveTimeRecord's writeUTF.
			recordIds = new int[count];
			savedTimes = new String[count];
			int counter = 0;
			while (e.hasNextElement()) {
				int i = e.nextRecordId();
				ByteArrayInputStream bais = new ByteArrayInputStream(store.getRecord(i));
				DataInputStream dis = new DataInputStream(bais);
				
				recordIds[counter] = i;
				savedTimes[counter] = dis.readUTF();
				
					counter++;
			}
			recordCount = this.store.getNumRecords();
			store.closeRecordStore();
			
		} catch (Exception e) {
			System.out
					.println("Exception in reading record into RMS." + e);
		}
	}

	
}
