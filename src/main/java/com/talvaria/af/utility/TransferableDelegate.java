/*
 * Resolves a class and key pair to a live object for TransferableAdapter.toObject. It tries
 * FoundationObjectSupport first, then the ServerImpl managers, and turns any failure into a logged
 * null.
 */
package com.talvaria.af.utility;

import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.ProcessBomItem;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.foundation.object.FoundationObjectSupport;

public class TransferableDelegate implements ITransferableDelegate {
    ServerImpl serverImpl;
    public TransferableDelegate(ServerImpl serverImpl){this.serverImpl=serverImpl;}

    private Object getObject(Class objectClass, long objectKey) throws AlleviaException{
        if(objectClass==ProcessBomItem.class){
            return serverImpl.getProcessBomManager().getProcessBomItem(objectKey);
        }else{
            return serverImpl.getObjectManager(objectClass).getObject(objectKey);
        }
    }

    public Object toObject(Class objectClass, long objectKey) throws Exception{
        try{
            // Foundation object classes take precedence over the server managers.
            if(FoundationObjectSupport.isFoundationObjectClass(objectClass))
                return FoundationObjectSupport.getFoundationObjectByKey(objectClass, objectKey);
            else
                return getObject(objectClass, objectKey);
        }catch(Throwable t){
            // Any Throwable, Errors included, is logged with the class and key instead of
            // propagating.
            EventLog.logException(t, this, "toObject(" + objectClass + ", " + objectKey + ")");
        }
        // Reached only after a failure, so callers get a null entry in place of an exception.
        return null;
    }
}
