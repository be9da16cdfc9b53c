// Stand-in of the host platform: imports the chosen objects of a DSX file (DlgImport) into the
// store. An object of the same kind and name already stored is overwritten only when asked, and is
// then announced as "reload" (new value: its DKeyed) so that views showing it refresh it.
package com.allevia.compatibility.dsx;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.manager.ObjectStore;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.common.dataobjects.DKeyed;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class ImportTask {
    private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
    private final ServerImpl server;
    private final DKeyed[] inclusions;
    private final String file;
    private final boolean overwrite;

    public ImportTask(Component frame, ServerImpl server, DKeyed[] inclusions, DKeyed[] exclusions, String file, boolean overwrite) {
        this.server = server;
        this.inclusions = inclusions;
        this.file = file;
        this.overwrite = overwrite;
    }

    public void addPropertyChangeListener(PropertyChangeListener l) { listeners.addPropertyChangeListener(l); }

    public void execute() {
        for (DKeyed d : inclusions) {
            Keyed imported = d.getData();
            Keyed stored = server.store().byName(imported.getClass(), imported.getName());
            if (stored != null && !overwrite) {
                EventLog.Write(DSXUtilities.label(imported) + " from " + file + " is already stored: not imported");
                continue;
            }
            Keyed target = stored != null ? stored : imported;
            if (stored != null) ObjectStore.copyFields(imported, stored);
            Response r = target.save();
            if (r.isError()) EventLog.writeError(DSXUtilities.label(imported) + " from " + file + ": " + r.getFirstErrorMessage());
            else if (stored != null) listeners.firePropertyChange("reload", null, new DKeyed(stored));
        }
    }
}
