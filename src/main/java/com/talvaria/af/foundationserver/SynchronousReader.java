/*
 * Performs one synchronous read of a set of live-data items on its own thread and hands the result
 * to another thread, with a time limit. After start(), run launches a TimeOutThread, calls
 * syncRead on the group and queues a map from each item's FTLDItem to its TagData. If the timeout
 * elapses first, the timeout thread queues an empty map instead. getReadResult blocks until the
 * first map is queued, so the caller gets either the read data or an empty map.
 */
package com.talvaria.af.foundationserver;

import com.allevia.core.eventlog.EventLog;
import com.talvaria.livedata.FTLDItem;
import com.talvaria.livedata.ItemData;
import com.talvaria.livedata.LiveDataGroup;
import com.talvaria.livedata.LiveDataItem;
import com.talvaria.livedata.TagData;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class SynchronousReader extends Thread {
    /**
     * Unbounded queue shared by the reader and its timeout thread; both may put a map, and
     * getReadResult takes only the first.
     */
    private LinkedBlockingQueue<HashMap<FTLDItem, TagData>> queue = new LinkedBlockingQueue<HashMap<FTLDItem, TagData>>();
    private LiveDataGroup ldGroup;
    private LiveDataItem[] itemsToRead;
    private TimeOutThread timeoutThread;

    public SynchronousReader(LiveDataGroup ldGroup, LiveDataItem[] itemsToRead,
                             long waitTimeOutInMillis) {
        this.ldGroup = ldGroup;
        this.itemsToRead = itemsToRead;
        if(ldGroup != null) {
            setName("SynchronousReader_" + ldGroup.getName());
        }
        timeoutThread = new TimeOutThread(getName(), waitTimeOutInMillis);
    }

    /**
     * Synchronized so the reader and timeout thread enqueue one at a time; put does not block on
     * this unbounded queue.
     */
    private synchronized void putResult(HashMap<FTLDItem, TagData> data) {
        try {
            queue.put(data);
        } catch (Exception e) {
            e.printStackTrace();
            EventLog.writeError(e.getMessage(), this, "putResult");
        }
    }

    /**
     * Blocks until a map is queued; if interrupted while waiting it logs and returns null.
     */
    public HashMap<FTLDItem, TagData> getReadResult() {
        HashMap<FTLDItem, TagData> result = null;
        try{
            result = queue.take();
        }catch (Exception e) {
            EventLog.writeError(e.getMessage(), this, "getReadResult");
        }
        return result;
    }

    @Override
    public void run() {
        if(timeoutThread != null) {
            timeoutThread.start();
        }
        HashMap<FTLDItem, TagData> results = new HashMap<FTLDItem, TagData>();
        try {
            // A null group or item array throws here and is caught below, so an empty map is still
            // queued.
            ItemData[] datas = ldGroup.syncRead(1, itemsToRead);
            // When the result count differs from the item count, no data is kept and the queued
            // map is empty.
            if(datas != null && itemsToRead.length == datas.length) {
                for (int i = 0; i < itemsToRead.length; i++) {
                    FTLDItem ftldItem = itemsToRead[i].getFTLDItem();
                    TagData tagData = datas[i].getData();
                    if(ftldItem != null) {
                        results.put(ftldItem, tagData);
                    } else {
                        EventLog.Write("Synchronous read result contains null FTLDItem");
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
            EventLog.writeError(e.getMessage(), this, "run::ldGroup.syncRead");
        }
        // Queued after success or failure alike, so a waiting getReadResult always receives a map
        // unless the timeout's map arrived first.
        putResult(results);
        if(timeoutThread != null) {
            // Interrupting ends the timeout thread's sleep and its catch skips putting the empty
            // map; if it already woke, this has no effect.
            try{timeoutThread.interrupt();} catch(Exception x){}
        }
    }
    class TimeOutThread extends Thread {
        /**
         * Timeouts of 100 ms or less are raised to 100, so 50 gives 100 and 2000 stays 2000.
         */
        private long milliSecondTimeout = 100L;//default and minimum delay

        TimeOutThread(String srName, long timeout) {
            super(srName + "_TimeOutThread");
            if(timeout > 100L) {
                milliSecondTimeout = timeout;
            }
        }
        @Override
        public void run() {
            try {
                // Waking by timeout queues an empty map; an interrupt jumps to the catch and
                // queues nothing.
                sleep(milliSecondTimeout);
                EventLog.Write(getName() + " timeout expired. Put an EMPTY result HashMap");
                putResult(new HashMap<FTLDItem, TagData>());
            }catch (Exception useless) {}
        }
    }
}
