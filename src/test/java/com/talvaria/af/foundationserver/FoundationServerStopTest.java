/*
 * Starts the "FS Sheet" event sheet and finds its two foundation servers. It stops one and checks
 * that the other still reads live data. Once the whole manager has stopped, a read must come back
 * empty well inside the test's time limit instead of hanging.
 */
package com.talvaria.af.foundationserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvaria.eventmanager.EventManager;
import com.talvaria.eventmanager.sheet.ActivityEventContainer;
import com.talvaria.eventmanager.sheet.EventComponent;
import com.talvaria.livedata.TagServer;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Stopping foundation servers: the live-data connection they share, reads that get no answer. */
public class FoundationServerStopTest {

    @Test
    public void stoppingOneServerKeepsTheOthersLiveDataAndAReadWithoutAnswerEndsAtItsTimeout() throws Exception {
        EventManager manager = ServerSideTest.start("FS Sheet");
        FoundationServer23 tank1 = null, tank2 = null;
        try {
            for (EventComponent c : manager.getEnvironment().getCurrentEventSheet().getRoot().getChildren()) {
                Object a = ((ActivityEventContainer) c).getActivity();
                // The server for "FS Tank 1" becomes tank1; any other foundation server on the
                // sheet becomes tank2.
                if (a instanceof FoundationServer23 && ((FoundationServer23) a).getFoundationKeyed().getName().equals("FS Tank 1")) tank1 = (FoundationServer23) a;
                else if (a instanceof FoundationServer23) tank2 = (FoundationServer23) a;
            }
            // An effectively final copy, so the lambda below can use it.
            FoundationServer23 first = tank1;
            ServerSideTest.waitFor(() -> first.getEventGroupState("Fill") == 1);
            tank2.stop();
            // Matching the tag server's current value shows the remaining server's live data still
            // works after tank2 stopped.
            ArrayList<TagInfo> read = read(tank1);
            assertEquals(TagServer.get().read("Plant/FS Tank 1/Level").getValue(), read.get(0).value);
        } finally {
            manager.stop();
        }
        // With the manager stopped, the read gets no answer, so it must end through its timeout
        // argument of 500, giving an empty list in under five seconds.
        long started = System.currentTimeMillis();
        assertEquals(0, read(tank1).size());
        assertTrue(System.currentTimeMillis() - started < 5000);
    }

    /** Reads the tank's tag "Level" by its definition (fails when the read does not return). */
    static ArrayList<TagInfo> read(FoundationServer23 tank) throws Exception {
        // Runs the read on another thread and waits at most ten seconds, so a read that never
        // returns fails with a TimeoutException rather than blocking the test.
        return CompletableFuture.supplyAsync(() -> tank.readLiveData("Fill", 0, new String[] { "Level" }, 500)).get(10, TimeUnit.SECONDS);
    }
}
