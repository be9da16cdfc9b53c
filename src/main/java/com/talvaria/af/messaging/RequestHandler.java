/*
 * Acts as a one-shot timer thread that hands a caller a single result map. A responder calls
 * putResult, which queues the map and interrupts the sleeping thread, while getResult blocks on
 * the queue. If nothing arrives before the timeout, run queues an empty map itself and sets
 * timeoutExpired, so getResult still returns.
 */
package com.talvaria.af.messaging;

import com.allevia.core.eventlog.EventLog;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class RequestHandler extends Thread
{
  private LinkedBlockingQueue<HashMap<String, Object>> queue;
  private long milliSecondTimeout;
  public boolean timeoutExpired;
  
  public RequestHandler(String name, long timeout)
  {
    super(name);
    
    // Timeouts of 100 ms or less are not stored, and the field keeps its default of 0.
    if(timeout > 100) {
      milliSecondTimeout = timeout;
    }
    queue = new LinkedBlockingQueue<HashMap<String, Object>>();
  }
  
  @SuppressWarnings("unchecked")
public void run()
  {
    try {
      sleep(milliSecondTimeout);
      EventLog.Write(this.getName()+" time out after "+ milliSecondTimeout + " milliseconds");
      putResult(new HashMap());
      timeoutExpired = true;
    }
    catch(InterruptedException ie) {
      //Thread is interrupted
    }
    catch(Exception e)  {
      EventLog.logException(e, this, "run until time out");
    }
  }
  
  @SuppressWarnings("unchecked")
public synchronized void putResult( HashMap<String, Object> result ) {
    try {
      EventLog.Write("RequestHandler::putResult "+result.size());
      queue.put(result);
      
      // Wakes run from its sleep, so it ends without queuing the empty timeout map.
      this.interrupt();
    }
    catch(Exception e) {
      EventLog.writeError(e.getMessage(), this, "putResult");
    }
  }
  
  public HashMap<String, Object> getResult(){
    HashMap<String, Object> result = null ;
    
    try {
      // Blocks until putResult or the timeout supplies a map; if the wait fails, null is returned.
      result = queue.take();
    }
    catch(Exception e) {
      EventLog.writeError(e.getMessage(), this, "getResult");
    }
    
    return result ;
  }
}
